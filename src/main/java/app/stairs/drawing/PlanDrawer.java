/*
 * Draws a stair plan as rays through RayShape, then overlays top and left edge dimensions through
 * RoofDimensions, both reading the ScaledMetrics built once in the constructor. Constructing it
 * also pushes a font scale into FloatHolder.instance.
 */
package app.stairs.drawing;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.grid.RoofDimensions;
import app.shapes.RayShape;

public final class PlanDrawer {
    private final Context context;
    private ScaledMetrics settings;

    public PlanDrawer(Context context) {
        this.context = context;
        this.settings = new ScaledMetrics(context);
        // A 1.2 factor, smaller than the 1.5 used by the other padding-based drawers: padding 10
        // gives 12.
        float scale = AppSettings.instance.getButtonPadding() * 1.2F;
        this.settings.loadScaled(scale);
        this.settings.loadSecondary(scale);
        FloatHolder.instance.setFontScale(this.settings.getSpacingSmall());
    }

    public final void drawStairs(Canvas canvas) {
        RayShape shape = new RayShape(settings);
        shape.drawRays(canvas);
    }

    public final ScaledMetrics getSettings() {
        return this.settings;
    }

    public final void drawOverlay(Canvas canvas) {
        RoofDimensions dimensions = new RoofDimensions(settings, canvas);
        dimensions.drawTopEdge();
        dimensions.drawLeftEdge();
    }
}
