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
    private float radiusX;
    private float radiusY;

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
        return radiusX;
    }

    public final void drawArcInner(float x, float y) {
        canvas.drawArc(new RectF(x, y - radiusY, x + 2 * radiusX, y + radiusY), 180f, 180f, false, paint);
    }

    public final void drawCaption(float x, float y) {
        drawArcInner(x, y);
    }

    public final void drawArcTop(float x) {
        drawArcInner(x - radiusX, offsetY + convert.dpToPx(4f));
    }

    public final void drawArcBottom(float x) {
        drawArcInner(x - radiusX, offsetY + convert.getSpacingSmall() + convert.dpToPx(4f));
    }
}
