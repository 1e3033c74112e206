package app.timer;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base de los temporizadores identificados por una clave, con un período de un día en segundos.
 */
public abstract class BaseTimer {

    private final Context context;

    private final String key;

    private final int periodSeconds;

    /**
     * Both arguments go through Intrinsics.f before being stored, and the key is what identifies
     * this timer.
     */
    public BaseTimer(Context context, String keyTimer) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(keyTimer, "keyTimer");

        this.context = context;
        this.key = keyTimer;

        // The period is one day in seconds: 24 * 60 * 60 = 86400.
        this.periodSeconds = 24 * 60 * 60;
    }


    public final boolean isExpired() {
        return false;
    }
}
