/*
 * Draws the value parts of the chart: the title block, upper and lower stacked bar rows, the
 * caption pentagon, end and tail marks, and stringer tick lines. The constructor fixes a vertical
 * start equal to 1.5 times the padding and the stair width. Lower elements begin at that start,
 * while upper ones begin below the minimum size plus that start plus one column width. Each draw
 * method creates its own mark helper, positions it, and draws onto the given canvas. The one
 * exception is the shared LineMarks, which is handed to the title painter.
 */
package app.chart2;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.device.StairLayoutTypes;
import app.chart.grid.TickPainter;
import app.chart.marks.BlockMarks;
import app.chart.marks.LineMarks;
import app.chart.marks.StackedBars;
import app.pattern.StairSelection;
import app.pattern.StairType;

import title.TitlePainter;

import chart.view.BaseChartLayer;

import app.chart.math.MathUtil;

public final class ValueChartLayer extends BaseChartLayer {

    private final LineMarks labelPainter;
    private final float lineOffset;
    private final float width;

    public ValueChartLayer(Context context) {
        super(context);
        // For example, a padding of 40 gives a start of 60.
        this.lineOffset = getPadding() * 1.5F;
        this.width = (StairLayoutTypes.isUType() ? getMetrics().getListItemHeight() : getMetrics().getMinSize());
        this.labelPainter = new LineMarks(getMetrics());
    }

    public void drawTitleBlock(Canvas canvas) {
        TitlePainter titlePainter = new TitlePainter(getContext(), labelPainter, lineOffset);
        titlePainter.drawTitle(canvas);
        titlePainter.drawSubtitle(canvas);
        titlePainter.drawFrame(canvas);
    }

    public void drawUpperValues(Canvas canvas) {
        StackedBars stacked = new StackedBars(getMetrics());
        stacked.setX(getPadding() + width);
        // Upper rows begin beneath the stair block; for example, minSize 100, start 60 and column
        // 20 give y 180.
        stacked.setY(getMetrics().getMinSize() + lineOffset + getMetrics().getColumnWidth());
        stacked.drawStackedRowsInPlace(canvas, getMetrics().getScreenHeightDp());
    }

    public void drawLowerValues(Canvas canvas) {
        StackedBars stacked = new StackedBars(getMetrics());
        // Shifted one stroke width left of the upper rows, and drawn across the screen width
        // rather than the height.
        stacked.setX(getPadding() + width - getMetrics().getStrokeWidth());
        stacked.setY(lineOffset);
        stacked.drawStackedRowsInPlace(canvas, getMetrics().getScreenWidthDp());
    }

    public void drawCaption(Canvas canvas) {
        BlockMarks block = new BlockMarks(getMetrics());
        block.setX(getPadding());
        block.setY(lineOffset);
        block.drawPentagon(canvas);
    }

    public void drawEndMarks(Canvas canvas) {
        BlockMarks block = new BlockMarks(getMetrics());
        // End marks sit right of the stair edge by stroke plus elevation, while tail marks sit
        // left of it by the same amount.
        block.setX(getPadding() + width + getMetrics().getStrokeWidth() + getMetrics().getElevation());
        block.setY(getMetrics().getMinSize() + lineOffset + getMetrics().getColumnWidth());
        block.drawRepeatedRowsFixed(canvas, getMetrics().getLayoutDirection());
    }

    public void drawTailMarks(Canvas canvas) {
         BlockMarks block = new BlockMarks(getMetrics());
         block.setX(getPadding() + width - getMetrics().getElevation() - getMetrics().getStrokeWidth());
         block.setY(lineOffset);
         block.drawRepeatedRows(canvas, getMetrics().getDensityBucket());
         // After the repeated rows, one more row is drawn whose form follows compact mode.
         block.drawRow(canvas, AppSettings.instance.getCompactMode());
     }

    public void drawStringerLines(Canvas canvas) {
        TickPainter tick = new TickPainter(getMetrics(), canvas);
        tick.drawCenter();
        tick.drawSmallMark();
        tick.drawHeader(width);
        // The right label needs layout D above 0; the header, end label and tail are drawn in
        // every case.
        if (AppSettings.instance.getScreenLayoutD() > 0) {
            tick.drawRightLabel(width);
        }
        tick.drawEndLabel(width);
        tick.drawTail();
        // The start spacing doubles both the ellipsis-based length and the spacing; the top
        // spacing uses a column width and is not doubled.
        if (AppSettings.instance.getSpacingStart() > 0f) {
            tick.drawSideMark(getMetrics().getEllipsisWidth() * 2f, AppSettings.instance.getSpacingStart() * 2f);
        }
        if (AppSettings.instance.getSpacingTop() > 0f) {
            tick.drawSideMark(getMetrics().getColumnWidth(), AppSettings.instance.getSpacingTop());
        }
        // Only ONE_STRINGER_U gets the angled pairs. This local lineOffset hides the field and
        // holds the half-angle shift of the button height.
        if (StairSelection.instance.getSelectedType() == StairType.ONE_STRINGER_U) {
            float lineOffset = MathUtil.offsetForAngle(getMetrics().getButtonHeight(),
                    Math.toRadians((double) AppSettings.instance.getStairAngle() / 2));
            tick.drawPair(lineOffset, width, getRatio());
            tick.drawLowerPair(lineOffset, width, getRatio());
            tick.drawBottomMark(width, getRatio());
        }
    }
}
