/*
 * Draws a single-flight stair at the canvas origin, with no added offset, from one ScaledMetrics
 * whose reference is the configured corner size. As in the composite drawer, the constructor
 * writes the metrics' small spacing into the shared FloatHolder font scale. The roof, stairs,
 * steps and grid methods are independent of each other, and the caller chooses their order, which
 * decides what is painted over what.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.BoardRenderer;
import app.chart.glyph.StairRenderer;
import app.chart.grid.GridTicksPainter;
import app.chart.icon.ClassicStairDrawer;
import app.chart.label.LabelMeasurer;
import app.chart.label.BottomLabelPainter;
import app.chart.labels.NotchedMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InnerRingDrawer {
    private final Context context;
    private ScaledMetrics metrics;
    /**
     * Kept so drawGrid can pass the same corner size to the left label.
     */
    private float cornerSize;

    public InnerRingDrawer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.metrics = new ScaledMetrics(context);
        this.cornerSize = AppSettings.INSTANCE.getCornerSize();
        this.metrics.setReference(this.cornerSize);
        FloatHolder.INSTANCE.setFontScale(this.metrics.getSpacingSmall());
    }

    public final void drawRoof(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        NotchedMarker notch = new NotchedMarker(this.metrics);
        // Only y is set, so the notch keeps its default x. The baseline is the small spacing minus
        // the base offset.
        notch.setY(this.metrics.getSpacingSmall() - this.metrics.getBaseOffset());
        notch.drawNotch(canvas);
        BoardRenderer roof = new BoardRenderer(this.metrics);
        roof.setX(this.metrics.getBoardX());
        roof.drawRoofSection(canvas);
        // The side rail is drawn at the metrics rail offset with y 0.
        roof.drawSideRail(canvas, this.metrics.getRailOffset(), 0.0F);
    }

    public final void drawStairs(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        ClassicStairDrawer stairs = new ClassicStairDrawer(this.metrics);
        // One step height above the notch baseline, mirroring the lower flight of the composite
        // drawer with no offsets.
        stairs.setY(this.metrics.getSpacingSmall() - this.metrics.getStepHeight() - this.metrics.getBaseOffset());
        ClassicStairDrawer.drawStairs$default(stairs, canvas, this.metrics.getStairCount(), false, 4, null);
    }

    public final void drawSteps(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        StairRenderer steps = new StairRenderer(this.metrics);
        steps.setY(this.metrics.getSpacingSmall() - this.metrics.getStepHeight() - this.metrics.getBaseOffset() + this.metrics.getStepOffset());
        // The step count comes straight from layout B.
        steps.drawSteps(canvas, AppSettings.INSTANCE.getScreenLayoutB(), true);
    }

    public final ScaledMetrics getModel() {
        return this.metrics;
    }

    public final void drawGrid(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        GridTicksPainter grid = new GridTicksPainter(this.metrics, canvas);
        grid.drawTop(0.0F, 0.0F);
        grid.drawBottom(0.0F, 0.0F);
        LabelMeasurer measurer = new LabelMeasurer(this.metrics);
        float left = measurer.getLeftWidth();
        float right = measurer.getRightWidth();
        AppSettings settings = AppSettings.INSTANCE;
        // Both the centre line and the left label need layout B greater than 1. The line's x is
        // the sum of the two label widths.
        if (settings.getScreenLayoutB() > 1) {
            grid.drawCenterLine(left + right, this.metrics.getSpacingSmall() - this.metrics.getBaseOffset());
        }
        // The shadows setting is passed to the label painter along with a zero vertical offset.
        BottomLabelPainter labels = new BottomLabelPainter(this.metrics, canvas, 0.0F, settings.getShowShadows());
        if (settings.getScreenLayoutB() > 1) {
            labels.drawLeftLabel(this.metrics.getBoardX(), this.metrics.getSpacingSmall(), this.cornerSize, 3.0F);
        }
    }
}
