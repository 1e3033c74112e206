/*
 * Paints a stair icon of two to eight rows as a stack of filled horizontal bars in a few fixed hex
 * colors. drawStage picks a pattern by row count. Each pattern draws a bar at the X/Y cursor held
 * by BaseDrawer and pushes Y down one step height before the next bar, so rows run top to bottom.
 * Patterns of five or more rows open with a bar stretched left, put a two-tone bar second to last
 * and close with a bar pushed right; shorter patterns only widen their last bar.
 */
package app.chart.icon;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;
import app.chart.device.ZigzagChecker;

public final class BrickStairDrawer extends BaseDrawer {

    /**
     * Thickness of every bar. It is the full getHeight() when animated transitions are on or the
     * device check reports a non-zigzag type, otherwise the metrics' corner radius. It is read
     * once at construction, so a later settings change does not reach an existing drawer.
     */
    private final float baseLength;
    private final ZigzagChecker helper;

    public BrickStairDrawer(final ScaledMetrics convert) {
        super(convert);
        this.helper = new ZigzagChecker();
        this.baseLength = (AppSettings.instance.getAnimatedTransitions() || !this.helper.isZigzagType()) ? getHeight() : convert.getCornerRadius();
    }

    /**
     * Riser depth stretched by 1/cos of an angle given in degrees; at 60 degrees cos is 0.5, so a
     * riser depth of 10 becomes 20.
     */
    private final float slantWidth(double angle) {
        return getRiserDepth() / (float) Math.cos(Math.toRadians(angle));
    }

    /**
     * Same stretch applied to the overhang; drawLeftFace subtracts both stretched lengths.
     */
    private final float slantHeight(double angle) {
        return getOverhang() / (float) Math.cos(Math.toRadians(angle));
    }

    /**
     * The paint is shared state in BaseDrawer, so it is reset before every bar whose color
     * differs; the stroke width is 0.6 dp in pixels and the style is fill.
     */
    private final void applyFillColor(String colorHex) {
        setPaint(Color.parseColor(colorHex), getMetrics().dpToPx(0.6f), Paint.Style.FILL);
    }

    /**
     * Left edge starts at x plus inset and is pulled left by both slanted lengths; with inset 4
     * and slanted lengths 6 and 20, it lands at x minus 22, while the right edge stays at x plus
     * length.
     */
    private final void drawLeftFace(Canvas canvas) {
        canvas.drawRect(
            (getX() + getInset()) - slantHeight(AppSettings.instance.getRatioDouble()) - slantWidth(AppSettings.instance.getRatioDouble()),
            getY(),
            getX() + getLength(),
            getY() + this.baseLength,
            getPaint()
        );
    }

    /**
     * widthOffset moves only the right edge. Patterns pass overhang plus riser depth on their last
     * bar, so it ends where drawRightFace's bar ends.
     */
    private final void drawSlab(Canvas canvas, float widthOffset) {
        canvas.drawRect(
            getX(),
            getY(),
            getX() + getLength() + widthOffset,
            getY() + this.baseLength,
            getPaint()
        );
    }

    private final void drawRightFace(Canvas canvas) {
        canvas.drawRect(
            getX() + getInset(),
            getY(),
            getX() + getLength() + getOverhang() + getRiserDepth(),
            getY() + this.baseLength,
            getPaint()
        );
    }

    /**
     * One row split at x plus getSplitWidth into two rects, and the shared paint is recolored
     * before each.
     */
    private final void drawSplitTread(Canvas canvas) {
        applyFillColor("#F4A460");
        canvas.drawRect(
            getX(),
            getY(),
            getX() + getSplitWidth(),
            getY() + this.baseLength,
            getPaint()
        );
        applyFillColor("#f9ae6d");
        canvas.drawRect(
            getX() + getSplitWidth(),
            getY(),
            getX() + getLength(),
            getY() + this.baseLength,
            getPaint()
        );
    }

    private final void drawColoredLeftFace(Canvas canvas, String colorHex) {
        applyFillColor(colorHex);
        drawLeftFace(canvas);
    }

    private final void drawColoredSlab(Canvas canvas, String colorHex, float widthOffset) {
        applyFillColor(colorHex);
        drawSlab(canvas, widthOffset);
    }

    private final void drawColoredRightFace(Canvas canvas, String colorHex) {
        applyFillColor(colorHex);
        drawRightFace(canvas);
    }

    /**
     * Each pattern draws exactly as many bars as its row count and moves Y between bars but not
     * after the last, so the cursor ends on the final bar's row and must be repositioned by the
     * caller before another call.
     */
    private final void drawPatternTwo(Canvas canvas) {
        drawColoredSlab(canvas, "#F4A460", 0.0f);
        moveY(getY() + getStepHeight());
        drawColoredSlab(canvas, "#F4A460", getOverhang() + getRiserDepth());
    }

    private final void drawPatternThree(Canvas canvas) {
        drawColoredSlab(canvas, "#e89751", 0.0f);
        moveY(getY() + getStepHeight());
        drawColoredSlab(canvas, "#f9ae6d", 0.0f);
        moveY(getY() + getStepHeight());
        drawColoredSlab(canvas, "#F4A460", getOverhang() + getRiserDepth());
    }

    private final void drawPatternFour(Canvas canvas) {
        drawColoredSlab(canvas, "#e89751", 0.0f);
        moveY(getY() + getStepHeight());
        drawColoredSlab(canvas, "#F4A460", 0.0f);
        moveY(getY() + getStepHeight());
        drawColoredSlab(canvas, "#f9ae6d", 0.0f);
        moveY(getY() + getStepHeight());
        drawColoredSlab(canvas, "#F4A460", getOverhang() + getRiserDepth());
    }

    /**
     * From five rows on, only the count and colors of the plain slabs between the left face and
     * the split tread change.
     */
    private final void drawPatternFive(Canvas canvas) {
        drawColoredLeftFace(canvas, "#db8c48");
        moveY(getY() + getStepHeight());
        drawColoredSlab(canvas, "#e89751", 0.0f);
        moveY(getY() + getStepHeight());
        drawColoredSlab(canvas, "#f9ae6d", 0.0f);
        moveY(getY() + getStepHeight());
        drawSplitTread(canvas);
        moveY(getY() + getStepHeight());
        drawColoredRightFace(canvas, "#F4A460");
    }

    private final void drawPatternSix(Canvas canvas) {
        drawColoredLeftFace(canvas, "#db8c48");
        moveY(getY() + getStepHeight());
        drawColoredSlab(canvas, "#e89751", 0.0f);
        moveY(getY() + getStepHeight());
        drawColoredSlab(canvas, "#F4A460", 0.0f);
        moveY(getY() + getStepHeight());
        drawColoredSlab(canvas, "#f9ae6d", 0.0f);
        moveY(getY() + getStepHeight());
        drawSplitTread(canvas);
        moveY(getY() + getStepHeight());
        drawColoredRightFace(canvas, "#F4A460");
    }

    private final void drawPatternSeven(Canvas canvas) {
        drawColoredLeftFace(canvas, "#db8c48");
        moveY(getY() + getStepHeight());
        drawColoredSlab(canvas, "#db8c48", 0.0f);
        moveY(getY() + getStepHeight());
        drawColoredSlab(canvas, "#e89751", 0.0f);
        moveY(getY() + getStepHeight());
        drawColoredSlab(canvas, "#F4A460", 0.0f);
        moveY(getY() + getStepHeight());
        drawColoredSlab(canvas, "#f9ae6d", 0.0f);
        moveY(getY() + getStepHeight());
        drawSplitTread(canvas);
        moveY(getY() + getStepHeight());
        drawColoredRightFace(canvas, "#F4A460");
    }

    private final void drawPatternEight(Canvas canvas) {
        drawColoredLeftFace(canvas, "#db8c48");
        moveY(getY() + getStepHeight());
        drawColoredSlab(canvas, "#db8c48", 0.0f);
        moveY(getY() + getStepHeight());
        drawColoredSlab(canvas, "#e89751", 0.0f);
        moveY(getY() + getStepHeight());
        drawColoredSlab(canvas, "#F4A460", 0.0f);
        moveY(getY() + getStepHeight());
        drawColoredSlab(canvas, "#f9ae6d", 0.0f);
        moveY(getY() + getStepHeight());
        drawColoredSlab(canvas, "#f9ae6d", 0.0f);
        moveY(getY() + getStepHeight());
        drawSplitTread(canvas);
        moveY(getY() + getStepHeight());
        drawColoredRightFace(canvas, "#F4A460");
    }

    /**
     * Row counts outside 2 to 8 draw nothing and leave cursor and paint untouched.
     */
    public final void drawStage(Canvas canvas, int rowCount) {
        switch (rowCount) {
            case 2:
                drawPatternTwo(canvas);
                return;
            case 3:
                drawPatternThree(canvas);
                return;
            case 4:
                drawPatternFour(canvas);
                return;
            case 5:
                drawPatternFive(canvas);
                return;
            case 6:
                drawPatternSix(canvas);
                return;
            case 7:
                drawPatternSeven(canvas);
                return;
            case 8:
                drawPatternEight(canvas);
                return;
            default:
                return;
        }
    }
}
