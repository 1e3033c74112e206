/*
 * Draws one tilted three-segment band with a dimension scale beneath it. The constructor fixes the
 * reference at three times the icon tint setting, the on-screen run as that reference scaled
 * against itself, and the band height as three steps. The helper lengths re-read the stair angle
 * on every call, so they follow live settings while the fixed fields do not. draw tilts and paints
 * the band, then the centre tick and labels, then the debug overlay if it is switched on.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.DimensionUtil;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.CanvasTextDrawer;
import app.chart.core.StringLineDrawer;
import app.chart.labels.NotchedMarker;
import app.chart.math.MathUtil;
import app.debug.DebugFlags;
import app.debug.Overlay;
import kotlin.jvm.internal.Intrinsics;

public final class RightScaleDrawer {
    private final Context context;
    private ScaledMetrics metrics;

    private final int segmentCount;
    private final float originY;
    private final float originX;
    private final float shadowShift;

    private float reference;
    private float runLength;
    private float bandHeight;

    public RightScaleDrawer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        FloatHolder fi = FloatHolder.INSTANCE;
        this.originY = fi.getWidthScale() * 2.0f;
        this.originX = fi.getWidthScale() * 2;

        AppSettings settings = AppSettings.INSTANCE;
        this.shadowShift = settings.getShowShadows() ? 7.0f : 0.0f;

        this.metrics = new ScaledMetrics(context);
        // Always 3, matching the factor of three used for the reference and the band height.
        this.segmentCount = 3;
        this.reference = 3 * settings.getIconTint();

        this.metrics.setReference(this.reference);
        // The reference is scaled against itself, giving the full run on screen.
        this.runLength = this.metrics.scaleLength(this.reference, this.reference);
        this.bandHeight = 3 * this.metrics.getStepHeight();
    }

    private float leftProjection() {
        return MathUtil.projection(this.metrics.getDepth(), Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private float middleLength() {
        // Derived so that the left projection, middle and right length fill runLength with no gap.
        return this.runLength - this.leftProjection() - this.rightLength();
    }

    private float rightLength() {
        return MathUtil.lengthAt(this.metrics.getDepth(), Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private float topLength() {
        // The length of the top label row, taken from the band height at the stair angle converted
        // from degrees.
        return MathUtil.offsetAt(this.bandHeight, Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private void drawLabels(Canvas canvas) {
        CanvasTextDrawer painter = new CanvasTextDrawer(this.metrics, canvas, false, 4, null);
        AppSettings settings = AppSettings.INSTANCE;
        painter.setX(this.originX - this.metrics.dpToPx(15.0f));
        painter.setY(this.originY);
        CanvasTextDrawer.drawHorizontal(painter, this.metrics.getDepth(), painter.getFormatter().format(settings.getTileSpacing()), this.metrics.dpToPx(0.0f - this.shadowShift), this.metrics.dpToPx(3.0f), null, 16, null);
        painter.setX(this.originX);
        painter.setY(this.originY - this.metrics.dpToPx(15.0f));
        CanvasTextDrawer.drawHorizontal(painter, topLength(), painter.getFormatter().format(settings.getRotationZ()), this.metrics.dpToPx(-2.0f), 0.0f, null, 24, null);
        painter.setX(this.originX);
        painter.setY(this.originY + this.metrics.getDepth() + this.metrics.dpToPx(4.0f));
        CanvasTextDrawer.drawHorizontal(painter, this.leftProjection(), painter.getFormatter().format(DimensionUtil.scaleValue(this.leftProjection(), this.reference)), this.metrics.dpToPx(22.0f), 0.0f, null, 24, null);
        painter.setX(this.originX + this.leftProjection());
        // The middle label is rotationZ less the scaled combined width of the two outer segments.
        CanvasTextDrawer.drawHorizontal(painter, this.middleLength(), painter.getFormatter().format(settings.getRotationZ() - DimensionUtil.scaleValue(this.leftProjection() + this.rightLength(), this.reference)), this.metrics.dpToPx(22.0f), 0.0f, null, 24, null);
        // Equals originX plus the left projection plus the middle length, so the right segment
        // ends exactly at the end of the run.
        painter.setX(this.originX + this.runLength - this.rightLength());
        CanvasTextDrawer.drawHorizontal(painter, this.rightLength(), painter.getFormatter().format(DimensionUtil.scaleValue(this.rightLength(), this.reference)), this.metrics.dpToPx(22.0f), 0.0f, null, 24, null);
    }

    private void drawCenterLine(Canvas canvas) {
        StringLineDrawer tick = new StringLineDrawer(this.metrics);
        tick.setX(this.originX + this.runLength / 2);
        tick.setY(this.originY - this.metrics.dpToPx(5.0f));
        tick.draw(canvas);
    }

    private void drawOverlay() {
        Overlay overlay = new Overlay(this.reference);
        overlay.draw();
    }

    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        NotchedMarker hand = new NotchedMarker(this.metrics);
        hand.setX(this.originX);
        hand.setY(this.originY + this.bandHeight - this.metrics.getBaseOffset());
        float shift = this.bandHeight - this.metrics.getBaseOffset();
        float pivotX = this.originX;
        // The band's base point is the pivot. After the translate by the same shift, it lands on
        // originY.
        float pivotY = this.originY + this.bandHeight - this.metrics.getBaseOffset();
        // tilt the band by the configured angle around its base point
        canvas.save();
        canvas.translate(-0.0F, -shift);
        canvas.rotate(AppSettings.INSTANCE.getStairAngle(), pivotX, pivotY);
        // The band is drawn with three segments inside the rotated frame; the restore that follows
        // keeps the later ticks and labels upright.
        hand.drawBand(canvas, this.bandHeight, this.segmentCount);
        canvas.restore();
        this.drawCenterLine(canvas);
        this.drawLabels(canvas);

        DebugFlags flags = DebugFlags.INSTANCE;
        // The overlay is built only when debug flags are on. It gets the reference and no canvas.
        if (flags.isEnabled()) {
            this.drawOverlay();
        }
    }

    public final ScaledMetrics getModel() {
        return this.metrics;
    }
}
