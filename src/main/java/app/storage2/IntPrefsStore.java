/*
 * Stores an int under a caller-given key in the default SharedPreferences of the held Context,
 * looked up on each call; apply updates memory at once and disk in the background.
 */
package app.storage2;

import android.content.Context;
import android.content.SharedPreferences;

import android.preference.PreferenceManager;

public final class IntPrefsStore {

    private final Context context;

    public IntPrefsStore(Context context) {
        this.context = context;
    }

    private final SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final void saveTimer(int value, String key) {
        SharedPreferences prefs = prefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }
}
