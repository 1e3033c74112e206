package app.chart.render2;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.label.LabelMeasurer;
import app.chart.marks.LineMarks;
import app.chart.math.MathUtil;
import app.chart3.StairRailDrawer;

/**
 * Draws the tertiary face: the rail drawer's layers plus three line-mark layers.
 */
public final class TertiaryRenderer {

    private final Context context;
    private final ScaledMetrics config;

    private final StairRailDrawer builder;

    /** Horizontal margin: twice the width scale. */
    private final float margin;

    /** Vertical offset handed in by the host. */
    private float offset;

    /** Scale reported by the rail drawer. */
    private float value;

    public TertiaryRenderer(Context context, float offsetY) {
        this.context = context;
        this.offset = offsetY;
        FloatHolder fl = FloatHolder.instance;
        this.margin = fl.getWidthScale() * 2;
        this.builder = new StairRailDrawer(context, offsetY);
        this.config = builder.getSettings();
        this.value = builder.getScale();
    }

    /**
     * The drawer's label and border layers go first, then the line marks, and the drawer's markers
     * last, so the markers sit on top of the bars.
     */
    public final void draw(Canvas canvas) {
        builder.drawAllLabels(canvas);
        builder.drawNotes(canvas);
        builder.drawHeading(canvas);
        builder.drawSubheading(canvas);
        builder.drawRotated(canvas);
        builder.drawFootnote(canvas);
        builder.drawCaption(canvas);
        builder.drawSideNotes(canvas);

        drawLayers(canvas);

        builder.drawMarkers(canvas, AppSettings.instance.getShowShadows());
    }

    public final ScaledMetrics getConfig() {
        return config;
    }

    private void drawLayers(Canvas canvas) {
        drawMirrored(canvas);
        drawRight(canvas);
        drawCenter(canvas);
    }

    /** Draws the side label mirrored about the icon-size edge. */
    private void drawMirrored(Canvas canvas) {
        float xR = margin + config.getIconSize();
        canvas.save();
        canvas.scale(-1.0F, 1.0F, xR, 0.0F); // mirror about x = xR
        drawSideLabel(canvas, xR);
        canvas.restore();
    }

    private void drawSideLabel(Canvas canvas, float xR) {
        // The difference between the border width and ratio Y. Half of it sets the bars in from
        // the first bar's x.
        float ll = config.getBorderWidth() - config.getRatioY();
        float s = 2.0F;
        LineMarks marks = new LineMarks(config);
        marks.setX(xR);
        marks.setY(offset + config.getMinSize() / s);
        // Bar length is the outer padding plus half the minimum size plus half the button height.
        marks.drawHorizontalBar(canvas, config.getOuterPadding() + config.getMinSize() / s + config.getButtonHeight() / s);
        marks.setX(xR + ll / s);
        // One more than the D count, so a count of 0 still draws one bar.
        marks.drawHorizontalBars(canvas, AppSettings.instance.getScreenLayoutD() + 1);
    }

    /** Vertical bar at the face centre, then a run of vertical bars below it. */
    private void drawRight(Canvas canvas) {
        LineMarks marks = new LineMarks(config);
        float l = margin + config.getMinSize() / 2;
        float lt = config.getMinSize() / 2;
        marks.setX(l);
        marks.setY(offset + lt - config.getButtonHeight() / 2);
        marks.drawVerticalBar(canvas, config.getGapSize() + config.getMinSize() + config.getButtonHeight());
        marks.setY(offset + config.getMinSize() - config.getBorderWidth());
        // Two more than the H count.
        marks.drawVerticalBars(canvas, AppSettings.instance.getScreenLayoutH() + 2);
    }

    /** Horizontal bar past the gap, then a run of horizontal bars. */
    private void drawCenter(Canvas canvas) {
        LineMarks rgc = new LineMarks(config);
        // The slanted part plus half the face less the border plus half the button. Any overflow
        // of the measured label is added on top.
        float barLength = MathUtil.slantedLength(config.getOffsetX(), AppSettings.instance.getStairAngleRadians())
                + (config.getMinSize() / 2 - config.getBorderWidth() + config.getButtonHeight() / 2);
        rgc.setX(margin + config.getMinSize() / 2 - config.getButtonHeight() / 2);
        rgc.setY(offset + config.getMinSize() + config.getGapSize() + config.getMinSize() / 2);
        rgc.drawHorizontalBar(canvas, barLength + computeOffset());
        float halfGap = (config.getBorderWidth() - config.getRatioY()) / 2;
        rgc.setX(margin + config.getMinSize() - config.getRatioY() - halfGap);
        rgc.drawHorizontalBars(canvas, AppSettings.instance.getScreenLayoutF() + 1);
    }

    /** How far the measured label exceeds the half gap plus elevation; 0 if it does not. */
    private float computeOffset() {
        float lv = new LabelMeasurer(config).measure();
        float dist = (config.getBorderWidth() - config.getRatioY()) / 2 + config.getElevation();
        // Never negative. For example, a label of 10 against a distance of 7 gives 3, and one of 5
        // gives 0.
        return lv > dist ? lv - dist : 0.0F;
    }
}
