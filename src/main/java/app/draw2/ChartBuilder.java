/*
 * Sets up one shared set of scaled metrics and then draws chart elements onto a canvas, one pass
 * per public method. The constructor derives a margin and a chart width from the AppSettings and
 * FloatHolder singletons, loads the metrics for that width, and writes a font scale back into
 * FloatHolder. Each draw method builds a new StackedBars, BlockMarks or CurveBuilder over the same
 * metrics and sets its origin from margin and topOffset plus metric offsets. It then draws one
 * element, with a count or flag read from AppSettings at call time. No draw method writes the
 * builder's own fields.
 */
package app.draw2;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.grid.CurveBuilder;
import app.chart.marks.BlockMarks;
import app.chart.marks.StackedBars;

/**
 * Draws each element of the chart onto a canvas in separate passes.
 */
public final class ChartBuilder {
    private final Context context;
    private ScaledMetrics metrics;
    /**
     * Twice FloatHolder's width scale; every X origin below starts from it, e.g. a width scale of
     * 8 gives 16.
     */
    private float margin;
    private float topOffset;
    /**
     * Larger of icon size A and spacingEnd + spacingBottom - sliderMax; e.g. 300 against 120 + 80
     * - 40 = 160 gives 300. On a tie the second operand is taken, which holds the same value.
     */
    private float chartWidth;

    public ChartBuilder(Context context, float topOffset) {
        this.context = context;
        this.topOffset = topOffset;
        metrics = new ScaledMetrics(context);

        FloatHolder fh = FloatHolder.INSTANCE;
        margin = fh.getWidthScale() * 2;

        AppSettings as = AppSettings.INSTANCE;
        float a = as.getIconSizeA();
        float b = as.getSpacingEnd() + as.getSpacingBottom() - as.getSliderMax();
        chartWidth = (a > b) ? a : b;

        // Both loads get the same width, and spacingSmall is read for the font scale only after
        // both have run.
        metrics.loadScaled(chartWidth);
        metrics.loadTertiary(chartWidth);
        fh.setFontScale(metrics.getSpacingSmall());
    }

    public void drawBackground(Canvas canvas) {
        StackedBars mp = new StackedBars(metrics);
        mp.setOriginX(margin + metrics.getIconSize());
        // Same origin Y as drawHeader and drawOverlay: gap plus min size below topOffset.
        mp.setOriginY(topOffset + metrics.getGapSize() + metrics.getMinSize());
        mp.drawStackedRowsInPlace(canvas, AppSettings.INSTANCE.getScreenLayoutE());
    }

    public void drawCaption(Canvas canvas) {
        StackedBars mp = new StackedBars(metrics);
        mp.setOriginX(margin + metrics.getPadding());
        mp.setOriginY(topOffset + metrics.getMinSize());
        mp.drawStackedColumnsInPlace(canvas, AppSettings.INSTANCE.getScreenLayoutG());
    }

    public void drawBase(Canvas canvas) {
        StackedBars mp1 = new StackedBars(metrics);
        mp1.setOriginX(margin);
        mp1.setOriginY(topOffset);
        mp1.drawStackedRows(canvas, AppSettings.INSTANCE.getScreenLayoutC());
    }

    public void drawHeader(Canvas canvas) {
        BlockMarks mk1 = new BlockMarks(metrics);
        mk1.setOriginX(margin + metrics.getPadding());
        mk1.setOriginY(topOffset + metrics.getGapSize() + metrics.getMinSize());
        mk1.drawWideBlock(canvas);
    }

    public void drawFooter(Canvas canvas) {
        BlockMarks mk = new BlockMarks(metrics);
        mk.setOriginX(margin + metrics.getPadding());
        mk.setOriginY(topOffset);
        mk.drawTallBlock(canvas);
    }

    public void drawOverlay(Canvas canvas) {
        BlockMarks mk2 = new BlockMarks(metrics);
        mk2.setOriginX(margin + metrics.getIconSize() + metrics.getStrokeWidth()
                + metrics.getElevation());
        mk2.setOriginY(topOffset + metrics.getGapSize() + metrics.getMinSize());
        mk2.drawRepeatedRowsFixed(canvas, AppSettings.INSTANCE.getScreenLayoutF());
    }

    public void drawBorder(Canvas canvas) {
        BlockMarks mk3 = new BlockMarks(metrics);
        mk3.setOriginX(margin + metrics.getPadding());
        mk3.setOriginY(topOffset + metrics.getMinSize() + metrics.getStrokeWidth()
                + metrics.getElevation());
        mk3.drawFixedColumns(canvas, AppSettings.INSTANCE.getScreenLayoutH());
    }

    public void drawLegend(Canvas canvas) {
        BlockMarks mk4 = new BlockMarks(metrics);
        mk4.setOriginX(margin);
        mk4.setOriginY(topOffset);
        AppSettings s = AppSettings.INSTANCE;
        // The first row sits at the bare margin and topOffset; its origin is then shifted for the
        // stepped rows.
        mk4.drawRow(canvas, s.getCompactMode());

        // In compact mode the stepped rows start where the row did; otherwise they move right by
        // stroke width plus elevation, e.g. 2 + 4 = 6.
        float offset = s.getCompactMode() ? 0f
                : metrics.getStrokeWidth() + metrics.getElevation();
        // Reads the origin back from mk4 itself, so the shift adds to whatever X the row pass left
        // in place.
        mk4.setOriginX(mk4.getOriginX() + offset);
        mk4.drawSteppedRows(canvas, s.getScreenLayoutD());
    }

    public ScaledMetrics getMetrics() {
        return metrics;
    }

    public void drawSeries(Canvas canvas, boolean isRTL) {
        CurveBuilder cb = new CurveBuilder(metrics, canvas, topOffset, isRTL);
        // The painter's Y is pinned to topOffset before any tick or label is drawn.
        cb.getPainter().setY(topOffset);

        // The left tick uses half the margin, while the labels and marks below use the full
        // margin.
        cb.drawLeftTick(margin / 2);

        AppSettings s = AppSettings.INSTANCE;
        // Bottom and middle labels appear only when their layout counts D and F are positive; the
        // top label and both marks are drawn every time.
        if (s.getScreenLayoutD() > 0) cb.drawBottomLabel(margin);
        cb.drawTopLabel(margin);
        cb.drawLeftMark(margin);
        if (s.getScreenLayoutF() > 0) cb.drawMiddleLabel(margin);
        cb.drawRightMark(margin);
    }

    public float getChartWidth() {
        return chartWidth;
    }
}
