/*
 * Draws chart elements onto a canvas in separate public passes, all sharing one ScaledMetrics
 * loaded in the constructor from AppSettings and FloatHolder values. Each pass creates a fresh
 * renderer over those metrics, places its origin at margin and topOffset plus metric offsets, and
 * draws with a count read from AppSettings. Some passes call private helpers first: drawFooter
 * draws dividers when layout F is positive, drawOverlay draws grid lines, and drawIndicators draws
 * the label axis after the ridge. Because later canvas drawing paints over earlier drawing, the
 * helpers in those passes sit beneath the bar or ridge drawn in the same pass.
 */
package app.draw2;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.BeamRenderer;
import app.chart.core.BoardRenderer;
import app.chart.device.LayoutEligibility;
import app.chart.device.ZigzagChecker;
import app.chart.grid.ScalePainter;
import app.chart.icon.ClassicStairDrawer;
import app.chart.labels.BlockDrawer;
import app.chart.labels.RidgeMarker;
import app.chart.labels.ZigzagMarker;
import app.chart.shape.ArrowShapeRenderer;
import app.chart.text.FrameDrawer;

/**
 * Draws each element of the chart onto a canvas in separate passes.
 */
public final class ChartPainter2 {
    private final Context context;
    private ScaledMetrics metrics;
    private float margin;
    private final float topOffset;

    public ChartPainter2(Context context, float topOffset) {
        this.context = context;
        this.topOffset = topOffset;
        metrics = new ScaledMetrics(context);

        FloatHolder fh = FloatHolder.INSTANCE;
        // Twice FloatHolder's width scale, e.g. 8 gives 16; every origin X below starts here.
        margin = fh.getWidthScale() * 2;

        AppSettings as = AppSettings.INSTANCE;
        float a = as.getIconSizeA();
        float b = as.getSpacingEnd() + as.getSpacingBottom() - as.getSliderMax();
        // Larger of icon size A and spacingEnd + spacingBottom - sliderMax; it is kept only long
        // enough to load the metrics.
        float chartWidth = (a > b) ? a : b;

        metrics.loadScaled(chartWidth);
        metrics.loadTertiary(chartWidth);
        fh.setFontScale(metrics.getSpacingSmall());
    }

    private void drawDividers(Canvas canvas) {
        // Block width is 1.6 button widths, e.g. 50 gives 80.
        float chartWidth = metrics.getButtonWidth() * 1.6f;
        // When layout F is above 1, the blocks span two line spacings; otherwise they lose one
        // gutter, e.g. line spacing 20 and gutter 4 give 40 or 36.
        float chartHeight = (AppSettings.INSTANCE.getScreenLayoutF() > 1)
                ? metrics.getLineSpacing() * 2
                : metrics.getLineSpacing() * 2 - metrics.getGutter();

        BlockDrawer bp = new BlockDrawer(metrics, canvas);
        bp.setOriginX(margin + metrics.getRadiusLarge());
        // Sits paddingTop lower than the grid-line blocks, which start at marginStart + gutter.
        bp.setOriginY(topOffset + metrics.getMarginStart() + metrics.getPaddingTop()
                + metrics.getGutter());
        bp.drawBlock(chartWidth, chartHeight);

        // The second block's left edge is min size minus block width past the first start, so its
        // right edge lands exactly min size past it; e.g. start 30, min size 200, width 80 gives X
        // 150 and right edge 230.
        bp.setOriginX(margin + metrics.getRadiusLarge() + metrics.getMinSize() - chartWidth);
        bp.drawBlock(chartWidth, chartHeight);
    }

    private void drawGridLines(Canvas canvas) {
        float chartWidth = metrics.getButtonWidth() * 1.6f;
        // Always two line spacings tall, unlike drawDividers, which can subtract a gutter.
        float chartHeight = metrics.getLineSpacing() * 2;

        BlockDrawer bp = new BlockDrawer(metrics, canvas);
        bp.setOriginX(margin + metrics.getRadiusLarge());
        bp.setOriginY(topOffset + metrics.getMarginStart() + metrics.getGutter());
        bp.drawBlock(chartWidth, chartHeight);

        bp.setOriginX(margin + metrics.getRadiusLarge() + metrics.getMinSize() - chartWidth);
        bp.drawBlock(chartWidth, chartHeight);
    }

    private void drawLabelAxis(Canvas canvas) {
        BoardRenderer gr = new BoardRenderer(metrics);
        // X adds icon padding and padding, the same inset that drawHeader passes as its base
        // width.
        gr.setOriginX(margin + metrics.getIconPadding() + metrics.getPadding());
        gr.setOriginY(topOffset);
        gr.drawRoofSection(canvas);
    }

    public void drawBackground(Canvas canvas) {
        ArrowShapeRenderer dt = new ArrowShapeRenderer(metrics);
        dt.setOriginX(margin + metrics.getMinSize());
        dt.setOriginY(topOffset + metrics.getMarginStart());
        dt.drawRightArrow(canvas, metrics.getLayoutDirection());
    }

    public void drawHeader(Canvas canvas) {
        BoardRenderer sp1 = new BoardRenderer(metrics);
        sp1.setOriginX(margin);
        sp1.setOriginY(topOffset);
        sp1.drawBase(canvas, metrics.getPadding() + metrics.getIconPadding());
    }

    public void drawFooter(Canvas canvas) {
        AppSettings s = AppSettings.INSTANCE;
        // Dividers are drawn first so the left bar drawn below paints over them.
        if (s.getScreenLayoutF() > 0) {
            drawDividers(canvas);
        }
        // With dividers present the bar keeps the full line spacing; without them it is one gutter
        // shorter, e.g. 20 - 4 = 16.
        float gutterAdj = (s.getScreenLayoutF() > 0) ? 0f : metrics.getGutter();
        BeamRenderer pa = new BeamRenderer(metrics, canvas);
        pa.setOriginX(margin + metrics.getRadiusLarge());
        pa.setOriginY(topOffset + metrics.getMarginStart() + metrics.getPaddingTop());
        pa.drawLeftBar(metrics.getLineSpacing() - gutterAdj, true);
    }

    public void drawOverlay(Canvas canvas) {
        // Grid lines are drawn before the bar, so the bar sits on top.
        drawGridLines(canvas);

        BeamRenderer pa = new BeamRenderer(metrics, canvas);
        pa.setOriginX(margin + metrics.getRadiusLarge());
        pa.setOriginY(topOffset + metrics.getMarginStart());
        pa.drawLeftBar(metrics.getLineSpacing(), false);
    }

    public void drawBorder(Canvas canvas) {
        FrameDrawer cb = new FrameDrawer(metrics);
        cb.setOriginX(margin + metrics.getRadiusLarge());
        cb.setOriginY(topOffset + metrics.getMarginStart());
        cb.drawFrames(canvas, AppSettings.INSTANCE.getScreenLayoutG(), false);
    }

    public void drawLegend(Canvas canvas) {
        FrameDrawer cb = new FrameDrawer(metrics);
        cb.setOriginX(margin - metrics.getElevation());
        // Origin Y can land above topOffset whenever line spacing plus slider width exceed
        // spacingSmall plus gutter.
        cb.setOriginY(topOffset + metrics.getSpacingSmall() - metrics.getLineSpacing()
                + metrics.getGutter() - metrics.getSliderWidth());
        cb.drawTopBars(canvas, AppSettings.INSTANCE.getScreenLayoutE(), true);
    }

    public void drawTitle(Canvas canvas) {
        FrameDrawer cb = new FrameDrawer(metrics);
        cb.setOriginX(margin + metrics.getIconPadding() - metrics.getStrokeWidth()
                - metrics.getElevation());
        cb.setOriginY(topOffset + metrics.getMarginStart() - metrics.getLineSpacing()
                + metrics.getGutter());
        cb.drawTopBars(canvas, AppSettings.INSTANCE.getScreenLayoutC(), true);
    }

    public void drawSubtitle(Canvas canvas) {
        FrameDrawer cb = new FrameDrawer(metrics);
        cb.setOriginX(margin + metrics.getRadiusLarge());
        cb.setOriginY(topOffset + metrics.getMarginStart());
        cb.drawBottomBars(canvas, AppSettings.INSTANCE.getScreenLayoutG());
    }

    public void drawIcons(Canvas canvas) {
        ZigzagMarker zz = new ZigzagMarker(metrics);
        zz.setOriginX(margin - metrics.getElevation());
        zz.setOriginY(topOffset + metrics.getSpacingSmall() - metrics.getSliderWidth());
        // The zigzag is drawn only for a positive layout F; otherwise this pass draws nothing.
        if (AppSettings.INSTANCE.getScreenLayoutF() > 0) {
            zz.drawZigzag(canvas, AppSettings.INSTANCE.getScreenLayoutF());
        }
    }

    public void drawIndicators(Canvas canvas) {
        RidgeMarker rr = new RidgeMarker(metrics);
        rr.setOriginX(margin + metrics.getIconPadding());
        rr.setOriginY(topOffset);
        // The ridge needs a positive layout D, but the label axis is drawn regardless of D.
        if (AppSettings.INSTANCE.getScreenLayoutD() > 0) {
            rr.drawRidge(canvas, AppSettings.INSTANCE.getScreenLayoutD());
        }

        drawLabelAxis(canvas);
    }

    public void drawScale(Canvas canvas) {
        ClassicStairDrawer sp = new ClassicStairDrawer(metrics);
        sp.setOriginX(margin - metrics.getElevation());
        sp.setOriginY(topOffset + metrics.getSpacingSmall() - metrics.getLineSpacing()
                - metrics.getSliderWidth());
        sp.drawStairs(canvas, AppSettings.INSTANCE.getScreenLayoutF(), false);
    }

    public void drawHighlight(Canvas canvas) {
        LayoutEligibility ila = new LayoutEligibility();
        // The stair count is layout D less one when LayoutEligibility reports eligible, e.g. 3
        // becomes 2; otherwise it is D unchanged.
        int currentProgressInt = ila.isEligible()
                ? AppSettings.INSTANCE.getScreenLayoutD() - 1
                : AppSettings.INSTANCE.getScreenLayoutD();

        ClassicStairDrawer sp = new ClassicStairDrawer(metrics);
        sp.setOriginX(margin + metrics.getIconPadding() - metrics.getElevation()
                - metrics.getStrokeWidth());
        sp.setOriginY(topOffset + metrics.getMarginStart() - metrics.getLineSpacing());
        ZigzagChecker zc = new ZigzagChecker();
        AppSettings s = AppSettings.INSTANCE;
        // Full stairs with the adjusted count are drawn when transitions are animated or the
        // zigzag check fails; the partial-stairs branch takes the unadjusted D.
        if (s.getAnimatedTransitions() || !zc.isZigzagType()) {
            sp.drawStairs(canvas, currentProgressInt, true);
        } else {
            sp.drawPartialStairs(canvas, s.getScreenLayoutD(), true);
        }
    }

    public void drawCaption(Canvas canvas) {
        ClassicStairDrawer sp = new ClassicStairDrawer(metrics);
        sp.setOriginX(margin + metrics.getRadiusLarge());
        sp.setOriginY(topOffset + metrics.getMarginStart());
        sp.drawStepLine(canvas, AppSettings.INSTANCE.getScreenLayoutG());
    }

    public void drawTail(Canvas canvas) {
        BlockDrawer bp = new BlockDrawer(metrics, canvas);
        bp.setOriginX(margin + metrics.getRadiusLarge());
        // Starts one line spacing below marginStart, the row beneath the other bars at
        // marginStart.
        bp.setOriginY(topOffset + metrics.getMarginStart() + metrics.getLineSpacing());
        // Bar length is paddingTop minus line spacing, e.g. 30 - 20 = 10.
        BlockDrawer.drawBar$default(bp, metrics.getPaddingTop() - metrics.getLineSpacing(), false, 0f, 6, null);
    }

    public ScaledMetrics getMetrics() {
        return metrics;
    }

    public void drawSeries(Canvas canvas, boolean isRTL) {
        ScalePainter ep = new ScalePainter(metrics, canvas, topOffset, isRTL);
        AppSettings s = AppSettings.INSTANCE;

        // The left tick needs a positive layout C, while the left mark and middle label below are
        // always drawn, all at half the margin.
        if (s.getScreenLayoutC() > 0) ep.drawLeftTick(margin / 2);
        ep.drawLeftMark(margin / 2);
        ep.drawMiddleLabel(margin / 2);
        ep.drawRightMark(margin);

        ep.drawTopLabel(margin);
        // The bottom label is inset by margin, icon padding, padding and FloatHolder's height
        // scale.
        ep.drawBottomLabel(margin + metrics.getIconPadding() + metrics.getPadding()
                + FloatHolder.INSTANCE.getHeightScale(), 2f);

        // A first anchor label needs D above 1 and sits one line spacing plus a gutter below
        // marginStart.
        if (s.getScreenLayoutD() > 1) {
            ep.drawAnchorLabel(margin + metrics.getIconPadding(),
                    metrics.getMarginStart() + metrics.getLineSpacing() + metrics.getGutter());
        }
        // A second anchor label needs F above 2, and its X is offset by the painter's label width
        // as read after the draws above.
        if (s.getScreenLayoutF() > 2) {
            float val = ep.getLabelWidth();
            float sub = metrics.getSpacingSmall() - metrics.getSliderWidth();
            ep.drawAnchorLabel(margin + val, sub);
        }
    }
}
