package app.timer;

import android.content.Context;

import w7.Intrinsics;

public final class DefaultTimer extends BaseTimer {

    /**
     * Adds nothing to BaseTimer, so the argument checks here repeat the ones super has already
     * run.
     */
    public DefaultTimer(Context context, String keyTimer) {
        super(context, keyTimer);
        Intrinsics.f(context, "context");
        Intrinsics.f(keyTimer, "keyTimer");
    }
}
