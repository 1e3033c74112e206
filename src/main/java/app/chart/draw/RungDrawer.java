/*
 * Draws a stepped band of rungs rising to the right. drawRungBand builds one closed staircase
 * outline, fills and strokes it, and then, for a positive slot count, draws pairs of short
 * diagonal strokes. Every helper moves the X/Y position inherited from BaseDrawer, so the stroke
 * row starts wherever path building left it, and building must come first. The inverted flag
 * changes the outline's start height and its last down step, and it replaces the first slot's
 * stroke pair with a single stroke.
 */
package app.chart.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;

public final class RungDrawer extends BaseDrawer {

    public RungDrawer(ScaledMetrics convert) {
        super(convert);
    }

    /**
     * Moves up by the scale factor when inverted, or by button height otherwise. It then draws the
     * stroke pairs and one closing single stroke, and each pair advances X by border width.
     */
    private void drawRungRow(Canvas canvas,
                             int slots,
                             boolean inverted) {

        setY(getY() - (inverted ? getConvert().getScaleFactor() : getConvert().getButtonHeight()));

        setupPaint(Color.parseColor("#9A9A7D"),
                getConvert().dpToPx(0.35f),
                Paint.Style.FILL);

        int startIndex = 0;

        // When inverted, the first slot only gets a single stroke.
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

        // Example: slots 3 inverted gives one single stroke, two pairs and the closing stroke;
        // slots 3 not inverted gives three pairs and the closing stroke.
        int endIndex = slots - startIndex;

        for (int slot = 0; slot < endIndex; slot++) {
            drawRung(canvas);
        }

        canvas.drawLine(
                getX(),
                getY(),
                getX() + getConvert().getButtonHeight(),
                getY() + getConvert().getButtonHeight(),
                getPaint());
    }

    /**
     * Climbs slots steps of step height and step width, rises a post of divider height plus line
     * spacing, crosses button height, drops back, descends the steps leftward and closes.
     * Afterwards X is back at its start. Y is button height below the start, or thickness above it
     * when inverted, so in the non-inverted case drawRungRow's first move returns the row to the
     * original Y.
     */
    private Path buildRungPath(int slots,
                               boolean inverted) {

        float frameOffset = getStepHeight();

        // Inverted bands begin the outline scale factor above the point instead of one step
        // height.
        if (inverted)
            frameOffset = getConvert().getScaleFactor();

        Path path = new Path();

        path.moveTo(getX(),
                getY() - frameOffset);

        for (int i = 0; i < slots; i++) {

            setY(getY() - getStepHeight());

            path.lineTo(getX(),
                    getY());

            setX(getX() + getStepWidth());

            path.lineTo(getX(),
                    getY());
        }

        float postHeight = getConvert().getDividerHeight() + getConvert().getLineSpacing();

        setY(getY() - postHeight);

        path.lineTo(getX(),
                getY());

        setX(getX() + getConvert().getButtonHeight());

        path.lineTo(getX(),
                getY());

        setY(getY() + (postHeight + getConvert().getButtonHeight()));

        path.lineTo(getX(),
                getY());

        for (int c = slots; c > 0; c--) {

            setX(getX() - getStepWidth());

            path.lineTo(getX(),
                    getY());

            // On the final step of an inverted band, the drop is shortened by button height plus
            // thickness.
            setY(getY() + (c == 1 && inverted ? getStepHeight() - getConvert().getButtonHeight() - getThickness() : getStepHeight()));

            path.lineTo(getX(),
                    getY());
        }

        setX(getX() - getConvert().getButtonHeight());

        path.lineTo(getX(),
                getY());

        path.close();

        return path;
    }

    /**
     * Draws two parallel diagonals line spacing apart, the second one higher. Y stays raised and X
     * advances by border width, so successive calls walk right while climbing.
     */
    private void drawRung(Canvas canvas) {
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

    public void drawRungBand(Canvas canvas,
                             int slots,
                             boolean inverted) {

        int fillColor = Color.parseColor("#FBF2C9");

        setupPaint(fillColor,
                2f,
                Paint.Style.FILL);

        // Building the path moves the position, so it is built once and drawn twice.
        Path path = buildRungPath(slots, inverted);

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

        // With zero or negative slots, the outline is still filled and stroked but no strokes are
        // drawn.
        if (slots > 0) {
            drawRungRow(canvas, slots, inverted);
        }
    }
}
