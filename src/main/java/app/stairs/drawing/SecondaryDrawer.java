/*
 * Draws an arc or a triangle figure through ArcShape, chosen by the curvedTread setting at call
 * time, plus four annotation passes through RoofDimensions, all with the ScaledMetrics built once
 * in the constructor.
 */
package app.stairs.drawing;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.grid.RoofDimensions;
import app.shapes.ArcShape;

public final class SecondaryDrawer {
    private final Context context;
    private ScaledMetrics settings;

    public SecondaryDrawer(Context context) {
        this.context = context;
        this.settings = new ScaledMetrics(context);
        // Unlike the padding-based drawers, the scale comes from the slider maximum times 1.8; a
        // maximum of 10 gives 18.
        float scale = AppSettings.instance.getSliderMax() * 1.8F;
        this.settings.loadScaled(scale);
        this.settings.loadSecondary(scale);
    }

    /**
     * curvedTread chooses the arc shape when on and the triangle shape when off.
     */
    public final void drawByMode(Canvas canvas) {
        ArcShape arcShape = new ArcShape(settings);
        if (AppSettings.instance.getCurvedTread()) {
            arcShape.drawArcShape(canvas);
        } else {
            arcShape.drawTriangleShape(canvas);
        }
    }

    public final ScaledMetrics getSettings() {
        return this.settings;
    }

    public final void drawAnnotations(Canvas canvas) {
        // One RoofDimensions serves all four passes, which run in the listed order on the same
        // canvas.
        RoofDimensions dimensions = new RoofDimensions(settings, canvas);
        dimensions.drawCornerLabel();
        dimensions.drawBottomRail();
        dimensions.drawSlantedLabel();
        dimensions.drawCenterRail();
    }
}
