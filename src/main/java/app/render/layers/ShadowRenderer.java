package app.render.layers;

import android.content.Context;
import android.graphics.Canvas;

import app.draw2.ChartBuilder;
import painting.GaugePainter;
import app.draw3.PieChartPainter;
import app.chart.config.AppSettings;

import kotlin.jvm.internal.Intrinsics;

/**
 * Has the same pass structure as FrontRenderer, but with pie and gauge painters. The overlay uses
 * a ChartBuilder exactly as FrontRenderer does.
 */
public final class ShadowRenderer {
    private final Context context;
    private final float size;
    private final PieChartPainter primary;
    private final GaugePainter secondary;
    private final ChartBuilder tertiary;

    public ShadowRenderer(Context context, float size) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.size = size;
        this.primary = new PieChartPainter(context, size);
        this.secondary = new GaugePainter(context, size);
        this.tertiary = new ChartBuilder(context, size);
    }

    private final void drawPrimary(Canvas canvas) {
        this.primary.drawLabels(canvas);
        // A positive margin wins over the gutter. A gutter of zero or less selects the icon row,
        // and a positive gutter selects the slider.
        boolean verticalLabels = AppSettings.instance.getMargin() > 0.0f;
        if ((verticalLabels)) {
            this.primary.drawBottomIcon(canvas);
        } else if (AppSettings.instance.getGutterSize() <= 0.0f) {
            this.primary.drawIconRow(canvas);
        } else {
            this.primary.drawSlider(canvas);
        }
        this.primary.drawRightIcon(canvas);
        this.primary.drawHeader(canvas);
        boolean showShadows = AppSettings.instance.getShowShadows();
        this.primary.drawBody(canvas, showShadows);
    }

    private final void drawBase(Canvas canvas) {
        this.primary.drawCenterText(canvas);
        this.primary.drawValues(canvas);
        this.primary.drawSymbol(canvas);
        this.primary.drawLeftIcon(canvas);
    }

    private final void drawMiddle(Canvas canvas) {
        boolean verticalLabels = AppSettings.instance.getMargin() > 0.0f;
        if ((verticalLabels)) {
            this.primary.drawMidIcon(canvas);
        } else if (AppSettings.instance.getGutterSize() <= 0.0f) {
            this.primary.drawTopIcon(canvas);
        } else {
            // Here the axis is the positive-gutter choice; in BackRenderer the axis is always
            // drawn.
            this.primary.drawAxis(canvas);
        }
        this.primary.drawEndIcon(canvas);
    }

    private final void drawSecondary(Canvas canvas) {
        this.secondary.drawPointer(canvas);
        this.secondary.drawPanelEdge(canvas);
        this.secondary.drawFace(canvas);
        this.secondary.drawOuter(canvas);
        this.secondary.drawHalo(canvas);
        boolean showShadows = AppSettings.instance.getShowShadows();
        // Stripes get the inverse of the shadow setting, so they are drawn in overlay mode exactly
        // when shadows are off.
        boolean overlay = !showShadows;
        this.secondary.drawStripes(canvas, overlay);
    }

    private final void drawTertiary(Canvas canvas) {
        this.secondary.drawInner(canvas);
        boolean verticalLabels = AppSettings.instance.getMargin() > 0.0f;
        if ((verticalLabels)) {
            this.secondary.drawScale(canvas);
        } else if (AppSettings.instance.getGutterSize() <= 0.0f) {
            this.secondary.drawDial(canvas);
        } else {
            this.secondary.drawTicks(canvas);
        }
        this.secondary.drawRim(canvas);
    }

    /**
     * Runs first in drawAlternate, so the cap, bezel and hand end up underneath the tertiary and
     * secondary gauge passes.
     */
    private final void drawTertiaryBase(Canvas canvas) {
        this.secondary.drawCap(canvas);
        this.secondary.drawBezel(canvas);
        this.secondary.drawHand(canvas);
    }

    public final PieChartPainter getPrimary() {
        return this.primary;
    }

    public final GaugePainter getSecondary() {
        return this.secondary;
    }

    public final ChartBuilder getTertiary() {
        return this.tertiary;
    }

    /**
     * Middle first, then base, then primary, giving the same stacking as FrontRenderer.draw.
     */
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.drawMiddle(canvas);
        this.drawBase(canvas);
        this.drawPrimary(canvas);
    }

    public void drawAlternate(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.drawTertiaryBase(canvas);
        this.drawTertiary(canvas);
        this.drawSecondary(canvas);
    }

    /**
     * This step sequence is the same as FrontRenderer.drawOverlay, so the two overlays should stay
     * in step if either is changed.
     */
    public void drawOverlay(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.tertiary.drawBackground(canvas);
        this.tertiary.drawCaption(canvas);
        this.tertiary.drawBase(canvas);
        this.tertiary.drawHeader(canvas);
        this.tertiary.drawFooter(canvas);
        this.tertiary.drawOverlay(canvas);
        this.tertiary.drawBorder(canvas);
        this.tertiary.drawLegend(canvas);
        this.tertiary.drawSeries(canvas, AppSettings.instance.getShowShadows());
    }
}
