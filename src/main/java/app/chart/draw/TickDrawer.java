/*
 * Draws a stepped band climbing to the right with short diagonal tick strokes, and also single
 * ticks, optionally mirrored, for ShelfDrawer. drawTickBand builds the closed outline once, fills
 * and strokes it, and then draws ticks from wherever path building left the BaseDrawer position.
 * In compact mode, the top end of the last step is pulled in by getInset.
 */
package app.chart.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;

public final class TickDrawer extends BaseDrawer {

    public TickDrawer(ScaledMetrics convert) {
        super(convert);
    }

    /**
     * Unlike the rung row, no closing single stroke follows the loop. Inverted mode swaps the
     * first pair for one stroke after moving up by the scale factor.
     */
    private void drawTickRow(Canvas canvas,
                             int columns,
                             boolean inverted) {

        setY(getY() - (inverted ? getConvert().getScaleFactor() : getConvert().getButtonHeight()));

        setupPaint(Color.parseColor("#9A9A7D"),
                getConvert().dpToPx(0.35f),
                Paint.Style.FILL);

        int startIndex = 0;

        // When inverted, the first column only gets a single stroke.
        if (inverted) {
            canvas.drawLine(
                    getX(),
                    getY(),
                    getX() + getConvert().getButtonHeight(),
                    getY() + getConvert().getButtonHeight(),
                    getPaint());

            setX(getX() + getConvert().getBorderWidth());
            startIndex = 1;
        }

        int endIndex = columns - startIndex;

        for (int col = 0; col < endIndex; col++) {
            drawTick(canvas);
        }
    }

    /**
     * Climbs the steps, goes down button height, then descends leftward and closes. X returns to
     * its start. Y ends thickness plus button height below the start, or exactly at the start when
     * inverted.
     */
    private Path buildZigzagPath(int steps,
                                 boolean inverted) {

        Path path = new Path();

        float multiplier = 0F;

        path.moveTo(getX(),
                getY());

        for (int c = 0; c < steps; c++) {

            // The first rise is shortened by thickness.
            setY(getY() - (c == 0 ? getStepHeight() - getThickness() : getStepHeight()));

            path.lineTo(getX(),
                    getY());

            // multiplier is nonzero only for the last step in compact mode. It keeps that value
            // after the loop, so the corner drawn next is also pulled in, while X itself is never
            // reduced by it.
            if (!(AppSettings.instance.getCompactMode() &&
                    c == steps - 1))
                multiplier = 0F;
            else multiplier = getInset();
            setX(getX() + getStepWidth());

            path.lineTo(getX() - multiplier,
                    getY());
        }

        setY(getY() + getConvert().getButtonHeight());

        path.lineTo(getX() - multiplier,
                getY());

        setX(getX() - (getStepWidth() - getConvert().getButtonHeight()));

        path.lineTo(getX(),
                getY());

        for (int c = steps; c > 0; c--) {

            setY(getY() + (c == 1 && inverted ? getStepHeight() - getConvert().getButtonHeight() - getThickness() : getStepHeight()));

            path.lineTo(getX(),
                    getY());

            // The final leftward move is button height rather than a full step, which brings X
            // back to where the outline started.
            setX(getX() - (c > 1 ? getStepWidth() : getConvert().getButtonHeight()));

            path.lineTo(getX(),
                    getY());
        }

        path.close();

        return path;
    }

    /**
     * Draws two diagonals line spacing apart. Y rises by line spacing and X advances by border
     * width, and both stay changed for the next call.
     */
    private void drawTick(Canvas canvas) {
        canvas.drawLine(
                getX(),
                getY(),
                getX() + getConvert().getButtonHeight(),
                getY() + getConvert().getButtonHeight(),
                getPaint());

        setY(getY() - getConvert().getLineSpacing());

        canvas.drawLine(
                getX(),
                getY(),
                getX() + getConvert().getButtonHeight(),
                getY() + getConvert().getButtonHeight(),
                getPaint());

        setX(getX() + getConvert().getBorderWidth());
    }

    /**
     * When enabled, the canvas is flipped horizontally about the current point inside save/restore
     * so the tick points left. The drawer's position still advances as in an unmirrored tick.
     */
    public void drawMirroredTick(Canvas canvas,
                                 boolean enabled) {

        setupPaint(Color.parseColor("#9A9A7D"),
                getConvert().dpToPx(0.35f),
                Paint.Style.FILL);

        if (enabled) {
            canvas.save();

            canvas.scale(
                    -1f,
                    1f,
                    getX(),
                    getY());

            drawTick(canvas);

            canvas.restore();
        } else {
            drawTick(canvas);
        }
    }

    public void drawTickBand(Canvas canvas,
                             int columns,
                             boolean inverted) {

        int fillColor = Color.parseColor("#FBF2C9");

        setupPaint(fillColor,
                2f,
                Paint.Style.FILL);

        // Building the path moves the position, so it is built once and drawn twice.
        Path path = buildZigzagPath(columns, inverted);

        canvas.drawPath(
                path,
                getPaint());

        fillColor = Color.parseColor("#9A9A7D");

        setupPaint(fillColor,
                getConvert().dpToPx(0.6f),
                Paint.Style.STROKE);

        canvas.drawPath(
                path,
                getPaint());

        drawTickRow(canvas, columns, inverted);
    }
}
