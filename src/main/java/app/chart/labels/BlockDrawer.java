package app.chart.labels;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;

/**
 * <h2>BlockDrawer</h2>
 *
 * <p>Draws filled and outlined block shapes onto the given canvas.</p>
 *
 * <p>Supports variations such as:
 * <ul>
 *     <li>A top block with a stepped edge</li>
 *     <li>Stacked stepped blocks</li>
 *     <li>Plain rectangles and pairs of narrow bars</li>
 * </ul>
 * </p>
 */
public final class BlockDrawer extends BaseDrawer {

    private final Canvas canvas;

    public BlockDrawer(ScaledMetrics convert, Canvas canvas) {
        super(convert);
        this.canvas = canvas;
    }


    // Draws primary top block at the current position
    public void drawTop() {
        drawTopPiece();
    }

    // Draws stacked block geometry for hierarchical segments
    public void drawStacked(
            float startX,
            float startY,
            int repetitions
    ) {
        // Each build resets X to startX and sets Y from startY, so fill and stroke trace the same
        // outline.
        setPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);
        canvas.drawPath(
                buildStackedPath(startX, startY, repetitions),
                getPaint()
        );

        setPaint(
                Color.parseColor("#9A9A7D"),
                getMetrics().dpToPx(0.7f),
                Paint.Style.STROKE
        );

        canvas.drawPath(
                buildStackedPath(startX, startY, repetitions),
                getPaint()
        );
    }

    // Draws simple rectangular block
    public void drawBlock(float width, float height) {

        setPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);
        canvas.drawRect(
                getX(),
                getY(),
                getX() + width,
                getY() + height,
                getPaint()
        );

        setPaint(
                Color.parseColor("#9A9A7D"),
                getMetrics().dpToPx(0.7f),
                Paint.Style.STROKE
        );

        canvas.drawRect(
                getX(),
                getY(),
                getX() + width,
                getY() + height,
                getPaint()
        );
    }

    // Kotlin default-argument form: bit 2 of the mask drops the top divider, bit 4 takes the
    // drawer's own height.
    public static void drawBar$default(BlockDrawer drawer, float width, boolean topDivider, float height, int mask, Object marker) {
        drawer.drawBar(width, (mask & 2) == 0 && topDivider, (mask & 4) != 0 ? drawer.getHeight() : height);
    }

    // Draws two narrow bars at both ends of the given span
    public void drawBar(float width, boolean topDivider, float height) {

        setPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);
        canvas.drawRect(
                getX(),
                getY(),
                getX() + getMetrics().getButtonWidth(),
                getY() + width,
                getPaint()
        );

        // The height argument is the horizontal span: the second bar sits flush with its right
        // end, and the width argument is the bar length down the page.
        canvas.drawRect(
                getX() + height - getMetrics().getButtonWidth(),
                getY(),
                getX() + height,
                getY() + width,
                getPaint()
        );

        setPaint(
                Color.parseColor("#9A9A7D"),
                getMetrics().dpToPx(0.7f),
                Paint.Style.STROKE
        );

        AppSettings settings = AppSettings.getInstance();
        // The extra divider box is stroked only, with no fill, and only with two columns when
        // topDivider is set; it spans one unit above and below Y.
        if (settings.getColumnCount() == 2 && topDivider) {
            canvas.drawRect(
                    getX(),
                    getY() - getUnit(),
                    getX() + getMetrics().getButtonWidth(),
                    getY() + getUnit(),
                    getPaint()
            );
        }

        canvas.drawRect(
                getX(),
                getY(),
                getX() + getMetrics().getButtonWidth(),
                getY() + width,
                getPaint()
        );

        canvas.drawRect(
                getX() + height - getMetrics().getButtonWidth(),
                getY(),
                getX() + height,
                getY() + width,
                getPaint()
        );
    }

    // Draws top stepped block geometry
    private void drawTopPiece() {
        // The position is captured first because buildTopPath moves the cursor, and the stroke
        // pass must start from the same point.
        float startX = getX();
        float startY = getY();

        setPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);
        canvas.drawPath(buildTopPath(startX, startY), getPaint());

        setPaint(
                Color.parseColor("#9A9A7D"),
                getMetrics().dpToPx(0.7f),
                Paint.Style.STROKE
        );

        canvas.drawPath(buildTopPath(startX, startY), getPaint());
    }

    // Constructs hierarchical geometry for grouped columns
    private Path buildStackedPath(
            float startX,
            float startY,
            int repetitions
    ) {
        Path path = new Path();

        setX(startX);
        setY(
                getMetrics().getMarginStart()
                        + startY
                        + getMetrics().getDividerHeight()
                        + getUnit()
                        - getHeight()
        );
        path.moveTo(getX(), getY());

        setY(
                startY
                        + getMetrics().getMarginStart()
                        + getMetrics().getDividerHeight()
                        - getUnit()
        );
        path.lineTo(getX(), getY());

        setX(getX() + getTrim());
        path.lineTo(getX(), getY());

        setY(getY() + getUnit());
        path.lineTo(getX(), getY());

        setX(getX() + (getBaseX() - getTrim()));
        path.lineTo(getX(), getY());

        // The right edge drops by the number of repetitions in units; zero repetitions gives a
        // horizontal closing edge.
        setY(getY() + (repetitions * getUnit()));
        path.lineTo(getX(), getY());

        path.close();
        return path;
    }

    /* =========================================================
     * Geometry Builders
     * ========================================================= */

    /**
     * Constructs the outline of the top block.
     * <p>
     * The height of the left edge depends on the configured column
     * count; a raised step of trim width follows, then the edge runs
     * across the remaining base width and back down by one unit.
     * </p>
     */
    private Path buildTopPath(float startX, float startY) {
        Path path = new Path();

        setX(startX);
        setY(
                getMetrics().getDividerHeight()
                        + startY
                        + getUnit()
                        - getHeight()
        );
        path.moveTo(getX(), getY());

        int columns = AppSettings.getInstance().getColumnCount();
        // Counts other than 3 and 4 use the divider height, 4 uses one unit, and 3 uses the
        // divider height less one unit.
        if (columns != 3 && columns != 4) {
            setY(
                    startY
                            + getMetrics().getDividerHeight()
            );
        } else if (columns != 3) {
            setY(startY + getUnit());
        }else {
            setY(
                    startY
                            + getMetrics().getDividerHeight()
                            - getUnit()
            );
        }
        path.lineTo(getX(), getY());

        setX(getX() + getTrim());
        path.lineTo(getX(), getY());

        // The trim-width step is raised one unit, then the right end drops back by one unit before
        // closing.
        setY(getY() - getUnit());
        path.lineTo(getX(), getY());

        setX(getX() + (getBaseX() - getTrim()));
        path.lineTo(getX(), getY());

        setY(getY() + getUnit());
        path.lineTo(getX(), getY());

        path.close();
        return path;
    }
}
