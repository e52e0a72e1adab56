// Stand-in for an outside helper: stores one string setting in the app's default preferences,
// the store that app.settings.PrefReader reads.
package com.bumptech.glide;

import android.content.Context;
import android.preference.PreferenceManager;

public final class c_2 {
    public static void l(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
