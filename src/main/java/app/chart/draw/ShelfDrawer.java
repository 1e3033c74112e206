/*
 * Draws shelf pieces on a canvas fixed at construction, choosing the shape from the column count
 * in AppSettings.instance. Below 5 columns (exactly 2 for the capped variants) it draws a flat bar
 * or a beam through BeamDrawer; otherwise it draws a stepped outline with a tick through
 * TickDrawer. drawMainShelf also adds two upright panels. The outline builders restore the shared
 * BaseDrawer X/Y, but drawLevels leaves X shifted by span minus button width.
 */
package app.chart.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;

public final class ShelfDrawer extends BaseDrawer {

    private final Canvas canvas;

    public ShelfDrawer(ScaledMetrics convert,
                       Canvas canvas) {
        super(convert);
        this.canvas = canvas;
    }

    /**
     * When the column count exceeds height, the first panel starts one step lower and is two steps
     * shorter, while the second panel keeps full divider height at the original Y. Example:
     * divider 100, step 10, 6 columns, height 4 gives a first panel 80 tall at Y+10 and a second
     * panel 100 tall at Y.
     */
    private void drawLevels(int height) {

        AppSettings container = AppSettings.instance;

        float slHeight = container.getColumnCount() > height ?
                getConvert().getDividerHeight() - getStepHeight() * 2 : getConvert().getDividerHeight();

        setY(getY() + (container.getColumnCount() > height ? getStepHeight() : 0F));

        drawPanel(slHeight);

        slHeight = getConvert().getDividerHeight();

        // Puts the second panel's right edge span to the right of the first panel's left edge.
        setX(getX() + (getSpan() - getConvert().getButtonWidth()));

        setY(getY() - (container.getColumnCount() > height ? getStepHeight() : 0F));

        drawPanel(slHeight);
    }

    // Moves along the outline and returns to the start position before closing.
    private Path buildCurvedPath(float startX,
                                 float startY) {

        Path path = new Path();

        setX(startX);

        // The outline is button height thick. It has a lower ledge one step down from startX to
        // offset, a riser, and an upper run at startY out to span; the inner edge lies at offset
        // plus button height.
        setY(startY + getStepHeight() + getConvert().getButtonHeight());

        path.moveTo(getX(),
                getY());

        setY(startY + getStepHeight());

        path.lineTo(getX(),
                getY());

        setX(getX() + getOffset());

        path.lineTo(getX(),
                getY());

        setY(getY() - getStepHeight());

        path.lineTo(getX(),
                getY());

        setX(getX() + (getSpan() - getOffset()));

        path.lineTo(getX(),
                getY());

        setY(getY() + getConvert().getButtonHeight());

        path.lineTo(getX(),
                getY());

        setX(getX() - (getSpan() - getOffset() - getConvert().getButtonHeight()));

        path.lineTo(getX(),
                getY());

        setY(getY() + getStepHeight());

        path.lineTo(getX(),
                getY());

        // Restoring the point lets drawCurvedBar build the path twice and place the tick from the
        // unchanged position.
        setX(startX);

        setY(startY);

        path.close();

        return path;
    }

    /**
     * Traces the same band with the ledge one step above startY instead of below. The right end is
     * cut diagonally down to span minus button height, the inner edge lies at offset minus button
     * height, and the start point is restored after closing.
     */
    private Path buildMirroredCurvedPath(float startX,
                                         float startY) {

        Path path = new Path();

        setX(startX);

        setY(startY - getStepHeight() + getConvert().getButtonHeight());

        path.moveTo(getX(),
                getY());

        setY(startY - getStepHeight());

        path.lineTo(getX(),
                getY());

        setX(getX() + getOffset());

        path.lineTo(getX(),
                getY());

        setY(getY() + getStepHeight());

        path.lineTo(getX(),
                getY());

        setX(getX() + (getSpan() - getOffset()));

        path.lineTo(getX(),
                getY());

        setX(getX() - getConvert().getButtonHeight());

        setY(getY() + getConvert().getButtonHeight());

        path.lineTo(getX(),
                getY());

        setX(getX() - (getSpan() - getOffset()));

        path.lineTo(getX(),
                getY());

        setY(getY() - getStepHeight());

        path.lineTo(getX(),
                getY());

        path.close();

        setX(startX);

        setY(startY);

        return path;
    }

    /**
     * Draws a rectangle getMinSize wide and button height tall at the current point, filled and
     * then outlined; the position does not move.
     */
    private void drawFlatBar() {
        setupPaint(Color.parseColor("#FBF2C9"),
                2f,
                Paint.Style.FILL);

        canvas.drawRect(
                getX(),
                getY(),
                getX() + getConvert().getMinSize(),
                getY() + getConvert().getButtonHeight(),
                getPaint());

        setupPaint(Color.parseColor("#9A9A7D"),
                getConvert().dpToPx(0.7f),
                Paint.Style.STROKE);

        canvas.drawRect(
                getX(),
                getY(),
                getX() + getConvert().getMinSize(),
                getY() + getConvert().getButtonHeight(),
                getPaint());
    }

    private void drawCurvedBar() {
        setupPaint(Color.parseColor("#FBF2C9"),
                2f,
                Paint.Style.FILL);

        canvas.drawPath(
                buildCurvedPath(
                        getX(),
                        getY()),
                getPaint());

        setupPaint(Color.parseColor("#9A9A7D"),
                getConvert().dpToPx(0.7f),
                Paint.Style.STROKE);

        canvas.drawPath(
                buildCurvedPath(
                        getX(),
                        getY()),
                getPaint());

        // The tick uses its own TickDrawer placed at the riser foot (offset right, one step down),
        // so the tick's movement leaves this drawer's position untouched.
        TickDrawer drawer = new TickDrawer(getConvert());

        drawer.setX(getX() + getOffset());

        drawer.setY(getY() + getStepHeight());

        drawer.drawMirroredTick(canvas,
                false);
    }

    /**
     * The beam is raised by gutter because its path adds gutter back, so the path's top starts at
     * this drawer's Y. The beam is always tilted with the extra width on the right. A positive
     * screen layout value shifts the bottom-right corner by minus button height.
     */
    private void drawBeamTop() {
        BeamDrawer drawer = new BeamDrawer(getConvert(), canvas);

        drawer.setX(getX());

        drawer.setY(getY() - getConvert().getGutter());

        drawer.drawBeam(
                0F,
                -(AppSettings.instance.getScreenLayoutF() > 0 ?
                        getConvert().getButtonHeight() : 0F),
                true,
                false);
    }

    private void drawMirroredBeamTop() {
        setupPaint(Color.parseColor("#FBF2C9"),
                2f,
                Paint.Style.FILL);

        canvas.drawPath(
                buildMirroredCurvedPath(
                        getX(),
                        getY()),
                getPaint());

        setupPaint(Color.parseColor("#9A9A7D"),
                getConvert().dpToPx(0.7f),
                Paint.Style.STROKE);

        canvas.drawPath(
                buildMirroredCurvedPath(
                        getX(),
                        getY()),
                getPaint());

        TickDrawer drawer = new TickDrawer(getConvert());

        drawer.setX(getX() + getOffset());

        drawer.setY(getY());

        // Draws the tick at the riser X and startY, flipped horizontally about that point.
        drawer.drawMirroredTick(canvas, true);
    }

    /**
     * Draws a panel getButtonWidth wide and slHeight tall from the current point, without moving.
     */
    public void drawPanel(float slHeight) {
        setupPaint(Color.parseColor("#FBF2C9"),
                2f,
                Paint.Style.FILL);

        canvas.drawRect(
                getX(),
                getY(),
                getX() + getConvert().getButtonWidth(),
                getY() + slHeight,
                getPaint());

        setupPaint(Color.parseColor("#9A9A7D"),
                getConvert().dpToPx(0.7f),
                Paint.Style.STROKE);

        canvas.drawRect(
                getX(),
                getY(),
                getX() + getConvert().getButtonWidth(),
                getY() + slHeight,
                getPaint());
    }

    public void drawMainShelf() {
        if (AppSettings.instance.getColumnCount() < 5) {
            drawFlatBar();
        } else {
            drawCurvedBar();
        }

        // Threshold 4 matches the branch above: 5 or more columns get the curved bar together with
        // panels shortened and lowered by one step, while fewer columns get the flat bar with full
        // panels.
        drawLevels(4);
    }

    public void drawAltShelf() {
        if (AppSettings.instance.getColumnCount() < 5) {
            drawBeamTop();
        } else {
            drawMirroredBeamTop();
        }
    }

    /**
     * Only exactly two columns use the flat bar; any other count, including zero or one, takes the
     * curved outline.
     */
    public void drawCappedShelf() {
        if (AppSettings.instance.getColumnCount() == 2) {
            drawFlatBar();
        } else {
            drawCurvedBar();
        }
    }

    public void drawCappedAltShelf() {
        if (AppSettings.instance.getColumnCount() == 2) {
            drawBeamTop();
        } else {
            drawMirroredBeamTop();
        }
    }
}
