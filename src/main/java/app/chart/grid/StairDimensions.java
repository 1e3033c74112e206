/*
 * Draws stair dimension labels and computes lengths that depend on the stair angle. Most label
 * methods set the drawer's point from an x and baseY and draw one span. drawAngleLabel instead
 * rotates the canvas and prints the angle itself with its own formatter. getRiseLength and
 * computeRunLength return lengths instead of drawing. getRiseLength relies on computeSlantOffset,
 * and drawHandrailLabel takes its length and value from computeStartX and computeEndX, recomputed
 * on each call.
 */
package app.chart.grid;

import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.CanvasTextDrawer;
import app.format.DecimalFormats;
import app.format.DecimalSeparators;
import app.chart.math.MathUtil;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Draws stair dimension labels onto one Canvas. Settings are read from AppSettings.instance, and
 * the values fixed in the constructor hold for the life of the object.
 */
public final class StairDimensions {

    private final ScaledMetrics convert;
    private final Canvas canvas;
    private final CanvasTextDrawer painter;
    /**
     * Used only by drawAngleLabel. Every other label is formatted by the drawer's own formatter.
     */
    private final DecimalFormat angleFormat;

    /**
     * 7 when shadows are shown, otherwise 0, and subtracted from the dp value of the vertical
     * labels. baseY below is three lineSpacings in compact mode and four otherwise.
     */
    private final float tickOffset;
    private final float gapSpacing;
    private final float baseY;

    public StairDimensions(ScaledMetrics convert, Canvas canvas) {
        Intrinsics.checkNotNullParameter(convert, "convert");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.convert = convert;
        this.canvas = canvas;
        this.painter = new CanvasTextDrawer(convert, canvas, false, 4, null);
        this.angleFormat = DecimalFormats.createDecimalFormat();

        AppSettings settings = AppSettings.instance;
        this.tickOffset = settings.getShowShadows() ? 7.0f : 0.0f;
        this.gapSpacing = FloatHolder.instance.getWidthScale();
        boolean compact = settings.getCompactMode();
        this.baseY = convert.getLineSpacing() * (compact ? 3 : 4);
    }

    private float computeStartX() {
        AppSettings settings = AppSettings.instance;
        // The test compares two AppSettings values, but the arithmetic uses ScaledMetrics values.
        // Both branches work out to lineSpacing + gutter - iconScale. For example, lineSpacing 40,
        // gutter 10 and iconScale 15 give 40 + (-5) or 40 - 5, which is 35 either way.
        boolean gutterFirst = settings.getGutterSize() > settings.getOffsetX();
        float baseWidth = gutterFirst ? (convert.getGutter() - convert.getIconScale()) : (convert.getIconScale() - convert.getGutter());
        float offset = gutterFirst ? (convert.getLineSpacing() + baseWidth) : (convert.getLineSpacing() - baseWidth);
        return offset;
    }

    private float computeEndX() {
        AppSettings settings = AppSettings.instance;
        boolean gutterFirst = settings.getGutterSize() > settings.getOffsetX();
        // Both branches work out to scrollSpeed + gutterSize - offsetX. For example, scrollSpeed
        // 100, gutterSize 12 and offsetX 20 fail the test, giving delta 8 and result 92.
        float delta = gutterFirst ? (settings.getGutterSize() - settings.getOffsetX()) : (settings.getOffsetX() - settings.getGutterSize());
        float offset = gutterFirst ? (settings.getScrollSpeed() + delta) : (settings.getScrollSpeed() - delta);
        return offset;
    }

    private float computeSlantOffset() {
        // The length is lineSpacing plus dialogWidth, and stairAngle is converted from degrees to
        // radians before the projection.
        float innerWidth = convert.getLineSpacing() + convert.getDialogWidth();
        double angle = Math.toRadians(AppSettings.instance.getStairAngle());
        return MathUtil.projectHorizontal(innerWidth, angle);
    }

    /**
     * Unlike computeSlantOffset, the angle passed here is getStairAngleRadians() taken as is, with no
     * degree-to-radian conversion.
     */
    public final float getRiseLength() {
        // Subtracts the slant offset from buttonHeight before projecting. If the slant offset
        // exceeds buttonHeight, the projected length starts from a negative value.
        float innerHeight = convert.getButtonHeight() - computeSlantOffset();
        float angle = AppSettings.instance.getStairAngleRadians();
        return MathUtil.projectVertical(innerHeight, angle);
    }

    public final void drawAngleLabel(float x, float y) {
        painter.setX(x);
        painter.setY(y);
        canvas.save();
        // Rotates by minus stairAngle degrees around (x, y). The save before and the restore after
        // confine the rotation to this label.
        canvas.rotate(-AppSettings.instance.getStairAngle(), painter.getX(), painter.getY());
        float labelWidth = convert.dpToPx(60f);
        String raw = angleFormat.format(Float.valueOf(AppSettings.instance.getStairAngle()));
        // Throws if format returns null, before any text is drawn. The canvas has already been
        // saved at that point and is not restored.
        Intrinsics.checkNotNullExpressionValue(raw, "dcmDeg.format(AppSettings.angleOfStairs)");
        // The decimal separator is normalised first, then the degree sign is appended.
        String label = DecimalSeparators.normalizeDecimalComma(raw) + "°";
        float fontSize = convert.dpToPx(16.0f);
        CanvasTextDrawer.drawHorizontal(painter, labelWidth, label, fontSize, 0.0f, null, 24, null);
        canvas.restore();
    }

    public final void drawRiserLabel(float x) {
        painter.setX(x + convert.getElevation() - convert.dpToPx(12f));
        painter.setY(baseY - convert.getLineSpacing() + convert.getGutter());
        // The vertical span is scaleFactor long. HandrailDimensions.drawRailRiser uses the same
        // position but a length of lineSpacing minus gutter.
        float width = convert.getScaleFactor();
        String txtSize = painter.getFormatter().format(AppSettings.instance.getOpacity());
        float fontSize = convert.dpToPx(4f - tickOffset);
        CanvasTextDrawer.drawVertical(painter, width, txtSize, fontSize, 0.0f, null, 24, null);
    }

    public final void drawTreadLabel(float x) {
        painter.setX(x + convert.getScrollbarWidth() - convert.getElevation());
        painter.setY(baseY - (convert.getLineSpacing() * 2) - gapSpacing);
        CanvasTextDrawer.drawHorizontal(painter, convert.getElevation(), painter.getFormatter().format(AppSettings.instance.getElevation()), convert.dpToPx(-2f), 0.0f, null, 24, null);
    }

    public final void drawNosingLabel(float x) {
        painter.setX(x + (convert.getBorderWidth() * 2) - gapSpacing);
        painter.setY(baseY - (convert.getLineSpacing() * 3));
        float width = convert.getLineSpacing();
        String txtSize = painter.getFormatter().format(AppSettings.instance.getScrollSpeed());
        // With shadows the dp value becomes 2 - 7, so dpToPx(-5f).
        float fontSize = convert.dpToPx(2f - tickOffset);
        CanvasTextDrawer.drawVertical(painter, width, txtSize, fontSize, 0.0f, null, 24, null);
    }

    public final void drawSoffitLabel(float x) {
        painter.setX(x - (gapSpacing * 1.6f));
        painter.setY(baseY - convert.getLineSpacing());
        float width = convert.getLineSpacing();
        String txtSize = painter.getFormatter().format(AppSettings.instance.getScrollSpeed());
        float fontSize = convert.dpToPx(4f - tickOffset);
        CanvasTextDrawer.drawVertical(painter, width, txtSize, fontSize, 0.0f, null, 24, null);
    }

    public final void drawLandingLabel(float x) {
        painter.setX(x + convert.getScrollbarWidth() + convert.getStrokeWidth());
        painter.setY(baseY - (convert.getLineSpacing() * 2) + convert.getGutter());
        float width = convert.getLineSpacing();
        String txtSize = painter.getFormatter().format(AppSettings.instance.getScrollSpeed());
        float fontSize = convert.dpToPx(20f - tickOffset);
        float lineOffset = convert.dpToPx(5f);
        // Passes a 5 dp fifth argument with 16, where HandrailDimensions.drawLandingEdge passes 3
        // dp.
        CanvasTextDrawer.drawVertical(painter, width, txtSize, fontSize, lineOffset, null, 16, null);
    }

    public final void drawStringerLabel(float x) {
        painter.setX(x + convert.getElevation());
        painter.setY(baseY);
        CanvasTextDrawer.drawHorizontal(painter, convert.getStrokeWidth(), painter.getFormatter().format(AppSettings.instance.getMargin()), convert.dpToPx(20f), 0.0f, null, 24, null);
    }

    public final void drawHeadroomLabel(float x) {
        painter.setX(x + convert.getElevation() + convert.getStrokeWidth());
        painter.setY(baseY - convert.getLineSpacing() + convert.getGutter());
        CanvasTextDrawer.drawHorizontal(painter, convert.getBorderWidth(), painter.getFormatter().format(AppSettings.instance.getTrackHeight()), convert.dpToPx(20f), 0.0f, null, 24, null);
    }

    public final void drawHandrailLabel(float x) {
        painter.setX(x + (convert.getBorderWidth() * 2) + convert.getElevation() + convert.getStrokeWidth());
        // Y is three lineSpacings above baseY, moved down by iconScale. The span length is
        // lineSpacing + gutter - iconScale, and the printed value is scrollSpeed + gutterSize -
        // offsetX.
        painter.setY(baseY - (convert.getLineSpacing() * 3) + convert.getIconScale());
        float width = computeStartX();
        String txtSize = painter.getFormatter().format(computeEndX());
        float fontSize = convert.dpToPx(20f - tickOffset);
        float lineOffset = convert.dpToPx(5f);
        CanvasTextDrawer.drawVertical(painter, width, txtSize, fontSize, lineOffset, null, 16, null);
    }

    public final void drawFloorLabel(float x) {
        // For x 0, scrollbarWidth 100, elevation 30 and strokeWidth 10, X is 2·70 + 10 + 30 = 180.
        // Y is gutter alone, so baseY does not affect it.
        painter.setX(x + ((convert.getScrollbarWidth() - convert.getElevation()) * 2) + convert.getStrokeWidth() + convert.getElevation());
        painter.setY(convert.getGutter());
        CanvasTextDrawer.drawHorizontal(painter, convert.getRowHeight(), painter.getFormatter().format(AppSettings.instance.getThumbSize()), convert.dpToPx(20f), 0.0f, null, 24, null);
    }

    public final void drawBaseLabel(float x) {
        painter.setX(x);
        painter.setY(baseY - convert.getLineSpacing() - gapSpacing);
        CanvasTextDrawer.drawHorizontal(painter, convert.getScrollbarWidth(), painter.getFormatter().format(AppSettings.instance.getDividerWidth()), convert.dpToPx(2f), 0.0f, null, 24, null);
    }

    public final void drawLandingDimension(float x) {
        painter.setX(x + convert.getScrollbarWidth() - convert.getElevation());
        painter.setY(baseY - (convert.getLineSpacing() * 2) + convert.getGutter());
        float width = convert.getScrollbarWidth() + convert.getStrokeWidth();
        String txtSize = painter.getFormatter().format(AppSettings.instance.getDividerWidth() + AppSettings.instance.getMargin());
        float fontSize = convert.dpToPx(2f);
        float lineOffset = convert.dpToPx(7f);
        // The span is scrollbarWidth plus strokeWidth long, the printed number is dividerWidth
        // plus margin, and the fifth argument is 7 dp with 16.
        CanvasTextDrawer.drawHorizontal(painter, width, txtSize, fontSize, lineOffset, null, 16, null);
    }

    public final void drawPostLabel(float x) {
        painter.setX(x + convert.getScrollbarWidth() - convert.getElevation() - gapSpacing);
        painter.setY(baseY - (convert.getLineSpacing() * 2));
        float width = convert.getGutter();
        String txtSize = painter.getFormatter().format(AppSettings.instance.getGutterSize());
        float fontSize = convert.dpToPx(-2f - tickOffset);
        CanvasTextDrawer.drawVertical(painter, width, txtSize, fontSize, 0.0f, null, 24, null);
    }

    public final float computeRunLength() {
        // Divides gutter by the tangent of stairAngle. At 45° the tangent is 1, so the term equals
        // gutter. At 30° the tangent is about 0.577, so gutter 20 gives about 34.6. At 0° the
        // tangent is 0 and the float division yields infinity, or NaN when gutter is also 0.
        float riser = convert.getGutter() / (float) Math.tan(Math.toRadians(AppSettings.instance.getStairAngle()));
        // Adds strokeWidth and scrollbarWidth to that angle-dependent term.
        return convert.getStrokeWidth() + convert.getScrollbarWidth() + riser;
    }
}
