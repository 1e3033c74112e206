/*
 * Draws upper half-arcs in 1dp grey on a given canvas. Every public mark method reduces to
 * drawArcInner with a computed point. Height presets are measured from offsetY: the top mark is
 * 4dp below it, the bottom mark adds the small spacing, and the side mark is half that spacing.
 * Padding setters store a shift that applies to every later mark until it is reset. The many alias
 * methods forward to the same few marks or return the horizontal radius.
 */
package app.chart.grid;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.chart.config.ScaledMetrics;

/**
 * Draws the arc marks of a drawing's dimension lines: a half arc where a turn meets the line
 * above the stair, the line below its base (the small spacing down), or a given point. All
 * heights shift by the offset given at construction.
 */
public final class ArcCanvas {
    private final ScaledMetrics convert;
    private final Canvas canvas;
    private final float offsetY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both radii start at 4dp, so the arc is circular until setRadiusX or setRadiusY changes them.
     */
    private float radiusX;
    private float radiusY;
    /**
     * Both shifts start at 0 and persist across draws on this instance.
     */
    private float shiftX;
    private float shiftY;

    public ArcCanvas(ScaledMetrics convert, Canvas canvas, float offsetY) {
        this.convert = convert;
        this.canvas = canvas;
        this.offsetY = offsetY;
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(convert.dpToPx(1f));
        this.radiusX = convert.dpToPx(4f);
        this.radiusY = radiusX;
    }

    public final void setRadiusX(float radius) {
        this.radiusX = radius;
    }

    public final void setRadiusY(float radius) {
        this.radiusY = radius;
    }

    /** How far the arc's centre sits right of the point it marks. */
    public final float getCenterOffset() {
        // Returns the current radiusX, so it follows setRadiusX.
        return radiusX;
    }

    public final void drawArcInner(float x, float y) {
        float left = x + shiftX;
        float top = y + shiftY;
        // The rectangle spans two radii wide and centres vertically on top. Starting at 180
        // degrees and sweeping 180 clockwise draws the upper half only, without a centre line.
        // With left 10, top 50 and radius 4, the box is (10, 46, 18, 54) and the arc peaks at y
        // 46.
        canvas.drawArc(new RectF(left, top - radiusY, left + 2 * radiusX, top + radiusY), 180f, 180f, false, paint);
    }

    public final void drawCaption(float x, float y) {
        drawArcInner(x, y);
    }

    public final void drawArcTop(float x) {
        // Subtracting radiusX centres the arc on x rather than starting it there.
        drawArcInner(x - radiusX, offsetY + convert.dpToPx(4f));
    }

    public final void drawArcBottom(float x) {
        // The same as the top mark, lowered by the small spacing.
        drawArcInner(x - radiusX, offsetY + convert.getSpacingSmall() + convert.dpToPx(4f));
    }

    /** Marks the top line with count arcs side by side from x. */
    public final void drawArcEdge(float x, int count) {
        for (int i = 0; i < count; i++) {
            // Arcs are two radii wide, so with an 8px radius and count 3 their centres fall at x,
            // x+16 and x+32. A count of 0 or less draws nothing.
            drawArcTop(x + i * 2 * radiusX);
        }
    }

    /** Marks the side of the stair half-way down. */
    public final void drawArcSide(float x) {
        // Sits half the small spacing below offsetY, with no extra 4dp.
        drawArcInner(x - radiusX, offsetY + convert.getSpacingSmall() / 2);
    }

    /** Marks a point given relative to the offset. */
    public final void drawArcOuter(float x, float y) {
        // Unlike the preset marks, x is not centred here: the arc starts at x.
        drawArcInner(x, offsetY + y);
    }

    // Paddings shift every later mark: the side ones sideways, the top and bottom ones down.
    public final void setLeftPadding(float value) { shiftX = value; }
    public final void setRightPadding(float value) { shiftX = value; }
    public final void setLabelPosition(float x, int row) { shiftX = x; }
    public final void setTopPadding(float value) { shiftY = value; }
    public final void setTopOffset(float value) { shiftY = value; }
    public final void setBottomPadding(float value) { shiftY = value; }
    public final void setBottomOffset(float value) { shiftY = value; }
    public final void shiftBy(float value) { shiftY += value; }

    /**
     * Every accessor in this group returns radiusX, which is 4dp unless setRadiusX changed it.
     */
    public final float getBadgeWidth() { return radiusX; }
    public final float getBowstringInset() { return radiusX; }
    public final float getBowstringOffset() { return radiusX; }
    public final float getDefaultInset() { return radiusX; }
    public final float getDefaultOffset() { return radiusX; }
    public final float getOneStringerInset() { return radiusX; }
    public final float getStringerOffset() { return radiusX; }
    public final float measureWidth() { return radiusX; }

    /**
     * These forward to drawArcOuter, so y is measured from offsetY and the arc starts at x.
     */
    public final void drawArcAt(float x, float y) { drawArcOuter(x, y); }
    public final void drawArcLabel(float x, float y) { drawArcOuter(x, y); }
    public final void drawBottomLabel(float x, float y) { drawArcOuter(x, y); }
    public final void drawTickAt(float x, float y) { drawArcOuter(x, y); }
    public final void drawTopLabel(float x, float y) { drawArcOuter(x, y); }
    public final void placeHead(float x, float y) { drawArcOuter(x, y); }
    public final void placeTail(float x, float y) { drawArcOuter(x, y); }
    public final void placeTopBadge(float x, float y) { drawArcOuter(x, y); }
    public final void placeBottomBadge(float x, float y) { drawArcOuter(x, y); }
    /**
     * These forward to the top mark, centred on x.
     */
    public final void drawTopMark(float x) { drawArcTop(x); }
    public final void drawOuterArc(float x) { drawArcTop(x); }
    public final void placeStart(float x) { drawArcTop(x); }
    /**
     * These forward to the bottom mark.
     */
    public final void drawBaseLine(float x) { drawArcBottom(x); }
    public final void drawBaseline(float x) { drawArcBottom(x); }
    public final void drawInnerArc(float x) { drawArcBottom(x); }
    public final void placeEnd(float x) { drawArcBottom(x); }
    /**
     * These forward to the side mark.
     */
    public final void drawCenterMark(float x) { drawArcSide(x); }
    public final void drawSideLine(float x) { drawArcSide(x); }
    public final void placeCenter(float x) { drawArcSide(x); }
    /**
     * These forward to drawArcEdge with the same count.
     */
    public final void drawArcSegments(float x, int count) { drawArcEdge(x, count); }
    public final void drawCountMarks(float x, int count) { drawArcEdge(x, count); }
    public final void placeSpan(float x, int count) { drawArcEdge(x, count); }
}
