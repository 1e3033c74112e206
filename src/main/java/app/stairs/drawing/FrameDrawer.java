/*
 * Draws parts of a figure onto a Canvas with one ScaledMetrics built at construction: drawFrame
 * paints a center disk and drawMarks the rays through RayShape, while drawSummary draws a bottom
 * margin through RoofDimensions. Each draw call builds a fresh helper around the same settings.
 */
package app.stairs.drawing;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.grid.RoofDimensions;
import app.shapes.RayShape;

public final class FrameDrawer {
    private final Context context;
    private ScaledMetrics settings;

    public FrameDrawer(Context context) {
        this.context = context;
        this.settings = new ScaledMetrics(context);
        // Scale is 1.5 times the button padding, e.g. padding 8 gives 12, and the same value feeds
        // both loads.
        float scale = AppSettings.instance.getButtonPadding() * 1.5F;
        this.settings.loadScaled(scale);
        this.settings.loadSecondary(scale);
    }

    public final void drawFrame(Canvas canvas) {
        RayShape shape = new RayShape(settings);
        shape.drawCenterDisk(canvas);
    }

    public final void drawMarks(Canvas canvas) {
        RayShape shape = new RayShape(settings);
        shape.drawRays(canvas);
    }

    public final ScaledMetrics getSettings() {
        return this.settings;
    }

    public final void drawSummary(Canvas canvas) {
        RoofDimensions dimensions = new RoofDimensions(settings, canvas);
        dimensions.drawBottomMargin();
    }
}
