/*
 * Chart layer that draws value parts at a vertical offset. They form a main group, a base group
 * from GridLayer and BowLimb, an edge group borrowing BarPainter's tick shape and BowFrame parts,
 * a plain line, and an arc grid. drawValueAll picks its middle step from the same AppSettings
 * flags the other painters use, but its non-animated test joins the margins with OR. Most private
 * helpers create one drawer, place it from getBaseX(), offsetY and metrics, and draw. Several only
 * forward to another helper.
 */
package app.chart.overlay;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.core.BoardRenderer;
import app.chart.draw.ShelfDrawer;
import app.chart.grid.ArcCanvas;
import app.chart.grid.FloorDimensions;
import app.chart.icon.BrickStairDrawer;
import app.chart.layers.GridLayer;
import app.chart.text.BarDrawer;
import app.chart.text.PaleBandPainter;
import app.bow.BowFrame;
import app.bow.BowLimb;

import chart.view.BaseChartLayer;

/**
 * Class {@link ValuePainter} is a chart layer that draws value parts around the chart body.
 */
public final class ValuePainter extends BaseChartLayer {

    /**
     * Passed on to GridLayer, BowLimb, BowFrame, BarPainter and ArcCanvas, and added to margin
     * start for the drawers made here.
     */
    private final float offsetY;

    /**
     * Constructs a new label-drawing layer.
     */
    public ValuePainter(Context context, float scale) {
        super(context);
        this.offsetY = scale;
    }

    /**
     * Draw detail style value icon.
     */
    private void drawValueIcon(Canvas canvas) {
        // Forwards to drawValueText, so the icon and text paths draw the same pale band.
        drawValueText(canvas);
    }

    /**
     * Draw detail style value text.
     */
    private void drawValueText(Canvas canvas) {
        PaleBandPainter paleDrawer = new PaleBandPainter(getMetrics());
        paleDrawer.setBaseX(getBaseX());
        paleDrawer.setBaseY(offsetY + getMetrics().getMarginStart());
        // The band level follows the column count.
        paleDrawer.drawLevel(canvas, AppSettings.INSTANCE.getColumnCount());
    }

    /**
     * Draw detail style value sub text.
     */
    private void drawValueSub(Canvas canvas) {
        BarDrawer barDrawer = new BarDrawer(getMetrics());
        barDrawer.setBaseX(getBaseX());
        barDrawer.setBaseY(offsetY + getMetrics().getMarginStart() + getMetrics().getGutter());
        // The pattern type follows the column count, and y adds the gutter below margin start.
        barDrawer.drawPatternByType(canvas, AppSettings.INSTANCE.getColumnCount());
    }

    /**
     * Draw detail style value sub text.
     */
    private void drawValueSubText(Canvas canvas) {
        drawValueSub(canvas);
    }

    /**
     * Draw detail style value.
     */
    private void drawValueDetail(Canvas canvas) {
        // GridLayer gets the context and offsetY rather than this layer's metrics, and a new one
        // is built on each call.
        GridLayer detailDrawer = new GridLayer(getContext(), offsetY);
        detailDrawer.drawBoxes(canvas);
    }

    /**
     * Draw detail style value fill.
     */
    private void drawValueFill(Canvas canvas) {
        ShelfDrawer shelfDrawer = new ShelfDrawer(getMetrics(), canvas);
        shelfDrawer.setBaseX(getBaseX());
        // This shelf sits divider height below the main shelf's y, since both add margin start and
        // gutter.
        shelfDrawer.setBaseY(offsetY + getMetrics().getMarginStart() + getMetrics().getDividerHeight() + getMetrics().getGutter());
        shelfDrawer.drawAltShelf();
    }

    /**
     * Draw detail style value bar.
     */
    private void drawValueBar(Canvas canvas) {
        ShelfDrawer shelfDrawer = new ShelfDrawer(getMetrics(), canvas);
        shelfDrawer.setBaseX(getBaseX());
        shelfDrawer.setBaseY(offsetY + getMetrics().getMarginStart() + getMetrics().getGutter());
        shelfDrawer.drawMainShelf();
    }

    /**
     * Draw main style value marker.
     */
    private void drawValueMarker(Canvas canvas) {
        BrickStairDrawer beamDrawer = new BrickStairDrawer(getMetrics());
        beamDrawer.setBaseX(getBaseX());
        beamDrawer.setBaseY(offsetY + getMetrics().getMarginStart());

        beamDrawer.drawStage(canvas, AppSettings.INSTANCE.getColumnCount());
    }

    /**
     * Draws nothing and returns null.
     */
    private Void emptyValue() {
        // drawValueAll calls this on branches that draw no middle part.
        return null;
    }

    /**
     * Draw value plan line.
     */
    public void drawValueLine(Canvas canvas) {
        BoardRenderer lineRenderer = new BoardRenderer(getMetrics());
        lineRenderer.setBaseX(getBaseX());
        lineRenderer.setBaseY(offsetY);
        // Base of icon-padding length at the raw offsetY.
        lineRenderer.drawBase(canvas, getMetrics().getIconPadding());
    }

    /**
     * Draw base value view.
     */
    public void drawValueBase(Canvas canvas) {
        BowLimb bottomDrawer = new BowLimb(getContext(), offsetY);
        // Detail boxes come before the limb number and label, so those paint over them.
        drawValueDetail(canvas);

        bottomDrawer.drawLimbNumber(canvas);
        bottomDrawer.drawLimbLabel(canvas);
    }

    /**
     * Draw plain value style.
     */
    public void drawValueEdge(Canvas canvas) {
        BowFrame topDrawer = new BowFrame(getContext(), offsetY);
        // A new BarPainter with the same context and offset, used only for its tick shape.
        BarPainter barDrawer = new BarPainter(getContext(), offsetY);

        barDrawer.drawBarShape(canvas);

        topDrawer.drawBar(canvas);
        topDrawer.drawFooter(canvas);
    }

    /**
     * Draw main value.
     */
    public void drawValueAll(Canvas canvas) {
        drawValueBar(canvas);

        AppSettings safeSettings = AppSettings.INSTANCE;
        // Animated with margin > 0 draws the sub pattern, and with gutter <= 0 the pale band,
        // while gutter > 0 draws nothing. When not animated, either margin positive draws nothing.
        // For example, margin top 0 and margin right 3 draw nothing, and the band appears only
        // when both are 0 or below.
        if (safeSettings.getAnimatedTransitions()) {
            if (safeSettings.getMargin() > 0) {
                drawValueSubText(canvas);
            } else if (safeSettings.getGutterSize() <= 0) {
                drawValueIcon(canvas);
            } else {
                emptyValue();
            }
        } else if (safeSettings.getMarginTop() > 0 || safeSettings.getMarginRight() > 0) {
            emptyValue();
        } else {
            drawValueIcon(canvas);
        }

        // Screen layout F > 0 swaps the plain line for the detail boxes. The marker and alt shelf
        // follow on every path.
        if (safeSettings.getScreenLayoutF() > 0) {
            drawValueDetail(canvas);
        } else {
            drawValueLine(canvas);
        }
        drawValueMarker(canvas);
        drawValueFill(canvas);
    }

    /**
     * Draw arc ticks and floor dimensions of the value view.
     */
    public void drawValueGrid(Canvas canvas) {
        float gridOffset;
        // Same rule as LabelPainter's corner size: icon size if it exceeds icon padding, else
        // padding minus elevation.
        if (getMetrics().getIconSize() > getMetrics().getIconPadding()) {
            gridOffset = getMetrics().getIconSize();
        } else {
            gridOffset = getMetrics().getIconPadding() - getMetrics().getElevation();
        }

        ArcCanvas sideTopDrawer = new ArcCanvas(getMetrics(), canvas, offsetY);

        AppSettings safeSettings = AppSettings.INSTANCE;
        // Mirrors LabelPainter.drawTicks, except that the inner arc x uses min size instead of
        // list item height and the floor part differs.
        if (safeSettings.getScreenLayoutD() > 0) {
            sideTopDrawer.drawArcTop(getBaseX() / 2);
        }
        sideTopDrawer.drawArcBottom(getBaseX() / 2);
        sideTopDrawer.drawArcEdge(getBaseX() + gridOffset, 1);
        sideTopDrawer.drawArcSide(getBaseX());

        float sideOffsetBottom = getMetrics().getButtonHeight() + getMetrics().getBorderWidth();
        if (safeSettings.getScreenLayoutD() > 2) {
            sideTopDrawer.drawArcInner(getBaseX() + getMetrics().getMinSize()
                            + sideOffsetBottom, getMetrics().getMarginStart());
        }

        float sideOffsetOuter = getMetrics().getElevation() + getMetrics().getStrokeWidth() + getMetrics().getButtonHeight() + getMetrics().getBorderWidth();
        if (safeSettings.getScreenLayoutF() > 2) {
            sideTopDrawer.drawArcOuter(getBaseX() + getMetrics().getIconPadding() - sideOffsetOuter, getMetrics().getSpacingSmall() - getMetrics().getSliderWidth());
        }

        FloorDimensions topDimension = new FloorDimensions(getMetrics(), canvas, safeSettings.getShowShadows());
        // Side top is drawn with 4 as its count, and the floor end is added only above 4 columns,
        // e.g. 5 draws it and 4 does not.
        topDimension.drawSideTop(getBaseX(), getMetrics().getMarginStart(), 4);

        if (safeSettings.getColumnCount() > 4) {
            topDimension.drawFloorEnd(getBaseX(), getMetrics().getMarginStart());
        }
    }
}
