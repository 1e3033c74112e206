/*
 * Draws a rotated group of frames, stairs and arrows and then labels its projected lengths with
 * unrotated text. The constructor clamps the tick count, takes offsets from the width scale, and
 * derives the start angle and total arc length from the rotation settings. draw rotates only the
 * dial content inside a save and restore, then draws the optional centre dot and the labels in
 * plain canvas space. The small private helpers project metric lengths through the stair angle.
 * They are recomputed on each call, and drawLabels places its captions along the dial with them.
 */
package app.gauge;

import android.content.Context;
import android.graphics.Canvas;

import java.text.DecimalFormat;

import app.chart.config.AppSettings;
import app.chart.config.DimensionUtil;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.CanvasTextDrawer;
import app.chart.core.StringLineDrawer;
import app.chart.icon.ClassicStairDrawer;
import app.chart.math.MathUtil;
import app.chart.shape.ArrowShapeRenderer;
import app.chart.text.FrameDrawer;
import app.format.DecimalFormats;

/**
 * Draws a rotated group of layers and labels its projected dimensions.
 */
public final class DialLayer {

    private final Context context;
    private ScaledMetrics settings;
    private final DecimalFormat decimalFormat;
    /**
     * Layout B clamped to at most 6: B = 4 gives 4 and B = 9 gives 6.
     */
    private final int tickCount;
    private final float scaleX;
    private final float scaleY;
    private final float scaleZ;
    private float startAngle;
    private float arcLength;

    public DialLayer(Context context) {
        this.context = context;
        decimalFormat = DecimalFormats.createSuffixFormat();
        tickCount = AppSettings.INSTANCE.getScreenLayoutB() < 6
                ? AppSettings.INSTANCE.getScreenLayoutB() : 6;
        // scaleY is used as the horizontal base offset and scaleX as the vertical one throughout
        // the drawing.
        scaleX = FloatHolder.INSTANCE.getWidthScale() * 2.2f;
        scaleY = FloatHolder.INSTANCE.getWidthScale() * 2f;
        // Subtracted from several label dp offsets, so turning shadows on moves those captions by
        // 7 dp.
        scaleZ = AppSettings.INSTANCE.getShowShadows() ? 7.0f : 0.0f;
        settings = new ScaledMetrics(context);

        // For B below 6 the rotation is used as is; otherwise it is reduced once for each step
        // above 6. For example, B = 8, rotation 100 and tint 5 give 100 - 2 * 5 = 90.
        float base = AppSettings.INSTANCE.getScreenLayoutB() < 6
                ? AppSettings.INSTANCE.getRotationZ()
                : AppSettings.INSTANCE.getRotationZ()
                - ((AppSettings.INSTANCE.getScreenLayoutB() - 6) * AppSettings.INSTANCE.getIconTint());
        startAngle = base;
        settings.loadScaled(base);
        // Total span that the end labels measure back from; computed once and reused by most label
        // positions.
        arcLength = settings.scaleValue(base, base);
    }

    private void drawMarkers(Canvas canvas) {
        ArrowShapeRenderer arrow = new ArrowShapeRenderer(settings);
        arrow.setOffsetY(settings.getSpacingSmall() - settings.getSliderWidth());
        arrow.drawUpArrow(canvas, tickCount);
    }

    private void drawDialContent(Canvas canvas) {
        // Arrows, then inner frames, then outer stairs, each painting over the previous one in the
        // rotated space.
        drawMarkers(canvas);
        drawInnerRing(canvas);
        drawOuterRing(canvas);
    }

    private void drawInnerRing(Canvas canvas) {
        FrameDrawer frame = new FrameDrawer(settings);
        frame.setOffsetX(settings.getTitleSize());
        frame.setOffsetY(settings.getSpacingSmall() - settings.getLineSpacing()
                + settings.getGutter() - settings.getSliderWidth());
        // One more frame than the tick count, so a clamped count of 6 draws 7 frames.
        frame.drawFrames(canvas, tickCount + 1, true);
    }

    private void drawOuterRing(Canvas canvas) {
        ClassicStairDrawer stairs = new ClassicStairDrawer(settings);
        stairs.setOffsetX(settings.getTitleSize());
        stairs.setOffsetY(settings.getSpacingSmall() - settings.getLineSpacing() - settings.getSliderWidth());
        ClassicStairDrawer.drawStairs$default(stairs, canvas, tickCount, false, 4, null);
    }

    private float outerRadius() {
        // Derived from three other projections, so it changes whenever the marker, inner or border
        // value does.
        return markerRadius() + innerRadius() - borderWidth();
    }

    private float hourAngleX() {
        return MathUtil.projectAcross(settings.getLineSpacing() + settings.getDialogWidth(),
                Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private float minuteOffset() {
        // Projects what is left of the tick start after the hour projection is taken off.
        return MathUtil.projectAlong(tickStart() - hourAngleX(),
                Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private float secondOffset() {
        return MathUtil.projectX(settings.getLineSpacing() + settings.getDialogWidth(),
                Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private float centerY() {
        return settings.getDialogWidth();
    }

    private void drawLabels(Canvas canvas) {
        CanvasTextDrawer labels = new CanvasTextDrawer(settings, canvas, false, 4, null);

        // Every label below resets the X offset it needs; the Y offset carries over until it is
        // set again.
        labels.setOffsetX(scaleY - settings.dpToPx(15f));
        labels.setOffsetY(scaleX);
        // The caption shows the value scaled against startAngle, while the label itself spans the
        // raw projected length.
        float scaledHour = DimensionUtil.scaleValue(hourAngleX(), startAngle);
        CanvasTextDrawer.drawVertical(labels, hourAngleX(),
                labels.getFormatter().format(scaledHour),
                settings.dpToPx(0f - scaleZ), settings.dpToPx(2f), null, 16, null);

        labels.setOffsetX(scaleY + labelRadiusY());
        float scaledMinute = DimensionUtil.scaleValue(tickStart(), startAngle);
        CanvasTextDrawer.drawVertical(labels, tickStart(),
                labels.getFormatter().format(scaledMinute),
                settings.dpToPx(22f - scaleZ), 0f, null, 24, null);

        // The marker radius multiplier is 1 for B below 5 and 2 otherwise, which moves this chip
        // label one marker width further right on larger layouts.
        labels.setOffsetX(scaleY + secondOffset() + centerY() + markerRadius() * labelIndexOdd());
        // Chip labels appear only for positive chip values, and they show the raw setting with no
        // scaling.
        if (AppSettings.INSTANCE.getChipWidth() > 0) {
            CanvasTextDrawer.drawVertical(labels, settings.getTitleSize(),
                    labels.getFormatter().format(AppSettings.INSTANCE.getChipWidth()),
                    settings.dpToPx(22f - scaleZ), 0f, null, 24, null);
        }

        labels.setOffsetX(scaleY + secondOffset() + sideOffset() + markerRadius() * labelIndexEven());
        // Sets a lower baseline that stays in effect for the following labels until it is reset to
        // scaleX further down.
        labels.setOffsetY(scaleX + settings.getButtonHeight() - settings.getCardMargin());
        if (AppSettings.INSTANCE.getChipRadius() > 0) {
            CanvasTextDrawer.drawVertical(labels, settings.getCardMargin(),
                    labels.getFormatter().format(AppSettings.INSTANCE.getChipRadius()),
                    settings.dpToPx(0f - scaleZ), 0f, null, 24, null);
        }

        labels.setOffsetX(scaleY + arcLength);
        labels.setOffsetY(scaleX);
        float scaledLabelX = DimensionUtil.scaleValue(labelRadiusX(), startAngle);
        CanvasTextDrawer.drawVertical(labels, labelRadiusX(),
                labels.getFormatter().format(scaledLabelX),
                settings.dpToPx(22f - scaleZ), settings.dpToPx(2f), null, 16, null);

        labels.setOffsetX(scaleY);
        labels.setOffsetY(scaleX - settings.dpToPx(15f));
        float scaledSecond = DimensionUtil.scaleValue(secondOffset(), startAngle);
        CanvasTextDrawer.drawHorizontal(labels, secondOffset(),
                labels.getFormatter().format(scaledSecond),
                settings.dpToPx(-8f), settings.dpToPx(-2f), null, 16, null);

        labels.setOffsetX(scaleY + secondOffset() + centerY());
        float scaledMarker = DimensionUtil.scaleValue(markerRadius(), startAngle);
        CanvasTextDrawer.drawHorizontal(labels, markerRadius(),
                labels.getFormatter().format(scaledMarker),
                settings.dpToPx(2f), settings.dpToPx(2f), null, 16, null);

        // The bottom labels are laid right to left from arcLength: first the border, then the
        // outer radius, then the side offset, each ending where the next begins.
        labels.setOffsetX(scaleY + arcLength - borderWidth() - outerRadius());
        float scaledOuter = DimensionUtil.scaleValue(outerRadius(), startAngle);
        CanvasTextDrawer.drawHorizontal(labels, outerRadius(),
                labels.getFormatter().format(scaledOuter),
                settings.dpToPx(2f), settings.dpToPx(-2f), null, 16, null);

        labels.setOffsetX(scaleY + arcLength - borderWidth());
        float scaledBorder = DimensionUtil.scaleValue(borderWidth(), startAngle);
        CanvasTextDrawer.drawHorizontal(labels, borderWidth(),
                labels.getFormatter().format(scaledBorder),
                settings.dpToPx(-8f), settings.dpToPx(2f), null, 16, null);

        labels.setOffsetX(scaleY + arcLength - borderWidth() - outerRadius() - markerRadius());
        // Only layouts with B below 3 drop the side label by one title size; the next label resets
        // Y anyway.
        if (AppSettings.INSTANCE.getScreenLayoutB() < 3) {
            labels.setOffsetY(scaleX + settings.getTitleSize());
        }
        float scaledSide = DimensionUtil.scaleValue(sideOffset(), startAngle);
        CanvasTextDrawer.drawHorizontal(labels, sideOffset(),
                labels.getFormatter().format(scaledSide),
                settings.dpToPx(-2f), settings.dpToPx(-3f), null, 16, null);

        labels.setOffsetX(scaleY);
        labels.setOffsetY(scaleX + tickStart() + settings.dpToPx(4f));
        float scaledMinuteT = DimensionUtil.scaleValue(minuteOffset(), startAngle);
        CanvasTextDrawer.drawHorizontal(labels, minuteOffset(),
                labels.getFormatter().format(scaledMinuteT),
                settings.dpToPx(24f), 0f, null, 24, null);

        labels.setOffsetX(scaleY + minuteOffset());
        // The displayed span value is rotationZ minus the scaled sum of its two neighbours, so the
        // three bottom captions add up to the total shown last.
        float scaledBorderRotated = DimensionUtil.scaleValue(minuteOffset() + labelRadiusY(), startAngle);
        float spanAngle = AppSettings.INSTANCE.getRotationZ() - scaledBorderRotated;
        CanvasTextDrawer.drawHorizontal(labels, labelSpan(),
                labels.getFormatter().format(spanAngle),
                settings.dpToPx(24f), 0f, null, 24, null);

        labels.setOffsetX(scaleY + arcLength - labelRadiusY());
        float scaledLabelY = DimensionUtil.scaleValue(labelRadiusY(), startAngle);
        CanvasTextDrawer.drawHorizontal(labels, labelRadiusY(),
                labels.getFormatter().format(scaledLabelY),
                settings.dpToPx(24f), 0f, null, 24, null);

        // The final caption shows the raw rotationZ over the whole arcLength, below the other
        // rows.
        labels.setOffsetX(scaleY);
        labels.setOffsetY(scaleX + tickStart() + settings.dpToPx(34f));
        CanvasTextDrawer.drawHorizontal(labels, arcLength,
                labels.getFormatter().format(AppSettings.INSTANCE.getRotationZ()),
                settings.dpToPx(22f), 0f, null, 24, null);
    }

    private float labelSpan() {
        // Chosen so minuteOffset + labelSpan + labelRadiusY equals arcLength exactly; with
        // arcLength 100, minuteOffset 30 and labelRadiusY 20, it gives 50.
        return arcLength - minuteOffset() - labelRadiusY();
    }

    private float labelRadiusX() {
        return MathUtil.projectY(borderWidth(), Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private float labelRadiusY() {
        return MathUtil.projectY(tickStart() - labelRadiusX(), Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private float innerRadius() {
        return MathUtil.projectAcross(settings.getElevation() + settings.getStrokeWidth(),
                Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private float borderWidth() {
        // Sum of two projections: the title size along the angle and the elevation plus stroke
        // across it, the same term innerRadius returns.
        return MathUtil.projectAlong(settings.getTitleSize(), Math.toRadians(AppSettings.INSTANCE.getStairAngle()))
                + MathUtil.projectAcross(settings.getElevation() + settings.getStrokeWidth(),
                        Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private float tickStart() {
        return settings.getButtonHeight();
    }

    private float sideOffset() {
        return MathUtil.projectAcross(settings.getScrollbarWidth(),
                Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private float markerRadius() {
        return MathUtil.projectLength(settings.getBorderWidth(),
                Math.toRadians(AppSettings.INSTANCE.getStairAngle()));
    }

    private void drawCenterDot(Canvas canvas) {
        StringLineDrawer dot = new StringLineDrawer(settings);
        dot.setOffsetX(scaleY + arcLength / 2);
        dot.setOffsetY(scaleX - settings.dpToPx(4f));
        dot.draw(canvas);
    }

    private int labelIndexEven() {
        // Multipliers for the marker radius in the chip label positions; they switch at B = 5.
        return AppSettings.INSTANCE.getScreenLayoutB() < 5 ? 0 : 1;
    }

    private int labelIndexOdd() {
        return AppSettings.INSTANCE.getScreenLayoutB() < 5 ? 1 : 2;
    }

    public final void draw(Canvas canvas) {
        float pivotX = scaleY;
        // The canvas is translated by the negative of this, so a larger hour projection moves the
        // dial further down.
        float pivotY = settings.getSpacingSmall() - settings.getSliderWidth() - scaleX - hourAngleX();
        float scaledSmall = settings.getSpacingSmall() - settings.getSliderWidth();

        // The save and restore limit the translation and rotation to the dial content, so the dot
        // and labels are drawn unrotated.
        canvas.save();
        canvas.translate(pivotX, -pivotY);
        // Rotates about the point (0, scaledSmall) in the translated space rather than about the
        // origin.
        canvas.rotate(AppSettings.INSTANCE.getStairAngle(), 0f, scaledSmall);
        drawDialContent(canvas);
        canvas.restore();

        // The centre dot is drawn only when B is above 6, which is when startAngle was reduced.
        if (AppSettings.INSTANCE.getScreenLayoutB() > 6) {
            drawCenterDot(canvas);
        }
        drawLabels(canvas);
    }

    public final ScaledMetrics getSettings() {
        return settings;
    }
}
