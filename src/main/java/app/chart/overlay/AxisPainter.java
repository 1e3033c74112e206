/*
 * Chart layer that draws axis parts at a vertical origin given as `scale`, combining renderers
 * from the chart packages with BowLimb and BowFrame parts. Each public draw method builds fresh
 * drawer objects, places them from getBaseX(), `scale` and the shared metrics, and draws at once,
 * so no drawer state lasts between calls. drawAxisFill and drawAxisLines pick their middle step
 * from the same AppSettings flags: animated transitions with margin and gutter size, or margin top
 * together with margin right. LabelPainter reuses drawAxisBottom, drawAxisTop and drawAxisMarks
 * through its own instance.
 */
package app.chart.overlay;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.core.BeamRenderer;
import app.chart.core.BoardRenderer;
import app.chart.device.StairLayoutTypes;
import app.chart.draw.BeamDrawer;
import app.chart.draw.SawDrawer;
import app.chart.draw.TickDrawer;
import app.chart.grid.FloorDimensions;
import app.chart.labels.BlockDrawer;
import app.bow.BowFrame;
import app.bow.BowLimb;

import chart.view.BaseChartLayer;

public final class AxisPainter extends BaseChartLayer {

    /**
     * Vertical origin of the layer. Most drawers get it plus margin start, while board renderers
     * get it unchanged.
     */
    private final float scale;
    /**
     * Horizontal shift used by the saw, the tick band and the fill bar.
     */
    private final float labelOffset;

    public AxisPainter(Context context, float scale) {
        super(context);
        this.scale = scale;
        // Read once here, so a later change of stair layout type does not affect an existing
        // instance: U-type layouts use list item height, all others use min size.
        this.labelOffset = StairLayoutTypes.isUType() ?
                getMetrics().getListItemHeight() : getMetrics().getMinSize();
    }

    /**
     * Draw label to beam.
     */
    private void drawAxisValue(Canvas canvas, float topOffset, boolean markerFill) {
        // Positions the fill bar at baseX and scale plus margin start, then passes topOffset and
        // labelOffset through. drawAxisLines, its only caller, passes button height and false.
        BeamRenderer beamRenderer = new BeamRenderer(getMetrics(), canvas);
        beamRenderer.setBaseX(getBaseX());
        beamRenderer.setBaseY(scale + getMetrics().getMarginStart());
        beamRenderer.drawFillBar(topOffset, markerFill, labelOffset);
    }

    /**
     * Draw axis mark to top.
     */
    public void drawAxisTop(Canvas canvas) {
        SawDrawer axisTopDrawer = new SawDrawer(getMetrics());
        // The saw x is baseX + labelOffset - buttonHeight, e.g. 10 + 40 - 12 = 38, and its y adds
        // the gutter below the margin start.
        axisTopDrawer.setBaseX(getBaseX() + labelOffset - getMetrics().getButtonHeight());
        axisTopDrawer.setBaseY(scale + getMetrics().getMarginStart() + getMetrics().getGutter());
        axisTopDrawer.drawSaw(canvas, getMetrics().getLayoutDirection());

        // After the saw, a board base is drawn at the raw scale with icon padding as its size.
        BoardRenderer topRenderer = new BoardRenderer(getMetrics());
        topRenderer.setBaseX(getBaseX());
        topRenderer.setBaseY(scale);
        topRenderer.drawBase(canvas, getMetrics().getIconPadding());
    }

    /**
     * Draw axis mark to bottom.
     */
    public void drawAxisBottom(Canvas canvas) {
        TickDrawer axisBottomDrawer = new TickDrawer(getMetrics());
        axisBottomDrawer.setBaseX(labelOffset + getBaseX());
        axisBottomDrawer.setBaseY(scale + getMetrics().getMarginStart());

        AppSettings safeSettings = AppSettings.INSTANCE;
        // The tick band is drawn only when screen layout D is positive. The roof section below is
        // drawn either way.
        if (safeSettings.getScreenLayoutD() > 0) {
            axisBottomDrawer.drawTickBand(canvas, safeSettings.getScreenLayoutD(), false);
        }

        BoardRenderer bottomRenderer = new BoardRenderer(getMetrics());
        // The roof section is shifted right by the icon size and uses the raw scale as y.
        bottomRenderer.setBaseX(getBaseX() + getMetrics().getIconSize());
        bottomRenderer.setBaseY(scale);
        bottomRenderer.drawRoofSection(canvas);
    }

    /**
     * Draw axis label to top.
     */
    private void drawAxisTitle(Canvas canvas) {
        BlockDrawer bottomBarDrawer = new BlockDrawer(getMetrics(), canvas);
        bottomBarDrawer.setBaseX(getBaseX());
        bottomBarDrawer.setBaseY(scale + getMetrics().getMarginStart());
        // With screen layout F at zero or below, the drawer is built but nothing is drawn.
        if (AppSettings.INSTANCE.getScreenLayoutF() > 0) {
            BlockDrawer.drawBar$default(bottomBarDrawer, getMetrics().getPaddingStart(), false, 0.0F, 6, null);
        }
    }

    /**
     * Draw axis title to bottom.
     */
    private void drawFillLabels(Canvas canvas, BowLimb topDrawer) {
        // The limb arc is drawn before the floor dimensions, so the floor marks land on top of it.
        topDrawer.drawLimbArc(canvas);

        // The shadow setting is read at draw time, not cached in the layer.
        FloorDimensions bottomDimension = new FloorDimensions(getMetrics(), canvas, AppSettings.INSTANCE.getShowShadows());
        bottomDimension.drawFloorBottom(getBaseX(), getMetrics().getMarginStart());
    }

    /**
     * Draw axis to fill style.
     */
    public void drawAxisFill(Canvas canvas) {
        // The limb is created first but drawn only after the axis top and marks, so those lie
        // underneath.
        BowLimb topDrawer = new BowLimb(getContext(), this.scale);
        drawAxisTop(canvas);
        drawAxisMarks(canvas);

        AppSettings safeSettings = AppSettings.INSTANCE;
        // Choice of limb part: animated with margin > 0 gives the value; animated with gutter <= 0
        // gives the bar; animated with gutter > 0 gives the text. When not animated, only margin
        // top > 0 together with margin right > 0 gives the text, and anything else gives the bar.
        // For example, not animated with margin top 5 and margin right 0 gives the bar.
        if (safeSettings.getAnimatedTransitions()) {
            if (safeSettings.getMargin() > 0) {
                topDrawer.drawLimbValue(canvas);
            } else if (safeSettings.getGutterSize() <= 0) {
                topDrawer.drawLimbBar(canvas);
            } else {
                topDrawer.drawLimbText(canvas);
            }
        } else if (safeSettings.getMarginTop() > 0 && safeSettings.getMarginRight() > 0) {
            topDrawer.drawLimbText(canvas);
        } else {
            topDrawer.drawLimbBar(canvas);
        }

        // These three limb parts are drawn on every branch, and then drawFillLabels adds the arc
        // and the floor.
        topDrawer.drawLimbNumber(canvas);
        topDrawer.drawLimbLabel(canvas);
        topDrawer.drawLimbMark(canvas);

        drawFillLabels(canvas, topDrawer);
    }

    /**
     * Draw axis to line style.
     */
    public void drawAxisLines(Canvas canvas) {
        // The frame is created up front. The axis bottom and the value bar are drawn before any
        // frame part.
        BowFrame bottomDrawer = new BowFrame(getContext(), scale);
        drawAxisBottom(canvas);
        drawAxisValue(canvas, getMetrics().getButtonHeight(), false);

        AppSettings safeSettings = AppSettings.INSTANCE;
        // Same decision shape as drawAxisFill. Margin > 0 gives the frame title, gutter <= 0 gives
        // the header text, and gutter > 0 gives drawAxisTitle. When not animated, both margins
        // must be positive for drawAxisTitle.
        if (safeSettings.getAnimatedTransitions()) {
            if (safeSettings.getMargin() > 0) {
                bottomDrawer.drawTitle(canvas);
            } else if (safeSettings.getGutterSize() <= 0) {
                bottomDrawer.drawHeaderText(canvas);
            } else {
                drawAxisTitle(canvas);
            }
        } else if (safeSettings.getMarginTop() > 0 && safeSettings.getMarginRight() > 0) {
            drawAxisTitle(canvas);
        } else {
            bottomDrawer.drawHeaderText(canvas);
        }

        // The remaining frame parts follow in a fixed order, and each later part paints over
        // earlier ones.
        bottomDrawer.drawBar(canvas);
        bottomDrawer.drawFooter(canvas);
        bottomDrawer.drawBadge(canvas);
        bottomDrawer.drawNeedle(canvas);
        bottomDrawer.drawGrid(canvas);
    }

    /**
     * Draw axis marks.
     */
    public void drawAxisMarks(Canvas canvas) {
        BeamDrawer labelDrawer = new BeamDrawer(getMetrics(), canvas);
        labelDrawer.setBaseX(getBaseX());
        labelDrawer.setBaseY(scale + getMetrics().getMarginStart());
        // elapseOffset is the button height when screen layout F is positive, else 0. It is passed
        // negated, e.g. button height 12 gives -12 as the beam's second argument.
        float elapseOffset = AppSettings.INSTANCE.getScreenLayoutF() > 0 ? getMetrics().getButtonHeight() : 0;
        labelDrawer.drawBeam(0, -elapseOffset, true, false);
    }
}
