/*
 * Draws the header and side value labels above the chart using the same per-call pattern as the
 * bottom labels: build an offset, scale it against the caller's value, format it, position the
 * shared drawer and draw. The drawer and the mirroring inset are created once in the constructor.
 * Every method sets both coordinates before drawing because the drawer keeps its last position.
 */
package app.chart.label;

import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.DimensionUtil;
import app.chart.config.ScaledMetrics;
import app.chart.core.CanvasTextDrawer;

import app.chart.math.MathUtil;

public final class TopLabelPainter {

    private final ScaledMetrics convert;
    private final Canvas canvas;
    private final float top;
    private final boolean mirrored;
    private final CanvasTextDrawer painter;
    private final float inset;

    public TopLabelPainter(ScaledMetrics convert, Canvas canvas, float top, boolean mirrored) {
        this.convert = convert;
        this.canvas = canvas;
        this.top = top;
        this.mirrored = mirrored;
        this.painter = new CanvasTextDrawer(convert, canvas, mirrored);
        // When mirrored, the header pivot becomes dpToPx(-7).
        this.inset = mirrored ? 7f : 0f;
    }

    public void drawHeader(float x, float y, float offsetX, boolean secondary) {
        float fieldOffset = convert.getLineSpacing() + convert.getRadiusSmall()
                + convert.getButtonHeight();
        float captionOffset = convert.getLineSpacing() + convert.getScaleFactor();
        // keep the smaller of the two offsets
        fieldOffset = (fieldOffset < captionOffset) ? fieldOffset : captionOffset;
        // The smaller offset survives only for secondary headers while layout F is below 1. For
        // example, with line spacing 10, radius 4, button 20 and scale factor 2, a secondary
        // header at F 0 uses 12, and every other case uses 34.
        if (AppSettings.instance.getScreenLayoutF() >= 1 || !secondary) {
            fieldOffset = convert.getLineSpacing() + convert.getRadiusSmall()
                    + convert.getButtonHeight();
        }
        float angle = DimensionUtil.scaleValue(fieldOffset, offsetX);
        // Placed half a button plus 14 dp to the left of x.
        painter.setX(x - convert.getButtonHeight() / 2 - convert.dpToPx(14f));
        painter.setY(top + convert.getMarginStart() + y + convert.getGutter());
        painter.drawVertical(fieldOffset, painter.getFormatter().format(angle), convert.dpToPx(0f - inset));
    }

    public void drawRightSide(float x, float y, float offsetX) {
        float lineOffset = MathUtil.offsetForAngle(convert.getButtonHeight(),
                Math.toRadians((double) AppSettings.instance.getStairAngle() / 2));
        // Adds the half-angle shift, which drawLeftSide omits, so the right label sits further
        // out.
        float offsetY = (convert.getMinSize() / 2) - convert.getButtonHeight() / 2 - convert.getBorderWidth()
                + lineOffset;
        float angle = DimensionUtil.scaleValue(offsetY, offsetX);
        painter.setX(x + convert.getMinSize() / 2 + convert.getButtonHeight() / 2);
        painter.setY(top + convert.getMarginStart() + y + convert.getLineSpacing() + convert.getGutter()
                + convert.getRadiusSmall() + convert.getButtonHeight());
        // Drawn only when the Z rotation is positive.
        if (AppSettings.instance.getRotationZ() > 0f) {
            painter.drawHorizontal(offsetY, painter.getFormatter().format(angle), convert.dpToPx(18f));
        }
    }

    public void drawLeftSide(float x, float y, float offsetX) {
        float offsetY = (convert.getMinSize() / 2) - convert.getButtonHeight() / 2 - convert.getBorderWidth();
        float angle = DimensionUtil.scaleValue(offsetY, offsetX);
        painter.setX(x + convert.getMinSize() / 2 + convert.getButtonHeight() / 2);
        // Raised 14 dp relative to drawRightSide and without the button height, so the two side
        // labels sit at different heights.
        painter.setY(top + convert.getMarginStart() + y + convert.getLineSpacing() + convert.getGutter()
                + convert.getRadiusSmall() - convert.dpToPx(14f));
        painter.drawHorizontal(offsetY, painter.getFormatter().format(angle), convert.dpToPx(0f));
    }
}
