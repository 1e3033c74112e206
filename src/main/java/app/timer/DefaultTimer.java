/*
 * Concrete BaseTimer that adds no behavior and only forwards the context and key to the base
 * constructor.
 */
package app.timer;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultTimer extends BaseTimer {

    public DefaultTimer(Context context, String keyTimer) {
        super(context, keyTimer);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(keyTimer, "keyTimer");
    }
}
