/*
 * Persists the rate counter across app restarts. Each get or set looks up the default
 * SharedPreferences afresh instead of caching them.
 */
package app.rating2;

import android.content.Context;
import android.content.SharedPreferences;

import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps one int counter under a fixed key in the default shared preferences of the context.
 */
public final class RateCounterPreferences {

    private final Context context;
    private final String counterKey;

    public RateCounterPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.counterKey = "KEY_COUNTER_RATE";
    }

    private final SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public final int getCounter() {
        // An absent key reads as 1, not 0, so a counter that was never set starts at 1.
        return getPreferences().getInt(this.counterKey, 1);
    }

    public final void setCounter(int newCount) {
        // apply updates the in-memory value at once, writes to disk asynchronously and reports no
        // failure.
        getPreferences().edit().putInt(this.counterKey, newCount).apply();
    }
}
