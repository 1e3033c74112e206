/*
 * Draws a two-column arrangement on an Android Canvas from one ScaledMetrics, and also implements
 * ConvertTarget. Its constructor sizes the metrics through ConvertTarget.ConvertHelper by way of
 * applyMinimumSize, instead of computing a maximum itself. Each draw method builds a fresh helper
 * drawer and places it from padding for the left column, or padding + minSize + gapSize for the
 * right, and from margin plus metric sums. Each then issues one draw call, and no order among them
 * is required. The bars are split into drawLeftBar and drawRightBar, gated by layout F and layout
 * D respectively.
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
import app.chart.text.FrameDrawer;

import app.stairs.convert.ConvertTarget;

public final class PieChartPainter implements ConvertTarget {

    /**
     * Shared by every drawer and returned by reference from getMetrics.
     */
    private ScaledMetrics metrics;
    /**
     * Twice FloatHolder's width scale, captured once; it is the left column's x origin.
     */
    private float padding;
    private final float margin;
    private final Context context;

    /**
     * Passes the raw icon size and spacingEnd + spacingBottom - sliderMax to applyMinimumSize.
     * Example: 30 + 20 - 10 gives 40. No FloatHolder font-scale call is made directly here.
     */
    public PieChartPainter(Context context, float margin) {
        this.context = context;
        this.margin = margin;

        this.metrics = new ScaledMetrics(context);
        this.padding = FloatHolder.INSTANCE.getWidthScale() * 2;

        AppSettings appSettings = AppSettings.INSTANCE;
        applyMinimumSize(
                metrics,
                appSettings.getIconSizeA(),
                (appSettings.getSpacingEnd()
                        + appSettings.getSpacingBottom())
                        - appSettings.getSliderMax()
        );
    }

    /**
     * Base at (padding, margin), with iconInset as the second argument.
     */
    public final void drawBoard(Canvas canvas) {
        BoardRenderer boardRenderer = new BoardRenderer(metrics);

        boardRenderer.setOffsetX(padding);
        boardRenderer.setOffsetY(margin);

        boardRenderer.drawBase(
                canvas,
                metrics.getIconInset()
        );
    }

    public final ScaledMetrics getMetrics() {
        return metrics;
    }

    /**
     * flag reaches both helpers unchanged. The label goes at padding + iconInset with 18 ((4 + 2)
     * * 3) as its second value.
     */
    public final void drawScale(Canvas canvas, boolean flag) {
        ScalePainter scalePainter =
                new ScalePainter(metrics, canvas, margin, flag);

        FloorDimensions floorDimensions =
                new FloorDimensions(metrics, canvas, flag);

        AppSettings appSettings = AppSettings.INSTANCE;

        // The top shift happens only for a positive layout C. The margins are half of padding; for
        // example, padding 16 gives 8.
        if (appSettings.getScreenLayoutC() > 0) {
            scalePainter.shiftTop(padding / 2);
        }

        scalePainter.setStartMargin(padding / 2);
        scalePainter.setEndMargin(padding / 2);

        scalePainter.setGutter(padding);

        scalePainter.drawScaleLabel(
                padding + metrics.getIconInset(),
                (float) ((4 + 2) * 3)
        );

        // A break line needs layout H of 2 or more.
        if (appSettings.getScreenLayoutH() > 1) {

            float start =
                    padding
                            + metrics.getMinSize()
                            + metrics.getButtonHeight();

            float end =
                    metrics.getMarginStart()
                            + metrics.getPaddingTop()
                            + metrics.getGutter()
                            + metrics.getButtonHeight();

            scalePainter.drawBreakLine(start, end);
        }

        // x lands one button height into the right column, at the same y as the right beam.
        float blockStart =
                padding
                        + metrics.getMinSize()
                        + metrics.getGapSize()
                        + metrics.getButtonHeight();

        float blockWidth = margin + metrics.getMarginStart();

        floorDimensions.drawFloorBottom(blockStart, blockWidth);
    }

    // Delegates to the interface's helper
    public void applyMinimumSize(ScaledMetrics scaledMetrics, float iconSize, float spacing) {
        // Passes this painter along with the metrics and both values. The constructor calls it, so
        // it runs once before any draw method.
        ConvertTarget.ConvertHelper.applyMinimumSize(this, scaledMetrics, iconSize, spacing);
    }

    /**
     * Lower-left origin, with button height second and both flags false.
     */
    public final void drawLeftBeam(Canvas canvas) {
        BeamDrawer beamDrawer = new BeamDrawer(metrics, canvas);

        beamDrawer.setOffsetX(padding);

        beamDrawer.setOffsetY(
                margin
                        + metrics.getMarginStart()
                        + metrics.getPaddingTop()
        );

        beamDrawer.drawBeam(
                0.0f,
                metrics.getButtonHeight(),
                false,
                false
        );
    }

    /**
     * Right-column mirror of drawLeftBeam: the values are swapped, both flags are true, and it
     * sits paddingTop higher.
     */
    public final void drawRightBeam(Canvas canvas) {
        BeamDrawer beamDrawer = new BeamDrawer(metrics, canvas);

        beamDrawer.setOffsetX(
                padding + metrics.getMinSize() + metrics.getGapSize()
        );

        beamDrawer.setOffsetY(
                margin + metrics.getMarginStart()
        );

        beamDrawer.drawBeam(
                metrics.getButtonHeight(),
                0.0f,
                true,
                true
        );
    }

    /**
     * x starts strokeWidth + elevation left of padding + minSize. y is the lower-left origin
     * raised by lineSpacing and lowered by the gutter, and the count is layout G.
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
     * One divider below the lower-left origin, counted by the screen height metric.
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
     * Starts at margin, counted by layout C with no +1.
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
     * Same origin as drawLeftIconStrip, drawing frame bars.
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
     * Count is layout H plus one, so 0 still passes 1.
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

        // Partial stairs only when animation is off and the checker reports the zigzag type;
        // otherwise full stairs, with layout H and false in both cases.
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
     * Same origin as the left strips, counted by the screen height metric.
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

    public final void drawRightStepLine(Canvas canvas) {
        ClassicStairDrawer stairDrawer = new ClassicStairDrawer(metrics);

        stairDrawer.setOffsetX(
                padding + metrics.getMinSize() + metrics.getGapSize()
        );

        stairDrawer.setOffsetY(margin);

        // Count is layout C plus one.
        stairDrawer.drawStepLine(
                canvas,
                AppSettings.INSTANCE.getScreenLayoutC() + 1
        );
    }

    /**
     * Drawn only when layout F is positive. The gutter added to y is taken off the length, so y
     * plus length is margin + marginStart + paddingTop + paddingStart.
     */
    public final void drawLeftBar(Canvas canvas) {
        BlockDrawer blockDrawer = new BlockDrawer(metrics, canvas);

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
     * In both modes offsetY + height equals gutter + marginStart. Example: gutter 4, lineSpacing 2
     * and marginStart 40 give 6 + 38 normally and 4 + 40 in compact mode.
     */
    public final void drawRightBar(Canvas canvas) {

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

        BlockDrawer blockDrawer =
                new BlockDrawer(metrics, canvas);

        blockDrawer.setOffsetX(
                padding
                        + metrics.getMinSize()
                        + metrics.getGapSize()
        );

        blockDrawer.setOffsetY(margin + offsetY);

        // The right bar is drawn only when layout D is positive.
        if (appSettings.getScreenLayoutD() > 0) {
            blockDrawer.drawBar(
                    height,
                    false,
                    0.0f
            );
        }
    }
}
