/*
 * Loads scaled metrics for the given factor, then stores their small spacing as the global font
 * scale.
 */
package app.scale;

import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;

public interface Scalable {
    abstract class DefaultImpls {
        public static void applyScale(Scalable scalable, ScaledMetrics convert, float scale) {
            convert.loadScaled(scale);
            FloatHolder.INSTANCE.setFontScale(convert.getSpacingSmall());
        }
    }
}
