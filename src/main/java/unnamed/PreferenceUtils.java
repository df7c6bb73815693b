/*
 * Holds default values for boolean settings and reads booleans from the app's default
 * SharedPreferences.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferenceUtils {

    public static final Boolean DEFAULT_SHOW_CHOOSE_MODE = Boolean.TRUE;
    public static final boolean PREF_DEFAULT_OPEN_SHARE_ON_SAVE = true;
    public static final boolean PREF_DEFAULT_SHOW_CELEBS = true;

    /**
     * Returns defaultValue when the key has never been stored.
     */
    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }
}
