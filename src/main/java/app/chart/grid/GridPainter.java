/*
 * Writes formatted values along guide lines. Each public method picks a start point relative to x,
 * a length and a label offset from ScaledMetrics, reads one number from the AppSettings singleton,
 * and passes them through across or down to one CanvasTextDrawer. That drawer is created once per
 * painter and shared by every call. Each call moves its position before writing, so the calls can
 * come in any order. All y positions are shifted by the offsetY given at construction.
 */
package app.chart.grid;

import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.CanvasTextDrawer;

/**
 * Writes the guide dimensions of a flight from the given x: the run along the top, the offsets
 * half-way and at the side, the rises at the outer and inner edges and at the bottom, and the
 * centre span, each with the stored value it stands for.
 */
public final class GridPainter {
    private final ScaledMetrics convert;
    private final CanvasTextDrawer base;
    private final float offsetY;
    private final float inset;

    public GridPainter(ScaledMetrics convert, Canvas canvas, float offsetY, boolean mirrored) {
        this.convert = convert;
        this.base = new CanvasTextDrawer(convert, canvas, mirrored);
        this.offsetY = offsetY;
        // In a mirrored drawing vertical labels sit 7 dp closer, because down subtracts this from
        // its offset: drawInnerLine's 21 dp becomes 14 dp. Horizontal labels are unaffected.
        this.inset = mirrored ? 7.0f : 0.0f;
    }

    private void across(float x, float y, float length, float value, float offset) {
        base.setX(x);
        base.setY(offsetY + y);
        base.drawHorizontal(length, base.getFormatter().format(value), convert.dpToPx(offset));
    }

    private void down(float x, float y, float length, float value, float offset) {
        base.setX(x);
        base.setY(offsetY + y);
        base.drawVertical(length, base.getFormatter().format(value), convert.dpToPx(offset - inset));
    }

    public final void drawTopLine(float x) {
        AppSettings s = AppSettings.instance;
        across(x, 0f, convert.getMinSize() + convert.getEllipsisWidth(), s.getSliderMax() + s.getSpacingStart(), 4f);
    }

    public final void drawMiddleLine(float x) {
        // The row depends on x itself: for x = 20 the label sits at secondarySize - 10, so moving
        // the start also raises or lowers this line.
        across(x + convert.getMinSize(), convert.getSecondarySize() - x / 2, convert.getPrimaryLarge(), AppSettings.instance.getIndentSize(), 0f);
    }

    public final void drawOuterLine(float x) {
        down(x, 0f, convert.getPrimarySize(), AppSettings.instance.getSpacingEnd(), 2f);
    }

    public final void drawInnerLine(float x) {
        down(x + convert.getMinSize(), 0f, convert.getSecondarySize(), AppSettings.instance.getStepSize(), 21f);
    }

    public final void drawBottomLine(float x) {
        down(x + convert.getIconSizePrimary(), convert.getSecondarySize(), convert.getMinSize(), AppSettings.instance.getSliderMax(), 21f);
    }

    public final void drawSideLine(float x) {
        across(x, convert.getPrimarySize(), convert.getIconSizePrimary(), AppSettings.instance.getSpacingBottom(), 22f);
    }

    public final void drawCenterLine(float x) {
        across(x + convert.getMinSize(), convert.getMinSize(), convert.getColumnWidth(), AppSettings.instance.getSpacingTop(), 22f);
    }

    public final CanvasTextDrawer getBase() {
        return base;
    }
}
