package app.settings;

import android.content.Context;
import android.preference.PreferenceManager;

/** Reads the app's settings, kept in its default preferences. */
public final class PrefReader {
    /** The value stored under key, or null. */
    public static String read(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }
}
