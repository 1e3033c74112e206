/*
 * Draws pairs of gray, 1 dp vertical ticks one cell width apart, starting offsetY + y down and
 * half a line spacing long. The mirrored, left and right calls only shift the x handed to
 * drawTicks.
 */
package app.chart.ticks;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.config.ScaledMetrics;

/**
 * Draws the tick pairs that mark a board's two edges, one cell apart and half a riser long,
 * hanging from a height given below the offset.
 */
public final class TickRenderer {
    private final ScaledMetrics metrics;
    private final float offsetY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TickRenderer(Context context, ScaledMetrics metrics, float offsetY) {
        this.metrics = metrics;
        this.offsetY = offsetY;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(metrics.dpToPx(1f));
    }

    public final void drawTicks(Canvas canvas, float x, float y) {
        float top = offsetY + y;
        // Half the line spacing: with a spacing of 40 px each tick is 20 px long.
        float bottom = top + metrics.getLineSpacing() / 2;
        canvas.drawLine(x, top, x, bottom, paint);
        canvas.drawLine(x + metrics.getMinSize(), top, x + metrics.getMinSize(), bottom, paint);
    }

    /** The pair ending at x, for a canvas mirrored about x. */
    public final void drawMirroredTicks(Canvas canvas, float x, float y) {
        // Shifting left by one cell puts the pair's right tick exactly at x.
        drawTicks(canvas, x - metrics.getMinSize(), y);
    }

    public final void drawLeftTicks(Canvas canvas, float x, float y) {
        drawTicks(canvas, x, y);
    }

    /** The pair of the board's right-hand cell. */
    public final void drawRightTicks(Canvas canvas, float x, float y) {
        // Starts one cell right of x, so its left tick sits where drawLeftTicks draws its right
        // one.
        drawTicks(canvas, x + metrics.getMinSize(), y);
    }
}
