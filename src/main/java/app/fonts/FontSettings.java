package app.fonts;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a context and a fixed font resource path, checking the context first.
 */
public final class FontSettings {
    private final Context appContext;
    private final String fontPath;

    public FontSettings(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        appContext = context;
        this.fontPath = "res/font/roboto.ttf";
    }
}
