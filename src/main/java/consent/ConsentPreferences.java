/*
 * Stores one boolean in a private preferences file and reads it back, defaulting to true when
 * nothing has been stored.
 */
package consent;

import android.content.Context;
import android.content.SharedPreferences;

// Remembers whether the last interstitial load succeeded, for the consent flow of the ad manager.
public class ConsentPreferences {
    /**
     * Every instance opens this same file, so a value written through one instance is seen by the
     * others.
     */
    private static final String PREFS = "consent";
    private static final String KEY_AD_LOADED = "KEY_AD_LOADED";

    private final SharedPreferences preferences;

    public ConsentPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setAdLoaded(boolean loaded) {
        // apply updates the in-memory value at once and writes to disk later, so a read that
        // follows sees the new value.
        preferences.edit().putBoolean(KEY_AD_LOADED, loaded).apply();
    }

    public boolean isAdLoaded() {
        return preferences.getBoolean(KEY_AD_LOADED, true);
    }
}
