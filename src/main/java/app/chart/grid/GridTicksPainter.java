/*
 * Draws gray, 1 dp dimension lines with end ticks on the given canvas. The horizontal extent is
 * fixed at construction, from FloatHolder's width scale to that plus the leading space. Every line
 * is then only shifted by the offsets its caller passes. Upright lines start at the level of the
 * top line so they meet it.
 */
package app.chart.grid;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;

/**
 * Draws the dimension lines around a stair view: a line with end ticks above the stair and one
 * below its base (the small spacing down), across the stair's width (the leading space), and
 * upright lines marking a height. All positions shift by the offsets given.
 */
public final class GridTicksPainter {
    private final ScaledMetrics convert;
    private final Canvas canvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float startX;
    private final float endX;
    private final float tick;

    public GridTicksPainter(ScaledMetrics convert, Canvas canvas) {
        this.convert = convert;
        this.canvas = canvas;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(convert.dpToPx(1f));
        this.startX = FloatHolder.instance.getWidthScale();
        this.endX = startX + convert.getLeadingSpace();
        // Half the tick length: each end tick spans this much above and below its line, 8 dp in
        // all.
        this.tick = convert.dpToPx(4f);
    }

    public final float getStartX() {
        return startX;
    }

    public final float getEndX() {
        return endX;
    }

    private void drawLine(float offsetX, float y) {
        canvas.drawLine(startX + offsetX, y, endX + offsetX, y, paint);
        canvas.drawLine(startX + offsetX, y - tick, startX + offsetX, y + tick, paint);
        canvas.drawLine(endX + offsetX, y - tick, endX + offsetX, y + tick, paint);
    }

    public final void drawTop(float offsetX, float offsetY) {
        // Lowering the line by one tick keeps the upper end of its ticks at offsetY rather than
        // above it.
        drawLine(offsetX, offsetY + tick);
    }

    public final void drawBottom(float offsetX, float offsetY) {
        drawLine(offsetX, offsetY + convert.getSpacingSmall() + tick);
    }

    /** An upright line at x from the top line down to y. */
    public final void drawCenterLine(float x, float y) {
        drawCenterLine(x, 0f, y);
    }

    /** An upright line at x from the top line, shifted down by offsetY, down to y. */
    public final void drawCenterLine(float x, float offsetY, float y) {
        // Starting at offsetY + tick puts the upright on the same level where drawTop places its
        // line.
        canvas.drawLine(x, offsetY + tick, x, y, paint);
    }
}
