/*
 * Draws the numeric labels below and beside the stair chart. Each public method follows the same
 * path: it builds an offset from the metrics and its arguments, pairs that offset with a second
 * value in DimensionUtil.scaleValue, formats the result with the drawer's formatter, positions the
 * shared drawer relative to top, and then draws the text horizontally or vertically. The
 * constructor computes inset, width and slant once. Layout switches such as stair angle, rotation
 * and compact mode are read from AppSettings.instance on every call, so a settings change takes
 * effect on the next draw.
 */
package app.chart.label;

import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.DimensionUtil;
import app.chart.config.ScaledMetrics;
import app.chart.core.CanvasTextDrawer;
import app.chart.device.StairLayoutTypes;

import app.chart.math.MathUtil;

public final class BottomLabelPainter {

    private final ScaledMetrics convert;
    private final Canvas canvas;
    private final float top;
    private final boolean mirrored;
    /**
     * One drawer is shared by every method, so each method sets X and Y before drawing rather than
     * relying on the position left by an earlier call.
     */
    private final CanvasTextDrawer painter;
    private final float width;
    /**
     * Subtracted from the pivot passed to drawVertical in drawText.
     */
    private final float inset;
    private final float slant;

    public BottomLabelPainter(ScaledMetrics convert, Canvas canvas, float top, boolean mirrored) {
        this.convert = convert;
        this.canvas = canvas;
        this.top = top;
        this.mirrored = mirrored;
        this.painter = new CanvasTextDrawer(convert, canvas, mirrored);
        // With mirroring the pivot shifts by 7 dp; for example, a pivot of 4 becomes dpToPx(-3).
        this.inset = mirrored ? 7f : 0f;
        // U-type layouts measure the stair by list item height, and all others by the minimum
        // size.
        this.width = StairLayoutTypes.isUType() ? convert.getListItemHeight() :
                convert.getMinSize();
        // The stair angle in radians is passed to Math.cos. Where its cosine is
        // zero or negative, slant becomes infinite or flips sign.
        this.slant = convert.getButtonHeight() / (float) Math.cos(AppSettings.instance.getStairAngleRadians());
    }

    /**
     * offsetY serves as the scaled value and is also subtracted from Y, so a larger offset both
     * changes the printed number and lifts the label. pivotX is given in dp and converted after
     * the inset is removed.
     */
    private void drawText(float x, float offsetY, float offsetAngle, float pivotX) {
        float angle = DimensionUtil.scaleValue(offsetY, offsetAngle);
        painter.setX(x);
        painter.setY(top + convert.getSpacingSmall() - offsetY - convert.getSliderWidth());
        painter.drawVertical(offsetY, painter.getFormatter().format(angle), convert.dpToPx(pivotX - inset));
    }

    public void drawLeftLabel(float x, float y, float offsetX, float offsetY) {
        // Horizontal shift derived from the button height and half the stair angle; the left label
        // subtracts it and the right label adds it, so the pair spreads symmetrically.
        float lineOffset = MathUtil.offsetForAngle(convert.getButtonHeight(),
                Math.toRadians((double) AppSettings.instance.getStairAngle() / 2));
        offsetX = offsetX - lineOffset;
        float angle = DimensionUtil.scaleValue(offsetX, offsetY);
        // Centres the label on the stair width, moved left by half a button.
        painter.setX(x + (width / 2) - convert.getButtonHeight() / 2);
        painter.setY(top + convert.getMarginStart() + y + convert.getGutter() + convert.getRadiusSmall()
                + convert.getButtonHeight());
        painter.drawHorizontal(offsetX, painter.getFormatter().format(angle), convert.dpToPx(22f));
    }

    public void drawRightLabel(float x, float y, float offsetX, float offsetY) {
        float lineOffset = MathUtil.offsetForAngle(convert.getButtonHeight(),
                Math.toRadians((double) AppSettings.instance.getStairAngle() / 2));
        offsetX = offsetX + lineOffset;
        float angle = DimensionUtil.scaleValue(offsetX, offsetY);
        painter.setX(x + convert.getMinSize() / 2 + convert.getButtonHeight() / 2);
        painter.setY(top + convert.getMarginStart() + y + convert.getGutter() + convert.getRadiusSmall()
                + convert.getButtonHeight());
        // The position is set in every case, but the text appears only when the Z rotation is
        // positive.
        if (AppSettings.instance.getRotationZ() > 0f) {
            painter.drawHorizontal(offsetX, painter.getFormatter().format(angle), convert.dpToPx(18f));
        }
    }

    public void drawAngledLeft(float x, float y, float offsetX, float offsetY) {
        // Compact mode drops the extra line spacing.
        float baseY = AppSettings.instance.getCompactMode() ? 0f : convert.getLineSpacing();
        // Because slant is subtracted here, a steeper stair angle lifts this label further.
        y = y - convert.getSliderWidth() - convert.getGutter() - convert.getRadiusSmall() - slant;
        // Shifted 7 dp to the left; the caller's offsetY becomes the dp pivot of the vertical
        // text.
        drawText(x - convert.dpToPx(7f), y - baseY, offsetX, offsetY);
    }


    public void drawAngledRight(float x, float y, float offsetX, float offsetY) {
        // Unlike drawAngledLeft, this subtracts neither slant nor slider width, and removes one
        // button height instead.
        y = y - convert.getGutter() - convert.getRadiusSmall() - convert.getButtonHeight();
        drawText(x, y, offsetX, offsetY);
    }

    public void drawCenterLeft(float x, float y, float offsetX) {
        float lineOffset = MathUtil.offsetForAngle(convert.getButtonHeight(),
                Math.toRadians((double) AppSettings.instance.getStairAngle() / 2));
        // For example, with width 100, button 20, border 2 and lineOffset 5, the offset is 50 + 10
        // - 2 - 5 = 53.
        float offsetY = (width / 2) + convert.getButtonHeight() / 2 - convert.getBorderWidth() - lineOffset;
        float angle = DimensionUtil.scaleValue(offsetY, offsetX);
        painter.setX(x + (width / 2) - convert.getButtonHeight() / 2);
        painter.setY(top + convert.getMarginStart() + y + convert.getGutter() + convert.getRadiusSmall()
                + convert.getButtonHeight() + convert.getDividerHeight());
        painter.drawHorizontal(offsetY, painter.getFormatter().format(angle), convert.dpToPx(22f));

    }

    public void drawCenterRight(float x, float y, float offsetX) {
        // Uses the minimum size rather than width and applies no angle shift; with minSize 100,
        // button 20 and border 2, the offset is 58.
        float offsetY = (convert.getMinSize() / 2) + convert.getButtonHeight() / 2 - convert.getBorderWidth();
        float angle = DimensionUtil.scaleValue(offsetY, offsetX);
        painter.setX(x + convert.getMinSize() / 2 - convert.getButtonHeight() / 2);
        // Raised 14 dp, and drawn with no pivot shift.
        painter.setY(top + convert.getMarginStart() + y + convert.getGutter() + convert.getRadiusSmall()
                + convert.getDividerHeight() - convert.dpToPx(14f));
        painter.drawHorizontal(offsetY, painter.getFormatter().format(angle), convert.dpToPx(0f));
    }

    public void drawLowerLeft(float x, float y, float offsetX) {
        float lineOffset = MathUtil.offsetForAngle(convert.getButtonHeight(),
                Math.toRadians((double) AppSettings.instance.getStairAngle() / 2));
        // Adds the angle shift where drawCenterLeft subtracts it.
        float offsetY = convert.getMinSize() / 2 - convert.getButtonHeight() / 2 + lineOffset;
        float angle = DimensionUtil.scaleValue(offsetY, offsetX);
        painter.setX(x + convert.getMinSize() / 2 + convert.getButtonHeight() / 2);
        painter.setY(top + convert.getMarginStart() + y + convert.getGutter() + convert.getRadiusSmall()
                + convert.getButtonHeight());
        // Drawn only when the Z rotation is positive, like drawRightLabel.
        if (AppSettings.instance.getRotationZ() > 0f) {
            painter.drawHorizontal(offsetY, painter.getFormatter().format(angle), convert.dpToPx(18f));
        }
    }

    public void drawLowerRight(float x, float y, float offsetX) {
        float offsetY = convert.getMinSize() / 2 - convert.getButtonHeight() / 2;
        float angle = DimensionUtil.scaleValue(offsetY, offsetX);
        painter.setX(x + convert.getMinSize() / 2 + convert.getButtonHeight() / 2);
        painter.setY(top + convert.getMarginStart() + y + convert.getGutter() + convert.getRadiusSmall()
                - convert.dpToPx(14f));
        painter.drawHorizontal(offsetY, painter.getFormatter().format(angle), convert.dpToPx(0f));
    }

    /**
     * The argument order is offsetY and then offsetX, the reverse of the other methods. X sits
     * half a button left of centre, while drawTopRight uses the mirror position to the right.
     */
    public void drawTopLeft(float x, float y, float offsetY, float offsetX) {
        float angle = DimensionUtil.scaleValue(offsetY, offsetX);
        painter.setX(x + convert.getMinSize() / 2 - convert.getButtonHeight() / 2);
        painter.setY(top + convert.getMarginStart() + y + convert.getGutter() + convert.getRadiusSmall()
                - convert.dpToPx(14f));
        painter.drawHorizontal(offsetY, painter.getFormatter().format(angle), convert.dpToPx(0f));
    }

    public void drawTopRight(float x, float y, float offsetY, float offsetX) {
        float angle = DimensionUtil.scaleValue(offsetY, offsetX);
        painter.setX(x + convert.getMinSize() / 2 + convert.getButtonHeight() / 2);
        painter.setY(top + convert.getMarginStart() + y + convert.getGutter() + convert.getRadiusSmall()
                - convert.dpToPx(14f));
        painter.drawHorizontal(offsetY, painter.getFormatter().format(angle), convert.dpToPx(0f));
    }
}
