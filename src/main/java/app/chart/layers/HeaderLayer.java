/*
 * Draws a header layer made of a beam, corner text and gradient-filled preview segments, either
 * upright or turned 90 degrees. The constructor fixes the row position and label width and loads
 * that width into convert before any drawing. drawMirrored and drawRotated wrap drawChart in a
 * saved canvas transform and restore it afterwards. They differ only in mirror versus shift and in
 * how the shadows setting maps to the reject flag.
 */
package app.chart.layers;

import android.content.Context;
import android.graphics.Canvas;

import chart.view.BaseChartLayer;
import app.chart.caption.CenteredText;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.core.BeamRenderer;
import app.chart.fill.GradientFill;
import app.chart.geometry.DrawMargin;

/**
 * HeaderLayer
 *
 * Draws the beam, the corner text and the gradient-filled preview
 * segments, upright or rotated.
 */
public final class HeaderLayer extends BaseChartLayer {

    private float rowY;
    private DrawMargin scaleLabels;
    private float labelWidth;

    public HeaderLayer(Context context) {
        super(context);
        // The row y is 1.5 width-scale units, and the spacing is 4 units.
        rowY = FloatHolder.instance.getWidthScale() * 1.5f;
        setSpacing(FloatHolder.instance.getWidthScale() * 4);
        // Captures the baseX and rowY values current at construction, for the gradient fill to
        // use.
        scaleLabels = new DrawMargin(baseX, rowY);
        // The label width is (sliderMax + elevation) * 1.4; for example (10 + 2) * 1.4 = 16.8. It
        // is loaded into convert as both the scaled and the tertiary value.
        labelWidth = (AppSettings.instance.getSliderMax()
                + AppSettings.instance.getElevation()) * 1.4f;
        convert.loadScaled(labelWidth);
        convert.loadTertiary(labelWidth);
    }

    private void drawTitle(Canvas canvas) {
        BeamRenderer beam = new BeamRenderer(convert, canvas);
        beam.setX(baseX);
        beam.setY(rowY);
        beam.drawTopBeam();
    }

    private void drawSeriesLabels(Canvas canvas, boolean reject, boolean flip) {
        GradientFill fill = new GradientFill(convert, canvas, scaleLabels, reject);
        fill.drawPreview(labelWidth, flip);
    }

    public void drawChart(Canvas canvas, boolean reject, boolean flip) {
        drawTitle(canvas);
        CenteredText label = new CenteredText(convert);
        label.drawText(canvas, baseX + convert.getMinSize() + convert.getEllipsisWidth(),
                rowY + convert.getEllipsisWidth(), AppSettings.instance.getColumnCount());
        drawSeriesLabels(canvas, reject, flip);
    }

    /**
     * Draws the chart mirrored horizontally and rotated by 90 degrees.
     */
    public void drawMirrored(Canvas canvas) {
        // The flag is set on the shared convert and is not cleared here, so it stays set for later
        // drawing with the same metrics.
        convert.setFlag(true);

        float xVal = baseX + convert.getMinSize();
        float yVal = rowY + convert.getMinSize();

        // The save/restore pair keeps the mirror, shift and rotation from affecting anything drawn
        // after this layer.
        canvas.save();
        // Mirrors about the vertical line at xVal, moves down by rowY, then turns 90 degrees about
        // the panel corner. The chart is drawn in this combined space.
        canvas.scale(-1, 1, xVal, 0);
        canvas.translate(0, rowY);
        canvas.rotate(90, xVal, yVal);
        // Here reject is the inverse of the shadows setting; drawRotated passes the setting
        // unchanged.
        drawChart(canvas, !AppSettings.instance.getShowShadows(), true);
        canvas.restore();
    }

    /**
     * Draws the chart shifted left by the panel size and rotated by 90 degrees.
     */
    public void drawRotated(Canvas canvas) {
        convert.setFlag(true);

        float xVal = baseX + convert.getMinSize();
        float yVal = rowY + convert.getMinSize();

        canvas.save();
        // Instead of mirroring, the chart is shifted left by the panel size before the same
        // translate-down and rotation.
        canvas.translate(-convert.getMinSize(), rowY);
        canvas.rotate(90, xVal, yVal);
        drawChart(canvas, AppSettings.instance.getShowShadows(), true);
        canvas.restore();
    }
}
