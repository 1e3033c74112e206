/*
 * Draws one layer's beam, corner text, stacked and block marks, and the long and short horizontal
 * and vertical bar marks, all placed from baseX and a vertical origin given to the constructor.
 * Each public phase creates its drawer, positions it from convert metrics and
 * AppSettings.instance, then draws. drawMainSeries and drawAuxSeries share bar geometry: the
 * vertical bar's length is chosen so it reaches the horizontal bar's lower edge.
 */
package app.chart.layers;

import android.content.Context;
import android.graphics.Canvas;

import app.bow.BowFace;
import chart.view.BaseChartLayer;
import app.chart.caption.CenteredText;
import app.chart.config.AppSettings;
import app.chart.core.BeamRenderer;
import app.chart.label.LabelMeasurer;
import app.chart.marks.BlockMarks;
import app.chart.marks.LineMarks;
import app.chart.marks.StackedBars;
import app.chart.math.MathUtil;

/**
 * GridLayer
 *
 * Draws the beam, the stacked and block marks and the horizontal/vertical
 * bar marks of one layer.
 */
public final class GridLayer extends BaseChartLayer {

    /**
     * Vertical origin of the layer, set only in the constructor.
     */
    private float topY;

    public GridLayer(Context context, float baseY) {
        super(context);
        this.topY = baseY;
    }

    private void drawGridLines(Canvas canvas) {
        BeamRenderer beam = new BeamRenderer(convert, canvas);
        beam.setX(baseX);
        beam.setY(topY + convert.getPadding());
        beam.drawTopBeam();
    }

    private void drawSecondaryLabels(Canvas canvas) {
        CenteredText scaleR = new CenteredText(convert);
        // The text is anchored past the panel's right edge, offset by one ellipsis width along
        // both axes from the padded top.
        scaleR.drawText(canvas, baseX + convert.getMinSize()
                        + convert.getEllipsisWidth(), topY + convert.getPadding()
                        + convert.getEllipsisWidth(),
                AppSettings.instance.getColumnCount());
    }

    /**
     * Returns how far the measured label height exceeds an inset, or 0 if it does not. The inset
     * is half the gap between border width and ratioY, plus elevation. Example: measure 12,
     * borderWidth 10, ratioY 4, elevation 2 gives gap 6, inset 5 and result 7. A measure of 4
     * gives 0.
     */
    private float computeLabelOffset() {
        LabelMeasurer meter = new LabelMeasurer(convert);
        float texHeight = meter.measure();
        float gap = convert.getBorderWidth() - convert.getRatioY();
        float inset = gap / 2 + convert.getElevation();
        return texHeight > inset ? texHeight - inset : 0;
    }

    // ---- render-phase methods ------------------------------------------------

    /** Stacked rows placed right of the panel. */
    public void drawBoxes(Canvas canvas) {
        StackedBars boxes = new StackedBars(convert);
        boxes.setX(baseX + convert.getMinSize());
        boxes.setY(topY + convert.getPadding());
        // The screen height in dp is used as the number of stacked rows.
        boxes.drawStackedRowsInPlace(canvas, convert.getScreenHeightDp());
    }

    /** Row of repeated block marks. */
    public void drawSeries(Canvas canvas) {
        BlockMarks series = new BlockMarks(convert);
        // The series starts past the panel, the stroke width and the elevation. The layout
        // direction value is passed as the segment count.
        series.setX(baseX + convert.getMinSize()
                + convert.getStrokeWidth() + convert.getElevation());
        series.setY(topY + convert.getPadding());
        series.drawRepeatedRowsFixed(canvas, convert.getLayoutDirection());
    }

    /** Long horizontal bar followed by a row of short horizontal bars. */
    public void drawMainSeries(Canvas canvas) {
        LineMarks markF = new LineMarks(convert);
        // The long bar's length is the interpolated offset plus half the panel, less the border
        // width, plus half a button height. It is then extended by the label offset so the bar
        // clears the label.
        float cursor = MathUtil.interpolate(convert.getOffsetX(), AppSettings.instance.getStairAngleRadians())
                + (convert.getMinSize() / 2 - convert.getBorderWidth()
                + convert.getButtonHeight() / 2);
        // The bar's centre line is at topY + iconSize - minSize/2, and it starts half a button
        // height left of the panel's centre.
        markF.setX(baseX + convert.getMinSize() / 2 - convert.getButtonHeight() / 2);
        markF.setY(topY + convert.getIconSize() - convert.getMinSize() / 2);
        markF.drawHorizontalBar(canvas, cursor + computeLabelOffset());

        // This is the same half-gap that drawVerticalBars uses, so the short horizontal bars start
        // inside the panel's right edge by ratioY plus that gap. One more bar is drawn than layout
        // F.
        float topGap = (convert.getBorderWidth() - convert.getRatioY()) / 2;
        markF.setX(baseX + convert.getMinSize() - convert.getRatioY() - topGap);
        markF.drawHorizontalBars(canvas, AppSettings.instance.getScreenLayoutF() + 1);
    }

    /** Long vertical bar followed by a column of short vertical bars. */
    public void drawAuxSeries(Canvas canvas) {
        LineMarks markE = new LineMarks(convert);
        markE.setX(baseX + convert.getMinSize() / 2);
        markE.setY(topY);
        // The length runs from topY to the horizontal bar's centre plus half a button height, so
        // the vertical bar ends at the lower edge of the long horizontal bar drawn by
        // drawMainSeries.
        float band = convert.getIconSize() - convert.getMinSize() / 2
                + convert.getButtonHeight() / 2;
        markE.drawVerticalBar(canvas, band);
        // One more short bar is drawn than layout D, stepping downward.
        markE.drawVerticalBars(canvas, AppSettings.instance.getScreenLayoutD() + 1);
    }

    /** Draws the beam, the corner text and the face. */
    public void drawAll(Canvas canvas) {
        // The face painter is built on each call at topY. The beam and corner text are drawn
        // before the face's label, base and mark.
        BowFace arc = new BowFace(context, topY);
        drawGridLines(canvas);
        drawSecondaryLabels(canvas);
        arc.drawFaceLabel(canvas);
        arc.drawFaceBase(canvas);
        arc.drawFaceMark(canvas);
    }
}
