/*
 * Draws a LayerSet's backdrop, grid lines and foreground, then adds line marks on top: a mirrored
 * half-label row, a vertical primary bar with its side marks, and a horizontal tick row. The
 * LayerSet built in the constructor supplies the metrics used for every offset, and the left inset
 * is twice the width scale. The bar row counts come from layouts D and F and from the column count
 * in AppSettings, which are read on each draw.
 */
package app.chart.render;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.label.LabelMeasurer;
import app.chart.math.MathUtil;
import app.chart.marks.LineMarks;
import app.chart.scene.LayerSet;
import kotlin.jvm.internal.Intrinsics;

/**
 * Draws the layer set and then the line marks on top of it.
 */
public final class LabelRenderer {
    private final Context context;
    private float gap;
    private final float inset;
    private final LayerSet dataProvider;
    private final ScaledMetrics converter;
    private float yOffset;

    public LabelRenderer(Context context, float yOffset) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.yOffset = yOffset;
        float ref = FloatHolder.instance.getWidthScale();
        // With a width scale of 6 the inset is 12.
        this.inset = 2 * ref;
        this.dataProvider = new LayerSet(context);
        this.converter = dataProvider.getMetrics();
        this.gap = dataProvider.getGap();
    }

    private void drawBase(Canvas canvas) {
        this.drawMirroredBase(canvas);
        this.drawPrimaryBar(canvas);
        this.drawTickLabels(canvas);
    }

    private void drawTickLabels(Canvas canvas) {
        LineMarks lines = new LineMarks(converter);

        float offsetX = converter.getOffsetX();
        AppSettings path = AppSettings.instance;
        // The bar length is this blended offset plus half-span plus any label overflow; min size
        // 40, border 4 and button height 10 give a half-span of 21.
        float blended = MathUtil.blendOffset(offsetX, path.getStairAngleRadians());
        float halfSpan = converter.getMinSize() / 2 - converter.getBorderWidth() + converter.getButtonHeight() / 2;
        float barLength = blended + halfSpan;

        lines.setX(inset + converter.getMinSize() / 2 - converter.getButtonHeight() / 2);
        lines.setY(yOffset + converter.getMinSize() + converter.getMinSize() / 2);

        lines.drawHorizontalBar(canvas, barLength + this.computeOverflow());

        // Half the gap between border width and ratio Y; border 4 and ratio 2 give 1, so the bar
        // row starts one unit left of min size less ratio.
        float slotOffset = (converter.getBorderWidth() - converter.getRatioY()) / 2;
        lines.setX(inset + converter.getMinSize() - converter.getRatioY() - slotOffset);
        lines.drawHorizontalBars(canvas, path.getScreenLayoutF() + 1);
    }

    private void drawPrimaryBar(Canvas canvas) {
        LineMarks lines = new LineMarks(converter);
        lines.setX(inset + converter.getMinSize() / 2);
        lines.setY(yOffset + converter.getMinSize() / 2 - converter.getButtonHeight() / 2);
        // With min size 40 and button height 10 the bar starts 15 below yOffset and is 50 long.
        lines.drawVerticalBar(canvas, converter.getMinSize() + converter.getButtonHeight());
        this.drawSideMarks(canvas, lines);
    }

    /** Draws a horizontal bar and the bar row starting at the given anchor. */
    private void drawHalfLabels(Canvas canvas, float anchor) {
        float slotWidth = converter.getBorderWidth() - converter.getRatioY();
        LineMarks lines = new LineMarks(converter);
        lines.setX(anchor);
        lines.setY(yOffset + converter.getMinSize() / 2);
        lines.drawHorizontalBar(canvas, converter.getPadding() + converter.getMinSize() / 2 + converter.getButtonHeight() / 2);
        lines.setX(anchor + slotWidth / 2);
        // Layout D plus one bars are drawn, shifted right by half the slot width.
        lines.drawHorizontalBars(canvas, AppSettings.instance.getScreenLayoutD() + 1);
    }

    /** Draws the half labels mirrored around the board's far edge. */
    private void drawMirroredBase(Canvas canvas) {
        float anchor = inset + converter.getMaxSize();
        canvas.save();
        // The flip maps the anchor to itself, so the labels built from the anchor come out
        // mirrored across it.
        canvas.scale(-1.0F, 1.0F, anchor, 0.0F);
        this.drawHalfLabels(canvas, anchor);
        canvas.restore();
    }

    /** Places the vertical bar row according to the column count. */
    private void drawSideMarks(Canvas canvas, LineMarks lines) {
        AppSettings path = AppSettings.instance;
        float offset = 0.0F;
        // Columns 3 and 5 use min size less button height, 4 and 6 min size less border width; any
        // other count leaves the row at yOffset.
        switch (path.getColumnCount()) {
            case 3:
                offset = converter.getMinSize() - converter.getButtonHeight();
                break;
            case 4:
                offset = converter.getMinSize() - converter.getBorderWidth();
                break;
            case 5:
                offset = converter.getMinSize() - converter.getButtonHeight();
                break;
            case 6:
                offset = converter.getMinSize() - converter.getBorderWidth();
                break;
        }

        // Any column count outside 3 to 6 passes zero bars.
        int markers = 0;
        switch (path.getColumnCount()) {
            case 3:
                markers = 1;
                break;
            case 4:
                markers = 2;
                break;
            case 5:
                markers = 1;
                break;
            case 6:
                markers = 2;
                break;
        }

        lines.setX(inset + converter.getMinSize() / 2);
        lines.setY(yOffset + offset);
        lines.drawVerticalBars(canvas, markers);
    }

    /**
     * Returns how far the measured label runs past the slot edge, or zero: a label of 30 with
     * border 4, ratio 2 and elevation 5 gives an edge of 6 and an overflow of 24.
     */
    private float computeOverflow() {
        float fullLabel = new LabelMeasurer(converter).measure();
        float slot = (converter.getBorderWidth() - converter.getRatioY()) / 2;
        float edge = slot + converter.getElevation();
        float overflow = 0.0F;
        if (fullLabel > edge) {
            overflow = fullLabel - edge;
        }
        return overflow;
    }

    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        dataProvider.drawBackdrop(canvas);
        dataProvider.drawGridLines(canvas);
        dataProvider.drawForeground(canvas);
        this.drawBase(canvas);
    }

    public final ScaledMetrics getConverter() {
        return this.converter;
    }
}
