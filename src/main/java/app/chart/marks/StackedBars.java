package app.chart.marks;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;

/**
 * StackedBars
 *
 * Draws vertical or horizontal stacks of rectangular bar marks
 * (single-height segments repeated at intervals along the cross axis).
 * Used for:
 *  - vertical stacked column marks (segments stacked along y)
 *  - horizontal stacked row marks   (segments stacked along x)
 */
public final class StackedBars extends BaseDrawer {

    /**
     * Falls back to 0.5dp when the block size is zero or negative, so segments never collapse to
     * zero height. This initializer runs before the constructor body, so it reads the base-class
     * state as it stands right after super(convert).
     */
    private final float segmentHeight = getBlockSize() > 0
            ? getBlockSize()
            : convert.dpToPx(0.5f);

    public StackedBars(ScaledMetrics convert) {
        super(convert);
    }

    // ------------------------------------------------------------------
    // Vertical stacked rectangles (stacked along y)
    // ------------------------------------------------------------------

    /**
     * Draws {@code count} vertical rectangular segments stacked downward,
     * starting at the current (x, y). In compact mode the start is shifted first.
     */
    public void drawStackedColumns(Canvas canvas, int count) {
        setPaint(Color.parseColor("#e49a5a"), 2, Paint.Style.FILL);
        // In compact mode the start moves down by span - blockSize - gap before the first segment.
        // In normal mode the start is unchanged.
        setY(getY() + (AppSettings.instance.getCompactMode()
                ? getSpan() - getBlockSize() - getGap() : 0));
        // Each segment is segmentHeight tall, and y advances by span - gap. Segments overlap when
        // segmentHeight exceeds that step. The y cursor is left past the last segment, and a count
        // of zero or less draws nothing.
        for (int i = 0; i < count; i++) {
            canvas.drawRect(getX(), getY(), getX() + getThickness(),
                    getY() + segmentHeight, getPaint());
            setY(getY() + (getSpan() - getGap()));
        }
    }

    /**
     * Same as drawStackedColumns but without the compact-mode shift, so drawing starts exactly at
     * the current (x, y).
     */
    public void drawStackedColumnsInPlace(Canvas canvas, int count) {
        setPaint(Color.parseColor("#e49a5a"), 2, Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            canvas.drawRect(getX(), getY(), getX() + getThickness(),
                    getY() + segmentHeight, getPaint());
            setY(getY() + (getSpan() - getGap()));
        }
    }

    // ------------------------------------------------------------------
    // Horizontal stacked rectangles (stacked along x)
    // ------------------------------------------------------------------

    public void drawStackedRows(Canvas canvas, int count) {
        setPaint(Color.parseColor("#e49a5a"), 2, Paint.Style.FILL);
        // Compact mode shifts the start right along x by the same amount the column variant shifts
        // along y.
        setX(getX() + (AppSettings.instance.getCompactMode()
                ? getSpan() - getBlockSize() - getGap() : 0));
        for (int i = 0; i < count; i++) {
            canvas.drawRect(getX(), getY(),
                    getX() + segmentHeight, getY() + getThickness(), getPaint());
            // Rows advance by getShortSize(), not span - gap as the columns do. The x cursor ends
            // past the last segment.
            setX(getX() + getShortSize());
        }
    }

    /**
     * Same as drawStackedRows but without the compact-mode shift.
     */
    public void drawStackedRowsInPlace(Canvas canvas, int count) {
        setPaint(Color.parseColor("#e49a5a"), 2, Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            canvas.drawRect(getX(), getY(),
                    getX() + segmentHeight, getY() + getThickness(), getPaint());
            setX(getX() + getShortSize());
        }
    }
}
