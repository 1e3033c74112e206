/*
 * Persists whether rating is done across app restarts. Each access looks up the default
 * SharedPreferences afresh rather than caching them.
 */
package app.rating2;

import android.content.Context;
import android.content.SharedPreferences;

import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps one boolean under a fixed key in the default shared preferences of the context.
 */
public final class RatedPreferences {

    private final Context context;
    private final String ratedKey;

    public RatedPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.ratedKey = "KEY_RATED";
    }

    private final SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public final boolean isRated() {
        // An absent key reads as false, so a fresh install counts as not rated.
        return getPreferences().getBoolean(this.ratedKey, false);
    }

    public final void setRated(boolean rated) {
        // apply changes the in-memory value at once, writes to disk asynchronously and reports no
        // failure.
        getPreferences().edit().putBoolean(this.ratedKey, rated).apply();
    }
}
