/*
 * Paints a stack of brown-shaded horizontal rows for a level from 2 to 8, giving level minus one
 * rows; any other level draws nothing. Every row helper sets the shared paint through
 * fillWithColor, draws one rectangle at the current left/top, and then moves top down by one row
 * height. The inherited top therefore acts as a cursor, and the row calls must run in order. Row
 * widths are trimmed on the right by angle-based amounts derived from the configured ratio angle
 * in AppSettings. The first and last rows of the taller stacks use separate edge shapes.
 */
package app.chart.text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;
import app.chart.math.MathUtil;

public final class BrownBandPainter extends BaseDrawer {
    public BrownBandPainter(ScaledMetrics convert) {
        super(convert);
    }
    /**
     * Half the supplement of the configured angle: a setting of 60 gives (180 - 60) / 2 = 60
     * degrees. It is read from AppSettings on every call, not cached.
     */
    private float baseAngle() {
        return (float) ((180 - AppSettings.instance.getRatioDouble()) / 2);
    }

    /**
     * Ordinary row: it starts at left and ends at rowWidth + overhang minus the angled trim for
     * the given factor. Rows with different factors share their left edge and differ only on the
     * right.
     */
    private void drawSegment(Canvas canvas, float ratio) {
        canvas.drawRect(getLeft(), getTop(), getLeft() + getRowWidth() + getOverhang() - arcLength(ratio), getTop() + getRowHeight(), getPaint());
    }

    /**
     * Closing row: its left edge is indented by the inset. Its right end is pulled in by the
     * horizontal projection of the slant length at the complement angle, instead of by arcLength.
     */
    private void drawInnerBand(Canvas canvas) {
        canvas.drawRect(getLeft() + getInset(), getTop(), getLeft() + getRowWidth() + getOverhang() - projectX(getSlantLength(), complementAngle()), getTop() + getRowHeight(), getPaint());
    }

    /**
     * Opening row: same right end as drawInnerBand, but its left edge moves further left than the
     * inset by tiltedWidth. For a 60 degree setting that is edgeOffset / cos 60, twice the edge
     * offset.
     */
    private void drawOuterBand(Canvas canvas) {
        canvas.drawRect(getLeft() + getInset() - tiltedWidth(AppSettings.instance.getRatioDouble()), getTop(), getLeft() + getRowWidth() + getOverhang() - projectX(getSlantLength(), complementAngle()), getTop() + getRowHeight(), getPaint());
    }

    /**
     * The colour is applied before drawing because drawRect reads the shared paint. Top then
     * advances one row so the next call lands below.
     */
    private void drawBandColor(Canvas canvas, String color, float ratio) {
        fillWithColor(color);
        drawSegment(canvas, ratio);
        setTop(getTop() + getRowHeight());
    }

    /**
     * Level 8 draws seven rows. The trim factors run 2, 1, 0, 1, 2, mirroring around the middle
     * row, with the opening and closing edge rows at either end.
     */
    private void drawFullBand(Canvas canvas) {
        drawOuterEdge(canvas, "#683608");
        drawBandColor(canvas, "#683608", 2.0f);
        drawBandColor(canvas, "#7f450f", 1.0f);

        drawBandColor(canvas, "#a05e20", 0.0f);
        drawBandColor(canvas, "#a05e20", 1.0f);
        drawBandColor(canvas, "#b76e2a", 2.0f);
        drawEdgeBand(canvas, "#b76e2a");
    }

    /**
     * Level 7 draws six rows, using half-step factors 1.5 and 0.5 around the zero-factor row.
     */
    private void drawWideBand(Canvas canvas) {
        drawOuterEdge(canvas, "#683608");
        drawBandColor(canvas, "#683608", 1.5f);
        drawBandColor(canvas, "#7f450f", 0.5f);
        drawBandColor(canvas, "#a05e20", 0.0f);
        drawBandColor(canvas, "#b76e2a", 1.5f);
        drawEdgeBand(canvas, "#b76e2a");
    }

    /**
     * Level 5 draws four rows. The darkest shade appears only in the opening edge row here.
     */
    private void drawLowBand(Canvas canvas) {
        drawOuterEdge(canvas, "#683608");
        drawBandColor(canvas, "#7f450f", 0.5f);
        drawBandColor(canvas, "#a05e20", 0.0f);
        drawEdgeBand(canvas, "#b76e2a");
    }

    /**
     * Level 4 draws three ordinary rows and no edge rows, so all their left edges sit at
     * getLeft().
     */
    private void drawMidBand(Canvas canvas) {
        drawBandColor(canvas, "#7f450f", 1.0f);
        drawBandColor(canvas, "#a05e20", 0.0f);
        drawBandColor(canvas, "#b76e2a", 1.0f);
    }

    private void drawEdgeBand(Canvas canvas, String color) {
        fillWithColor(color);
        drawInnerBand(canvas);
        setTop(getTop() + getRowHeight());
    }

    private void drawOuterEdge(Canvas canvas, String color) {
        fillWithColor(color);
        drawOuterBand(canvas);
        setTop(getTop() + getRowHeight());
    }

    /**
     * Level 6 draws five rows: the level 8 stack without its factor 2 rows and without the
     * repeated middle colour.
     */
    private void drawTrimBand(Canvas canvas) {
        drawOuterEdge(canvas, "#683608");
        drawBandColor(canvas, "#7f450f", 1.0f);
        drawBandColor(canvas, "#a05e20", 0.0f);
        drawBandColor(canvas, "#b76e2a", 1.0f);
        drawEdgeBand(canvas, "#b76e2a");
    }

    /**
     * Level 3 draws two ordinary rows, with factor 0.5 and then factor 0.
     */
    private void drawHalfBand(Canvas canvas) {
        drawBandColor(canvas, "#7f450f", 0.5f);
        drawBandColor(canvas, "#b76e2a", 0.0f);
    }

    private float complementAngle() {
        return 90 - baseAngle();
    }

    /**
     * Fill style with a 0.6 dp stroke width converted through ScaledMetrics. Color.parseColor
     * throws IllegalArgumentException on a malformed string, so any new colour must be a form
     * Android accepts, such as #RRGGBB.
     */
    private void fillWithColor(String color) {
        setupPaint(Color.parseColor(color), getConvert().dpToPx(0.6F), Paint.Style.FILL);
    }

    // Shortens a row by the overhang taken at the given multiple of the configured angle
    private float arcLength(float factor) {
        return MathUtil.angledOffset(this.getOverhang(), Math.toRadians(AppSettings.instance.getRatioDouble() * factor));
    }

    /**
     * Horizontal component of a segment: for length 10 at 30 degrees it is 10 * cos 30, about
     * 8.66.
     */
    private float projectX(float length, float angle) {
        return (float) (length * Math.cos(Math.toRadians(angle)));
    }

    /**
     * Divides by the cosine of the angle, so the result grows quickly as the angle nears 90
     * degrees.
     */
    private float tiltedWidth(double angle) {
        return getEdgeOffset() / (float) Math.cos(Math.toRadians(angle));
    }

    private void drawMinimalBand(Canvas canvas) {
        drawBandColor(canvas, "#a05e20", 0.0f);
    }

    /**
     * Entry point. After a matched level, top ends level - 1 row heights below where it started;
     * an unmatched level leaves all state untouched.
     */
    public final void drawLevel(Canvas canvas, int level) {
        switch (level) {
            case 8:
                drawFullBand(canvas);
                break;
            case 7:
                drawWideBand(canvas);
                break;
            case 6:
                drawTrimBand(canvas);
                break;
            case 5:
                drawLowBand(canvas);
                break;
            case 4:
                drawMidBand(canvas);
                break;
            case 3:
                drawHalfBand(canvas);
                break;
            case 2:
                drawMinimalBand(canvas);
                break;

            default:
                break;
        }
    }
}
