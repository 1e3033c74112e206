/*
 * Traces a staircase of flagCount steps climbing from the current Y, starting right of the current
 * X by inset, pitch, offset and a thickness run, then fills it and strokes it with a second color.
 * drawZigzag never flips; drawZigzagFlipped flips only in compact mode, shortening the last tread
 * by the inset. When LayoutEligibility reports eligible, later rises and the compact-mode closing
 * drop are adjusted by thickness minus icon scale. The builder leaves the inherited cursor at the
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
import app.chart.device.LayoutEligibility;
import app.chart.math.MathUtil;

/*zigzag drawers*/
public final class ZigzagMarker extends BaseDrawer {
    public ZigzagMarker(final ScaledMetrics convert) {
        super(convert);
    }

    /**
     * Run of a side at the stair angle; a zero angle divides by zero.
     */
    private float tangentLength(final float side) {
        return side/((float)Math.tan(Math.toRadians((double)AppSettings.instance.getStairAngle())));
    }

    /*signed difference between thickness and icon scale*/
    private float slopeDelta() {
        // The absolute difference is re-signed, so the result is thickness minus icon scale; e.g.
        // thickness 4, scale 6 gives -2.
        final float slopeDiff = getThickness() > getMetrics().getIconScale()
                ? getThickness() - getMetrics().getIconScale()
                : getMetrics().getIconScale() - getThickness();
        return getThickness() > getMetrics().getIconScale() ? slopeDiff : -slopeDiff;
    }

    private Path buildZigzagPath(final int flagCount, boolean flipped) {
        final Path rlPath = new Path();
        // The start lies inset + halfZigzag + offset right of the cursor and the next vertex
        // returns to inset + offset, so the bottom edge is halfZigzag long.
        final float halfZigzag = getPitch() + tangentLength(getThickness());
        setX(getX() + (getInset() + halfZigzag + getOffset()));
        rlPath.moveTo(getX(), getY());
        setX(getX() - halfZigzag);
        rlPath.lineTo(getX(), getY());
        for (int n = 0; n < flagCount; n++) {
            float slopeComp = n == flagCount - 1 && new LayoutEligibility().isEligible() ? slopeDelta() : 0;
            // The first rise is always step minus thickness and ignores slopeComp, so with one
            // flag the adjustment never applies; e.g. three flags, step 20, thickness 4, delta 2
            // eligible climb 16, 20, 22.
            setY(getY() - (n == 0 ? (getStep() - getThickness()) : (getStep() + slopeComp)));
            rlPath.lineTo(getX(), getY());
            // When flipped, the last tread is shortened by the inset.
            setX(getX() + (getPitch() - (n == flagCount - 1 && flipped ? getInset() : 0)));
            rlPath.lineTo(getX(), getY());
        }
        float edgeComp = new LayoutEligibility().isEligible() ? slopeDelta() : 0;
        float exitY = 0;
        final AppSettings settings = AppSettings.instance;
        // Only in compact mode does the closing drop grow by the edge adjustment plus stroke width
        // times tan(stair angle); otherwise it is exactly one step.
        if (settings.getCompactMode())
            exitY = edgeComp + MathUtil.multiplyByTan(
                    getMetrics().getStrokeWidth(), Math.toRadians((double)settings.getStairAngle()));
        setY(getY() + (getStep() + exitY));
        rlPath.lineTo(getX(), getY());
        rlPath.close();
        return rlPath;
    }

    public void drawZigzag(final Canvas canvas, final int flagCount) {
        configurePaint(Color.parseColor("#FBF2C9"), 2, Paint.Style.FILL);
        final Path rlPath = buildZigzagPath(flagCount, false);
        canvas.drawPath(rlPath, getPaint());
        configurePaint(Color.parseColor("#9A9A7D"), getMetrics().dpToPx(0.60f), Paint.Style.STROKE);
        canvas.drawPath(rlPath, getPaint());
    }

    public void drawZigzagFlipped(final Canvas canvas, final int flagCount) {
        configurePaint(Color.parseColor("#FBF2C9"), 2, Paint.Style.FILL);
        final Path rlPath = buildZigzagPath(flagCount, AppSettings.instance.getCompactMode());
        canvas.drawPath(rlPath, getPaint());
        configurePaint(Color.parseColor("#9A9A7D"), getMetrics().dpToPx(0.60f), Paint.Style.STROKE);
        canvas.drawPath(rlPath, getPaint());
    }
}
