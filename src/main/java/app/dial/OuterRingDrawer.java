/*
 * Draws the rows, blocks, bars and grid of a stair plan from one ScaledMetrics whose reference is
 * the configured corner size. Each public method builds its own painter and can be called in any
 * order. Unlike the other drawers in this package, it does not write to FloatHolder.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.grid.GridTicksPainter;
import app.chart.label.LabelMeasurer;
import app.chart.marks.BlockMarks;
import app.chart.marks.LineMarks;
import app.chart.marks.StackedBars;
import app.chart.math.MathUtil;
import kotlin.jvm.internal.Intrinsics;

public final class OuterRingDrawer {
    private final Context context;
    private ScaledMetrics metrics;

    /**
     * Constructor: initializes dimension model with configured corner size.
     */
    public OuterRingDrawer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        metrics = new ScaledMetrics(context);
        metrics.setReference(AppSettings.INSTANCE.getCornerSize());
    }

    public final void drawRows(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        StackedBars rows = new StackedBars(metrics);
        rows.setX(metrics.getStringerWidth());
        // Draws one row fewer than the row count, starting one stringer width from the left.
        rows.drawStackedRowsInPlace(canvas, metrics.getRowCount() - 1);
    }

    public final void drawBlocks(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        BlockMarks marks = new BlockMarks(metrics);
        // Draws the repeated rows first, then one more row whose look depends on compact mode.
        marks.drawRepeatedRows(canvas, metrics.getStairCount());
        marks.drawRow(canvas, AppSettings.INSTANCE.getCompactMode());
    }

    public final void drawBars(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        LabelMeasurer measurer = new LabelMeasurer(metrics);
        float leftWidth = measurer.getLeftWidth();

        float availableWidth = metrics.getTotalWidth() - metrics.getPadding();
        // The middle of the usable width, shifted by the rail offset: total 400, padding 40 and
        // rail 10 give 190.
        float center = (availableWidth / 2.0f) + metrics.getRailOffset();

        float arc = metrics.getArcLength();
        AppSettings settings = AppSettings.INSTANCE;
        float scale = settings.getStairAngleRadians();
        float baseLength = MathUtil.baseLength(arc, scale);

        float extra = 0.0f;
        // When the left label is wider than the centre, the bar starts at the centre and is
        // lengthened by the excess: with width 220 and centre 190, x is 190 and the length is the
        // base plus 30.
        if (leftWidth > center) {
            extra = leftWidth - center;
        }

        LineMarks marks = new LineMarks(metrics);
        marks.setX(leftWidth > center ? center : leftWidth);
        marks.setY(metrics.getMinSize() / 2.0f);
        marks.drawHorizontalBar(canvas, baseLength + extra);
        marks.setX(center);
        // The repeated bars start from the centre, and layout B sets their count.
        marks.drawHorizontalBars(canvas, settings.getScreenLayoutB());
    }

    public final ScaledMetrics getModel() {
        return metrics;
    }

    public final void drawGrid(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Uses two separate painters, drawing the bottom ticks before the top ones.
        new GridTicksPainter(metrics, canvas).drawBottom(0.0F, 0.0F);
        new GridTicksPainter(metrics, canvas).drawTop(0.0F, 0.0F);
    }
}
