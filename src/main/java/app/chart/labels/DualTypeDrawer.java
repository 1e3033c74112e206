/*
 * Draws two filled, outlined blocks, called type A and type B here, with a pattern of slanted
 * segments between them, all at a caller-given origin. drawAll paints type B, then the slanted
 * pattern through a separate SlantSymbolDrawer, then type A, so later shapes cover earlier ones
 * where they overlap. Both block outlines move the inherited X/Y cursor as they go and branch on
 * the column count read from AppSettings at build time, so the shape follows the current setting.
 */
package app.chart.labels;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;

/**
 * <h2>DualTypeDrawer</h2>
 *
 * <p>Draws two outlined blocks with a slanted symbol pattern between them.</p>
 *
 * <p>The shape of both blocks depends on the configured column count.</p>
 */
public final class DualTypeDrawer extends BaseDrawer {

    private final Canvas canvas;
    /**
     * Set once in the constructor, so a later change to the screen layout setting does not reach
     * an existing drawer.
     */
    private final int multiplier;

    public DualTypeDrawer(ScaledMetrics convert, Canvas canvas) {
        super(convert);
        this.canvas = canvas;
        this.multiplier = (AppSettings.getInstance().getScreenLayoutF() > 0) ? 2 : 1;
    }

    // Draws segmented type A column structure
    private void drawTypeA(float x, float y) {
        // The path is built once for the fill and again for the stroke; each build resets X and Y
        // from x and y, so both passes trace the same outline.
        setPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);
        canvas.drawPath(buildTypeAPath(x, y), getPaint());

        setPaint(
                Color.parseColor("#9A9A7D"),
                getMetrics().dpToPx(0.7f),
                Paint.Style.STROKE
        );

        canvas.drawPath(buildTypeAPath(x, y), getPaint());
    }

    // Draws segmented type B column structure
    private void drawTypeB(float x, float y) {
        setPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);
        canvas.drawPath(buildTypeBPath(x, y), getPaint());

        setPaint(
                Color.parseColor("#9A9A7D"),
                getMetrics().dpToPx(0.7f),
                Paint.Style.STROKE
        );

        canvas.drawPath(buildTypeBPath(x, y), getPaint());
    }

    // Draws the slanted symbol pattern for the configured column count
    private void drawInnerCells(
            float startX,
            float startY,
            Canvas canvas
    ) {
        // The pattern drawer gets its own cursor from the same metrics, so drawing the pattern
        // leaves this drawer's X and Y untouched.
        SlantSymbolDrawer dividers =
                new SlantSymbolDrawer(getMetrics());

        dividers.setX(startX);
        dividers.setY(
                startY
                        + getMetrics().getMarginStart()
                        + getMetrics().getGutter()
        );

        // The canvas parameter shadows the field; drawAll passes the field, so both name the same
        // canvas.
        dividers.drawPattern(canvas, AppSettings.getInstance().getColumnCount());
    }

    /* =========================================================
     * Public Rendering API
     * ========================================================= */
    public void drawAll(float x, float y) {
        // Type A is drawn last, so its fill covers the pattern and type B wherever they overlap.
        drawTypeB(x, y);
        drawInnerCells(x, y, canvas);
        drawTypeA(x, y);
    }

    /* =========================================================
     * Geometry Builders
     * ========================================================= */

    /**
     * Constructs the outline of the type A block.
     * <p>
     * With more than four columns the left edge gets an extra step
     * of trim width; the right edge is lowered by the multiplier
     * times the unit height.
     * </p>
     */
    private Path buildTypeAPath(float startX, float startY) {
        Path path = new Path();

        setX(startX);
        // With base = startY + marginStart + dividerHeight, the left edge starts one unit below
        // base.
        setY(getMetrics().getMarginStart() + startY + getMetrics().getDividerHeight() + getUnit());
        path.moveTo(getX(), getY());

        int columns = AppSettings.getInstance().getColumnCount();
        if (columns > 4) {
            setY(startY + getMetrics().getMarginStart() + getMetrics().getDividerHeight() + getHeight() - getUnit());
            path.lineTo(getX(), getY());

            setX(getX() + getTrim());
            path.lineTo(getX(), getY());

            setY(getY() + getUnit());
        }else {
            setY(startY + getMetrics().getMarginStart() + getMetrics().getDividerHeight() + getHeight());
        }
        path.lineTo(getX(), getY());

        // The right edge sits at an absolute x, so it is the same whether or not the trim step was
        // drawn.
        setX(startX + getBaseX() + getSpan());
        path.lineTo(getX(), getY());

        // Example: unit 10, height 100, multiplier 2 gives a left bottom at base + 100 and a right
        // bottom at base + 120.
        setY(getY() + (multiplier * getUnit()));
        path.lineTo(getX(), getY());

        path.close();
        return path;
    }

    private Path buildTypeBPath(float startX, float startY) {
        Path path = new Path();

        setX(startX);

        AppSettings settings = AppSettings.getInstance();
        if (settings.getColumnCount() == 2 || settings.getColumnCount() == 3 || settings.getColumnCount() == 4) {
            // Relative to startY + marginStart, 2 to 4 columns give a left edge from 2 units down
            // to the height; other counts, including 0 or 1, give 3 units down to height plus one
            // unit.
            setY(getMetrics().getMarginStart() + startY + getUnit() * 2);
        }else {
            setY(getMetrics().getMarginStart() + startY + getUnit() * 3);
        }
        path.moveTo(getX(), getY());


        if (settings.getColumnCount() == 2 || settings.getColumnCount() == 3 || settings.getColumnCount() == 4) {
            setY(startY + getMetrics().getMarginStart() + getHeight());
        }else {
            setY(startY + getMetrics().getMarginStart() + getHeight() + getUnit());
        }
        path.lineTo(getX(), getY());

        // Only above four columns does the bottom get a trim-width step raised by one unit; the
        // final drop restores that unit at the right edge.
        if (settings.getColumnCount() > 4) {
            setX(getX() + getTrim());
            path.lineTo(getX(), getY());

            setY(getY() - getUnit());
            path.lineTo(getX(), getY());

            setX(getX() + (getBaseX() + getSpan() - getTrim()));
        }else {
            setX(getX() + (getBaseX() + getSpan()));
        }
        path.lineTo(getX(), getY());

        setY(getY() + getUnit());
        path.lineTo(getX(), getY());

        path.close();
        return path;
    }
}
