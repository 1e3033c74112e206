/*
 * Sets up one ScaledMetrics from the context and draws the parts of a back view onto a caller's
 * Canvas. The constructor loads that metrics object from the larger of two AppSettings-derived
 * sizes and writes a font scale into the shared FloatHolder singleton, so creating a renderer
 * changes global state. Each draw method builds a fresh painter, places it at offsets from margin
 * and top, and reads its counts from AppSettings at call time. None of the drawing methods change
 * this object's fields, so they can be called in any order.
 */
package app.chart3;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.grid.ScalePainter;
import app.chart.core.BeamRenderer;
import app.chart.marks.BlockMarks;
import app.chart.marks.StackedBars;
import app.chart.caption.CenteredText;

public final class BackRenderer {
    private final Context context;
    private ScaledMetrics config;
    private float margin;
    private float top;
    private float width;

    public BackRenderer(Context context, float top) {
        this.context = context;
        this.top = top;
        this.config = new ScaledMetrics(context);
        FloatHolder holder = FloatHolder.INSTANCE;
        // Margin is twice the holder's width scale, so a width scale of 10 gives a margin of 20;
        // drawPanel uses half of it for the top mark.
        this.margin = holder.getWidthScale() * 2;
        float maxSize = AppSettings.INSTANCE.getIconSizeA();
        float baseSize = AppSettings.INSTANCE.getSpacingEnd() + AppSettings.INSTANCE.getSpacingBottom() - AppSettings.INSTANCE.getSliderMax();
        // Falls back to baseSize whenever maxSize is not strictly larger, including ties and NaN.
        // For example, with iconSizeA 40, spacingEnd 30, spacingBottom 20 and sliderMax 5,
        // baseSize is 45, so the width becomes 45.
        if (!(maxSize > baseSize)) {
            maxSize = baseSize;
        }
        this.width = maxSize;
        // Both loads get the same size. spacingSmall is read only after both loads have run.
        this.config.loadScaled(maxSize);
        this.config.loadTertiary(this.width);
        holder.setFontScale(this.config.getSpacingSmall());
    }

    private final void drawBaseA(Canvas canvas) {
        BeamRenderer base = new BeamRenderer(this.config, canvas);
        base.setX(this.margin + this.config.getPadding());
        // Sits below the top by gapSize plus minSize, whereas drawBaseB draws the same beam flush
        // with the top.
        base.setY(this.top + this.config.getGapSize() + this.config.getMinSize());
        base.drawTopBeam();
    }

    private final void drawBaseB(Canvas canvas) {
        BeamRenderer base = new BeamRenderer(this.config, canvas);
        base.setX(this.margin + this.config.getPadding());
        base.setY(this.top);
        base.drawTopBeam();
    }

    private final void drawSideA(Canvas canvas) {
        CenteredText title = new CenteredText(this.config);
        // Shifted right and down by minSize plus ellipsisWidth, and down again by gapSize, to line
        // up with drawBaseA's offset beam.
        title.drawText(canvas, this.margin + this.config.getPadding() + this.config.getMinSize() + this.config.getEllipsisWidth(), this.top + this.config.getGapSize() + this.config.getMinSize() + this.config.getEllipsisWidth(), AppSettings.INSTANCE.getColumnCount());
    }

    private final void drawSideB(Canvas canvas) {
        CenteredText title = new CenteredText(this.config);
        title.drawText(canvas, this.margin + this.config.getPadding() + this.config.getMinSize(), this.top + this.config.getEllipsisWidth(), AppSettings.INSTANCE.getColumnCount());
    }

    public final void drawLeftPlate(Canvas canvas) {
        StackedBars bars = new StackedBars(this.config);
        bars.setX(this.margin + this.config.getIconSize());
        bars.setY(this.top + this.config.getGapSize() + this.config.getMinSize());
        bars.drawStackedColumns(canvas, AppSettings.INSTANCE.getScreenLayoutE());
    }

    public final void drawRightPlate(Canvas canvas) {
        StackedBars bars = new StackedBars(this.config);
        bars.setX(this.margin + this.config.getPadding());
        bars.setY(this.top + this.config.getMinSize());
        bars.drawStackedRows(canvas, AppSettings.INSTANCE.getScreenLayoutG());
    }

    public final void drawLeftTab(Canvas canvas) {
        StackedBars bars = new StackedBars(this.config);
        bars.setX(this.margin);
        bars.setY(this.top);
        bars.drawStackedColumnsInPlace(canvas, AppSettings.INSTANCE.getScreenLayoutC());
    }

    public final void drawTopTab(Canvas canvas) {
        BlockMarks marks = new BlockMarks(this.config);
        marks.setX(this.margin + this.config.getIconSize() + this.config.getStrokeWidth() + this.config.getElevation());
        marks.setY(this.top + this.config.getGapSize() + this.config.getMinSize());
        marks.drawRepeatedRows(canvas, AppSettings.INSTANCE.getScreenLayoutF());
    }

    public final void drawBottomTab(Canvas canvas) {
        BlockMarks marks = new BlockMarks(this.config);
        marks.setX(this.margin + this.config.getPadding());
        marks.setY(this.top + this.config.getMinSize() + this.config.getStrokeWidth() + this.config.getElevation());
        marks.drawSteppedColumns(canvas, AppSettings.INSTANCE.getScreenLayoutH());
    }

    public final void drawMiddleTab(Canvas canvas) {
        BlockMarks marks = new BlockMarks(this.config);
        marks.setX(this.margin);
        marks.setY(this.top);
        // getX reads the painter's current x, so the shift below is added on top of whatever x the
        // painter holds after drawColumn.
        marks.drawColumn(canvas, AppSettings.INSTANCE.getCompactMode());
        // In compact mode the following blocks start right after the first one
        marks.setX(marks.getX() + (AppSettings.INSTANCE.getCompactMode() ? 0.0f : this.config.getStrokeWidth() + this.config.getElevation()));
        marks.drawSteppedRows(canvas, AppSettings.INSTANCE.getScreenLayoutD());
    }

    /** Draws the base mirrored horizontally and turned by 90 degrees. */
    public final void drawRotatedBase(Canvas canvas) {
        // The pivot x is shared by the mirror and the rotation. Because of canvas concatenation
        // order, drawn points are rotated 90 degrees about (px, minSize) first and then mirrored
        // about the vertical line x = px.
        float px = this.margin + this.config.getPadding() + this.config.getMinSize();
        canvas.save();
        canvas.scale(-1.0f, 1.0f, px, 0.0f);
        canvas.rotate(90.0f, px, this.config.getMinSize());
        drawBaseB(canvas);
        drawSideB(canvas);
        // Restoring keeps the mirror and rotation from affecting anything drawn on the canvas
        // afterwards.
        canvas.restore();
    }

    public final void drawDoubleSide(Canvas canvas) {
        drawBaseA(canvas);
        drawSideA(canvas);
    }

    public final ScaledMetrics getConfig() {
        return this.config;
    }

    public final float getWidth() {
        // This is the larger of the two candidate sizes chosen in the constructor, and the same
        // value given to both metric loads.
        return this.width;
    }

    public final void drawPanel(Canvas canvas, boolean hideShadow) {
        ScalePainter beam = new ScalePainter(this.config, canvas, this.top, hideShadow);
        // The marks start from the top: no shift before the first one.
        beam.setTopOffset(0f);
        beam.drawTopMark(this.margin / 2);
        // The top and bottom lines are optional and appear only for positive layout counts. The
        // mark, the mid line and the bottom edge are always drawn.
        if (AppSettings.INSTANCE.getScreenLayoutD() > 0) {
            beam.drawTopLine(this.margin);
        }
        beam.drawMidLine(this.margin);
        beam.drawCenterMark(this.margin);
        if (AppSettings.INSTANCE.getScreenLayoutF() > 0) {
            beam.drawBottomLine(this.margin);
        }
        beam.drawBottomEdge(this.margin);
    }
}
