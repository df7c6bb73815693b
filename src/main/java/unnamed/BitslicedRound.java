/*
 * Advances a CipherState by one round of a fixed boolean circuit: BitslicedRound keeps a reference
 * to a state object, and transform rewrites that object's numbered slice fields in place through a
 * long straight-line run of AND, OR, XOR and AND-NOT steps. Only bitwise operators appear, so
 * every bit position of the slice words is computed independently and one call applies the same
 * circuit to all bit lanes at once. Many fields serve both as persistent state, into which results
 * are XORed with the pattern x = y ^ x, and as temporaries that are overwritten and read again
 * later. The result therefore depends strictly on statement order. The state must be supplied at
 * construction, and transform reports its work only through the mutated fields.
 */
package unnamed;

/**
 * Implements the round function using a bit-sliced method.
 *
 */
final class BitslicedRound implements RoundTransform {

    /**
     * The state is held by reference, and transform reads and overwrites its slice fields
     * directly, so the changes persist between calls and are visible through every other reference
     * to the same CipherState.
     */
    private CipherState ctx;

    /**
     * Construct a BitslicedRound object.
     *
     * @param ctx cipher state reference
     */
    BitslicedRound(CipherState ctx) {
        // No null check is made; a null state surfaces only as a NullPointerException at the first
        // field access inside transform.
        this.ctx = ctx;
    }

    /**
     * The round function. Updates the bit-sliced words of the shared cipher
     * state in place; the buffers are neither read nor written here.
     *
     * @param input input data block
     * @param output output data block
     */
    @Override
    public final void transform(byte[] input, byte[] output) {
        // After these two XORs slice160 holds its entry value ^ slice120 ^ slice25. They must run
        // before slice160 and slice120 are reused as temporaries a few steps later, when both lose
        // their entry values.
        ctx.slice160 = ctx.slice120^ctx.slice160;
        ctx.slice160 =ctx.slice25^ctx.slice160;
        // slice148 absorbs the combined slice160 here, before slice160 is replaced by slice150 ^
        // slice39 below; moving this step later would fold a different value into slice148.
        ctx.slice148 =ctx.slice160^ctx.slice148;
        // The AND with slice25 and the XOR with slice150 read the entry value of slice150, so they
        // have to stay ahead of the reassignment of slice150 that follows.
        ctx.slice121 =ctx.slice25&ctx.slice121;
        ctx.slice121 =ctx.slice150^ctx.slice121;
        // From here on slice150 no longer holds its entry value. It becomes slice1 XOR slice55 and
        // serves as an intermediate for the next chain.
        ctx.slice150 =ctx.slice1^ctx.slice55;
        ctx.slice160 =ctx.slice150^ctx.slice39;
        // OR followed by XOR with slice150 leaves slice39 AND NOT slice150. With slice39=1 and
        // slice150=0 the OR gives 1 and XOR with 0 keeps 1; with both 1 the OR gives 1 and XOR
        // with 1 gives 0; with slice39=0 the result is always 0.
        ctx.slice120 =ctx.slice39|ctx.slice150;
        ctx.slice120 =ctx.slice150^ctx.slice120;
        // slice73 takes in the masked word, and this updated slice73 is read once more at the end
        // of the slice120 chain below, before slice73 is reset as a temporary.
        ctx.slice73 =ctx.slice120^ctx.slice73;
        // slice120 was consumed by the XOR into slice73, so the same OR is computed again to start
        // a new chain. The "a & ~b" form keeps bits of a only in lanes where b is 0.
        ctx.slice120 =ctx.slice39|ctx.slice150;
        ctx.slice120 =ctx.slice120&~ctx.slice63;
        ctx.slice120 =ctx.slice155^ctx.slice120;
        ctx.slice145 =ctx.slice120^ctx.slice145;
        ctx.slice120 =ctx.slice1&~ctx.slice39;
        ctx.slice120 =ctx.slice55^ctx.slice120;
        ctx.slice120 =ctx.slice63|ctx.slice120;
        ctx.slice120 =ctx.slice138^ctx.slice120;
        ctx.slice120 =ctx.slice47|ctx.slice120;
        // The chain closes by XORing the updated slice73. slice120 then stays untouched until it
        // is folded into slice138 on the way to updating slice60.
        ctx.slice120 =ctx.slice73^ctx.slice120;
        // slice73 restarts as a temporary. slice63 & ~slice73 keeps slice63 only in lanes where
        // the running value is 0, and the result is then XORed with the slice121 built above.
        ctx.slice73 =ctx.slice1^ctx.slice17;
        ctx.slice73 =ctx.slice73&ctx.slice25;
        ctx.slice73 =ctx.slice147^ctx.slice73;
        ctx.slice73 =ctx.slice63&~ctx.slice73;
        ctx.slice73 =ctx.slice121^ctx.slice73;
        // The value spreads twice: slice99 absorbs it, and the updated slice99 is XORed into
        // slice26, so slice26 gains both the previous slice99 content and the new term.
        ctx.slice99 =ctx.slice73^ctx.slice99;
        ctx.slice26 =ctx.slice99^ctx.slice26;
        // slice99 and slice73 are reused for slice26 AND NOT slice42 and slice42 OR slice26, built
        // from the just-updated slice26. Both are kept untouched until the block driven by slice4
        // XORs further terms into them.
        ctx.slice99 =ctx.slice26&~ctx.slice42;
        ctx.slice73 =ctx.slice42|ctx.slice26;
        // slice147 captures slice55 AND slice1 while slice55 still holds its entry value; slice55
        // is rewritten much later, after slice22 changes.
        ctx.slice147 =ctx.slice55&ctx.slice1;
        ctx.slice138 =ctx.slice147&ctx.slice63;
        ctx.slice138 =ctx.slice141^ctx.slice138;
        ctx.slice138 =ctx.slice138&~ctx.slice47;
        // slice135 and slice70 both use the x = y ^ x pattern, so their entry values are mixed in
        // before slice135 is reset as a temporary.
        ctx.slice135 =ctx.slice147^ctx.slice135;
        ctx.slice70 =ctx.slice135^ctx.slice70;
        ctx.slice70 =ctx.slice47|ctx.slice70;
        ctx.slice135 =ctx.slice147&~ctx.slice39;
        ctx.slice135 =ctx.slice150^ctx.slice135;
        ctx.slice135 =ctx.slice63|ctx.slice135;
        ctx.slice135 =ctx.slice160^ctx.slice135;
        ctx.slice85 =ctx.slice135^ctx.slice85;
        ctx.slice85 =ctx.slice85|ctx.slice31;
        ctx.slice85 =ctx.slice72^ctx.slice85;
        ctx.slice58 =ctx.slice85^ctx.slice58;
        // slice85 and slice72 depend on the freshly updated slice58, so they must follow the XOR
        // into slice58. Each keeps its value until the slice4-driven block XORs more terms into
        // it.
        ctx.slice85 =ctx.slice42&~ctx.slice58;
        ctx.slice72 =ctx.slice26&~ctx.slice58;
        ctx.slice135 =ctx.slice39|ctx.slice147;
        ctx.slice135 =ctx.slice91^ctx.slice135;
        // (slice147 & ~slice39) ^ slice147 reduces to slice147 AND slice39. For slice147=1 and
        // slice39=0 the AND-NOT gives 1 and the XOR cancels it to 0; for slice147=1 and slice39=1
        // it gives 0 and the XOR leaves 1; slice147=0 gives 0.
        ctx.slice91 =ctx.slice147&~ctx.slice39;
        ctx.slice91 =ctx.slice147^ctx.slice91;
        ctx.slice150 =ctx.slice91&~ctx.slice63;
        ctx.slice150 =ctx.slice89^ctx.slice150;
        ctx.slice138 =ctx.slice150^ctx.slice138;
        ctx.slice138 =ctx.slice138|ctx.slice31;
        ctx.slice138 =ctx.slice120^ctx.slice138;
        // slice60 absorbs the chain built from the earlier slice120 value. The block that follows
        // combines the new slice60 with slice6, slice14 and slice38 into many temporaries.
        ctx.slice60 =ctx.slice138^ctx.slice60;
        ctx.slice138 =ctx.slice6&ctx.slice60;
        ctx.slice120 =ctx.slice6&~ctx.slice60;
        ctx.slice120 =ctx.slice120&ctx.slice14;
        ctx.slice120 =ctx.slice60^ctx.slice120;
        ctx.slice111 =ctx.slice60^ctx.slice111;
        ctx.slice150 =ctx.slice60&~ctx.slice38;
        // slice89 and slice150 are given the same product, slice6 AND slice150. slice89 keeps it
        // until it is ORed with the updated slice30, while slice150 is XORed with slice60 right
        // away and continues as a separate chain.
        ctx.slice89 =ctx.slice6&ctx.slice150;
        ctx.slice150 =ctx.slice6&ctx.slice150;
        ctx.slice150 =ctx.slice60^ctx.slice150;
        ctx.slice161 =ctx.slice150^ctx.slice161;
        ctx.slice150 =ctx.slice150&~ctx.slice14;
        ctx.slice150 =ctx.slice60^ctx.slice150;
        ctx.slice141 =ctx.slice38&~ctx.slice60;
        // (slice6 & x) ^ x equals x AND NOT slice6. With x = slice38 AND NOT slice60 = 1 and
        // slice6 = 1 the AND gives 1 and the XOR gives 0; with slice6 = 0 the result stays 1.
        ctx.slice155 =ctx.slice6&ctx.slice141;
        ctx.slice155 =ctx.slice141^ctx.slice155;
        ctx.slice155 =ctx.slice155&~ctx.slice14;
        ctx.slice141 =ctx.slice6&ctx.slice141;
        ctx.slice141 =ctx.slice14&~ctx.slice141;
        ctx.slice141 =ctx.slice111^ctx.slice141;
        ctx.slice111 =ctx.slice38|ctx.slice60;
        ctx.slice106 =ctx.slice6&~ctx.slice111;
        ctx.slice138 =ctx.slice111^ctx.slice138;
        ctx.slice138 =ctx.slice14&~ctx.slice138;
        // (slice38 | slice60) & ~slice60 reduces to slice38 AND NOT slice60. For example,
        // slice38=1 and slice60=1 give an OR of 1, which the mask clears to 0.
        ctx.slice132 =ctx.slice111&~ctx.slice60;
        ctx.slice132 =ctx.slice6&~ctx.slice132;
        ctx.slice132 =ctx.slice111^ctx.slice132;
        ctx.slice111 =ctx.slice38&ctx.slice60;
        ctx.slice97 =ctx.slice111^ctx.slice6;
        ctx.slice97 =ctx.slice14|ctx.slice97;
        // slice60 & ~(slice38 & slice60) is slice60 AND NOT slice38. It feeds both slice110 and
        // slice108, and slice108 is recomputed from it before the earlier slice97 absorbs it.
        ctx.slice108 =ctx.slice60&~ctx.slice111;
        ctx.slice110 =ctx.slice6&~ctx.slice108;
        ctx.slice66 =ctx.slice110&ctx.slice14;
        ctx.slice110 =ctx.slice14|ctx.slice110;
        ctx.slice110 =ctx.slice159^ctx.slice110;
        ctx.slice108 =ctx.slice6&~ctx.slice108;
        ctx.slice108 =ctx.slice111^ctx.slice108;
        ctx.slice97 =ctx.slice108^ctx.slice97;
        ctx.slice92 =ctx.slice111^ctx.slice92;
        ctx.slice92 =ctx.slice14&ctx.slice92;
        ctx.slice92 =ctx.slice159^ctx.slice92;
        // slice159's entry value is read by the slice110 and slice92 chains just above before it
        // is reused here as slice38 XOR slice60. It later gains slice6 and is XORed into slice66.
        ctx.slice159 =ctx.slice38^ctx.slice60;
        ctx.slice136 =ctx.slice6&~ctx.slice159;
        ctx.slice136 =ctx.slice111^ctx.slice136;
        ctx.slice138 =ctx.slice136^ctx.slice138;
        ctx.slice159 =ctx.slice159^ctx.slice6;
        ctx.slice66 =ctx.slice159^ctx.slice66;
        ctx.slice157 =ctx.slice91^ctx.slice157;
        ctx.slice157 =ctx.slice47|ctx.slice157;
        ctx.slice157 =ctx.slice109^ctx.slice157;
        ctx.slice157 =ctx.slice157&~ctx.slice31;
        ctx.slice157 =ctx.slice145^ctx.slice157;
        // slice10 is updated here, and that updated value is what the slice2 and slice34 blocks
        // further down read.
        ctx.slice10 =ctx.slice157^ctx.slice10;
        // slice147 currently holds slice55 AND slice1, so slice55 & ~slice147 is slice55 AND NOT
        // slice1. The entry value of slice154 is XORed in before slice154 is overwritten on the
        // next line.
        ctx.slice147 =ctx.slice55&~ctx.slice147;
        ctx.slice147 =ctx.slice39|ctx.slice147;
        ctx.slice147 =ctx.slice154^ctx.slice147;
        ctx.slice154 =ctx.slice63&~ctx.slice147;
        ctx.slice154 =ctx.slice160^ctx.slice154;
        ctx.slice64 =ctx.slice154^ctx.slice64;
        ctx.slice147 =ctx.slice147&~ctx.slice63;
        ctx.slice147 =ctx.slice135^ctx.slice147;
        ctx.slice70 =ctx.slice147^ctx.slice70;
        ctx.slice70 =ctx.slice70&~ctx.slice31;
        ctx.slice70 =ctx.slice64^ctx.slice70;
        ctx.slice8 =ctx.slice70^ctx.slice8;
        // The updated slice8 and slice32 feed several fields with the same few combinations.
        // slice64, slice154 and slice157 each hold slice8 AND slice32, while slice70 and slice145
        // hold slice8 AND NOT slice32. Each copy is then developed along its own chain.
        ctx.slice70 =ctx.slice8&~ctx.slice32;
        ctx.slice64 =ctx.slice8&ctx.slice32;
        ctx.slice147 =ctx.slice64&~ctx.slice24;
        ctx.slice135 =ctx.slice64&~ctx.slice24;
        ctx.slice154 =ctx.slice8&ctx.slice32;
        // (slice8 & ~slice32) ^ slice32 equals slice8 OR slice32. slice8=1, slice32=0 gives 1 ^ 0
        // = 1; slice8=0, slice32=1 gives 0 ^ 1 = 1; both set gives 0 ^ 1 = 1.
        ctx.slice160 =ctx.slice8&~ctx.slice32;
        ctx.slice160 =ctx.slice32^ctx.slice160;
        ctx.slice157 =ctx.slice8&ctx.slice32;
        ctx.slice145 =ctx.slice8&~ctx.slice32;
        // slice109 = slice9 AND NOT slice1 is read twice: here into slice126 and later into
        // slice67. It is overwritten only after that second read.
        ctx.slice109 =ctx.slice9&~ctx.slice1;
        ctx.slice126 =ctx.slice109^ctx.slice126;
        ctx.slice126 =ctx.slice126&~ctx.slice63;
        ctx.slice126 =ctx.slice121^ctx.slice126;
        ctx.slice151 =ctx.slice126^ctx.slice151;
        ctx.slice30 =ctx.slice151^ctx.slice30;
        // With slice30 updated, the temporaries from the slice6/slice60 block (slice89, slice132,
        // slice155) are each ORed with slice30 and XORed with a partner from that same block.
        ctx.slice89 =ctx.slice30|ctx.slice89;
        ctx.slice89 =ctx.slice120^ctx.slice89;
        ctx.slice132 =ctx.slice30|ctx.slice132;
        ctx.slice132 =ctx.slice108^ctx.slice132;
        ctx.slice155 =ctx.slice30|ctx.slice155;
        ctx.slice155 =ctx.slice97^ctx.slice155;
        ctx.slice143 =ctx.slice30^ctx.slice143;
        // slice97 = slice0 OR slice30, and masking with NOT slice30 gives slice108 = slice0 AND
        // NOT slice30. For slice0=1, slice30=1 the OR is 1 and the mask clears it; for slice0=1,
        // slice30=0 it stays 1.
        ctx.slice97 =ctx.slice0|ctx.slice30;
        ctx.slice108 =ctx.slice97&~ctx.slice30;
        ctx.slice120 =ctx.slice54&~ctx.slice108;
        ctx.slice120 =ctx.slice0^ctx.slice120;
        ctx.slice151 =ctx.slice54&~ctx.slice97;
        ctx.slice151 =ctx.slice97^ctx.slice151;
        ctx.slice126 =ctx.slice54&~ctx.slice97;
        // slice121 becomes slice0 AND slice30. The same product masked by slice54 goes into
        // slice91, slice159 and slice136, and each then takes a different XOR.
        ctx.slice121 =ctx.slice0&ctx.slice30;
        ctx.slice91 =ctx.slice54&ctx.slice121;
        ctx.slice91 =ctx.slice0^ctx.slice91;
        ctx.slice159 =ctx.slice54&ctx.slice121;
        ctx.slice136 =ctx.slice54&ctx.slice121;
        ctx.slice136 =ctx.slice30^ctx.slice136;
        // slice81 = slice0 AND NOT slice30. slice119, slice87, slice96, slice163 and finally
        // slice81 itself all start from slice54 AND that value before diverging.
        ctx.slice81 =ctx.slice0&~ctx.slice30;
        ctx.slice126 =ctx.slice81^ctx.slice126;
        ctx.slice119 =ctx.slice54&ctx.slice81;
        ctx.slice77 =ctx.slice81^ctx.slice54;
        ctx.slice87 =ctx.slice54&ctx.slice81;
        ctx.slice87 =ctx.slice30^ctx.slice87;
        ctx.slice96 =ctx.slice54&ctx.slice81;
        ctx.slice163 =ctx.slice54&ctx.slice81;
        ctx.slice163 =ctx.slice121^ctx.slice163;
        ctx.slice81 =ctx.slice54&ctx.slice81;
        // slice111 still holds slice38 AND slice60; it is cleared where slice30 is set and
        // combined with slice106, which still holds slice6 AND NOT (slice38 OR slice60).
        ctx.slice111 =ctx.slice111&~ctx.slice30;
        ctx.slice111 =ctx.slice106^ctx.slice111;
        ctx.slice106 =ctx.slice54&ctx.slice30;
        ctx.slice106 =ctx.slice121^ctx.slice106;
        ctx.slice164 =ctx.slice30&~ctx.slice0;
        ctx.slice119 =ctx.slice164^ctx.slice119;
        ctx.slice164 =ctx.slice54&ctx.slice164;
        ctx.slice138 =ctx.slice30|ctx.slice138;
        ctx.slice138 =ctx.slice141^ctx.slice138;
        ctx.slice141 =ctx.slice54&ctx.slice30;
        ctx.slice141 =ctx.slice0^ctx.slice141;
        // slice161 and slice110 finish by XORing slice92 and slice66 as built in the
        // slice6/slice60 block. This is why slice92 and slice66 are reassigned only after these
        // two reads.
        ctx.slice161 =ctx.slice161&~ctx.slice30;
        ctx.slice161 =ctx.slice92^ctx.slice161;
        ctx.slice110 =ctx.slice110&~ctx.slice30;
        ctx.slice110 =ctx.slice66^ctx.slice110;
        // slice66 ends as slice0 ^ (slice54 AND NOT (slice0 XOR slice30)), built in steps. The
        // intermediate slice0 XOR slice30 is also folded into slice164 and slice96 before it is
        // replaced.
        ctx.slice66 =ctx.slice0^ctx.slice30;
        ctx.slice92 =ctx.slice54&~ctx.slice66;
        ctx.slice164 =ctx.slice66^ctx.slice164;
        ctx.slice96 =ctx.slice66^ctx.slice96;
        ctx.slice66 =ctx.slice54&~ctx.slice66;
        ctx.slice66 =ctx.slice0^ctx.slice66;
        ctx.slice150 =ctx.slice150&~ctx.slice30;
        ctx.slice150 =ctx.slice83^ctx.slice150;
        // The slice9 AND NOT slice1 term is pushed through slice67, slice122 and slice95 and lands
        // in slice40. slice33 and slice13 are read here with their entry values.
        ctx.slice67 =ctx.slice109^ctx.slice67;
        ctx.slice122 =ctx.slice67^ctx.slice122;
        ctx.slice95 =ctx.slice122^ctx.slice95;
        ctx.slice95 =ctx.slice33&~ctx.slice95;
        ctx.slice95 =ctx.slice13^ctx.slice95;
        ctx.slice40 =ctx.slice95^ctx.slice40;
        // These four lines give two pairs of equal words from the new slice40: slice95 and slice13
        // hold slice24 AND NOT slice40, and slice122 and slice67 hold slice40 OR slice24.
        ctx.slice95 =ctx.slice24&~ctx.slice40;
        ctx.slice13 =ctx.slice24&~ctx.slice40;
        ctx.slice122 =ctx.slice40|ctx.slice24;
        ctx.slice67 =ctx.slice40|ctx.slice24;
        // (slice17 | slice1) ^ slice1 is slice17 AND NOT slice1. For example, slice17=1, slice1=1
        // gives 1 ^ 1 = 0, while slice17=1, slice1=0 gives 1.
        ctx.slice109 =ctx.slice17|ctx.slice1;
        ctx.slice109 =ctx.slice1^ctx.slice109;
        ctx.slice109 =ctx.slice109&ctx.slice25;
        ctx.slice109 =ctx.slice156^ctx.slice109;
        ctx.slice90 =ctx.slice109^ctx.slice90;
        ctx.slice90 =ctx.slice33&~ctx.slice90;
        ctx.slice90 =ctx.slice148^ctx.slice90;
        ctx.slice12 =ctx.slice90^ctx.slice12;
        ctx.slice104 =ctx.slice104&~ctx.slice2;
        ctx.slice104 =ctx.slice139^ctx.slice104;
        ctx.slice80 =ctx.slice104^ctx.slice80;
        ctx.slice80 =ctx.slice56|ctx.slice80;
        ctx.slice80 =ctx.slice124^ctx.slice80;
        // slice37 is updated, and most of the next stretch uses it as a lane selector. x = slice37
        // & x; x = y ^ x yields y where slice37 is 0 and y ^ x where it is 1, and the &~ form uses
        // the complement of x instead.
        ctx.slice37 =ctx.slice80^ctx.slice37;
        ctx.slice68 =ctx.slice37&ctx.slice68;
        ctx.slice68 =ctx.slice18^ctx.slice68;
        // slice61 and slice130 still hold their entry values here. They are updated only much
        // later, so every OR or AND-NOT with them in this stretch sees the old values.
        ctx.slice68 =ctx.slice68|ctx.slice61;
        // slice75 is read here with its entry value and read again in the same form before it is
        // overwritten, so both uses get the same slice37 AND slice75 product.
        ctx.slice18 =ctx.slice37&ctx.slice75;
        ctx.slice18 =ctx.slice65^ctx.slice18;
        ctx.slice18 =ctx.slice130|ctx.slice18;
        ctx.slice140 =ctx.slice37&ctx.slice140;
        ctx.slice140 =ctx.slice94^ctx.slice140;
        ctx.slice78 =ctx.slice37&~ctx.slice78;
        ctx.slice78 =ctx.slice128^ctx.slice78;
        ctx.slice74 =ctx.slice37&ctx.slice74;
        ctx.slice74 =ctx.slice76^ctx.slice74;
        ctx.slice74 =ctx.slice74|ctx.slice61;
        ctx.slice76 =ctx.slice37&~ctx.slice118;
        ctx.slice76 =ctx.slice79^ctx.slice76;
        ctx.slice18 =ctx.slice76^ctx.slice18;
        ctx.slice75 =ctx.slice37&ctx.slice75;
        ctx.slice75 =ctx.slice144^ctx.slice75;
        ctx.slice75 =ctx.slice130|ctx.slice75;
        ctx.slice125 =ctx.slice37&ctx.slice125;
        ctx.slice125 =ctx.slice71^ctx.slice125;
        ctx.slice125 =ctx.slice125&~ctx.slice61;
        ctx.slice84 =ctx.slice37&~ctx.slice84;
        ctx.slice84 =ctx.slice69^ctx.slice84;
        ctx.slice68 =ctx.slice84^ctx.slice68;
        ctx.slice16 =ctx.slice68^ctx.slice16;
        // slice16 has just been updated. slice68 = slice32 AND slice16 is the first of many two-
        // and three-input combinations of slice8, slice16, slice24 and slice32.
        ctx.slice68 =ctx.slice32&ctx.slice16;
        ctx.slice157 =ctx.slice68^ctx.slice157;
        ctx.slice157 =ctx.slice24|ctx.slice157;
        // slice32 & ~(slice32 & slice16) is slice32 AND NOT slice16. Masking slice8 with its
        // complement and XORing slice68 finishes slice84.
        ctx.slice84 =ctx.slice32&~ctx.slice68;
        ctx.slice84 =ctx.slice8&~ctx.slice84;
        ctx.slice84 =ctx.slice68^ctx.slice84;
        ctx.slice69 =ctx.slice8&ctx.slice68;
        ctx.slice71 =ctx.slice8&ctx.slice16;
        ctx.slice144 =ctx.slice71&~ctx.slice24;
        ctx.slice144 =ctx.slice160^ctx.slice144;
        ctx.slice71 =ctx.slice24|ctx.slice71;
        // slice76 = (slice32 AND NOT slice16) XOR slice8, which is then XORed into slice135, which
        // still holds slice8 AND slice32 AND NOT slice24.
        ctx.slice76 =ctx.slice32&~ctx.slice16;
        ctx.slice76 =ctx.slice76^ctx.slice8;
        ctx.slice135 =ctx.slice76^ctx.slice135;
        ctx.slice135 =ctx.slice135&~ctx.slice0;
        ctx.slice79 =ctx.slice16&~ctx.slice32;
        ctx.slice128 =ctx.slice8&ctx.slice79;
        ctx.slice128 =ctx.slice68^ctx.slice128;
        ctx.slice128 =ctx.slice24|ctx.slice128;
        ctx.slice128 =ctx.slice84^ctx.slice128;
        ctx.slice154 =ctx.slice79^ctx.slice154;
        ctx.slice84 =ctx.slice154&~ctx.slice24;
        ctx.slice84 =ctx.slice70^ctx.slice84;
        ctx.slice84 =ctx.slice84&~ctx.slice0;
        ctx.slice84 =ctx.slice144^ctx.slice84;
        ctx.slice154 =ctx.slice24&~ctx.slice154;
        ctx.slice154 =ctx.slice70^ctx.slice154;
        ctx.slice154 =ctx.slice0|ctx.slice154;
        ctx.slice144 =ctx.slice79&~ctx.slice0;
        ctx.slice79 =ctx.slice79|ctx.slice24;
        // slice68 is reused as slice16 OR slice32. The next lines derive slice94 first as that XOR
        // slice8 and then as slice16 AND NOT slice32.
        ctx.slice68 =ctx.slice16|ctx.slice32;
        ctx.slice94 =ctx.slice68^ctx.slice8;
        ctx.slice157 =ctx.slice94^ctx.slice157;
        ctx.slice94 =ctx.slice68&~ctx.slice32;
        ctx.slice145 =ctx.slice94^ctx.slice145;
        ctx.slice65 =ctx.slice145|ctx.slice24;
        ctx.slice65 =ctx.slice64^ctx.slice65;
        ctx.slice65 =ctx.slice65&~ctx.slice0;
        ctx.slice145 =ctx.slice145|ctx.slice24;
        ctx.slice145 =ctx.slice76^ctx.slice145;
        ctx.slice154 =ctx.slice145^ctx.slice154;
        // (slice8 & ~slice68) ^ slice68 equals slice8 OR slice68, so with slice68 = slice16 OR
        // slice32 the word is the OR of all three. For example, slice8=1 with the others 0 gives 1
        // ^ 0 = 1.
        ctx.slice145 =ctx.slice8&~ctx.slice68;
        ctx.slice145 =ctx.slice68^ctx.slice145;
        ctx.slice145 =ctx.slice24&~ctx.slice145;
        ctx.slice145 =ctx.slice160^ctx.slice145;
        ctx.slice144 =ctx.slice145^ctx.slice144;
        // slice145 is reset to slice16 XOR slice32. It feeds slice160, slice71, slice147 and
        // slice69 in turn and is not changed again in this stretch.
        ctx.slice145 =ctx.slice16^ctx.slice32;
        ctx.slice160 =ctx.slice8&ctx.slice145;
        ctx.slice160 =ctx.slice94^ctx.slice160;
        ctx.slice79 =ctx.slice160^ctx.slice79;
        ctx.slice79 =ctx.slice79&~ctx.slice0;
        ctx.slice79 =ctx.slice128^ctx.slice79;
        ctx.slice71 =ctx.slice145^ctx.slice71;
        ctx.slice135 =ctx.slice71^ctx.slice135;
        ctx.slice147 =ctx.slice145^ctx.slice147;
        ctx.slice147 =ctx.slice0|ctx.slice147;
        ctx.slice147 =ctx.slice157^ctx.slice147;
        ctx.slice69 =ctx.slice145^ctx.slice69;
        ctx.slice69 =ctx.slice24&ctx.slice69;
        ctx.slice69 =ctx.slice70^ctx.slice69;
        ctx.slice65 =ctx.slice69^ctx.slice65;
        // The slice37 selector returns for slice115, slice118 and slice107, and slice107 ends up
        // folded into slice22.
        ctx.slice115 =ctx.slice37&ctx.slice115;
        ctx.slice115 =ctx.slice131^ctx.slice115;
        ctx.slice75 =ctx.slice115^ctx.slice75;
        ctx.slice118 =ctx.slice37&~ctx.slice118;
        ctx.slice118 =ctx.slice133^ctx.slice118;
        ctx.slice118 =ctx.slice118|ctx.slice130;
        ctx.slice107 =ctx.slice37&~ctx.slice107;
        ctx.slice107 =ctx.slice114^ctx.slice107;
        ctx.slice107 =ctx.slice107&~ctx.slice61;
        ctx.slice107 =ctx.slice78^ctx.slice107;
        ctx.slice22 =ctx.slice107^ctx.slice22;
        // Four pairs combine a word prepared in the slice30 block with the new slice22 by AND or
        // AND-NOT, then XOR a partner from that block. The results go into slice29, slice33,
        // slice51 and slice55 in turn.
        ctx.slice111 =ctx.slice22&~ctx.slice111;
        ctx.slice111 =ctx.slice110^ctx.slice111;
        ctx.slice29 =ctx.slice111^ctx.slice29;
        ctx.slice89 =ctx.slice89&ctx.slice22;
        ctx.slice89 =ctx.slice150^ctx.slice89;
        ctx.slice33 =ctx.slice89^ctx.slice33;
        ctx.slice132 =ctx.slice22&~ctx.slice132;
        ctx.slice132 =ctx.slice138^ctx.slice132;
        ctx.slice51 =ctx.slice132^ctx.slice51;
        ctx.slice161 =ctx.slice22&~ctx.slice161;
        ctx.slice161 =ctx.slice155^ctx.slice161;
        ctx.slice55 =ctx.slice161^ctx.slice55;
        // slice118 is completed and masked by slice59 before slice75 is added, and the result
        // updates slice62. The following lines combine slice62 with temporaries from the slice30
        // block.
        ctx.slice117 =ctx.slice37&~ctx.slice117;
        ctx.slice117 =ctx.slice142^ctx.slice117;
        ctx.slice118 =ctx.slice117^ctx.slice118;
        ctx.slice117 =ctx.slice59&ctx.slice118;
        ctx.slice117 =ctx.slice75^ctx.slice117;
        ctx.slice62 =ctx.slice117^ctx.slice62;
        ctx.slice117 =ctx.slice163&~ctx.slice62;
        ctx.slice117 =ctx.slice66^ctx.slice117;
        ctx.slice117 =ctx.slice38&~ctx.slice117;
        ctx.slice66 =ctx.slice120&~ctx.slice62;
        ctx.slice66 =ctx.slice136^ctx.slice66;
        ctx.slice97 =ctx.slice97&~ctx.slice62;
        ctx.slice97 =ctx.slice91^ctx.slice97;
        ctx.slice97 =ctx.slice38&~ctx.slice97;
        ctx.slice87 =ctx.slice87&~ctx.slice62;
        ctx.slice87 =ctx.slice120^ctx.slice87;
        ctx.slice91 =ctx.slice62&~ctx.slice119;
        ctx.slice91 =ctx.slice121^ctx.slice91;
        ctx.slice151 =ctx.slice151&~ctx.slice62;
        ctx.slice151 =ctx.slice30^ctx.slice151;
        ctx.slice97 =ctx.slice151^ctx.slice97;
        ctx.slice97 =ctx.slice46|ctx.slice97;
        ctx.slice151 =ctx.slice120&~ctx.slice62;
        ctx.slice151 =ctx.slice163^ctx.slice151;
        ctx.slice151 =ctx.slice38&ctx.slice151;
        ctx.slice141 =ctx.slice62|ctx.slice141;
        ctx.slice141 =ctx.slice77^ctx.slice141;
        ctx.slice151 =ctx.slice141^ctx.slice151;
        ctx.slice97 =ctx.slice151^ctx.slice97;
        ctx.slice11 =ctx.slice97^ctx.slice11;
        ctx.slice65 =ctx.slice65&~ctx.slice62;
        ctx.slice65 =ctx.slice154^ctx.slice65;
        ctx.slice31 =ctx.slice65^ctx.slice31;
        // slice31 (just updated) and slice55 (updated above) are expanded into their two-input
        // combinations. slice65 is their OR, slice97 and slice77 each hold slice31 AND NOT
        // slice55, slice151 their AND, slice141 and slice142 each hold slice55 AND NOT slice31,
        // and slice136 their XOR.
        ctx.slice65 =ctx.slice31|ctx.slice55;
        ctx.slice97 =ctx.slice65&~ctx.slice55;
        ctx.slice151 =ctx.slice55&ctx.slice31;
        ctx.slice141 =ctx.slice55&~ctx.slice151;
        ctx.slice77 =ctx.slice31&~ctx.slice55;
        ctx.slice136 =ctx.slice31^ctx.slice55;
        ctx.slice142 =ctx.slice55&~ctx.slice31;
        ctx.slice96 =ctx.slice96&~ctx.slice62;
        ctx.slice96 =ctx.slice108^ctx.slice96;
        ctx.slice108 =ctx.slice62|ctx.slice164;
        ctx.slice108 =ctx.slice126^ctx.slice108;
        ctx.slice108 =ctx.slice38&~ctx.slice108;
        ctx.slice108 =ctx.slice87^ctx.slice108;
        // slice84 is finished with two XORs, the second with slice130's entry value, and is left
        // in that form for the rest of this call.
        ctx.slice84 =ctx.slice62|ctx.slice84;
        ctx.slice84 =ctx.slice135^ctx.slice84;
        ctx.slice84 =ctx.slice84^ctx.slice130;
        ctx.slice135 =ctx.slice62&~ctx.slice0;
        ctx.slice135 =ctx.slice163^ctx.slice135;
        ctx.slice135 =ctx.slice38&ctx.slice135;
        ctx.slice135 =ctx.slice91^ctx.slice135;
        ctx.slice135 =ctx.slice46|ctx.slice135;
        ctx.slice135 =ctx.slice108^ctx.slice135;
        // slice9 absorbs a chain that combines slice62, slice38 and slice46, where slice46 still
        // holds its entry value.
        ctx.slice9 =ctx.slice135^ctx.slice9;
        ctx.slice159 =ctx.slice159&~ctx.slice62;
        ctx.slice159 =ctx.slice81^ctx.slice159;
        ctx.slice159 =ctx.slice38&~ctx.slice159;
        ctx.slice159 =ctx.slice66^ctx.slice159;
        ctx.slice106 =ctx.slice62|ctx.slice106;
        ctx.slice106 =ctx.slice119^ctx.slice106;
        ctx.slice117 =ctx.slice106^ctx.slice117;
        ctx.slice79 =ctx.slice62&~ctx.slice79;
        ctx.slice79 =ctx.slice154^ctx.slice79;
        ctx.slice27 =ctx.slice79^ctx.slice27;
        ctx.slice79 =ctx.slice0&~ctx.slice62;
        ctx.slice79 =ctx.slice143^ctx.slice79;
        ctx.slice79 =ctx.slice38&~ctx.slice79;
        ctx.slice144 =ctx.slice144&~ctx.slice62;
        ctx.slice144 =ctx.slice147^ctx.slice144;
        ctx.slice41 =ctx.slice144^ctx.slice41;
        // Several fields start from the same combinations of slice33 and slice41. slice144,
        // slice147, slice154, slice119 and slice66 each hold slice33 AND slice41, slice143 holds
        // slice33 AND NOT slice41, and slice106 becomes slice33 OR slice41 through (slice33 &
        // ~slice41) ^ slice41.
        ctx.slice144 =ctx.slice33&ctx.slice41;
        ctx.slice147 =ctx.slice33&ctx.slice41;
        ctx.slice143 =ctx.slice33&~ctx.slice41;
        ctx.slice154 =ctx.slice33&ctx.slice41;
        ctx.slice106 =ctx.slice33&~ctx.slice41;
        ctx.slice106 =ctx.slice41^ctx.slice106;
        ctx.slice119 =ctx.slice33&ctx.slice41;
        ctx.slice66 =ctx.slice33&ctx.slice41;
        ctx.slice120 =ctx.slice62|ctx.slice120;
        ctx.slice120 =ctx.slice92^ctx.slice120;
        ctx.slice79 =ctx.slice120^ctx.slice79;
        ctx.slice79 =ctx.slice79&~ctx.slice46;
        ctx.slice79 =ctx.slice159^ctx.slice79;
        ctx.slice61 =ctx.slice79^ctx.slice61;
        // Right after slice61 is updated, slice79 is set to slice61 XOR slice31. It is later
        // cleared wherever the new slice23 is set.
        ctx.slice79 =ctx.slice61^ctx.slice31;
        ctx.slice121 =ctx.slice62|ctx.slice121;
        ctx.slice121 =ctx.slice164^ctx.slice121;
        ctx.slice121 =ctx.slice38&~ctx.slice121;
        ctx.slice121 =ctx.slice96^ctx.slice121;
        ctx.slice121 =ctx.slice46|ctx.slice121;
        ctx.slice121 =ctx.slice117^ctx.slice121;
        // The final XOR with slice59 completes slice121, which the slice43 block further down uses
        // as a mask many times.
        ctx.slice121 =ctx.slice121^ctx.slice59;
        ctx.slice118 =ctx.slice118|ctx.slice59;
        ctx.slice118 =ctx.slice75^ctx.slice118;
        ctx.slice52 =ctx.slice118^ctx.slice52;
        // slice118 = slice52 ^ (slice36 AND NOT (slice28 OR slice52)), built from the updated
        // slice52 for use after slice3 and slice5 change.
        ctx.slice118 =ctx.slice28|ctx.slice52;
        ctx.slice118 =ctx.slice36&~ctx.slice118;
        ctx.slice118 =ctx.slice52^ctx.slice118;
        // slice75 = slice52 AND NOT slice28, so slice52 & ~slice75 is slice52 AND slice28. For
        // example, slice52=1 and slice28=1 give slice75 = 0 and slice117 = 1.
        ctx.slice75 =ctx.slice52&~ctx.slice28;
        ctx.slice117 =ctx.slice52&~ctx.slice75;
        ctx.slice96 =ctx.slice44|ctx.slice117;
        ctx.slice164 =ctx.slice36&ctx.slice75;
        ctx.slice164 =ctx.slice75^ctx.slice164;
        ctx.slice152 =ctx.slice75^ctx.slice152;
        ctx.slice152 =ctx.slice152&~ctx.slice44;
        ctx.slice152 =ctx.slice123^ctx.slice152;
        ctx.slice152 =ctx.slice6&ctx.slice152;
        ctx.slice159 =ctx.slice36&ctx.slice75;
        ctx.slice129 =ctx.slice75^ctx.slice129;
        ctx.slice152 =ctx.slice129^ctx.slice152;
        ctx.slice152 =ctx.slice152&~ctx.slice60;
        ctx.slice129 =ctx.slice36&~ctx.slice52;
        ctx.slice102 =ctx.slice52^ctx.slice102;
        ctx.slice102 =ctx.slice102&~ctx.slice44;
        ctx.slice102 =ctx.slice52^ctx.slice102;
        ctx.slice102 =ctx.slice6&ctx.slice102;
        ctx.slice102 =ctx.slice118^ctx.slice102;
        ctx.slice102 =ctx.slice60|ctx.slice102;
        ctx.slice118 =ctx.slice52&~ctx.slice44;
        ctx.slice118 =ctx.slice164^ctx.slice118;
        ctx.slice118 =ctx.slice6&ctx.slice118;
        ctx.slice118 =ctx.slice112^ctx.slice118;
        ctx.slice118 =ctx.slice60|ctx.slice118;
        ctx.slice112 =ctx.slice28&~ctx.slice52;
        ctx.slice120 =ctx.slice36&~ctx.slice112;
        ctx.slice120 =ctx.slice52^ctx.slice120;
        ctx.slice120 =ctx.slice44|ctx.slice120;
        ctx.slice120 =ctx.slice159^ctx.slice120;
        ctx.slice120 =ctx.slice6&ctx.slice120;
        ctx.slice159 =ctx.slice36&~ctx.slice112;
        ctx.slice159 =ctx.slice159&~ctx.slice44;
        ctx.slice92 =ctx.slice112&~ctx.slice44;
        ctx.slice112 =ctx.slice36&ctx.slice112;
        ctx.slice112 =ctx.slice28^ctx.slice112;
        ctx.slice112 =ctx.slice112&ctx.slice44;
        ctx.slice112 =ctx.slice6&~ctx.slice112;
        ctx.slice81 =ctx.slice28&ctx.slice52;
        ctx.slice135 =ctx.slice36&ctx.slice81;
        ctx.slice135 =ctx.slice52^ctx.slice135;
        ctx.slice135 =ctx.slice135&~ctx.slice44;
        ctx.slice135 =ctx.slice164^ctx.slice135;
        ctx.slice135 =ctx.slice6&~ctx.slice135;
        ctx.slice81 =ctx.slice81^ctx.slice36;
        ctx.slice81 =ctx.slice81&ctx.slice44;
        ctx.slice81 =ctx.slice123^ctx.slice81;
        ctx.slice81 =ctx.slice6&ctx.slice81;
        ctx.slice123 =ctx.slice28^ctx.slice52;
        ctx.slice164 =ctx.slice36&~ctx.slice123;
        ctx.slice164 =ctx.slice117^ctx.slice164;
        ctx.slice96 =ctx.slice164^ctx.slice96;
        ctx.slice81 =ctx.slice96^ctx.slice81;
        ctx.slice96 =ctx.slice123^ctx.slice36;
        ctx.slice164 =ctx.slice96^ctx.slice44;
        ctx.slice112 =ctx.slice164^ctx.slice112;
        ctx.slice102 =ctx.slice112^ctx.slice102;
        ctx.slice3 =ctx.slice102^ctx.slice3;
        // slice106, which holds slice33 OR slice41, is cleared in lanes where the new slice3 is
        // set. slice102 is then reused as slice3 AND slice33.
        ctx.slice106 =ctx.slice106&~ctx.slice3;
        ctx.slice102 =ctx.slice3&ctx.slice33;
        ctx.slice129 =ctx.slice123^ctx.slice129;
        ctx.slice159 =ctx.slice129^ctx.slice159;
        ctx.slice135 =ctx.slice159^ctx.slice135;
        ctx.slice118 =ctx.slice135^ctx.slice118;
        ctx.slice5 =ctx.slice118^ctx.slice5;
        // The updated slice5 and slice51 are expanded. slice118 is their XOR and slice135 their
        // OR, slice159 and slice129 each hold slice5 AND NOT slice51, slice112 is their AND, and
        // slice164 is slice51 AND NOT slice5.
        ctx.slice118 =ctx.slice5^ctx.slice51;
        ctx.slice135 =ctx.slice5|ctx.slice51;
        ctx.slice159 =ctx.slice135&~ctx.slice51;
        ctx.slice129 =ctx.slice5&~ctx.slice51;
        ctx.slice112 =ctx.slice51&ctx.slice5;
        ctx.slice164 =ctx.slice51&~ctx.slice112;
        ctx.slice117 =ctx.slice36&ctx.slice123;
        ctx.slice117 =ctx.slice75^ctx.slice117;
        ctx.slice92 =ctx.slice117^ctx.slice92;
        ctx.slice117 =ctx.slice6&ctx.slice92;
        ctx.slice117 =ctx.slice92^ctx.slice117;
        ctx.slice117 =ctx.slice60|ctx.slice117;
        ctx.slice117 =ctx.slice81^ctx.slice117;
        ctx.slice23 =ctx.slice117^ctx.slice23;
        // slice79, still slice61 XOR slice31, is cleared wherever the just-updated slice23 is set.
        ctx.slice79 =ctx.slice79&~ctx.slice23;
        ctx.slice117 =ctx.slice36&~ctx.slice123;
        ctx.slice117 =ctx.slice123^ctx.slice117;
        ctx.slice117 =ctx.slice44|ctx.slice117;
        ctx.slice117 =ctx.slice96^ctx.slice117;
        ctx.slice120 =ctx.slice117^ctx.slice120;
        ctx.slice152 =ctx.slice120^ctx.slice152;
        ctx.slice17 =ctx.slice152^ctx.slice17;
        ctx.slice127 =ctx.slice37&~ctx.slice127;
        ctx.slice127 =ctx.slice82^ctx.slice127;
        ctx.slice125 =ctx.slice127^ctx.slice125;
        ctx.slice4 =ctx.slice125^ctx.slice4;
        // Once slice4 is updated, slice149 reads slice153's entry value before slice153 is
        // overwritten on the following line.
        ctx.slice149 =ctx.slice4|ctx.slice149;
        ctx.slice149 =ctx.slice153^ctx.slice149;
        ctx.slice149 =ctx.slice12&~ctx.slice149;
        // slice153 = slice26 AND slice4, so slice4 & ~slice153 is slice4 AND NOT slice26. For
        // example, slice4=1 and slice26=1 give slice125 = 0.
        ctx.slice153 =ctx.slice26&ctx.slice4;
        ctx.slice125 =ctx.slice4&~ctx.slice153;
        ctx.slice127 =ctx.slice42|ctx.slice125;
        ctx.slice127 =ctx.slice153^ctx.slice127;
        ctx.slice82 =ctx.slice58|ctx.slice127;
        ctx.slice152 =ctx.slice58|ctx.slice125;
        // slice73 takes slice125 before slice125 is XORed with slice42, so the two uses see
        // different values.
        ctx.slice73 =ctx.slice125^ctx.slice73;
        ctx.slice125 =ctx.slice125^ctx.slice42;
        ctx.slice120 =ctx.slice42|ctx.slice153;
        ctx.slice120 =ctx.slice4^ctx.slice120;
        ctx.slice99 =ctx.slice153^ctx.slice99;
        ctx.slice99 =ctx.slice58|ctx.slice99;
        ctx.slice99 =ctx.slice120^ctx.slice99;
        // slice120 was changed after slice42 OR slice153 was first computed, so the OR is taken
        // again; XOR with slice153 turns it into slice42 AND NOT slice153.
        ctx.slice120 =ctx.slice42|ctx.slice153;
        ctx.slice120 =ctx.slice153^ctx.slice120;
        ctx.slice120 =ctx.slice58|ctx.slice120;
        ctx.slice117 =ctx.slice42|ctx.slice153;
        // slice101, slice158, slice103 and slice134 are read with their entry values combined with
        // slice4, and slice137's entry value is read twice before being replaced by slice26 XOR
        // slice4.
        ctx.slice96 =ctx.slice101&ctx.slice4;
        ctx.slice96 =ctx.slice158^ctx.slice96;
        ctx.slice96 =ctx.slice12&~ctx.slice96;
        ctx.slice123 =ctx.slice4&~ctx.slice42;
        ctx.slice81 =ctx.slice58|ctx.slice123;
        ctx.slice81 =ctx.slice125^ctx.slice81;
        ctx.slice101 =ctx.slice101&~ctx.slice4;
        ctx.slice101 =ctx.slice137^ctx.slice101;
        ctx.slice149 =ctx.slice101^ctx.slice149;
        ctx.slice158 =ctx.slice4|ctx.slice158;
        ctx.slice158 =ctx.slice116^ctx.slice158;
        ctx.slice116 =ctx.slice26&~ctx.slice4;
        ctx.slice103 =ctx.slice4|ctx.slice103;
        ctx.slice103 =ctx.slice146^ctx.slice103;
        ctx.slice96 =ctx.slice103^ctx.slice96;
        ctx.slice134 =ctx.slice134&ctx.slice4;
        ctx.slice134 =ctx.slice137^ctx.slice134;
        ctx.slice137 =ctx.slice26^ctx.slice4;
        ctx.slice117 =ctx.slice137^ctx.slice117;
        ctx.slice117 =ctx.slice117&~ctx.slice58;
        ctx.slice103 =ctx.slice137&~ctx.slice42;
        ctx.slice101 =ctx.slice42|ctx.slice137;
        ctx.slice101 =ctx.slice116^ctx.slice101;
        ctx.slice72 =ctx.slice101^ctx.slice72;
        ctx.slice101 =ctx.slice137&~ctx.slice42;
        ctx.slice101 =ctx.slice26^ctx.slice101;
        ctx.slice98 =ctx.slice98&~ctx.slice4;
        ctx.slice98 =ctx.slice146^ctx.slice98;
        ctx.slice98 =ctx.slice12&ctx.slice98;
        ctx.slice98 =ctx.slice158^ctx.slice98;
        ctx.slice158 =ctx.slice58&~ctx.slice98;
        ctx.slice158 =ctx.slice149^ctx.slice158;
        ctx.slice63 =ctx.slice158^ctx.slice63;
        ctx.slice98 =ctx.slice98&~ctx.slice58;
        ctx.slice98 =ctx.slice149^ctx.slice98;
        ctx.slice53 =ctx.slice98^ctx.slice53;
        // slice98, slice149 and slice158 first receive the same slice53 OR slice29. slice158 is
        // then XORed with slice29, leaving slice53 AND NOT slice29, and slice146 becomes slice29
        // XOR slice53.
        ctx.slice98 =ctx.slice53|ctx.slice29;
        ctx.slice149 =ctx.slice53|ctx.slice29;
        ctx.slice158 =ctx.slice53|ctx.slice29;
        ctx.slice158 =ctx.slice29^ctx.slice158;
        ctx.slice146 =ctx.slice29^ctx.slice53;
        ctx.slice100 =ctx.slice100&~ctx.slice4;
        ctx.slice100 =ctx.slice162^ctx.slice100;
        ctx.slice100 =ctx.slice12&ctx.slice100;
        ctx.slice100 =ctx.slice134^ctx.slice100;
        ctx.slice134 =ctx.slice58|ctx.slice100;
        ctx.slice134 =ctx.slice96^ctx.slice134;
        ctx.slice35 =ctx.slice134^ctx.slice35;
        // slice3 and the updated slice35 are expanded. slice162 = slice3 & ~(slice3 & ~slice35),
        // which is slice3 AND slice35; slice92 = slice3 OR slice35; slice87 and slice126 each hold
        // slice11 AND NOT (slice35 OR slice3).
        ctx.slice134 =ctx.slice3&~ctx.slice35;
        ctx.slice162 =ctx.slice3&~ctx.slice134;
        ctx.slice116 =ctx.slice35&ctx.slice3;
        ctx.slice125 =ctx.slice35&~ctx.slice3;
        ctx.slice92 =ctx.slice3|ctx.slice125;
        ctx.slice75 =ctx.slice125&ctx.slice11;
        ctx.slice108 =ctx.slice125&ctx.slice11;
        ctx.slice91 =ctx.slice35^ctx.slice3;
        ctx.slice163 =ctx.slice35|ctx.slice3;
        ctx.slice87 =ctx.slice11&~ctx.slice163;
        ctx.slice126 =ctx.slice11&~ctx.slice163;
        ctx.slice161 =ctx.slice163&ctx.slice11;
        // slice100 still holds the value that slice134 was built from. It is masked by slice58,
        // has slice96 added, and is folded into slice49.
        ctx.slice100 =ctx.slice100&ctx.slice58;
        ctx.slice100 =ctx.slice96^ctx.slice100;
        ctx.slice49 =ctx.slice100^ctx.slice49;
        ctx.slice100 =ctx.slice4&~ctx.slice42;
        ctx.slice100 =ctx.slice137^ctx.slice100;
        ctx.slice120 =ctx.slice100^ctx.slice120;
        ctx.slice100 =ctx.slice4&~ctx.slice26;
        ctx.slice96 =ctx.slice100&~ctx.slice42;
        ctx.slice96 =ctx.slice153^ctx.slice96;
        // (slice100 & ~slice42) ^ slice100 is slice100 AND slice42. With slice100 = slice4 AND NOT
        // slice26, the word is 1 only where slice4=1, slice26=0 and slice42=1.
        ctx.slice155 =ctx.slice100&~ctx.slice42;
        ctx.slice155 =ctx.slice100^ctx.slice155;
        ctx.slice117 =ctx.slice155^ctx.slice117;
        ctx.slice100 =ctx.slice100&~ctx.slice42;
        ctx.slice100 =ctx.slice137^ctx.slice100;
        ctx.slice82 =ctx.slice100^ctx.slice82;
        ctx.slice100 =ctx.slice4&~ctx.slice42;
        ctx.slice100 =ctx.slice153^ctx.slice100;
        ctx.slice100 =ctx.slice100&~ctx.slice58;
        // slice153 is reset to slice4 OR slice26. (slice153 & ~slice42) ^ slice153 then gives
        // slice153 AND slice42 in slice137.
        ctx.slice153 =ctx.slice4|ctx.slice26;
        ctx.slice100 =ctx.slice153^ctx.slice100;
        ctx.slice137 =ctx.slice153&~ctx.slice42;
        ctx.slice137 =ctx.slice153^ctx.slice137;
        ctx.slice137 =ctx.slice58&ctx.slice137;
        ctx.slice137 =ctx.slice123^ctx.slice137;
        // (slice42 | slice153) ^ slice153 is slice42 AND NOT slice153. For example, slice42=1 with
        // slice4=slice26=0 gives 1.
        ctx.slice123 =ctx.slice42|ctx.slice153;
        ctx.slice123 =ctx.slice153^ctx.slice123;
        ctx.slice155 =ctx.slice58|ctx.slice123;
        ctx.slice155 =ctx.slice127^ctx.slice155;
        ctx.slice152 =ctx.slice123^ctx.slice152;
        ctx.slice127 =ctx.slice123&ctx.slice58;
        // Because slice153 = slice4 OR slice26, masking it with NOT slice4 leaves slice26 AND NOT
        // slice4.
        ctx.slice132 =ctx.slice153&~ctx.slice4;
        ctx.slice85 =ctx.slice132^ctx.slice85;
        ctx.slice127 =ctx.slice132^ctx.slice127;
        ctx.slice132 =ctx.slice58|ctx.slice132;
        ctx.slice132 =ctx.slice123^ctx.slice132;
        ctx.slice103 =ctx.slice153^ctx.slice103;
        ctx.slice103 =ctx.slice58|ctx.slice103;
        ctx.slice103 =ctx.slice73^ctx.slice103;
        ctx.slice93 =ctx.slice37&~ctx.slice93;
        ctx.slice93 =ctx.slice88^ctx.slice93;
        ctx.slice74 =ctx.slice93^ctx.slice74;
        ctx.slice2 =ctx.slice74^ctx.slice2;
        // After slice2 is updated, (slice26 & ~slice2) ^ slice2 gives slice2 OR slice26. The
        // following lines combine slice2 with slice10, slice24, slice32 and slice40.
        ctx.slice74 =ctx.slice26&~ctx.slice2;
        ctx.slice74 =ctx.slice2^ctx.slice74;
        ctx.slice93 =ctx.slice2&~ctx.slice40;
        ctx.slice88 =ctx.slice2^ctx.slice40;
        ctx.slice73 =ctx.slice2&~ctx.slice24;
        ctx.slice153 =ctx.slice73&~ctx.slice40;
        ctx.slice122 =ctx.slice73^ctx.slice122;
        ctx.slice122 =ctx.slice32&~ctx.slice122;
        ctx.slice73 =ctx.slice2&~ctx.slice10;
        ctx.slice123 =ctx.slice40|ctx.slice2;
        ctx.slice138 =ctx.slice24&ctx.slice2;
        ctx.slice89 =ctx.slice138&~ctx.slice40;
        ctx.slice153 =ctx.slice138^ctx.slice153;
        ctx.slice153 =ctx.slice32|ctx.slice153;
        ctx.slice123 =ctx.slice138^ctx.slice123;
        ctx.slice123 =ctx.slice123^ctx.slice32;
        // slice138 holds slice24 AND slice2, so slice2 & ~slice138 is slice2 AND NOT slice24.
        ctx.slice150 =ctx.slice2&~ctx.slice138;
        ctx.slice111 =ctx.slice40|ctx.slice150;
        ctx.slice110 =ctx.slice111&~ctx.slice32;
        ctx.slice111 =ctx.slice111|ctx.slice32;
        ctx.slice93 =ctx.slice150^ctx.slice93;
        ctx.slice107 =ctx.slice138&~ctx.slice32;
        ctx.slice78 =ctx.slice2&~ctx.slice32;
        ctx.slice114 =ctx.slice24&~ctx.slice2;
        ctx.slice115 =ctx.slice114&~ctx.slice40;
        ctx.slice131 =ctx.slice114&~ctx.slice40;
        ctx.slice131 =ctx.slice2^ctx.slice131;
        ctx.slice131 =ctx.slice32&ctx.slice131;
        ctx.slice131 =ctx.slice150^ctx.slice131;
        ctx.slice95 =ctx.slice114^ctx.slice95;
        ctx.slice95 =ctx.slice95&~ctx.slice32;
        ctx.slice114 =ctx.slice24|ctx.slice2;
        // slice114 is now slice24 OR slice2 and is XORed with the earlier slice115, which held
        // slice24 AND NOT slice2 AND NOT slice40.
        ctx.slice115 =ctx.slice114^ctx.slice115;
        ctx.slice78 =ctx.slice115^ctx.slice78;
        ctx.slice115 =ctx.slice40|ctx.slice114;
        ctx.slice115 =ctx.slice138^ctx.slice115;
        ctx.slice115 =ctx.slice115|ctx.slice32;
        ctx.slice115 =ctx.slice114^ctx.slice115;
        ctx.slice114 =ctx.slice40|ctx.slice114;
        ctx.slice122 =ctx.slice114^ctx.slice122;
        ctx.slice107 =ctx.slice114^ctx.slice107;
        ctx.slice114 =ctx.slice114|ctx.slice32;
        ctx.slice138 =ctx.slice2&~ctx.slice40;
        ctx.slice69 =ctx.slice138&~ctx.slice32;
        ctx.slice69 =ctx.slice88^ctx.slice69;
        // slice88 held slice2 XOR slice40 and was read into slice69 just above; it now becomes
        // slice24 XOR slice2.
        ctx.slice88 =ctx.slice24^ctx.slice2;
        ctx.slice70 =ctx.slice40|ctx.slice88;
        ctx.slice70 =ctx.slice70|ctx.slice32;
        ctx.slice145 =ctx.slice40|ctx.slice88;
        ctx.slice145 =ctx.slice2^ctx.slice145;
        ctx.slice70 =ctx.slice145^ctx.slice70;
        ctx.slice13 =ctx.slice88^ctx.slice13;
        ctx.slice114 =ctx.slice13^ctx.slice114;
        ctx.slice13 =ctx.slice88&~ctx.slice40;
        ctx.slice13 =ctx.slice32&ctx.slice13;
        ctx.slice13 =ctx.slice138^ctx.slice13;
        ctx.slice67 =ctx.slice88^ctx.slice67;
        ctx.slice95 =ctx.slice67^ctx.slice95;
        ctx.slice89 =ctx.slice88^ctx.slice89;
        ctx.slice153 =ctx.slice89^ctx.slice153;
        // slice89 has already absorbed slice24 XOR slice2, so slice88 can now take slice40 as
        // well, becoming slice24 XOR slice2 XOR slice40.
        ctx.slice88 =ctx.slice88^ctx.slice40;
        ctx.slice110 =ctx.slice88^ctx.slice110;
        ctx.slice113 =ctx.slice113&~ctx.slice37;
        ctx.slice113 =ctx.slice133^ctx.slice113;
        // slice130 keeps its entry value until this step, after every earlier OR and XOR with it.
        // It is replaced by a chain that ends in slice34.
        ctx.slice130 =ctx.slice113&~ctx.slice130;
        ctx.slice130 =ctx.slice140^ctx.slice130;
        ctx.slice140 =ctx.slice59&ctx.slice130;
        ctx.slice140 =ctx.slice18^ctx.slice140;
        ctx.slice34 =ctx.slice140^ctx.slice34;
        ctx.slice103 =ctx.slice34|ctx.slice103;
        ctx.slice103 =ctx.slice85^ctx.slice103;
        ctx.slice132 =ctx.slice132&~ctx.slice34;
        ctx.slice132 =ctx.slice127^ctx.slice132;
        ctx.slice132 =ctx.slice50&~ctx.slice132;
        ctx.slice127 =ctx.slice26&ctx.slice34;
        ctx.slice85 =ctx.slice127&~ctx.slice10;
        // slice140 = slice34 OR slice2, and masking it with NOT slice2 gives slice34 AND NOT
        // slice2. slice88, slice89 and slice133 each then hold slice26 AND NOT that value, and
        // only slice133 continues.
        ctx.slice140 =ctx.slice34|ctx.slice2;
        ctx.slice113 =ctx.slice140|ctx.slice10;
        ctx.slice133 =ctx.slice140&~ctx.slice2;
        ctx.slice88 =ctx.slice26&~ctx.slice133;
        ctx.slice89 =ctx.slice26&~ctx.slice133;
        ctx.slice133 =ctx.slice26&~ctx.slice133;
        ctx.slice133 =ctx.slice2^ctx.slice133;
        ctx.slice133 =ctx.slice133&~ctx.slice10;
        ctx.slice67 =ctx.slice26&~ctx.slice140;
        ctx.slice67 =ctx.slice10|ctx.slice67;
        ctx.slice138 =ctx.slice2&ctx.slice34;
        ctx.slice89 =ctx.slice138^ctx.slice89;
        ctx.slice145 =ctx.slice89&~ctx.slice10;
        // With slice138 = slice2 AND slice34, slice157 becomes slice2 AND NOT slice34. It is not
        // reassigned again until the end and reaches slice45 through slice89.
        ctx.slice157 =ctx.slice2&~ctx.slice138;
        ctx.slice71 =ctx.slice26&ctx.slice138;
        ctx.slice71 =ctx.slice138^ctx.slice71;
        ctx.slice113 =ctx.slice71^ctx.slice113;
        ctx.slice152 =ctx.slice152&~ctx.slice34;
        ctx.slice152 =ctx.slice81^ctx.slice152;
        ctx.slice152 =ctx.slice50&~ctx.slice152;
        ctx.slice152 =ctx.slice103^ctx.slice152;
        ctx.slice47 =ctx.slice152^ctx.slice47;
        // slice65 still holds slice31 OR slice55, so slice152 becomes the new slice47 AND that OR.
        ctx.slice152 =ctx.slice47&ctx.slice65;
        ctx.slice101 =ctx.slice101&~ctx.slice34;
        ctx.slice101 =ctx.slice137^ctx.slice101;
        ctx.slice101 =ctx.slice50&~ctx.slice101;
        ctx.slice137 =ctx.slice34&~ctx.slice2;
        ctx.slice103 =ctx.slice26&ctx.slice137;
        ctx.slice103 =ctx.slice138^ctx.slice103;
        ctx.slice85 =ctx.slice103^ctx.slice85;
        ctx.slice85 =ctx.slice86&ctx.slice85;
        ctx.slice85 =ctx.slice113^ctx.slice85;
        ctx.slice85 =ctx.slice85&~ctx.slice105;
        ctx.slice103 =ctx.slice86&ctx.slice103;
        ctx.slice113 =ctx.slice26&ctx.slice137;
        ctx.slice113 =ctx.slice140^ctx.slice113;
        ctx.slice113 =ctx.slice113|ctx.slice10;
        ctx.slice113 =ctx.slice74^ctx.slice113;
        ctx.slice113 =ctx.slice86&~ctx.slice113;
        ctx.slice96 =ctx.slice34|ctx.slice96;
        ctx.slice96 =ctx.slice120^ctx.slice96;
        ctx.slice101 =ctx.slice96^ctx.slice101;
        ctx.slice21 =ctx.slice101^ctx.slice21;
        // slice101 = slice5 XOR slice21. slice96 and slice101 then both hold slice29 AND NOT that
        // XOR, and (slice21 & ~slice5) ^ slice5 gives slice5 OR slice21 in slice120.
        ctx.slice101 =ctx.slice5^ctx.slice21;
        ctx.slice96 =ctx.slice29&~ctx.slice101;
        ctx.slice101 =ctx.slice29&~ctx.slice101;
        ctx.slice120 =ctx.slice21&~ctx.slice5;
        ctx.slice120 =ctx.slice5^ctx.slice120;
        ctx.slice74 =ctx.slice26&~ctx.slice34;
        ctx.slice74 =ctx.slice138^ctx.slice74;
        ctx.slice145 =ctx.slice74^ctx.slice145;
        ctx.slice145 =ctx.slice86&~ctx.slice145;
        ctx.slice74 =ctx.slice26&~ctx.slice34;
        ctx.slice74 =ctx.slice2^ctx.slice74;
        ctx.slice74 =ctx.slice74&~ctx.slice10;
        ctx.slice74 =ctx.slice89^ctx.slice74;
        ctx.slice74 =ctx.slice86&ctx.slice74;
        ctx.slice89 =ctx.slice2&~ctx.slice34;
        ctx.slice138 =ctx.slice26&ctx.slice89;
        ctx.slice138 =ctx.slice34^ctx.slice138;
        ctx.slice138 =ctx.slice138|ctx.slice10;
        ctx.slice140 =ctx.slice89^ctx.slice26;
        ctx.slice81 =ctx.slice10&ctx.slice140;
        ctx.slice81 =ctx.slice127^ctx.slice81;
        ctx.slice81 =ctx.slice86&ctx.slice81;
        ctx.slice127 =ctx.slice140&~ctx.slice10;
        ctx.slice73 =ctx.slice140^ctx.slice73;
        ctx.slice74 =ctx.slice73^ctx.slice74;
        ctx.slice74 =ctx.slice74&~ctx.slice105;
        ctx.slice89 =ctx.slice26&ctx.slice89;
        ctx.slice138 =ctx.slice89^ctx.slice138;
        ctx.slice138 =ctx.slice86&ctx.slice138;
        ctx.slice89 =ctx.slice34^ctx.slice2;
        ctx.slice73 =ctx.slice26&~ctx.slice89;
        ctx.slice73 =ctx.slice137^ctx.slice73;
        ctx.slice73 =ctx.slice10&ctx.slice73;
        ctx.slice73 =ctx.slice71^ctx.slice73;
        ctx.slice73 =ctx.slice86&~ctx.slice73;
        ctx.slice127 =ctx.slice89^ctx.slice127;
        ctx.slice81 =ctx.slice127^ctx.slice81;
        ctx.slice81 =ctx.slice81|ctx.slice105;
        ctx.slice127 =ctx.slice89^ctx.slice10;
        ctx.slice145 =ctx.slice127^ctx.slice145;
        ctx.slice74 =ctx.slice145^ctx.slice74;
        ctx.slice39 =ctx.slice74^ctx.slice39;
        // The updated slice39 is combined with slice31, slice47, slice61 and slice63 and with the
        // two-input words of slice31 and slice55 prepared earlier.
        ctx.slice74 =ctx.slice39|ctx.slice31;
        ctx.slice74 =ctx.slice74&~ctx.slice47;
        ctx.slice145 =ctx.slice31&~ctx.slice39;
        ctx.slice152 =ctx.slice145^ctx.slice152;
        ctx.slice152 =ctx.slice63&~ctx.slice152;
        ctx.slice145 =ctx.slice39|ctx.slice31;
        ctx.slice145 =ctx.slice65^ctx.slice145;
        ctx.slice127 =ctx.slice145&ctx.slice47;
        ctx.slice145 =ctx.slice145&ctx.slice47;
        ctx.slice71 =ctx.slice39|ctx.slice31;
        ctx.slice71 =ctx.slice151^ctx.slice71;
        ctx.slice137 =ctx.slice47&~ctx.slice71;
        ctx.slice136 =ctx.slice39|ctx.slice136;
        ctx.slice136 =ctx.slice31^ctx.slice136;
        ctx.slice128 =ctx.slice61&~ctx.slice39;
        // (slice61 & ~slice39) ^ slice61 is slice61 AND slice39, and (slice39 | slice61) ^ slice61
        // further down is slice39 AND NOT slice61.
        ctx.slice128 =ctx.slice61^ctx.slice128;
        ctx.slice160 =ctx.slice128&~ctx.slice31;
        ctx.slice94 =ctx.slice128&~ctx.slice23;
        ctx.slice68 =ctx.slice65&~ctx.slice39;
        ctx.slice68 =ctx.slice97^ctx.slice68;
        ctx.slice145 =ctx.slice68^ctx.slice145;
        ctx.slice145 =ctx.slice63&~ctx.slice145;
        ctx.slice68 =ctx.slice39|ctx.slice61;
        ctx.slice68 =ctx.slice61^ctx.slice68;
        ctx.slice76 =ctx.slice68&ctx.slice31;
        ctx.slice68 =ctx.slice68&ctx.slice31;
        ctx.slice64 =ctx.slice39|ctx.slice141;
        ctx.slice80 =ctx.slice47|ctx.slice64;
        ctx.slice80 =ctx.slice71^ctx.slice80;
        ctx.slice152 =ctx.slice80^ctx.slice152;
        ctx.slice127 =ctx.slice64^ctx.slice127;
        ctx.slice127 =ctx.slice63&~ctx.slice127;
        ctx.slice141 =ctx.slice39|ctx.slice141;
        ctx.slice141 =ctx.slice65^ctx.slice141;
        ctx.slice137 =ctx.slice141^ctx.slice137;
        ctx.slice64 =ctx.slice31&~ctx.slice39;
        ctx.slice64 =ctx.slice142^ctx.slice64;
        ctx.slice64 =ctx.slice64&~ctx.slice47;
        ctx.slice64 =ctx.slice141^ctx.slice64;
        ctx.slice64 =ctx.slice63&ctx.slice64;
        ctx.slice80 =ctx.slice77&~ctx.slice39;
        ctx.slice80 =ctx.slice55^ctx.slice80;
        ctx.slice74 =ctx.slice80^ctx.slice74;
        ctx.slice145 =ctx.slice74^ctx.slice145;
        ctx.slice74 =ctx.slice77&~ctx.slice39;
        ctx.slice71 =ctx.slice39|ctx.slice61;
        ctx.slice71 =ctx.slice31&~ctx.slice71;
        ctx.slice71 =ctx.slice23|ctx.slice71;
        ctx.slice124 =ctx.slice39|ctx.slice65;
        ctx.slice56 =ctx.slice39|ctx.slice97;
        ctx.slice56 =ctx.slice151^ctx.slice56;
        ctx.slice56 =ctx.slice47&~ctx.slice56;
        ctx.slice56 =ctx.slice124^ctx.slice56;
        ctx.slice64 =ctx.slice56^ctx.slice64;
        // slice65 is no longer read as slice31 OR slice55 after this; XOR with slice39 turns it
        // into a new term masked by slice47.
        ctx.slice65 =ctx.slice65^ctx.slice39;
        ctx.slice65 =ctx.slice65&ctx.slice47;
        ctx.slice56 =ctx.slice39|ctx.slice97;
        ctx.slice56 =ctx.slice97^ctx.slice56;
        ctx.slice65 =ctx.slice56^ctx.slice65;
        ctx.slice65 =ctx.slice63&ctx.slice65;
        ctx.slice124 =ctx.slice56&~ctx.slice47;
        ctx.slice124 =ctx.slice141^ctx.slice124;
        ctx.slice127 =ctx.slice124^ctx.slice127;
        ctx.slice77 =ctx.slice77&~ctx.slice39;
        ctx.slice77 =ctx.slice151^ctx.slice77;
        ctx.slice151 =ctx.slice47&~ctx.slice77;
        ctx.slice151 =ctx.slice136^ctx.slice151;
        ctx.slice136 =ctx.slice39|ctx.slice55;
        ctx.slice136 =ctx.slice47&~ctx.slice136;
        ctx.slice136 =ctx.slice80^ctx.slice136;
        ctx.slice65 =ctx.slice136^ctx.slice65;
        ctx.slice136 =ctx.slice39|ctx.slice61;
        ctx.slice80 =ctx.slice47&~ctx.slice39;
        ctx.slice80 =ctx.slice74^ctx.slice80;
        ctx.slice80 =ctx.slice63&~ctx.slice80;
        ctx.slice80 =ctx.slice151^ctx.slice80;
        ctx.slice151 =ctx.slice61^ctx.slice39;
        ctx.slice160 =ctx.slice151^ctx.slice160;
        ctx.slice160 =ctx.slice23|ctx.slice160;
        ctx.slice97 =ctx.slice97^ctx.slice39;
        ctx.slice97 =ctx.slice97&ctx.slice47;
        ctx.slice97 =ctx.slice56^ctx.slice97;
        ctx.slice97 =ctx.slice63&~ctx.slice97;
        ctx.slice97 =ctx.slice137^ctx.slice97;
        ctx.slice137 =ctx.slice142^ctx.slice39;
        ctx.slice137 =ctx.slice47&~ctx.slice137;
        ctx.slice137 =ctx.slice77^ctx.slice137;
        ctx.slice137 =ctx.slice63&ctx.slice137;
        ctx.slice142 =ctx.slice142&~ctx.slice39;
        ctx.slice142 =ctx.slice31^ctx.slice142;
        ctx.slice142 =ctx.slice47&~ctx.slice142;
        ctx.slice137 =ctx.slice142^ctx.slice137;
        ctx.slice142 =ctx.slice61&~ctx.slice39;
        ctx.slice142 =ctx.slice31|ctx.slice142;
        ctx.slice142 =ctx.slice151^ctx.slice142;
        ctx.slice142 =ctx.slice23|ctx.slice142;
        // slice89 holds slice34 XOR slice2, and the chain ending here carries it through slice88,
        // slice67 and slice138 into slice43.
        ctx.slice88 =ctx.slice89^ctx.slice88;
        ctx.slice67 =ctx.slice88^ctx.slice67;
        ctx.slice113 =ctx.slice67^ctx.slice113;
        ctx.slice67 =ctx.slice10&ctx.slice89;
        ctx.slice67 =ctx.slice140^ctx.slice67;
        ctx.slice138 =ctx.slice67^ctx.slice138;
        ctx.slice81 =ctx.slice138^ctx.slice81;
        ctx.slice43 =ctx.slice81^ctx.slice43;
        // slice135 still holds slice5 OR slice51 and slice159 holds slice5 AND NOT slice51, so the
        // slice43 block mixes these with slice43, slice121, slice35 and slice27.
        ctx.slice81 =ctx.slice135&~ctx.slice43;
        ctx.slice138 =ctx.slice135&~ctx.slice43;
        ctx.slice138 =ctx.slice159^ctx.slice138;
        ctx.slice67 =ctx.slice121&ctx.slice138;
        ctx.slice140 =ctx.slice112&~ctx.slice43;
        ctx.slice140 =ctx.slice121&ctx.slice140;
        ctx.slice88 =ctx.slice129&~ctx.slice43;
        ctx.slice88 =ctx.slice164^ctx.slice88;
        ctx.slice88 =ctx.slice35&~ctx.slice88;
        ctx.slice77 =ctx.slice43|ctx.slice5;
        ctx.slice77 =ctx.slice51^ctx.slice77;
        ctx.slice77 =ctx.slice121&ctx.slice77;
        ctx.slice56 =ctx.slice5&~ctx.slice43;
        ctx.slice56 =ctx.slice51^ctx.slice56;
        ctx.slice74 =ctx.slice5&~ctx.slice43;
        ctx.slice74 =ctx.slice135^ctx.slice74;
        ctx.slice74 =ctx.slice121&ctx.slice74;
        ctx.slice124 =ctx.slice5&~ctx.slice43;
        ctx.slice124 =ctx.slice159^ctx.slice124;
        ctx.slice74 =ctx.slice124^ctx.slice74;
        ctx.slice74 =ctx.slice35&~ctx.slice74;
        ctx.slice124 =ctx.slice43|ctx.slice112;
        ctx.slice141 =ctx.slice121&~ctx.slice124;
        ctx.slice104 =ctx.slice129^ctx.slice43;
        ctx.slice140 =ctx.slice104^ctx.slice140;
        ctx.slice104 =ctx.slice135&~ctx.slice43;
        ctx.slice104 =ctx.slice5^ctx.slice104;
        ctx.slice104 =ctx.slice104|ctx.slice121;
        ctx.slice104 =ctx.slice56^ctx.slice104;
        ctx.slice139 =ctx.slice118^ctx.slice43;
        ctx.slice139 =ctx.slice121&ctx.slice139;
        ctx.slice139 =ctx.slice81^ctx.slice139;
        ctx.slice139 =ctx.slice35&~ctx.slice139;
        ctx.slice139 =ctx.slice104^ctx.slice139;
        ctx.slice104 =ctx.slice43|ctx.slice118;
        ctx.slice104 =ctx.slice121&ctx.slice104;
        ctx.slice104 =ctx.slice138^ctx.slice104;
        ctx.slice88 =ctx.slice104^ctx.slice88;
        ctx.slice104 =ctx.slice5&~ctx.slice43;
        ctx.slice104 =ctx.slice118^ctx.slice104;
        ctx.slice104 =ctx.slice121&~ctx.slice104;
        ctx.slice129 =ctx.slice129&~ctx.slice43;
        ctx.slice129 =ctx.slice135^ctx.slice129;
        ctx.slice135 =ctx.slice43|ctx.slice5;
        ctx.slice135 =ctx.slice112^ctx.slice135;
        ctx.slice135 =ctx.slice135|ctx.slice121;
        ctx.slice135 =ctx.slice124^ctx.slice135;
        ctx.slice135 =ctx.slice35&ctx.slice135;
        ctx.slice135 =ctx.slice140^ctx.slice135;
        ctx.slice135 =ctx.slice27&~ctx.slice135;
        ctx.slice159 =ctx.slice43|ctx.slice159;
        ctx.slice159 =ctx.slice112^ctx.slice159;
        ctx.slice67 =ctx.slice159^ctx.slice67;
        ctx.slice159 =ctx.slice164^ctx.slice43;
        ctx.slice140 =ctx.slice121&ctx.slice159;
        ctx.slice140 =ctx.slice56^ctx.slice140;
        ctx.slice56 =ctx.slice159^ctx.slice121;
        ctx.slice74 =ctx.slice56^ctx.slice74;
        ctx.slice135 =ctx.slice74^ctx.slice135;
        ctx.slice135 =ctx.slice135^ctx.slice86;
        ctx.slice159 =ctx.slice121&~ctx.slice159;
        ctx.slice159 =ctx.slice129^ctx.slice159;
        ctx.slice159 =ctx.slice35&ctx.slice159;
        ctx.slice159 =ctx.slice164^ctx.slice159;
        ctx.slice159 =ctx.slice27&~ctx.slice159;
        // (slice5 & ~slice43) ^ slice5 equals slice5 AND slice43. With slice5=1 and slice43=1 the
        // AND-NOT gives 0 and the XOR gives 1; with slice43=0 it gives 1 ^ 1 = 0.
        ctx.slice164 =ctx.slice5&~ctx.slice43;
        ctx.slice164 =ctx.slice5^ctx.slice164;
        ctx.slice104 =ctx.slice164^ctx.slice104;
        ctx.slice104 =ctx.slice35&~ctx.slice104;
        ctx.slice104 =ctx.slice67^ctx.slice104;
        ctx.slice159 =ctx.slice104^ctx.slice159;
        // slice46 absorbs a value computed with slice121, slice35 and slice27 masks, well after
        // its entry value was used in the slice62 block.
        ctx.slice46 =ctx.slice159^ctx.slice46;
        ctx.slice159 =ctx.slice43|ctx.slice51;
        ctx.slice159 =ctx.slice112^ctx.slice159;
        ctx.slice77 =ctx.slice159^ctx.slice77;
        ctx.slice77 =ctx.slice35&~ctx.slice77;
        ctx.slice77 =ctx.slice140^ctx.slice77;
        ctx.slice77 =ctx.slice77&ctx.slice27;
        ctx.slice77 =ctx.slice139^ctx.slice77;
        // slice6 is updated only here, after all the places where it was used as a mask.
        ctx.slice6 =ctx.slice77^ctx.slice6;
        ctx.slice77 =ctx.slice43|ctx.slice5;
        ctx.slice141 =ctx.slice77^ctx.slice141;
        ctx.slice118 =ctx.slice118&~ctx.slice43;
        ctx.slice118 =ctx.slice35&ctx.slice118;
        ctx.slice118 =ctx.slice141^ctx.slice118;
        ctx.slice118 =ctx.slice27&ctx.slice118;
        ctx.slice118 =ctx.slice88^ctx.slice118;
        ctx.slice20 =ctx.slice118^ctx.slice20;
        // slice89 holds slice34 XOR slice2 and slice157 holds slice2 AND NOT slice34. Their
        // combination is ORed with slice105 and XORed with slice113 to update slice45.
        ctx.slice89 =ctx.slice26&ctx.slice89;
        ctx.slice89 =ctx.slice157^ctx.slice89;
        ctx.slice103 =ctx.slice89^ctx.slice103;
        ctx.slice103 =ctx.slice105|ctx.slice103;
        ctx.slice103 =ctx.slice113^ctx.slice103;
        ctx.slice45 =ctx.slice103^ctx.slice45;
        ctx.slice103 =ctx.slice45|ctx.slice29;
        // slice103 = slice45 OR slice29, so slice113 = slice29 ^ (slice53 OR slice45 OR slice29),
        // which is (slice53 OR slice45) AND NOT slice29. For slice53=1, slice29=0 this gives 1 ^ 0
        // = 1; for slice29=1 it gives 0.
        ctx.slice113 =ctx.slice53|ctx.slice103;
        ctx.slice113 =ctx.slice29^ctx.slice113;
        // (slice53 | slice45) ^ slice45 is slice53 AND NOT slice45. The last step stores the
        // mirror image, slice45 AND NOT slice53, in slice157, and both stay in the state after
        // return.
        ctx.slice89 =ctx.slice53|ctx.slice45;
        ctx.slice89 =ctx.slice45^ctx.slice89;
        ctx.slice157 =ctx.slice45&~ctx.slice53;    }
}
