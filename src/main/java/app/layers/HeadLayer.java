/*
 * Draws the head section. drawAll paints a plank, centred text, a tick dial, block marks, stacked
 * bars and finally a ValueChartLayer's stringer lines, each over the ones before. drawHeadRow and
 * drawTailRow are separate entry points placed lower, at two ellipsis widths below minSize. All
 * positions are computed from getX() + minSize + ellipsisWidth and topOffset, with counts read
 * from AppSettings.INSTANCE.
 */
package app.layers;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.core.BeamRenderer;
import app.chart.marks.BlockMarks;
import app.chart.marks.StackedBars;
import app.chart2.ValueChartLayer;
import app.dial2.TickRing;

import chart.view.BaseChartLayer;

import kotlin.jvm.internal.Intrinsics;

import app.chart.caption.CenteredText;

public final class HeadLayer extends BaseChartLayer {

    /**
     * Evaluated once while the object is constructed, from the value getX() returns at that point.
     * For example, x 20 gives a topOffset of 30.
     */
    private final float topOffset = getX() * 1.5f;

    public HeadLayer(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    private final void drawFrameBack(Canvas canvas) {
        BeamRenderer beam = new BeamRenderer(metrics(), canvas);
        beam.setX(getX());
        beam.setY(topOffset);
        beam.drawPlank();
    }

    private final void drawSideMarks(Canvas canvas) {
        // The dial is drawn at x = right edge, y = topOffset + minSize + ellipsisWidth.
        new TickRing(metrics()).drawDial(getX() + metrics().getMinSize() + metrics().getEllipsisWidth(),
                topOffset + metrics().getMinSize() + metrics().getEllipsisWidth(), canvas);
    }

    private final void drawLowerStrip(Canvas canvas) {
        StackedBars bars = new StackedBars(metrics());
        // Bars are inset from the right edge by one stroke width, with layout C as their argument.
        bars.setX(getX() + metrics().getMinSize() + metrics().getEllipsisWidth() - metrics().getStrokeWidth());
        bars.setY(topOffset);
        bars.drawStackedRowsInPlace(canvas, AppSettings.INSTANCE.getScreenLayoutC());
    }

    private final void drawRightBand(Canvas canvas) {
        BlockMarks marks = new BlockMarks(metrics());
        marks.setX(getX() + metrics().getMinSize() + metrics().getEllipsisWidth() - metrics().getStrokeWidth() - metrics().getElevation());
        marks.setY(topOffset);
        // Repeated rows use layout D, then one more row is drawn with the compact mode value.
        marks.drawRepeatedRows(canvas, AppSettings.INSTANCE.getScreenLayoutD());
        marks.drawRow(canvas, AppSettings.INSTANCE.getCompactMode());
    }

    private final void drawCoreRing(Canvas canvas) {
        // The text is placed at the same point as the tick dial, with the column count passed in.
        new CenteredText(metrics()).drawText(canvas,
                getX() + metrics().getMinSize() + metrics().getEllipsisWidth(),
                topOffset + metrics().getMinSize() + metrics().getEllipsisWidth(),
                AppSettings.INSTANCE.getColumnCount());
    }

    public final void drawHeadRow(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        StackedBars bars = new StackedBars(metrics());
        bars.setX(getX() + metrics().getMinSize() + metrics().getEllipsisWidth());
        // Rows sit two ellipsis widths below topOffset + minSize, using layout E.
        bars.setY(topOffset + metrics().getMinSize() + (metrics().getEllipsisWidth() * 2f));
        bars.drawStackedRowsInPlace(canvas, AppSettings.INSTANCE.getScreenLayoutE());
    }

    public final void drawTailRow(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        BlockMarks marks = new BlockMarks(metrics());
        // x is pushed past the right edge by elevation + strokeWidth, and the fixed rows use
        // layout F.
        marks.setX(getX() + metrics().getMinSize() + metrics().getEllipsisWidth() + metrics().getElevation() + metrics().getStrokeWidth());
        marks.setY(topOffset + metrics().getMinSize() + (metrics().getEllipsisWidth() * 2f));
        marks.drawRepeatedRowsFixed(canvas, AppSettings.INSTANCE.getScreenLayoutF());
    }

    public final void drawAll(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        // A new ValueChartLayer is built from this layer's context on each call. Its stringer
        // lines are drawn last, on top of everything else.
        ValueChartLayer valueLayer = new ValueChartLayer(context());
        drawFrameBack(canvas);
        drawCoreRing(canvas);
        drawSideMarks(canvas);
        drawRightBand(canvas);
        drawLowerStrip(canvas);
        valueLayer.drawStringerLines(canvas);

    }
}
