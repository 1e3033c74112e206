/*
 * Draws a chart overlay's header, tick footer, stair markers, roof section and handrail marks
 * without a layer base class. It owns its ScaledMetrics and base coordinates instead. The
 * constructor loads scaled metrics once from settings and fixes baseX and baseY. Each draw method
 * then builds a fresh drawer placed relative to them, and settings are re-read on every draw.
 * Compact mode lowers baseY by one line spacing and cuts the header rows from 4 to 3.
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
import app.chart.grid.HandrailDimensions;
import app.chart.icon.ClassicStairDrawer;
import app.chart.text.FrameDrawer;

/**
 * Class {@link OverlayPainter} draws the header, footer, stair markers, roof section and handrail
 * marks of a chart overlay.
 */
public final class OverlayPainter {

    private final Context context;

    /* === Chart geometry and scaling === */
    private ScaledMetrics metrics;
    private float baseX;
    private float baseY;

    /* ===== Layout ===== */
    public OverlayPainter(Context context) {
        // Objects.requireNonNull throws NullPointerException on a null context, before any metrics
        // are built.
        this.context = Objects.requireNonNull(context);

        metrics = new ScaledMetrics(context);

        FloatHolder floatHolder = FloatHolder.INSTANCE;
        AppSettings appSettings = AppSettings.INSTANCE;

        // Three width-scale units, e.g. scale 2.0 gives 6.
        baseX = 3f * floatHolder.getWidthScale();

        // Track height counts five times. For example, track 4, elevation 2 and margin 1 give 23.
        // baseY is computed after this load from the metrics' line spacing.
        float totalSpacing = appSettings.getTrackHeight() * 5f + appSettings.getElevation() + appSettings.getMargin();
        metrics.loadScaled(totalSpacing);

        // Three line spacings in compact mode, four otherwise, e.g. spacing 10 gives 30 or 40.
        baseY = appSettings.getCompactMode() ? 3f * metrics.getLineSpacing() :
                4f * metrics.getLineSpacing();
    }

    /**
     * Draw top header.
     */
    public void drawHeader(Canvas canvas) {
        FrameDrawer textDrawer = new FrameDrawer(metrics);
        textDrawer.setBaseX(baseX);
        // The header starts one line spacing above baseY, moved down by the gutter.
        textDrawer.setBaseY(baseY - metrics.getLineSpacing() + metrics.getGutter());

        AppSettings safeSettings = AppSettings.INSTANCE;
        // Row count follows the same 3/4 split as the baseY multiplier.
        int rowCount = safeSettings.getCompactMode() ? 3 : 4;
        textDrawer.drawFrames(canvas, rowCount, true);
    }

    /**
     * Draw the tick band.
     */
    public void drawFooter(Canvas canvas) {
        TickDrawer patternDrawer = new TickDrawer(metrics);
        // The footer band starts right of baseX by elevation plus stroke width and always uses 3
        // as its count.
        patternDrawer.setBaseX(baseX + metrics.getElevation() + metrics.getStrokeWidth());
        patternDrawer.setBaseY(baseY);

        patternDrawer.drawTickBand(canvas, 3, true);
    }

    /**
     * Draw stair markers.
     */
    public void drawMarkers(Canvas canvas) {
        ClassicStairDrawer markerDrawer = new ClassicStairDrawer(metrics);
        markerDrawer.setBaseX(baseX);
        markerDrawer.setBaseY(baseY - metrics.getLineSpacing());

        AppSettings appSettings = AppSettings.INSTANCE;
        // Animated transitions draw full stairs, and otherwise partial stairs, both with 3 as the
        // count.
        if (appSettings.getAnimatedTransitions()) {
            ClassicStairDrawer.drawStairs$default(markerDrawer, canvas, 3, false, 4, null);
        } else {
            ClassicStairDrawer.drawPartialStairs$default(markerDrawer, canvas, 3, false, 4, null);
        }
    }

    /**
     * Draw the roof section.
     */
    public void drawLines(Canvas canvas) {
        BoardRenderer boardRenderer = new BoardRenderer(metrics);
        // For example, baseX 6, elevation 2, stroke 1 and border 1 give 12. Compact mode drops the
        // stroke, giving 11, and the roof's y is left at the renderer's own value.
        float adjustedX = baseX + metrics.getElevation() + metrics.getStrokeWidth() + 3 * metrics.getBorderWidth();
        AppSettings appSettings = AppSettings.INSTANCE;
        if (appSettings.getCompactMode()) {
            adjustedX -= metrics.getStrokeWidth();
        }
        boardRenderer.setBaseX(adjustedX);
        boardRenderer.drawRoofSection(canvas);
    }

    public float getBaseY() {
        return baseY;
    }

    /**
     * Draw the handrail dimension marks.
     */
    public void drawGrid(Canvas canvas) {
        HandrailDimensions detailDrawer = new HandrailDimensions(metrics, canvas);
        // These four handrail marks are drawn every time at baseX.
        detailDrawer.drawBottomEdge(baseX);
        detailDrawer.drawNosingEdge(baseX);
        detailDrawer.drawRailRiser(baseX);
        detailDrawer.drawStepSet(baseX);

        AppSettings appSettings = AppSettings.INSTANCE;
        // The landing top needs compact mode and screen layout C > 0 together.
        if (appSettings.getCompactMode() && appSettings.getScreenLayoutC() > 0) {
            detailDrawer.drawLandingTop(baseX);
        }

        // When animated, soffit edge and tread top need gutter > 0, tread edge needs elevation >
        // 0, and newel edge and post top need margin > 0, while landing and post edges are always
        // drawn. When not animated, the two post marks depend separately on margin right and
        // margin top.
        if (appSettings.getAnimatedTransitions()) {
            if (appSettings.getGutterSize() > 0) {
                detailDrawer.drawSoffitEdge(baseX);
            }

            detailDrawer.drawLandingEdge(baseX);
            detailDrawer.drawPostEdge(baseX);

            if (appSettings.getElevation() > 0) {
                detailDrawer.drawTreadEdge(baseX);
            }
            if (appSettings.getGutterSize() > 0) {
                detailDrawer.drawTreadTop(baseX);
            }

            if (appSettings.getMargin() > 0) {
                detailDrawer.drawNewelEdge(baseX);
            }
            if (appSettings.getMargin() > 0) {
                detailDrawer.drawPostTop(baseX);
            }
        } else {
            if (appSettings.getMarginRight() > 0) {
                detailDrawer.drawTopPost(baseX);
            }
            if (appSettings.getMarginTop() > 0) {
                detailDrawer.drawBottomPost(baseX);
            }
        }
    }
}
