/*
 * Draws a sawtooth band that descends to the right. drawSaw builds a closed stepped outline, fills
 * and strokes it, and then adds hatch strokes along the steps. Path building moves the BaseDrawer
 * position, and drawHatchLines starts from wherever it stopped, so the calls must stay in this
 * order.
 */
package app.chart.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;

public final class SawDrawer extends BaseDrawer {

    public SawDrawer(ScaledMetrics convert) {
        super(convert);
    }

    /**
     * First drops one step height. For each column it draws two rising diagonals border width
     * apart and then moves down line spacing, so X ends columns times border width to the right.
     */
    private void drawHatchLines(Canvas canvas,
                                int columns) {

        setupPaint(Color.parseColor("#9A9A7D"),
                getConvert().dpToPx(0.35f),
                Paint.Style.FILL);

        int endIndex = columns;

        setY(getY() + getStepHeight());

        for (int col = 0; col < endIndex; col++) {

            canvas.drawLine(
                    getX(),
                    getY(),
                    getX() + getConvert().getButtonHeight(),
                    getY() - getConvert().getButtonHeight(),
                    getPaint());

            setX(getX() + getConvert().getBorderWidth());

            canvas.drawLine(
                    getX(),
                    getY(),
                    getX() + getConvert().getButtonHeight(),
                    getY() - getConvert().getButtonHeight(),
                    getPaint());

            setY(getY() + getConvert().getLineSpacing());
        }
    }

    /**
     * Goes across button height, then down and right for each step, drops step height less
     * thickness, goes back button height, and returns along the reversed steps. X ends at its
     * start and Y ends button height lower. Example: steps 2 traces two treads outward and two
     * back.
     */
    private Path buildSawPath(int steps) {

        Path path = new Path();

        path.moveTo(getX(),
                getY());

        setX(getX() + getConvert().getButtonHeight());

        path.lineTo(getX(),
                getY());

        for (int c = 0; c < steps; c++) {

            setY(getY() + getStepHeight());

            path.lineTo(getX(),
                    getY());

            setX(getX() + getStepWidth());

            path.lineTo(getX(),
                    getY());
        }

        setY(getY() + (getStepHeight() - getThickness()));

        path.lineTo(getX(),
                getY());

        setX(getX() - getConvert().getButtonHeight());

        path.lineTo(getX(),
                getY());

        // This rise leaves the return staircase running button height below the outgoing one.
        setY(getY() - (getStepHeight() - getConvert().getButtonHeight() - getThickness()));

        path.lineTo(getX(),
                getY());

        for (int c = steps; c > 0; c--) {

            setX(getX() - getStepWidth());

            path.lineTo(getX(),
                    getY());

            setY(getY() - getStepHeight());

            path.lineTo(getX(),
                    getY());
        }

        path.close();

        return path;
    }

    public void drawSaw(Canvas canvas,
                        int columns) {

        int fillColor = Color.parseColor("#FBF2C9");

        setupPaint(fillColor,
                2f,
                Paint.Style.FILL);

        // Building the path moves the position, so it is built once and drawn twice.
        Path path = buildSawPath(columns);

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

        drawHatchLines(canvas, columns);
    }
}
