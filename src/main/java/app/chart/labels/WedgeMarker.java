/*
 * Draws a slanted four-vertex wedge, then fills it and strokes it with a second color. Its rise is
 * the start margin plus button height, less one step outside compact mode, and piece_b sets where
 * the climb's top lands horizontally. The builder moves the inherited X/Y cursor to its last
 * vertex.
 */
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
 * Slanted wedge marker drawer
 */
public final class WedgeMarker extends BaseDrawer {
    public WedgeMarker(final ScaledMetrics convert) {
        super(convert);
    }

    private Path wedgePath(final float piece_b) {
        final AppSettings settings = AppSettings.instance;
        // E.g. margin 50, step 20, button 20 gives 70 in compact mode and 50 otherwise.
        final float baseRadius = (settings.getCompactMode() ? getMetrics().getMarginStart() : (getMetrics().getMarginStart() - getStep()))
                + (getMetrics().getButtonHeight());
        final float halfRadius_c = baseRadius / (float)Math.tan(getAngle());
        final float halfHeight = getMetrics().getButtonHeight() / (float)Math.sin(getAngle());//slope dependent
        final float halfColumnWidth = getMetrics().getButtonHeight() / (float)Math.cos(getAngle());
        final float sideShortening = MathUtil.multiplyByTan(getMetrics().getButtonHeight(), Math.toRadians((double)settings.getStairAngle()/2));
        final Path rlPath = new Path();
        // The moves after this cancel out so the top corner lands exactly piece_b right of the
        // original X; the start is shifted by the climb's run minus the band width.
        setX(getX() + (piece_b - halfRadius_c + halfHeight));
        rlPath.moveTo(getX(), getY());
        setX(getX() - sideShortening);
        setY(getY() - getMetrics().getButtonHeight());
        rlPath.lineTo(getX(), getY());
        // Run of the remaining climb, the angle's run less the band width already covered and the
        // side shortening.
        setX(getX() + (halfRadius_c - (halfHeight - sideShortening)));
        setY(getY() - (baseRadius - getMetrics().getButtonHeight()));
        rlPath.lineTo(getX(), getY());
        // The final edge drops by halfColumnWidth, button height over cos(angle), before close.
        setY(getY() + halfColumnWidth);
        rlPath.lineTo(getX(), getY());
        rlPath.close();
        return rlPath;
    }

    /*wedge flag drawing*/
    public void drawWedge(final Canvas canvas, final float piece_b) {
        configurePaint(Color.parseColor("#bfbfbf"), 2, Paint.Style.FILL);
        final Path rlPath = wedgePath(piece_b);
        canvas.drawPath(rlPath, getPaint());
        configurePaint(Color.parseColor("#9c9c9c"), getMetrics().dpToPx(0.60f), Paint.Style.STROKE);
        canvas.drawPath(rlPath, getPaint());
    }
}
