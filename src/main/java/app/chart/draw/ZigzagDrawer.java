/*
 * Draws a band that begins with a post rising divider height above the current point and then
 * steps down to the right, filled, stroked and hatched. buildZigzagPath moves the BaseDrawer
 * position and drawHatchLines continues from where it stopped, so drawZigzag's order matters.
 */
package app.chart.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;

public final class ZigzagDrawer extends BaseDrawer {

    public ZigzagDrawer(ScaledMetrics convert) {
        super(convert);
    }

    /**
     * Drops one step height, then for each row draws two rising diagonals border width apart and
     * moves down line spacing.
     */
    private void drawHatchLines(Canvas canvas,
                                int rows) {

        setupPaint(Color.parseColor("#9A9A7D"),
                getConvert().dpToPx(0.35f),
                Paint.Style.FILL);

        int endIndex = rows - 0;

        setY(getY() + getStepHeight());

        for (int row = 0; row < endIndex; row++) {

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
     * Starts at the post top, crosses button height, comes down the post, and then runs the steps
     * down and back. It ends at the start X and button height below the start Y, and close draws
     * the left edge straight up to the post top.
     */
    private Path buildZigzagPath(int rows) {

        float postHeight = getConvert().getDividerHeight();

        Path path = new Path();

        setY(getY() - postHeight);

        path.moveTo(getX(),
                getY());

        setX(getX() + getConvert().getButtonHeight());

        path.lineTo(getX(),
                getY());

        setY(getY() + postHeight);

        path.lineTo(getX(),
                getY());

        for (int c = 0; c < rows; c++) {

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

        // This rise makes the return staircase run button height below the outgoing one.
        setY(getY() - (getStepHeight() - getConvert().getButtonHeight() - getThickness()));

        path.lineTo(getX(),
                getY());

        for (int c = rows; c > 0; c--) {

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

    public void drawZigzag(Canvas canvas,
                           int rows) {

        int fillColor = Color.parseColor("#FBF2C9");

        setupPaint(fillColor,
                2f,
                Paint.Style.FILL);

        // Building the path moves the position, so it is built once and drawn twice.
        Path path = buildZigzagPath(rows);

        canvas.drawPath(
                path,
                getPaint());

        fillColor = Color.parseColor("#9A9A7D");

        setupPaint(fillColor, getConvert().dpToPx(0.6f),
                Paint.Style.STROKE);

        canvas.drawPath(
                path,
                getPaint());

        drawHatchLines(canvas, rows);
    }
}
