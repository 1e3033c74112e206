package app.fonts;

import android.content.Context;

import w7.i_2;

/**
 * Holds the given context after a non-null check on it.
 */
public final class ContextHolder {
    private final Context appContext;

    public ContextHolder(Context context) {
        i_2.f(context, "context");
        appContext = context;
    }
}
