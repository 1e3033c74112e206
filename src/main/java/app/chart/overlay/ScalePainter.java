/*
 * Draws a scale in an upper half, a lower half and a grid, placed by a horizontal base `width` and
 * a vertical offsetY given at construction. The constructor loads scaled and tertiary metrics from
 * the corner size, then writes the small spacing into FloatHolder's shared font scale, which
 * SummaryPainter also writes, so the painter constructed last sets it. drawScaleUpper draws
 * marker, text, label and line, then the grid. drawScaleLower draws tick bands and beam, then
 * lower stairs and lower text. ZigzagChecker together with the animated-transitions setting picks
 * partial or full stairs.
 */
package app.chart.overlay;

import android.content.Context;
import android.graphics.Canvas;

import java.util.Objects;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.BoardRenderer;
import app.chart.device.ZigzagChecker;
import app.chart.draw.BeamDrawer;
import app.chart.draw.TickDrawer;
import app.chart.grid.ArcCanvas;
import app.chart.grid.FloorDimensions;
import app.chart.grid.GridTicksPainter;
import app.chart.icon.ClassicStairDrawer;
import app.chart.text.FrameDrawer;

/**
 * Class {@link ScalePainter} renders the scale parts of a chart: text rows, stair markers, lines,
 * ticks and dimension marks.
 */
public final class ScalePainter {

    private final Context context;
    /**
     * Queried on each marker and symbol draw, so the stair style follows the current device state.
     */
    private final ZigzagChecker deviceState = new ZigzagChecker();
    private final float offsetY;

    /**
     * Two width-scale units. It serves as the x base for most parts, and half of it centres the
     * top and bottom arcs.
     */
    private float width;
    /* === Chart metrics and visual styling === */
    private ScaledMetrics metrics;

    /**
     * Constructs a new {@link ScalePainter} for the given context.
     */
    public ScalePainter(Context context, float verticalOffset) {
        this.context = Objects.requireNonNull(context);
        this.offsetY = verticalOffset;

        metrics = new ScaledMetrics(context);

        width = 2f * FloatHolder.INSTANCE.getWidthScale();

        AppSettings appSettings = AppSettings.INSTANCE;
        // The corner size alone feeds both metric loads.
        float spacingSize = appSettings.getCornerSize();

        metrics.loadScaled(spacingSize);
        metrics.loadTertiary(spacingSize);
        // Set after the loads, so the font scale comes from the freshly scaled small spacing.
        FloatHolder.INSTANCE.setFontScale(metrics.getSpacingSmall());
    }

    /**
     * Draw the scale text rows.
     */
    private void drawScaleText(Canvas canvas) {
        AppSettings appSettings = AppSettings.INSTANCE;
        // The gap is the gutter only when screen layout F is positive. The same F > 0 test is
        // passed as the frames flag, with the row count taken from layout E.
        float spaceGap = appSettings.getScreenLayoutF() > 0 ? metrics.getGutter() : 0;

        FrameDrawer textDrawer = new FrameDrawer(metrics);
        textDrawer.setBaseX(width - metrics.getElevation());
        // This shares the marker's y, shifted down by spaceGap.
        textDrawer.setBaseY(offsetY + metrics.getSpacingSmall() - metrics.getLineSpacing()
                - metrics.getSliderWidth() + spaceGap);
        textDrawer.drawFrames(canvas, appSettings.getScreenLayoutE(), appSettings.getScreenLayoutF() > 0);
    }

    /**
     * Draw scale marker.
     */
    private void drawScaleMarker(Canvas canvas) {
        ClassicStairDrawer markerDrawer = new ClassicStairDrawer(metrics);
        markerDrawer.setBaseX(width - metrics.getElevation());
        markerDrawer.setBaseY(offsetY + metrics.getSpacingSmall() - metrics.getLineSpacing()
                - metrics.getSliderWidth());

        // Partial stairs only for a zigzag device with animations off. Both paths use the layout
        // direction as the count.
        if (deviceState.isZigzagType()
                && !AppSettings.INSTANCE.getAnimatedTransitions()) {
            markerDrawer.drawPartialStairs(canvas, metrics.getLayoutDirection(), false);
        } else {
            ClassicStairDrawer.drawStairs$default(markerDrawer, canvas, metrics.getLayoutDirection(), false, 4, null);
        }
    }

    /**
     * Draw classic style scale label.
     */
    private void drawScaleLabel(Canvas canvas) {
        ClassicStairDrawer labelDrawer = new ClassicStairDrawer(metrics);
        // Label x is width + radiusLarge - strokeWidth - elevation.
        labelDrawer.setBaseX(width + metrics.getRadiusLarge()
                - metrics.getStrokeWidth() - metrics.getElevation());
        labelDrawer.setBaseY(offsetY + metrics.getMarginStart());

        // Animated transitions draw the base, and otherwise the landing, both sized by list item
        // height.
        if (AppSettings.INSTANCE.getAnimatedTransitions()) {
            labelDrawer.drawBase(canvas, metrics.getListItemHeight());
        } else {
            labelDrawer.drawLanding(canvas, metrics.getListItemHeight());
        }
    }

    /**
     * Draw scale line.
     */
    private void drawScaleLine(Canvas canvas) {
        BoardRenderer scaleRenderer = new BoardRenderer(metrics);
        // The roof goes at width + leadingSpace. The same renderer is then moved back to width,
        // keeping y at offsetY, and draws a base of length leadingSpace.
        scaleRenderer.setBaseX(width + metrics.getLeadingSpace());
        scaleRenderer.setBaseY(offsetY);
        scaleRenderer.drawRoofSection(canvas);

        scaleRenderer.setBaseX(width);
        scaleRenderer.drawBase(canvas, metrics.getLeadingSpace());
    }

    /**
     * Draw the lower scale text rows.
     */
    private void drawScaleBar(Canvas canvas) {
        FrameDrawer bottomTextDrawer = new FrameDrawer(metrics);
        // Same x as the lower stairs in drawScaleSymbol, with y one line spacing above margin
        // start plus gutter.
        bottomTextDrawer.setBaseX(metrics.getRadiusLarge() + metrics.getListItemHeight()
                - metrics.getStrokeWidth() - metrics.getElevation() + width);
        bottomTextDrawer.setBaseY(offsetY + metrics.getMarginStart() - metrics.getLineSpacing()
                + metrics.getGutter());

        // Row count comes from screen layout C, with the frames flag false.
        bottomTextDrawer.drawFrames(canvas, AppSettings.INSTANCE.getScreenLayoutC(), false);
    }

    /**
     * Draw the lower scale stairs.
     */
    private void drawScaleSymbol(Canvas canvas) {
        ClassicStairDrawer slabDrawer = new ClassicStairDrawer(metrics);
        slabDrawer.setBaseX(metrics.getRadiusLarge() + metrics.getListItemHeight()
                - metrics.getElevation() - metrics.getStrokeWidth() + width);
        slabDrawer.setBaseY(offsetY + metrics.getMarginStart() - metrics.getLineSpacing());

        // The density bucket is the count. Zigzag with animations off gives partial stairs, and
        // otherwise full stairs with true as the flag.
        if (deviceState.isZigzagType()
                && !AppSettings.INSTANCE.getAnimatedTransitions()) {
            ClassicStairDrawer.drawPartialStairs$default(slabDrawer, canvas, metrics.getDensityBucket(), false, 4, null);
        } else {
            slabDrawer.drawStairs(canvas, metrics.getDensityBucket(), true);
        }
    }

    /**
     * Draw scale tick bands and beam.
     */
    private void drawScaleShape(Canvas canvas) {
        TickDrawer edgeTickDrawer = new TickDrawer(metrics);
        edgeTickDrawer.setBaseX(width + metrics.getStrokeWidth());
        edgeTickDrawer.setBaseY(offsetY + metrics.getSpacingSmall() - metrics.getSliderWidth());

        AppSettings appSettings = AppSettings.INSTANCE;
        // Count is F + 1, so a band is drawn even when F is 0. For example, F = 2 draws 3.
        edgeTickDrawer.drawTickBand(canvas, appSettings.getScreenLayoutF() + 1, true);

        // The same drawer is reused at width + radiusLarge + listItemHeight, with screen layout D
        // passed directly as the count.
        edgeTickDrawer.setBaseX(width + metrics.getRadiusLarge() + metrics.getListItemHeight());
        edgeTickDrawer.setBaseY(offsetY + metrics.getMarginStart());
        edgeTickDrawer.drawTickBand(canvas, appSettings.getScreenLayoutD(), false);

        // Button height when screen layout F is positive, else 0. It is the beam's first argument,
        // and button height is the second.
        float shelfOffsetTop = 0;
        if (appSettings.getScreenLayoutF() > 0) {
            shelfOffsetTop = metrics.getButtonHeight();
        }

        BeamDrawer bottomBeamDrawer = new BeamDrawer(metrics, canvas);
        bottomBeamDrawer.setBaseX(width + metrics.getRadiusLarge());
        bottomBeamDrawer.setBaseY(offsetY + metrics.getMarginStart());
        bottomBeamDrawer.drawBeam(shelfOffsetTop, metrics.getButtonHeight(), true, true);
    }

    /**
     * Draw the upper part of the scale.
     */
    public void drawScaleUpper(Canvas canvas) {
        drawScaleMarker(canvas);
        drawScaleText(canvas);
        drawScaleLabel(canvas);
        drawScaleLine(canvas);
        drawScaleGrid(canvas);
    }

    /**
     * Draw the lower part of the scale.
     */
    public void drawScaleLower(Canvas canvas) {
        drawScaleShape(canvas);
        drawScaleSymbol(canvas);
        drawScaleBar(canvas);
    }

    public ScaledMetrics getMetrics() {
        return metrics;
    }

    /**
     * Draw arc marks, tick marks and floor dimensions of the scale.
     */
    public void drawScaleGrid(Canvas canvas) {
        ArcCanvas topArcDrawer = new ArcCanvas(metrics, canvas, offsetY);
        // Top and bottom arcs are always drawn at half the width.
        topArcDrawer.drawArcTop(width / 2f);

        topArcDrawer.drawArcBottom(width / 2f);

        AppSettings appSettings = AppSettings.INSTANCE;
        // The inner arc needs screen layout D above 1.
        if (appSettings.getScreenLayoutD() > 1) {
            topArcDrawer.drawArcInner(width + metrics.getLeadingSpace()
                            - metrics.getPadding() + metrics.getButtonHeight(),
                    offsetY + metrics.getMarginStart() + metrics.getButtonHeight()
                            + metrics.getGutter());
        }

        GridTicksPainter bottomTicksDrawer = new GridTicksPainter(metrics, canvas);
        // Top ticks and the first center line share the base (width, offsetY).
        bottomTicksDrawer.drawTop(width, offsetY);
        bottomTicksDrawer.drawCenterLine(width, offsetY);

        // A second center line is drawn when layout F exceeds 2, shifted right by stroke + border
        // + button height.
        if (appSettings.getScreenLayoutF() > 2) {
            bottomTicksDrawer.drawCenterLine(width + metrics.getStrokeWidth() +
                    metrics.getBorderWidth() + metrics.getButtonHeight(), offsetY
                    + metrics.getSpacingSmall() - metrics.getSliderWidth());
        }

        FloorDimensions topDimension = new FloorDimensions(metrics, canvas, appSettings.getShowShadows());
        // Floor top sits at width + radiusLarge + buttonHeight, at margin start below offsetY.
        topDimension.drawFloorTop(width + metrics.getRadiusLarge() + metrics.getButtonHeight(),
                offsetY + metrics.getMarginStart());
    }
}
