/*
 * Draws a range figure by handing base shapes to a BackRenderer created at x 0 and reusing its
 * ScaledMetrics, then overlaying three sets of LineMarks bars placed from a left padding of twice
 * FloatHolder's width scale. draw paints eight base pieces in a fixed order, then the bars, then
 * the panel last, so the panel covers everything beneath it. The right-hand bar is lengthened by
 * measureOverflow, which compares a measured label length with a threshold built from the same
 * metrics.
 */
package app.chart.render2;

import android.content.Context;
import android.graphics.Canvas;

import app.chart3.BackRenderer;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import kotlin.jvm.internal.Intrinsics;
import app.chart.label.LabelMeasurer;
import app.chart.marks.LineMarks;
import app.chart.math.MathUtil;

public final class RangeRenderer {
    private final Context context;
    private float top;
    private final float padding;
    private final BackRenderer chartBase;
    private float offset;
    private final ScaledMetrics settings;

    public RangeRenderer(Context context, float top) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.top = top;
        this.padding = FloatHolder.instance.getWidthScale() * 2;
        BackRenderer chart = new BackRenderer(context, 0);
        this.chartBase = chart;
        // Taking the metrics from the chart keeps the bars and the base on the same scale.
        this.settings = chart.getConfig();
        this.offset = chart.getWidth();
    }

    private final void drawLayers(Canvas canvas) {
        this.drawLeftLabels(canvas);
        this.drawCenterLabels(canvas);
        this.drawRightLabels(canvas);
    }

    private final void drawRightLabels(Canvas canvas) {
        float top = this.top;
        LineMarks arrows = new LineMarks(this.settings);
        // Bar length is the fitted offset at the stair angle plus half of minSize, minus border
        // width, plus half the button height.
        float width = MathUtil.fitScale(this.settings.getOffsetX(), AppSettings.instance.getStairAngleRadians()) + (this.settings.getMinSize() / 2 - this.settings.getBorderWidth() + this.settings.getButtonHeight() / 2);
        arrows.setX(this.padding + this.settings.getPadding() + (this.settings.getMinSize() / 2) - (this.settings.getButtonHeight() / 2));
        // Sits one and a half minSize plus the gap below top.
        arrows.setY(top + this.settings.getMinSize() + this.settings.getGapSize() + (this.settings.getMinSize() / 2));
        arrows.drawHorizontalBar(canvas, width + this.measureOverflow());

        float offsetX = this.padding + this.settings.getPadding();
        // Half of border width minus ratioY, the same quantity measureOverflow starts its
        // threshold from.
        float sep = (this.settings.getBorderWidth() - this.settings.getRatioY()) / 2;
        arrows.setX(offsetX + this.settings.getMinSize() - this.settings.getRatioY() - sep);
        // The same LineMarks is reused, so these bars keep the y set above and only x changes;
        // their count is layout F plus one.
        arrows.drawHorizontalBars(canvas, AppSettings.instance.getScreenLayoutF() + 1);
    }

    private final void drawCenterLabels(Canvas canvas) {
        float listBase = this.padding + this.settings.getPadding();
        float centerY = this.top + (this.settings.getMinSize() / 2) - (this.settings.getButtonHeight() / 2);
        LineMarks arrows = new LineMarks(this.settings);
        arrows.setX(listBase + (this.settings.getMinSize() / 2));
        arrows.setY(centerY);
        arrows.drawVerticalBar(canvas, this.settings.getMinSize() + this.settings.getGapSize() + (this.settings.getButtonHeight()));
        // x stays at the centre set earlier; only y moves to minSize minus border width below top.
        arrows.setY(this.top + this.settings.getMinSize() - this.settings.getBorderWidth());
        // Draws layout H plus two vertical bars.
        arrows.drawVerticalBars(canvas, AppSettings.instance.getScreenLayoutH() + 2);
    }

    private final void drawLeftLabels(Canvas canvas) {
        float offset = this.settings.getBorderWidth() - this.settings.getRatioY();
        LineMarks arrows = new LineMarks(this.settings);
        arrows.setX(this.padding);
        arrows.setY(this.top + this.settings.getMinSize() / 2);
        // Spans half of minSize plus padding plus half the button height from the left padding.
        arrows.drawHorizontalBar(canvas, this.settings.getMinSize() / 2 + this.settings.getPadding() + (this.settings.getButtonHeight() / 2));
        // Keeps the y set above; x moves in by half of border width minus ratioY.
        arrows.setX(this.padding + offset / 2);
        arrows.drawHorizontalBars(canvas, AppSettings.instance.getScreenLayoutD() + 1);
    }

    private final float measureOverflow() {
        float chain = new LabelMeasurer(this.settings).measure();
        float threshold = (this.settings.getBorderWidth() - this.settings.getRatioY()) / 2 + this.settings.getElevation();
        // Returns only the excess and never a negative value: a chain of 10 against a threshold of
        // 6 gives 4, and a chain of 5 gives 0.
        return chain > threshold ? chain - threshold : 0f;
    }

    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Base pieces are painted in this fixed order, so later pieces cover earlier ones.
        this.chartBase.drawDoubleSide(canvas);
        this.chartBase.drawTopTab(canvas);
        this.chartBase.drawLeftPlate(canvas);
        this.chartBase.drawRotatedBase(canvas);
        this.chartBase.drawBottomTab(canvas);
        this.chartBase.drawRightPlate(canvas);
        this.chartBase.drawMiddleTab(canvas);
        this.chartBase.drawLeftTab(canvas);
        // Bars are painted before the panel, so the panel is drawn over them.
        this.drawLayers(canvas);
        this.chartBase.drawPanel(canvas, AppSettings.instance.getShowShadows());
    }

    public final ScaledMetrics getSettings() {
        // Returns the chart's metrics object, the one the bars also read.
        return this.settings;
    }
}
