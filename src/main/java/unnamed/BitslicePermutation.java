/*
 * Runs a fixed, branch-free boolean circuit over the words of one shared CipherState and rewrites
 * many of its fields in place on each transform call. The only method, transform, is a
 * straight-line run of AND, OR, XOR and AND-NOT assignments, so each bit position of a word is
 * computed independently of the others and one call evaluates the circuit once per bit lane. Many
 * fields act first as inputs, then as scratch temporaries, and several end by XORing a fresh
 * result into their previous contents, so the steps depend strictly on their order. Neither byte
 * array passed to transform takes part; all data flows through the state given to the constructor.
 */
package unnamed;

/**
 * Bitsliced boolean circuit that updates the words of a {@link CipherState}
 * in place.
 */
final class BitslicePermutation implements RoundTransform {

   /**
    * The state is held by reference, not copied, so each transform changes the caller's object
    * directly. slice29, slice45, slice53, slice17, slice33, slice9, slice6, slice61 and slice135
    * are only read and never assigned, so they leave transform unchanged.
    */
   private CipherState state;

   /**
    * Creates the transformation for the given state.
    * 
    * @param state
    *            The cipher state on which this transformation will be applied.
    */
   BitslicePermutation(CipherState state) {
      // A null state is accepted here, and the first transform then throws NullPointerException at its
      // first field access. Two transform calls on the same state must not run at once, because each
      // step reads words that the other may be rewriting.
      this.state = state;
   }

   /**
    * Applies the transformation to the words of the cipher state. Neither
    * byte array is read or written.
    * 
    * @param input
    *            Not used
    * @param output
    *            Not used
    */
   @Override
   public final void transform(byte[] input, byte[] output) {
      // A bit of this temporary is 1 only where slice29 is 1 and slice45 is 0: slice29 = 1100 and
      // slice45 = 1010 in four lanes give 0100. It is folded into slice149 at once, before
      // slice118 is reused for a different value.
      state.slice118 = state.slice29 & ~state.slice45;
      // slice149 has not been written yet in this call, so its entry word is mixed in here. The
      // contents of fields that transform also writes, such as slice149, slice82 and slice106, affect
      // the result, not only those of the read-only fields.
      state.slice149 = state.slice118 ^ state.slice149;
      // slice118 is reused as scratch here, since its earlier value has already gone into
      // slice149. slice103 is still its entry word at this point, because it is rewritten only
      // after slice37 is known.
      state.slice118 = state.slice53 | state.slice45;
      state.slice118 = state.slice103 ^ state.slice118;
      // slice88 holds the XOR of slice45 and slice29 for the next two steps. Much later it is
      // combined with slice37 from this same value rather than recomputed, so nothing may write
      // slice88 in between.
      state.slice88 = state.slice45 ^ state.slice29;
      state.slice141 = state.slice88 ^ state.slice53;
      state.slice77 = state.slice88 & ~state.slice53;
      // slice139 is the AND of slice45 and slice29, a base term that many steps below read until
      // it is ORed with slice37 in the slice16 chain.
      state.slice139 = state.slice45 & state.slice29;
      // These two steps reduce to slice139 & slice53, because x ^ (x & ~y) equals x & y: slice139
      // = 1100 and slice53 = 1010 give an AND-NOT of 0100, and the XOR returns 1000.
      state.slice140 = state.slice139 & ~state.slice53;
      state.slice140 = state.slice139 ^ state.slice140;
      // slice159 and slice112 start from the same OR of slice53 and slice139. slice159 is then
      // mixed with slice103's entry word, while slice112 keeps the plain OR until slice37 is
      // folded into it.
      state.slice159 = state.slice53 | state.slice139;
      state.slice159 = state.slice103 ^ state.slice159;
      state.slice112 = state.slice53 | state.slice139;
      // slice29 & ~(slice45 & slice29) equals slice29 & ~slice45, the same bits as the first
      // temporary of this method; slice67 ORs it with slice53 and mixes in slice103's entry word.
      state.slice104 = state.slice29 & ~state.slice139;
      state.slice67 = state.slice53 | state.slice104;
      state.slice67 = state.slice103 ^ state.slice67;
      // slice164 and slice129 share the term slice139 & ~slice53, computed twice. One is XORed
      // with slice45 and the other with slice29, so the XOR of the two results is always slice45 ^
      // slice29.
      state.slice164 = state.slice139 & ~state.slice53;
      state.slice164 = state.slice45 ^ state.slice164;
      state.slice129 = state.slice139 & ~state.slice53;
      state.slice129 = state.slice29 ^ state.slice129;
      // slice34 is still its entry word here and in the next few steps. It is rewritten only after
      // the slice96 chain further down, and every step after that sees the new word.
      state.slice82 = state.slice82 & ~state.slice34;
      state.slice82 = state.slice99 ^ state.slice82;
      state.slice72 = state.slice34 | state.slice72;
      state.slice72 = state.slice100 ^ state.slice72;
      // slice50 is also read at its entry value here. It gains the slice142 term later, and the
      // steps that mask with slice50 after that see the new word.
      state.slice72 = state.slice50 & ~state.slice72;
      state.slice72 = state.slice82 ^ state.slice72;
      // slice7 is the first field to take an XOR-accumulated result, and most steps below that
      // test slice7 use this value. It is XORed once more near the end of the slice26 section, and
      // only the step right after that sees the second update.
      state.slice7 = state.slice72 ^ state.slice7;
      // These steps feed a chain in which each field is XORed into the next: slice72 into
      // slice133, slice133 into slice73, slice73 into slice85 and slice85 into slice25. Written
      // out, slice25 ends as its entry word XOR the entry words of slice85, slice73 and slice133,
      // XOR slice2, XOR (slice26 & slice34). slice25 is not assigned again, so every later reader
      // sees that value.
      state.slice72 = state.slice26 & state.slice34;
      state.slice72 = state.slice2 ^ state.slice72;
      state.slice133 = state.slice72 ^ state.slice133;
      state.slice73 = state.slice133 ^ state.slice73;
      state.slice85 = state.slice73 ^ state.slice85;
      state.slice25 = state.slice85 ^ state.slice25;
      // With slice25 settled, slice85, slice73 and slice133 are free and are reused as scratch for
      // new terms in slice17 and slice25.
      state.slice85 = state.slice17 & ~state.slice25;
      state.slice73 = state.slice25 | state.slice17;
      // slice133 becomes (slice25 | slice17) ^ slice17, which is slice25 & ~slice17: slice25 =
      // 1100 and slice17 = 1010 give an OR of 1110 and an XOR of 0100. It is then masked by
      // slice33 and cleared wherever slice9 is 1.
      state.slice133 = state.slice25 | state.slice17;
      state.slice133 = state.slice17 ^ state.slice133;
      state.slice133 = state.slice33 & ~state.slice133;
      state.slice133 = state.slice133 & ~state.slice9;
      // slice106 keeps its entry bits and gains slice25's. The slice155 term is XORed into it a
      // little further on, before anything reads it.
      state.slice106 = state.slice25 | state.slice106;
      // Same pattern as slice82 above: slice117 is masked by the entry slice34, mixed with
      // slice155 and chained by XOR into slice132 and then slice57. That is the first of two XOR
      // updates slice57 receives in one call.
      state.slice117 = state.slice117 & ~state.slice34;
      state.slice117 = state.slice155 ^ state.slice117;
      state.slice132 = state.slice117 ^ state.slice132;
      state.slice57 = state.slice132 ^ state.slice57;
      // From here slice132 is reused to hold slice57 & slice41 for the new slice57.
      state.slice132 = state.slice57 & state.slice41;
      state.slice147 = state.slice132 ^ state.slice147;
      // slice147 ends as slice57 ^ ((slice132 ^ entry slice147) | slice3) and is kept until the
      // slice72 chain below folds it in.
      state.slice147 = state.slice147 | state.slice3;
      state.slice147 = state.slice57 ^ state.slice147;
      // The pair reduces to slice132 & ~slice33, since x ^ (y & x) equals x & ~y: slice132 = 1100
      // and slice33 = 1010 give an AND of 1000, and the XOR leaves 0100.
      state.slice117 = state.slice33 & state.slice132;
      state.slice117 = state.slice132 ^ state.slice117;
      state.slice102 = state.slice117 ^ state.slice102;
      // slice102 is its entry word XOR that term, then ORed with slice25, so in any lane where
      // slice25 is 1 slice102 is 1 until the next XOR into it.
      state.slice102 = state.slice25 | state.slice102;
      // Because slice132 is slice57 & slice41, this is slice41 & ~slice57: slice41 = 1100 and
      // slice57 = 1010 give slice132 = 1000 and a result of 0100.
      state.slice117 = state.slice41 & ~state.slice132;
      // slice155 and slice72 receive the same value here. slice72 is narrowed at once by slice3,
      // while slice155 waits to be combined with slice66.
      state.slice155 = state.slice33 & ~state.slice117;
      state.slice72 = state.slice33 & ~state.slice117;
      state.slice72 = state.slice3 & ~state.slice72;
      // slice82's entry word was consumed at the top. From here it holds slice117 ^ slice33 for
      // the two slice155 steps that follow the slice66 term.
      state.slice82 = state.slice117 ^ state.slice33;
      // slice100 ends as slice33 & slice41 & ~slice57, which is 1 only in lanes where slice33 and
      // slice41 are 1 and slice57 is 0.
      state.slice100 = state.slice41 & ~state.slice57;
      state.slice100 = state.slice33 & state.slice100;
      state.slice99 = state.slice3 & ~state.slice100;
      // slice119's entry word is mixed with slice57, and slice74 is built from it by gating with
      // slice3, slice25 and slice49 in turn.
      state.slice119 = state.slice57 ^ state.slice119;
      state.slice74 = state.slice119 | state.slice3;
      state.slice74 = state.slice25 | state.slice74;
      state.slice74 = state.slice119 ^ state.slice74;
      state.slice74 = state.slice49 | state.slice74;
      // slice56 is slice33 & slice57 & ~slice3, while slice119 keeps slice33 & slice57 for the
      // slice81 chain.
      state.slice119 = state.slice33 & state.slice57;
      state.slice56 = state.slice119 & ~state.slice3;
      // slice124 is slice57 & ~slice41 before it is mixed into slice154's entry word. slice154
      // keeps that combined value for the later slice155 steps.
      state.slice124 = state.slice57 & ~state.slice41;
      state.slice154 = state.slice124 ^ state.slice154;
      state.slice124 = state.slice3 & state.slice154;
      state.slice124 = state.slice25 | state.slice124;
      // slice138 holds slice57 | slice41 and is read for slice66, for slice99 and for the second
      // slice124 value below.
      state.slice138 = state.slice57 | state.slice41;
      state.slice66 = state.slice138 ^ state.slice66;
      // Here slice72, which is slice3 & ~(slice33 & ~slice117), is XORed with the slice66 term and
      // folded into slice102.
      state.slice72 = state.slice66 ^ state.slice72;
      state.slice102 = state.slice72 ^ state.slice102;
      // slice99 starts from slice3 & ~slice100, gains slice138 and loses every lane where slice25
      // is 1, before slice155 is mixed in.
      state.slice99 = state.slice138 ^ state.slice99;
      state.slice99 = state.slice99 & ~state.slice25;
      // slice72 and slice66 are reused. slice72 now holds slice3 & ~slice57 until the slice144
      // step, and slice66 holds slice57 ^ slice41, the term shared by the steps down to slice144.
      state.slice72 = state.slice3 & ~state.slice57;
      state.slice66 = state.slice57 ^ state.slice41;
      // slice81 is built in eight steps, each combining it with one input by AND, AND-NOT, OR or
      // XOR. Its result goes only into the XOR with slice105, and slice105 is written nowhere else
      // while several steps in the slice26 section read it.
      state.slice81 = state.slice33 & state.slice66;
      state.slice81 = state.slice117 ^ state.slice81;
      state.slice81 = state.slice3 & ~state.slice81;
      state.slice81 = state.slice119 ^ state.slice81;
      state.slice81 = state.slice81 & ~state.slice25;
      state.slice81 = state.slice56 ^ state.slice81;
      state.slice81 = state.slice49 | state.slice81;
      state.slice81 = state.slice102 ^ state.slice81;
      state.slice105 = state.slice81 ^ state.slice105;
      // slice143 is its entry word XOR slice66 XOR slice3, held until it closes the second
      // slice124 value.
      state.slice143 = state.slice66 ^ state.slice143;
      state.slice143 = state.slice143 ^ state.slice3;
      // slice155 is rebuilt in turn for slice106, then for slice99, then for slice124 through
      // slice154; each build ends in the field it feeds before slice155 is overwritten.
      state.slice155 = state.slice66 ^ state.slice155;
      state.slice155 = state.slice155 & ~state.slice3;
      state.slice155 = state.slice82 ^ state.slice155;
      state.slice106 = state.slice155 ^ state.slice106;
      state.slice155 = state.slice3 & state.slice66;
      state.slice155 = state.slice82 ^ state.slice155;
      state.slice99 = state.slice155 ^ state.slice99;
      state.slice155 = state.slice33 & state.slice66;
      state.slice155 = state.slice132 ^ state.slice155;
      state.slice155 = state.slice155 | state.slice3;
      state.slice155 = state.slice154 ^ state.slice155;
      // slice124 gains slice155, is cleared wherever slice49 is 1 and takes slice106 before
      // updating slice0. slice0 is not written anywhere else in this method.
      state.slice124 = state.slice155 ^ state.slice124;
      state.slice124 = state.slice124 & ~state.slice49;
      state.slice124 = state.slice106 ^ state.slice124;
      state.slice0 = state.slice124 ^ state.slice0;
      // A second slice124 value is built from slice66, slice138, slice100 and slice143 and joined
      // with slice74, which in turn updates slice14. slice14 is not read again in this call, so
      // only the caller's state sees its new word.
      state.slice124 = state.slice33 & ~state.slice66;
      state.slice124 = state.slice138 ^ state.slice124;
      state.slice124 = state.slice124 | state.slice3;
      state.slice124 = state.slice100 ^ state.slice124;
      state.slice124 = state.slice124 & ~state.slice25;
      state.slice124 = state.slice143 ^ state.slice124;
      state.slice74 = state.slice124 ^ state.slice74;
      state.slice14 = state.slice74 ^ state.slice14;
      // slice144 keeps its entry bits XOR slice66. The slice72 chain after it combines it with
      // slice147 and slice99 and updates slice36.
      state.slice144 = state.slice66 ^ state.slice144;
      state.slice72 = state.slice144 ^ state.slice72;
      state.slice72 = state.slice25 | state.slice72;
      state.slice72 = state.slice147 ^ state.slice72;
      state.slice72 = state.slice72 | state.slice49;
      state.slice72 = state.slice99 ^ state.slice72;
      state.slice36 = state.slice72 ^ state.slice36;
      // slice72 is reused for slice6 | slice36 and held until the slice59 term from the slice44
      // section is XORed into it.
      state.slice72 = state.slice6 | state.slice36;
      // slice59 and slice48 take the entry words of slice130, slice18 and slice59. slice48 then
      // acts as a gate for a run of fields that each combine it with their own entry word.
      state.slice59 = state.slice130 | state.slice59;
      state.slice59 = state.slice18 ^ state.slice59;
      state.slice48 = state.slice59 ^ state.slice48;
      // slice70, slice150, slice131 and slice93 each combine slice48 with their own entry word and
      // one other input. With slice48 = 0 in a lane, slice70 and slice131 reduce there to slice123
      // and slice153 alone.
      state.slice70 = state.slice70 & state.slice48;
      state.slice70 = state.slice123 ^ state.slice70;
      state.slice150 = state.slice48 & ~state.slice150;
      state.slice150 = state.slice122 ^ state.slice150;
      state.slice150 = state.slice150 & ~state.slice86;
      state.slice131 = state.slice48 & ~state.slice131;
      state.slice131 = state.slice153 ^ state.slice131;
      state.slice93 = state.slice48 & ~state.slice93;
      state.slice93 = state.slice114 ^ state.slice93;
      // slice93 is ORed with slice86's entry word and XORed with slice70 before updating slice37,
      // the first of two XOR updates that slice37 gets.
      state.slice93 = state.slice86 | state.slice93;
      state.slice93 = state.slice70 ^ state.slice93;
      state.slice37 = state.slice93 ^ state.slice37;
      // slice103 is still its entry word here, as is slice157. slice93 is reused as scratch and is
      // later folded with slice158 and slice140 before updating slice2.
      state.slice93 = state.slice37 | state.slice103;
      state.slice93 = state.slice157 ^ state.slice93;
      state.slice93 = state.slice7 & ~state.slice93;
      // slice141 keeps slice88 ^ slice53 from the top, that is slice45 ^ slice29 ^ slice53, and
      // now also slice37.
      state.slice141 = state.slice141 ^ state.slice37;
      // slice157 ^ (slice157 & slice7) equals slice157 & ~slice7, so slice70 ends as slice61 &
      // ~(slice157 & ~slice7): in a lane with slice61 = 1 it is 0 only where slice157 is 1 and
      // slice7 is 0.
      state.slice157 = state.slice37 & ~state.slice146;
      state.slice157 = state.slice140 ^ state.slice157;
      state.slice70 = state.slice157 & state.slice7;
      state.slice70 = state.slice157 ^ state.slice70;
      state.slice70 = state.slice61 & ~state.slice70;
      state.slice112 = state.slice37 | state.slice112;
      state.slice112 = state.slice77 ^ state.slice112;
      state.slice112 = state.slice7 & state.slice112;
      // slice159 clears the lanes where slice37 is 1 before slice89's entry word is mixed in.
      // slice118 is then built and XORed into it.
      state.slice159 = state.slice159 & ~state.slice37;
      state.slice159 = state.slice89 ^ state.slice159;
      state.slice159 = state.slice7 & ~state.slice159;
      // slice118, still slice103 ^ (slice53 | slice45), is inverted under slice37, so the result
      // keeps only slice37's lanes where slice118 was 0.
      state.slice118 = state.slice37 & ~state.slice118;
      state.slice118 = state.slice146 ^ state.slice118;
      state.slice159 = state.slice118 ^ state.slice159;
      // slice158's entry word is cleared in slice37's lanes and mixed with slice53. The following
      // steps gate it by slice61 through slice93.
      state.slice158 = state.slice158 & ~state.slice37;
      state.slice158 = state.slice53 ^ state.slice158;
      state.slice93 = state.slice158 ^ state.slice93;
      state.slice93 = state.slice61 & state.slice93;
      // slice140 becomes slice139 ^ (slice139 & slice53 & ~slice37), which is slice139 with those
      // lanes cleared: slice139 = 1, slice53 = 1 and slice37 = 0 in a lane give 0 there.
      state.slice140 = state.slice140 & ~state.slice37;
      state.slice140 = state.slice139 ^ state.slice140;
      state.slice140 = state.slice7 & ~state.slice140;
      state.slice140 = state.slice141 ^ state.slice140;
      state.slice93 = state.slice140 ^ state.slice93;
      // slice2 takes its only update here, after its entry word was used in the slice25 chain. The
      // steps below derive fixed terms of slice2 and slice135.
      state.slice2 = state.slice93 ^ state.slice2;
      // slice93, slice140 and slice158 all start as slice135 | slice2 and are developed
      // separately, while slice141 is slice135 & ~slice2.
      state.slice93 = state.slice135 | state.slice2;
      state.slice140 = state.slice135 | state.slice2;
      state.slice141 = state.slice135 & ~state.slice2;
      state.slice158 = state.slice135 | state.slice2;
      // (slice2 | slice135) ^ slice135 equals slice2 & ~slice135: slice2 = 1100 and slice135 =
      // 1010 give an OR of 1110 and an XOR of 0100.
      state.slice118 = state.slice2 | state.slice135;
      state.slice118 = state.slice135 ^ state.slice118;
      // slice103 takes its only new value here, from its entry word and slice149 as set at the
      // start of transform; slice149 is overwritten a few steps later.
      state.slice103 = state.slice37 | state.slice103;
      state.slice103 = state.slice149 ^ state.slice103;
      // slice67 still holds slice103 ^ (slice53 | (slice29 & ~slice45)) from the top. Here it
      // gains slice37 and slice146 and is folded into slice112.
      state.slice67 = state.slice37 | state.slice67;
      state.slice67 = state.slice146 ^ state.slice67;
      state.slice112 = state.slice67 ^ state.slice112;
      state.slice67 = state.slice21 & ~state.slice37;
      // slice146's entry word, cleared in slice37's lanes, is XORed with slice164 as built at the
      // top. slice164 is then freed to hold slice37 | slice5.
      state.slice146 = state.slice146 & ~state.slice37;
      state.slice146 = state.slice164 ^ state.slice146;
      // These steps give slice149 = slice29 & ~((slice37 & ~slice5) ^ (slice21 & (slice37 |
      // slice5))). In a lane with slice37 = 1, slice5 = 0 and slice21 = 1 both inner terms are 1,
      // their XOR is 0, and slice149 equals slice29 there.
      state.slice164 = state.slice37 | state.slice5;
      state.slice149 = state.slice21 & state.slice164;
      state.slice89 = state.slice21 & state.slice164;
      state.slice164 = state.slice164 & ~state.slice5;
      state.slice149 = state.slice164 ^ state.slice149;
      state.slice149 = state.slice29 & ~state.slice149;
      state.slice164 = state.slice21 & ~state.slice37;
      state.slice157 = state.slice21 & state.slice37;
      // slice114 is slice5 & ~slice37. slice89 becomes slice114 ^ (slice21 & (slice37 | slice5))
      // and is mixed into slice101's entry word under slice84.
      state.slice114 = state.slice5 & ~state.slice37;
      state.slice89 = state.slice114 ^ state.slice89;
      state.slice101 = state.slice89 ^ state.slice101;
      state.slice101 = state.slice84 & state.slice101;
      // slice114 becomes slice5 ^ (slice21 & slice5 & ~slice37), kept for the slice157 and
      // slice122 steps.
      state.slice114 = state.slice21 & state.slice114;
      state.slice114 = state.slice5 ^ state.slice114;
      // slice89 is reused for slice37 & slice5.
      state.slice89 = state.slice37 & state.slice5;
      state.slice157 = state.slice89 ^ state.slice157;
      state.slice157 = state.slice29 & ~state.slice157;
      state.slice157 = state.slice114 ^ state.slice157;
      // slice120's entry word is read here, just before slice120 is reused for another term.
      // slice153 and slice101 then split one value: slice153 keeps it ORed with slice121 and
      // slice101 keeps it ANDed with slice121, so the OR step must read slice101 before the AND
      // step overwrites it.
      state.slice153 = state.slice21 & state.slice89;
      state.slice153 = state.slice29 & ~state.slice153;
      state.slice153 = state.slice120 ^ state.slice153;
      state.slice101 = state.slice153 ^ state.slice101;
      state.slice153 = state.slice101 | state.slice121;
      state.slice101 = state.slice121 & state.slice101;
      // slice120 and slice122 both start from slice21 & ~slice89, with slice89 still holding
      // slice37 & slice5.
      state.slice120 = state.slice21 & ~state.slice89;
      state.slice120 = state.slice29 & ~state.slice120;
      state.slice122 = state.slice21 & ~state.slice89;
      state.slice122 = state.slice37 ^ state.slice122;
      state.slice96 = state.slice122 ^ state.slice96;
      state.slice96 = state.slice84 & ~state.slice96;
      // slice164 becomes (slice21 & ~slice37) ^ (slice37 & slice5), since slice89 has not changed
      // since it took slice37 & slice5.
      state.slice164 = state.slice89 ^ state.slice164;
      state.slice122 = state.slice29 & state.slice164;
      state.slice122 = state.slice114 ^ state.slice122;
      state.slice122 = state.slice84 & ~state.slice122;
      state.slice164 = state.slice29 & state.slice164;
      // slice89 is rewritten from itself: slice5 & ~(slice37 & slice5) is slice5 & ~slice37, which
      // is then mixed with slice67, that is slice21 & ~slice37.
      state.slice89 = state.slice5 & ~state.slice89;
      state.slice67 = state.slice89 ^ state.slice67;
      state.slice164 = state.slice67 ^ state.slice164;
      state.slice164 = state.slice84 & ~state.slice164;
      state.slice164 = state.slice157 ^ state.slice164;
      // slice89 ends as slice37 ^ (slice21 & ~(slice5 & ~slice37)) and feeds slice149 and
      // slice120.
      state.slice89 = state.slice21 & ~state.slice89;
      state.slice89 = state.slice37 ^ state.slice89;
      state.slice149 = state.slice89 ^ state.slice149;
      // slice149 is built from slice96 ORed with slice121 before slice96 is ANDed with slice121 a
      // few steps later, so the two share one input and their order matters. slice158 then becomes
      // slice149 & ~(slice135 | slice2).
      state.slice96 = state.slice149 ^ state.slice96;
      state.slice149 = state.slice96 | state.slice121;
      state.slice149 = state.slice164 ^ state.slice149;
      state.slice149 = state.slice149 ^ state.slice48;
      state.slice158 = state.slice149 & ~state.slice158;
      // slice96 ends as slice164 ^ (slice121 & slice96) and updates slice34; every later reader of
      // slice34 sees this new word.
      state.slice96 = state.slice121 & state.slice96;
      state.slice96 = state.slice164 ^ state.slice96;
      state.slice34 = state.slice96 ^ state.slice34;
      // slice118 is slice2 & ~slice135 from above; slice96 becomes that with the lanes of the new
      // slice34 cleared.
      state.slice96 = state.slice118 & ~state.slice34;
      // slice122 collects the slice120 and slice89 terms and is shared by two outputs: slice52
      // through slice101 and slice62 through slice153.
      state.slice120 = state.slice89 ^ state.slice120;
      state.slice122 = state.slice120 ^ state.slice122;
      state.slice101 = state.slice122 ^ state.slice101;
      state.slice52 = state.slice101 ^ state.slice52;
      state.slice153 = state.slice122 ^ state.slice153;
      state.slice62 = state.slice153 ^ state.slice62;
      // slice0 ^ (slice62 & ~slice0) is slice0 | slice62: where slice0 is 1 the XOR gives 1,
      // elsewhere it passes slice62. slice122 keeps the AND of the same two words.
      state.slice153 = state.slice62 & ~state.slice0;
      state.slice153 = state.slice0 ^ state.slice153;
      state.slice122 = state.slice62 & state.slice0;
      // slice88 is combined with its value from the top, then with slice129, which is slice29 ^
      // (slice139 & ~slice53), gated by slice7 and closed by slice146 before it and slice70 update
      // slice22.
      state.slice88 = state.slice37 | state.slice88;
      state.slice88 = state.slice129 ^ state.slice88;
      state.slice88 = state.slice7 & ~state.slice88;
      state.slice88 = state.slice146 ^ state.slice88;
      state.slice70 = state.slice88 ^ state.slice70;
      state.slice22 = state.slice70 ^ state.slice22;
      // slice98 takes its entry word ORed with slice37 and ends by updating slice4; slice98 is
      // then reused at once.
      state.slice98 = state.slice37 | state.slice98;
      state.slice98 = state.slice77 ^ state.slice98;
      state.slice98 = state.slice7 & ~state.slice98;
      state.slice98 = state.slice104 ^ state.slice98;
      state.slice98 = state.slice61 & ~state.slice98;
      state.slice98 = state.slice112 ^ state.slice98;
      state.slice4 = state.slice98 ^ state.slice4;
      // These steps spell out the lane cases of slice4 and slice20: slice98 is both, slice112 and
      // slice70 are only slice20, slice104 and slice101 are only slice4, slice146 is the XOR and
      // slice129 the OR. With slice4 = 1100 and slice20 = 1010 they are 1000, 0010, 0100, 0110 and
      // 1110.
      state.slice98 = state.slice4 & state.slice20;
      state.slice112 = state.slice20 & ~state.slice98;
      state.slice104 = state.slice4 & ~state.slice20;
      // slice77 and slice88 are reused here, both narrowed by slice36 as updated above.
      state.slice77 = state.slice104 & ~state.slice36;
      state.slice70 = state.slice20 & ~state.slice4;
      state.slice88 = state.slice36 & state.slice70;
      state.slice146 = state.slice4 ^ state.slice20;
      state.slice129 = state.slice20 | state.slice4;
      state.slice101 = state.slice129 & ~state.slice20;
      // slice139, still slice45 & slice29, is ORed with slice37 and mixed with slice113's entry
      // word; the slice7, slice103 and slice61 steps then lead to slice16.
      state.slice139 = state.slice37 | state.slice139;
      state.slice139 = state.slice113 ^ state.slice139;
      state.slice139 = state.slice139 & state.slice7;
      state.slice139 = state.slice103 ^ state.slice139;
      state.slice139 = state.slice139 & state.slice61;
      state.slice139 = state.slice159 ^ state.slice139;
      state.slice16 = state.slice139 ^ state.slice16;
      // slice107 and slice111 also combine slice48 with their entry words. slice111 and slice150
      // then update slice15.
      state.slice107 = state.slice48 & ~state.slice107;
      state.slice107 = state.slice13 ^ state.slice107;
      state.slice107 = state.slice86 | state.slice107;
      state.slice111 = state.slice48 & state.slice111;
      state.slice111 = state.slice110 ^ state.slice111;
      state.slice150 = state.slice111 ^ state.slice150;
      state.slice15 = state.slice150 ^ state.slice15;
      // From here to the slice32 update, terms over slice15, slice61, slice39 and slice31 are
      // built. slice31 and slice39 are still entry words and are updated only much later.
      state.slice150 = state.slice15 ^ state.slice39;
      state.slice111 = state.slice150 & state.slice31;
      state.slice111 = state.slice151 ^ state.slice111;
      state.slice71 = state.slice111 ^ state.slice71;
      // slice111 is slice15 & ~slice61, and slice151 = (slice61 | slice111) & ~slice39 equals
      // (slice61 | slice15) & ~slice39.
      state.slice111 = state.slice15 & ~state.slice61;
      state.slice151 = state.slice61 | state.slice111;
      state.slice151 = state.slice151 & ~state.slice39;
      // slice111 ^ (slice111 & ~slice39) is slice111 & slice39, so slice110 becomes slice15 &
      // ~slice61 & slice39 & slice31.
      state.slice110 = state.slice111 & ~state.slice39;
      state.slice110 = state.slice111 ^ state.slice110;
      state.slice110 = state.slice110 & state.slice31;
      // slice13 starts here; slice111 then ends as slice39 | (slice15 & ~slice61) and waits for
      // the slice142 term.
      state.slice13 = state.slice111 ^ state.slice39;
      state.slice13 = state.slice31 & state.slice13;
      state.slice111 = state.slice39 | state.slice111;
      state.slice139 = state.slice15 ^ state.slice61;
      state.slice136 = state.slice139 ^ state.slice136;
      // slice159 takes slice15 & ~slice39 twice: the first copy is spent on slice68 at once, so it
      // is computed again for the next chain.
      state.slice159 = state.slice15 & ~state.slice39;
      state.slice68 = state.slice159 ^ state.slice68;
      state.slice68 = state.slice68 & ~state.slice23;
      state.slice159 = state.slice15 & ~state.slice39;
      state.slice159 = state.slice139 ^ state.slice159;
      state.slice159 = state.slice159 & state.slice31;
      state.slice159 = state.slice151 ^ state.slice159;
      state.slice159 = state.slice23 | state.slice159;
      // slice151 is reused as slice15 | slice61 for slice103, then widened by slice39 and XORed
      // with slice15.
      state.slice151 = state.slice15 | state.slice61;
      state.slice103 = state.slice31 & ~state.slice151;
      state.slice103 = state.slice150 ^ state.slice103;
      state.slice79 = state.slice103 ^ state.slice79;
      state.slice151 = state.slice39 | state.slice151;
      state.slice151 = state.slice15 ^ state.slice151;
      // slice103 is slice61 & ~slice15, so slice150 = slice61 & ~slice103 reduces to slice61 &
      // slice15 before it is ORed with slice39.
      state.slice103 = state.slice61 & ~state.slice15;
      state.slice150 = state.slice61 & ~state.slice103;
      state.slice150 = state.slice39 | state.slice150;
      state.slice150 = state.slice103 ^ state.slice150;
      state.slice150 = state.slice31 & state.slice150;
      state.slice150 = state.slice139 ^ state.slice150;
      state.slice160 = state.slice150 ^ state.slice160;
      // slice76 closes a chain of slice103, slice110, slice7 and slice79 and updates slice32.
      state.slice76 = state.slice103 ^ state.slice76;
      state.slice76 = state.slice76 & ~state.slice23;
      state.slice76 = state.slice110 ^ state.slice76;
      state.slice76 = state.slice7 & ~state.slice76;
      state.slice76 = state.slice79 ^ state.slice76;
      state.slice32 = state.slice76 ^ state.slice32;
      // These are the lane cases of slice32 and slice16: slice76 is only slice32, slice79 and
      // slice150 are both, slice120 is only slice16, slice113 and slice89 are the OR, and slice164
      // is the XOR. With slice32 = 1100 and slice16 = 1010 they are 0100, 1000, 0010, 1110 and
      // 0110.
      state.slice76 = state.slice32 & ~state.slice16;
      state.slice79 = state.slice32 & ~state.slice76;
      state.slice110 = state.slice0 | state.slice32;
      state.slice150 = state.slice32 & state.slice16;
      state.slice139 = state.slice150 & state.slice0;
      state.slice113 = state.slice16 | state.slice32;
      state.slice120 = state.slice16 & ~state.slice32;
      state.slice89 = state.slice120 | state.slice32;
      state.slice164 = state.slice16 ^ state.slice32;
      state.slice157 = state.slice0 | state.slice164;
      // slice103 is widened by slice39 and mixed with slice13 into slice142's entry word, which
      // with slice7 and slice160 updates slice50.
      state.slice103 = state.slice39 | state.slice103;
      state.slice13 = state.slice103 ^ state.slice13;
      state.slice142 = state.slice13 ^ state.slice142;
      state.slice142 = state.slice7 & state.slice142;
      state.slice142 = state.slice160 ^ state.slice142;
      state.slice50 = state.slice142 ^ state.slice50;
      // slice142 is reused as slice15 & slice61. slice111 then collects it, slice31 and slice128's
      // entry word on the way to slice94 and slice28.
      state.slice142 = state.slice15 & state.slice61;
      state.slice111 = state.slice142 ^ state.slice111;
      state.slice111 = state.slice31 | state.slice111;
      state.slice111 = state.slice128 ^ state.slice111;
      state.slice94 = state.slice111 ^ state.slice94;
      state.slice94 = state.slice94 & state.slice7;
      state.slice94 = state.slice71 ^ state.slice94;
      state.slice28 = state.slice94 ^ state.slice28;
      // Lane cases of slice28, slice6 and slice36: slice94 is 1 only where slice36 is 1 and both
      // slice28 and slice6 are 0, slice128 and slice160 both hold slice6 & ~slice28 & ~slice36,
      // and slice13 holds slice6 & ~slice28.
      state.slice94 = state.slice28 | state.slice6;
      state.slice94 = state.slice36 & ~state.slice94;
      state.slice71 = state.slice28 | state.slice36;
      state.slice111 = state.slice28 | state.slice6;
      state.slice128 = state.slice6 & ~state.slice28;
      state.slice160 = state.slice128 & ~state.slice36;
      state.slice128 = state.slice128 & ~state.slice36;
      state.slice13 = state.slice6 & ~state.slice28;
      // slice142, still slice15 & slice61, loses slice39's lanes and feeds both slice103, with
      // slice136, and a new slice142, with slice151.
      state.slice142 = state.slice142 & ~state.slice39;
      state.slice103 = state.slice142 & state.slice31;
      state.slice103 = state.slice136 ^ state.slice103;
      state.slice68 = state.slice103 ^ state.slice68;
      state.slice68 = state.slice7 & ~state.slice68;
      state.slice142 = state.slice31 & ~state.slice142;
      state.slice142 = state.slice151 ^ state.slice142;
      state.slice159 = state.slice142 ^ state.slice159;
      state.slice68 = state.slice159 ^ state.slice68;
      state.slice54 = state.slice68 ^ state.slice54;
      // slice68 is reused as slice54 & ~slice0 right after updating slice54, and it is not written
      // again below, so that is its value when transform returns.
      state.slice68 = state.slice54 & ~state.slice0;
      // slice115, like slice107 before it, combines slice48 with its entry word; the two update
      // slice19, which the next block reads repeatedly.
      state.slice115 = state.slice48 & ~state.slice115;
      state.slice115 = state.slice95 ^ state.slice115;
      state.slice107 = state.slice115 ^ state.slice107;
      state.slice19 = state.slice107 ^ state.slice19;
      // Up to the slice24 update, terms mix the new slice19 with slice3, slice11, slice35,
      // slice91, slice92, slice116, slice125 and slice134, most of them gated by slice57 and then
      // slice27.
      state.slice107 = state.slice3 & ~state.slice19;
      state.slice107 = state.slice134 ^ state.slice107;
      state.slice107 = state.slice107 & ~state.slice11;
      state.slice162 = state.slice19 | state.slice162;
      state.slice162 = state.slice91 ^ state.slice162;
      state.slice162 = state.slice162 ^ state.slice11;
      state.slice115 = state.slice92 & ~state.slice19;
      state.slice115 = state.slice116 ^ state.slice115;
      // slice95 is first slice3 ^ (slice19 | slice91), spent on slice108's entry word, and then
      // reused.
      state.slice95 = state.slice19 | state.slice91;
      state.slice95 = state.slice3 ^ state.slice95;
      state.slice108 = state.slice95 ^ state.slice108;
      state.slice95 = state.slice35 & ~state.slice19;
      state.slice95 = state.slice92 ^ state.slice95;
      state.slice95 = state.slice95 & state.slice11;
      state.slice159 = state.slice19 | state.slice35;
      state.slice159 = state.slice91 ^ state.slice159;
      state.slice159 = state.slice11 | state.slice159;
      state.slice142 = state.slice19 | state.slice35;
      state.slice151 = state.slice116 ^ state.slice19;
      state.slice151 = state.slice11 & ~state.slice151;
      state.slice151 = state.slice142 ^ state.slice151;
      state.slice151 = state.slice57 | state.slice151;
      state.slice142 = state.slice3 & ~state.slice19;
      state.slice142 = state.slice11 | state.slice142;
      // slice134 ^ (slice134 & ~slice19) is slice134 & slice19. This slice103 value is read four
      // times, for slice126, slice107, slice95 and slice161, before slice103 is reused.
      state.slice103 = state.slice134 & ~state.slice19;
      state.slice103 = state.slice134 ^ state.slice103;
      state.slice126 = state.slice103 ^ state.slice126;
      state.slice126 = state.slice57 | state.slice126;
      state.slice107 = state.slice103 ^ state.slice107;
      state.slice107 = state.slice57 | state.slice107;
      state.slice95 = state.slice103 ^ state.slice95;
      state.slice95 = state.slice95 & ~state.slice57;
      state.slice95 = state.slice19 ^ state.slice95;
      state.slice95 = state.slice27 & ~state.slice95;
      state.slice161 = state.slice103 ^ state.slice161;
      // slice103 is reused for slice11 | slice19, then for a term of slice116 and slice35 gated by
      // slice57.
      state.slice103 = state.slice11 | state.slice19;
      state.slice151 = state.slice103 ^ state.slice151;
      state.slice151 = state.slice27 & ~state.slice151;
      state.slice103 = state.slice116 & ~state.slice19;
      state.slice103 = state.slice35 ^ state.slice103;
      state.slice103 = state.slice103 & state.slice11;
      state.slice103 = state.slice35 ^ state.slice103;
      state.slice103 = state.slice57 | state.slice103;
      // slice136 and slice134 are reused once their earlier values have been read.
      state.slice136 = state.slice19 | state.slice91;
      state.slice134 = state.slice134 & ~state.slice19;
      state.slice134 = state.slice92 ^ state.slice134;
      state.slice75 = state.slice134 ^ state.slice75;
      state.slice75 = state.slice75 & ~state.slice57;
      state.slice75 = state.slice162 ^ state.slice75;
      state.slice162 = state.slice125 & ~state.slice19;
      state.slice162 = state.slice3 ^ state.slice162;
      state.slice162 = state.slice162 & state.slice11;
      state.slice162 = state.slice136 ^ state.slice162;
      state.slice126 = state.slice162 ^ state.slice126;
      // slice116's entry word is read here for the last time; slice116 becomes slice91 ^ (slice116
      // & ~slice19) and then gates slice91.
      state.slice116 = state.slice116 & ~state.slice19;
      state.slice116 = state.slice91 ^ state.slice116;
      state.slice91 = state.slice11 & ~state.slice116;
      state.slice91 = state.slice115 ^ state.slice91;
      state.slice103 = state.slice91 ^ state.slice103;
      state.slice151 = state.slice103 ^ state.slice151;
      // slice42 gets its only update here from slice151, and the slice58 and slice26 blocks below
      // read this word.
      state.slice42 = state.slice151 ^ state.slice42;
      state.slice142 = state.slice116 ^ state.slice142;
      state.slice107 = state.slice142 ^ state.slice107;
      state.slice95 = state.slice107 ^ state.slice95;
      // slice38 gets its only update here from slice95.
      state.slice38 = state.slice95 ^ state.slice38;
      // slice163's entry word, widened by slice19, updates slice159. The same slice163 value is
      // read again by slice87 before the slice44 block reuses slice163.
      state.slice163 = state.slice19 | state.slice163;
      state.slice163 = state.slice125 ^ state.slice163;
      state.slice159 = state.slice163 ^ state.slice159;
      state.slice159 = state.slice159 & ~state.slice57;
      state.slice159 = state.slice161 ^ state.slice159;
      state.slice159 = state.slice27 & ~state.slice159;
      state.slice159 = state.slice126 ^ state.slice159;
      // slice24 gets its only update here. The long block below builds terms over slice24, slice2,
      // slice135, slice149 and slice32 that the slice8 and slice40 steps read later.
      state.slice24 = state.slice159 ^ state.slice24;
      // slice93, still slice135 | slice2, gains slice2 | slice24 by XOR and feeds slice158, while
      // slice159 is widened by slice135 and slice149.
      state.slice159 = state.slice2 | state.slice24;
      state.slice93 = state.slice159 ^ state.slice93;
      state.slice158 = state.slice93 ^ state.slice158;
      state.slice158 = state.slice32 & ~state.slice158;
      state.slice159 = state.slice135 | state.slice159;
      state.slice159 = state.slice149 | state.slice159;
      // slice89 still holds slice16 | slice32 from the slice32 block; it is ANDed with slice24 and
      // XORed with slice32.
      state.slice89 = state.slice24 & state.slice89;
      state.slice89 = state.slice32 ^ state.slice89;
      state.slice126 = state.slice135 | state.slice24;
      state.slice161 = state.slice24 & state.slice120;
      // slice125 is slice2 ^ slice24, and slice107 becomes slice2 ^ (slice125 & ~slice135).
      state.slice125 = state.slice2 ^ state.slice24;
      state.slice95 = state.slice149 | state.slice125;
      state.slice107 = state.slice125 & ~state.slice135;
      state.slice107 = state.slice2 ^ state.slice107;
      state.slice142 = state.slice125 ^ state.slice135;
      state.slice116 = state.slice125 & ~state.slice135;
      state.slice151 = state.slice24 & state.slice32;
      state.slice151 = state.slice0 | state.slice151;
      state.slice151 = state.slice89 ^ state.slice151;
      // slice89 is reused for slice2 & ~slice24, which feeds slice103, slice159, slice91 and a
      // further slice89 value.
      state.slice89 = state.slice2 & ~state.slice24;
      state.slice103 = state.slice89 & ~state.slice135;
      state.slice103 = state.slice103 & ~state.slice149;
      state.slice159 = state.slice89 ^ state.slice159;
      state.slice159 = state.slice32 & ~state.slice159;
      state.slice91 = state.slice89 | state.slice24;
      state.slice115 = state.slice91 ^ state.slice135;
      state.slice103 = state.slice115 ^ state.slice103;
      state.slice89 = state.slice89 & ~state.slice149;
      state.slice89 = state.slice93 ^ state.slice89;
      state.slice89 = state.slice32 & state.slice89;
      state.slice89 = state.slice103 ^ state.slice89;
      // slice103 is reused for slice24 & slice2, and slice115 = slice103 ^ (slice103 & ~slice135)
      // reduces to slice24 & slice2 & slice135.
      state.slice103 = state.slice24 & state.slice2;
      state.slice93 = state.slice103 & ~state.slice149;
      state.slice93 = state.slice107 ^ state.slice93;
      state.slice93 = state.slice32 & ~state.slice93;
      state.slice115 = state.slice103 & ~state.slice135;
      state.slice115 = state.slice103 ^ state.slice115;
      state.slice95 = state.slice115 ^ state.slice95;
      state.slice95 = state.slice32 & ~state.slice95;
      state.slice115 = state.slice115 & ~state.slice149;
      state.slice115 = state.slice126 ^ state.slice115;
      state.slice93 = state.slice115 ^ state.slice93;
      state.slice103 = state.slice149 | state.slice103;
      state.slice103 = state.slice142 ^ state.slice103;
      state.slice159 = state.slice103 ^ state.slice159;
      // slice103 now holds slice164 ^ slice24, with slice164 still the XOR of slice16 and slice32,
      // for the slice142 and slice150 steps.
      state.slice103 = state.slice164 ^ state.slice24;
      state.slice142 = state.slice24 & ~state.slice120;
      state.slice142 = state.slice150 ^ state.slice142;
      state.slice115 = state.slice24 & state.slice150;
      state.slice157 = state.slice115 ^ state.slice157;
      state.slice115 = state.slice24 & ~state.slice135;
      // slice140, still slice135 | slice2, gains slice24 and is then narrowed by slice149.
      state.slice140 = state.slice24 ^ state.slice140;
      state.slice126 = state.slice149 & ~state.slice140;
      state.slice126 = state.slice107 ^ state.slice126;
      state.slice95 = state.slice126 ^ state.slice95;
      state.slice126 = state.slice24 & ~state.slice164;
      state.slice126 = state.slice164 ^ state.slice126;
      // slice113, still slice16 | slice32, is inverted under slice24 and mixed with slice120, that
      // is slice16 & ~slice32.
      state.slice113 = state.slice24 & ~state.slice113;
      state.slice113 = state.slice120 ^ state.slice113;
      // slice107 is reused as slice24 & ~slice2, and slice162 = slice24 & ~slice107 reduces to
      // slice24 & slice2.
      state.slice107 = state.slice24 & ~state.slice2;
      state.slice162 = state.slice24 & ~state.slice107;
      state.slice136 = state.slice135 | state.slice162;
      state.slice136 = state.slice125 ^ state.slice136;
      state.slice136 = state.slice136 & ~state.slice149;
      state.slice136 = state.slice140 ^ state.slice136;
      state.slice158 = state.slice136 ^ state.slice158;
      state.slice116 = state.slice162 ^ state.slice116;
      state.slice115 = state.slice162 ^ state.slice115;
      // slice162 is reused: slice107 ^ (slice107 & ~slice135) is slice107 & slice135, that is
      // slice24 & ~slice2 & slice135.
      state.slice162 = state.slice107 & ~state.slice135;
      state.slice162 = state.slice107 ^ state.slice162;
      state.slice136 = state.slice32 & ~state.slice162;
      state.slice140 = state.slice135 | state.slice107;
      state.slice140 = state.slice107 ^ state.slice140;
      state.slice140 = state.slice149 & ~state.slice140;
      state.slice140 = state.slice125 ^ state.slice140;
      state.slice136 = state.slice140 ^ state.slice136;
      state.slice140 = state.slice149 | state.slice107;
      state.slice140 = state.slice115 ^ state.slice140;
      state.slice140 = state.slice32 & state.slice140;
      state.slice140 = state.slice162 ^ state.slice140;
      // slice107's last value in this block ends with an XOR of slice32 and is read again only
      // after slice40 is built.
      state.slice107 = state.slice135 | state.slice107;
      state.slice107 = state.slice91 ^ state.slice107;
      state.slice107 = state.slice149 | state.slice107;
      state.slice107 = state.slice116 ^ state.slice107;
      state.slice107 = state.slice107 ^ state.slice32;
      // slice76 is still slice32 & ~slice16 and slice79 is still slice32 & slice16. The steps
      // below mix them with slice24 and slice0 into slice91, slice116, slice113, slice79,
      // slice164, slice161, slice142 and slice120.
      state.slice116 = state.slice24 & ~state.slice76;
      state.slice116 = state.slice79 ^ state.slice116;
      state.slice91 = state.slice0 | state.slice116;
      state.slice91 = state.slice113 ^ state.slice91;
      state.slice116 = state.slice0 | state.slice116;
      state.slice116 = state.slice76 ^ state.slice116;
      state.slice113 = state.slice24 & ~state.slice32;
      state.slice113 = state.slice120 ^ state.slice113;
      state.slice113 = state.slice0 | state.slice113;
      state.slice113 = state.slice142 ^ state.slice113;
      state.slice79 = state.slice24 & ~state.slice79;
      state.slice79 = state.slice164 ^ state.slice79;
      state.slice79 = state.slice0 | state.slice79;
      state.slice79 = state.slice161 ^ state.slice79;
      // slice32 ^ (slice24 & ~slice32) is slice24 | slice32, and slice164 then becomes slice24 ^
      // (slice161 & ~slice0).
      state.slice161 = state.slice24 & ~state.slice32;
      state.slice161 = state.slice32 ^ state.slice161;
      state.slice164 = state.slice161 & ~state.slice0;
      state.slice164 = state.slice24 ^ state.slice164;
      state.slice161 = state.slice0 | state.slice161;
      state.slice76 = state.slice24 & state.slice76;
      state.slice76 = state.slice32 ^ state.slice76;
      state.slice161 = state.slice76 ^ state.slice161;
      state.slice142 = state.slice0 | state.slice76;
      state.slice142 = state.slice103 ^ state.slice142;
      state.slice120 = state.slice24 & ~state.slice32;
      state.slice120 = state.slice0 | state.slice120;
      state.slice120 = state.slice126 ^ state.slice120;
      // slice150, still slice32 & slice16, is narrowed by slice24, XORed with slice16, masked by
      // slice0 and closed with slice103.
      state.slice150 = state.slice24 & state.slice150;
      state.slice150 = state.slice16 ^ state.slice150;
      state.slice150 = state.slice0 & state.slice150;
      state.slice150 = state.slice103 ^ state.slice150;
      // slice87 takes slice163 as set from slice19 and its own entry word, and ends by updating
      // slice44.
      state.slice87 = state.slice163 ^ state.slice87;
      state.slice87 = state.slice57 | state.slice87;
      state.slice87 = state.slice108 ^ state.slice87;
      state.slice87 = state.slice87 & state.slice27;
      state.slice87 = state.slice75 ^ state.slice87;
      state.slice44 = state.slice87 ^ state.slice44;
      // Lane cases of slice44 and slice6: slice87 is slice44 & ~slice6, slice75 is slice6 &
      // ~slice44, slice103 is the XOR, slice162 is both, and slice115 = slice6 & ~slice162 reduces
      // to slice6 & ~slice44.
      state.slice87 = state.slice44 & ~state.slice6;
      state.slice75 = state.slice6 & ~state.slice44;
      // slice75 ^ (slice75 & ~slice28) is slice75 & slice28, so slice108 becomes slice6 & ~slice44
      // & slice28 & ~slice36.
      state.slice108 = state.slice75 & ~state.slice28;
      state.slice108 = state.slice75 ^ state.slice108;
      state.slice108 = state.slice108 & ~state.slice36;
      state.slice75 = state.slice75 & ~state.slice28;
      state.slice75 = state.slice87 ^ state.slice75;
      // slice163 and slice75 get the same masked value; slice75 then gains slice111 and slice163
      // gains slice87.
      state.slice163 = state.slice75 & ~state.slice36;
      state.slice75 = state.slice75 & ~state.slice36;
      state.slice103 = state.slice44 ^ state.slice6;
      state.slice126 = state.slice103 & ~state.slice28;
      state.slice162 = state.slice44 & state.slice6;
      state.slice115 = state.slice6 & ~state.slice162;
      state.slice71 = state.slice115 ^ state.slice71;
      state.slice125 = state.slice28 | state.slice115;
      state.slice125 = state.slice87 ^ state.slice125;
      state.slice125 = state.slice125 ^ state.slice36;
      state.slice111 = state.slice115 ^ state.slice111;
      state.slice134 = state.slice111 & ~state.slice36;
      state.slice75 = state.slice111 ^ state.slice75;
      state.slice13 = state.slice162 ^ state.slice13;
      state.slice160 = state.slice13 ^ state.slice160;
      state.slice92 = state.slice162 & ~state.slice28;
      state.slice92 = state.slice92 & ~state.slice36;
      state.slice92 = state.slice115 ^ state.slice92;
      state.slice115 = state.slice28 | state.slice162;
      // slice67 is slice6 | slice44, and slice123 = slice67 ^ (slice28 | slice67) is slice28 &
      // ~slice67 before slice36 is XORed in.
      state.slice67 = state.slice6 | state.slice44;
      state.slice114 = state.slice67 & ~state.slice28;
      state.slice123 = state.slice28 | state.slice67;
      state.slice123 = state.slice67 ^ state.slice123;
      state.slice123 = state.slice123 ^ state.slice36;
      state.slice59 = state.slice28 | state.slice67;
      state.slice59 = state.slice87 ^ state.slice59;
      // slice72, still slice6 | slice36, takes the slice59 term here and waits for slice60.
      state.slice72 = state.slice59 ^ state.slice72;
      state.slice59 = state.slice67 & ~state.slice28;
      state.slice59 = state.slice162 ^ state.slice59;
      state.slice59 = state.slice59 & ~state.slice36;
      state.slice87 = state.slice67 & ~state.slice6;
      state.slice163 = state.slice87 ^ state.slice163;
      state.slice126 = state.slice87 ^ state.slice126;
      state.slice128 = state.slice126 ^ state.slice128;
      state.slice126 = state.slice36 & ~state.slice126;
      state.slice126 = state.slice111 ^ state.slice126;
      state.slice111 = state.slice28 | state.slice87;
      state.slice111 = state.slice162 ^ state.slice111;
      state.slice134 = state.slice111 ^ state.slice134;
      state.slice114 = state.slice87 ^ state.slice114;
      state.slice114 = state.slice36 | state.slice114;
      state.slice114 = state.slice13 ^ state.slice114;
      state.slice67 = state.slice28 | state.slice67;
      state.slice67 = state.slice103 ^ state.slice67;
      state.slice59 = state.slice67 ^ state.slice59;
      // slice48 ends its role as a gate: combined with the entry words of slice78 and slice69, it
      // joins slice86 and slice131 to update slice1. After this, slice48, slice69, slice78,
      // slice86 and slice131 are reused as scratch.
      state.slice48 = state.slice78 & state.slice48;
      state.slice48 = state.slice69 ^ state.slice48;
      state.slice86 = state.slice48 | state.slice86;
      state.slice86 = state.slice131 ^ state.slice86;
      state.slice1 = state.slice86 ^ state.slice1;
      // Terms over the new slice1 with slice17, slice25, slice33, slice9 and slice63 lead to
      // slice133, slice78 and slice131.
      state.slice86 = state.slice17 & state.slice1;
      state.slice131 = state.slice17 & ~state.slice86;
      state.slice131 = state.slice25 | state.slice131;
      state.slice131 = state.slice33 & state.slice131;
      state.slice73 = state.slice86 ^ state.slice73;
      state.slice73 = state.slice33 & ~state.slice73;
      state.slice133 = state.slice73 ^ state.slice133;
      state.slice133 = state.slice63 | state.slice133;
      state.slice73 = state.slice86 & ~state.slice25;
      state.slice73 = state.slice86 ^ state.slice73;
      state.slice86 = state.slice33 & state.slice73;
      state.slice73 = state.slice33 & ~state.slice73;
      // slice48 is slice1 ^ slice17. slice69 and slice78 both start as slice25 | slice48, and
      // slice78 becomes slice48 ^ (slice25 | slice48), that is slice25 & ~slice48.
      state.slice48 = state.slice1 ^ state.slice17;
      state.slice69 = state.slice25 | state.slice48;
      state.slice78 = state.slice25 | state.slice48;
      state.slice78 = state.slice48 ^ state.slice78;
      state.slice78 = state.slice33 & ~state.slice78;
      // slice48 ^ (slice48 & ~slice25) is slice48 & slice25; this slice67 feeds both slice86 and
      // slice131.
      state.slice67 = state.slice48 & ~state.slice25;
      state.slice67 = state.slice48 ^ state.slice67;
      state.slice86 = state.slice67 ^ state.slice86;
      state.slice131 = state.slice67 ^ state.slice131;
      // slice85, still slice17 & ~slice25 from the top, gains slice48.
      state.slice85 = state.slice48 ^ state.slice85;
      state.slice78 = state.slice85 ^ state.slice78;
      state.slice78 = state.slice9 | state.slice78;
      state.slice78 = state.slice131 ^ state.slice78;
      state.slice78 = state.slice63 | state.slice78;
      state.slice131 = state.slice33 & state.slice85;
      state.slice85 = state.slice85 & ~state.slice33;
      state.slice48 = state.slice25 | state.slice48;
      state.slice48 = state.slice1 ^ state.slice48;
      state.slice67 = state.slice1 & ~state.slice17;
      state.slice67 = state.slice67 ^ state.slice25;
      state.slice85 = state.slice67 ^ state.slice85;
      state.slice103 = state.slice25 | state.slice1;
      state.slice103 = state.slice33 & ~state.slice103;
      state.slice103 = state.slice48 ^ state.slice103;
      state.slice103 = state.slice103 & ~state.slice9;
      state.slice48 = state.slice1 | state.slice17;
      state.slice13 = state.slice33 & state.slice48;
      state.slice13 = state.slice67 ^ state.slice13;
      state.slice103 = state.slice13 ^ state.slice103;
      state.slice48 = state.slice48 & ~state.slice17;
      state.slice131 = state.slice48 ^ state.slice131;
      state.slice131 = state.slice9 | state.slice131;
      state.slice131 = state.slice86 ^ state.slice131;
      state.slice131 = state.slice63 & state.slice131;
      // slice60 takes the entry words of slice65 and slice97 with slice1 and then gates the terms
      // that update slice3, slice23 and slice5.
      state.slice65 = state.slice1 | state.slice65;
      state.slice65 = state.slice97 ^ state.slice65;
      state.slice60 = state.slice65 ^ state.slice60;
      state.slice65 = state.slice38 | state.slice60;
      state.slice128 = state.slice60 & ~state.slice128;
      state.slice128 = state.slice75 ^ state.slice128;
      state.slice71 = state.slice60 & state.slice71;
      state.slice71 = state.slice108 ^ state.slice71;
      state.slice71 = state.slice71 | state.slice52;
      // Lane cases of slice60 and slice22: slice108 is slice60 & ~slice22, slice75 and slice163
      // are the OR, slice59 and slice92 are both, slice126 is slice22 & ~slice60, and slice160 at
      // the end is the XOR. With slice60 = 1100 and slice22 = 1010 they are 0100, 1110, 1000, 0010
      // and 0110.
      state.slice108 = state.slice60 & ~state.slice22;
      state.slice75 = state.slice22 | state.slice108;
      state.slice94 = state.slice60 & ~state.slice94;
      state.slice94 = state.slice134 ^ state.slice94;
      state.slice115 = state.slice60 & ~state.slice115;
      state.slice115 = state.slice163 ^ state.slice115;
      state.slice115 = state.slice52 | state.slice115;
      state.slice163 = state.slice22 | state.slice60;
      state.slice92 = state.slice60 & state.slice92;
      state.slice92 = state.slice125 ^ state.slice92;
      state.slice71 = state.slice92 ^ state.slice71;
      // slice3 gets its only update here; the earlier steps used its entry word.
      state.slice3 = state.slice71 ^ state.slice3;
      state.slice59 = state.slice60 & ~state.slice59;
      state.slice59 = state.slice126 ^ state.slice59;
      state.slice115 = state.slice59 ^ state.slice115;
      // slice115 ends XORed with slice17 and is later paired with slice134 and slice89.
      state.slice115 = state.slice115 ^ state.slice17;
      state.slice59 = state.slice60 & state.slice22;
      state.slice126 = state.slice22 & ~state.slice60;
      state.slice71 = state.slice38 & ~state.slice126;
      state.slice92 = state.slice22 & ~state.slice126;
      state.slice72 = state.slice60 & state.slice72;
      state.slice72 = state.slice123 ^ state.slice72;
      state.slice72 = state.slice52 | state.slice72;
      state.slice72 = state.slice94 ^ state.slice72;
      // slice23 and, a few steps on, slice5 get their only updates from these chains.
      state.slice23 = state.slice72 ^ state.slice23;
      state.slice160 = state.slice60 & state.slice160;
      state.slice160 = state.slice114 ^ state.slice160;
      state.slice160 = state.slice160 & ~state.slice52;
      state.slice160 = state.slice128 ^ state.slice160;
      state.slice5 = state.slice160 ^ state.slice5;
      state.slice160 = state.slice60 ^ state.slice22;
      // slice127's entry word, widened by slice1, updates slice10, and slice127 is then reused.
      state.slice127 = state.slice1 | state.slice127;
      state.slice127 = state.slice80 ^ state.slice127;
      state.slice10 = state.slice127 ^ state.slice10;
      state.slice127 = state.slice1 & ~state.slice25;
      state.slice127 = state.slice17 ^ state.slice127;
      state.slice73 = state.slice127 ^ state.slice73;
      // (slice25 | slice1) ^ slice1 is slice25 & ~slice1.
      state.slice127 = state.slice25 | state.slice1;
      state.slice127 = state.slice1 ^ state.slice127;
      state.slice80 = state.slice33 & ~state.slice127;
      state.slice80 = state.slice69 ^ state.slice80;
      state.slice80 = state.slice9 | state.slice80;
      // slice8 is updated once from the entry words of slice137 and slice152, then gates several
      // fields built in the slice24 block.
      state.slice137 = state.slice1 | state.slice137;
      state.slice137 = state.slice152 ^ state.slice137;
      state.slice8 = state.slice137 ^ state.slice8;
      state.slice151 = state.slice8 & state.slice151;
      state.slice151 = state.slice116 ^ state.slice151;
      state.slice151 = state.slice62 & state.slice151;
      state.slice157 = state.slice8 & state.slice157;
      state.slice157 = state.slice79 ^ state.slice157;
      state.slice157 = state.slice157 | state.slice62;
      state.slice76 = state.slice8 & state.slice76;
      state.slice76 = state.slice139 ^ state.slice76;
      state.slice76 = state.slice62 | state.slice76;
      state.slice120 = state.slice8 & state.slice120;
      state.slice120 = state.slice91 ^ state.slice120;
      state.slice120 = state.slice120 & ~state.slice62;
      state.slice161 = state.slice8 & state.slice161;
      state.slice161 = state.slice113 ^ state.slice161;
      state.slice76 = state.slice161 ^ state.slice76;
      // slice41, slice27, slice31 and slice84 each get their only update in this run from the
      // slice8-gated terms.
      state.slice41 = state.slice76 ^ state.slice41;
      state.slice164 = state.slice8 & ~state.slice164;
      state.slice164 = state.slice142 ^ state.slice164;
      state.slice157 = state.slice164 ^ state.slice157;
      state.slice27 = state.slice157 ^ state.slice27;
      // slice5 ^ (slice5 & ~slice27) is slice5 & slice27.
      state.slice157 = state.slice5 & ~state.slice27;
      state.slice157 = state.slice5 ^ state.slice157;
      state.slice142 = state.slice27 | state.slice5;
      state.slice76 = state.slice5 ^ state.slice27;
      state.slice161 = state.slice5 & ~state.slice27;
      state.slice151 = state.slice164 ^ state.slice151;
      state.slice31 = state.slice151 ^ state.slice31;
      state.slice110 = state.slice8 & state.slice110;
      state.slice110 = state.slice150 ^ state.slice110;
      state.slice120 = state.slice110 ^ state.slice120;
      state.slice84 = state.slice120 ^ state.slice84;
      state.slice120 = state.slice5 | state.slice84;
      state.slice110 = state.slice5 & ~state.slice84;
      // slice64's entry word, cleared in slice1's lanes and mixed with slice145, updates slice58.
      state.slice64 = state.slice64 & ~state.slice1;
      state.slice64 = state.slice145 ^ state.slice64;
      state.slice58 = state.slice64 ^ state.slice58;
      state.slice64 = state.slice42 & state.slice58;
      // Lane cases of slice58 and slice34: slice145 is the XOR, slice151 is slice34 & ~slice58,
      // slice164 and slice113 are the OR, slice91 is slice58 & ~slice34, and slice139 = slice58 &
      // ~slice91 is both.
      state.slice145 = state.slice34 ^ state.slice58;
      state.slice150 = state.slice42 & state.slice145;
      state.slice151 = state.slice34 & ~state.slice58;
      state.slice164 = state.slice58 | state.slice151;
      state.slice113 = state.slice34 | state.slice58;
      state.slice91 = state.slice58 & ~state.slice34;
      state.slice139 = state.slice58 & ~state.slice91;
      state.slice79 = state.slice50 & ~state.slice91;
      // slice116 is slice1 & ~slice25; through slice137 and slice133 it updates slice40.
      state.slice116 = state.slice1 & ~state.slice25;
      state.slice137 = state.slice116 & ~state.slice33;
      state.slice137 = state.slice9 | state.slice137;
      state.slice137 = state.slice85 ^ state.slice137;
      state.slice133 = state.slice137 ^ state.slice133;
      state.slice40 = state.slice133 ^ state.slice40;
      // slice40 gates slice140, slice89, slice95 and slice93, which give slice15, slice37 and
      // slice19 their second XOR updates.
      state.slice140 = state.slice40 & ~state.slice140;
      state.slice140 = state.slice136 ^ state.slice140;
      state.slice15 = state.slice140 ^ state.slice15;
      state.slice140 = state.slice15 & ~state.slice23;
      state.slice136 = state.slice31 | state.slice15;
      state.slice133 = state.slice15 & state.slice23;
      state.slice89 = state.slice40 & ~state.slice89;
      state.slice89 = state.slice158 ^ state.slice89;
      state.slice89 = state.slice89 ^ state.slice1;
      state.slice158 = state.slice89 & state.slice115;
      state.slice95 = state.slice40 & ~state.slice95;
      state.slice95 = state.slice107 ^ state.slice95;
      state.slice37 = state.slice95 ^ state.slice37;
      // slice95 and slice107 are reused with the new slice37 as slice37 & ~slice5 and slice5 |
      // slice37.
      state.slice95 = state.slice37 & ~state.slice5;
      state.slice107 = state.slice5 | state.slice37;
      state.slice93 = state.slice40 & state.slice93;
      state.slice93 = state.slice159 ^ state.slice93;
      state.slice19 = state.slice93 ^ state.slice19;
      state.slice93 = state.slice19 & ~state.slice27;
      state.slice159 = state.slice27 | state.slice19;
      // slice131 closes with slice116 and updates slice26, whose only update this is; the steps
      // after it read the new slice26.
      state.slice116 = state.slice33 & state.slice116;
      state.slice116 = state.slice127 ^ state.slice116;
      state.slice116 = state.slice9 | state.slice116;
      state.slice116 = state.slice73 ^ state.slice116;
      state.slice131 = state.slice116 ^ state.slice131;
      state.slice26 = state.slice131 ^ state.slice26;
      // slice113 is still slice34 | slice58 here, used both by this step and by the XOR with
      // slice26.
      state.slice131 = state.slice26 & ~state.slice113;
      state.slice131 = state.slice42 & state.slice131;
      state.slice73 = state.slice26 & ~state.slice58;
      state.slice73 = state.slice42 | state.slice73;
      state.slice113 = state.slice113 ^ state.slice26;
      state.slice131 = state.slice113 ^ state.slice131;
      state.slice127 = state.slice26 & state.slice34;
      state.slice127 = state.slice58 ^ state.slice127;
      state.slice127 = state.slice42 & state.slice127;
      state.slice137 = state.slice26 & ~state.slice91;
      state.slice137 = state.slice151 ^ state.slice137;
      state.slice85 = state.slice42 & state.slice137;
      state.slice85 = state.slice139 ^ state.slice85;
      state.slice152 = state.slice26 & state.slice164;
      state.slice152 = state.slice34 ^ state.slice152;
      state.slice64 = state.slice152 ^ state.slice64;
      state.slice64 = state.slice50 & state.slice64;
      // slice152 and slice69 both start from slice135 | slice26 ORed with slice2, and slice152
      // becomes (slice2 | slice135 | slice26) ^ slice26, that is (slice2 | slice135) & ~slice26.
      state.slice152 = state.slice135 | state.slice26;
      state.slice69 = state.slice2 | state.slice152;
      state.slice152 = state.slice2 | state.slice152;
      state.slice152 = state.slice26 ^ state.slice152;
      state.slice128 = state.slice26 & ~state.slice34;
      state.slice128 = state.slice145 ^ state.slice128;
      state.slice114 = state.slice42 & state.slice128;
      state.slice128 = state.slice128 & ~state.slice42;
      state.slice72 = state.slice26 & ~state.slice139;
      state.slice72 = state.slice58 ^ state.slice72;
      // slice94 = slice26 & slice135 seeds slice123, slice125 and slice134.
      state.slice94 = state.slice26 & state.slice135;
      state.slice123 = state.slice94 & ~state.slice34;
      state.slice123 = state.slice118 ^ state.slice123;
      state.slice123 = state.slice123 & ~state.slice105;
      state.slice125 = state.slice94 & ~state.slice2;
      state.slice134 = state.slice94 ^ state.slice2;
      state.slice134 = state.slice134 | state.slice34;
      state.slice134 = state.slice94 ^ state.slice134;
      state.slice134 = state.slice105 | state.slice134;
      state.slice97 = state.slice26 & ~state.slice91;
      state.slice97 = state.slice91 ^ state.slice97;
      state.slice97 = state.slice97 & ~state.slice42;
      state.slice97 = state.slice137 ^ state.slice97;
      state.slice79 = state.slice97 ^ state.slice79;
      // slice97 is slice135 ^ slice26. slice69 becomes slice97 ^ (slice2 | slice135 | slice26) and
      // is split by slice34 into slice137 and a narrowed slice69.
      state.slice97 = state.slice135 ^ state.slice26;
      state.slice69 = state.slice97 ^ state.slice69;
      state.slice137 = state.slice34 & state.slice69;
      state.slice137 = state.slice105 | state.slice137;
      state.slice69 = state.slice34 & ~state.slice69;
      state.slice86 = state.slice2 | state.slice97;
      state.slice48 = state.slice86 | state.slice34;
      state.slice48 = state.slice152 ^ state.slice48;
      state.slice134 = state.slice48 ^ state.slice134;
      state.slice134 = state.slice10 & state.slice134;
      // slice86 drops slice34's lanes before slice139 is XORed into it further down.
      state.slice86 = state.slice86 & ~state.slice34;
      // slice48 is slice26 & ~slice135, and slice26 & ~slice48 then reduces to slice26 & slice135
      // before slice2 is ORed in.
      state.slice48 = state.slice26 & ~state.slice135;
      state.slice96 = state.slice48 ^ state.slice96;
      state.slice96 = state.slice96 & ~state.slice105;
      state.slice152 = state.slice48 ^ state.slice2;
      state.slice48 = state.slice26 & ~state.slice48;
      state.slice48 = state.slice2 | state.slice48;
      state.slice48 = state.slice94 ^ state.slice48;
      state.slice48 = state.slice34 & ~state.slice48;
      state.slice48 = state.slice97 ^ state.slice48;
      // slice91 ^ (slice26 & slice91) is slice91 & ~slice26.
      state.slice13 = state.slice26 & state.slice91;
      state.slice13 = state.slice91 ^ state.slice13;
      state.slice13 = state.slice42 & ~state.slice13;
      state.slice13 = state.slice113 ^ state.slice13;
      state.slice64 = state.slice13 ^ state.slice64;
      state.slice13 = state.slice26 & ~state.slice34;
      state.slice13 = state.slice58 ^ state.slice13;
      state.slice128 = state.slice13 ^ state.slice128;
      state.slice128 = state.slice50 & ~state.slice128;
      state.slice113 = state.slice42 & ~state.slice13;
      state.slice113 = state.slice72 ^ state.slice113;
      state.slice113 = state.slice50 & state.slice113;
      // slice145 ^ (slice26 & ~slice145) is slice145 | slice26.
      state.slice72 = state.slice26 & ~state.slice145;
      state.slice72 = state.slice145 ^ state.slice72;
      state.slice150 = state.slice72 ^ state.slice150;
      state.slice150 = state.slice50 & ~state.slice150;
      state.slice150 = state.slice85 ^ state.slice150;
      state.slice150 = state.slice4 | state.slice150;
      state.slice72 = state.slice42 & ~state.slice72;
      state.slice85 = state.slice26 & ~state.slice151;
      state.slice85 = state.slice145 ^ state.slice85;
      state.slice85 = state.slice42 | state.slice85;
      state.slice85 = state.slice13 ^ state.slice85;
      state.slice113 = state.slice85 ^ state.slice113;
      state.slice150 = state.slice113 ^ state.slice150;
      // This second update of slice7 is read only by the next step, which narrows slice136, that
      // is slice31 | slice15.
      state.slice7 = state.slice150 ^ state.slice7;
      state.slice136 = state.slice7 & state.slice136;
      // slice150 and slice145 are reused; slice139 becomes slice150 ^ (slice42 & ~slice150), that
      // is slice150 | slice42.
      state.slice150 = state.slice26 & ~state.slice34;
      state.slice150 = state.slice139 ^ state.slice150;
      state.slice139 = state.slice42 & ~state.slice150;
      state.slice139 = state.slice150 ^ state.slice139;
      state.slice150 = state.slice26 & state.slice58;
      state.slice150 = state.slice145 ^ state.slice150;
      state.slice145 = state.slice42 & state.slice150;
      state.slice145 = state.slice34 ^ state.slice145;
      state.slice145 = state.slice50 & state.slice145;
      state.slice145 = state.slice127 ^ state.slice145;
      state.slice145 = state.slice4 | state.slice145;
      state.slice73 = state.slice150 ^ state.slice73;
      state.slice128 = state.slice73 ^ state.slice128;
      state.slice145 = state.slice128 ^ state.slice145;
      // slice21 gets its only update here; the steps after it spell out terms of slice21, slice37
      // and slice5 gated by slice84.
      state.slice21 = state.slice145 ^ state.slice21;
      // slice145 is slice37 & ~slice21, so slice128 = slice37 & ~slice145 is slice37 & slice21.
      state.slice145 = state.slice37 & ~state.slice21;
      state.slice128 = state.slice37 & ~state.slice145;
      state.slice107 = state.slice145 ^ state.slice107;
      state.slice107 = state.slice107 & ~state.slice84;
      state.slice107 = state.slice21 ^ state.slice107;
      state.slice73 = state.slice5 | state.slice145;
      state.slice73 = state.slice37 ^ state.slice73;
      state.slice73 = state.slice84 | state.slice73;
      state.slice150 = state.slice5 | state.slice145;
      state.slice127 = state.slice145 & ~state.slice5;
      // slice113 is slice21 & ~slice37, and slice85 and slice13 both start as slice5 | slice113.
      state.slice113 = state.slice21 & ~state.slice37;
      state.slice85 = state.slice5 | state.slice113;
      state.slice13 = state.slice5 | state.slice113;
      state.slice13 = state.slice128 ^ state.slice13;
      state.slice128 = state.slice37 | state.slice113;
      state.slice85 = state.slice128 ^ state.slice85;
      state.slice85 = state.slice84 | state.slice85;
      state.slice128 = state.slice128 & ~state.slice5;
      state.slice128 = state.slice21 ^ state.slice128;
      state.slice85 = state.slice128 ^ state.slice85;
      state.slice113 = state.slice113 & ~state.slice5;
      state.slice113 = state.slice145 ^ state.slice113;
      state.slice110 = state.slice113 ^ state.slice110;
      state.slice113 = state.slice37 | state.slice21;
      state.slice95 = state.slice113 ^ state.slice95;
      state.slice113 = state.slice84 & ~state.slice95;
      state.slice113 = state.slice21 ^ state.slice113;
      state.slice73 = state.slice95 ^ state.slice73;
      // slice95 is slice21 ^ slice5; slice145 and slice95 each OR it with slice84 and then XOR a
      // different term.
      state.slice95 = state.slice21 ^ state.slice5;
      state.slice145 = state.slice95 | state.slice84;
      state.slice145 = state.slice127 ^ state.slice145;
      state.slice95 = state.slice95 | state.slice84;
      state.slice95 = state.slice13 ^ state.slice95;
      state.slice13 = state.slice21 ^ state.slice37;
      state.slice150 = state.slice13 ^ state.slice150;
      state.slice120 = state.slice150 ^ state.slice120;
      state.slice150 = state.slice26 & state.slice164;
      state.slice72 = state.slice150 ^ state.slice72;
      state.slice72 = state.slice50 & state.slice72;
      state.slice72 = state.slice131 ^ state.slice72;
      state.slice72 = state.slice72 & ~state.slice4;
      state.slice72 = state.slice79 ^ state.slice72;
      // This is slice57's second update. With the new slice57 = 1100 and slice41 = 1010, slice72
      // and slice79 are 0100 and slice131, slice150 and slice128 are 1000, while slice13 is
      // slice57 & slice3 and slice127 is slice3 & (slice41 ^ slice57).
      state.slice57 = state.slice72 ^ state.slice57;
      state.slice72 = state.slice57 & ~state.slice41;
      state.slice79 = state.slice57 & ~state.slice41;
      state.slice131 = state.slice57 & state.slice41;
      state.slice150 = state.slice57 & state.slice41;
      state.slice13 = state.slice57 & state.slice3;
      state.slice127 = state.slice41 ^ state.slice57;
      state.slice127 = state.slice3 & state.slice127;
      state.slice128 = state.slice57 & state.slice41;
      // slice164, still the OR of slice58 and slice34, gates slice26 and leads through slice114 to
      // slice47.
      state.slice164 = state.slice26 & state.slice164;
      state.slice164 = state.slice151 ^ state.slice164;
      state.slice114 = state.slice164 ^ state.slice114;
      state.slice114 = state.slice50 & ~state.slice114;
      state.slice114 = state.slice139 ^ state.slice114;
      state.slice114 = state.slice114 & ~state.slice4;
      state.slice114 = state.slice64 ^ state.slice114;
      state.slice47 = state.slice114 ^ state.slice47;
      // slice114 is slice135 & ~slice26, so slice64 = slice114 | slice26 is slice135 | slice26.
      state.slice114 = state.slice135 & ~state.slice26;
      state.slice64 = state.slice114 | state.slice26;
      // slice139 becomes slice135 ^ ((slice135 | slice26) & ~slice2). It closes slice86, slice137
      // and slice134, and slice134 with slice25 is then paired with slice115.
      state.slice139 = state.slice64 & ~state.slice2;
      state.slice139 = state.slice135 ^ state.slice139;
      state.slice86 = state.slice139 ^ state.slice86;
      state.slice137 = state.slice86 ^ state.slice137;
      state.slice134 = state.slice137 ^ state.slice134;
      state.slice134 = state.slice134 ^ state.slice25;
      // slice137 and slice164 both get slice115 | slice134, and slice86 and slice151 both get
      // slice134 & ~slice115.
      state.slice137 = state.slice115 | state.slice134;
      state.slice86 = state.slice134 & ~state.slice115;
      state.slice164 = state.slice115 | state.slice134;
      state.slice151 = state.slice134 & ~state.slice115;
      state.slice69 = state.slice139 ^ state.slice69;
      // slice64, that is slice135 | slice26 with the lanes of slice2 and slice34 cleared, is XORed
      // with slice125, still slice26 & slice135 & ~slice2, and masked by slice10.
      state.slice64 = state.slice64 & ~state.slice2;
      state.slice64 = state.slice64 & ~state.slice34;
      state.slice64 = state.slice125 ^ state.slice64;
      state.slice64 = state.slice10 & ~state.slice64;
      // slice141 still holds slice135 & ~slice2 and now gains slice114, slice34, slice2 and
      // slice105.
      state.slice141 = state.slice114 ^ state.slice141;
      state.slice141 = state.slice141 | state.slice34;
      state.slice141 = state.slice2 ^ state.slice141;
      state.slice141 = state.slice105 | state.slice141;
      // slice125 = slice135 ^ (slice2 | slice114) is split by slice34 into one term for slice91
      // and another for slice141.
      state.slice125 = state.slice2 | state.slice114;
      state.slice125 = state.slice135 ^ state.slice125;
      state.slice91 = state.slice34 & state.slice125;
      state.slice91 = state.slice152 ^ state.slice91;
      state.slice91 = state.slice91 & ~state.slice105;
      state.slice91 = state.slice48 ^ state.slice91;
      state.slice125 = state.slice125 & ~state.slice34;
      state.slice125 = state.slice97 ^ state.slice125;
      state.slice141 = state.slice125 ^ state.slice141;
      // slice114 ^ (slice114 & ~slice2) is slice114 & slice2, so slice125 ends as slice118 ^
      // (slice34 & slice114 & slice2).
      state.slice125 = state.slice114 & ~state.slice2;
      state.slice125 = state.slice114 ^ state.slice125;
      state.slice125 = state.slice34 & state.slice125;
      state.slice125 = state.slice118 ^ state.slice125;
      state.slice123 = state.slice125 ^ state.slice123;
      // slice123 is masked by slice10 and closed with slice91 before the last XOR update, into
      // slice39.
      state.slice123 = state.slice10 & ~state.slice123;
      state.slice123 = state.slice91 ^ state.slice123;
      state.slice39 = state.slice123 ^ state.slice39;
      // slice123 and slice125 get the same word, as do slice118 and slice48 below. No later step
      // changes them, so each holds that value when transform returns.
      state.slice123 = state.slice39 & ~state.slice31;
      // Final lane cases of slice39 and slice31: with slice39 = 1100 and slice31 = 1010, slice91
      // is 0110, slice123 and slice125 are 0100, and slice118 and slice48 are 1000.
      state.slice91 = state.slice31 ^ state.slice39;
      state.slice125 = state.slice39 & ~state.slice31;
      state.slice118 = state.slice39 & state.slice31;
      state.slice48 = state.slice39 & state.slice31;
      // slice67 becomes slice97 ^ (slice2 | slice114), with slice97 = slice135 ^ slice26 and
      // slice114 = slice135 & ~slice26; this is the last step, so slice67 keeps that value.
      state.slice67 = state.slice2 | state.slice114;
      state.slice67 = state.slice97 ^ state.slice67;
   }

}
