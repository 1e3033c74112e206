/*
 * Writes dimension labels for a three-step diagram through one CanvasTextDrawer. Horizontal
 * figures go through run, which starts at left plus a distance along the steps and sits on the
 * bottom line. Vertical figures go through rise, which starts at the left edge and at a distance
 * below top. Drawn lengths come from ScaledMetrics, where tread is the border width and riser the
 * line spacing. The written numbers come from the AppSettings singleton at call time, so a drawn
 * length and its figure are separate values.
 */
package app.chart.label;

import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.CanvasTextDrawer;

/**
 * Writes the dimensions of the three-step width view: runs in rows under the steps and rises in
 * columns left of them, each figure read from the stored calculation and placed along the length
 * it measures.
 */
public final class TreadDetailPainter {
    private final ScaledMetrics metrics;
    private final CanvasTextDrawer text;
    private final AppSettings settings = AppSettings.instance;
    private final float left;
    private final float top;
    private final float bottom;

    public TreadDetailPainter(ScaledMetrics metrics, Canvas canvas, float left, float top) {
        this.metrics = metrics;
        this.text = new CanvasTextDrawer(metrics, canvas, false);
        this.left = left;
        this.top = top;
        // The bottom line lies three risers below top in compact mode and four otherwise. With a
        // line spacing of 40 px it is top + 120 or top + 160.
        this.bottom = top + metrics.getLineSpacing() * (settings.getCompactMode() ? 3 : 4);
    }

    /** A run from the given x along the steps, in the given row under them. */
    private void run(float from, float length, float value, int row) {
        text.setX(left + from);
        text.setY(bottom);
        // Rows are 12 dp apart, starting 12 dp from the line: row 0 at 12 dp, row 3 at 48 dp.
        text.drawHorizontal(length, text.getFormatter().format(value), metrics.dpToPx(12f * (row + 1)));
    }

    /** A rise from the given y down the steps, in the given column left of them. */
    private void rise(float from, float length, float value, int column) {
        text.setX(left);
        text.setY(top + from);
        // The offset is negative, the opposite sign to the runs, and grows by 12 dp per column
        // from 4 dp: column 0 at -4 dp, column 2 at -28 dp.
        text.drawVertical(length, text.getFormatter().format(value), -metrics.dpToPx(4f + 12f * column));
    }

    private float tread() { return metrics.getBorderWidth(); }

    private float riser() { return metrics.getLineSpacing(); }

    public void drawTitle() { run(0, tread() * 3 + metrics.getElevation(), settings.getTrackHeight() * 3 + settings.getElevation(), 2); }

    public void drawSubtitle() { rise(0, bottom - top, settings.getScrollSpeed() * 3, 1); }

    public void drawHeightLabel() { rise(bottom - top - riser(), riser(), settings.getScrollSpeed(), 0); }

    public void drawNumbers() { run(0, tread(), settings.getTrackHeight(), 0); }

    /**
     * Writes the literal 3, not a stored value, over the second tread.
     */
    public void drawStepCount() { run(tread(), tread(), 3, 0); }

    public void drawRiseValue() { rise(bottom - top - riser() * 2, riser(), settings.getScrollSpeed(), 0); }

    public void drawTreadValue() { run(tread() * 2, tread(), settings.getTrackHeight(), 0); }

    public void drawNosingValue() { run(tread() * 3, metrics.getElevation(), settings.getElevation(), 0); }

    /**
     * Three risers up from the bottom: in compact mode that is top itself, otherwise one riser
     * below it.
     */
    public void drawRiserValue() { rise(bottom - top - riser() * 3, riser(), settings.getScrollSpeed(), 0); }

    public void drawStepSize() { run(0, tread() + metrics.getElevation(), settings.getTrackHeight() + settings.getElevation(), 1); }

    public void drawWidthValue() { run(0, tread() * 3 + metrics.getStrokeWidth(), settings.getTrackHeight() * 3 + settings.getMargin(), 3); }

    public void drawDepthValue() { rise(0, metrics.getSliderWidth(), settings.getRotationX(), 2); }

    public void drawAngleValue() { run(tread(), tread(), settings.getStairAngle(), 1); }

    public void drawOverview() { run(tread() * 2, tread(), settings.getStepSize(), 1); }

    public void drawGuides() { rise(0, riser(), settings.getSliderMax(), 2); }

    public void drawBorder() { run(tread() * 3, metrics.getStrokeWidth(), settings.getMargin(), 1); }

    public void drawExtraBar() { run(tread() * 3 + metrics.getElevation(), metrics.getGutter(), settings.getGutterSize(), 2); }

    public void drawSideMarks() { rise(bottom - top - metrics.getElevation(), metrics.getElevation(), settings.getElevation(), 2); }

    public void drawFooter() { run(0, metrics.getGutter(), settings.getGutterSize(), 3); }
}
