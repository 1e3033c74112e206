/*
 * Draws a staircase rising to the right with flagCount treads, starting below the current Y by the
 * start margin plus one step and thickness, then fills it and strokes it with a second color. The
 * builder moves the inherited X/Y cursor and leaves it at the last vertex.
 */
package app.chart.labels;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;

/*stepped marker drawer*/
public final class StepMarker extends BaseDrawer {
    public StepMarker(final ScaledMetrics convert) {
        super(convert);
    }

    private Path buildStepPath(final int flagCount) {
        final Path rlPath = new Path();//build path from bottom to top
        final float flagHeight = getStep() + getThickness();
        setY(getY() + (getMetrics().getMarginStart() + flagHeight));
        rlPath.moveTo(getX(), getY());
        // The first climb is flagHeight plus step minus thickness, which is two steps; e.g. step
        // 20, thickness 4 gives 24 + 16 = 40.
        setY(getY() - (flagHeight + getStep() - getThickness()));
        rlPath.lineTo(getX(), getY());
        // The loop runs flagCount - 1 times and the tread after it is the last; with flagCount 0
        // or 1 the loop is skipped and there is one tread.
        for (int n = 0; n < flagCount - 1; n++) {
            setX(getX() + getPitch());
            rlPath.lineTo(getX(), getY());
            setY(getY() - getStep());
            rlPath.lineTo(getX(), getY());
        }
        setX(getX() + getPitch());
        rlPath.lineTo(getX(), getY());
        setY(getY() + getStep());
        rlPath.lineTo(getX(), getY());
        rlPath.close();
        return rlPath;
    }

    public void drawStep(final Canvas canvas, final int flagCount) {
        configurePaint(Color.parseColor("#FBF2C9"), 2, Paint.Style.FILL);
        final Path rlPath = buildStepPath(flagCount);
        canvas.drawPath(rlPath, getPaint());
        configurePaint(Color.parseColor("#9A9A7D"), getMetrics().dpToPx(0.60f), Paint.Style.STROKE);
        canvas.drawPath(rlPath, getPaint());
    }
}
