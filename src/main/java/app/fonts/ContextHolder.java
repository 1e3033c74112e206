package app.fonts;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the given context after a non-null check on it.
 */
public final class ContextHolder {
    private final Context appContext;

    public ContextHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        appContext = context;
    }
}
