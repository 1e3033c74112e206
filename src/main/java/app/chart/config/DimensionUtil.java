/*
 * Scales value times factor, divided by AppSettings' current maxItems: 12, 4 and maxItems 3 give
 * 16.
 */
package app.chart.config;

public abstract class DimensionUtil {
    public static final float scaleValue(float value, float factor) {
        int maxItems = AppSettings.instance.getMaxItems();
        return (((value * factor) / 100) * 100) / maxItems;
    }
}
