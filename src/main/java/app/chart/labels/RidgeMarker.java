/*
 * Traces a staircase climbing from a point below the current Y, one step per flag, then fills it
 * and strokes it with a second color. When LayoutEligibility reports eligible, the last rise is
 * adjusted by thickness minus icon scale, and in compact mode the closing drop is too. drawRidge
 * passes compact mode as the flipped flag, which trims the last tread by the inset. The builder
 * moves the inherited X/Y cursor and leaves it at the last vertex.
 */
package app.chart.labels;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;
import app.chart.device.LayoutEligibility;
import app.chart.math.MathUtil;

/*stepped marker drawer*/
public final class RidgeMarker extends BaseDrawer {
    public RidgeMarker(final ScaledMetrics convert) {
        super(convert);
    }

    /*signed difference between thickness and icon scale*/
    private float slopeDelta() {
        // The absolute difference is computed and then re-signed, so the result is thickness minus
        // icon scale; e.g. thickness 4, scale 6 gives -2.
        final float slopeDiff = getThickness() > getMetrics().getIconScale()
                ? getThickness() - getMetrics().getIconScale()
                : getMetrics().getIconScale() - getThickness();
        return getThickness() > getMetrics().getIconScale() ? slopeDiff : -slopeDiff;
    }

    private Path buildRidgePath(final int flagCount, boolean flipped) {
        final Path rlPath = new Path();//build path from bottom to top
        // The start sits the start margin plus one step plus thickness below Y, and the first edge
        // climbs one step.
        setY(getY() + (getMetrics().getMarginStart() + getStep() + getThickness()));
        rlPath.moveTo(getX(), getY());
        setY(getY() - getStep());
        rlPath.lineTo(getX(), getY());
        for (int n = 0; n < flagCount; n++) {
            // Only the last flag gets the adjustment, and only when eligible; a positive delta
            // makes its rise taller. E.g. step 20, delta 2 over two flags climbs 20 then 22.
            float slopeComp = n == flagCount - 1 && new LayoutEligibility().isEligible() ? slopeDelta() : 0;
            setY(getY() - (getStep() + slopeComp));
            rlPath.lineTo(getX(), getY());
            // When flipped, the last tread is shortened by the inset.
            setX(getX() + (getPitch() - (n == flagCount - 1 && flipped ? getInset() : 0)));
            rlPath.lineTo(getX(), getY());
        }
        float edgeComp = new LayoutEligibility().isEligible() ? slopeDelta() : 0;
        float exitY = 0;
        final AppSettings settings = AppSettings.instance;
        // exitY is nonzero only in compact mode, where it is the edge adjustment plus stroke width
        // times tan(stair angle); otherwise the final drop is exactly one step.
        if (settings.getCompactMode())
            exitY = edgeComp + MathUtil.multiplyByTan(
                    getMetrics().getStrokeWidth(), Math.toRadians((double)settings.getStairAngle()));
        setY(getY() + (getStep() + exitY));
        rlPath.lineTo(getX(), getY());
        rlPath.close();
        return rlPath;
    }

    public void drawRidge(final Canvas canvas, final int flagCount) {
        configurePaint(Color.parseColor("#FBF2C9"), 2, Paint.Style.FILL);
        final Path rlPath = buildRidgePath(flagCount, AppSettings.instance.getCompactMode());
        canvas.drawPath(rlPath, getPaint());
        configurePaint(Color.parseColor("#9A9A7D"), getMetrics().dpToPx(0.60f), Paint.Style.STROKE);
        canvas.drawPath(rlPath, getPaint());
    }
}
