/*
 * Draws an integer as anti-aliased black 12sp text, centred both horizontally and vertically on a
 * given point.
 */
package app.chart.caption;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.config.ScaledMetrics;

/** Writes a count (of steps, of flights) centred on a point of a drawing. */
public final class CenteredText {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CenteredText(ScaledMetrics convert) {
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(convert.spToPx(12f));
    }

    public final void drawText(Canvas canvas, float x, float y, int count) {
        // ascent is negative and descent is positive, so subtracting half their sum moves the
        // baseline down until the glyphs' middle sits on y. For example, ascent -11 and descent 3
        // give a baseline at y + 4.
        canvas.drawText(String.valueOf(count), x, y - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
