/*
 * Paints the same stacked-row layouts as the brown painter, in cream shades, with each row filled
 * and then outlined in a grey-green stroke. Levels 2 to 8 give level minus one rows; other levels
 * draw nothing. Every row helper switches the shared paint to fill, draws, switches it to stroke,
 * redraws the same rectangle, and then advances top by one row height. Top therefore acts as a
 * cursor, and row order matters. Both edge rows use drawInnerBand, a narrow strip anchored at the
 * right end.
 */
package app.chart.text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;
import app.chart.math.MathUtil;

public final class CreamBandPainter extends BaseDrawer {
    public CreamBandPainter(ScaledMetrics convert) {
        super(convert);
    }
    /**
     * Computes (180 - angle) / 2 from AppSettings. complementAngle() is 90 minus this, so a 60
     * degree setting gives 60 and 30.
     */
    private float baseAngle() {
        return (float) ((180 - AppSettings.instance.getRatioDouble()) / 2);
    }

    private void drawSegment(Canvas canvas, float ratio) {
        canvas.drawRect(getLeft(), getTop(), getLeft() + getRowWidth() + getOverhang() - arcLength(ratio), getTop() + getRowHeight(), getPaint());
    }

    /**
     * Edge row: a strip that begins edgeWidth before the full right end (rowWidth + overhang). It
     * stops short of that end by the projected slant, so its visible width is edgeWidth minus that
     * projection.
     */
    private void drawInnerBand(Canvas canvas) {
        canvas.drawRect(getLeft() + (getRowWidth() + getOverhang() - getEdgeWidth()), getTop(), getLeft() + getRowWidth() + getOverhang() - projectX(getSlantLength(), complementAngle()), getTop() + getRowHeight(), getPaint());
    }

    /**
     * The fill is drawn before the outline so the stroke lands on top of the fill edge. The second
     * call uses the same factor and draws an identical rectangle.
     */
    private void drawBandColor(Canvas canvas, String color, float ratio) {
        fillWithColor(color);
        drawSegment(canvas, ratio);
        strokeOutline();
        drawSegment(canvas, ratio * 1.0f);
        setTop(getTop() + getRowHeight());
    }

    /**
     * Level 8 draws seven rows: an edge strip, factors 2, 1, 0, 1, 2, then another edge strip.
     */
    private void drawFullBand(Canvas canvas) {
        drawEdgeBand(canvas, "#ddd29f");
        drawBandColor(canvas, "#ddd29f", 2.0f);
        drawBandColor(canvas, "#efe5b6", 1.0f);

        drawBandColor(canvas, "#FBF2C9", 0.0f);
        drawBandColor(canvas, "#FBF2C9", 1.0f);
        drawBandColor(canvas, "#fcf4d1", 2.0f);
        drawEdgeBand(canvas, "#fcf4d1");
    }

    /**
     * Level 7 draws six rows with half-step factors 1.5 and 0.5 between the edge strips.
     */
    private void drawWideBand(Canvas canvas) {
        drawEdgeBand(canvas, "#ddd29f");
        drawBandColor(canvas, "#ddd29f", 1.5f);
        drawBandColor(canvas, "#efe5b6", 0.5f);
        drawBandColor(canvas, "#FBF2C9", 0.0f);
        drawBandColor(canvas, "#fcf4d1", 1.5f);
        drawEdgeBand(canvas, "#fcf4d1");
    }

    private void drawMidBand(Canvas canvas) {
        drawBandColor(canvas, "#efe5b6", 1.0f);
        drawBandColor(canvas, "#FBF2C9", 0.0f);
        drawBandColor(canvas, "#fcf4d1", 1.0f);
    }

    /**
     * Level 5 draws four rows: edge strips around factors 0.5 and 0.
     */
    private void drawLowBand(Canvas canvas) {
        drawEdgeBand(canvas, "#ddd29f");
        drawBandColor(canvas, "#efe5b6", 0.5f);
        drawBandColor(canvas, "#FBF2C9", 0.0f);
        drawEdgeBand(canvas, "#fcf4d1");
    }

    /**
     * Applies the same fill-then-stroke pair as drawBandColor to the right-anchored strip, then
     * moves down one row.
     */
    private void drawEdgeBand(Canvas canvas, String color) {
        fillWithColor(color);
        drawInnerBand(canvas);
        strokeOutline();
        drawInnerBand(canvas);
        setTop(getTop() + getRowHeight());
    }

    private void drawMinimalBand(Canvas canvas) {
        drawBandColor(canvas, "#FBF2C9", 0.0f);
    }

    private void drawTrimBand(Canvas canvas) {
        drawEdgeBand(canvas, "#ddd29f");
        drawBandColor(canvas, "#efe5b6", 1.0f);
        drawBandColor(canvas, "#FBF2C9", 0.0f);
        drawBandColor(canvas, "#fcf4d1", 1.0f);
        drawEdgeBand(canvas, "#fcf4d1");
    }

    private void drawTinyBand(Canvas canvas) {
        drawBandColor(canvas, "#efe5b6", 0.5f);
        drawBandColor(canvas, "#FBF2C9", 0.0f);
    }

    private float complementAngle() {
        return 90 - baseAngle();
    }

    private void fillWithColor(String color) {
        setupPaint(Color.parseColor(color), getConvert().dpToPx(0.6F), Paint.Style.FILL);
    }

    /**
     * Outline paint uses the same 0.6 dp width as the fill but STROKE style, so drawRect draws
     * only the border.
     */
    private void strokeOutline() {
        setupPaint(Color.parseColor("#9A9A7D"), getConvert().dpToPx(0.6F), Paint.Style.STROKE);
    }

    // Shortens a row by the overhang taken at the given multiple of the configured angle
    private float arcLength(float factor) {
        return MathUtil.angledOffset(this.getOverhang(), Math.toRadians(AppSettings.instance.getRatioDouble() * factor));
    }

    /**
     * Horizontal projection, length * cos(angle in degrees). It is used only with the complement
     * angle.
     */
    private float projectX(float length, float angle) {
        return (float) (length * Math.cos(Math.toRadians(angle)));
    }

    /**
     * Maps a level to its layout. Levels outside 2 to 8 draw nothing and leave top where it was.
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
                drawTinyBand(canvas);
                break;
            case 2:
                drawMinimalBand(canvas);
                break;

            default:
                break;
        }
    }
}
