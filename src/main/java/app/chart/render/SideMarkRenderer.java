/*
 * Draws the left and right side marks of a label block through a BottomLabelPainter, offset by
 * column count from AppSettings. LabelBlock calls drawLeftMarks and drawRightMarks with its base
 * x, and each call builds its own painter with the current shadow setting.
 */
package app.chart.render;

import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.label.BottomLabelPainter;
import kotlin.jvm.internal.Intrinsics;

public final class SideMarkRenderer {
    private final Canvas canvas;
    private final float yOffset;
    private final ScaledMetrics converter;

    public SideMarkRenderer(ScaledMetrics converter, Canvas canvas, float yOffset) {
        Intrinsics.checkNotNullParameter(converter, "convert");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.converter = converter;
        this.canvas = canvas;
        this.yOffset = yOffset;
    }

    private float computeTopOffset() {
        // Unlike the bottom offset, this always subtracts the full border width.
        return converter.getMinSize() / 2 + converter.getButtonHeight() / 2 - converter.getBorderWidth();
    }

    /**
     * Offset for the right marks; the border width is subtracted for
     * column counts 3 to 6.
     */
    private float computeBottomOffset() {
        float centerOffset = converter.getMinSize() / 2;
        float buttonAdjust = converter.getButtonHeight() / 2;
        float widthAdjust = converter.getBorderWidth();

        int count = AppSettings.instance.getColumnCount();
        switch (count) {
            case 3:
            case 4:
            case 5:
            case 6:
                return centerOffset - buttonAdjust - widthAdjust;
            default:
                return centerOffset - buttonAdjust;
        }
    }

    /**
     * The second argument is passed to the painter as its inset; the top pieces sit at the divider
     * height, and the angled piece 4 dp right of the gap.
     */
    public final void drawLeftMarks(float gap, float inset) {
        AppSettings path = AppSettings.instance;
        BottomLabelPainter marker = new BottomLabelPainter(this.converter, this.canvas, this.yOffset, path.getShowShadows());
        marker.drawTopLeft(gap, this.converter.getDividerHeight(), this.computeTopOffset(), inset);
        marker.drawLeftLabel(gap, this.converter.getDividerHeight(), this.computeTopOffset(), inset);
        marker.drawAngledRight(gap + this.converter.dpToPx(4.0F), this.converter.getPaddingStart(), inset, 4.0F);
    }

    public final void drawRightMarks(float gap, float inset, float offset) {
        AppSettings settings = AppSettings.instance;
        BottomLabelPainter marker = new BottomLabelPainter(this.converter, this.canvas, this.yOffset, settings.getShowShadows());
        float drop = 0.0F;
        // Above two columns the marks rise by one line spacing, and the angled piece below moves
        // up by the same amount.
        if (settings.getColumnCount() > 2) {
            drop = this.converter.getLineSpacing();
        }

        marker.drawTopRight(gap, drop, this.computeBottomOffset(), offset);
        // For 3 or 4 columns only the top piece is drawn, without the right label.
        if (settings.getColumnCount() != 3 && settings.getColumnCount() != 4) {
            marker.drawRightLabel(gap, drop, this.computeBottomOffset(), offset);
        }

        marker.drawAngledRight(this.converter.getMinSize() + gap,
                this.converter.getPaddingStart() + this.converter.getDividerHeight() - drop,
                offset,
                18.0F);
        // The angled left piece is drawn only for a positive rotation, at gap plus inset.
        if (settings.getRotationZ() > 0.0F) {
            marker.drawAngledLeft(gap + inset, this.converter.getSpacingSmall(), offset, 17.0F);
        }
    }
}
