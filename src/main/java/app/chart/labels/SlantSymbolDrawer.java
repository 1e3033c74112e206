package app.chart.labels;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;
import app.chart.math.MathUtil;

/**
 * <h2>SlantSymbolDrawer</h2>
 *
 * <p>Draws stacks of slanted quadrilateral segments (filled, then outlined).</p>
 *
 * <p>Each drawn segment moves the cursor down by one unit. Which segments
 * are drawn depends on the pattern type passed to {@link #drawPattern}.</p>
 */
public final class SlantSymbolDrawer extends BaseDrawer {

    public SlantSymbolDrawer(ScaledMetrics convert) {
        super(convert);
    }

    /**
     * Types outside 2 to 8 draw nothing and leave the cursor unmoved; each drawn segment moves the
     * cursor down one unit.
     */
    public void drawPattern(Canvas canvas, int type) {
        switch (type) {
            case 2:
                drawSingleB(canvas);
                break;
            case 3:
                drawSingleA(canvas);
                break;
            case 4:
                drawSmallSet(canvas);
                break;
            case 5:
                drawHalfSetA(canvas);
                break;
            case 6:
                drawMixedSetB(canvas);
                break;
            case 7:
                drawMixedSetA(canvas);
                break;
            case 8:
                drawFullSet(canvas);
                break;
        }
    }

    // Draws a single slanted segment at half offset
    private void drawSingleA(Canvas canvas) {
        drawSegment(canvas, 0.5f);
    }

    // Draws a single slanted segment at zero offset
    private void drawSingleB(Canvas canvas) {
        drawSegment(canvas, 0f);
    }

    // Draws two segments followed by one flipped segment
    private void drawSmallSet(Canvas canvas) {
        // Segment offsets count down to zero so the stack slants in one direction; the flipped
        // segments then count back up, drawn below them.
        drawSegment(canvas, 1f);
        drawSegment(canvas, 0f);
        drawFlippedSegment(canvas, 0f, false);
    }

    // Draws two half-offset segments followed by two flipped segments
    private void drawHalfSetA(Canvas canvas) {
        drawSegment(canvas, 1.5f);
        drawSegment(canvas, 0.5f);
        // With shift set, the flipped segment is moved left by its own width, so it sits left of
        // the segment at the same offset.
        drawFlippedSegment(canvas, 0f, true);
        drawFlippedSegment(canvas, 0.5f, false);
    }

    // Draws three half-offset segments followed by three flipped segments
    private void drawMixedSetA(Canvas canvas) {
        drawSegment(canvas, 2.5f);
        drawSegment(canvas, 1.5f);
        drawSegment(canvas, 0.5f);

        drawFlippedSegment(canvas, 0f, true);
        drawFlippedSegment(canvas, 0.5f, false);
        drawFlippedSegment(canvas, 1.5f, false);
    }

    /**
     * Whole-number offsets, like drawSmallSet and drawFullSet, with no shifted flipped segment.
     */
    private void drawMixedSetB(Canvas canvas) {
        drawSegment(canvas, 2f);
        drawSegment(canvas, 1f);
        drawSegment(canvas, 0f);

        drawFlippedSegment(canvas, 0f, false);
        drawFlippedSegment(canvas, 1f, false);
    }

    // Draw full multi-segment pattern structure
    private void drawFullSet(Canvas canvas) {
        drawSegment(canvas, 3f);
        drawSegment(canvas, 2f);
        drawSegment(canvas, 1f);
        drawSegment(canvas, 0f);

        drawFlippedSegment(canvas, 0f, false);
        drawFlippedSegment(canvas, 1f, false);
        drawFlippedSegment(canvas, 2f, false);
    }

    // Render slanted parallelogram for selected index, then move down one unit
    private void drawSegment(Canvas canvas, float index) {
        // The fill goes first so the outline is stroked on top of it and stays visible.
        applyFillPaint();
        // The path is rebuilt for the stroke because both builders read the current Y, which moves
        // only after both draws.
        canvas.drawPath(buildSlantPath(index), getPaint());

        applyStrokePaint();
        canvas.drawPath(buildSlantPath(index), getPaint());

        // The cursor moves after the stroke, so fill and outline share one Y and the next segment
        // starts one unit lower.
        setY(getY() + getUnit());
    }

    // Render translated slanted segment for alternate orientation
    private void drawFlippedSegment(
            Canvas canvas,
            float index,
            boolean shift
    ) {
        applyFillPaint();
        canvas.drawPath(buildFlippedPath(index, shift), getPaint());

        applyStrokePaint();
        canvas.drawPath(buildFlippedPath(index, shift), getPaint());

        setY(getY() + getUnit());
    }

    /* =========================================================
     * Paint Configuration
     * ========================================================= */

    private void applyFillPaint() {
        // Fill and stroke differ only in colour and style; setPaint changes the shared paint, so
        // it must be called again before each draw.
        setPaint(
                Color.parseColor("#FBF2C9"),
                getMetrics().dpToPx(0.6f),
                Paint.Style.FILL
        );
    }

    private void applyStrokePaint() {
        setPaint(
                Color.parseColor("#9A9A7D"),
                getMetrics().dpToPx(0.6f),
                Paint.Style.STROKE
        );
    }

    /* =========================================================
     * Geometry Builders
     * ========================================================= */

    private Path buildSlantPath(float index) {

        float startX = computeX(index);
        // The width is the gap between neighbouring offsets, so it shrinks or grows with the slant
        // curve rather than staying fixed.
        float width = computeX(index + 1) - computeX(index);

        Path path = new Path();

        path.moveTo(getX() + startX, getY());
        path.lineTo(getX() + startX + width, getY());
        path.lineTo(getX() + startX + width, getY() + getUnit());
        // The lower-left corner sits two units down against one unit on the right, which gives the
        // slant; adjacent segments overlap by one unit.
        path.lineTo(getX() + startX, getY() + getUnit() * 2);
        path.close();

        return path;
    }

    private Path buildFlippedPath(
            float index,
            boolean shift
    ) {
        float startX = computeX(index);
        float width = computeX(index + 1) - computeX(index);
        float shiftValue = shift ? width : 0f;

        Path path = new Path();

        path.moveTo(getX() + startX - shiftValue, getY());
        path.lineTo(getX() + startX - shiftValue + width, getY());
        // Mirror of buildSlantPath: here the right edge drops two units and the left edge one.
        path.lineTo(getX() + startX - shiftValue + width, getY() + getUnit() * 2);
        path.lineTo(getX() + startX - shiftValue, getY() + getUnit());
        path.close();

        return path;
    }

    // Compute horizontal position with angle-based slant compensation
    private float computeX(float position) {
        // A larger slant offset moves the point left from baseX + span; with zero offset the point
        // sits at the right end.
        return getBaseX()
                + getSpan()
                - angleOffset(position);
    }

    // Compute slant offset from the configured angle; zero from 90 degrees on
    private float angleOffset(float position) {

        AppSettings settings = AppSettings.getInstance();

        // From 90 degrees onward the tangent-based offset would diverge or turn negative, so it is
        // set to zero; for example, a ratio of 30 at position 3 gives 90 and returns 0.
        if (settings.getRatioDouble() * position >= 90) return 0f;

        double radians = Math.toRadians(
                settings.getRatioDouble() * position
        );

        return MathUtil.slantOffset(getSpan(), radians);
    }
}
