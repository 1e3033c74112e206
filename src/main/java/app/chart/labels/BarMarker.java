/*
 * Draws a rectangle one button height wide, centred on the drawer's current X, spanning from the
 * current Y to Y plus toY; it is filled first and then outlined with a second paint setup over the
 * same bounds.
 */
package app.chart.labels;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;

/**
 * Simple bar drawer
 */
public final class BarMarker extends BaseDrawer {
    public BarMarker(final ScaledMetrics convert) {
        super(convert);
    }

    /*drawer methods*/
    public void drawBar(final Canvas canvas, final float toY) {
        final float strokeWidth = getThickness();
        // Half the button height, so the left edge is X minus this and the right edge is X plus
        // it; e.g. button height 40 at X 100 spans 80 to 120.
        final float indent = getMetrics().getButtonHeight() / 2;
        configurePaint(Color.parseColor("#bfbfbf"), 2, Paint.Style.FILL);
        canvas.drawRect(getX() - indent, getY(), getX() - indent + getMetrics().getButtonHeight(), getY() + toY, getPaint());
        configurePaint(Color.parseColor("#9c9c9c"), getMetrics().dpToPx(0.7f), Paint.Style.STROKE);
        canvas.drawRect(getX() - indent, getY(), getX() - indent + getMetrics().getButtonHeight(), getY() + toY, getPaint());
    }
}
