/*
 * Builds a compact scale drawing on a TimeScaleDrawer model and layers three rows of LineMarks on
 * top of it. The constructor creates the model at the given top y and takes its ScaledMetrics, so
 * the model and every mark row lay out with the same metrics. drawAll runs the model's passes
 * first, then drawLayers adds the mirrored label row, the needle row and the value row, and the
 * model's ruler is drawn last. Mark positions come from the padding, the top y, the shared metrics
 * and the AppSettings singleton, which is read at draw time.
 */
package app.chart;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.label.LabelMeasurer;
import app.chart.marks.LineMarks;
import app.draw2.TimeScaleDrawer;
import app.chart.math.MathUtil;
import kotlin.jvm.internal.Intrinsics;

public final class CompactScaleRenderer {

    private final Context context;
    private final TimeScaleDrawer model;
    private final ScaledMetrics config;

    private final float padding;
    private float baseline;
    private float top;

    public CompactScaleRenderer(final Context context, final float y) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.top = y;
        // Twice the shared width scale, read once here; a later change to FloatHolder's width
        // scale does not move an existing renderer.
        this.padding = FloatHolder.instance.getWidthScale() * 2;
        this.model = new TimeScaleDrawer(context, this.top);
        // Taken from the model, not built anew, so the LineMarks rows measure with the same
        // metrics the model drew with.
        this.config = this.model.getConfig();
        this.baseline = this.model.getSize();
    }

    private final void drawLayers(Canvas canvas) {
        // The order fixes the overlap: each later row paints over the earlier ones where they
        // meet.
        drawMirroredRow(canvas);
        drawNeedleRow(canvas);
        drawValueRow(canvas);
    }

    private final void drawValueRow(Canvas canvas) {
        LineMarks marks = new LineMarks(this.config);
        // The bar length is the stair-angle term from scaleBy on offsetX, plus half minSize, minus
        // borderWidth, plus half buttonHeight; measureOffset then lengthens it when the label
        // would not fit.
        float yOffset = MathUtil.scaleBy(this.config.getOffsetX(),
                AppSettings.instance.getStairAngleRadians())
                + (this.config.getMinSize() / 2 - this.config.getBorderWidth()
                + this.config.getButtonHeight() / 2);
        marks.setX(this.padding + this.config.getMinSize() / 2 - this.config.getButtonHeight() / 2);
        marks.setY(this.top + this.config.getMinSize() + this.config.getGapSize()
                + this.config.getMinSize() / 2);
        marks.drawHorizontalBar(canvas, yOffset + measureOffset());
        // This is the same half of (borderWidth - ratioY) that measureOffset counts as label room
        // and that drawLabelRow shifts by, so the three stay aligned.
        float link = (this.config.getBorderWidth() - this.config.getRatioY()) / 2;
        marks.setX(this.padding + this.config.getMinSize() + link);
        marks.drawHorizontalBars(canvas, AppSettings.instance.getScreenLayoutF());
    }

    private final void drawNeedleRow(Canvas canvas) {
        LineMarks marks = new LineMarks(this.config);
        marks.setX(this.padding + this.config.getMinSize() / 2);
        marks.setY(this.top + this.config.getMinSize() / 2 - this.config.getButtonHeight() / 2);
        // The bar starts half a button above the row centre and spans gap, minSize and
        // buttonHeight, so it reaches down into the value row below.
        marks.drawVerticalBar(canvas, this.config.getGapSize() + this.config.getMinSize()
                + this.config.getButtonHeight());
        marks.setY(this.top + this.config.getMinSize());
        marks.drawVerticalBars(canvas, AppSettings.instance.getScreenLayoutH());
    }

    private final void drawLabelRow(Canvas canvas, float pivot) {
        float link = this.config.getBorderWidth() - this.config.getRatioY();
        LineMarks marks = new LineMarks(this.config);
        marks.setX(pivot);
        marks.setY(this.top + this.config.getMinSize() / 2);
        marks.drawHorizontalBar(canvas, this.config.getPadding() + this.config.getMinSize() / 2
                + this.config.getButtonHeight() / 2);
        marks.setX(pivot + link / 2);
        marks.drawHorizontalBars(canvas, AppSettings.instance.getScreenLayoutD());
    }

    // Draws the label row mirrored around the icon edge.
    private final void drawMirroredRow(Canvas canvas) {
        float pivot = this.padding + this.config.getIconSize();
        canvas.save();
        // Reflects x about the pivot: a point at pivot + d lands at pivot - d, so the label row is
        // drawn as usual and appears flipped; restore keeps the flip out of later rows.
        canvas.scale(-1.0f, 1.0f, pivot, 0.0f);
        drawLabelRow(canvas, pivot);
        canvas.restore();
    }

    public final ScaledMetrics getConfig() {
        return this.config;
    }

    // Extra length needed when the label is wider than the space available for it.
    private final float measureOffset() {
        float textWidth = new LabelMeasurer(this.config).measureWidth();
        float capacity = (this.config.getBorderWidth() - this.config.getRatioY()) / 2
                + this.config.getElevation();
        // Example: borderWidth 20, ratioY 8, elevation 4 give capacity 6 + 4 = 10; text width 14
        // returns 4, and text width 9 returns 0, so the bar is never shortened.
        return textWidth > capacity ? textWidth - capacity : 0.0f;
    }

    public final void drawAll(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.model.drawTop(canvas);
        this.model.drawText(canvas);
        this.model.drawBar(canvas);
        this.model.drawBottom(canvas);
        this.model.drawValue(canvas);
        this.model.drawLine(canvas);
        this.model.drawTail(canvas);
        this.model.drawMarker(canvas);
        // The layers come after the model's eight passes and before the ruler, so the ruler paints
        // over them; the shadow flag is read from the global settings at this moment.
        drawLayers(canvas);
        boolean showShadows = AppSettings.instance.getShowShadows();
        this.model.drawRuler(canvas, showShadows);
    }
}
