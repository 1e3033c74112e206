package app.dial;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.marks.BlockMarks;
import app.chart.marks.StackedBars;
import chart.view.BaseChartLayer;

/**
 * The list of a landing's parts seen from above: a header block, the rows of treads before, on and
 * after the landing, the side and extra rows, and a footer block, from the layer's edge.
 */
public final class ListBlock extends BaseChartLayer {

    public ListBlock(Context context) {
        super(context);
    }

    private BlockMarks marks(float x, float y) {
        BlockMarks marks = new BlockMarks(convert);
        marks.setX(baseX + x);
        marks.setY(baseX + y);
        return marks;
    }

    private StackedBars bars(float x, float y) {
        StackedBars bars = new StackedBars(convert);
        bars.setX(baseX + x);
        bars.setY(baseX + y);
        return bars;
    }

    public final void drawHeader(Canvas canvas) {
        marks(0f, 0f).drawWideBlock(canvas);
    }

    public final void drawTopRow(Canvas canvas) {
        bars(convert.getMinSize(), 0f).drawStackedRows(canvas, AppSettings.instance.getScreenLayoutC());
    }

    public final void drawMiddleRow(Canvas canvas) {
        marks(convert.getMinSize() + convert.getStrokeWidth(), 0f).drawRepeatedRowsFixed(canvas, AppSettings.instance.getScreenLayoutD());
    }

    public final void drawBottomRow(Canvas canvas) {
        bars(0f, convert.getMinSize()).drawStackedColumns(canvas, AppSettings.instance.getScreenLayoutE());
    }

    public final void drawSideRow(Canvas canvas) {
        marks(0f, convert.getMinSize() + convert.getStrokeWidth()).drawFixedColumns(canvas, AppSettings.instance.getScreenLayoutF());
    }

    public final void drawExtraRow(Canvas canvas) {
        marks(0f, 0f).drawRow(canvas, AppSettings.instance.getCompactMode());
    }

    public final void drawFooter(Canvas canvas) {
        marks(0f, convert.getMinSize()).drawTallBlock(canvas);
    }
}
