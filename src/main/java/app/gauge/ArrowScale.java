/*
 * Draws a stair-angle dimension diagram on a Canvas: a rotated zigzag marker, an optional center
 * mark, and a set of length labels whose sizes come from trigonometry on AppSettings' stairAngle
 * and the metrics in a ScaledMetrics. The constructor fixes startValue, count and scaleWidth once,
 * but the private helpers reread AppSettings on every call, so angle or mode changes after
 * construction move labels without changing the overall width. drawScale is the public drawing
 * entry point. It draws the marker under a temporary rotation, then hands off to drawTicks, which
 * positions one shared text renderer label by label and, when debugging is on, passes every
 * derived length to a MeasurementOverlay.
 */
package app.gauge;

import android.content.Context;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.DimensionUtil;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.CanvasTextDrawer;
import app.chart.core.StringLineDrawer;
import app.chart.device.LayoutEligibility;
import app.chart.labels.ZigzagMarker;
import app.chart.math.MathUtil;
import app.chart.overlay.MeasurementOverlay;
import app.debug.DebugFlags;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ArrowScale {

    @NotNull
    private final Context context;
    private ScaledMetrics config;
    private float scaleWidth;
    private final float tickSpacing;
    private final float startX;
    private final float markOffset;
    private float startValue;
    private final int count;

    public ArrowScale(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Number of zigzag repetitions, capped at 8: a screenLayoutB of 5 gives 5 and one of 12
        // gives 8.
        this.count = AppSettings.INSTANCE.getScreenLayoutB() < 8 ? AppSettings.INSTANCE.getScreenLayoutB() : 8;
        // tickSpacing is the vertical origin and startX the horizontal origin for most labels;
        // both follow the device width scale.
        this.tickSpacing = 2.5f * FloatHolder.INSTANCE.getWidthScale();
        this.startX = 2 * FloatHolder.INSTANCE.getWidthScale();
        // This value is subtracted from the dp offsets of the vertical labels, so they sit 7 dp
        // closer when shadows are drawn.
        this.markOffset = AppSettings.INSTANCE.getShowShadows() ? 7 : 0;
        this.config = new ScaledMetrics(context);
        // Above 8 units, each extra unit takes iconTint off rotationZ, matching the cap on count.
        // For example, screenLayoutB 10, rotationZ 300 and iconTint 20 give 300 - 2 * 20 = 260.
        startValue = AppSettings.INSTANCE.getScreenLayoutB() < 8 ? AppSettings.INSTANCE.getRotationZ() : AppSettings.INSTANCE.getRotationZ() - ((AppSettings.INSTANCE.getScreenLayoutB() - 8) * AppSettings.INSTANCE.getIconTint());
        // config is loaded with startValue before scaleWidth is derived from it, and every label
        // later converts its pixel length back through startValue.
        config.loadScaled(startValue);
        scaleWidth = config.scaleValue(startValue, startValue);
    }

    /**
     * All trig helpers take stairAngle in degrees and convert it to radians, because
     * java.lang.Math works in radians.
     */
    private final float getCrossOffset() {
        return MathUtil.multiplyByCos(config.getScaleFactor(), Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    /**
     * Length along the slope for one border width. At 60 degrees cos is 0.5, so the step is twice
     * the border width, and it grows without bound as the angle nears 90.
     */
    private final float getStep() {
        return MathUtil.divideByCos(config.getBorderWidth(), Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private final float getTopOffset() {
        return MathUtil.multiplyBySin(config.getLineSpacing(), Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private final float getSideWidth() {
        return MathUtil.multiplyBySin(getLabelHeight(), Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    /**
     * Vertical span of one unit: line spacing × sin plus border width × cos.
     */
    private final float getBaseHeight() {
        return getTopOffset() + getAngleOffset();
    }

    private final float getOffsetSideX() {
        return MathUtil.multiplyBySin(config.getBorderWidth(), Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private final float getAngleOffset() {
        return MathUtil.multiplyByCos(config.getBorderWidth(), Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private final float getSideHeight() {
        return MathUtil.multiplyBySin(config.getScaleFactor(), Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }


    /**
     * Horizontal run left after the side height is taken from the base height, divided by tan. At
     * 45 degrees tan is 1, so this is simply baseHeight minus sideHeight.
     */
    private final float getInset() {
        return MathUtil.divideByTan(getBaseHeight() - getSideHeight(), Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    /**
     * These four counts are multipliers of getStep used to place labels. Below screenLayoutB 6
     * they are trailing 2, middle 0, tail 1 and leading 0; otherwise they are 4, 1, 3 and 2.
     */
    private final int getTrailingCount() {
        return AppSettings.INSTANCE.getScreenLayoutB() < 6 ? 2 : 4;
    }

    private final int getMiddleCount() {
        return AppSettings.INSTANCE.getScreenLayoutB() < 6 ? 0 : 1;
    }

    private final int getTailCount() {
        return AppSettings.INSTANCE.getScreenLayoutB() < 6 ? 1 : 3;
    }

    private final int getLeadingCount() {
        return AppSettings.INSTANCE.getScreenLayoutB() < 6 ? 0 : 2;
    }

    private final float getInnerOffset() {
        return MathUtil.multiplyByCos(getLabelHeight(), Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    /**
     * Middle segment of the bottom row: the part of scaleWidth left after the inset on the left
     * and the cap on the right.
     */
    private final float getRightEdge() {
        return scaleWidth - getInset() - getCapWidth();
    }

    /**
     * Includes signedAngle, so the cap width shifts with the gutter comparison and loses that term
     * when the layout is not eligible.
     */
    private final float getCapWidth() {
        return MathUtil.multiplyByTan(getBaseHeight() + signedAngle() - getInnerOffset(), Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    /**
     * The rotation is wrapped in save/restore so only this label is tilted. The renderer's X and Y
     * stay changed, and drawTicks sets both again before its next label.
     */
    private final void drawRotatedLabel(Canvas canvas, CanvasTextDrawer canvasTextRenderer) {
        canvas.save();

        canvasTextRenderer.setX(startX + scaleWidth - getSideWidth());
        canvasTextRenderer.setY(tickSpacing - signedAngle());

        canvas.rotate(AppSettings.INSTANCE.getStairAngle(), canvasTextRenderer.getX(), canvasTextRenderer.getY());
        CanvasTextDrawer.drawHorizontal(canvasTextRenderer, getLabelHeight(),
                canvasTextRenderer.getFormatter().format(getLabelValue()), config.dpToPx(20), 0.0f, null, 24, null);
        canvas.restore();
    }

    /**
     * Compact mode swaps both the label text here (thumb size instead of track height) and its
     * drawn length in getLabelHeight (row height instead of border width), so the two must stay in
     * step.
     */
    private final float getLabelValue() {
        if (AppSettings.INSTANCE.getCompactMode()) {
            return AppSettings.INSTANCE.getThumbSize() ;
        }
        return AppSettings.INSTANCE.getTrackHeight() ;
    }

    private final float getLabelHeight() {
        if (AppSettings.INSTANCE.getCompactMode()) {
            return  config.getRowHeight();
        }
        return config.getBorderWidth();
    }

    /**
     * Debug aid only: copies every derived length into a MeasurementOverlay and shows it.
     */
    private final void drawOverlay() {
        MeasurementOverlay sideSpacingOverlayRenderer = new MeasurementOverlay(startValue);
        sideSpacingOverlayRenderer.setInset(getInset());
        sideSpacingOverlayRenderer.setSideHeight(getSideHeight());
        sideSpacingOverlayRenderer.setCrossOffset(getCrossOffset());
        sideSpacingOverlayRenderer.setStep(getStep());
        sideSpacingOverlayRenderer.setOffsetSideX(getOffsetSideX());
        sideSpacingOverlayRenderer.setTopOffset(getTopOffset());
        sideSpacingOverlayRenderer.setAngleOffset(getAngleOffset());
        sideSpacingOverlayRenderer.setSideWidth(getSideWidth());
        sideSpacingOverlayRenderer.setInnerOffset(getInnerOffset());
        sideSpacingOverlayRenderer.setCapWidth(getCapWidth());
        sideSpacingOverlayRenderer.setBaseHeight(getBaseHeight());
        sideSpacingOverlayRenderer.show();
    }

    /**
     * Vertical mark at the horizontal middle of the scale, drawn only when screenLayoutB exceeds
     * 8.
     */
    private final void drawCenterMark(Canvas canvas) {
        StringLineDrawer thinLineRenderer = new StringLineDrawer(config);
        thinLineRenderer.setX(startX + scaleWidth / 2);
        thinLineRenderer.setY(tickSpacing);
        thinLineRenderer.draw(canvas);
    }

    private final void drawTicks(Canvas canvas) {
        // Kotlin default-argument calls: the int argument is the mask of omitted parameters
        CanvasTextDrawer canvasTextRenderer = new CanvasTextDrawer(config, canvas, false, 4, null);

        // The renderer's position persists between draws. Each label sets X, and Y where it
        // changes, before drawing, so reordering these blocks moves labels.
        canvasTextRenderer.setX(startX - config.dpToPx(15));
        canvasTextRenderer.setY(tickSpacing);

        // Each label is drawn at its pixel length, but its text is that length converted back
        // through DimensionUtil with startValue.
        float l_b = DimensionUtil.scaleValue(getSideHeight(), startValue);
        CanvasTextDrawer.drawVertical(canvasTextRenderer, getSideHeight(),
                canvasTextRenderer.getFormatter().format(l_b), config.dpToPx(0 - markOffset), config.dpToPx(3), null, 16, null);

        // Below screenLayoutB 3 the base label sits one step in, otherwise trailingCount steps in.
        // The label itself is skipped when screenLayoutB is 1 or less.
        canvasTextRenderer.setX(startX + getCrossOffset() + getStep() *
                (AppSettings.INSTANCE.getScreenLayoutB() < 3 ? 1 : getTrailingCount()));

        l_b = DimensionUtil.scaleValue(getBaseHeight(), startValue);
        if (AppSettings.INSTANCE.getScreenLayoutB() > 1)
            CanvasTextDrawer.drawVertical(canvasTextRenderer, getBaseHeight(),
                    canvasTextRenderer.getFormatter().format(l_b), config.dpToPx(22 - markOffset), 0.0f, null, 24, null);

        canvasTextRenderer.setX(startX + getCrossOffset() + getStep() * getTailCount());

        // With fewer than 3 units, the step-based X is replaced by the cross offset plus the side
        // offset.
        if (AppSettings.INSTANCE.getScreenLayoutB() < 3) {
            canvasTextRenderer.setX(startX + getCrossOffset() + getOffsetSideX());
        }

        l_b = DimensionUtil.scaleValue(getTopOffset(), startValue);
        CanvasTextDrawer.drawVertical(canvasTextRenderer, getTopOffset(),
                canvasTextRenderer.getFormatter().format(l_b), config.dpToPx(22 - markOffset), config.dpToPx(3), null, 16, null);

        // Y moves down by the top offset, so the angle-offset label starts where the top-offset
        // label ends.
        canvasTextRenderer.setX(startX + getCrossOffset() + getOffsetSideX() + getStep() * getLeadingCount() - config.dpToPx(15));
        canvasTextRenderer.setY(tickSpacing + getTopOffset());

        l_b = DimensionUtil.scaleValue(getAngleOffset(), startValue);
        CanvasTextDrawer.drawVertical(canvasTextRenderer, getAngleOffset(),
                canvasTextRenderer.getFormatter().format(l_b), config.dpToPx(0 - markOffset), 0.0f, null, 24, null);

        // Labels at the right end are raised or lowered by signedAngle.
        canvasTextRenderer.setX(startX + scaleWidth);
        canvasTextRenderer.setY(tickSpacing - signedAngle());

        l_b = DimensionUtil.scaleValue(getInnerOffset(), startValue);
        CanvasTextDrawer.drawVertical(canvasTextRenderer, getInnerOffset(),
                canvasTextRenderer.getFormatter().format(l_b), config.dpToPx(22 - markOffset), config.dpToPx(3), null, 16, null);

        canvasTextRenderer.setX(startX);
        canvasTextRenderer.setY(tickSpacing - config.dpToPx(15));

        l_b = DimensionUtil.scaleValue(getCrossOffset(), startValue);
        CanvasTextDrawer.drawHorizontal(canvasTextRenderer, getCrossOffset(),
                canvasTextRenderer.getFormatter().format(l_b), config.dpToPx(-2), 0.0f, null, 24, null);

        canvasTextRenderer.setX(startX + getCrossOffset() + getStep() * getMiddleCount());

        l_b = DimensionUtil.scaleValue(getStep(), startValue);
        CanvasTextDrawer.drawHorizontal(canvasTextRenderer, getStep(),
                canvasTextRenderer.getFormatter().format(l_b), config.dpToPx(-2), 0.0f, null, 24, null);

        canvasTextRenderer.setX(startX + scaleWidth - getSideWidth());
        canvasTextRenderer.setY(tickSpacing - signedAngle() - config.dpToPx(14));

        l_b = DimensionUtil.scaleValue(getSideWidth(), startValue);
        CanvasTextDrawer.drawHorizontal(canvasTextRenderer, getSideWidth(),
                canvasTextRenderer.getFormatter().format(l_b), config.dpToPx(-2), 0.0f, null, 24, null);


        // This is the same eligibility check that makes signedAngle nonzero.
        if (new LayoutEligibility().isEligible()) {
            drawRotatedLabel(canvas, canvasTextRenderer);
        }

        // The inset, middle and cap labels share a row 4 dp under the base; the total width label
        // sits 30 dp lower.
        canvasTextRenderer.setX(startX);
        canvasTextRenderer.setY(tickSpacing + getBaseHeight() + config.dpToPx(4));

        l_b = DimensionUtil.scaleValue(getInset(), startValue);
        CanvasTextDrawer.drawHorizontal(canvasTextRenderer, getInset(),
                canvasTextRenderer.getFormatter().format(l_b), config.dpToPx(22), 0.0f, null, 24, null);

        canvasTextRenderer.setX(startX + getInset());

        // The middle text is rotationZ minus the scaled inset and cap. It is therefore the
        // remainder of the total shown in the last row, not a separate conversion of getRightEdge.
        l_b = DimensionUtil.scaleValue(getInset() + getCapWidth(), startValue);
        CanvasTextDrawer.drawHorizontal(canvasTextRenderer, getRightEdge(),
                canvasTextRenderer.getFormatter().format(AppSettings.INSTANCE.getRotationZ() - l_b), config.dpToPx(22), 0.0f, null, 24, null);

        canvasTextRenderer.setX(startX + scaleWidth - getCapWidth());

        l_b = DimensionUtil.scaleValue(getCapWidth(), startValue);
        CanvasTextDrawer.drawHorizontal(canvasTextRenderer, getCapWidth(),
                canvasTextRenderer.getFormatter().format(l_b), config.dpToPx(22), 0.0f, null, 24, null);

        canvasTextRenderer.setX(startX);
        canvasTextRenderer.setY(tickSpacing + getBaseHeight() + config.dpToPx(34));

        CanvasTextDrawer.drawHorizontal(canvasTextRenderer, scaleWidth,
                canvasTextRenderer.getFormatter().format(AppSettings.INSTANCE.getRotationZ()), config.dpToPx(22), 0.0f, null, 24, null);

        if (DebugFlags.INSTANCE.isEnabled()) {
            drawOverlay();
        }
    }

    /**
     * Returns ± comp × sin(stairAngle), or 0 when the layout is not eligible. Example: gutterSize
     * 5 exceeds offsetX 3, gutter is 40 and iconScale is 30, so comp is 10 and the result is
     * positive. In the other branch comp is iconScale minus gutter and the result is negated.
     */
    private final float signedAngle() {
        boolean above;
        float comp;

        if (AppSettings.INSTANCE.getGutterSize() > AppSettings.INSTANCE.getOffsetX()) {
            above = true;
            comp = config.getGutter() - config.getIconScale();
        } else {
            above = false;
            comp = config.getIconScale() - config.getGutter();
        }
        float fraction;
        if (new LayoutEligibility().isEligible()) {
            fraction = MathUtil.multiplyBySin(comp, Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
        } else {
            fraction = 0;
        }

        return above ? fraction : -fraction;
    }

    /**
     * Draws the zigzag marker first, then the optional center mark, then all labels.
     */
    public final void drawScale(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        ZigzagMarker zigzagDrawer = new ZigzagMarker(config);
        zigzagDrawer.setX(startX - (config.getStrokeWidth() + config.getElevation()));
        zigzagDrawer.setY(tickSpacing + config.getSpacingSmall() - config.getSliderWidth());

        // The canvas is moved up by this amount and then rotated by stairAngle about (px, py).
        // restore() undoes both, so the labels drawn afterwards are upright.
        float length = config.getSpacingSmall() - config.getSliderWidth() - getSideHeight();

        float px = startX;
        float py = tickSpacing + config.getSpacingSmall() - config.getSliderWidth();
        canvas.save();
        canvas.translate(-0f, -length);
        canvas.rotate(AppSettings.INSTANCE.getStairAngle(), px, py);
        zigzagDrawer.drawZigzagFlipped(canvas, count);
        canvas.restore();

        if (AppSettings.INSTANCE.getScreenLayoutB() > 8) {
            drawCenterMark(canvas);
        }

        drawTicks(canvas);
    }

    /**
     * Returns the same ScaledMetrics instance used for drawing.
     */
    public final ScaledMetrics getConfig() {
        return this.config;
    }
}
