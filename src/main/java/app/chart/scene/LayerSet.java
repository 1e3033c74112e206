/*
 * Paints three layers of a chart on a canvas: a top beam, a centred column count, and stacked
 * rows. Every layer starts gap pixels from the left and at the metrics' start margin. The caller
 * decides the order of the layers by which method it calls first. Each call builds its renderer
 * anew from the inherited convert metrics.
 */
package app.chart.scene;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.caption.CenteredText;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.core.BeamRenderer;
import app.chart.marks.StackedBars;
import chart.view.BaseChartLayer;

/**
 * The layers under a label drawing: the beam as backdrop, the column count written on it, and the
 * stacked rows in front, all from the gap left of the board.
 */
public final class LayerSet extends BaseChartLayer {
    private final float gap;

    public LayerSet(Context context) {
        super(context);
        // gap is twice FloatHolder's width scale, read once here, so a later change to that scale
        // is not seen by this layer set.
        this.gap = FloatHolder.instance.getWidthScale() * 2;
    }

    public final float getGap() {
        return gap;
    }

    public final void drawBackdrop(Canvas canvas) {
        BeamRenderer beam = new BeamRenderer(convert, canvas);
        beam.setX(gap);
        beam.setY(convert.getMarginStart());
        beam.drawTopBeam();
    }

    public final void drawGridLines(Canvas canvas) {
        new CenteredText(convert).drawText(canvas, gap + convert.getMinSize() + convert.getEllipsisWidth(),
                convert.getMarginStart() + convert.getEllipsisWidth(), AppSettings.instance.getColumnCount());
    }

    public final void drawForeground(Canvas canvas) {
        StackedBars rows = new StackedBars(convert);
        rows.setX(gap + convert.getMinSize());
        rows.setY(convert.getMarginStart());
        rows.drawStackedRowsInPlace(canvas, convert.getScreenHeightDp());
    }
}
