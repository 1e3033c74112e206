/*
 * Draws a single-arch dial from one ScaledMetrics loaded with the corner size, and sets the global
 * font scale from it as other layers do. The arch, the shelf ring and the top and bottom guides
 * are separate public calls, so callers choose which to draw and in what order.
 */
package app.gauge;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.ArchRenderer;
import app.chart.grid.GridTicksPainter;
import app.chart.labels.ShelfMarker;

public final class SingleLayer {

    private final Context context;
    private ScaledMetrics settings;

    public SingleLayer(Context context) {
        this.context = context;
        settings = new ScaledMetrics(context);
        settings.loadScaled(AppSettings.INSTANCE.getCornerSize());
        FloatHolder.INSTANCE.setFontScale(settings.getSpacingSmall());
    }

    public final void drawArc(Canvas canvas, float sweepAngle) {
        ArchRenderer arch = new ArchRenderer(settings);
        // The sweep angle comes from the caller rather than from settings.
        arch.drawArch(canvas, sweepAngle);
    }

    public final void drawRing(Canvas canvas) {
        ShelfMarker shelf = new ShelfMarker(settings);
        shelf.drawShelf(canvas, settings.getOrientation());
    }

    public final void drawGuides(Canvas canvas) {
        GridTicksPainter grid = new GridTicksPainter(settings, canvas);
        float offset = settings.getElevation();
        // Both guide rows are shifted right by the elevation and have no centre line.
        grid.drawTop(offset, 0f);
        grid.drawBottom(offset, 0f);
    }

    public final ScaledMetrics getSettings() {
        return settings;
    }
}
