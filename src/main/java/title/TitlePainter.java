/*
 * All three methods draw through the one LineMarks given at construction and start at the same
 * offset in both directions. drawTitle and drawSubtitle set the position of the marks themselves
 * before drawing, so they work in either order. drawFrame passes its coordinates directly and
 * leaves the position of the marks untouched.
 */
package title;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.marks.LineMarks;

/**
 * Draws the title block of a value chart with its line marks: the stringer bar along the top row,
 * the treads on it and the frame line down its left edge, all from the given offset.
 */
public final class TitlePainter {
    private final LineMarks marks;
    private final float offset;

    public TitlePainter(Context context, LineMarks marks, float offset) {
        this.marks = marks;
        this.offset = offset;
    }

    public void drawTitle(Canvas canvas) {
        ScaledMetrics metrics = marks.getMetrics();
        marks.setX(offset);
        marks.setY(offset);
        // Bar length is the minimum size plus one border width per unit of screenLayoutF, e.g. 3
        // gives minSize + 3 × borderWidth.
        marks.drawHorizontalBar(canvas, metrics.getMinSize() + metrics.getBorderWidth() * AppSettings.instance.getScreenLayoutF());
    }

    public void drawSubtitle(Canvas canvas) {
        // Begins where the minimum-size part of the title bar ends.
        marks.setX(offset + marks.getMetrics().getMinSize());
        marks.setY(offset);
        marks.drawHorizontalBars(canvas, AppSettings.instance.getScreenLayoutF());
    }

    public void drawFrame(Canvas canvas) {
        marks.drawVerticalLine(canvas, offset, offset, marks.getMetrics().getMinSize() + marks.getMetrics().getColumnWidth());
    }
}
