/*
 * Draws filled rectangular marks with outlines: single columns and rows, wide and tall bands, an
 * L-shaped plate, and repeated or stepped rows and columns. Each shape is drawn twice with the
 * drawer's shared paint, first as a fill and then as a stroke over the same geometry, so the
 * outline sits on top. Sizes come from BaseDrawer accessors and convert. The multi-segment methods
 * move the drawer's own x or y as they go, so after a call the position is past the last segment
 * and the next call continues from there.
 */
package app.chart.marks;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;

/**
 * BlockMarks
 *
 * Draws simple blocky marks: single columns, rows, wide/tall blocks, an
 * L-shaped plate, and repeated/stepped rows/columns. All marks are
 * filled shapes with a stroke outline.
 */
public final class BlockMarks extends BaseDrawer {

    /**
     * These hex strings are parsed with Color.parseColor on every draw.
     */
    private final String fillColor = "#F4A460";
    private final String strokeColor = "#B47946";

    public BlockMarks(ScaledMetrics convert) {
        super(convert);
    }

    /** Vertical rectangle (column mark). */
    public void drawColumn(Canvas canvas, boolean skip) {
        // Returning before any paint is set means a skipped call leaves both the canvas and the
        // paint untouched.
        if (skip) return;
        setPaint(Color.parseColor(fillColor), 2, Paint.Style.FILL);
        // The column is thickness wide and blockSize + gap tall; thickness 6, blockSize 20 and gap
        // 2 give a 6 by 22 rectangle.
        canvas.drawRect(getX(), getY(), getX() + getThickness(),
                getY() + getBlockSize() + getGap(), getPaint());
        setPaint(Color.parseColor(strokeColor), getOutlineWidth(), Paint.Style.STROKE);
        canvas.drawRect(getX(), getY(), getX() + getThickness(),
                getY() + getBlockSize() + getGap(), getPaint());
    }

    /** Horizontal rectangle (row mark). */
    public void drawRow(Canvas canvas, boolean skip) {
        if (skip) return;
        setPaint(Color.parseColor(fillColor), 2, Paint.Style.FILL);
        canvas.drawRect(getX(), getY(), getX() + getBlockSize() + getGap(),
                getY() + getThickness(), getPaint());
        setPaint(Color.parseColor(strokeColor), getOutlineWidth(), Paint.Style.STROKE);
        canvas.drawRect(getX(), getY(), getX() + getBlockSize() + getGap(),
                getY() + getThickness(), getPaint());
    }

    /** Wide horizontal band. */
    public void drawWideBlock(Canvas canvas) {
        setPaint(Color.parseColor(fillColor), 2, Paint.Style.FILL);
        // The band is thickness longer than drawRow's rectangle, because thickness is added to
        // blockSize + gap.
        canvas.drawRect(getX(), getY(),
                getX() + getThickness() + getBlockSize() + getGap(),
                getY() + getThickness(), getPaint());
        setPaint(Color.parseColor(strokeColor), getOutlineWidth(), Paint.Style.STROKE);
        canvas.drawRect(getX(), getY(),
                getX() + getThickness() + getBlockSize() + getGap(),
                getY() + getThickness(), getPaint());
    }

    /** Tall vertical band. */
    public void drawTallBlock(Canvas canvas) {
        setPaint(Color.parseColor(fillColor), 2, Paint.Style.FILL);
        // The vertical counterpart of drawWideBlock, thickness taller than drawColumn's rectangle.
        canvas.drawRect(getX(), getY(), getX() + getThickness(),
                getY() + getThickness() + getBlockSize() + getGap(), getPaint());
        setPaint(Color.parseColor(strokeColor), getOutlineWidth(), Paint.Style.STROKE);
        canvas.drawRect(getX(), getY(), getX() + getThickness(),
                getY() + getThickness() + getBlockSize() + getGap(), getPaint());
    }

    /** L-shaped plate. */
    public void drawPentagon(Canvas canvas) {
        setPaint(Color.parseColor(fillColor), 2, Paint.Style.FILL);
        // The path is built once for each pass. Nothing moves the drawer between the two passes,
        // so both passes use the same outline.
        canvas.drawPath(buildPentagonPath(), getPaint());
        setPaint(Color.parseColor(strokeColor), getOutlineWidth(), Paint.Style.STROKE);
        canvas.drawPath(buildPentagonPath(), getPaint());
    }

    /** Span-wide rectangles repeated along x, each overlapping the previous by the gap. */
    public void drawRepeatedRows(Canvas canvas, int segments) {
        // Each rectangle is span wide and the next starts span - gap further on, so neighbours
        // overlap by gap. With span 30, gap 4 and 3 segments, x values are 0, 26 and 52, and x
        // ends at 78. A count of zero or less draws nothing.
        float step = getSpan() - getGap();
        for (int i = 0; i < segments; i++) {
            setPaint(Color.parseColor(fillColor), 2, Paint.Style.FILL);
            canvas.drawRect(getX(), getY(), getX() + getSpan(),
                    getY() + getThickness(), getPaint());
            setPaint(Color.parseColor(strokeColor), getOutlineWidth(), Paint.Style.STROKE);
            canvas.drawRect(getX(), getY(), getX() + getSpan(),
                    getY() + getThickness(), getPaint());
            setX(getX() + step);
        }
    }

    /** Short-width rectangles repeated along x, with a 1dp outline. */
    public void drawRepeatedRowsFixed(Canvas canvas, int segments) {
        // Rectangles are shortSize wide and placed edge to edge. Unlike drawRepeatedRows, the
        // outline is 1dp rather than the outline width.
        float step = getShortSize();
        for (int i = 0; i < segments; i++) {
            setPaint(Color.parseColor(fillColor), 2, Paint.Style.FILL);
            canvas.drawRect(getX(), getY(), getX() + step,
                    getY() + getThickness(), getPaint());
            setPaint(Color.parseColor(strokeColor), convert.dpToPx(1), Paint.Style.STROKE);
            canvas.drawRect(getX(), getY(), getX() + step,
                    getY() + getThickness(), getPaint());
            setX(getX() + step);
        }
    }

    /** Stepped cascade of horizontal rectangles, advancing x each step. */
    public void drawSteppedRows(Canvas canvas, int segments) {
        for (int i = 0; i < segments; i++) {
            // In compact mode only the first rectangle is span wide; the rest are shortSize. With
            // span 30, shortSize 10 and 3 segments, widths are 30, 10 and 10, and x advances 50.
            float width = (i == 0 && AppSettings.instance.getCompactMode())
                    ? getSpan() : getShortSize();
            setPaint(Color.parseColor(fillColor), 2, Paint.Style.FILL);
            canvas.drawRect(getX(), getY(), getX() + width,
                    getY() + getThickness(), getPaint());
            setPaint(Color.parseColor(strokeColor), convert.dpToPx(1), Paint.Style.STROKE);
            canvas.drawRect(getX(), getY(), getX() + width,
                    getY() + getThickness(), getPaint());
            setX(getX() + width);
        }
    }

    /** Stepped cascade of vertical rectangles, advancing y each step. */
    public void drawSteppedColumns(Canvas canvas, int segments) {
        for (int i = 0; i < segments; i++) {
            // The same first-segment rule as drawSteppedRows, applied along y, with the outline
            // width used for the stroke.
            float height = (i == 0 && AppSettings.instance.getCompactMode())
                    ? getSpan() : getShortSize();
            setPaint(Color.parseColor(fillColor), 2, Paint.Style.FILL);
            canvas.drawRect(getX(), getY(), getX() + getThickness(),
                    getY() + height, getPaint());
            setPaint(Color.parseColor(strokeColor), getOutlineWidth(), Paint.Style.STROKE);
            canvas.drawRect(getX(), getY(), getX() + getThickness(),
                    getY() + height, getPaint());
            setY(getY() + height);
        }
    }

    /** Uniform-height columns stacked downward. */
    public void drawFixedColumns(Canvas canvas, int segments) {
        // Every column is shortSize tall with no overlap, and y advances by shortSize per segment.
        float height = getShortSize();
        for (int i = 0; i < segments; i++) {
            setPaint(Color.parseColor(fillColor), 2, Paint.Style.FILL);
            canvas.drawRect(getX(), getY(), getX() + getThickness(),
                    getY() + height, getPaint());
            setPaint(Color.parseColor(strokeColor), getOutlineWidth(), Paint.Style.STROKE);
            canvas.drawRect(getX(), getY(), getX() + getThickness(),
                    getY() + height, getPaint());
            setY(getY() + height);
        }
    }

    /** L-shaped outline: a narrow upright strip with a wider foot below it. */
    private Path buildPentagonPath() {
        // Traces six points clockwise from (x, y): right by tipOffset, down by thickness +
        // columnWidth, right by blockSize + gap, down by thickness, then back to x. With tipOffset
        // 8, thickness 4, columnWidth 10, blockSize 20 and gap 2, the points are (0,0), (8,0),
        // (8,14), (30,14), (30,18) and (0,18).
        float tipOffset = convert.getListItemHeight();
        Path plate = new Path();
        plate.moveTo(getX(), getY());
        plate.lineTo(getX() + tipOffset, getY());
        plate.lineTo(getX() + tipOffset,
                getY() + getThickness() + convert.getColumnWidth());
        plate.lineTo(getX() + tipOffset + getBlockSize() + getGap(),
                getY() + getThickness() + convert.getColumnWidth());
        plate.lineTo(getX() + tipOffset + getBlockSize() + getGap(),
                getY() + getThickness() * 2 + convert.getColumnWidth());
        plate.lineTo(getX(),
                getY() + getThickness() * 2 + convert.getColumnWidth());
        plate.close();
        return plate;
    }
}
