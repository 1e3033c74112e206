/*
 * Converts three stringer section lengths from AppSettings into pixel lengths once, then draws
 * their dimension labels onto a Canvas. The constructor reads the step counts and lengths,
 * shortens each length for steps beyond six, picks one reference length, and scales all three
 * lengths against it through ScaledMetrics. Each draw method builds a CanvasTextDrawer and derives
 * runs and heights from sine, cosine and tangent of the stair angle. It then moves the drawer's x
 * and y and draws vertical and horizontal labels in a fixed order. Label text is scaled back into
 * settings units by DimensionUtil against the same reference length.
 */
package app.view.stringer;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.DimensionUtil;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.CanvasTextDrawer;
import app.chart.device.LayoutEligibility;
import app.pattern.StairSelection;
import app.pattern.StairType;

import app.chart.math.MathUtil;

/**
 * Works out section lengths in pixels from AppSettings and draws dimension labels for the upper,
 * middle and lower stringer sections. All lengths are fixed once in the constructor, and the angle
 * is read from getStairAngle() in degrees on every call.
 */
public abstract class StringerDrawer {

    private Context context;
    private boolean offsetEnabled;

    /**
     * Built in the constructor and loaded with the reference length; every pixel length and dp
     * conversion below goes through it.
     */
    private ScaledMetrics scale;
    /**
     * Origin of every label position, proportional to the width scale: 2 times the scale
     * horizontally and 2.5 times it vertically.
     */
    private final float offsetX;
    private final float offsetY;

    /**
     * 7 when offset is on, else 0; subtracted inside dpToPx, so a vertical label side gap of 22 dp
     * becomes 15 dp and one of 0 dp becomes -7 dp.
     */
    private final float sideShift;

    /**
     * Pixel lengths of the three sections, fixed by the constructor.
     */
    private float upperPx;
    private float lowerPx;
    private float middlePx;

    private final int upperCount;
    private final int middleCount;
    private final int lowerCount;

    /**
     * Section lengths in settings units after the step correction.
     */
    private float upperPos;
    private float lowerPos;
    private float middlePos;
    /**
     * Reference length shared by the scale and by every DimensionUtil.scaleValue call, so pixels
     * and label text use one ratio.
     */
    private float baseY;

    public StringerDrawer(Context ctx, boolean offset) {
        this.context = ctx;
        this.offsetEnabled = offset;

        AppSettings settings = AppSettings.instance;

        // The getters map F to the upper count, D to the middle count and H to the lower count.
        upperCount = settings.getScreenLayoutF();
        middleCount = settings.getScreenLayoutD();
        lowerCount = settings.getScreenLayoutH();

        offsetY = 2.5f * FloatHolder.instance.getWidthScale();
        offsetX = 2f * FloatHolder.instance.getWidthScale();
        sideShift = offset ? 7f : 0f;

        scale = new ScaledMetrics(context);

        // From six steps on, every further step shortens the section by one step size
        upperPos = settings.getRotationZ();
        // The upper length is corrected by the middle count; with a middle count of 8 and
        // getIconTint() of 20 it is 40 shorter than getRotationZ().
        if (middleCount >= 6) {
            float fix = (middleCount - 6) * settings.getIconTint();
            upperPos -= fix;
        }

        // The middle length is corrected by the upper count, not the middle count.
        middlePos = settings.getRotationZ();
        if (upperCount >= 6) {
            float fix = (upperCount - 6) * settings.getIconTint();
            middlePos -= fix;
        }

        // Only the lower length starts from getBaseTextA() instead of getRotationZ().
        lowerPos = settings.getBaseTextA();
        if (lowerCount >= 6) {
            float fix = (lowerCount - 6) * settings.getIconTint();
            lowerPos -= fix;
        }

        // Takes the largest of the three; on ties it falls through to an equal value, e.g. upper =
        // lower = middle = 300 reaches the last branch and still gives 300.
        if (upperPos >= lowerPos && upperPos > middlePos) {
            baseY = upperPos;
        } else if (lowerPos > upperPos && lowerPos > middlePos) {
            baseY = lowerPos;
        } else {
            baseY = middlePos;
        }

        // With fewer than six steps everywhere, the reference length is rounded up to six steps
        float fallback = settings.getBaseTextA() + (6 - (int) (settings.getBaseTextA() / settings.getIconTint()))
                * settings.getIconTint();
        float picked;
        // Example: getBaseTextA() 100 and getIconTint() 25 give 100 / 25 = 4 whole steps, so the
        // fallback is 100 + (6 - 4) * 25 = 150.
        if (middleCount < 6 && lowerCount < 6 && upperCount < 6) {
            picked = fallback;
        } else {
            picked = baseY;
        }
        baseY = picked;

        // Loads the scale with the final reference length, then converts each section length
        // against it.
        scale.loadScaled(baseY);

        upperPx = scale.scaleValue(upperPos, baseY);
        lowerPx = scale.scaleValue(lowerPos, baseY);
        middlePx = scale.scaleValue(middlePos, baseY);
    }

    /**
     * Reads the middle count live from settings rather than the cached field, and applies the
     * angle offset only when that count is exactly 1.
     */
    private float computeShift() {
        if (AppSettings.instance.getScreenLayoutD() == 1) {
            return computeAngleOffset();
        }
        return 0f;
    }

    /**
     * The difference between the gutter and the icon scale, divided by the sine of the stair
     * angle. It is positive when getGutterSize() exceeds getOffsetX() and negative otherwise,
     * including when they are equal. Example: gutter 40, icon scale 30 and 30 degrees give 10 /
     * 0.5 = 20. It is 0 when LayoutEligibility reports the layout is not eligible.
     */
    private float computeAngleOffset() {
        AppSettings settings = AppSettings.instance;
        float outer;
        float inner;

        if (settings.getGutterSize() > settings.getOffsetX()) {
            outer = scale.getGutter();
            inner = scale.getIconScale();
        } else {
            outer = scale.getIconScale();
            inner = scale.getGutter();
        }

        float diff = outer - inner;
        float computed;
        if (new LayoutEligibility().isEligible()) {
            computed = MathUtil.divideBySin(diff, Math.toRadians(settings.getStairAngle()));
        } else {
            computed = 0f;
        }
        if (settings.getGutterSize() > settings.getOffsetX()) {
            return computed;
        }
        return -computed;
    }

    /**
     * Border width divided by the cosine of the angle, the slanted length of the border.
     */
    private float computeDiagonal() {
        return MathUtil.divideByCos(scale.getBorderWidth(), Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    /**
     * Saves the canvas, rotates it by the stair angle around the drawer point, draws one
     * horizontal label and restores. Only this label is rotated. The point is value pixels left of
     * the far end of upperPx and raised by the angle offset.
     */
    private void drawRotatedLabel(Canvas canvas, CanvasTextDrawer drawer, float value) {
        canvas.save();
        drawer.setX(offsetX + upperPx - value);
        drawer.setY(offsetY - computeAngleOffset());
        canvas.rotate(AppSettings.instance.getStairAngle(), drawer.getX(), drawer.getY());
        String sizeLabel = drawer.getFormatter().format(getLabelSize());
        CanvasTextDrawer.drawHorizontal(drawer, getLabelBase(), sizeLabel, scale.dpToPx(20), 0f, null, 24, null);
        canvas.restore();
    }

    /**
     * Example: line spacing 50, border width 20 and 30 degrees give 50 / 0.5 = 100 plus 20 / 0.866
     * ≈ 23.1, about 123.1.
     */
    public final float computeTotalSpan() {
        return computeSpanA() + computeDiagonal();
    }

    /**
     * Border width divided by the sine of the angle.
     */
    private float computeDropY() {
        return MathUtil.divideBySin(scale.getBorderWidth(), Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    /**
     * Border width multiplied by the sine of the angle, so it is shorter than the border whenever
     * the angle is below 90 degrees.
     */
    private float computeDropX() {
        return MathUtil.multiplyBySin(scale.getBorderWidth(), Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    private float computeSpanA() {
        return MathUtil.divideBySin(scale.getLineSpacing(), Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    /**
     * Vertical rise of half the total span; with the 123.1 example at 30 degrees, 61.55 * 0.5 ≈
     * 30.8.
     */
    public final float computeHalfSpan() {
        return MathUtil.multiplyBySin(computeTotalSpan() / 2, Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    /**
     * Stroke width times the sine of the angle for the three winder types; 0 for every other
     * selected type.
     */
    private float computeWinderOffset() {
        Enum<?> selected = StairSelection.instance.getSelectedType();

        boolean isWinderLu = selected == StairType.STRINGER_WINDER_L
                || selected == StairType.STRINGER_WINDER_U;
        boolean isWinderA = (selected == StairType.STRINGER_WINDER_ANGLED_U);

        if (!(isWinderLu || isWinderA)) return 0f;

        return MathUtil.multiplyBySin(scale.getStrokeWidth(),
                Math.toRadians(AppSettings.instance.getStairAngle()));
    }

    /**
     * Compact mode measures the border from the row height instead of the border width.
     */
    private float getLabelBase() {
        return AppSettings.instance.getCompactMode()
                ? scale.getRowHeight()
                : scale.getBorderWidth();
    }

    /**
     * Returns a settings value, not pixels, so it is formatted directly without scaling.
     */
    private float getLabelSize() {
        AppSettings s = AppSettings.instance;
        return s.getCompactMode() ? s.getThumbSize() : s.getTrackHeight();
    }

    /**
     * Labels the section whose length is middlePx. The slope labels (span A, diagonal and
     * horizontal drop) appear only when the upper count exceeds 2. Vertical labels come first,
     * then a row above the origin, a row just below the total span and a total row 34 dp below it.
     */
    public final void drawLowerLabels(Canvas canvas) {
        // The trailing (null, mask, null) arguments let the drawer use its default parameters
        CanvasTextDrawer drawer = new CanvasTextDrawer(scale, canvas, false, 4, null);

        // The start border uses border width over cos for its height and over sin for its run.
        float borderHeight = MathUtil.divideByCos(scale.getBorderWidth(), Math.toRadians(AppSettings.instance.getStairAngle()));
        float borderRun = MathUtil.divideBySin(scale.getBorderWidth(), Math.toRadians(AppSettings.instance.getStairAngle()));

        // Horizontal run covered by the span once the border height is removed.
        float startRun = MathUtil.divideByTan(computeTotalSpan() - borderHeight, Math.toRadians(AppSettings.instance.getStairAngle()));
        // The end border uses the scale factor instead of the border width.
        float endBorderRun = MathUtil.divideByCos(scale.getScaleFactor(), Math.toRadians(AppSettings.instance.getStairAngle()));
        float endBorderHeight = MathUtil.divideBySin(scale.getScaleFactor(), Math.toRadians(AppSettings.instance.getStairAngle()));

        // This run multiplies by the tangent, while the start run divides by it.
        float endRun = MathUtil.multiplyByTan(computeTotalSpan() - endBorderHeight, Math.toRadians(AppSettings.instance.getStairAngle()));

        // Leftover run between both ends; e.g. 400 - 150 - 100 = 150, and it turns negative when
        // the end runs exceed middlePx.
        float centerRun = middlePx - startRun - endRun;

        // Vertical labels start 15 dp left of the origin.
        drawer.setX(offsetX - scale.dpToPx(15));
        drawer.setY(offsetY);

        // Pixel lengths become label text through DimensionUtil against baseY.
        String borderHeightLabel = drawer.getFormatter().format(DimensionUtil.scaleValue(borderHeight, baseY));
        CanvasTextDrawer.drawVertical(drawer, borderHeight, borderHeightLabel, scale.dpToPx(0 - sideShift), scale.dpToPx(2), null, 16, null);

        drawer.setX(offsetX + borderRun - scale.dpToPx(15));

        String spanLabel = drawer.getFormatter().format(DimensionUtil.scaleValue(computeTotalSpan(), baseY));
        CanvasTextDrawer.drawVertical(drawer, computeTotalSpan(), spanLabel, scale.dpToPx(22 - sideShift), 0f, null, 24, null);

        drawer.setX(offsetX + borderRun + computeDropX());

        if (upperCount > 2) {
            String spanALabel = drawer.getFormatter().format(DimensionUtil.scaleValue(computeSpanA(), baseY));
            CanvasTextDrawer.drawVertical(drawer, computeSpanA(), spanALabel, scale.dpToPx(22 - sideShift), scale.dpToPx(3), null, 16, null);
        }

        // Steps back by the vertical drop and down by span A, so the diagonal label starts where
        // the span A label ends.
        drawer.setX(offsetX + borderRun + computeDropX() - computeDropY());
        drawer.setY(offsetY + computeSpanA());

        if (upperCount > 2) {
            String diagonalLabel = drawer.getFormatter().format(DimensionUtil.scaleValue(computeDiagonal(), baseY));
            CanvasTextDrawer.drawVertical(drawer, computeDiagonal(), diagonalLabel, scale.dpToPx(22 - sideShift), 0f, null, 24, null);
        }

        // The end border height is labelled at the far end of the section.
        drawer.setX(offsetX + middlePx);
        drawer.setY(offsetY);

        String endBorderHeightLabel = drawer.getFormatter().format(DimensionUtil.scaleValue(endBorderHeight, baseY));
        CanvasTextDrawer.drawVertical(drawer, endBorderHeight, endBorderHeightLabel, scale.dpToPx(22 - sideShift), scale.dpToPx(3), null, 16, null);

        // The first horizontal row sits 15 dp above the origin.
        drawer.setX(offsetX);
        drawer.setY(offsetY - scale.dpToPx(15));

        String borderRunLabel = drawer.getFormatter().format(DimensionUtil.scaleValue(borderRun, baseY));
        CanvasTextDrawer.drawHorizontal(drawer, borderRun, borderRunLabel, scale.dpToPx(-8), scale.dpToPx(-2), null, 16, null);

        drawer.setX(offsetX + borderRun);

        if (upperCount > 2) {
            String dropXLabel = drawer.getFormatter().format(DimensionUtil.scaleValue(computeDropX(), baseY));
            CanvasTextDrawer.drawHorizontal(drawer, computeDropX(), dropXLabel, scale.dpToPx(2), scale.dpToPx(2), null, 16, null);
        }

        drawer.setX(offsetX + middlePx - endBorderRun);

        String endBorderRunLabel = drawer.getFormatter().format(DimensionUtil.scaleValue(endBorderRun, baseY));
        CanvasTextDrawer.drawHorizontal(drawer, endBorderRun, endBorderRunLabel, scale.dpToPx(-2), scale.dpToPx(2), null, 16, null);

        // The second horizontal row sits 4 dp below the bottom of the total span.
        drawer.setX(offsetX);
        drawer.setY(offsetY + computeTotalSpan() + scale.dpToPx(4));

        String startRunLabel = drawer.getFormatter().format(DimensionUtil.scaleValue(startRun, baseY));
        CanvasTextDrawer.drawHorizontal(drawer, startRun, startRunLabel, scale.dpToPx(22), scale.dpToPx(-4), null, 16, null);

        drawer.setX(offsetX + startRun);

        // The centre text is getRotationZ() minus the scaled start and end runs rather than a
        // scaled centerRun, so it follows the settings total.
        if (upperCount > 2) {
            String centerRunLabel = drawer.getFormatter().format(
                    AppSettings.instance.getRotationZ() - DimensionUtil.scaleValue(startRun + endRun, baseY));
            CanvasTextDrawer.drawHorizontal(drawer, centerRun, centerRunLabel, scale.dpToPx(22), 0f, null, 24, null);
        }

        drawer.setX(offsetX + middlePx - endRun);

        String endRunLabel = drawer.getFormatter().format(DimensionUtil.scaleValue(endRun, baseY));
        CanvasTextDrawer.drawHorizontal(drawer, endRun, endRunLabel, scale.dpToPx(22), scale.dpToPx(2), null, 16, null);

        // The total row shows the unscaled settings length across the full pixel length.
        drawer.setX(offsetX);
        drawer.setY(offsetY + computeTotalSpan() + scale.dpToPx(34));

        String totalRunLabel = drawer.getFormatter().format(AppSettings.instance.getRotationZ());
        CanvasTextDrawer.drawHorizontal(drawer, middlePx, totalRunLabel, scale.dpToPx(22), 0f, null, 24, null);
    }

    /**
     * Labels the section whose length is lowerPx. It uses the lower count for the slope labels and
     * getBaseTextA() as the settings total.
     */
    public final void drawMiddleLabels(Canvas canvas) {
        CanvasTextDrawer drawer = new CanvasTextDrawer(scale, canvas, false, 4, null);

        // Top run is the total span over the tangent plus the winder offset.
        float topRun = (MathUtil.divideByTan(computeTotalSpan(), Math.toRadians(AppSettings.instance.getStairAngle())))
                + computeWinderOffset();

        // Border run and height follow compact mode through getLabelBase().
        float borderRun = MathUtil.divideBySin(getLabelBase(), Math.toRadians(AppSettings.instance.getStairAngle()));
        float borderHeight = MathUtil.divideByCos(getLabelBase(), Math.toRadians(AppSettings.instance.getStairAngle()));

        float bottomRun = MathUtil.divideByTan(computeTotalSpan() - borderHeight, Math.toRadians(AppSettings.instance.getStairAngle()));

        // Part of lowerPx left once the bottom run is taken.
        float remainingRun = lowerPx - bottomRun;

        drawer.setX(offsetX - scale.dpToPx(15));
        drawer.setY(offsetY);

        String spanLabel = drawer.getFormatter().format(DimensionUtil.scaleValue(computeTotalSpan(), baseY));
        CanvasTextDrawer.drawVertical(drawer, computeTotalSpan(), spanLabel, scale.dpToPx(0 - sideShift), 0f, null, 24, null);

        drawer.setX(offsetX + topRun + computeDropX());

        if (lowerCount > 2) {
            String spanALabel = drawer.getFormatter().format(DimensionUtil.scaleValue(computeSpanA(), baseY));
            CanvasTextDrawer.drawVertical(drawer, computeSpanA(), spanALabel, scale.dpToPx(22 - sideShift), scale.dpToPx(3), null, 16, null);
        }

        // The diagonal label sits a vertical drop right of the top run, 15 dp left of it, and
        // below span A.
        drawer.setX(offsetX + topRun + computeDropY() - scale.dpToPx(15));
        drawer.setY(offsetY + computeSpanA());

        if (lowerCount > 2) {
            String diagonalLabel = drawer.getFormatter().format(DimensionUtil.scaleValue(computeDiagonal(), baseY));
            CanvasTextDrawer.drawVertical(drawer, computeDiagonal(), diagonalLabel, scale.dpToPx(0 - sideShift), 0f, null, 24, null);
        }

        drawer.setX(offsetX + lowerPx);
        drawer.setY(offsetY);

        String borderHeightLabel = drawer.getFormatter().format(DimensionUtil.scaleValue(borderHeight, baseY));
        CanvasTextDrawer.drawVertical(drawer, borderHeight, borderHeightLabel, scale.dpToPx(22 - sideShift), scale.dpToPx(3), null, 16, null);

        drawer.setX(offsetX);
        drawer.setY(offsetY - scale.dpToPx(15));

        String topRunLabel = drawer.getFormatter().format(DimensionUtil.scaleValue(topRun, baseY));
        CanvasTextDrawer.drawHorizontal(drawer, topRun, topRunLabel, scale.dpToPx(-8), scale.dpToPx(-2), null, 16, null);

        drawer.setX(offsetX + topRun);

        if (lowerCount > 2) {
            String dropXLabel = drawer.getFormatter().format(DimensionUtil.scaleValue(computeDropX(), baseY));
            CanvasTextDrawer.drawHorizontal(drawer, computeDropX(), dropXLabel, scale.dpToPx(2), scale.dpToPx(2), null, 16, null);
        }

        drawer.setX(offsetX + lowerPx - borderRun);

        String borderRunLabel = drawer.getFormatter().format(DimensionUtil.scaleValue(borderRun, baseY));
        CanvasTextDrawer.drawHorizontal(drawer, borderRun, borderRunLabel, scale.dpToPx(-2), scale.dpToPx(2), null, 16, null);

        drawer.setX(offsetX);
        drawer.setY(offsetY + computeTotalSpan() + scale.dpToPx(4));

        // Text is getBaseTextA() minus the scaled bottom run, matching the remainingRun width
        // drawn with it.
        String remainingRunLabel = drawer.getFormatter().format(
                AppSettings.instance.getBaseTextA() - DimensionUtil.scaleValue(bottomRun, baseY));
        CanvasTextDrawer.drawHorizontal(drawer, remainingRun, remainingRunLabel, scale.dpToPx(20), 0f, null, 24, null);

        drawer.setX(offsetX + lowerPx - bottomRun);

        String bottomRunLabel = drawer.getFormatter().format(DimensionUtil.scaleValue(bottomRun, baseY));
        CanvasTextDrawer.drawHorizontal(drawer, bottomRun, bottomRunLabel, scale.dpToPx(28), 0f, null, 24, null);

        drawer.setX(offsetX);
        drawer.setY(offsetY + computeTotalSpan() + scale.dpToPx(34));

        String totalRunLabel = drawer.getFormatter().format(AppSettings.instance.getBaseTextA());
        CanvasTextDrawer.drawHorizontal(drawer, lowerPx, totalRunLabel, scale.dpToPx(22), 0f, null, 24, null);
    }

    /**
     * Labels the section whose length is upperPx. It uses the middle count for the slope labels
     * and getRotationZ() as the total. The drawer honours offsetEnabled, and the shift and angle
     * offset move the span and the far-end labels.
     */
    public final void drawUpperLabels(Canvas canvas) {
        CanvasTextDrawer drawer = new CanvasTextDrawer(scale, canvas, offsetEnabled);

        // The shift lengthens the span used for the top run when the middle count is 1.
        float topRun = (MathUtil.divideByTan(computeTotalSpan() + computeShift(), Math.toRadians(AppSettings.instance.getStairAngle())))
                + computeWinderOffset();

        float borderRun = MathUtil.divideBySin(getLabelBase(), Math.toRadians(AppSettings.instance.getStairAngle()));
        float borderHeight = MathUtil.divideByCos(getLabelBase(), Math.toRadians(AppSettings.instance.getStairAngle()));

        // The angle offset also enters the bottom run, unlike in drawMiddleLabels.
        float bottomRun = MathUtil.divideByTan(
                computeTotalSpan() + computeAngleOffset() - borderHeight,
                Math.toRadians(AppSettings.instance.getStairAngle())
        );

        float remainingRun = upperPx - bottomRun;

        drawer.setX(offsetX - scale.dpToPx(15));
        // Starts the span label higher by the shift and lengthens it by the same shift, so it
        // still ends at offsetY plus the total span.
        drawer.setY(offsetY - computeShift());

        String spanLabel = drawer.getFormatter().format(DimensionUtil.scaleValue(computeTotalSpan() + computeShift(), baseY));
        CanvasTextDrawer.drawVertical(drawer, computeTotalSpan() + computeShift(), spanLabel, scale.dpToPx(0 - sideShift), 0f, null, 24, null);

        drawer.setX(offsetX + topRun + computeDropX());

        if (middleCount > 2) {
            String spanALabel = drawer.getFormatter().format(DimensionUtil.scaleValue(computeSpanA(), baseY));
            CanvasTextDrawer.drawVertical(drawer, computeSpanA(), spanALabel, scale.dpToPx(22 - sideShift), scale.dpToPx(3), null, 16, null);
        }

        drawer.setX(offsetX + topRun + computeDropY() - scale.dpToPx(15));
        drawer.setY(offsetY + computeSpanA());

        if (middleCount > 2) {
            String diagonalLabel = drawer.getFormatter().format(DimensionUtil.scaleValue(computeDiagonal(), baseY));
            CanvasTextDrawer.drawVertical(drawer, computeDiagonal(), diagonalLabel, scale.dpToPx(0 - sideShift), 0f, null, 24, null);
        }

        drawer.setX(offsetX + upperPx);
        // The far-end border label is raised by the angle offset.
        drawer.setY(offsetY - computeAngleOffset());

        String borderHeightLabel = drawer.getFormatter().format(DimensionUtil.scaleValue(borderHeight, baseY));
        CanvasTextDrawer.drawVertical(drawer, borderHeight, borderHeightLabel, scale.dpToPx(22 - sideShift), scale.dpToPx(3), null, 16, null);

        drawer.setX(offsetX);
        drawer.setY(offsetY - scale.dpToPx(14) - computeShift());

        String topRunLabel = drawer.getFormatter().format(DimensionUtil.scaleValue(topRun, baseY));
        CanvasTextDrawer.drawHorizontal(drawer, topRun, topRunLabel, scale.dpToPx(-8), scale.dpToPx(-2), null, 16, null);

        drawer.setX(offsetX + topRun);

        if (middleCount > 2) {
            String dropXLabel = drawer.getFormatter().format(DimensionUtil.scaleValue(computeDropX(), baseY));
            CanvasTextDrawer.drawHorizontal(drawer, computeDropX(), dropXLabel, scale.dpToPx(2), scale.dpToPx(2), null, 16, null);
        }

        drawer.setX(offsetX + upperPx - borderRun);
        drawer.setY(offsetY - computeAngleOffset() - scale.dpToPx(14));

        String borderRunLabel = drawer.getFormatter().format(DimensionUtil.scaleValue(borderRun, baseY));
        CanvasTextDrawer.drawHorizontal(drawer, borderRun, borderRunLabel, scale.dpToPx(-2), scale.dpToPx(2), null, 16, null);

        // drawRotatedLabel moves the drawer's x and y; the next block sets both again before
        // drawing.
        LayoutEligibility eligibility = new LayoutEligibility();
        if (eligibility.isEligible()) {
            drawRotatedLabel(canvas, drawer, borderRun);
        }

        drawer.setX(offsetX);
        drawer.setY(offsetY + computeTotalSpan() + scale.dpToPx(4));

        String remainingRunLabel = drawer.getFormatter().format(
                AppSettings.instance.getRotationZ() - DimensionUtil.scaleValue(bottomRun, baseY));
        CanvasTextDrawer.drawHorizontal(drawer, remainingRun, remainingRunLabel, scale.dpToPx(20), 0f, null, 24, null);

        drawer.setX(offsetX + upperPx - bottomRun);

        String bottomRunLabel = drawer.getFormatter().format(DimensionUtil.scaleValue(bottomRun, baseY));
        CanvasTextDrawer.drawHorizontal(drawer, bottomRun, bottomRunLabel, scale.dpToPx(28), 0f, null, 24, null);

        drawer.setX(offsetX);
        drawer.setY(offsetY + computeTotalSpan() + scale.dpToPx(34));

        // Total row uses getRotationZ(), the same settings total as the remaining run text.
        String totalRunLabel = drawer.getFormatter().format(AppSettings.instance.getRotationZ());
        CanvasTextDrawer.drawHorizontal(drawer, upperPx, totalRunLabel, scale.dpToPx(22), 0f, null, 24, null);
    }

    public final ScaledMetrics getScale() {
        return scale;
    }

    public final float getOffsetX() {
        return offsetX;
    }

    public final float getOffsetY() {
        return offsetY;
    }

    public final float getMiddlePx() {
        return middlePx;
    }

    public final float getLowerPx() {
        return lowerPx;
    }

    public final float getUpperPx() {
        return upperPx;
    }

    public final int getUpperCount() {
        return upperCount;
    }

    public final int getLowerCount() {
        return lowerCount;
    }

    public final int getMiddleCount() {
        return middleCount;
    }
}
