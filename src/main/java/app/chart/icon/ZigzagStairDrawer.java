/*
 * Paints the zigzag stair icon as one bar per row for two to eight rows, chosen in drawStage. Each
 * colored wrapper sets the fill, draws one bar at the BaseDrawer cursor and then moves Y down one
 * step height, so after drawStage the cursor sits one step below the last bar. Patterns of five or
 * more rows open with a bar stretched left and close with one pushed right. Between them, bars
 * lose an angle-based amount on the right, with a factor that grows toward both ends, and odd row
 * counts put a flat bar in the middle. Every bar is getHeight() thick.
 */
package app.chart.icon;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;
import app.chart.math.MathUtil;

public final class ZigzagStairDrawer extends BaseDrawer {

    /**
     * Zero for a flush drawer, else the overhang; it shortens the left bar's right end and moves
     * the right bar's left edge inward.
     */
    private final float startOffset;

    public ZigzagStairDrawer(final ScaledMetrics convert) {
        super(convert);
        this.startOffset = isFlush() ? 0.0f : getOverhang();
    }

    private final void applyFillColor(String colorHex) {
        setPaint(Color.parseColor(colorHex), getMetrics().dpToPx(0.6f), Paint.Style.FILL);
    }

    /**
     * The angle is given in degrees and converted to radians before MathUtil.scale.
     */
    private final float scaleByAngle(float widthValue, double angle) {
        return MathUtil.scale(widthValue, Math.toRadians(angle));
    }

    /**
     * Riser depth over cos of the angle in degrees; 60 degrees gives twice the riser depth.
     */
    private final float slantLength(double angle) {
        return getRiserDepth() / (float) Math.cos(Math.toRadians(angle));
    }

    /**
     * Same stretch for the overhang; drawLeftEdge subtracts both lengths from its left edge.
     */
    private final float slantHeight(double angle) {
        return getOverhang() / (float) Math.cos(Math.toRadians(angle));
    }

    /**
     * depthFactor multiplies the settings ratio before conversion, so factor 2 with a ratio of 30
     * passes 60 degrees; the scaled depth is taken off the bar's depth extension.
     */
    private final void drawSlantEdge(Canvas canvas, float depthFactor) {
        canvas.drawRect(
            getX(),
            getY(),
            getX() + getLength() + getDepth() - scaleByAngle(getDepth(), AppSettings.instance.getRatioDouble() * depthFactor),
            getY() + getHeight(),
            getPaint()
        );
    }

    /**
     * Unlike the other bars, this one gets no depth extension and ends at x plus length plus
     * extraLength.
     */
    private final void drawFlatEdge(Canvas canvas, float extraLength) {
        canvas.drawRect(
            getX(),
            getY(),
            getX() + getLength() + extraLength,
            getY() + getHeight(),
            getPaint()
        );
    }

    private final void drawLeftEdge(Canvas canvas) {
        canvas.drawRect(
            (getX() + getInset()) - slantLength(AppSettings.instance.getRatioDouble()) - slantHeight(AppSettings.instance.getRatioDouble()),
            getY(),
            getX() + getLength() + getDepth() - this.startOffset,
            getY() + getHeight(),
            getPaint()
        );
    }

    private final void drawTreadEdge(Canvas canvas, float extraLength) {
        canvas.drawRect(
            getX(),
            getY(),
            getX() + getLength() + getDepth() + extraLength,
            getY() + getHeight(),
            getPaint()
        );
    }

    /**
     * Reaches past the depth extension by overhang plus riser depth.
     */
    private final void drawRightEdge(Canvas canvas) {
        canvas.drawRect(
            getX() + getInset() + this.startOffset,
            getY(),
            getX() + getLength() + getDepth() + getOverhang() + getRiserDepth(),
            getY() + getHeight(),
            getPaint()
        );
    }

    /**
     * Despite its name, the factor passed here scales the angle and is not a length.
     */
    private final void drawLabeledEdge(Canvas canvas, String colorHex, float extraLength) {
        applyFillColor(colorHex);
        drawSlantEdge(canvas, extraLength);
        moveY(getY() + getStepHeight());
    }

    private final void drawColoredFlatEdge(Canvas canvas, String colorHex, float extraLength) {
        applyFillColor(colorHex);
        drawFlatEdge(canvas, extraLength);
        moveY(getY() + getStepHeight());
    }

    private final void drawColoredSlabEdge(Canvas canvas, String colorHex, float extraLength) {
        applyFillColor(colorHex);
        drawTreadEdge(canvas, extraLength);
        moveY(getY() + getStepHeight());
    }

    private final void drawColoredRightEdge(Canvas canvas, String colorHex) {
        applyFillColor(colorHex);
        drawRightEdge(canvas);
        moveY(getY() + getStepHeight());
    }

    /**
     * Patterns 2 to 4 have no slanted end bars; their last bar is widened by riser depth instead.
     */
    private final void drawPatternTwo(Canvas canvas) {
        drawColoredSlabEdge(canvas, "#F4A460", 0.0f);
        drawColoredSlabEdge(canvas, "#F4A460", getRiserDepth());
    }

    private final void drawPatternThree(Canvas canvas) {
        drawColoredSlabEdge(canvas, "#e89751", 0.0f);
        drawColoredFlatEdge(canvas, "#f9ae6d", 0.0f);
        drawColoredSlabEdge(canvas, "#F4A460", getRiserDepth());
    }

    private final void drawPatternFour(Canvas canvas) {
        drawColoredSlabEdge(canvas, "#e89751", 0.0f);
        drawLabeledEdge(canvas, "#F4A460", 1.0f);
        drawLabeledEdge(canvas, "#f9ae6d", 1.0f);
        drawColoredSlabEdge(canvas, "#F4A460", getRiserDepth());
    }

    private final void drawPatternFive(Canvas canvas) {
        drawColoredLeftEdge(canvas, "#db8c48");
        drawLabeledEdge(canvas, "#e89751", 1.5f);
        drawColoredFlatEdge(canvas, "#f9ae6d", 0.0f);
        drawLabeledEdge(canvas, "#f9ae6d", 1.5f);
        drawColoredRightEdge(canvas, "#F4A460");
    }

    private final void drawPatternSix(Canvas canvas) {
        drawColoredLeftEdge(canvas, "#db8c48");
        drawLabeledEdge(canvas, "#e89751", 2.0f);
        drawLabeledEdge(canvas, "#F4A460", 1.0f);
        drawLabeledEdge(canvas, "#f9ae6d", 1.0f);
        drawLabeledEdge(canvas, "#f9ae6d", 2.0f);
        drawColoredRightEdge(canvas, "#F4A460");
    }

    private final void drawPatternSeven(Canvas canvas) {
        drawColoredLeftEdge(canvas, "#db8c48");
        drawLabeledEdge(canvas, "#db8c48", 2.5f);
        drawLabeledEdge(canvas, "#e89751", 1.5f);
        drawColoredFlatEdge(canvas, "#f9ae6d", 0.0f);
        drawLabeledEdge(canvas, "#f9ae6d", 1.5f);
        drawLabeledEdge(canvas, "#f9ae6d", 2.5f);
        drawColoredRightEdge(canvas, "#F4A460");
    }

    private final void drawPatternEight(Canvas canvas) {
        drawColoredLeftEdge(canvas, "#db8c48");
        drawLabeledEdge(canvas, "#e89751", 3.0f);
        drawLabeledEdge(canvas, "#F4A460", 2.0f);
        drawLabeledEdge(canvas, "#F4A460", 1.0f);
        drawLabeledEdge(canvas, "#f9ae6d", 1.0f);
        drawLabeledEdge(canvas, "#f9ae6d", 2.0f);
        drawLabeledEdge(canvas, "#f9ae6d", 3.0f);
        drawColoredRightEdge(canvas, "#F4A460");
    }

    private final void drawColoredLeftEdge(Canvas canvas, String colorHex) {
        applyFillColor(colorHex);
        drawLeftEdge(canvas);
        moveY(getY() + getStepHeight());
    }

    /**
     * Row counts outside 2 to 8 draw nothing and leave the cursor where it was.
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
