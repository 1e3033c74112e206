package app.chart.labels;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;

/**
 * <h2>StepEdgeDrawer</h2>
 *
 * <p>Draws a stepped outline: a base segment of the configured width,
 * followed by a number of raised steps.</p>
 *
 * <p>The base is lowered by a tilt offset derived from the width
 * and the configured angle.</p>
 */
public final class StepEdgeDrawer extends BaseDrawer {

    public StepEdgeDrawer(ScaledMetrics convert) {
        super(convert);
    }


    // Fill and outline the stepped shape with the given number of steps
    public void drawSteppedBlock(Canvas canvas, int index) {
        // The fill width of 2 px is ignored by a FILL style; only the stroke width has any effect.
        setPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);
        Path fillPath = buildStepPath(index);
        canvas.drawPath(fillPath, getPaint());

        setPaint(
                Color.parseColor("#9A9A7D"),
                getMetrics().dpToPx(0.6f),
                Paint.Style.STROKE
        );

        // The same path object is reused because building it moves the cursor; rebuilding would
        // start from the already shifted position.
        canvas.drawPath(fillPath, getPaint());

    }

    // Build stepped path based on configured step increments
    private Path buildStepPath(int index) {

        Path path = new Path();
        // The angle from getStairAngleRadians is passed to tan as radians; a width of 10 and an angle
        // of 0.1 give about 1.0.
        float offset = tiltOffset(getWidth(), AppSettings.getInstance().getStairAngleRadians());

        // Start at the bottom-left corner, lowered by the tilt offset, then rise by unit plus
        // offset to the base top.
        setY(getY() + (getMetrics().getMarginStart() + getHeight() + getUnit() + offset));
        path.moveTo(getX(), getY());

        setY(getY() - (getUnit() + offset));
        path.lineTo(getX(), getY());

        setX(getX() + getWidth());
        path.lineTo(getX(), getY());

        // Each pass raises one unit and moves right one step; index 0 gives a flat base, and a
        // negative index is treated the same way.
        for (int i = 0; i < index; i++) {
            setY(getY() - getUnit());
            path.lineTo(getX(), getY());

            setX(getX() + getStep());
            path.lineTo(getX(), getY());
        }

        // The right side drops one unit, not back to the base, so the closing edge runs diagonally
        // to the start.
        setY(getY() + getUnit());
        path.lineTo(getX(), getY());
        path.close();

        // X and Y are left at the final corner, so a later call continues from there unless the
        // caller resets the position.
        return path;
    }

    // Vertical tilt offset: block length times the tangent of the angle (radians)
    private float tiltOffset(float block, float step) {
        return block * (float) Math.tan(step);
    }

}
