/*
 * Draws treads, risers and right-edge labels onto a Canvas through SegmentBase and RoofDimensions,
 * all reading the ScaledMetrics made in the constructor. Each draw call wraps those settings in a
 * new helper object.
 */
package app.stairs.drawing;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.grid.RoofDimensions;
import app.shapes.SegmentBase;

public class LayoutDrawer {
    private final Context context;
    private ScaledMetrics settings;

    public LayoutDrawer(Context context) {
        this.context = context;
        this.settings = new ScaledMetrics(context);
        // Same 1.5 factor as FrameDrawer: padding 10 yields a scale of 15 for both loads.
        float scale = AppSettings.instance.getButtonPadding() * 1.5F;
        this.settings.loadScaled(scale);
        this.settings.loadSecondary(scale);
        // The small spacing is read only after both loads and is stored in the shared
        // FloatHolder.instance rather than in this object.
        FloatHolder.instance.setFontScale(this.settings.getSpacingSmall());
    }

    public final void drawTreads(Canvas canvas) {
        SegmentBase segmentBase = new SegmentBase(settings);
        segmentBase.drawBase(canvas);
    }

    public final void drawRisers(Canvas canvas) {
        SegmentBase segmentBase = new SegmentBase(settings);
        segmentBase.drawSegments(canvas);
    }

    public final ScaledMetrics getSettings() {
        return this.settings;
    }

    public void drawLabels(Canvas canvas) {
        RoofDimensions dimensions = new RoofDimensions(settings, canvas);
        dimensions.drawRightEdge();
    }
}
