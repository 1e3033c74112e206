/*
 * Places the value bevel and the value badge of the dial beside the board, starting from the gap
 * and moving by column count read from AppSettings on each call. DialRenderer draws the badge
 * first, then the text, both from one instance.
 */
package app.chart.render;

import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.glyph.StairRenderer;
import app.chart.labels.BeveledMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ValueTextRenderer {
    private final ScaledMetrics converter;
    private final float yOffset;
    private final float gap;

    public ValueTextRenderer(ScaledMetrics converter, float yOffset, float gap) {
        Intrinsics.checkNotNullParameter(converter, "convert");
        this.converter = converter;
        this.yOffset = yOffset;
        this.gap = gap;
    }

    /**
     * Adds one line spacing for 4 or 6 columns, zero otherwise.
     */
    private float computeOffset() {
        float offset = 0.0F;
        switch (AppSettings.instance.getColumnCount()) {
            case 4:
                offset = converter.getLineSpacing();
                break;
            case 6:
                offset = converter.getLineSpacing();
                break;
        }
        return offset;
    }

    /**
     * Step count for the badge: one for 3 or 5 columns, two for 4 or 6, zero otherwise.
     */
    private int computeAlignment() {
        int alignment = 0;
        switch (AppSettings.instance.getColumnCount()) {
            case 3:
                alignment = 1;
                break;
            case 4:

            case 6:
                alignment = 2;
                break;
            case 5:
                alignment = 1;
                break;
        }
        return alignment;
    }

    /**
     * Min size less half the border for 3 or 5 columns, less the full border for 4 or 6, else min
     * size: min 40 and border 4 give 38, 36 or 40.
     */
    private float computeWidth() {
        float base;
        switch (AppSettings.instance.getColumnCount()) {
            case 3:
                base = converter.getMinSize() - converter.getBorderWidth() / 2;
                break;
            case 4:
                base = converter.getMinSize() - converter.getBorderWidth();
                break;
            case 5:
                base = converter.getMinSize() - converter.getBorderWidth() / 2;
                break;
            case 6:
                base = converter.getMinSize() - converter.getBorderWidth();
                break;
            default:
                base = converter.getMinSize();
                break;
        }
        return base;
    }

    public final void drawValueText(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        BeveledMarker marker = new BeveledMarker(this.converter);
        float extra = 0.0F;
        if (AppSettings.instance.getColumnCount() > 4) {
            extra = this.converter.getLineSpacing();
        }

        marker.setX(this.gap + this.computeWidth());
        // Above four columns the bevel rises by one extra line spacing.
        marker.setY(this.yOffset + this.converter.getSpacingSmall() - this.converter.getSliderWidth() - this.converter.getPaddingStart() - extra
                + (this.converter.getGutter() + this.converter.getRadiusSmall() + this.converter.getButtonHeight()));
        marker.drawBevel(canvas, this.computeOffset());
    }

    public final void drawValueBadge(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        StairRenderer match = new StairRenderer(this.converter);
        // Above four columns the badge rises two line spacings instead of one, and sits the
        // elevation left of the bevel x.
        int layout = AppSettings.instance.getColumnCount() > 4 ? 2 : 1;
        match.setX(this.gap + this.computeWidth() - this.converter.getElevation());
        match.setY(this.yOffset + this.converter.getSpacingSmall() - this.converter.getSliderWidth() - this.converter.getPaddingStart()
                - this.converter.getLineSpacing() * (float) layout + this.converter.getGutter());
        match.drawSteps(canvas, this.computeAlignment(), false);
    }
}
