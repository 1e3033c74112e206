/*
 * Draws a staircase outline of flagCount steps ending in a narrow tip, then a filled bar just
 * right of the tip. buildShelfPath sets Y absolutely to the extent but advances X from the current
 * cursor, and drawShelf shifts X by the tip offset before drawShelfBase, so the bar's position
 * depends on where the path left the cursor. The bar's vertical span is fixed from 0 to two steps.
 */
package app.chart.labels;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;

/**
 * Stepped shelf drawer with a base bar on the right
 */
public final class ShelfMarker extends BaseDrawer {
    public ShelfMarker(final ScaledMetrics convert) {
        super(convert);
    }

    private void drawShelfBase(final Canvas canvas) {
        configurePaint(Color.parseColor("#8A9BA7"),  2, Paint.Style.FILL);
        final float scale =  FloatHolder.instance.getHeightScale();
        // Spans canvas Y 0 to two steps and runs from the cursor's X rightward by the height scale
        // read from FloatHolder.
        canvas.drawRect(getX(), 0, getX() + scale, getStep() * 2, getPaint());
    }

    private Path buildShelfPath(final int flagCount) {
        final Path rlPath = new Path();
        setY(getExtent());
        // getStepWidth() is used here as an absolute X rather than an offset from the cursor, and
        // the next vertex is at the cursor's X; the bottom edge joins them.
        rlPath.moveTo(getStepWidth(), getY());
        rlPath.lineTo(getX(), getY());//side
        for (int n = 0; n < flagCount; n++) {
            setY(getY() - getStep());
            rlPath.lineTo(getX(), getY());
            setX(getX() + getStepWidth());
            rlPath.lineTo(getX(), getY());
        }
        // After the steps comes one more rise, a tip getTipOffset() wide, then a drop of two
        // steps; e.g. extent 100, step 20, two flags: the tip top is at 40 and the drop ends at
        // 80.
        setY(getY() - getStep());
        rlPath.lineTo(getX(), getY());
        setX(getX() + getMetrics().getTipOffset());
        rlPath.lineTo(getX(), getY());
        setY(getY() + getStep() * 2);
        rlPath.lineTo(getX(), getY());
        setX(getX() - getMetrics().getTipOffset());
        rlPath.lineTo(getX(), getY());
        rlPath.close();
        return rlPath;
    }

    public void drawShelf(final Canvas canvas, final int flagCount) {
        configurePaint(Color.parseColor("#FBF2C9"),  2, Paint.Style.FILL);
        final Path rlPath = buildShelfPath(flagCount);
        canvas.drawPath(rlPath, getPaint());
        configurePaint(Color.parseColor("#9A9A7D"), getMetrics().dpToPx(1.00f), Paint.Style.STROKE);
        canvas.drawPath(rlPath, getPaint());
        // The path leaves X at the tip's left side; adding the tip offset puts the base bar at the
        // tip's right edge.
        setX(getX() + getMetrics().getTipOffset());
        drawShelfBase(canvas);
    }
}
