/*
 * Builds a closed four-vertex outline with one long edge slanting at the drawer's angle, then
 * fills it and strokes the same path with a second color. The rise of that edge grows with step_z,
 * plus one line spacing in multi-column layouts. buildBevelPath moves the inherited X/Y cursor
 * through every vertex, so after drawBevel the drawer's position sits at the last vertex instead
 * of where it began, and callers reusing the drawer must reset it.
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

/*beveled marker drawer*/
public final class BeveledMarker extends BaseDrawer {
    public BeveledMarker(final ScaledMetrics convert) {
        super(convert);
    }

    private Path buildBevelPath(final float step_z) {
        final AppSettings settings = AppSettings.instance;
        // The line spacing is added only when the column count exceeds one; e.g. step_z 100,
        // spacing 10, button 20 gives 130 with two columns and 120 with one.
        final float slantRise = step_z + (settings.getColumnCount() > 1 ? (getMetrics().getLineSpacing()) : 0)//two column chart
                + getMetrics().getButtonHeight();
        // Horizontal run of the slanted edge, rise over tan(angle); getAngle() goes straight into
        // Math.tan, so it is read as radians.
        final float base = slantRise / (float) Math.tan(getAngle());
        final float vh = getMetrics().getButtonHeight() / (float) Math.sin(getAngle());
        final float vhbr = getMetrics().getButtonHeight() / (float) Math.cos(getAngle());
        // Button height times tan(half the stair angle): how far right of the starting X the first
        // vertex sits, giving the short first edge its slope.
        final float halfSide = MathUtil.multiplyByTan(getMetrics().getButtonHeight(), Math.toRadians((double)settings.getStairAngle()/2));
        final Path rlPath = new Path();
        setX(getX() + halfSide);
        rlPath.moveTo(getX(), getY());
        setX(getX() - halfSide);
        setY(getY() - getMetrics().getButtonHeight());
        rlPath.lineTo(getX(), getY());
        // The top vertex is reached when the total climb equals slantRise; subtracting vh, the
        // slant width of one button height, shortens the run accordingly.
        setX(getX() + (base - vh + halfSide));
        setY(getY() - (slantRise - getMetrics().getButtonHeight()));
        rlPath.lineTo(getX(), getY());
        // The last edge steps halfSide right and one button height down; close then joins it back
        // to the first vertex.
        setX(getX() + halfSide);
        setY(getY() + getMetrics().getButtonHeight());
        rlPath.lineTo(getX(), getY());
        rlPath.close();
        return rlPath;
    }

    public void drawBevel(final Canvas canvas, final float step_z) {
        configurePaint(Color.parseColor("#bfbfbf"), 2, Paint.Style.FILL);
        final Path rlPath = buildBevelPath(step_z);
        canvas.drawPath(rlPath, getPaint());
        configurePaint(Color.parseColor("#9c9c9c"), getMetrics().dpToPx(0.60f), Paint.Style.STROKE);
        canvas.drawPath(rlPath, getPaint());
    }
}
