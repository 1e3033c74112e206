/*
 * Draws parts of a winder badge onto the caller's canvas, each anchored at the inherited baseX on
 * both axes. Sizes come from the inherited convert metrics. draw only draws the frames. The
 * stacked body and the column count text are separate calls the caller makes, in whatever order it
 * wants them layered.
 */
package app.layers;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.caption.CenteredText;
import app.chart.config.AppSettings;
import app.chart.marks.StackedBars;
import app.chart.text.FrameDrawer;
import chart.view.BaseChartLayer;

/**
 * The badge block of a winder drawing: two framed rows at the layer's edge, in a bitmap two
 * footers high.
 */
public final class BadgeBlock extends BaseChartLayer {

    public BadgeBlock(Context context) {
        super(context);
    }

    public final void drawBlock(Canvas canvas) {
        FrameDrawer frame = new FrameDrawer(convert);
        frame.setX(baseX);
        frame.setY(baseX);
        frame.drawFrames(canvas, 2, false);
    }

    public final void draw(Canvas canvas) {
        drawBlock(canvas);
    }

    /** The badge's stacked rows, under its frame. */
    public final void drawBadgeBody(Canvas canvas) {
        StackedBars rows = new StackedBars(convert);
        rows.setX(baseX);
        rows.setY(baseX);
        // Row count comes from the metrics' screen height in dp, read at draw time.
        rows.drawStackedRowsInPlace(canvas, convert.getScreenHeightDp());
    }

    /** The column count written in the badge. */
    public final void drawBadgeText(Canvas canvas) {
        // The text sits one min size right of and one ellipsis width below baseX. The column count
        // is read from AppSettings when drawn.
        new CenteredText(convert).drawText(canvas, baseX + convert.getMinSize(), baseX + convert.getEllipsisWidth(),
                AppSettings.instance.getColumnCount());
    }
}
