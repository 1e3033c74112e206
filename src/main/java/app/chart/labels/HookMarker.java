/*
 * Computes a slanted four-vertex outline whose rise depends on step_z, compact mode and
 * topAligned, then fills it and strokes the same path with a second color. buildHookPath moves the
 * inherited X/Y cursor through each vertex, so the drawer's position ends at the last vertex and
 * must be reset before reuse.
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
 * Hook-shaped marker drawer
 * drawHookFlipped(canvas, topY) draws with topAligned=false
 * topAligned=true adds one line spacing to the rise
 */
public final class HookMarker extends BaseDrawer {
    public HookMarker(final ScaledMetrics convert) {
        super(convert);
    }

    private Path buildHookPath(final float step_z, boolean topAligned) {
        final AppSettings settings = AppSettings.instance;
        if (topAligned && settings.getColumnCount() == 2) {
            getStep();
        }
        // Outside compact mode one line spacing is taken off step_z; e.g. step_z 100, spacing 10,
        // button 20 gives 110 non-compact and not top-aligned, and 130 compact and top-aligned.
        final float baseRadius = (!settings.getCompactMode() ? step_z - getMetrics().getLineSpacing() : step_z)
                + getMetrics().getButtonHeight() + (topAligned ? getMetrics().getLineSpacing() : 0);
        // Horizontal run of the slanted edge at getAngle(), treated as radians.
        final float base = (baseRadius)/ (float) Math.tan(getAngle());
        final float vh = getMetrics().getButtonHeight() / (float) Math.sin(getAngle());
        final float vhbr = getMetrics().getButtonHeight() / (float) Math.cos(getAngle());
        // Button height times tan(half the stair angle), the horizontal offset of the first
        // vertex.
        final float halfSide = MathUtil.multiplyByTan(getMetrics().getButtonHeight(), Math.toRadians((double)settings.getStairAngle()/2));
        final Path rlPath = new Path();
        setX(getX() + halfSide);
        setY(getY() + 0);
        rlPath.moveTo(getX(), getY());
        setX(getX() - halfSide);
        setY(getY() - getMetrics().getButtonHeight());//from bottom corner to top (-buttonHeight)
        rlPath.lineTo(getX(), getY());
        // The top vertex is reached after climbing baseRadius in total; the run is shortened by
        // vh, the slant width of one button height.
        setX(getX() + (base - vh + halfSide));
        setY(getY() - (baseRadius - getMetrics().getButtonHeight()));
        rlPath.lineTo(getX(), getY());
        // The final edge drops straight down by vhbr, button height over cos(angle); close forms
        // the fourth side back to the start.
        setY(getY() + vhbr);
        rlPath.lineTo(getX(), getY());
        rlPath.close();
        return rlPath;
    }

    public void drawHookFlipped(final Canvas canvas, final float step_z) {
        drawHook(canvas, step_z, false);
    }

    public void drawHook(final Canvas canvas, final float step_z, boolean topAligned) {
        configurePaint(Color.parseColor("#bfbfbf"), 2, Paint.Style.FILL);
        final Path rlPath = buildHookPath(step_z, topAligned);
        canvas.drawPath(rlPath, getPaint());
        configurePaint(Color.parseColor("#9c9c9c"), getMetrics().dpToPx(0.60f), Paint.Style.STROKE);
        canvas.drawPath(rlPath, getPaint());
    }
}
