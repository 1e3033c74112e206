/*
 * Draws one layer's dividers, markers, guide lines, landing steps and staircase marks at a fixed
 * vertical offset. Each public draw method is one render phase: it places a short-lived drawer at
 * baseX and at a y built from topOffset plus metrics read from convert, then draws with it. A
 * BowFrame painter created once in the constructor draws the badge, needle, grid, header text and
 * title. Settings are read from AppSettings.instance on every call, so each phase follows the
 * configuration current at draw time.
 */
package app.chart.layers;

import android.content.Context;
import android.graphics.Canvas;

import app.bow.BowFrame;
import chart.view.BaseChartLayer;
import app.chart.config.AppSettings;
import app.chart.core.BoardRenderer;
import app.chart.device.LayoutEligibility;
import app.chart.icon.ClassicStairDrawer;
import app.chart.icon.LandingDrawer;
import app.chart.labels.BlockDrawer;
import app.chart.labels.RidgeMarker;
import app.chart.text.FrameDrawer;
import app.chart.text.LayerDrawer;

/**
 * AxisLayer
 *
 * Draws the divider blocks, header markers, guide lines, landing steps
 * and staircase paths of one layer.
 */
public final class AxisLayer extends BaseChartLayer {

    /** Vertical offset of this layer. */
    private final float topOffset;

    /**
     * Built once with the same topOffset as this layer, so its marks share this layer's vertical
     * origin.
     */
    private final BowFrame axisPainter;

    public AxisLayer(Context context, float topOffset) {
        super(context);
        this.topOffset = topOffset;
        this.axisPainter = new BowFrame(context, topOffset);
    }

    private void drawTitleText(Canvas canvas) {
        AppSettings settings = AppSettings.instance;

        // Each flag adds one line spacing to the block height: rowOffset when layout F is
        // positive, extraOffset when there are exactly two columns. For example, with lineSpacing
        // 10 and both flags on, height is dividerHeight + 20 - gutter.
        float rowOffset = settings.getScreenLayoutF() > 0
                ? convert.getLineSpacing() : 0;
        float extraOffset = settings.getColumnCount() == 2
                ? convert.getLineSpacing() : 0;

        // Accent blocks are 1.6 button widths wide; a button width of 20 gives 32.
        float accentWidth = convert.getButtonWidth() * 1.6f;
        float top = topOffset + convert.getMarginStart() + convert.getGutter();
        float height = convert.getDividerHeight() + rowOffset + extraOffset
                - convert.getGutter();

        BlockDrawer div = new BlockDrawer(convert, canvas);

        // leading accent block.
        div.setX(baseX);
        // With two columns the leading block starts at top. Otherwise it starts one line lower,
        // which is why the trailing block below gets one extra line of height.
        div.setY(settings.getColumnCount() == 2
                ? top : convert.getLineSpacing() + top);
        div.drawBlock(accentWidth, height);

        // narrower inner block, one line shorter, drawn with the same drawer.
        div.drawBlock(convert.getButtonWidth(), height
                - convert.getLineSpacing());

        // trailing accent block pinned to the right edge.
        float effHeight = settings.getColumnCount() != 2
                ? height + convert.getLineSpacing() : height;
        // Placing x at baseX + minSize - accentWidth puts the trailing block's right edge at baseX
        // + minSize. When there are not two columns it starts at top with one extra line of
        // height, so its bottom meets the leading block's bottom at top + lineSpacing + height.
        div.setX(baseX + convert.getMinSize() - accentWidth);
        div.setY(top);
        div.drawBlock(accentWidth, effHeight);
    }

    private void drawIndicator(Canvas canvas) {
        LayerDrawer dots = new LayerDrawer(convert);
        dots.setX(baseX);
        dots.setY(topOffset + convert.getMarginStart());
        dots.drawLayerC(canvas);
    }

    private void drawFooterLabel(Canvas canvas) {
        BlockDrawer footer = new BlockDrawer(convert, canvas);
        footer.setX(baseX);
        // The footer starts one line spacing below the divider area, which begins at topOffset +
        // marginStart.
        footer.setY(topOffset + convert.getMarginStart()
                + convert.getDividerHeight() + convert.getLineSpacing());
        // The bar is one line spacing shorter than paddingStart.
        footer.drawBar(convert.getPaddingStart() - convert.getLineSpacing(), false, 0);
    }

    // ---- render-phase methods ------------------------------------------------

    /** Badge, needle and grid of the frame painter. */
    public void drawBase(Canvas canvas) {
        axisPainter.drawBadge(canvas);
        axisPainter.drawNeedle(canvas);
        axisPainter.drawGrid(canvas);
    }

    /** Layer-A dots + header text. */
    public void drawHeader(Canvas canvas) {
        LayerDrawer dots = new LayerDrawer(convert);
        dots.setX(baseX);
        dots.setY(topOffset + convert.getMarginStart());
        // Unlike drawIndicator, this phase uses the layer-A dot pattern and passes the current
        // layout E setting to it.
        dots.drawLayerA(canvas, AppSettings.instance.getScreenLayoutE());
        axisPainter.drawHeaderText(canvas);
    }

    /** Indicator + title. */
    public void drawBody(Canvas canvas) {
        drawIndicator(canvas);
        axisPainter.drawTitle(canvas);
    }

    /** Top bars of the frame, placed at the right-hand side. */
    public void drawSidePanel(Canvas canvas) {
        FrameDrawer frame = new FrameDrawer(convert);
        // The x is baseX + minSize less elevation and stroke width, just inside the right edge.
        // drawTickMarks uses the same x so the two line up.
        frame.setX(convert.getMinSize() - convert.getElevation()
                - convert.getStrokeWidth() + baseX);
        // The frame sits one line spacing above the margin start, moved down by the gutter.
        frame.setY(topOffset + convert.getMarginStart()
                - convert.getLineSpacing() + convert.getGutter());
        frame.drawTopBars(canvas, AppSettings.instance.getScreenLayoutC(), false);
    }

    public void drawTextRows(Canvas canvas) {
        BlockDrawer divider = new BlockDrawer(convert, canvas);
        divider.setX(baseX);
        divider.setY(topOffset + convert.getMarginStart() + convert.getGutter());
        // The top divider, then the title blocks, then the footer are drawn in that order, so
        // later shapes paint over earlier ones where they overlap.
        divider.drawTop();
        drawTitleText(canvas);
        drawFooterLabel(canvas);
    }

    public void drawBottomGuide(Canvas canvas) {
        RidgeMarker guide = new RidgeMarker(convert);
        guide.setX(convert.getMinSize() + baseX);
        guide.setY(topOffset);
        AppSettings settings = AppSettings.instance;
        // The ridge is drawn only for a positive layout D and uses that value. The roof section
        // below is drawn in every case.
        if (settings.getScreenLayoutD() > 0) {
            guide.drawRidge(canvas, settings.getScreenLayoutD());
        }
        BoardRenderer wide = new BoardRenderer(convert);
        wide.setX(baseX + convert.getIconSize());
        wide.setY(topOffset);
        wide.drawRoofSection(canvas);
    }

    public void drawSummary(Canvas canvas) {
        LandingDrawer steps = new LandingDrawer(convert);
        steps.setX(baseX);
        steps.setY(topOffset + convert.getMarginStart());
        // The current column count is passed straight to the shaded-steps drawer.
        steps.drawShadedSteps(canvas, AppSettings.instance.getColumnCount());
    }

    public void drawTickMarks(Canvas canvas) {
        LayoutEligibility compat = new LayoutEligibility();
        // When the device is eligible, one step fewer is drawn. With layout D at 4, that gives 3
        // stairs when eligible and 4 otherwise.
        int steps = compat.isEligible()
                ? AppSettings.instance.getScreenLayoutD() - 1
                : AppSettings.instance.getScreenLayoutD();

        ClassicStairDrawer ticks = new ClassicStairDrawer(convert);
        ticks.setX(convert.getMinSize() - convert.getElevation()
                - convert.getStrokeWidth() + baseX);
        ticks.setY(topOffset + convert.getMarginStart() - convert.getLineSpacing());
        ticks.drawStairs(canvas, steps, true);
    }
}
