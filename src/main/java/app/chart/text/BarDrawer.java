/*
 * Draws a stack of filled horizontal bars onto an Android Canvas, one row per bar, chosen by an
 * integer pattern type. Position, size and Paint live in the inherited BaseDrawer state. Each
 * pattern method paints a bar at the current Y and then moves Y down by one row height. The caller
 * must therefore set X, Y and sizes before calling drawPatternByType, and afterwards finds Y on
 * the top of the last row. All bars go through one color setter. In the longer patterns the first
 * and last bars start at an x shifted by the left inset, while the middle bars span the full
 * width.
 */
package app.chart.text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;

public final class BarDrawer extends BaseDrawer {
    public BarDrawer(ScaledMetrics scaledMetrics) {
        super(scaledMetrics);
    }

    /**
     * Type n draws n - 1 rows: 2 draws one bar, and 8 draws seven (a left edge, five full bars and
     * a right edge). Any value outside 2 to 8 draws nothing and leaves Y where it was.
     */
    public final void drawPatternByType(Canvas canvas, int patternType) {
        switch (patternType) {
            case 2:
                drawPatternSeven(canvas);
                break;
            case 3:
                drawPatternSix(canvas);
                break;
            case 4:
                drawPatternThree(canvas);
                break;
            case 5:
                drawPatternTwo(canvas);
                break;
            case 6:
                drawPatternFive(canvas);
                break;
            case 7:
                drawPatternFour(canvas);
                break;
            case 8:
                drawPatternOne(canvas);
                break;
        }
    }

    private final void drawPatternFive(Canvas canvas) {
        drawLeftEdge(canvas, "#683608");
        // Y moves down one row after every bar except the last, so Y ends on the top of the final
        // row, not below it.
        setY(getY() + getRowHeight());

        fillBar(canvas,  "#7f450f");
        setY(getY() + getRowHeight());

        fillBar(canvas, "#a05e20");
        setY(getY() + getRowHeight());

        fillBar(canvas, "#b76e2a");
        setY(getY() + getRowHeight());

        drawRightEdge(canvas,  "#b76e2a");
    }

    private final void drawPatternFour(Canvas canvas) {
        drawLeftEdge(canvas, "#683608");
        setY(getY() + getRowHeight());

        fillBar(canvas, "#683608");
        setY(getY() + getRowHeight());

        fillBar(canvas, "#7f450f");
        setY(getY() + getRowHeight());

        fillBar(canvas, "#a05e20");
        setY(getY() + getRowHeight());

        fillBar(canvas, "#b76e2a");
        setY(getY() + getRowHeight());

        drawRightEdge(canvas, "#b76e2a");
    }

    private final void drawPatternThree(Canvas canvas) {
        fillBar(canvas, "#7f450f");
        setY(getY() + getRowHeight());

        fillBar(canvas, "#a05e20");
        setY(getY() + getRowHeight());

        fillBar(canvas, "#b76e2a");
    }

    private final void drawPatternTwo(Canvas canvas) {
        drawLeftEdge(canvas, "#683608");
        setY(getY() + getRowHeight());

        fillBar(canvas, "#7f450f");
        setY(getY() + getRowHeight());

        fillBar(canvas, "#b76e2a");
        setY(getY() + getRowHeight());

        drawRightEdge(canvas, "#b76e2a");
    }

    private final void drawPatternSix(Canvas canvas) {
        fillBar(canvas, "#7f450f");
        setY(getY() + getRowHeight());

        fillBar(canvas, "#b76e2a");
    }

    private final void drawPatternSeven(Canvas canvas) {
        fillBar(canvas, "#a05e20");
    }

    private final void drawPatternOne(Canvas canvas) {
        drawLeftEdge(canvas, "#683608");
        setY(getY() + getRowHeight());

        fillBar(canvas,  "#683608");
        setY(getY() + getRowHeight());

        fillBar(canvas, "#7f450f");
        setY(getY() + getRowHeight());

        fillBar(canvas, "#a05e20");
        setY(getY() + getRowHeight());

        fillBar(canvas, "#b76e2a");
        setY(getY() + getRowHeight());

        fillBar(canvas, "#b76e2a");
        setY(getY() + getRowHeight());

        drawRightEdge(canvas, "#b76e2a");
    }

    private final void fillBar(Canvas canvas, String color) {
        setFillColor(color);
        drawInsetBar(canvas);
    }

    private final void drawInsetBar(Canvas canvas) {
        // A full bar spans the whole width from x and is exactly one row high from the current Y.
        canvas.drawRect(
                getX(),
                getY(),
                getX() + getWidth(),
                getY() + getRowHeight(),
                getPaint()
        );
    }

    private final void drawRightEdge(Canvas canvas, String color) {
        setFillColor(color);
        drawRightInsetBar(canvas);
    }

    private final void drawLeftEdge(Canvas canvas, String color) {
        setFillColor( color);
        drawLeftInsetBar(canvas);
    }

    /**
     * The right edge starts at x plus the left inset, so it is narrower than a full bar by that
     * inset and shares the full bar's right end.
     */
    private final void drawRightInsetBar(Canvas canvas) {
        canvas.drawRect(
                getX() + getLeftInset(),
                getY(),
                getX() + getWidth(),
                getY() + getRowHeight(),
                getPaint()
        );
    }

    private final void drawLeftInsetBar(Canvas canvas) {
        // The left edge starts further left than the right edge, by the bar width projected along
        // the angle read from AppSettings. Its start moves with that setting, while its right end
        // stays at x plus width.
        double input = AppSettings.instance.getRatioDouble();
        float offset = computeOffset(input);

        canvas.drawRect(
                getX() + getLeftInset() - offset,
                getY(),
                getX() + getWidth(),
                getY() + getRowHeight(),
                getPaint()
        );
    }

    private final void setFillColor(String color) {
        // With style FILL, the stroke width passed here does not change the painted area.
        // parseColor throws IllegalArgumentException for a string it cannot read.
        setPaint(Color.parseColor(color), getMetrics().dpToPx(0.6f), Paint.Style.FILL);
    }

    // Bar width projected along the given angle in degrees
    private final float computeOffset(double valueInputDouble) {
        // Dividing by the cosine lengthens the bar width as the angle grows: 0 degrees gives the
        // bar width itself, 60 degrees gives twice the bar width, and angles near 90 give very
        // large offsets.
        float offset = getBarWidth() / (float) (Math.cos(Math.toRadians(valueInputDouble)));
        return offset;
    }
}
