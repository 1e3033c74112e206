/*
 * Draws a 1dp grey vertical line whose length is the metrics' small spacing, running down from the
 * inherited pen position.
 */
package app.chart.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.config.ScaledMetrics;

/** Draws a thin upright string line from the pen position down through the stair's height. */
public final class StringLineDrawer extends BaseDrawer {

    public StringLineDrawer(ScaledMetrics convert) {
        super(convert);
    }

    public final void draw(Canvas canvas) {
        // Reconfigures the shared paint on every draw, overriding whatever colour the previous
        // part left.
        setPaint(Color.GRAY, convert.dpToPx(1f), Paint.Style.STROKE);
        canvas.drawLine(getX(), getY(), getX(), getY() + convert.getSpacingSmall(), getPaint());
    }
}
