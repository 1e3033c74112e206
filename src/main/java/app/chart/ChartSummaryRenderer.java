/*
 * Draws a summary chart by delegating the full base figure to a ChartBuilder created with the same
 * context and top offset, then overlaying three rows of LineMarks positioned from the builder's
 * metrics. The builder's layers run first in a fixed order, the three rows follow, and the
 * builder's series is drawn last with the showShadows setting, so it paints over the rows.
 * Horizontal positions start from an inset of twice the shared width scale.
 */
package app.chart;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.label.LabelMeasurer;
import app.chart.marks.LineMarks;
import app.draw2.ChartBuilder;
import app.chart.math.MathUtil;
import kotlin.jvm.internal.Intrinsics;

public final class ChartSummaryRenderer {
    private final ScaledMetrics metrics;
    private final Context context;
    private float topOffset;
    private final float inset;
    private float width;
    private final ChartBuilder helper;

    public ChartSummaryRenderer(Context context, float startOffset) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.topOffset = startOffset;
        inset = FloatHolder.instance.getWidthScale() * 2;
        // Metrics and chart width come from this helper, so both renderers size from the same
        // values.
        helper = new ChartBuilder(context, topOffset);
        metrics = helper.getMetrics();
        width = helper.getChartWidth();
    }

    private final void drawLayers(Canvas canvas) {
        drawHeaderRow(canvas);
        drawValueRow(canvas);
        drawLabelRow(canvas);
    }

    @SuppressWarnings("SameParameterValue")
    private void drawLabelRow(Canvas canvas) {
        LineMarks marks = new LineMarks(metrics);
        // Bar length combines the clamped x offset with half minSize, less borderWidth, plus half
        // buttonHeight, then grows by any label overflow.
        float offX = MathUtil.clampTo(metrics.getOffsetX(), AppSettings.instance.getStairAngleRadians());
        float barLength = offX + (metrics.getMinSize() / 2 - metrics.getBorderWidth() + metrics.getButtonHeight() / 2);
        marks.setX(inset + metrics.getPadding() + metrics.getMinSize() / 2 - metrics.getButtonHeight() / 2);
        // This row sits one minSize plus gap below the header row, and each row is measured at
        // half minSize from its own top.
        marks.setY(topOffset + metrics.getMinSize() + metrics.getGapSize() + metrics.getMinSize() / 2);
        marks.drawHorizontalBar(canvas, barLength + computeOverflow());
        marks.setX(inset + metrics.getPadding() + metrics.getMinSize() + (metrics.getBorderWidth() - metrics.getRatioY()) / 2);
        marks.drawHorizontalBars(canvas,AppSettings.instance.getScreenLayoutF());
    }

    private void drawValueRow(Canvas canvas) {
        LineMarks marks = new LineMarks(metrics);
        marks.setX(inset + metrics.getPadding() + metrics.getMinSize() / 2);
        marks.setY(topOffset + metrics.getMinSize() / 2 - metrics.getButtonHeight() / 2);
        // The vertical bar starts half a button height above the header row and spans minSize plus
        // gap plus buttonHeight, ending half a button height past the label row.
        marks.drawVerticalBar(canvas, metrics.getMinSize() + metrics.getGapSize() + metrics.getButtonHeight());
        marks.setY(topOffset + metrics.getMinSize());
        marks.drawVerticalBars(canvas, AppSettings.instance.getScreenLayoutH());
    }


    private void drawHeaderRow(Canvas canvas) {
        float span = metrics.getBorderWidth() - metrics.getRatioY();
        LineMarks marks = new LineMarks(metrics);
        marks.setX(inset);
        marks.setY(topOffset + metrics.getMinSize() / 2);
        marks.drawHorizontalBar(canvas, metrics.getPadding() + metrics.getMinSize() / 2 + metrics.getButtonHeight() / 2);
        marks.setX(inset + span / 2);
        marks.drawHorizontalBars(canvas,AppSettings.instance.getScreenLayoutD());
    }


    // how far the measured label reaches past the available span
    private float computeOverflow() {
        LabelMeasurer measurer = new LabelMeasurer(metrics);
        // Example: borderWidth 20, ratioY 4 and elevation 2 give a span of 10; a measured 14
        // returns 4, while any measure up to 10 returns 0, so the result is never negative.
        float span = (metrics.getBorderWidth() - metrics.getRatioY()) / 2 + metrics.getElevation();
        float span0 = measurer.measure();
        return (span0 > span) ? span0 - span : 0F;

    }

    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        helper.drawBase(canvas);
        helper.drawFooter(canvas);
        helper.drawOverlay(canvas);
        helper.drawHeader(canvas);
        helper.drawBorder(canvas);
        helper.drawBackground(canvas);
        helper.drawLegend(canvas);
        helper.drawCaption(canvas);

        drawLayers(canvas);
        boolean enabled = AppSettings.instance.getShowShadows();
        helper.drawSeries(canvas, enabled);
    }

    public final ScaledMetrics getMetrics() {
        return metrics;
    }
}
