/*
 * Draws an L-shaped corner mark in 1dp grey. Heights are measured from the offset given at
 * construction, and the horizontal arm points right or, when reversed, left.
 */
package app.chart.decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.config.ScaledMetrics;

/**
 * Marks a right-angled corner of the drawing at a point given relative to the offset: a short
 * line down and one to the right, or to the left when drawn the other way round.
 */
public final class CornerDecorPainter {
    private final ScaledMetrics metrics;
    private final float offset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CornerDecorPainter(Context context, ScaledMetrics metrics, float offset) {
        this.metrics = metrics;
        this.offset = offset;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(metrics.dpToPx(1f));
    }

    public void draw(Canvas canvas, float x, float y, boolean reversed) {
        // The arms are 6dp long and meet at (x, offset + y); for example, offset 20 and y 5 put
        // the corner at height 25.
        float size = metrics.dpToPx(6f);
        float top = offset + y;
        canvas.drawLine(x, top, x, top + size, paint);
        // Reversing flips only the horizontal arm; the vertical arm always runs down.
        canvas.drawLine(x, top, reversed ? x - size : x + size, top, paint);
    }
}
