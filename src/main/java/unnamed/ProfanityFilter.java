/*
 * Loads the blocked_words string array into a set once, then checks queries word by word against
 * it.
 */
package unnamed;

import android.content.Context;

import iconic.liveface.swapcamera.facechanger.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Flags a search query holding a word of the blocked-word list.
 */
public class ProfanityFilter {

    private final Set<String> blockedWords;

    public ProfanityFilter(Context context) {
        // Entries are compared exactly, so they must already be lowercase to match the lowercased
        // query words.
        blockedWords = new HashSet<>(Arrays.asList(context.getResources().getStringArray(R.array.blocked_words)));
    }

    public boolean containsProfanity(String query) {
        // "Bad, Word!" lowercases and splits on runs of non-letter, non-digit characters into
        // "bad" and "word". Only whole words match, and the query must not be null.
        for (String word : query.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (blockedWords.contains(word)) {
                return true;
            }
        }
        return false;
    }
}
