/*
 * Paints a layered chart onto an Android Canvas through three painters that are built once from
 * the same context and size: a bar painter, a line painter and a time scale drawer. Each public
 * entry point drives one painter: draw uses the bar painter, drawAlternate the line painter, and
 * drawOverlay the time scale drawer. Within each entry the private helpers run in a fixed order,
 * and because Canvas paints each call over what is already there, later steps end up on top.
 * Layout choices and the shadow flag are read from the AppSettings singleton on every call rather
 * than cached, so a settings change shows on the next draw.
 */
package app.render.layers;

import android.content.Context;
import android.graphics.Canvas;

import app.draw2.TimeScaleDrawer;
import app.draw3.BarChartPainter;
import app.draw3.LineChartPainter;
import app.chart.config.AppSettings;

import kotlin.jvm.internal.Intrinsics;

public final class BackRenderer {
    private final Context context;
    private final float size;
    private final BarChartPainter primary;
    private final LineChartPainter secondary;
    private final TimeScaleDrawer tertiary;

    /**
     * All three painters share the caller's context and size, and size is fixed for this object's
     * lifetime, so a different size needs a new renderer.
     */
    public BackRenderer(Context context, float size) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.size = size;
        this.primary = new BarChartPainter(context, size);
        this.secondary = new LineChartPainter(context, size);
        this.tertiary = new TimeScaleDrawer(context, size);
    }

    private final void drawPrimary(Canvas canvas) {
        this.primary.drawBoard(canvas);
        // The strip choice works in order: a positive margin wins; otherwise a gutter of zero or
        // less picks the right strip and a positive gutter picks the edge strip. For example,
        // margin 0 and gutter 4 gives drawEdgeStrip.
        boolean verticalLabels = AppSettings.instance.getMargin() > 0.0f;
        if ((verticalLabels)) {
            this.primary.drawLeftIconStrip(canvas);
        } else if (AppSettings.instance.getGutterSize() <= 0.0f) {
            this.primary.drawRightIconStrip(canvas);
        } else {
            this.primary.drawEdgeStrip(canvas);
        }
        this.primary.drawTickBand(canvas);
        this.primary.drawBar(canvas);
        boolean showShadows = AppSettings.instance.getShowShadows();
        this.primary.drawScale(canvas, showShadows);
    }

    private final void drawBase(Canvas canvas) {
        this.primary.drawLineBoxes(canvas);
        this.primary.drawStairs(canvas);
        this.primary.drawLeftStepLine(canvas);
    }

    private final void drawMiddle(Canvas canvas) {
        boolean verticalLabels = AppSettings.instance.getMargin() > 0.0f;
        if (verticalLabels) {
            this.primary.drawLeftEdgeColumn(canvas);
        } else if (AppSettings.instance.getGutterSize() <= 0.0f) {
            this.primary.drawRightEdgeColumn(canvas);
        }
        this.primary.drawRightStepLine(canvas);
        this.primary.drawLeftBeam(canvas);
        this.primary.drawRightBeam(canvas);
    }

    private final void drawSecondary(Canvas canvas) {
        this.secondary.drawMirroredTickBand(canvas);
        this.secondary.drawStairs(canvas);
        this.secondary.drawStepLine(canvas);
        this.secondary.drawBar(canvas);
        boolean showShadows = AppSettings.instance.getShowShadows();
        this.secondary.drawScale(canvas, showShadows);
    }

    private final void drawSecondaryDetail(Canvas canvas) {
        this.secondary.drawTickBand(canvas);
        boolean verticalLabels = AppSettings.instance.getMargin() > 0.0f;
        if ((verticalLabels)) {
            this.secondary.drawIconColumn(canvas);
        } else if (AppSettings.instance.getGutterSize() <= 0.0f) {
            this.secondary.drawIconStrip(canvas);
        } else {
            this.secondary.drawEdgeStrip(canvas);
        }
        this.secondary.drawEdgeColumn(canvas);
    }

    private final void drawTertiaryBase(Canvas canvas) {
        this.secondary.drawSteps(canvas);
        this.secondary.drawLowerBeam(canvas);
        this.secondary.drawUpperBeam(canvas);
    }

    /**
     * The getters return the same instances the draw methods use, so state changed through them
     * applies to later draws.
     */
    public final BarChartPainter getPrimary() {
        return this.primary;
    }

    public final LineChartPainter getSecondary() {
        return this.secondary;
    }

    public final TimeScaleDrawer getTertiary() {
        return this.tertiary;
    }

    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Base, then middle, then primary: the board, strips and scale from drawPrimary are
        // painted last and so cover the stairs and beams beneath them.
        this.drawBase(canvas);
        this.drawMiddle(canvas);
        this.drawPrimary(canvas);
    }

    public void drawAlternate(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Steps and beams come first, so the tick bands, icon strips, bar and scale painted
        // afterwards cover them.
        this.drawTertiaryBase(canvas);
        this.drawSecondaryDetail(canvas);
        this.drawSecondary(canvas);
    }

    public void drawOverlay(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.tertiary.drawTop(canvas);
        this.tertiary.drawText(canvas);
        this.tertiary.drawBar(canvas);
        this.tertiary.drawBottom(canvas);
        this.tertiary.drawValue(canvas);
        this.tertiary.drawLine(canvas);
        this.tertiary.drawTail(canvas);
        this.tertiary.drawMarker(canvas);
        boolean showShadows = AppSettings.instance.getShowShadows();
        this.tertiary.drawRuler(canvas, showShadows);
    }
}
