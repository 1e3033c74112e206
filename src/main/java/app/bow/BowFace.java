/*
 * Draws a set of face parts onto a Canvas. Each public method builds a fresh marks helper from the
 * shared metrics, places its origin relative to getStartX() and the radius passed at construction,
 * and asks it to draw. The methods share only that radius and the metrics, so they can be called
 * in any order. Within one method the helper's position is sometimes moved between draws, so the
 * order of steps there matters. Sizes and counts come from the metrics and from the
 * AppSettings.instance singleton.
 */
package app.bow;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.grid.PathPainter;
import app.chart.marks.StackedBars;
import app.chart.marks.BlockMarks;
import app.chart.marks.LineMarks;
import app.chart.label.LabelMeasurer;

import chart.view.BaseChartLayer;

import app.chart.math.MathUtil;

public final class BowFace extends BaseChartLayer {

    /**
     * Vertical base offset that every Y origin in this layer starts from.
     */
    private float radius;

    public BowFace(Context context, float radius) {
        super(context);
        this.radius = radius;
    }
    private float getOverflow() {
        LabelMeasurer label = new LabelMeasurer(this.getMetrics());
        float textWidth = label.measureWidth();
        // Space beside the text is half the gap between border width and ratio Y, plus the
        // elevation. For example, textWidth 30, border 20, ratioY 8 and elevation 4 give available
        // (20 - 8) / 2 + 4 = 10 and an overflow of 20, while any text that fits gives 0.
        float available = (this.getMetrics().getBorderWidth() - this.getMetrics().getRatioY()) / (float)2 + this.getMetrics().getElevation();
        return textWidth > available ? textWidth - available : 0.0F;
    }

    public final void drawFaceTop(Canvas canvas) {
        StackedBars rows = new StackedBars(this.getMetrics());
        rows.setX(this.getStartX() + this.getMetrics().getMinSize());
        rows.setY(this.getMetrics().getPadding() + this.radius);
        rows.drawStackedRowsInPlace(canvas, this.getMetrics().getScreenHeightDp() - 1);
    }
    public final void drawFaceBase(Canvas canvas) {
        StackedBars columns = new StackedBars(this.getMetrics());
        columns.setX(this.getStartX());
        columns.setY(this.radius);
        columns.drawStackedColumns(canvas, this.getMetrics().getScreenWidthDp());
    }
    public final void drawFaceRing(Canvas canvas) {
        BlockMarks wide = new BlockMarks(this.getMetrics());
        wide.setX(this.getStartX());
        wide.setY(this.radius + this.getMetrics().getPadding());
        wide.drawWideBlock(canvas);
    }
    public final void drawFaceText(Canvas canvas) {
        BlockMarks rows = new BlockMarks(this.getMetrics());
        rows.setX(this.getStartX() + this.getMetrics().getMinSize() + this.getMetrics().getStrokeWidth() + this.getMetrics().getElevation());
        rows.setY(this.getMetrics().getPadding() + this.radius);
        rows.drawRepeatedRowsFixed(canvas, this.getMetrics().getLayoutDirection());
    }
    public final void drawFaceLabel(Canvas canvas) {
        BlockMarks columns = new BlockMarks(this.getMetrics());
        columns.setX(this.getStartX());
        columns.setY(this.radius);
        AppSettings settings = AppSettings.instance;
        columns.drawColumn(canvas, settings.getCompactMode());
        // The first column is drawn before Y moves. In compact mode the stepped columns start at
        // the same Y; otherwise they start strokeWidth + elevation lower, so swapping these steps
        // would misplace the first column.
        float offset = settings.getCompactMode() ? 0.0F
                : this.getMetrics().getStrokeWidth() + this.getMetrics().getElevation();
        columns.setY(columns.getY() + offset);
        columns.drawSteppedColumns(canvas, this.getMetrics().getDensityBucket());
    }
    public final void drawFaceValue(Canvas canvas) {
        LineMarks bars = new LineMarks(this.getMetrics());
        float left = this.getMetrics().getOffsetX();
        AppSettings settings = AppSettings.instance;
        float leftOuter = MathUtil.horizontalSpan(left, settings.getStairAngleRadians());
        // leftOuter is the horizontal span plus half minSize, minus the border width, plus half
        // the button height. spacing is then reused as the upper half of minSize (minSize 40 gives
        // 20), which raises the bar above radius + iconSize.
        float spacing = this.getMetrics().getMinSize() / (float)2 - this.getMetrics().getBorderWidth() + this.getMetrics().getButtonHeight() / (float)2;
        leftOuter += spacing;
        spacing = this.getMetrics().getMinSize() - this.getMetrics().getMinSize() / (float)2;
        bars.setX(this.getStartX() + this.getMetrics().getMinSize() / (float)2 - this.getMetrics().getButtonHeight() / (float)2);
        bars.setY(this.radius + this.getMetrics().getIconSize() - spacing);
        bars.drawHorizontalBar(canvas, leftOuter + this.getOverflow());
        // The second set of bars starts past minSize by half the border/ratioY gap, the same term
        // getOverflow uses, and keeps the Y set above.
        float halfStroke = (this.getMetrics().getBorderWidth() - this.getMetrics().getRatioY()) / (float)2;
        bars.setX(this.getStartX() + this.getMetrics().getMinSize() + halfStroke);
        bars.drawHorizontalBars(canvas, settings.getScreenLayoutF());
    }
    public final void drawFaceIcon(Canvas canvas) {
        float left = this.getStartX();
        float offset = this.getMetrics().getMinSize();
        float distance = this.radius;
        LineMarks bars = new LineMarks(this.getMetrics());
        bars.setX(left + offset / (float)2);
        bars.setY(distance);
        float lengthDelta = this.getMetrics().getIconSize() - offset / (float)2;
        lengthDelta += this.getMetrics().getButtonHeight() / (float)2;
        bars.drawVerticalBar(canvas, lengthDelta);
        AppSettings settings = AppSettings.instance;
        bars.drawVerticalBars(canvas, settings.getScreenLayoutD());
    }
    public final void drawFaceMark(Canvas canvas) {
        PathPainter path = new PathPainter(this.getMetrics(), canvas, this.radius);
        path.getPainter().setY(this.radius);
        path.drawMiddleLabel(this.getStartX() / (float)2);
        path.drawTopLabel(this.getStartX());
        AppSettings settings = AppSettings.instance;
        // The left tick appears only when layout D is positive; the other labels are always drawn,
        // with the middle one at half the start X.
        if (settings.getScreenLayoutD() > 0) {
            path.drawLeftTick(this.getStartX());
        }

        path.drawLeftMark(this.getStartX());
        path.drawBottomLabel(this.getStartX());
    }
}
