/*
 * Declares a target type whose nested helper scales a ScaledMetrics from the larger of two
 * dimensions. The helper then stores that metrics object's small spacing as the shared font scale.
 */
package app.stairs.convert;

import kotlin.jvm.internal.Intrinsics;

import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;

public interface ConvertTarget {
    abstract class ConvertHelper {
        public static void applyMinimumSize(ConvertTarget target, ScaledMetrics scaledMetrics, float targetWidth, float targetHeight) {
            Intrinsics.checkNotNullParameter(scaledMetrics, "convert");
            // The larger dimension wins: width 300 and height 500 give 500, and equal values give
            // that same value.
            float size = targetWidth > targetHeight ? targetWidth : targetHeight;
            scaledMetrics.loadScaled(size);
            scaledMetrics.loadTertiary(size);
            // The font scale is read only after both load calls, so it reflects the size loaded
            // just above.
            FloatHolder.instance.setFontScale(scaledMetrics.getSpacingSmall());
        }
    }
}
