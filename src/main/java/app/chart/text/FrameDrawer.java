/*
 * Paints framed boxes and runs of narrow bars onto a Canvas, using the position, size and Paint
 * held in BaseDrawer. Each method draws count shapes in a loop and moves the shared X and Y after
 * every shape. A call therefore leaves the drawer positioned for the next shape, and the caller
 * decides the starting point. Frames step down in rows, bar runs step diagonally down or up across
 * columns, and bottom bars fill full-width rows.
 */
package app.chart.text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;

public final class FrameDrawer extends BaseDrawer {
    public FrameDrawer(ScaledMetrics scaledMetrics) {
        super(scaledMetrics);
    }

    public final void drawFrames(Canvas canvas, int count, boolean shortFrame) {
        // A short frame uses the button height, but the loop still advances by a full row, so
        // short frames leave a gap below each box.
        float boxHeight = shortFrame
            ? getMetrics().getButtonHeight()
            : getRowHeight();

        for (int index = 0; index < count; index++) {
            setPaint(Color.parseColor("#FBF2C9"), 2.0f, Paint.Style.FILL);
            canvas.drawRect(
                    getX(),
                    getY(),
                    getX() + getWidth(),
                    getY() + boxHeight,
                    getPaint()
            );

            // The outline is drawn after the fill so the fill does not cover the border.
            setPaint(Color.parseColor("#9A9A7D"), getMetrics().dpToPx(0.7f), Paint.Style.STROKE);
            canvas.drawRect(
                    getX(),
                    getY(),
                    getX() + getWidth(),
                    getY() + boxHeight,
                    getPaint()
            );

            setY(getY() + getRowHeight());
        }
    }


    public final void drawFrameBars(Canvas canvas, int count) {
        setPaint(Color.parseColor("#a05e20"), 2f, Paint.Style.FILL);
        // Y is first pushed down by the end gap, so even a count of zero moves the drawer.
        setY(getY() + getEndGap());

        for (int index = 0; index < count; index++) {
            // The last bar is shortened by the end gap instead of the bar gap
            float height = index < count - 1
                    ? (getRowHeight() - getBarGap())
                    : (getRowHeight() - getEndGap());

            float startY = getY();
            canvas.drawRect(getX(), startY, getX() + getBarWidth(), startY + height, getPaint());

            // Each bar moves one column right, less the bar offset, and one row down, giving a
            // diagonal run. For a count of 3, the first two bars are a row minus the bar gap high
            // and the third is a row minus the end gap.
            setX(getX() + (getColumnWidth() - getBarOffset()));
            setY(getY() + getRowHeight());
        }
    }

    public final void drawTopBars(Canvas canvas, int count, boolean firstTop) {
        setPaint(Color.parseColor("#a05e20"), 2f, Paint.Style.FILL);
        // These bars climb: Y goes up one row per bar while X moves right as in drawFrameBars.
        // Only the first bar can take the end-gap height, and only when firstTop is set.
        setX(getX() + getBarOffset());

        for (int index = 0; index < count; index++) {
            float height = (index == 0 && firstTop)
                    ? (getRowHeight() - getEndGap())
                    : (getRowHeight() - getBarGap());

            canvas.drawRect(
                    getX(),
                    getY(),
                    getX() + getBarWidth(),
                    getY() + height,
                    getPaint()
            );

            setX(getX() + (getColumnWidth() - getBarOffset()));
            setY(getY() - getRowHeight());
        }
    }

    public final void drawBottomBars(Canvas canvas, int count) {
        setPaint(Color.parseColor("#a05e20"), 2f, Paint.Style.FILL);

        for (int index = 0; index < count; index++) {
            canvas.drawRect(getX(), getY(), getX() + getWidth(), getY() + getRowHeight(), getPaint());
            setY(getY() + getRowHeight());
        }
    }
}
