/*
 * Paints a shadow layer with a pie chart painter, a second chart painter and a chart builder, all
 * built once from the shared context and size. draw drives the pie painter through the middle,
 * base and primary steps, and drawAlternate drives the second painter through title, legend and
 * background steps. drawOverlay runs the builder through the same nine-step sequence that
 * FrontRenderer uses. Layout branches read margin and gutter from AppSettings on every call, and
 * Canvas order means later steps cover earlier ones.
 */
package app.render.layers;

import android.content.Context;
import android.graphics.Canvas;

import app.draw2.ChartBuilder;
import app.draw2.ChartPainter2;
import app.draw3.PieChartPainter;
import app.chart.config.AppSettings;

import kotlin.jvm.internal.Intrinsics;

public final class ShadowRenderer {
    private final Context context;
    private final float size;
    private final PieChartPainter primary;
    private final ChartPainter2 secondary;
    private final ChartBuilder tertiary;

    public ShadowRenderer(Context context, float size) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.size = size;
        this.primary = new PieChartPainter(context, size);
        this.secondary = new ChartPainter2(context, size);
        this.tertiary = new ChartBuilder(context, size);
    }

    private final void drawPrimary(Canvas canvas) {
        this.primary.drawBoard(canvas);
        // A positive margin picks the left strip; otherwise a gutter of zero or less picks the
        // right strip and a positive gutter picks the edge strip.
        boolean verticalLabels = AppSettings.instance.getMargin() > 0.0f;
        if ((verticalLabels)) {
            this.primary.drawLeftIconStrip(canvas);
        } else if (AppSettings.instance.getGutterSize() <= 0.0f) {
            this.primary.drawRightIconStrip(canvas);
        } else {
            this.primary.drawEdgeStrip(canvas);
        }
        this.primary.drawTickBand(canvas);
        this.primary.drawLeftBar(canvas);
        boolean showShadows = AppSettings.instance.getShowShadows();
        this.primary.drawScale(canvas, showShadows);
    }

    private final void drawBase(Canvas canvas) {
        // This runs after drawMiddle, so the right bar, left beam and stairs cover the edge column
        // or right beam painted there.
        this.primary.drawRightBar(canvas);
        this.primary.drawLeftBeam(canvas);
        this.primary.drawStairs(canvas);
        this.primary.drawLeftStepLine(canvas);
    }

    private final void drawMiddle(Canvas canvas) {
        boolean verticalLabels = AppSettings.instance.getMargin() > 0.0f;
        if ((verticalLabels)) {
            this.primary.drawLeftEdgeColumn(canvas);
        } else if (AppSettings.instance.getGutterSize() <= 0.0f) {
            this.primary.drawRightEdgeColumn(canvas);
        } else {
            // A positive gutter with no margin draws the right beam in place of an edge column. In
            // the other two cases draw paints no right beam at all.
            this.primary.drawRightBeam(canvas);
        }
        this.primary.drawRightStepLine(canvas);
    }

    private final void drawSecondary(Canvas canvas) {
        this.secondary.drawBackground(canvas);
        this.secondary.drawHeader(canvas);
        this.secondary.drawFooter(canvas);
        this.secondary.drawOverlay(canvas);
        this.secondary.drawBorder(canvas);
        boolean showShadows = AppSettings.instance.getShowShadows();
        // The series gets the inverted shadow setting, while drawOverlay passes the builder the
        // setting unchanged.
        boolean overlay = !showShadows;
        this.secondary.drawSeries(canvas, overlay);
    }

    private final void drawTertiary(Canvas canvas) {
        this.secondary.drawLegend(canvas);
        boolean verticalLabels = AppSettings.instance.getMargin() > 0.0f;
        if ((verticalLabels)) {
            this.secondary.drawScale(canvas);
        } else if (AppSettings.instance.getGutterSize() <= 0.0f) {
            this.secondary.drawHighlight(canvas);
        } else {
            this.secondary.drawCaption(canvas);
        }
        this.secondary.drawTail(canvas);
    }

    private final void drawTertiaryBase(Canvas canvas) {
        this.secondary.drawTitle(canvas);
        this.secondary.drawSubtitle(canvas);
        this.secondary.drawIcons(canvas);
    }

    /**
     * The getters expose the same painters the draw methods use, not copies.
     */
    public final PieChartPainter getPrimary() {
        return this.primary;
    }

    public final ChartPainter2 getSecondary() {
        return this.secondary;
    }

    public final ChartBuilder getTertiary() {
        return this.tertiary;
    }

    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.drawMiddle(canvas);
        this.drawBase(canvas);
        this.drawPrimary(canvas);
    }

    public void drawAlternate(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // drawBackground runs late here, after the title, legend and layout steps, so whatever it
        // paints lands over them.
        this.drawTertiaryBase(canvas);
        this.drawTertiary(canvas);
        this.drawSecondary(canvas);
    }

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
