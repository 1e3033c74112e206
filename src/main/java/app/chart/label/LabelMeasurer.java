/*
 * Measures, in pixels, how wide a stored value will be once formatted with FractionFormatter and
 * written at 12 sp with anti-aliasing. Each measurement reads the AppSettings singleton at call
 * time, so it follows later changes to the settings.
 */
package app.chart.label;

import android.graphics.Paint;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import fraction.FractionFormatter;

/**
 * Measures the dimension labels a drawing writes (in the label text size), so the drawing can
 * make room for them: the tread label, and the rise and riser labels at the side.
 */
public final class LabelMeasurer {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final FractionFormatter formatter = new FractionFormatter();

    public LabelMeasurer(ScaledMetrics convert) {
        paint.setTextSize(convert.spToPx(12f));
    }

    /**
     * Measures the formatted string, so the width depends on the formatter's text for the value
     * rather than on the number's size.
     */
    private float width(float value) {
        return paint.measureText(formatter.format(value));
    }

    public final float measure() {
        return width(AppSettings.instance.getTrackHeight());
    }

    public final float measureWidth() {
        return measure();
    }

    public final float getLeftWidth() {
        return width(AppSettings.instance.getHeaderSize());
    }

    public final float getRightWidth() {
        return width(AppSettings.instance.getScrollSpeed());
    }
}
