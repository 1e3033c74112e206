/*
 * Chart layer at a given vertical offset that draws three things. These are top labels from
 * BowLimb, a bottom group mixing AxisPainter and BowFrame parts, and arc ticks with floor
 * dimensions. Each method builds its drawers fresh. drawBottom interleaves a new AxisPainter with
 * the frame: the axis bottom goes under the frame bar and footer, and the axis top and marks go
 * above them.
 */
package app.chart.overlay;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.grid.ArcCanvas;
import app.chart.grid.FloorDimensions;
import app.chart.icon.ClassicStairDrawer;
import app.bow.BowFrame;
import app.bow.BowLimb;

import chart.view.BaseChartLayer;

/**
 * Class {@link LabelPainter} is a chart layer that draws the top, bottom and tick parts around the
 * chart body.
 */
public final class LabelPainter extends BaseChartLayer {

    /**
     * Passed unchanged to BowLimb, BowFrame, AxisPainter and ArcCanvas, and added to margin start
     * for the side drawer.
     */
    private final float scale;

    /**
     * Constructs a new label-drawing layer.
     */
    public LabelPainter(Context context, float scale) {
        super(context);
        this.scale = scale;
    }

    /**
     * Draw label to side using classic style.
     */
    private void drawSide(Canvas canvas) {
        ClassicStairDrawer sideLabelDrawer = new ClassicStairDrawer(getMetrics());
        sideLabelDrawer.setBaseX(getBaseX());
        sideLabelDrawer.setBaseY(scale + getMetrics().getMarginStart());

        // When animated transitions are on, drawSide builds the drawer but draws nothing.
        if (!AppSettings.INSTANCE.getAnimatedTransitions()) {
            sideLabelDrawer.drawLanding(canvas, getMetrics().getListItemHeight());
        }
    }

    /**
     * Draw label to top.
     */
    public void drawTop(Canvas canvas) {
        BowLimb topDrawer = new BowLimb(getContext(), scale);
        // Label is drawn before number here, the reverse of AxisPainter.drawAxisFill's order.
        topDrawer.drawLimbLabel(canvas);
        topDrawer.drawLimbNumber(canvas);
    }

    /**
     * Draw label to bottom.
     */
    public void drawBottom(Canvas canvas) {
        BowFrame bottomDrawer = new BowFrame(getContext(), scale);

        // This AxisPainter gets the same context and scale, so its own label offset is computed
        // anew for each call.
        AxisPainter bottomAxisDrawer = new AxisPainter(getContext(), scale);
        bottomAxisDrawer.drawAxisBottom(canvas);

        bottomDrawer.drawBar(canvas);
        bottomDrawer.drawFooter(canvas);

        bottomAxisDrawer.drawAxisTop(canvas);
        bottomAxisDrawer.drawAxisMarks(canvas);

        drawSide(canvas);
    }

    /**
     * Draw arc ticks and floor dimensions.
     */
    public void drawTicks(Canvas canvas) {
        float cornerSize;
        // When icon size exceeds icon padding it is used directly, otherwise padding minus
        // elevation. For example, size 10, padding 16 and elevation 4 give 12, while size 20 gives
        // 20.
        if (getMetrics().getIconSize() > getMetrics().getIconPadding()) {
            cornerSize = getMetrics().getIconSize();
        } else {
            cornerSize = getMetrics().getIconPadding() - getMetrics().getElevation();
        }

        ArcCanvas arcCanvas = new ArcCanvas(getMetrics(), canvas, scale);

        AppSettings safeSettings = AppSettings.INSTANCE;
        // The top arc needs screen layout D > 0 and the inner arc needs D > 2. The bottom, edge
        // and side arcs are always drawn, with top and bottom centred at half of baseX.
        if (safeSettings.getScreenLayoutD() > 0) {
            arcCanvas.drawArcTop(getBaseX() / 2);
        }
        arcCanvas.drawArcBottom(getBaseX() / 2);
        arcCanvas.drawArcEdge(getBaseX() + cornerSize, 1);
        arcCanvas.drawArcSide(getBaseX());

        float markOffset = getMetrics().getButtonHeight() + getMetrics().getBorderWidth();
        if (safeSettings.getScreenLayoutD() > 2) {
            arcCanvas.drawArcInner(getBaseX() + getMetrics().getListItemHeight() + markOffset, getMetrics().getMarginStart());
        }

        // The outer arc x is baseX + iconPadding minus this sum, and it is drawn only when screen
        // layout F exceeds 2.
        float offsetBase = getMetrics().getElevation() + getMetrics().getStrokeWidth() + getMetrics().getButtonHeight() + getMetrics().getBorderWidth();
        if (safeSettings.getScreenLayoutF() > 2) {
            arcCanvas.drawArcOuter(getBaseX() + getMetrics().getIconPadding() - offsetBase, getMetrics().getSpacingSmall() - getMetrics().getSliderWidth());
        }
        FloorDimensions floorDrawer = new FloorDimensions(getMetrics(), canvas, safeSettings.getShowShadows());
        floorDrawer.drawFloorBottom(getBaseX(), getMetrics().getMarginStart());
    }
}
