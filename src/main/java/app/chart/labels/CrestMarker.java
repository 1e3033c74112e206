/*
 * Builds and draws two stepped outlines whose height is set by flagCount: drawCrest climbs upward
 * from a bottom edge, drawFlatCrest steps downward from its top. Both fill the path and then
 * stroke it with a second color. Horizontal moves use getPitch() and vertical ones getStep(), with
 * the thickness absorbed into the first or last step and turned into a horizontal run through the
 * stair angle's tangent. Each builder moves the inherited X/Y cursor and leaves it at the path's
 * last vertex.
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

/*stepped marker drawers*/
public final class CrestMarker extends BaseDrawer {
    public CrestMarker(final ScaledMetrics convert) {
        super(convert);
    }

    /**
     * Horizontal run of a side at the stair angle, side / tan(angle); at 45 degrees it equals the
     * side. With a stair angle of 0 the float division yields infinity.
     */
    private float tangentLength(final float side) {
        return side/((float)Math.tan(Math.toRadians((double)AppSettings.instance.getStairAngle())));
    }

    private Path buildCrestPath(final int flagCount) {
        final Path rlPath = new Path();//build path from bottom to top
        // The start lies this far right of the cursor and the next vertex comes back to X plus
        // inset, so the bottom edge is one pitch plus the thickness run long.
        final float halfCrest = getInset() + getPitch() + tangentLength(getThickness());
        setX(getX() + halfCrest);
        // The path starts at the bottom, getExtent() below the current Y.
        setY(getY() + getExtent());
        rlPath.moveTo(getX(), getY());
        setX(getX() - (halfCrest - getInset()));
        rlPath.lineTo(getX(), getY());
        // The first rise is one step minus thickness, later ones full steps, each followed by one
        // pitch right; e.g. flagCount 3, step 20, thickness 4 climbs 16, 20, 20 for 56.
        for (int n = 0; n < flagCount; n++) {
            setY(getY() - (n == 0 ? (getStep() - getThickness()) : getStep()));
            rlPath.lineTo(getX(), getY());
            setX(getX() + getPitch());
            rlPath.lineTo(getX(), getY());
        }
        // One more pitch after the last rise; close then draws the slanted edge back to the start.
        // With flagCount 0 every vertex shares one Y, so the path has no height.
        setX(getX() + getPitch());
        rlPath.lineTo(getX(), getY());
        rlPath.close();
        return rlPath;
    }

    private Path buildFlatCrestPath(final int flagCount) {
        final Path rlPath = new Path();
        // The first corner sits two steps plus thickness below Y but the cursor is not moved; it
        // then drops one step plus thickness, so the first vertical edge is one step long.
        rlPath.moveTo(getX(), getY() + getThickness() +  getStep() * 2);//bottom corner
        setY(getY() + (getStep() + getThickness()));
        rlPath.lineTo(getX(), getY());
        for (int n = 0; n < flagCount; n++) {
            setX(getX() + getPitch());
            rlPath.lineTo(getX(), getY());
            // Each flag moves one pitch right and one step down, except the last drops step minus
            // thickness; e.g. step 20, thickness 4, one flag ends at Y+40, 4 above the starting
            // corner at Y+44.
            setY(getY() + (n < flagCount - 1 ? getStep() : getStep() - getThickness()));
            rlPath.lineTo(getX(), getY());
        }
        // Thickness converted to a run at the stair angle; the closing point backs up one pitch
        // plus that run.
        final float shorty = MathUtil.divideByTan(
                getThickness(), Math.toRadians((double)AppSettings.instance.getStairAngle()));
        setX(getX() - getPitch() - shorty);
        rlPath.lineTo(getX(), getY());
        rlPath.close();
        return rlPath;
    }

    public void drawCrest(final Canvas canvas, final int flagCount) {
        configurePaint(Color.parseColor("#FBF2C9"), 2, Paint.Style.FILL);
        final Path rlPath = buildCrestPath(flagCount);
        canvas.drawPath(rlPath, getPaint());
        configurePaint(Color.parseColor("#9A9A7D"), getMetrics().dpToPx(0.60f), Paint.Style.STROKE);
        canvas.drawPath(rlPath, getPaint());
    }

    public void drawFlatCrest(final Canvas canvas, final int flagCount) {
        configurePaint(Color.parseColor("#FBF2C9"), 2, Paint.Style.FILL);
        final Path rlPath = buildFlatCrestPath(flagCount);
        canvas.drawPath(rlPath, getPaint());
        configurePaint(Color.parseColor("#9A9A7D"), getMetrics().dpToPx(0.60f), Paint.Style.STROKE);
        canvas.drawPath(rlPath, getPaint());
    }
}
