/*
 * Keeps one shared, never-null label string in a static field behind a single instance.
 */
package app.chart.config;

import kotlin.jvm.internal.Intrinsics;

public final class LabelHolder {
    public static final LabelHolder instance = new LabelHolder();
    private static String label = "";

    private LabelHolder() {
    }

    public final String getLabel() {
        return label;
    }

    /**
     * Throws on null before assigning, so the old label stays.
     */
    public final void setLabel(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        label = value;
    }
}
