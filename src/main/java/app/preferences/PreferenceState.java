package app.preferences;

import android.content.Context;
import android.preference.PreferenceManager;

import app.settings.PrefReader;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the stored value of one setting in {@link #value} and keeps it current. */
public final class PreferenceState {
    public final AtomicReference<Object> value = new AtomicReference<>();
    /** Kept here because the preferences hold their listeners weakly. */
    public final SettingsChangeListener listener;

    public PreferenceState(Context context, String key) {
        value.set(PrefReader.read(context, key));
        listener = new SettingsChangeListener(this, context, key);
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(listener);
    }
}
