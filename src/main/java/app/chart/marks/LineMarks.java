/*
 * Draws thin grey line marks and translucent grey bar marks, single or in evenly pitched rows and
 * columns. Each bar is centred on the drawer's line: horizontal bars on y and vertical bars on x,
 * with thickness equal to the button height. It is filled first and then stroked 0.7dp with the
 * same colour used by drawVerticalLine. The multi-bar methods move the drawer's position, so later
 * calls start after the last bar.
 */
package app.chart.marks;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;

/**
 * LineMarks
 *
 * Draws vertical/horizontal line marks, simple bar marks, and
 * collections of bar marks.
 */
public final class LineMarks extends BaseDrawer {

    public LineMarks(ScaledMetrics convert) {
        super(convert);
    }

    public void drawVerticalLine(Canvas canvas, float x, float y, float length) {
        // The line is drawn at the explicit x and y passed in, not at the drawer's position, so
        // setX and setY have no effect here.
        setPaint(Color.parseColor("#669c9c9c"),
                convert.dpToPx(0.7f), Paint.Style.FILL);
        canvas.drawLine(x, y, x, y + length, getPaint());
    }

    public void drawHorizontalBar(Canvas canvas, float length) {
        // Centred vertically on y; a button height of 8 spans y - 4 to y + 4, starting at x and
        // running length to the right.
        float halfHeight = convert.getButtonHeight() / 2;
        setPaint(Color.parseColor("#66bfbfbf"), 2, Paint.Style.FILL);
        canvas.drawRect(getX(), getY() - halfHeight,
                getX() + length, getY() + halfHeight, getPaint());
        setPaint(Color.parseColor("#669c9c9c"),
                convert.dpToPx(0.7f), Paint.Style.STROKE);
        canvas.drawRect(getX(), getY() - halfHeight,
                getX() + length, getY() + halfHeight, getPaint());
    }

    public void drawVerticalBar(Canvas canvas, float length) {
        // The vertical counterpart, centred horizontally on x and running length downward from y.
        float halfHeight = convert.getButtonHeight() / 2;
        setPaint(Color.parseColor("#66bfbfbf"), 2, Paint.Style.FILL);
        canvas.drawRect(getX() - halfHeight, getY(),
                getX() + halfHeight, getY() + length, getPaint());
        setPaint(Color.parseColor("#669c9c9c"),
                convert.dpToPx(0.7f), Paint.Style.STROKE);
        canvas.drawRect(getX() - halfHeight, getY(),
                getX() + halfHeight, getY() + length, getPaint());
    }

    public void drawHorizontalBars(Canvas canvas, int count) {
        for (int i = 0; i < count; i++) {
            // Each short bar is ratioY long and the pitch is borderWidth, leaving a gap of
            // borderWidth - ratioY. After the loop, x has moved count * borderWidth.
            drawHorizontalBar(canvas, convert.getRatioY());
            setX(getX() + convert.getBorderWidth());
        }
    }

    public void drawVerticalBars(Canvas canvas, int count) {
        // The first bar is moved down by half the leftover space so each bar is centred in its
        // borderWidth cell. With borderWidth 10 and ratioY 6, the bars cover y + 2 to y + 8, then
        // y + 12 to y + 18.
        setY(getY() + (convert.getBorderWidth() - convert.getRatioY()) / 2);
        for (int i = 0; i < count; i++) {
            drawVerticalBar(canvas, convert.getRatioY());
            setY(getY() + convert.getBorderWidth());
        }
    }
}
