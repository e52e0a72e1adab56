/*
 * Keeps a PreferenceState's value in step with one preference, re-reading it through PrefReader
 * whenever a SharedPreferences change is reported.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import app.settings.PrefReader;

public final class SettingsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
  public final PreferenceState holder;
  public final Context context;
  public final String key;

  public SettingsChangeListener(PreferenceState holder, Context context, String key) {
    this.holder = holder;
    this.context = context;
    this.key = key;
  }

  @Override
  public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    // Reads the stored field key, not the changed key passed in, so a change to any preference
    // re-reads this one.
    holder.value.set(PrefReader.read(context, this.key));
  }
}
