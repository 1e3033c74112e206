/*
 * Paints a top layer through a primary painter, a secondary painter and a stair rail drawer, built
 * once from the shared context and size. Each public method drives one of them in a fixed order,
 * with later calls covering earlier ones on the Canvas. Only drawOverlay reads AppSettings, for
 * the shadow flag it gives to the final markers step.
 */
package app.render.layers;

import android.content.Context;
import android.graphics.Canvas;

import app.draw3.PrimaryPainter;
import app.draw3.SecondaryPainter;
import app.chart.config.AppSettings;
import app.chart3.StairRailDrawer;

import kotlin.jvm.internal.Intrinsics;

public final class TopRenderer {
    private final Context context;
    private final float size;
    private final PrimaryPainter primary;
    private final SecondaryPainter secondary;
    private final StairRailDrawer tertiary;

    public TopRenderer(Context context, float size) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.size = size;
        this.primary = new PrimaryPainter(context, size);
        this.secondary = new SecondaryPainter(context, size);
        this.tertiary = new StairRailDrawer(context, size);
    }

    public final PrimaryPainter getPrimary() {
        return this.primary;
    }

    public final SecondaryPainter getSecondary() {
        return this.secondary;
    }

    public final StairRailDrawer getTertiary() {
        return this.tertiary;
    }

    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Mirrored comes first and front last, so the front part covers the back, side and
        // mirrored parts.
        this.primary.drawMirrored(canvas);
        this.primary.drawBack(canvas);
        this.primary.drawSide(canvas);
        this.primary.drawFront(canvas);
    }

    public void drawAlternate(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The trailing part is painted first, so the overlay, all and extra steps are drawn over
        // it.
        this.secondary.drawTrailing(canvas);
        this.secondary.drawOverlay(canvas);
        this.secondary.drawAll(canvas);
        this.secondary.drawExtra(canvas);
    }

    public void drawOverlay(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.tertiary.drawNotes(canvas);
        this.tertiary.drawHeading(canvas);
        this.tertiary.drawAllLabels(canvas);
        this.tertiary.drawSideNotes(canvas);
        this.tertiary.drawSubheading(canvas);
        this.tertiary.drawRotated(canvas);
        this.tertiary.drawFootnote(canvas);
        this.tertiary.drawCaption(canvas);
        // The shadow setting is read on each call, so a change takes effect on the next overlay
        // draw.
        boolean showShadows = AppSettings.instance.getShowShadows();
        this.tertiary.drawMarkers(canvas, showShadows);
    }
}
