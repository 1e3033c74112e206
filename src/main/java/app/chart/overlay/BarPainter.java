/*
 * Chart layer that draws a bar group at a vertical offset fixed at construction. It draws the tick
 * band and roof section first, then one of three middle styles chosen from AppSettings, then
 * BowFrame parts, with a stair marker slotted between the footer and the badge. Each private
 * helper creates a fresh drawer, places it from getBaseX(), offsetY and metrics, and draws.
 * ValuePainter reuses drawBarShape through its own instance.
 */
package app.chart.overlay;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.core.BoardRenderer;
import app.chart.draw.ShelfDrawer;
import app.chart.draw.TickDrawer;
import app.chart.icon.LandingDrawer;
import app.chart.labels.LineBoxDrawer;
import app.chart.text.LayerDrawer;
import app.bow.BowFrame;

import chart.view.BaseChartLayer;

/**
 * Class {@link BarPainter} is a chart layer that draws bars, shelves, line boxes and the bow frame
 * parts of the chart overlay.
 */
public final class BarPainter extends BaseChartLayer {

    /**
     * The constructor's scale. Most drawers add margin start to it, while the roof section uses it
     * unchanged.
     */
    private final float offsetY;

    /**
     * Constructs a new label-drawing layer.
     */
    public BarPainter(Context context, float scale) {
        super(context);
        this.offsetY = scale;
    }

    /**
     * Draw fill style bar.
     */
    private void drawBarFill(Canvas canvas, BowFrame topDrawer) {
        LayerDrawer barDrawer = new LayerDrawer(getMetrics());
        barDrawer.setBaseX(getBaseX());
        barDrawer.setBaseY(offsetY + getMetrics().getMarginStart());
        // Layer A takes the screen layout E setting as its argument.
        barDrawer.drawLayerA(canvas, AppSettings.INSTANCE.getScreenLayoutE());

        // Both calls from drawBarAll pass the frame created there, so the header text is drawn
        // after layer A in each of them.
        if (topDrawer != null) {
            topDrawer.drawHeaderText(canvas);
        }
    }

    /**
     * Draw fill style base.
     */
    private void drawBarBase(Canvas canvas) {
        LayerDrawer scrollDrawer = new LayerDrawer(getMetrics());
        scrollDrawer.setBaseX(getBaseX());
        scrollDrawer.setBaseY(offsetY + getMetrics().getMarginStart());
        scrollDrawer.drawLayerB(canvas);
    }

    /**
     * Draw fill style shape.
     */
    private void drawBarFillBase(Canvas canvas, BowFrame topDrawer) {
        // The base layer comes before the frame title, so the title paints over it.
        drawBarBase(canvas);
        topDrawer.drawTitle(canvas);
    }

    /**
     * Draw solid style bar.
     */
    private void drawBarSolid(Canvas canvas) {
        ShelfDrawer shelfDrawer = new ShelfDrawer(getMetrics(), canvas);
        shelfDrawer.setBaseX(getBaseX());
        // The shelf y adds the gutter below the margin start, and the two line boxes are drawn
        // after the shelf.
        shelfDrawer.setBaseY(offsetY + getMetrics().getMarginStart() + getMetrics().getGutter());
        shelfDrawer.drawCappedShelf();

        drawBarLabels(canvas);
    }

    /**
     * Draw two line boxes whose heights depend on the column count.
     */
    private void drawBarLabels(Canvas canvas) {
        // Base height shared by both boxes before their column-dependent extra is added.
        float defaultOffset = getMetrics().getPaddingStart() + getMetrics().getScaleFactor();

        float insideHeight = 0;
        // Only exactly 4 columns gives the first box extra height.
        if (AppSettings.INSTANCE.getColumnCount() == 4) {
            insideHeight = getMetrics().getLineSpacing();
        }

        float outsideHeight = 0;
        // More than 2 columns gives the second box extra height. For example, divider 30 and
        // spacing 8 give inside 0 and outside 22 for 3 columns, and inside 8 and outside 22 for 4
        // columns.
        if (AppSettings.INSTANCE.getColumnCount() > 2) {
            outsideHeight = getMetrics().getDividerHeight() - getMetrics().getLineSpacing();
        }

        LineBoxDrawer boxRenderer = new LineBoxDrawer(getMetrics(), canvas);
        boxRenderer.setBaseX(getBaseX());
        // The y subtracts the same defaultOffset + insideHeight that the first box is drawn with,
        // along with slider width.
        boxRenderer.setBaseY(offsetY + getMetrics().getSpacingSmall()
                - (getMetrics().getPaddingStart() + getMetrics().getScaleFactor())
                - getMetrics().getSliderWidth() - insideHeight);

        boxRenderer.drawBox(defaultOffset + insideHeight, getMetrics().getButtonWidth());

        // The second box shifts right by minSize - buttonWidth from the first.
        boxRenderer.setBaseX(boxRenderer.getBaseX() + (getMetrics().getMinSize()
                - getMetrics().getButtonWidth()));
        // Moving up by outsideHeight - insideHeight (e.g. 22 - 8 = 14 with 4 columns) makes the
        // second box's y follow the same pattern as the first's, but with outsideHeight.
        boxRenderer.setBaseY(boxRenderer.getBaseY() - (outsideHeight - insideHeight));

        boxRenderer.drawBox(defaultOffset + outsideHeight, getMetrics().getButtonWidth());
    }

    /**
     * Draw tick shape.
     */
    public void drawBarShape(Canvas canvas) {
        TickDrawer sideTickDrawer = new TickDrawer(getMetrics());
        // Matches AxisPainter.drawAxisBottom, except that the tick x is offset by min size instead
        // of a layout-dependent offset.
        sideTickDrawer.setBaseX(getMetrics().getMinSize() + getBaseX());
        sideTickDrawer.setBaseY(offsetY + getMetrics().getMarginStart());

        AppSettings safeSettings = AppSettings.INSTANCE;
        if (safeSettings.getScreenLayoutD() > 0) {
            sideTickDrawer.drawTickBand(canvas, safeSettings.getScreenLayoutD(), false);
        }

        BoardRenderer sideRenderer = new BoardRenderer(getMetrics());
        sideRenderer.setBaseX(getBaseX() + getMetrics().getIconSize());
        sideRenderer.setBaseY(offsetY);
        sideRenderer.drawRoofSection(canvas);
    }

    /**
     * Draw stair shape.
     */
    private void drawBarMarker(Canvas canvas) {
        LandingDrawer slabDrawer = new LandingDrawer(getMetrics());
        slabDrawer.setBaseX(getBaseX());
        slabDrawer.setBaseY(offsetY + getMetrics().getMarginStart());

        // The number of shaded steps comes from the column count.
        slabDrawer.drawShadedSteps(canvas, AppSettings.INSTANCE.getColumnCount());
    }

    /**
     * Draw label bar.
     */
    public void drawBarAll(Canvas canvas) {
        BowFrame topDrawer = new BowFrame(getContext(), offsetY);
        drawBarShape(canvas);

        AppSettings safeSettings = AppSettings.INSTANCE;
        // Animated with margin > 0 draws base and title; animated with gutter <= 0 draws layer A
        // and header; animated with gutter > 0 draws the solid shelf and boxes. When not animated,
        // both margins positive gives solid, and anything else gives fill.
        if (safeSettings.getAnimatedTransitions()) {
            if (safeSettings.getMargin() > 0) {
                drawBarFillBase(canvas, topDrawer);
            } else if (safeSettings.getGutterSize() <= 0) {
                drawBarFill(canvas, topDrawer);
            } else {
                drawBarSolid(canvas);
            }
        } else if (safeSettings.getMarginTop() > 0 && safeSettings.getMarginRight() > 0) {
            drawBarSolid(canvas);
        } else {
            drawBarFill(canvas, topDrawer);
        }

        topDrawer.drawBar(canvas);
        topDrawer.drawFooter(canvas);
        // The stair marker sits between the frame footer and badge in paint order.
        drawBarMarker(canvas);
        topDrawer.drawBadge(canvas);
        topDrawer.drawNeedle(canvas);
        topDrawer.drawGrid(canvas);
    }
}
