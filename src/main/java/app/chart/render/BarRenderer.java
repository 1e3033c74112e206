/*
 * Draws the left and right groups of bar labels with a BottomLabelPainter, placing each piece from
 * the shared ScaledMetrics and the column count in AppSettings. The left group uses the inverse of
 * the shadow setting and a vertical step fixed at construction; DialRenderer draws it inside a
 * horizontal flip about its anchor. The right group keeps the shadow setting and rises by one line
 * spacing above four columns. Each draw call builds its own painter.
 */
package app.chart.render;

import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.label.BottomLabelPainter;
import kotlin.jvm.internal.Intrinsics;

public final class BarRenderer {
    private final Canvas canvas;
    private final float yOffset;
    private final ScaledMetrics converter;
    /**
     * Line steps for the left bars, taken once from computeAlignment in the constructor, so a
     * later change of column count only shows in a new renderer.
     */
    private final int alignment;

    public BarRenderer(ScaledMetrics converter, Canvas canvas, float yOffset) {
        Intrinsics.checkNotNullParameter(converter, "convert");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.converter = converter;
        this.canvas = canvas;
        this.yOffset = yOffset;
        this.alignment = this.computeAlignment();
    }

    /** Offset passed to the painter for the left bars. */
    private float computeTopOffset() {
        switch (AppSettings.instance.getColumnCount()) {
            case 3:
            case 5:
                // Columns 3 and 5 subtract half the border, any other count the full border: with
                // min size 40, button height 10 and border 4 this gives 23 or 21.
                return converter.getMinSize() / 2 + converter.getButtonHeight() / 2 - converter.getBorderWidth() / 2;
            default:
                return converter.getMinSize() / 2 + converter.getButtonHeight() / 2 - converter.getBorderWidth();
        }
    }

    /**
     * Columns 3 and 5 subtract half the border, 4 and 6 the full border, any other count none:
     * with the same sizes this gives 13, 11 or 15.
     */
    private float computeBottomOffset() {
        float base;
        switch (AppSettings.instance.getColumnCount()) {
            case 3:
            case 5:
                base = converter.getMinSize() / 2 - converter.getButtonHeight() / 2 - converter.getBorderWidth() / 2;
                break;
            case 4:

            case 6:
                base = converter.getMinSize() / 2 - converter.getButtonHeight() / 2 - converter.getBorderWidth();
                break;
            default:
                base = converter.getMinSize() / 2 - converter.getButtonHeight() / 2;
                break;
        }
        return base;
    }

    /**
     * Maps 3 or 4 columns to one line step, 5 or 6 to two, and any other count to zero.
     */
    private int computeAlignment() {
        int markers;
        switch (AppSettings.instance.getColumnCount()) {
            case 3:

            case 4:
                markers = 1;
                break;

            case 5:

            case 6:
                markers = 2;
                break;

            default:
                markers = 0;
                break;
        }
        return markers;
    }

    public final void drawLeftBars(float gap, float inset) {
        AppSettings path = AppSettings.instance;
        int markers;
        // Steps for the angled piece: two for 4 or 5 columns, three for 6, one otherwise,
        // including 3.
        switch (path.getColumnCount()) {
            case 4:
                markers = 2;
                break;
            case 5:
                markers = 2;
                break;
            case 6:
                markers = 3;
                break;
            default:
                markers = 1;
                break;
        }

        BottomLabelPainter marker = new BottomLabelPainter(converter, canvas, yOffset, !path.getShowShadows());
        marker.drawTopLeft(gap, converter.getLineSpacing() * (float) this.alignment, this.computeTopOffset(), inset);
        marker.drawLeftLabel(gap, converter.getLineSpacing() * (float) this.alignment, this.computeTopOffset(), inset);
        // Placed 4 dp right of the gap and down by paddingStart plus the step count of line
        // spacings; padding 8, spacing 12 and six columns give 44.
        marker.drawAngledRight(gap + converter.dpToPx(4.0F), converter.getPaddingStart() + converter.getLineSpacing() * (float) markers, inset, 4.0F);
    }

    public final void drawRightBars(float gap, float inset, float offset) {
        AppSettings path = AppSettings.instance;
        BottomLabelPainter marker = new BottomLabelPainter(this.converter, this.canvas, this.yOffset, path.getShowShadows());
        float drop = 0.0F;
        if (path.getColumnCount() > 4) {
            drop = this.converter.getLineSpacing();
        }

        // With inset 100, spacing 12 and five columns, y is 88; at four or fewer columns it stays
        // 100.
        float y = inset - drop;
        marker.drawTopRight(gap, y, this.computeBottomOffset(), offset);
        marker.drawRightLabel(gap, y, this.computeBottomOffset(), offset);
        marker.drawAngledRight(gap + this.converter.getMinSize(), this.converter.getPaddingStart() + drop, offset, 18.0F);
    }
}
