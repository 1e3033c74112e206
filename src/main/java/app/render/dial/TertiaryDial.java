/*
 * Draws a third dial with the same swapped tick settings as SecondaryDial and step taken from the
 * scaled end value, but with a full crest rotated by the positive stair angle about a pivot offset
 * by strokeWidth. drawTickLabels lays out a row of lengths along the top and two captions below at
 * a depth set by computeOffsetSum, with the remainder label filling what the span leaves of step.
 * All helpers re-read getStairAngle on every call.
 */
package app.render.dial;

import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import java.text.DecimalFormat;

import app.chart.config.AppSettings;
import app.chart.config.DimensionUtil;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.CanvasTextDrawer;
import app.chart.core.StringLineDrawer;
import app.chart.labels.CrestMarker;
import app.format.DecimalFormats;
import app.chart.math.MathUtil;

public final class TertiaryDial {

    private final Context context;
    private ScaledMetrics model;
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
    private final DecimalFormat format;

    public TertiaryDial(@NonNull Context context) {
        this.context = context;
        format = DecimalFormats.createSuffixFormat();
        startTicks = AppSettings.instance.getScreenLayoutD();
        tickCount = AppSettings.instance.getScreenLayoutF();
        // tickCount capped at 6, the item count for the crest.
        labelCount = tickCount < 6 ? tickCount : 6;
        outerPad = FloatHolder.instance.getWidthScale() * 2.2f;
        innerPad = FloatHolder.instance.getWidthScale() * 2;
        textShift = AppSettings.instance.getShowShadows() ? 7 : 0f;
        model = new ScaledMetrics(context);
        float top = AppSettings.instance.getRotationZ();
        startValue = top;
        // screenLayoutD 8, rotationZ 100 and iconTint 10 give a start of 80; screenLayoutF adjusts
        // pivotY the same way for the end.
        if (startTicks >= 6) {
            startValue = (top - ((float) (startTicks - 6) * AppSettings.instance.getIconTint()));
        }
        float bottom = AppSettings.instance.getPivotY();
        if (tickCount >= 6) {
            bottom = (bottom - ((float) (tickCount - 6) * AppSettings.instance.getIconTint()));
        }
        endValue = bottom;
        // The test compares the raw rotationZ and pivotY but returns an adjusted value: rotationZ
        // 100, pivotY 90, screenLayoutD 9, screenLayoutF 5 and iconTint 10 give a start of 70, an
        // end of 90 and range 70.
        range = (AppSettings.instance.getRotationZ() > AppSettings.instance.getPivotY()) ? startValue :
                endValue;
        model.loadScaled(range);
        // step scales endValue against range, as in SecondaryDial.
        step = model.scaleValue(endValue, range);
    }

    /**
     * The crest is the only layer drawn in draw's rotated block.
     */
    private void drawBase(@NonNull Canvas canvas) {
        CrestMarker drawer = new CrestMarker(model);
        drawer.drawCrest(canvas, labelCount);
    }

    private float computeSinOffset() {
        return MathUtil.cosOfSum(model.getBorderWidth(),
                Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    private float computeCosOffset() {
        return MathUtil.sinScaled(model.getScaleFactor(),
                Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    /**
     * Built from computeOffsetSum minus computeCosOffset, so it moves with line spacing, border
     * width and scale factor.
     */
    private float computeSpan() {
        return MathUtil.cosScaled(computeOffsetSum() - computeCosOffset(),
                Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    private float computeTickX() {
        return MathUtil.cosOfSum(model.getScaleFactor(),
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
                model.dpToPx(0.0f - textShift), model.dpToPx(3), null, 16, null);
        drawer.setX(innerPad + computeTickX() + computeLabelY());
        float scaledValue2 = DimensionUtil.scaleValue(computeBaseSpan(), range);
        if (tickCount > 2) {
            CanvasTextDrawer.drawHorizontal(drawer, computeBaseSpan(), drawer.getFormatter().format(scaledValue2),
                    model.dpToPx(22.0f - textShift), model.dpToPx(3), null, 16, null);
        }
        drawer.setX((innerPad + computeTickX() + computeLabelY()) - computeEdgeX());
        // Y is offset by computeBaseSpan for this gated label only; the next block resets Y to
        // outerPad.
        drawer.setY(outerPad + computeBaseSpan());
        float scaledValue3 = DimensionUtil.scaleValue(computeSinOffset(), range);
        if (tickCount > 2) {
            CanvasTextDrawer.drawHorizontal(drawer, computeSinOffset(), drawer.getFormatter().format(scaledValue3),
                    model.dpToPx(22.0f - textShift), 0.0f, null, 24, null);
        }
        drawer.setX(innerPad + step);
        drawer.setY(outerPad);
        float scaledValue4 = DimensionUtil.scaleValue(computeHourSpan(), range);
        CanvasTextDrawer.drawHorizontal(drawer, computeHourSpan(), drawer.getFormatter().format(scaledValue4),
                model.dpToPx(22.0f - textShift), 0.0f, null, 24, null);
        drawer.setX(innerPad);
        drawer.setY(outerPad - model.dpToPx(15.0f));
        float scaledValue5 = DimensionUtil.scaleValue(computeTickX(), range);
        CanvasTextDrawer.drawHorizontal(drawer, computeTickX(), drawer.getFormatter().format(scaledValue5),
                model.dpToPx(-2.0f), model.dpToPx(-2.0f), null, 16, null);
        // The computeLabelY label, shown only from 3 ticks up, ends where the always-shown
        // computeLabelX label begins, and that one ends at innerPad + step.
        drawer.setX((innerPad + step) - computeLabelX() - computeLabelY());
        float scaledValue6 = DimensionUtil.scaleValue(computeLabelY(), range);
        if (tickCount > 2) {
            CanvasTextDrawer.drawHorizontal(drawer, computeLabelY(), drawer.getFormatter().format(scaledValue6),
                    model.dpToPx(-8.0f), model.dpToPx(0.0f), null, 16, null);
        }
        drawer.setX((innerPad + step) - computeLabelX());
        float scaledValue7 = DimensionUtil.scaleValue(computeLabelX(), range);
        CanvasTextDrawer.drawHorizontal(drawer, computeLabelX(), drawer.getFormatter().format(scaledValue7),
                model.dpToPx(2.0f), model.dpToPx(2.0f), null, 16, null);
        drawer.setX(innerPad);
        // Bottom captions sit computeOffsetSum plus 4 dp below outerPad, and 34 dp below for the
        // last one.
        drawer.setY(outerPad + computeOffsetSum() + model.dpToPx(4f));
        float scaledValue8 = DimensionUtil.scaleValue(computeSpan(), range);
        CanvasTextDrawer.drawHorizontal(drawer, computeSpan(), drawer.getFormatter().format(scaledValue8),
                model.dpToPx(22f), 0.0f, null, 24, null);
        drawer.setX(innerPad + computeSpan());
        float scaledValue9 = DimensionUtil.scaleValue(computeSpan(), range);
        AppSettings settings = AppSettings.instance;
        // The remaining label shows the lower stringer length minus the scaled span, and it is placed using
        // computeRemainder, which is step minus the same span.
        CanvasTextDrawer.drawHorizontal(drawer, computeRemainder(), drawer.getFormatter().format(settings.getPivotY() - scaledValue9),
                model.dpToPx(22f), 0f, null, 24, null
        );
        drawer.setX(innerPad);
        drawer.setY(outerPad + computeOffsetSum() + model.dpToPx(34f));
        CanvasTextDrawer.drawHorizontal(drawer, step, drawer.getFormatter().format(settings.getPivotY()),
                model.dpToPx(22f), 0f, null, 24, null);
    }

    /**
     * E.g. step 200 and span 60 give 140, drawn from innerPad + 60 to innerPad + 200.
     */
    private float computeRemainder() {
        return step - computeSpan();
    }

    /**
     * Takes twice borderWidth, as computeLabelX does, e.g. 15 becomes 30 before the angle is
     * applied.
     */
    private float computeHourSpan() {
        return MathUtil.cosOfSum(model.getBorderWidth() * 2,
                Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    private float computeLabelX() {
        return MathUtil.sinScaled(model.getBorderWidth() * 2,
                Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    private float computeOffsetSum() {
        return computeBaseSpan() + computeSinOffset();
    }

    private float computeEdgeX() {
        return MathUtil.sinScaled(model.getBorderWidth(),
                Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    private float computeLabelY() {
        return MathUtil.sinOfArg(model.getBorderWidth(),
                Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    private float computeBaseSpan() {
        return MathUtil.sinScaled(model.getLineSpacing(),
                Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    private void drawCenter(@NonNull Canvas canvas) {
        StringLineDrawer drawer = new StringLineDrawer(model);
        drawer.setX(innerPad + (step / 2));
        drawer.setY(outerPad);
        drawer.draw(canvas);
    }

    public final void draw(@NonNull Canvas canvas) {
        // translateX subtracts strokeWidth and the pivot X is strokeWidth, so the pivot lands on
        // screen at x = innerPad; its Y lands at outerPad + computeCosOffset, e.g. spacingSmall
        // 40, outerPad 22 and offset 8 give translateY 10 and a screen Y of 30.
        float translateX = innerPad - model.getStrokeWidth();
        float translateY = (model.getSpacingSmall() - outerPad) - computeCosOffset();
        float rotationX = model.getStrokeWidth();
        float rotationY = model.getSpacingSmall();

        canvas.save();
        canvas.translate(translateX, -translateY);
        canvas.rotate(AppSettings.instance.getStairAngle(), rotationX, rotationY);

        drawBase(canvas);
        canvas.restore();
        if (tickCount > 6) {
            drawCenter(canvas);
        }
        drawTickLabels(canvas);
    }

    /**
     * Returns the model the dial draws with, loaded with range by the constructor.
     */
    public final ScaledMetrics getModel() {
        return model;
    }
}
