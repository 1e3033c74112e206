/*
 * Draws a second dial from the same global settings, but the tick-count settings are read swapped
 * and step is the model's scaled end value. draw shifts the canvas, rotates it by the negated
 * stair angle, paints only a flat crest inside the rotated block, restores, adds a center line
 * above 6 ticks and then places labels measured by the MathUtil helpers. When DebugFlags is
 * enabled, the helper lengths are also handed to a ShadowBuilder after the labels. All helpers
 * re-read getStairAngle, so they agree only while that setting stays fixed.
 */
package app.render.dial;

import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import app.chart.config.AppSettings;
import app.chart.config.DimensionUtil;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.CanvasTextDrawer;
import app.chart.core.StringLineDrawer;
import app.chart.labels.CrestMarker;
import app.debug.DebugFlags;
import app.debug.ShadowBuilder;
import app.chart.math.MathUtil;

public final class SecondaryDial {

    private final Context context;
    private ScaledMetrics model;
    /**
     * startTicks reads getScreenLayoutD and tickCount reads getScreenLayoutF, the reverse of
     * PrimaryDial.
     */
    private final int startTicks;
    private final int tickCount;
    private final int labelCount;
    private float startValue;
    private float endValue;
    private float range;
    private final float outerPad;
    private final float innerPad;
    private float step;
    private final float textShift;

    public SecondaryDial(@NonNull Context context) {
        this.context = context;
        startTicks = AppSettings.instance.getScreenLayoutD();
        tickCount = AppSettings.instance.getScreenLayoutF();
        // tickCount capped at 6, e.g. 8 gives 6; passed to the crest drawer.
        labelCount = tickCount < 6 ? tickCount : 6;
        outerPad = FloatHolder.instance.getWidthScale() * 2.2f;
        innerPad = FloatHolder.instance.getWidthScale() * 2;
        textShift = AppSettings.instance.getShowShadows() ? 7 : 0f;
        model = new ScaledMetrics(context);
        float top = AppSettings.instance.getRotationZ();
        startValue = top;
        // Because the fields are swapped, each value is adjusted by the same setting as in
        // PrimaryDial: screenLayoutD 8, rotationZ 100 and iconTint 10 give a start of 80, so both
        // dials reach the same range.
        if (startTicks >= 6) {
            startValue = (top - ((float) (startTicks - 6) * AppSettings.instance.getIconTint()));
        }
        float bottom = AppSettings.instance.getPivotY();
        if (tickCount >= 6) {
            bottom = (bottom - ((float) (tickCount - 6) * AppSettings.instance.getIconTint()));
        }
        endValue = bottom;
        // range keeps the larger, e.g. a start of 80 against an end of 70 gives 80.
        range = (startValue > endValue) ? startValue : endValue;
        model.loadScaled(range);
        // step scales endValue, not startValue as in PrimaryDial, so the two dials can differ in
        // width for the same settings.
        step = model.scaleValue(endValue, range);
    }

    private void drawBase(Canvas canvas) {
        // The crest is the only layer drawn inside draw's rotated block.
        new CrestMarker(model).drawFlatCrest(canvas, labelCount);
    }

    /**
     * Collects eleven helper lengths plus range into a ShadowBuilder and applies it; no canvas is
     * passed, and draw calls it only with DebugFlags enabled.
     */
    private void applyIndicator() {
        ShadowBuilder builder = new ShadowBuilder(range);
        builder.setOffsetX(computeSpan());
        builder.setOffsetY(computeCosOffset());
        builder.setBlurRadius(computeEdgeX());
        builder.setSpreadX(computeTickX());
        builder.setSpreadY(computeLabelY());
        builder.setShadowX(computeCenterX());
        builder.setShadowY(computeSinOffset());
        builder.setAlpha(computeMinuteSpan());
        builder.setColorX(computeLabelX());
        builder.setColorY(computeHourSpan());
        builder.setColorZ(computeBaseSpan());
        builder.apply();
    }

    private float computeSinOffset() {
        return MathUtil.cosOfSum(model.getBorderWidth(),
                Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    private float computeCosOffset() {
        return MathUtil.cosOfSum(model.getBorderWidth(),
                Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    /**
     * Builds on computeBaseSpan, itself computeCenterX + computeSinOffset, so changes to line
     * spacing or border width ripple into this span, into the bottom captions' Y and into
     * computeHourSpan.
     */
    private float computeSpan() {
        return MathUtil.cosOfArg(computeBaseSpan() - computeCosOffset(),
                Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    private float computeEdgeX() {
        return MathUtil.sinScaled(model.getBorderWidth(),
                Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    /**
     * Labels print their own length converted against range via DimensionUtil.scaleValue unless
     * noted; the drawer keeps X and Y between calls, so a lone setX reuses the last Y.
     */
    private void drawTickLabels(@NonNull Canvas canvas) {
        CanvasTextDrawer drawer = new CanvasTextDrawer(model, canvas, false, 4, null);
        drawer.setX(innerPad - model.dpToPx(15f));
        drawer.setY(outerPad);
        float scaledValue = DimensionUtil.scaleValue(computeCosOffset(), range);
        CanvasTextDrawer.drawHorizontal(drawer, computeCosOffset(), drawer.getFormatter().format(scaledValue),
                model.dpToPx(0.0f - textShift), model.dpToPx(2), null, 16, null);
        drawer.setX((innerPad + computeEdgeX()) - model.dpToPx(15f));
        float scaledValue2 = DimensionUtil.scaleValue(computeBaseSpan(), range);
        CanvasTextDrawer.drawHorizontal(drawer, computeBaseSpan(), drawer.getFormatter().format(scaledValue2),
                model.dpToPx(22f - textShift), 0.0f, null, 24, null);
        drawer.setX(innerPad + computeEdgeX() + computeTickX());
        // Labels gated on tickCount > 2 appear only from 3 ticks up; the ungated ones always show.
        if (tickCount > 2) {
            float scaledValue3 = DimensionUtil.scaleValue(computeCenterX(), range);
            CanvasTextDrawer.drawHorizontal(drawer, computeCenterX(), drawer.getFormatter().format(scaledValue3),
                    model.dpToPx(22f - textShift), model.dpToPx(3), null, 16, null);
        }
        drawer.setX((innerPad + computeEdgeX() + computeTickX()) - computeLabelY());
        // This Y, computeCenterX below outerPad, holds only for the next label; Y returns to
        // outerPad right after.
        drawer.setY(outerPad + computeCenterX());
        if (tickCount > 2) {
            float scaledValue4 = DimensionUtil.scaleValue(computeSinOffset(), range);
            CanvasTextDrawer.drawHorizontal(drawer, computeSinOffset(), drawer.getFormatter().format(scaledValue4),
                    model.dpToPx(22f - textShift), 0f, null, 24, null);
        }
        drawer.setX(innerPad + step);
        drawer.setY(outerPad);
        float scaledValue5 = DimensionUtil.scaleValue(computeLabelX(), range);
        CanvasTextDrawer.drawHorizontal(drawer, computeLabelX(), drawer.getFormatter().format(scaledValue5),
                model.dpToPx(22.0f - textShift), model.dpToPx(3), null, 16, null);
        drawer.setX(innerPad);
        drawer.setY(outerPad - model.dpToPx(15.0f));
        float scaledValue6 = DimensionUtil.scaleValue(computeEdgeX(), range);
        CanvasTextDrawer.drawHorizontal(drawer, computeEdgeX(), drawer.getFormatter().format(scaledValue6),
                model.dpToPx(-8.0f), model.dpToPx(-2.0f), null, 16, null);
        drawer.setX(innerPad + computeEdgeX());
        if (tickCount > 2) {
            float scaledValue7 = DimensionUtil.scaleValue(computeTickX(), range);
            CanvasTextDrawer.drawHorizontal(drawer, computeTickX(), drawer.getFormatter().format(scaledValue7),
                    model.dpToPx(2), model.dpToPx(2), null, 16, null);
        }
        // Placed left of the right end by its own length, so the label ends exactly at innerPad +
        // step.
        drawer.setX(innerPad + step - computeMinuteSpan());
        float scaledValue8 = DimensionUtil.scaleValue(computeMinuteSpan(), range);
        CanvasTextDrawer.drawHorizontal(drawer, computeMinuteSpan(), drawer.getFormatter().format(scaledValue8),
                model.dpToPx(-2.0f), model.dpToPx(2), null, 16, null);
        drawer.setX(innerPad);
        // Bottom captions sit computeBaseSpan plus 4 dp below outerPad; the final caption uses 34
        // dp.
        drawer.setY(outerPad + computeBaseSpan() + model.dpToPx(4f));
        float scaledValue9 = DimensionUtil.scaleValue(computeSpan(), range);
        CanvasTextDrawer.drawHorizontal(drawer, computeSpan(), drawer.getFormatter().format(scaledValue9),
                model.dpToPx(22f), model.dpToPx(-4f), null, 16, null);
        // The remainder label starts where the span label ends, and the hour-span label starts at
        // innerPad + step - computeHourSpan, so span, remainder and hour span lie end to end
        // across step.
        drawer.setX(innerPad + computeSpan());
        if (tickCount > 2) {
            // This label shows whatever remains of the lower stringer length after the scaled span and hour
            // span. For example, base radius 50 with a scaled sum of 30 prints 20.
            float scaledValue10 = DimensionUtil.scaleValue(computeSpan() + computeHourSpan(), range);
            CanvasTextDrawer.drawHorizontal(drawer, computeRemainder(),
                    drawer.getFormatter().format(AppSettings.instance.getPivotY() - scaledValue10),
                    model.dpToPx(22f), 0f, null, 24, null);
        }
        drawer.setX((innerPad + step) - computeHourSpan());
        float scaledValue11 = DimensionUtil.scaleValue(computeHourSpan(), range);
        CanvasTextDrawer.drawHorizontal(drawer, computeHourSpan(), drawer.getFormatter().format(scaledValue11),
                model.dpToPx(22f), model.dpToPx(2), null, 16, null);
        drawer.setX(innerPad);
        drawer.setY(outerPad + computeBaseSpan() + model.dpToPx(34f));
        // The bottom caption shows the raw lower stringer length, not the adjusted endValue.
        CanvasTextDrawer.drawHorizontal(drawer, step, drawer.getFormatter().format(AppSettings.instance.getPivotY()),
                model.dpToPx(22f), 0f, null, 24, null);
    }

    /**
     * E.g. step 200, span 60 and hour span 40 give 100, drawn from 60 to 160 past innerPad, with
     * the hour span covering 160 to 200.
     */
    private float computeRemainder() {
        return step - computeSpan() - computeHourSpan();
    }

    private float computeLabelX() {
        return MathUtil.sinScaled(model.getScaleFactor(),
                Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    private float computeHourSpan() {
        return MathUtil.cosScaled(computeBaseSpan() - computeLabelX(),
                Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    private float computeMinuteSpan() {
        return MathUtil.cosOfSum(model.getScaleFactor(),
                Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    /**
     * Used as the Y offset of the bottom captions and inside computeSpan and computeHourSpan.
     */
    private float computeBaseSpan() {
        return computeCenterX() + computeSinOffset();
    }

    private float computeLabelY() {
        return MathUtil.sinScaled(model.getBorderWidth(),
                Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    private float computeTickX() {
        return MathUtil.sinOfArg(model.getBorderWidth(),
                Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    private float computeCenterX() {
        return MathUtil.sinScaled(model.getLineSpacing(),
                Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    /**
     * Centered at innerPad + step / 2 on outerPad itself, without the 4 dp lift PrimaryDial uses.
     */
    private void drawCenter(@NonNull Canvas canvas) {
        StringLineDrawer drawer = new StringLineDrawer(model);
        drawer.setX(innerPad + (step / 2));
        drawer.setY(outerPad);
        drawer.draw(canvas);
    }

    public final void draw(@NonNull Canvas canvas) {
        float translateX = innerPad;
        // The pivot Y is marginStart + gutter + lineSpacing and translate receives -translateY, so
        // the pivot lands on screen at outerPad + computeCosOffset; e.g. pivot 120, outerPad 22
        // and offset 8 give 90 and a screen Y of 30.
        float translateY = ((model.getMarginStart() + model.getGutter() + model.getLineSpacing()) - outerPad) - computeCosOffset();
        float rotationY = model.getMarginStart() + model.getGutter() + model.getLineSpacing();

        canvas.save();
        canvas.translate(translateX, -translateY);
        // The negated angle tilts this crest opposite to PrimaryDial's layers for the same
        // setting.
        canvas.rotate(-AppSettings.instance.getStairAngle(), 0f, rotationY);

        drawBase(canvas);
        canvas.restore();
        if (tickCount > 6) {
            drawCenter(canvas);
        }
        drawTickLabels(canvas);
        // Runs last and only when DebugFlags reports debugging enabled.
        if (DebugFlags.INSTANCE.isEnabled()) {
            applyIndicator();
        }
    }

    /**
     * Returns the model the dial draws with, loaded with range by the constructor.
     */
    public final ScaledMetrics getModel() {
        return model;
    }
}
