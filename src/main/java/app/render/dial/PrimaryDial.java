/*
 * Draws one dial on a Canvas from global settings. The constructor reads tick counts and lengths
 * from AppSettings and FloatHolder, derives a start and an end value, keeps the larger as range
 * and loads a ScaledMetrics model with it. step, the model's scaled start value, sets the dial's
 * horizontal extent. draw shifts and rotates the canvas by the stair angle, paints an arrow base,
 * top bars and stairs from the model, restores the canvas, then places labels whose lengths come
 * from the MathUtil helpers. Each helper re-reads getStairAngle on every call, so layers and
 * labels agree only while that setting stays fixed during a draw.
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
import app.chart.icon.ClassicStairDrawer;
import app.chart.shape.ArrowShapeRenderer;
import app.chart.text.FrameDrawer;
import app.format.DecimalFormats;
import app.chart.math.MathUtil;

public final class PrimaryDial {

    private final Context context;
    private ScaledMetrics model;
    /**
     * startTicks comes from getScreenLayoutF and tickCount from getScreenLayoutD here;
     * SecondaryDial and TertiaryDial read these two settings the other way round.
     */
    private final int startTicks;
    private final int tickCount;
    /**
     * tickCount capped at 6, e.g. 9 gives 6 and 4 stays 4; it is the item count handed to the
     * base, bar and stair drawers.
     */
    private final int labelCount;
    private float startValue;
    private float endValue;
    private float range;
    /**
     * Both pads scale with FloatHolder's width scale, e.g. 10 gives outerPad 22 and innerPad 20;
     * together they act as the origin for every layer and label.
     */
    private final float outerPad;
    private final float innerPad;
    /**
     * Horizontal extent of the dial; labels anchored at its right end use innerPad + step, and the
     * center line sits at half of it.
     */
    private float step;
    /**
     * 7 with shadows shown, else 0; it is subtracted inside dpToPx calls, so an offset of 22 dp
     * becomes 15 dp when shadows are on.
     */
    private final float textShift;
    private final DecimalFormat format;

    public PrimaryDial(@NonNull Context context) {
        this.context = context;
        format = DecimalFormats.createSuffixFormat();
        startTicks = AppSettings.instance.getScreenLayoutF();
        tickCount = AppSettings.instance.getScreenLayoutD();
        labelCount = tickCount < 6 ? tickCount : 6;
        outerPad = FloatHolder.instance.getWidthScale() * 2.2f;
        innerPad = FloatHolder.instance.getWidthScale() * 2;
        textShift = AppSettings.instance.getShowShadows() ? 7 : 0f;
        model = new ScaledMetrics(context);
        float top = AppSettings.instance.getRotationZ();
        startValue = top;
        // Beyond 6 ticks the start drops by iconTint per extra tick: tickCount 8, rotationZ 100
        // and iconTint 10 give 100 - 2 × 10 = 80; at 6 or fewer the raw rotationZ is kept.
        if (tickCount >= 6) {
            startValue = (top - ((float) (tickCount - 6) * AppSettings.instance.getIconTint()));
        }
        float bottom = AppSettings.instance.getPivotY();
        // The end value uses startTicks the same way, e.g. startTicks 8, pivotY 90 and iconTint 10
        // give 70.
        if (startTicks >= 6) {
            bottom = (bottom - ((float) (startTicks - 6) * AppSettings.instance.getIconTint()));
        }
        endValue = bottom;
        // With those numbers range is 80, the larger of 80 and 70; every label text is later
        // converted against this range through DimensionUtil.scaleValue.
        range = (startValue > endValue) ? startValue : endValue;
        // The model is loaded with range before scaleValue runs, so step and the model getters
        // used in drawing all derive from the same range.
        model.loadScaled(range);
        step = model.scaleValue(startValue, range);
    }

    /**
     * The arrow's X sums cardPadding, elevation and strokeWidth, the same model values
     * computeEdgeX uses, and its Y is marginStart, the pivot Y of the rotation in draw.
     */
    private void drawBase(@NonNull Canvas canvas) {
        ArrowShapeRenderer drawer = new ArrowShapeRenderer(model);
        drawer.setX(model.getCardPadding() + model.getElevation() + model.getStrokeWidth());
        drawer.setY(model.getMarginStart());
        drawer.drawDownArrow(canvas, labelCount);
    }

    /**
     * Paint order decides overlap: the base goes down first, then bars and stairs over it, all
     * inside draw's rotated save block.
     */
    private void drawLayers(@NonNull Canvas canvas) {
        drawBase(canvas);
        drawHourNumbers(canvas);
        drawMinuteNumbers(canvas);
    }

    private void drawHourNumbers(@NonNull Canvas canvas) {
        FrameDrawer drawer = new FrameDrawer(model);
        drawer.setX(model.getCardPadding());
        // The bars start gutter lower than the stairs, which share the marginStart - lineSpacing
        // baseline, and get one more item than labelCount, e.g. 7 for 6.
        drawer.setY(model.getMarginStart() - model.getLineSpacing() + model.getGutter());
        drawer.drawTopBars(canvas, labelCount + 1, true);
    }

    private void drawMinuteNumbers(@NonNull Canvas canvas) {
        ClassicStairDrawer drawer = new ClassicStairDrawer(model);
        drawer.setX(model.getCardPadding());
        drawer.setY(model.getMarginStart() - model.getLineSpacing());
        ClassicStairDrawer.drawStairs$default(drawer, canvas, labelCount, false, 4, (Object) null);
    }

    /**
     * computeEdgeX already contains the same sinScaled term as computeBaseSpan, so the two cancel
     * and the result is computeTickY minus the cardPadding term of computeEdgeX.
     */
    private float computeSpan() {
        return (computeTickY() + computeBaseSpan()) - computeEdgeX();
    }

    /**
     * Takes lineSpacing + dialogWidth with the stair angle in radians; besides sizing the first
     * label it lifts the whole rotated block in draw, so changing it moves both.
     */
    private float computeSinOffset() {
        return MathUtil.sinScaled(model.getLineSpacing() + model.getDialogWidth(),
                Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    private float computeCosOffset() {
        return MathUtil.cosOfSum(model.getLineSpacing() + model.getDialogWidth(),
                Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    private float getRadius() {
        return model.getDialogWidth();
    }

    /**
     * Each label draws a length at the drawer's current position and prints that same length
     * converted against range with DimensionUtil.scaleValue, unless noted. The drawer keeps X and
     * Y between calls, so after a lone setX the label reuses the last Y; all labels after Y is set
     * to outerPad - 15 dp share that Y until the computeLabelY label sets it again.
     */
    private void drawTickLabels(@NonNull Canvas canvas) {
        CanvasTextDrawer drawer = new CanvasTextDrawer(model, canvas, false, 4, null);
        drawer.setX(innerPad - model.dpToPx(15f));
        drawer.setY(outerPad);
        float scaledValue = DimensionUtil.scaleValue(computeSinOffset(), range);
        CanvasTextDrawer.drawHorizontal(drawer, computeSinOffset(), drawer.getFormatter().format(scaledValue),
                model.dpToPx(0.0f - textShift), model.dpToPx(2), null, 16, null);
        drawer.setX(innerPad + computeCosOffset() + getRadius());
        float scaledValue2 = DimensionUtil.scaleValue(getTop(), range);
        // Shown only from 2 ticks up; the 3- and 4-tick gates below hide further labels on small
        // dials.
        if (tickCount > 1) {
            CanvasTextDrawer.drawHorizontal(drawer, getTop(), drawer.getFormatter().format(scaledValue2),
                    model.dpToPx(22.0f - textShift), 0.0f, null, 24, null);
        }
        drawer.setX(innerPad + computeCosOffset() + getRadius() + (computeTickY() * minuteStep()));
        AppSettings settings = AppSettings.instance;
        // Printed only when chipWidth is positive and there are at least 3 ticks; its text is the
        // raw chipWidth rather than a scaled length.
        if (settings.getChipWidth() > 0.0f && tickCount > 2) {
            CanvasTextDrawer.drawHorizontal(drawer, model.getCardPadding(),
                    drawer.getFormatter().format(settings.getChipWidth()),
                    model.dpToPx(22.0f - textShift), 0.0f, null, 24, null);
        }
        drawer.setX(innerPad + computeCosOffset() + computeTickX() + (computeTickY() * hourStep()));
        // This Y, buttonHeight - cardMargin below outerPad, applies to the chipRadius label only;
        // the next block resets Y to outerPad.
        drawer.setY((outerPad + model.getButtonHeight()) - model.getCardMargin());
        if (settings.getChipRadius() > 0.0f && tickCount > 2) {
            CanvasTextDrawer.drawHorizontal(drawer, model.getCardMargin(),
                    drawer.getFormatter().format(settings.getChipRadius()),
                    model.dpToPx(0.0f - textShift), 0.0f, null, 24, null);
        }
        // innerPad + step is the right end of the dial; several labels that follow are placed
        // leftward from it by subtracting their offsets.
        drawer.setX(innerPad + step);
        drawer.setY(outerPad);
        float scaledValue3 = DimensionUtil.scaleValue(computeLabelX(), range);
        CanvasTextDrawer.drawHorizontal(drawer, computeLabelX(), drawer.getFormatter().format(scaledValue3),
                model.dpToPx(22.0f - textShift), model.dpToPx(2), null, 16, null);
        drawer.setX(innerPad);
        drawer.setY(outerPad - model.dpToPx(15f));
        float scaledValue4 = DimensionUtil.scaleValue(computeCosOffset(), range);
        CanvasTextDrawer.drawHorizontal(drawer, computeCosOffset(), drawer.getFormatter().format(scaledValue4),
                model.dpToPx(-8.0f), model.dpToPx(-2.0f), null, 16, null);
        drawer.setX(innerPad + computeCosOffset() + getRadius());
        float scaledValue5 = DimensionUtil.scaleValue(computeTickY(), range);
        if (tickCount > 1) {
            CanvasTextDrawer.drawHorizontal(drawer, computeTickY(), drawer.getFormatter().format(scaledValue5),
                    model.dpToPx(2.0f), model.dpToPx(2.0f), null, 16, null);
        }
        drawer.setX((innerPad + step) - computeEdgeX() - computeSpan() - computeTickY());
        float scaledValue6 = DimensionUtil.scaleValue(computeTickX(), range);
        if (tickCount > 3) {
            CanvasTextDrawer.drawHorizontal(drawer, computeTickX(), drawer.getFormatter().format(scaledValue6),
                    model.dpToPx(2.0f), model.dpToPx(0.0f), null, 16, null);
        }
        drawer.setX((innerPad + step) - computeEdgeX());
        float scaledValue7 = DimensionUtil.scaleValue(computeEdgeX(), range);
        CanvasTextDrawer.drawHorizontal(drawer, computeEdgeX(), drawer.getFormatter().format(scaledValue7),
                model.dpToPx(-8.0f), model.dpToPx(2.0f), null, 16, null);
        drawer.setX((innerPad + step) - computeLabelY());
        drawer.setY(outerPad + getTop() + model.dpToPx(4.0f));
        float scaledValue8 = DimensionUtil.scaleValue(computeLabelY(), range);
        CanvasTextDrawer.drawHorizontal(drawer, computeLabelY(), drawer.getFormatter().format(scaledValue8),
                model.dpToPx(24.0f), model.dpToPx(2.0f), null, 16, null);
        drawer.setX(((innerPad + step) - computeLabelY()) - computeHourSpan());
        float scaledValue9 = DimensionUtil.scaleValue(computeMinuteSpan(), range);
        CanvasTextDrawer.drawHorizontal(drawer, computeHourSpan(), drawer.getFormatter().format(scaledValue9),
                model.dpToPx(24.0f), 0.0f, null, 24, null);
        // The bottom caption spans the full step and prints the raw rotationZ setting, not the
        // adjusted startValue.
        drawer.setX(innerPad);
        drawer.setY(outerPad + getTop() + model.dpToPx(34.0f));
        CanvasTextDrawer.drawHorizontal(drawer, step, drawer.getFormatter().format(settings.getRotationZ()),
                model.dpToPx(22.0f), 0.0f, null, 24, null);
    }

    /**
     * labelCount never exceeds 6 while tickCount may, e.g. a computeTickY of 10 with tickCount 8
     * gives 60 here and 80 in computeMinuteSpan.
     */
    private float computeHourSpan() {
        return computeTickY() * (float) labelCount;
    }

    private float computeMinuteSpan() {
        return computeTickY() * (float) tickCount;
    }

    private float computeLabelX() {
        return MathUtil.cosOfArg(computeEdgeX(),
                Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    /**
     * Depends on getTop and computeLabelX, which in turn depends on computeEdgeX, so changing card
     * padding, elevation or stroke width shifts this label too.
     */
    private float computeLabelY() {
        return MathUtil.cosOfArg(getTop() - computeLabelX(),
                Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    private float computeBaseSpan() {
        return MathUtil.sinScaled(model.getElevation() + model.getStrokeWidth(),
                Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    private float computeEdgeX() {
        return MathUtil.cosScaled(model.getCardPadding(),
                Math.toRadians(AppSettings.instance.getStairAngle())) +
                MathUtil.sinScaled(model.getElevation() + model.getStrokeWidth(),
                        Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    private float getTop() {
        return model.getButtonHeight();
    }

    private float computeTickX() {
        return MathUtil.sinScaled(model.getScrollbarWidth(),
                Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    private float computeTickY() {
        return MathUtil.sinOfArg(model.getBorderWidth(),
                Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    /**
     * Runs only above 6 ticks; the line is centered at innerPad + step / 2 and lifted 4 dp above
     * outerPad.
     */
    private void drawCenter(@NonNull Canvas canvas) {
        StringLineDrawer drawer = new StringLineDrawer(model);
        drawer.setX(innerPad + (step / 2));
        drawer.setY(outerPad - model.dpToPx(4f));
        drawer.draw(canvas);
    }

    /**
     * hourStep adds no computeTickY below 5 ticks and one from 5 up, while minuteStep gives 1 and
     * 2 for the same ranges; e.g. tickCount 4 gives 0 and 1, tickCount 7 gives 1 and 2.
     */
    private int hourStep() {
        return tickCount < 5 ? 0 : 1;
    }

    private int minuteStep() {
        return tickCount < 5 ? 1 : 2;
    }

    /**
     * The layers are drawn inside a save/restore pair with a translate and a rotation by
     * getStairAngle degrees. The center line and the labels are drawn after restore, in
     * unrotated coordinates.
     */
    public final void draw(@NonNull Canvas canvas) {
        float translateX = innerPad;
        // translate receives -translateY, so the block moves up; e.g. marginStart 100, outerPad 22
        // and computeSinOffset 8 give 70, and the pivot at y 100 lands on screen at 30, which is
        // outerPad + computeSinOffset.
        float translateY = (model.getMarginStart() - outerPad) - computeSinOffset();
        float rotationY = model.getMarginStart();

        canvas.save();
        canvas.translate(translateX, -translateY);
        // canvas.rotate takes degrees while the helpers convert the same setting to radians, so
        // both must keep reading getStairAngle.
        canvas.rotate(AppSettings.instance.getStairAngle(), 0f, rotationY);

        drawLayers(canvas);
        canvas.restore();

        if (tickCount > 6) {
            drawCenter(canvas);
        }
        drawTickLabels(canvas);
    }

    /**
     * Returns the model the dial draws with, already loaded with range by the constructor.
     */
    public final ScaledMetrics getModel() {
        return model;
    }
}
