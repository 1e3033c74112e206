/*
 * Draws table rows through FrameDrawer, one new FrameDrawer per row placed at its own corner and
 * drawing a single frame. The two full rows share a top edge, and the short row sits below the
 * left one.
 */
package app.layers;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.text.FrameDrawer;
import chart.view.BaseChartLayer;

/**
 * The rows of a U winder's table: a left and a right row side by side, and a short row under them.
 */
public final class RowLayer extends BaseChartLayer {

    public RowLayer(Context context) {
        super(context);
    }

    private void drawRow(Canvas canvas, float x, float y, boolean shortRow) {
        FrameDrawer frame = new FrameDrawer(convert);
        frame.setX(x);
        frame.setY(y);
        frame.drawFrames(canvas, 1, shortRow);
    }

    public final void drawLeftRow(Canvas canvas) {
        drawRow(canvas, baseX, baseX, false);
    }

    public final void drawRightRow(Canvas canvas) {
        // One min size right of the left row, on the same top edge.
        drawRow(canvas, baseX + convert.getMinSize(), baseX, false);
    }

    public final void drawBottomRow(Canvas canvas) {
        // One footer size below the left row, drawn with the short-row flag set.
        drawRow(canvas, baseX, baseX + convert.getFooterSize(), true);
    }
}
