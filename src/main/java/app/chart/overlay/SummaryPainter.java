/*
 * Draws summary parts placed only from its own ScaledMetrics, with no base x or vertical offset:
 * frames, a tick band, stairs, a roof and base line, and a tick grid. The constructor loads
 * metrics from corner size plus elevation, then writes the small spacing into FloatHolder's shared
 * font scale, as ScalePainter does. The public draw methods are independent, and each builds a
 * fresh drawer.
 */
package app.chart.overlay;

import android.content.Context;
import android.graphics.Canvas;

import java.util.Objects;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.BoardRenderer;
import app.chart.draw.TickDrawer;
import app.chart.grid.GridTicksPainter;
import app.chart.icon.ClassicStairDrawer;
import app.chart.text.FrameDrawer;

/**
 * Class {@link SummaryPainter} draws summary indicators on a chart layout.
 */
public final class SummaryPainter {

    private final Context context;

    private ScaledMetrics metrics;

    /**
     * Constructs a new {@link SummaryPainter} for the given context.
     */
    public SummaryPainter(Context context) {
        this.context = Objects.requireNonNull(context);

        metrics = new ScaledMetrics(context);
        AppSettings appSettings = AppSettings.INSTANCE;
        // Corner size plus elevation, e.g. 6 + 2 = 8.
        metrics.loadScaled(appSettings.getCornerSize() + appSettings.getElevation());
        FloatHolder.INSTANCE.setFontScale(metrics.getSpacingSmall());
    }

    public ScaledMetrics getMetrics() {
        return metrics;
    }

    /**
     * Draw summary header.
     */
    public void drawSummaryText(Canvas canvas) {
        FrameDrawer textDrawer = new FrameDrawer(metrics);
        // Only y is set, from spacingSmall - lineSpacing + gutter - sliderWidth, so x stays at the
        // drawer's own value. Row count comes from the metrics' size class.
        textDrawer.setBaseY(metrics.getSpacingSmall() - metrics.getLineSpacing() +
                metrics.getGutter() - metrics.getSliderWidth());
        textDrawer.drawFrames(canvas, metrics.getSizeClass(), true);
    }

    /**
     * Draw summary footer.
     */
    public void drawSummaryBand(Canvas canvas) {
        TickDrawer tickDrawer = new TickDrawer(metrics);
        tickDrawer.setBaseX(metrics.getElevation() + metrics.getStrokeWidth());
        tickDrawer.setBaseY(metrics.getSpacingSmall() - metrics.getSliderWidth());
        // The metrics' orientation serves as the band count.
        tickDrawer.drawTickBand(canvas, metrics.getOrientation(), true);
    }

    /**
     * Draw summary marker.
     */
    public void drawSummaryMarker(Canvas canvas) {
        ClassicStairDrawer markerDrawer = new ClassicStairDrawer(metrics);
        // Same y as the header but without the gutter.
        markerDrawer.setBaseY(metrics.getSpacingSmall() - metrics.getLineSpacing() - metrics.getSliderWidth());

        // Animated transitions draw full stairs, and otherwise partial stairs, counted by
        // orientation.
        if (AppSettings.INSTANCE.getAnimatedTransitions()) {
            ClassicStairDrawer.drawStairs$default(markerDrawer, canvas, metrics.getOrientation(), false, 4, null);
        } else {
            ClassicStairDrawer.drawPartialStairs$default(markerDrawer, canvas, metrics.getOrientation(), false, 4, null);
        }
    }

    /**
     * Draw summary line.
     */
    public void drawSummaryLine(Canvas canvas) {
        BoardRenderer lineRenderer = new BoardRenderer(metrics);
        // The roof goes at leadingSpace + elevation. The renderer then moves back to elevation and
        // draws a base of length leadingSpace.
        lineRenderer.setBaseX(metrics.getLeadingSpace() + metrics.getElevation());
        lineRenderer.drawRoofSection(canvas);

        lineRenderer.setBaseX(metrics.getElevation());
        lineRenderer.drawBase(canvas, metrics.getLeadingSpace());
    }

    /**
     * Draw summary grid.
     */
    public void drawSummaryGrid(Canvas canvas) {
        GridTicksPainter ticksDrawer = new GridTicksPainter(metrics, canvas);
        // Top ticks and the first center line share the point (elevation, 0).
        ticksDrawer.drawTop(metrics.getElevation(), 0);

        ticksDrawer.drawCenterLine(metrics.getElevation(), 0);

        // For example, elevation 2, stroke 1, button 12 and border 1 give 16.
        float tickSize = metrics.getElevation() + metrics.getStrokeWidth() +
                metrics.getButtonHeight() + metrics.getBorderWidth();

        // The second center line needs screen layout B above 1.
        if (AppSettings.INSTANCE.getScreenLayoutB() > 1) {
            ticksDrawer.drawCenterLine(tickSize,
                    metrics.getSpacingSmall() - metrics.getSliderWidth());
        }
    }
}
