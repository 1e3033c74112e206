/*
 * Draws short horizontal lines and plain rectangles from the inherited X/Y cursor onto a canvas
 * fixed at construction, using plain line and rectangle calls instead of paths.
 */
package app.chart.labels;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;

/**
 * <h2>LineBoxDrawer</h2>
 *
 * <p>Draws evenly spaced horizontal lines and plain filled boxes.</p>
 *
 * <p>This renderer uses lines and rectangles rather than joined paths.</p>
 */
public final class LineBoxDrawer extends BaseDrawer {

    private final Canvas canvas;

    public LineBoxDrawer(ScaledMetrics convert, Canvas canvas) {
        super(convert);
        this.canvas = canvas;
    }

    /* =========================================================
     * Public Rendering API
     * ========================================================= */

    public void drawLines(int length) {
        float startY = getY();
        setPaint(Color.parseColor("#9A9A7D"), getMetrics().dpToPx(0.35f), Paint.Style.FILL);
        // The first line sits one button height below the cursor. Example: length 3, button height
        // 40, spacing 8 gives lines at y + 40, 48 and 56; a length of zero or less draws none.
        setY(getY() + getMetrics().getButtonHeight());

        for (int i = 0; i < length; i++) {
            canvas.drawLine(getX(), getY(), getX() + getMetrics().getButtonWidth(), getY(), getPaint());
            setY(getY() + getMetrics().getLineSpacing());
        }

        // Restores Y, so drawLines leaves the cursor where it found it.
        setY(startY);
    }

    public void drawBox(float width, float height) {
        setPaint(Color.parseColor("#FBF2C9"), 2f, Paint.Style.FILL);
        // Here width sets the vertical extent and height the horizontal one.
        canvas.drawRect(getX(), getY(), getX() + height, getY() + width, getPaint());

        setPaint(Color.parseColor("#9A9A7D"), getMetrics().dpToPx(0.7f), Paint.Style.STROKE);
        canvas.drawRect(getX(), getY(), getX() + height, getY() + width, getPaint());
    }
}
