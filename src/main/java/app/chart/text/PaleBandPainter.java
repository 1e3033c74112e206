/*
 * Paints stacked cream rows as plain full-width rectangles with no angle trimming, each filled and
 * then outlined in a grey-green stroke. Levels 2 to 8 produce level minus one rows; other levels
 * draw nothing. Here the row helpers do not move top themselves: each layout advances top between
 * rows. After a call, top sits on the last drawn row, (rows - 1) row heights below its start. Edge
 * rows are narrow strips of edgeWidth aligned to the right end of the row.
 */
package app.chart.text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;

public final class PaleBandPainter extends BaseDrawer {
    public PaleBandPainter(ScaledMetrics convert) {
        super(convert);
    }
    /**
     * Full row from left to left + rowWidth at the current top, drawn with whatever paint was set
     * last.
     */
    private void drawFullRect(Canvas canvas) {
        canvas.drawRect(getLeft(), getTop(), getLeft() + getRowWidth(), getTop() + getRowHeight(), getPaint());
    }

    /**
     * Right-aligned strip: for rowWidth 100 and edgeWidth 20 it spans left + 80 to left + 100.
     */
    private void drawRightRect(Canvas canvas) {
        canvas.drawRect(getLeft() + (getRowWidth() - getEdgeWidth()), getTop(), getLeft() + getRowWidth(), getTop() + getRowHeight(), getPaint());
    }

    /**
     * Level 8 draws seven rows. Top advances after every row except the last, so it ends six row
     * heights down.
     */
    private void drawFullBand(Canvas canvas) {
        drawEdgeBand(canvas, "#ddd29f");
        setTop(getTop() + getRowHeight());
        drawBandColor(canvas, "#ddd29f");
        setTop(getTop() + getRowHeight());

        drawBandColor(canvas, "#efe5b6");
        setTop(getTop() + getRowHeight());

        drawBandColor(canvas, "#FBF2C9");
        setTop(getTop() + getRowHeight());
        drawBandColor(canvas, "#fcf4d1");
        setTop(getTop() + getRowHeight());
        drawBandColor(canvas, "#fcf4d1");
        setTop(getTop() + getRowHeight());

        drawEdgeBand(canvas, "#fcf4d1");
    }

    /**
     * Used for level 5: four rows, two full rows between the edge strips.
     */
    private void drawWideBand(Canvas canvas) {
        drawEdgeBand(canvas, "#ddd29f");
        setTop(getTop() + getRowHeight());
        drawBandColor(canvas, "#efe5b6");
        setTop(getTop() + getRowHeight());
        drawBandColor(canvas, "#fcf4d1");
        setTop(getTop() + getRowHeight());
        drawEdgeBand(canvas, "#fcf4d1");
    }

    private void drawMidBand(Canvas canvas) {
        drawBandColor(canvas, "#efe5b6");
        setTop(getTop() + getRowHeight());
        drawBandColor(canvas, "#FBF2C9");
        setTop(getTop() + getRowHeight());
        drawBandColor(canvas, "#fcf4d1");
    }

    /**
     * Fills then strokes the same rectangle but leaves top unchanged, so every caller must advance
     * top itself between rows.
     */
    private void drawBandColor(Canvas canvas, String color) {
        fillWithColor(color);
        drawFullRect(canvas);
        strokeOutline();
        drawFullRect(canvas);
    }

    private void fillWithColor(String color) {
        setupPaint(Color.parseColor(color), getConvert().dpToPx(0.6F), Paint.Style.FILL);
    }

    private void strokeOutline() {
        setupPaint(Color.parseColor("#9A9A7D"), getConvert().dpToPx(0.6F), Paint.Style.STROKE);
    }

    /**
     * Used for level 7: six rows, four full rows between the edge strips.
     */
    private void drawSplitBand(Canvas canvas) {
        drawEdgeBand(canvas, "#ddd29f");
        setTop(getTop() + getRowHeight());
        drawBandColor(canvas, "#ddd29f");
        setTop(getTop() + getRowHeight());
        drawBandColor(canvas, "#efe5b6");
        setTop(getTop() + getRowHeight());

        drawBandColor(canvas, "#FBF2C9");
        setTop(getTop() + getRowHeight());
        drawBandColor(canvas, "#fcf4d1");
        setTop(getTop() + getRowHeight());
        drawEdgeBand(canvas, "#fcf4d1");
    }

    /**
     * Edge strip with fill and outline. Like drawBandColor, it does not advance top.
     */
    private void drawEdgeBand(Canvas canvas, String color) {
        fillWithColor(color);
        drawRightRect(canvas);
        strokeOutline();
        drawRightRect(canvas);
    }

    /**
     * Used for level 6: five rows, three full rows between the edge strips.
     */
    private void drawHalfBand(Canvas canvas) {
        drawEdgeBand(canvas, "#ddd29f");
        setTop(getTop() + getRowHeight());
        drawBandColor(canvas, "#efe5b6");
        setTop(getTop() + getRowHeight());

        drawBandColor(canvas, "#FBF2C9");
        setTop(getTop() + getRowHeight());
        drawBandColor(canvas, "#fcf4d1");
        setTop(getTop() + getRowHeight());
        drawEdgeBand(canvas, "#fcf4d1");
    }

    /**
     * Used for level 3: two rows, with top advanced once.
     */
    private void drawLowBand(Canvas canvas) {
        drawBandColor(canvas, "#efe5b6");
        setTop(getTop() + getRowHeight());
        drawBandColor(canvas, "#fcf4d1");
    }

    private void drawMinimalBand(Canvas canvas) {
        drawBandColor(canvas, "#FBF2C9");
    }

    /**
     * Levels 7, 6 and 5 map to drawSplitBand, drawHalfBand and drawWideBand respectively. Levels
     * outside 2 to 8 fall to the default and draw nothing.
     */
    public final void drawLevel(Canvas canvas, int level) {
        switch (level) {
            case 8:
                drawFullBand(canvas);
                break;
            case 7:
                drawSplitBand(canvas);
                break;
            case 6:
                drawHalfBand(canvas);
                break;
            case 5:
                drawWideBand(canvas);
                break;
            case 4:
                drawMidBand(canvas);
                break;
            case 3:
                drawLowBand(canvas);
                break;
            case 2:
                drawMinimalBand(canvas);
                break;

            default:
                break;
        }
    }
}
