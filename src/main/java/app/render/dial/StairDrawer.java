/*
 * Draws a stair diagram onto a Canvas and labels it with its dimensions. The constructor reads
 * AppSettings and FloatHolder once to fix the step counts, origins and two heights. It then loads
 * the ScaledMetrics model with the larger height, and every later length derives from that model.
 * draw renders the ridge inside a translated and rotated canvas state, then restores it before
 * placing labels in plain coordinates. The compute helpers are trigonometry over model lengths and
 * the live stair angle, recomputed on every call, and many build on computeTotalHeight. With the
 * debug flag on, the same values also go to a DimensionReport.
 */
package app.render.dial;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.DimensionUtil;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.CanvasTextDrawer;
import app.chart.core.StringLineDrawer;
import app.chart.device.LayoutEligibility;
import app.chart.labels.RidgeMarker;
import app.chart.math.MathUtil;
import app.chart.report.DimensionReport;
import app.debug.DebugFlags;
import app.pattern.StairSelection;
import app.pattern.StairType;

import kotlin.jvm.internal.Intrinsics;

public final class StairDrawer {
    private final Context context;
    /**
     * baseX and treadOffsetX are 2 and 2.5 times the width scale; they are the x and y origins
     * that every label position is offset from.
     */
    private final float baseX;
    private final float treadOffsetX;
    /**
     * 7 when shadows are on, else 0; it is subtracted from the dp offset of several labels.
     */
    private final float lineOffset;
    private final int leftSteps;
    private final int stepCount;
    /**
     * stepCount capped at 6; only this many steps are passed to the ridge drawing.
     */
    private final int visibleSteps;
    private float startHeight;
    private float endHeight;
    private float heightMax;
    private float pivotOffset;
    /**
     * Assigned only in the constructor; every length below is read from it after
     * loadScaled(heightMax).
     */
    private ScaledMetrics stairModel;

    /**
     * Settings are read once here, so later changes to them reach only the methods that query
     * AppSettings directly. Each height shrinks by iconTint for every step beyond 6. With
     * stepCount 8, rotationZ 100 and iconTint 5, startHeight is 100 - 2*5 = 90. With leftSteps 4
     * and pivotY 80, endHeight stays 80, so heightMax is 90.
     */
    public StairDrawer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        AppSettings appSettings = AppSettings.instance;
        leftSteps = appSettings.getScreenLayoutF();
        stepCount = appSettings.getScreenLayoutD();
        visibleSteps = stepCount < 6 ? stepCount : 6;

        FloatHolder floatHolder = FloatHolder.instance;
        treadOffsetX = floatHolder.getWidthScale() * 2.5f;
        baseX = floatHolder.getWidthScale() * 2;

        lineOffset = appSettings.getShowShadows() ? 7f : 0f;
        stairModel = new ScaledMetrics(context);

        float h = appSettings.getRotationZ();
        if (stepCount >= 6) {
            h -= (stepCount - 6) * appSettings.getIconTint();
        }
        startHeight = h;

        float eOffset = appSettings.getPivotY();
        if (leftSteps >= 6) {
            eOffset -= (leftSteps - 6) * appSettings.getIconTint();
        }
        endHeight = eOffset;

        // heightMax feeds both the model and the scaling of pivotOffset, and every label value is
        // later scaled against it as well.
        heightMax = startHeight > endHeight ? startHeight : endHeight;
        stairModel.loadScaled(heightMax);
        pivotOffset = stairModel.scaleValue(startHeight, heightMax);
    }

    /**
     * Reads screenLayoutD live instead of the stepCount captured at construction; only a value of
     * 1 adds the rotation, and any other value gives 0.
     */
    private final float getSideAngle() {
        AppSettings appSettings = AppSettings.instance;
        return appSettings.getScreenLayoutD() == 1 ? computeRotation() : 0f;
    }

    /**
     * Returns zero when the layout is ineligible. Otherwise it is the sloped length of the gutter
     * and icon-scale difference at the stair angle. Both the difference and the result
     * flip sign unless gutterSize exceeds offsetX.
     */
    private final float computeRotation() {
        AppSettings appSettings = AppSettings.instance;
        float diff = appSettings.getGutterSize() > appSettings.getOffsetX()
                ? stairModel.getGutter() - stairModel.getIconScale()
                : stairModel.getIconScale() - stairModel.getGutter();
        boolean eligible = new LayoutEligibility().isEligible();
        float value = !eligible ? 0f : MathUtil.slopedLength(diff, Math.toRadians(appSettings.getStairAngle()));
        if (appSettings.getGutterSize() > appSettings.getOffsetX()) {
            return value;
        }
        return -value;
    }

    /**
     * Draws through the canvas state that draw prepares, so the ridge comes out translated and
     * rotated; it passes at most 6 steps.
     */
    private final void drawStair(Canvas canvas) {
        new RidgeMarker(stairModel).drawRidge(canvas, visibleSteps);
    }

    /**
     * Collects the derived lengths the labels use into a DimensionReport built with heightMax and
     * commits it; draw calls it only when the debug flag is on.
     */
    private final void drawDimensions() {
        DimensionReport builder = new DimensionReport(heightMax);
        builder.setInnerLeg(computeInnerLeg());
        builder.setTotalLength(getTotalLength());
        builder.setOuterLeg(computeOuterLeg());
        builder.setDiagonalY(computeDiagonalY());
        builder.setDiagonalX(computeDiagonalX());
        builder.setBaseDelta(computeBaseDelta());
        builder.setTreadWidth(computeTreadWidth());
        builder.setOffsetY(computeOffsetY());
        builder.setSlope(computeSlope());
        builder.setLabelOffset(computeLabelOffset());
        builder.setTotalHeight(computeTotalHeight());
        builder.commit();
    }

    /**
     * Vertical rise of the model's border width at the stair angle; each compute helper reads the
     * angle live and converts degrees to radians.
     */
    private final float computeTreadWidth() {
        return MathUtil.verticalRise(stairModel.getBorderWidth(), Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    /**
     * Opposite leg for half the total height; draw uses it to find the rotation centre.
     */
    private final float computeHalfTread() {
        return MathUtil.oppositeLeg(computeTotalHeight() / 2, Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    /**
     * Places the helper where the offsetY label starts, rotates the canvas by the stair angle
     * about that point, and draws the reference length with the unscaled reference offset as its
     * text. Save and restore keep that rotation off every later label. The helper's x and y stay
     * changed, which is why drawAnnotations sets both again afterwards.
     */
    private final void drawLabel(Canvas canvas, CanvasTextDrawer helper) {
        canvas.save();
        helper.setX(baseX + pivotOffset - computeOffsetY());
        helper.setY(treadOffsetX - computeRotation());
        canvas.rotate(AppSettings.instance.getStairAngle(), helper.getX(), helper.getY());
        CanvasTextDrawer.drawHorizontal(helper, getReferenceLength(), helper.getFormatter().format(getReferenceOffset()), stairModel.dpToPx(20f), 0f, null, 24, null);
        canvas.restore();
    }

    /**
     * Returns the same value as computeTotalHeight.
     */
    private final float getTotalLength() {
        return computeTotalHeight();
    }

    /**
     * Because getTotalLength equals computeTotalHeight, the first argument is always 0, and the
     * result is whatever adjacentLeg gives for zero at the current angle.
     */
    private final float computeInnerLeg() {
        return MathUtil.adjacentLeg(computeTotalHeight() - getTotalLength(), Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    /**
     * Horizontal run of the total height plus the side correction; that correction is nonzero only
     * when screenLayoutD is 1.
     */
    private final float computeOuterLeg() {
        return MathUtil.horizontalRun(computeTotalHeight() + getSideAngle(), Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    /**
     * Reuses one helper for every label and moves its x and y between calls. Some labels change
     * only x and inherit the y set for an earlier label, so reordering the blocks shifts their
     * positions. Most labels draw a pixel length and print that length scaled against heightMax.
     */
    private final void drawAnnotations(Canvas canvas) {
        CanvasTextDrawer helper = new CanvasTextDrawer(stairModel, canvas, false, 4, null);
        helper.setX(baseX - stairModel.dpToPx(15f));
        helper.setY(treadOffsetX - getSideAngle());

        float len = getTotalLength();
        float offset = getSideAngle();
        CanvasTextDrawer.drawVertical(helper, len + offset, helper.getFormatter().format(DimensionUtil.scaleValue(getTotalLength() + getSideAngle(), heightMax)), stairModel.dpToPx(0F - lineOffset), 0f, null, 24, null);

        // Keeps the y of the first label. The base delta, tread width and diagonal labels appear
        // only when there are more than 2 steps.
        helper.setX(baseX + computeOuterLeg() + computeDiagonalY());
        if (stepCount > 2) {
            CanvasTextDrawer.drawVertical(helper, computeBaseDelta(), helper.getFormatter().format(DimensionUtil.scaleValue(computeBaseDelta(), heightMax)), stairModel.dpToPx(22f - lineOffset), stairModel.dpToPx(3f), null, 16, null);
        }

        helper.setX(baseX + computeOuterLeg() + computeDiagonalX() - stairModel.dpToPx(15f));
        helper.setY(treadOffsetX + computeBaseDelta());
        if (stepCount > 2) {
            CanvasTextDrawer.drawVertical(helper, computeTreadWidth(), helper.getFormatter().format(DimensionUtil.scaleValue(computeTreadWidth(), heightMax)), stairModel.dpToPx(0F - lineOffset), 0f, null, 24, null);
        }

        helper.setX(baseX + pivotOffset);
        helper.setY(treadOffsetX - computeRotation());
        CanvasTextDrawer.drawVertical(helper, computeSlope(), helper.getFormatter().format(DimensionUtil.scaleValue(computeSlope(), heightMax)), stairModel.dpToPx(22f - lineOffset), stairModel.dpToPx(3f), null, 16, null);

        helper.setX(baseX);
        helper.setY(treadOffsetX - stairModel.dpToPx(14f) - getSideAngle());
        CanvasTextDrawer.drawHorizontal(helper, computeOuterLeg(), helper.getFormatter().format(DimensionUtil.scaleValue(computeOuterLeg(), heightMax)), stairModel.dpToPx(-8f), stairModel.dpToPx(-2f), null, 16, null);

        // Reuses the y set for the outer leg label just above.
        helper.setX(baseX + computeOuterLeg());
        if (stepCount > 2) {
            CanvasTextDrawer.drawHorizontal(helper, computeDiagonalY(), helper.getFormatter().format(DimensionUtil.scaleValue(computeDiagonalY(), heightMax)), stairModel.dpToPx(2f), stairModel.dpToPx(2f), null, 16, null);
        }

        helper.setX(baseX + pivotOffset - computeOffsetY());
        helper.setY(treadOffsetX - computeRotation() - stairModel.dpToPx(14f));
        CanvasTextDrawer.drawHorizontal(helper, computeOffsetY(), helper.getFormatter().format(DimensionUtil.scaleValue(computeOffsetY(), heightMax)), stairModel.dpToPx(-2f), stairModel.dpToPx(2f), null, 16, null);

        // The rotated reference label appears only for an eligible layout. It moves the helper, so
        // both coordinates are reset below.
        LayoutEligibility eligibility = new LayoutEligibility();
        if (eligibility.isEligible()) {
            drawLabel(canvas, helper);
        }

        // This label spans what is left of pivotOffset after the inner leg and label offset; its
        // text is rotationZ minus the scaled sum of those two, not the scaled span itself.
        helper.setX(baseX + computeInnerLeg());
        helper.setY(treadOffsetX + computeTotalHeight() + stairModel.dpToPx(4f));
        CanvasTextDrawer.drawHorizontal(helper, computeSpanRemainder(),
                helper.getFormatter().format(AppSettings.instance.getRotationZ() - DimensionUtil.scaleValue(computeInnerLeg() + computeLabelOffset(), heightMax)),
                stairModel.dpToPx(20f), 0f, null, 24, null);

        // Keeps the y set for the remainder label; starting at pivotOffset minus the label offset
        // makes it end exactly where pivotOffset ends.
        helper.setX(baseX + pivotOffset - computeLabelOffset());
        CanvasTextDrawer.drawHorizontal(helper, computeLabelOffset(), helper.getFormatter().format(DimensionUtil.scaleValue(computeLabelOffset(), heightMax)), stairModel.dpToPx(28f), 0f, null, 24, null);

        // The bottom label spans the whole pivotOffset and prints rotationZ as is, without
        // scaling.
        helper.setX(baseX);
        helper.setY(treadOffsetX + computeTotalHeight() + stairModel.dpToPx(34f));
        CanvasTextDrawer.drawHorizontal(helper, pivotOffset, helper.getFormatter().format(AppSettings.instance.getRotationZ()), stairModel.dpToPx(22f), 0f, null, 24, null);
    }

    /**
     * Splits pivotOffset so that the inner leg, the label offset and this remainder add up to it:
     * pivotOffset 100, inner leg 20 and label offset 30 give 50.
     */
    private final float computeSpanRemainder() {
        return pivotOffset - computeInnerLeg() - computeLabelOffset();
    }

    /**
     * Vertical rise of the reference length, which compact mode switches between row height and
     * border width.
     */
    private final float computeSlope() {
        return MathUtil.verticalRise(getReferenceLength(), Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    /**
     * Depends on computeSlope and computeRotation, so both compact mode and layout eligibility
     * change it.
     */
    private final float computeLabelOffset() {
        return MathUtil.horizontalRun(computeTotalHeight() + computeRotation() - computeSlope(), Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    private final float computeOffsetY() {
        return MathUtil.slopedLength(getReferenceLength(), Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    /**
     * Base delta plus tread width; the total length, half tread, inner and outer legs and label
     * offset all build on it.
     */
    private final float computeTotalHeight() {
        return computeBaseDelta() + computeTreadWidth();
    }

    private final float computeDiagonalX() {
        return MathUtil.slopedLength(stairModel.getBorderWidth(), Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    private final float computeDiagonalY() {
        return MathUtil.oppositeLeg(stairModel.getBorderWidth(), Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    private final float computeBaseDelta() {
        return MathUtil.slopedLength(stairModel.getLineSpacing(), Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    /**
     * Placed at half of pivotOffset from baseX, on the y origin; draw calls it only when there are
     * more than 6 steps.
     */
    private final void drawCenterMark(Canvas canvas) {
        StringLineDrawer lineDrawer = new StringLineDrawer(stairModel);
        lineDrawer.setX(baseX + pivotOffset / 2);
        lineDrawer.setY(treadOffsetX);
        lineDrawer.draw(canvas);
    }

    private final float computeBaseAngle() {
        return MathUtil.horizontalRun(stairModel.getStrokeWidth(), Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    private final float getReferenceLength() {
        AppSettings appSettings = AppSettings.instance;
        // Compact mode switches to row height; getReferenceOffset switches the same way, so the
        // printed text matches the length drawn.
        return appSettings.getCompactMode() ? stairModel.getRowHeight() : stairModel.getBorderWidth();
    }

    private final float getReferenceOffset() {
        AppSettings appSettings = AppSettings.instance;
        return appSettings.getCompactMode() ? appSettings.getThumbSize() : appSettings.getTrackHeight();
    }

    /**
     * Order matters: the ridge is drawn inside a save and restore with translation and rotation,
     * then the centre mark and annotations in plain coordinates, then the debug report.
     */
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        StairSelection selection = StairSelection.instance;
        Enum type = selection.getSelectedType();
        boolean withHotspots = type == StairType.STRINGER_WINDER_L || type == StairType.STRINGER_WINDER_U;
        boolean withWinder = withHotspots || type == StairType.STRINGER_WINDER_ANGLED_U;
        if (withWinder) {
            computeBaseAngle();
        }

        float x = baseX;
        // yCenter is the rotation centre, and y shifts it by treadOffsetX and the total length
        // before the canvas moves by -y. With marginStart 10, gutter 20, half tread 5,
        // treadOffsetX 25 and total length 30, yCenter is 35 and y is -20, so the canvas moves
        // down 20.
        float y = stairModel.getMarginStart() + stairModel.getGutter() + computeHalfTread() + 0f - treadOffsetX - getTotalLength();
        float yCenter = stairModel.getMarginStart() + stairModel.getGutter() + computeHalfTread() + 0f;

        canvas.save();
        canvas.translate(x, -y);
        canvas.rotate(AppSettings.instance.getStairAngle(), 0f, yCenter);
        drawStair(canvas);
        canvas.restore();

        if (stepCount > 6) {
            drawCenterMark(canvas);
        }
        drawAnnotations(canvas);

        if (DebugFlags.INSTANCE.isEnabled()) {
            drawDimensions();
        }
    }

    /**
     * Returns the model loaded in the constructor, so callers share the drawing's scaling.
     */
    public final ScaledMetrics getModel() {
        return stairModel;
    }
}
