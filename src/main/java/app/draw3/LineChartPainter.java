/*
 * Draws another layout on an Android Canvas from one ScaledMetrics, sized in the constructor the
 * same way the bar painter sizes its metrics. Each public draw method builds fresh helper drawers,
 * computes their offsets from padding, margin and metric sums, and picks counts from AppSettings.
 * drawMirroredTickBand and drawTickBand also end by drawing the board and the roof through the two
 * private helpers, so those pieces appear only when those methods run. Apart from that, no method
 * relies on another, and the caller sets the drawing order.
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

public final class LineChartPainter {

    /**
     * The single metrics object every drawer reads; getMetrics hands out this same reference.
     */
    private ScaledMetrics metrics;
    /**
     * Twice FloatHolder's width scale, captured once at construction; it is the x origin for
     * left-aligned pieces.
     */
    private float padding;
    /**
     * y origin that every vertical offset in this class starts from.
     */
    private final float margin;
    private final Context context;

    /**
     * Raises the icon size to the larger of spacingEnd and spacingBottom (a NaN icon size also
     * takes the spacing), loads both metric sets with it, then passes spacingSmall to the
     * FloatHolder singleton. Example: icon 40 with spacings 30 and 20 keeps 40.
     */
    public LineChartPainter(Context context, float margin) {
        this.context = context;
        this.margin = margin;

        this.metrics = new ScaledMetrics(context);
        this.padding = FloatHolder.INSTANCE.getWidthScale() * 2;

        AppSettings appSettings = AppSettings.INSTANCE;

        float iconSize = appSettings.getIconSizeA();
        float spacing;

        if (appSettings.getSpacingEnd() > appSettings.getSpacingBottom()) {
            spacing = appSettings.getSpacingEnd();
        } else {
            spacing = appSettings.getSpacingBottom();
        }

        if (!(iconSize > spacing)) {
            iconSize = spacing;
        }

        metrics.loadScaled(iconSize);
        metrics.loadTertiary(iconSize);

        FloatHolder.INSTANCE.setFontScale(metrics.getSpacingSmall());
    }

    /**
     * Private; only drawMirroredTickBand calls it, after canvas.restore, so the board is drawn
     * unmirrored. It passes iconPadding where the other painters pass iconInset.
     */
    private final void drawBoard(Canvas canvas) {

        BoardRenderer boardRenderer = new BoardRenderer(metrics);

        boardRenderer.setOffsetX(padding);
        boardRenderer.setOffsetY(margin);

        boardRenderer.drawBase(
                canvas,
                metrics.getIconPadding()
        );
    }

    /**
     * Private; only drawTickBand calls it. The roof starts one iconSize right of padding, at
     * margin.
     */
    private final void drawRoof(Canvas canvas) {

        BoardRenderer boardRenderer = new BoardRenderer(metrics);

        boardRenderer.setOffsetX(padding + metrics.getIconSize());
        boardRenderer.setOffsetY(margin);

        boardRenderer.drawRoofSection(canvas);
    }

    public final ScaledMetrics getMetrics() {
        return metrics;
    }

    /**
     * flag goes unchanged to both helpers. Both full width and gutter width are set to padding,
     * and an optional segment follows the optional break line.
     */
    public final void drawScale(Canvas canvas, boolean flag) {

        ScalePainter scalePainter =
                new ScalePainter(metrics, canvas, margin, flag);

        FloorDimensions floorDimensions =
                new FloorDimensions(metrics, canvas, flag);

        AppSettings appSettings = AppSettings.INSTANCE;

        if (appSettings.getScreenLayoutC() > 0) {
            scalePainter.shiftTop(padding / 2);
        }

        scalePainter.setStartMargin(padding / 2);
        scalePainter.setEndMargin(padding / 2);

        scalePainter.setFullWidth(padding);
        scalePainter.setGutterWidth(padding);

        float color;

        // iconSize is used only when spacingEnd is strictly larger; ties and NaN take iconPadding.
        // The label's x is padding plus this width plus FloatHolder's height scale.
        if (appSettings.getSpacingEnd() > appSettings.getSpacingBottom()) {
            color = metrics.getIconSize();
        } else {
            color = metrics.getIconPadding();
        }

        float iconWidth = color;

        scalePainter.drawScaleLabel(
                padding + iconWidth + FloatHolder.INSTANCE.getHeightScale(),
                2.0f
        );

        // A break line needs layout D of 2 or more; its end value leaves out paddingTop.
        if (appSettings.getScreenLayoutD() > 1) {

            float start =
                    padding
                            + metrics.getMinSize()
                            + metrics.getButtonHeight();

            float end =
                    metrics.getMarginStart()
                            + metrics.getGutter()
                            + metrics.getButtonHeight();

            scalePainter.drawBreakLine(start, end);
        }

        // The segment needs layout F above 2. Its start is pulled left by the painter's own
        // segment width, which is read after the painter is configured above.
        if (appSettings.getScreenLayoutF() > 2) {

            float start =
                    padding
                            + metrics.getIconPadding()
                            - scalePainter.getSegmentWidth();

            float end =
                    metrics.getSpacingSmall()
                            - metrics.getSliderWidth();

            scalePainter.drawSegment(start, end);
        }

        // The floor starts at padding and at the lower origin, margin + marginStart + paddingTop.
        float blockStart = padding;
        float blockWidth =
                margin
                        + metrics.getMarginStart()
                        + metrics.getPaddingTop();

        floorDimensions.drawFloorBottom(blockStart, blockWidth);
    }

    /**
     * Sits at the lower origin. The second value is minus one button height when layout F is
     * positive, otherwise zero, and the flags are true, false.
     */
    public final void drawLowerBeam(Canvas canvas) {
        BeamDrawer beamDrawer = new BeamDrawer(metrics, canvas);

        beamDrawer.setOffsetX(padding);

        beamDrawer.setOffsetY(
                margin
                        + metrics.getMarginStart()
                        + metrics.getPaddingTop()
        );

        float buttonHeight;

        if (AppSettings.INSTANCE.getScreenLayoutF() > 0) {
            buttonHeight = -metrics.getButtonHeight();
        } else {
            buttonHeight = -0.0f;
        }

        beamDrawer.drawBeam(
                0.0f,
                buttonHeight,
                true,
                false
        );
    }

    /**
     * Sits paddingTop above the lower beam, at margin + marginStart. It gets a positive button
     * height only when layout D is positive.
     */
    public final void drawUpperBeam(Canvas canvas) {
        BeamDrawer beamDrawer = new BeamDrawer(metrics, canvas);

        beamDrawer.setOffsetX(padding);

        beamDrawer.setOffsetY(
                margin
                        + metrics.getMarginStart()
        );

        float buttonHeight;

        if (AppSettings.INSTANCE.getScreenLayoutD() > 0) {
            buttonHeight = metrics.getButtonHeight();
        } else {
            buttonHeight = 0.0f;
        }

        beamDrawer.drawBeam(
                0.0f,
                buttonHeight,
                false,
                false
        );
    }

    /**
     * Placed at padding + minSize, one divider below the lower origin, and counted by the screen
     * height metric.
     */
    public final void drawIconColumn(Canvas canvas) {
        FrameDrawer frameDrawer = new FrameDrawer(metrics);

        frameDrawer.setOffsetX(padding + metrics.getMinSize());

        frameDrawer.setOffsetY(
                margin
                        + metrics.getMarginStart()
                        + metrics.getPaddingTop()
                        + metrics.getDividerHeight()
        );

        frameDrawer.drawBottomBars(
                canvas,
                metrics.getScreenHeightDp()
        );
    }

    /**
     * Placed at padding, margin + marginStart, with layout G as the frame count.
     */
    public final void drawIconStrip(Canvas canvas) {
        FrameDrawer frameDrawer = new FrameDrawer(metrics);

        frameDrawer.setOffsetX(padding);

        frameDrawer.setOffsetY(
                margin
                        + metrics.getMarginStart()
        );

        frameDrawer.drawFrames(
                canvas,
                AppSettings.INSTANCE.getScreenLayoutG(),
                false
        );
    }

    /**
     * Same x rule as the other painters' edge strips, but y leaves out paddingTop and the count
     * comes from the screen width metric.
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
                        - metrics.getLineSpacing()
                        + metrics.getGutter()
        );

        frameDrawer.drawTopBars(
                canvas,
                metrics.getScreenWidthDp(),
                true
        );
    }

    /**
     * Same origin and count as drawIconStrip, but draws frame bars.
     */
    public final void drawEdgeColumn(Canvas canvas) {
        FrameDrawer frameDrawer = new FrameDrawer(metrics);

        frameDrawer.setOffsetX(padding);
        frameDrawer.setOffsetY(margin + metrics.getMarginStart());

        frameDrawer.drawFrameBars(
                canvas,
                AppSettings.INSTANCE.getScreenLayoutG()
        );
    }

    /**
     * Sets the offsets first, so the pivot is read from the configured drawer. It then flips the
     * canvas about that vertical line, draws ticks only when layout F is positive (count layout F
     * + 1, e.g. 2 gives 3), restores the canvas and draws the board.
     */
    public final void drawMirroredTickBand(Canvas canvas) {
        TickDrawer tickDrawer = new TickDrawer(metrics);

        tickDrawer.setOffsetX(
                padding
                        + metrics.getIconPadding()
                        - metrics.getStrokeWidth()
        );

        tickDrawer.setOffsetY(
                margin
                        + metrics.getSpacingSmall()
                        - metrics.getSliderWidth()
        );

        // This save and the restore below must stay paired; without the restore, the flip would
        // carry into drawBoard and any later drawing on this canvas.
        canvas.save();

        // Mirror horizontally around the tick band's pivot
        canvas.scale(
                -1.0f,
                1.0f,
                tickDrawer.getPivotX(),
                0.0f
        );

        AppSettings appSettings = AppSettings.INSTANCE;

        if (appSettings.getScreenLayoutF() > 0) {

            tickDrawer.drawTickBand(
                    canvas,
                    appSettings.getScreenLayoutF() + 1,
                    true
            );
        }

        canvas.restore();

        // The board is drawn even when layout F skipped the ticks.
        drawBoard(canvas);
    }

    /**
     * Ticks are drawn only when layout D is positive, with layout D itself as the count (no +1,
     * unlike the mirrored band). The roof is drawn either way.
     */
    public final void drawTickBand(Canvas canvas) {
        TickDrawer tickDrawer = new TickDrawer(metrics);

        tickDrawer.setOffsetX(padding + metrics.getMinSize());
        tickDrawer.setOffsetY(margin + metrics.getMarginStart());

        AppSettings appSettings = AppSettings.INSTANCE;

        if (appSettings.getScreenLayoutD() > 0) {
            tickDrawer.drawTickBand(
                    canvas,
                    appSettings.getScreenLayoutD(),
                    false
            );
        }

        drawRoof(canvas);
    }

    /**
     * Draws treads when the checker reports the zigzag type and animated transitions are off, and
     * full steps otherwise. Both receive the layout direction metric, from one strokeWidth right
     * of padding + minSize.
     */
    public final void drawSteps(Canvas canvas) {
        ClassicStairDrawer stairDrawer = new ClassicStairDrawer(metrics);

        stairDrawer.setOffsetX(
                padding
                        + metrics.getMinSize()
                        + metrics.getStrokeWidth()
        );

        stairDrawer.setOffsetY(
                margin
                        + metrics.getMarginStart()
                        + metrics.getPaddingTop()
                        + metrics.getDividerHeight()
        );

        ZigzagChecker zigzagChecker = new ZigzagChecker();

        if (zigzagChecker.isZigzagType()
                && !AppSettings.INSTANCE.getAnimatedTransitions()) {

            stairDrawer.drawTreads(
                    canvas,
                    metrics.getLayoutDirection()
            );

        } else {

            stairDrawer.drawSteps(
                    canvas,
                    metrics.getLayoutDirection()
            );
        }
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
                        - metrics.getLineSpacing()
        );

        ZigzagChecker zigzagChecker = new ZigzagChecker();

        // This test is the exact negation of drawSteps' tread test, so the zigzag case without
        // animation gets partial stairs. Full stairs pass true and partial stairs pass false; both
        // take the density bucket.
        if (AppSettings.INSTANCE.getAnimatedTransitions()
                || !zigzagChecker.isZigzagType()) {

            stairDrawer.drawStairs(
                    canvas,
                    metrics.getDensityBucket(),
                    true
            );

        } else {

            stairDrawer.drawPartialStairs(
                    canvas,
                    metrics.getDensityBucket(),
                    false
            );
        }
    }

    /**
     * Same origin as drawIconStrip and drawEdgeColumn, counted by layout G.
     */
    public final void drawStepLine(Canvas canvas) {
        ClassicStairDrawer stairDrawer = new ClassicStairDrawer(metrics);

        stairDrawer.setOffsetX(padding);
        stairDrawer.setOffsetY(margin + metrics.getMarginStart());

        stairDrawer.drawStepLine(
                canvas,
                AppSettings.INSTANCE.getScreenLayoutG()
        );
    }

    /**
     * Unconditional: the length is paddingTop, starting one gutter below margin + marginStart.
     */
    public final void drawBar(Canvas canvas) {
        BlockDrawer blockDrawer =
                new BlockDrawer(metrics, canvas);

        blockDrawer.setOffsetX(padding);

        blockDrawer.setOffsetY(
                margin
                        + metrics.getMarginStart()
                        + metrics.getGutter()
        );

        blockDrawer.drawBar(
                metrics.getPaddingTop(),
                false,
                0.0f
        );
    }
}
