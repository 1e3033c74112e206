/*
 * Lays out a two-column arrangement on an Android Canvas by turning one ScaledMetrics and values
 * from the shared AppSettings into offsets and counts for a set of helper drawers. The constructor
 * sizes the metrics once, using the larger of the icon size and the two spacing settings. Each
 * draw method then builds a fresh drawer and sets its x offset from padding for the left column,
 * or from padding + minSize + gapSize for the right. It sets the y offset from margin plus metric
 * sums and issues one draw call. No draw method needs another to have run first, so callers choose
 * the order, and later calls paint over earlier ones on the same canvas.
 */
package app.draw3;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.BoardRenderer;
import app.chart.device.ZigzagChecker;
import app.chart.draw.BeamDrawer;
import app.chart.draw.TickDrawer;
import app.chart.grid.FloorDimensions;
import app.chart.grid.ScalePainter;
import app.chart.icon.ClassicStairDrawer;
import app.chart.labels.BlockDrawer;
import app.chart.labels.LineBoxDrawer;
import app.chart.text.FrameDrawer;

public final class BarChartPainter {

    /**
     * Built once in the constructor and passed to every drawer; getMetrics returns this same
     * reference, so a caller shares the object the drawers read.
     */
    private ScaledMetrics metrics;
    /**
     * Horizontal origin of the left column, fixed at twice FloatHolder's width scale when the
     * painter is built, so a later width-scale change does not move an existing painter. Half of
     * it serves as the scale's start and end margins.
     */
    private float padding;
    /**
     * Vertical origin: every y offset in this class starts from this value, and the scale painter
     * also receives it directly.
     */
    private final float margin;
    private final Context context;

    /**
     * Raises the icon size to the larger of spacingEnd and spacingBottom when needed, loads both
     * metric sets with that one size, then hands the loaded small spacing to the FloatHolder
     * singleton. Example: icon size 24 with spacings 30 and 20 gives spacing 30 and a final size
     * of 30; icon size 40 stays 40.
     */
    public BarChartPainter(Context context, float margin) {
        this.context = context;
        this.margin = margin;

        this.metrics = new ScaledMetrics(context);
        this.padding = FloatHolder.INSTANCE.getWidthScale() * 2;

        AppSettings appSettings = AppSettings.INSTANCE;

        float iconSize = appSettings.getIconSizeA();
        float spacing;

        // Ties, and a NaN spacingEnd, fall through to spacingBottom.
        if (appSettings.getSpacingEnd() > appSettings.getSpacingBottom()) {
            spacing = appSettings.getSpacingEnd();
        } else {
            spacing = appSettings.getSpacingBottom();
        }

        // Written as a negated greater-than, so a NaN icon size is also replaced by the spacing.
        if (!(iconSize > spacing)) iconSize = spacing;

        metrics.loadScaled(iconSize);
        metrics.loadTertiary(iconSize);

        FloatHolder.INSTANCE.setFontScale(metrics.getSpacingSmall());
    }

    /**
     * Draws the base at the top-left origin (padding, margin), with the icon inset as the second
     * argument.
     */
    public final void drawBoard(Canvas canvas) {
        BoardRenderer board = new BoardRenderer(metrics);

        board.setOffsetX(padding);
        board.setOffsetY(margin);

        board.drawBase(
                canvas,
                metrics.getIconInset()
        );
    }

    public final ScaledMetrics getMetrics() {
        return metrics;
    }

    /**
     * flag is forwarded unchanged to both the scale painter and the floor helper. The label goes
     * at x = padding + iconInset with 18 ((4 + 2) * 3) as its second value.
     */
    public final void drawScale(Canvas canvas, boolean flag) {
        ScalePainter scalePainter = new ScalePainter(metrics, canvas, margin, flag);
        FloorDimensions floorDimensions = new FloorDimensions(metrics, canvas, flag);

        AppSettings appSettings = AppSettings.INSTANCE;

        // The top shift applies only when layout C is positive; zero or below leaves the top
        // unshifted.
        if (appSettings.getScreenLayoutC() > 0) {
            scalePainter.shiftTop(padding / 2);
        }

        // Example: a width scale of 8 gives padding 16, so start and end margins of 8 and a gutter
        // of 16.
        scalePainter.setStartMargin(padding / 2);
        scalePainter.setEndMargin(padding / 2);

        scalePainter.setGutter(padding);

        scalePainter.drawScaleLabel(padding + metrics.getIconInset(), (float) ((4 + 2) * 3));

        // A break line needs layout H of 2 or more. Its end value is the marginStart + paddingTop
        // sum the lower drawers use, without margin, plus gutter and one button height.
        if (appSettings.getScreenLayoutH() > 1) {

            float breakStart =
                    padding
                            + metrics.getMinSize()
                            + metrics.getButtonHeight();

            float breakEnd =
                    metrics.getMarginStart()
                            + metrics.getPaddingTop()
                            + metrics.getGutter()
                            + metrics.getButtonHeight();

            scalePainter.drawBreakLine(breakStart, breakEnd);
        }

        // x lands one button height into the right column. The y value, margin + marginStart, is
        // the same y the right beam uses.
        float blockStart =
                padding
                        + metrics.getMinSize()
                        + metrics.getGapSize()
                        + metrics.getButtonHeight();

        float blockWidth =
                margin
                        + metrics.getMarginStart();

        floorDimensions.drawFloorBottom(blockStart, blockWidth);
    }

    /**
     * Sits at the lower-left origin, margin + marginStart + paddingTop, with button height as the
     * second value and both flags false. drawRightBeam swaps the two values, sets both flags true
     * and sits paddingTop higher.
     */
    public final void drawLeftBeam(Canvas canvas) {
        BeamDrawer beamDrawer = new BeamDrawer(metrics, canvas);

        beamDrawer.setOffsetX(padding);
        beamDrawer.setOffsetY(margin + metrics.getMarginStart() + metrics.getPaddingTop());

        beamDrawer.drawBeam(0.0f, metrics.getButtonHeight(), false, false);
    }

    public final void drawRightBeam(Canvas canvas) {
        BeamDrawer beamDrawer = new BeamDrawer(metrics, canvas);

        beamDrawer.setOffsetX(padding + metrics.getMinSize() + metrics.getGapSize());
        beamDrawer.setOffsetY(margin + metrics.getMarginStart());

        beamDrawer.drawBeam(metrics.getButtonHeight(), 0.0f, true, true);
    }

    /**
     * x backs off from padding + minSize by stroke width and elevation, so it starts just left of
     * that line. Example: minSize 100, stroke 2, elevation 4 and padding 16 give x = 110. y is the
     * lower-left origin, raised by lineSpacing and lowered by the gutter.
     */
    public final void drawEdgeStrip(Canvas canvas) {
        FrameDrawer frameDrawer = new FrameDrawer(metrics);

        frameDrawer.setOffsetX(
                metrics.getMinSize()
                        - metrics.getStrokeWidth()
                        - metrics.getElevation()
                        + padding
        );

        frameDrawer.setOffsetY(
                margin
                        + metrics.getMarginStart()
                        + metrics.getPaddingTop()
                        - metrics.getLineSpacing()
                        + metrics.getGutter()
        );

        frameDrawer.drawTopBars(
                canvas,
                AppSettings.INSTANCE.getScreenLayoutG(),
                true
        );
    }

    /**
     * Left strips start one divider height below the lower-left origin and take the screen height
     * metric as their count.
     */
    public final void drawLeftIconStrip(Canvas canvas) {
        FrameDrawer frameDrawer = new FrameDrawer(metrics);

        frameDrawer.setOffsetX(padding);

        frameDrawer.setOffsetY(
                margin
                        + metrics.getMarginStart()
                        + metrics.getPaddingTop()
                        + metrics.getDividerHeight()
        );

        frameDrawer.drawFrames(
                canvas,
                metrics.getScreenHeightDp(),
                false
        );
    }

    /**
     * The right-column strip starts at margin itself, above the left column's origin, and uses
     * layout C as its count with no +1.
     */
    public final void drawRightIconStrip(Canvas canvas) {
        FrameDrawer frameDrawer = new FrameDrawer(metrics);

        frameDrawer.setOffsetX(
                padding + metrics.getMinSize() + metrics.getGapSize()
        );

        frameDrawer.setOffsetY(margin);

        frameDrawer.drawFrames(
                canvas,
                AppSettings.INSTANCE.getScreenLayoutC(),
                false
        );
    }

    /**
     * Same origin and count source as drawLeftIconStrip, but calls drawFrameBars, which takes no
     * flag.
     */
    public final void drawLeftEdgeColumn(Canvas canvas) {
        FrameDrawer frameDrawer = new FrameDrawer(metrics);

        frameDrawer.setOffsetX(padding);

        frameDrawer.setOffsetY(
                margin
                        + metrics.getMarginStart()
                        + metrics.getPaddingTop()
                        + metrics.getDividerHeight()
        );

        frameDrawer.drawFrameBars(
                canvas,
                metrics.getScreenHeightDp()
        );
    }

    public final void drawRightEdgeColumn(Canvas canvas) {
        FrameDrawer frameDrawer = new FrameDrawer(metrics);

        frameDrawer.setOffsetX(
                padding + metrics.getMinSize() + metrics.getGapSize()
        );

        frameDrawer.setOffsetY(margin);

        frameDrawer.drawFrameBars(
                canvas,
                AppSettings.INSTANCE.getScreenLayoutC()
        );
    }

    /**
     * Tick count is layout H plus one, so a layout H of 0 still passes 1. x sits at padding +
     * minSize, the left column's right edge.
     */
    public final void drawTickBand(Canvas canvas) {
        TickDrawer tickDrawer = new TickDrawer(metrics);

        tickDrawer.setOffsetX(padding + metrics.getMinSize());

        tickDrawer.setOffsetY(
                margin
                        + metrics.getMarginStart()
                        + metrics.getPaddingTop()
        );

        tickDrawer.drawTickBand(
                canvas,
                AppSettings.INSTANCE.getScreenLayoutH() + 1,
                false
        );
    }

    /**
     * Uses the same x as drawEdgeStrip, with y one lineSpacing above the lower-left origin.
     */
    public final void drawStairs(Canvas canvas) {
        ClassicStairDrawer stairDrawer = new ClassicStairDrawer(metrics);

        stairDrawer.setOffsetX(
                metrics.getMinSize()
                        - metrics.getElevation()
                        - metrics.getStrokeWidth()
                        + padding
        );

        stairDrawer.setOffsetY(
                margin
                        + metrics.getMarginStart()
                        + metrics.getPaddingTop()
                        - metrics.getLineSpacing()
        );

        ZigzagChecker zigzagChecker = new ZigzagChecker();

        // Partial stairs are drawn only when animated transitions are off and the device checker
        // reports the zigzag type; any other combination draws full stairs. Both branches pass
        // layout H and false.
        if (!AppSettings.INSTANCE.getAnimatedTransitions()
                && zigzagChecker.isZigzagType()) {

            stairDrawer.drawPartialStairs(
                    canvas,
                    AppSettings.INSTANCE.getScreenLayoutH(),
                    false
            );

        } else {

            stairDrawer.drawStairs(
                    canvas,
                    AppSettings.INSTANCE.getScreenLayoutH(),
                    false
            );
        }
    }

    /**
     * Same origin as the left strips and columns, counted by the screen height metric.
     */
    public final void drawLeftStepLine(Canvas canvas) {
        ClassicStairDrawer stairDrawer = new ClassicStairDrawer(metrics);

        stairDrawer.setOffsetX(padding);

        stairDrawer.setOffsetY(
                margin
                        + metrics.getMarginStart()
                        + metrics.getPaddingTop()
                        + metrics.getDividerHeight()
        );

        stairDrawer.drawStepLine(
                canvas,
                metrics.getScreenHeightDp()
        );
    }

    /**
     * Count is layout C plus one; for example, 2 becomes 3.
     */
    public final void drawRightStepLine(Canvas canvas) {
        ClassicStairDrawer stairDrawer = new ClassicStairDrawer(metrics);

        stairDrawer.setOffsetX(
                padding + metrics.getMinSize() + metrics.getGapSize()
        );

        stairDrawer.setOffsetY(margin);

        stairDrawer.drawStepLine(
                canvas,
                AppSettings.INSTANCE.getScreenLayoutC() + 1
        );
    }

    /**
     * Nothing is drawn unless layout F is positive. The gutter added to y is subtracted from the
     * length, so y plus length is always margin + marginStart + paddingTop + paddingStart.
     */
    public final void drawBar(Canvas canvas) {
        BlockDrawer blockDrawer =
                new BlockDrawer(metrics, canvas);

        blockDrawer.setOffsetX(padding);

        blockDrawer.setOffsetY(
                margin
                        + metrics.getMarginStart()
                        + metrics.getPaddingTop()
                        + metrics.getGutter()
        );

        if (AppSettings.INSTANCE.getScreenLayoutF() > 0) {

            blockDrawer.drawBar(
                    metrics.getPaddingStart() - metrics.getGutter(),
                    false,
                    0.0f
            );
        }
    }

    /**
     * Draws two equal boxes, each with a set of lines, in the right column. Compact mode drops the
     * lineSpacing shift, but in both modes offsetY + height equals gutter + marginStart. Example:
     * gutter 4, lineSpacing 2 and marginStart 40 give 6 + 38 normally and 4 + 40 in compact mode,
     * both 44.
     */
    public final void drawLineBoxes(Canvas canvas) {

        AppSettings appSettings = AppSettings.INSTANCE;

        float offsetY;
        float height;

        if (appSettings.getCompactMode()) {
            offsetY = metrics.getGutter();
        } else {
            offsetY = metrics.getGutter()
                    + metrics.getLineSpacing();
        }

        if (appSettings.getCompactMode()) {
            height = metrics.getMarginStart();
        } else {
            height = metrics.getMarginStart()
                    - metrics.getLineSpacing();
        }

        // Each box is the chosen height plus one button height, with buttonWidth as its second
        // value.
        float boxHeight = height + metrics.getButtonHeight();

        LineBoxDrawer lineBoxDrawer = new LineBoxDrawer(metrics, canvas);

        lineBoxDrawer.setOffsetX(
                padding
                        + metrics.getMinSize()
                        + metrics.getGapSize()
        );

        lineBoxDrawer.setOffsetY(margin + offsetY);

        lineBoxDrawer.drawBox(boxHeight, metrics.getButtonWidth());

        // Line count is layout D plus one, so a layout D of 0 still asks for 1.
        lineBoxDrawer.drawLines(
                appSettings.getScreenLayoutD() + 1
        );

        // Second box, shifted right by the remaining width
        lineBoxDrawer.setOffsetX(
                lineBoxDrawer.getCurrentX()
                        + (metrics.getMinSize() - metrics.getButtonWidth())
        );

        // The second box reuses boxHeight, buttonWidth and the same line count; only x has
        // changed.
        lineBoxDrawer.drawBox(boxHeight, metrics.getButtonWidth());

        lineBoxDrawer.drawLines(
                appSettings.getScreenLayoutD() + 1
        );
    }
}
