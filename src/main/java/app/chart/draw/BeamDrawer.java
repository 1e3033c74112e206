/*
 * Paints a beam at the drawer's current position: a rectangle getThickness tall, then a
 * quadrilateral hanging below it that is filled and then outlined. The canvas is fixed at
 * construction, while position, width and thickness come from BaseDrawer state that callers set
 * before drawBeam. Neither drawBeam nor buildBeamPath calls setX or setY, so the position is
 * unchanged afterwards and the path can be rebuilt at the same place.
 */
package app.chart.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;

public final class BeamDrawer extends BaseDrawer {

    private final Canvas canvas;

    public BeamDrawer(ScaledMetrics convert, Canvas canvas) {
        super(convert);
        this.canvas = canvas;
    }

    // Quadrilateral below the bar: the top edge spans the width, the bottom corners are shifted by the two offsets.
    private Path buildBeamPath(float flexHeight,
                               float slheight) {

        float gutter = getConvert().getGutter();

        Path path = new Path();

        // The top edge sits gutter below getY, and the bottom edge sits a further getButtonHeight
        // lower.
        path.moveTo(getX(),
                getY() + gutter);

        path.lineTo(getX() + getWidth(),
                getY() + gutter);

        // slheight shifts the bottom-right corner and flexHeight the bottom-left corner; with both
        // zero the shape is a plain rectangle getWidth wide.
        path.lineTo(getX() + getWidth() + slheight,
                getY() + gutter + getConvert().getButtonHeight());

        path.lineTo(getX() + flexHeight,
                getY() + gutter + getConvert().getButtonHeight());

        path.close();

        return path;
    }

    public void drawBeam(float flexHeight,
                         float slheight,
                         boolean tilted,
                         boolean direction) {

        int fillColor = Color.parseColor("#F4A460");

        setupPaint(fillColor,
                2f,
                Paint.Style.FILL);

        float offset = 0f;

        float tiltExtra = 0f;

        // When tilted, the rectangle grows by stroke width plus elevation, and direction decides
        // which side gets it. Example: x=10, width=50, extra=4 spans 10..64 with direction false
        // and 6..60 with direction true.
        if (tilted) {
            tiltExtra = getConvert().getStrokeWidth() +
                    getConvert().getElevation();
        }

        if (direction)
            offset = tiltExtra;

        canvas.drawRect(
                getX() - offset,
                getY(),
                getX() - offset + getWidth() + tiltExtra,
                getY() + getThickness(),
                getPaint());

        fillColor = Color.parseColor("#FBF2C9");

        setupPaint(fillColor,
                2f,
                Paint.Style.FILL);

        // Each draw rebuilds the path; because building reads the position without moving it, both
        // calls give the same shape.
        canvas.drawPath(
                buildBeamPath(flexHeight,
                        slheight),
                getPaint());

        fillColor = Color.parseColor("#9A9A7D");

        setupPaint(fillColor,
                getConvert().dpToPx(0.7f),
                Paint.Style.STROKE);

        canvas.drawPath(
                buildBeamPath(flexHeight,
                        slheight),
                getPaint());
    }
}
