/*
 * Draws the bars, outlines and degree labels of a stair stringer diagram onto an Android Canvas.
 * Each shape is handed to a CanvasTextDrawer that is built over the same canvas, metrics and
 * mirror flag. Sizes come from two places: pixel metrics from the ScaledMetrics converter, and
 * configured values from the AppSettings singleton, including the pitch ratio, which is used as an
 * angle in degrees. The originX, originY, endX and endY fields are scratch state that each draw
 * method overwrites just before it uses them, and subclasses write them through the setters and
 * read them back within one call. drawStringerSegment rotates the canvas and restores it before it
 * returns.
 */
package app.draw.stair;

import android.graphics.Canvas;

import java.text.DecimalFormat;

import app.chart.config.AppSettings;
import app.chart.config.DimensionUtil;
import app.chart.config.ScaledMetrics;
import app.chart.core.CanvasTextDrawer;
import app.format.DecimalFormats;
import app.format.DecimalSeparators;
import app.pattern.StairSelection;
import app.pattern.StairType;
import app.chart.geometry.DrawMargin;

public abstract class BaseStringerDrawer {
    private final boolean mirrored;
    private final DrawMargin margin;
    private final ScaledMetrics converter;
    private final Canvas canvas;
    private final CanvasTextDrawer writer;
    /**
     * Amount in dp taken off the stroke width of bars and fills, but not outlines. It is 7 dp when
     * mirrored, so a 10 dp fill is drawn at 3 dp, and 0 otherwise.
     */
    private final float extraInset;
    private final DecimalFormat degreeFormat;
    /**
     * Scratch coordinates written by every draw method below. After a call they hold the values of
     * the last stroke drawn, not a lasting position.
     */
    private float originX;
    private float originY;
    private float endX;
    private float endY;

    public BaseStringerDrawer(ScaledMetrics scale, Canvas canvasView, DrawMargin padding, boolean reverse) {
        converter = scale;
        canvas = canvasView;
        margin = padding;
        mirrored = reverse;
        degreeFormat = DecimalFormats.createDecimalFormat();
        writer = new CanvasTextDrawer(scale, canvasView, reverse);
        extraInset = reverse ? 7f : 0f;
    }

    /**
     * Stretches basePx by 1/cos of the angle in degrees. For example, 10 px at 60° gives 20 px, 0°
     * returns basePx unchanged, and near 90° the result grows without bound.
     */
    public final float getCosLength(float basePx, double angle) {
        return basePx / (float) Math.cos(Math.toRadians(angle));
    }

    /**
     * Returns basePx times the tangent of the angle: 10 px at 45° gives about 10 px, and 0° gives
     * 0.
     */
    public final float getTangentLength(float basePx, double angle) {
        return basePx * (float) Math.tan(Math.toRadians(angle));
    }

    /**
     * The four step offsets use ratio/steps as the angle and stretch one thickness by 1/cos of it.
     * Rise and Tread stretch pixel metrics and are added to endX by callers; Run and RunTread
     * stretch AppSettings values and are added to endY. With ratio 40 and steps 2 the angle is
     * 20°, so a 10 px stroke becomes about 10.64 px. A steps value of 0 makes the angle infinite
     * or NaN, and the offset NaN.
     */
    public final float getRiseOffset(byte steps) {
        return getCosLength(converter.getStrokeWidth(), AppSettings.INSTANCE.getRatioDouble() / steps);
    }

    public final float getRunOffset(byte steps) {
        AppSettings settings = AppSettings.INSTANCE;
        return getCosLength(settings.getMargin(), settings.getRatioDouble() / steps);
    }

    public final float getTreadOffset(byte steps) {
        return getCosLength(converter.getElevation(), AppSettings.INSTANCE.getRatioDouble() / steps);
    }

    public final float getRunTreadOffset(byte steps) {
        AppSettings settings = AppSettings.INSTANCE;
        return getCosLength(settings.getElevation(), settings.getRatioDouble() / steps);
    }

    /**
     * Unlike the step offsets, the scaled pair multiplies the ratio by scale. Ratio 40 with scale
     * 1.5 gives 60°, which doubles stroke plus elevation here, or margin plus elevation in
     * getScaledRun.
     */
    public final float getScaledRise(float scale) {
        return getCosLength(converter.getStrokeWidth() + converter.getElevation(),
                AppSettings.INSTANCE.getRatioDouble() * scale);
    }

    public final float getScaledRun(float scale) {
        AppSettings settings = AppSettings.INSTANCE;
        return getCosLength(settings.getMargin() + settings.getElevation(), settings.getRatioDouble() * scale);
    }

    public final float getOriginX() {
        return originX;
    }

    public final void setOriginX(float originX) {
        this.originX = originX;
    }

    public final float getOriginY() {
        return originY;
    }

    public final float getEndX() {
        return endX;
    }

    public final void setEndX(float endX) {
        this.endX = endX;
    }

    public final float getEndY() {
        return endY;
    }

    public final void setEndY(float endY) {
        this.endY = endY;
    }

    public final void setOriginY(float value) {
        originY = value;
    }

    /**
     * In every subclass method the white stroke of a pair is drawn before its grey partner, so the
     * grey one is painted over it.
     */
    public final void drawWhiteOutline(float x, float y, float w, float h, float width) {
        drawTextOutline(x, y, w, h, width, "#ffffff");
    }

    public final void drawGreyOutline(float x, float y, float w, float h, float width) {
        drawTextOutline(x, y, w, h, width, "#666768");
    }

    public final void drawWhiteFill(float x, float y, float w, float h, float width) {
        drawTextFill(x, y, w, h, width, "#ffffff");
    }

    public final void drawGreyFill(float x, float y, float w, float h, float width) {
        drawTextFill(x, y, w, h, width, "#666768");
    }

    /**
     * Places the writer relative to the draw margin before drawing. The stroke is lineWidth dp
     * minus extraInset, converted to pixels.
     */
    private void drawBar(float ox, float oy, float w, float h, float lineWidth, boolean forceThin) {
        writer.setOffsetX(margin.getLeft() + ox);
        float offsetY = margin.getTop() + oy;
        writer.setOffsetY(offsetY);
        CanvasTextDrawer wr = writer;
        // Only the height goes through the writer's formatter; the width w is passed through
        // unchanged.
        wr.drawBar(w, wr.getFormatter().format(h), converter.dpToPx(lineWidth - extraInset), forceThin);
    }

    /**
     * The outline Y offset also adds converter.getMinSize(), and the stroke skips extraInset, so
     * outlines keep their full width in both orientations.
     */
    private void drawTextOutline(float ox, float oy, float w, float h, float width, String colorHex) {
        writer.setOffsetX(margin.getLeft() + ox);
        float offsetY = margin.getTop() + converter.getMinSize() + oy;
        writer.setOffsetY(offsetY);
        CanvasTextDrawer wr = writer;
        wr.drawOutline(w, wr.getFormatter().format(h), converter.dpToPx(width), 0f, colorHex);
    }

    /**
     * The fill Y offset has no minSize shift, and the stroke loses extraInset, as bars do.
     */
    public final void drawTextFill(float ox, float oy, float w, float h, float width, String colorHex) {
        writer.setOffsetX(margin.getLeft() + ox);
        float offsetY = margin.getTop() + oy;
        writer.setOffsetY(offsetY);
        CanvasTextDrawer wr = writer;
        wr.drawOutline(w, wr.getFormatter().format(h), converter.dpToPx(width - extraInset), 0f, colorHex);
    }

    /**
     * With baseFlag set, the angle is 90 − ratio·length; otherwise it is the supplement, 90 +
     * ratio·length. With ratio 30 and length 1 that gives 60° or 120°. sampleFlag forces 45°. The
     * text is formatted, its decimal comma normalised, and a degree sign appended.
     */
    private void drawAngleLabel(float ox, float length, boolean baseFlag, boolean sampleFlag, boolean thin) {
        double rawAngle;
        if (baseFlag) {
            rawAngle = 90 - AppSettings.INSTANCE.getRatioDouble() * length;
        } else {
            rawAngle = 180 - (90 - AppSettings.INSTANCE.getRatioDouble() * length);
        }
        double angle = sampleFlag ? 45.0 : rawAngle;
        String formatted = degreeFormat.format(angle);
        String label = DecimalSeparators.normalizeDecimalComma(formatted) + "°";
        // Mirrored thin segments use a 12 dp inset instead of 5 dp. The negative wx places the
        // text beyond stroke plus elevation, inside the frame rotated by drawStringerSegment.
        float insetDp = (mirrored && thin) ? 12f : 5f;
        float wx = -(converter.getStrokeWidth() + converter.getElevation() + converter.dpToPx(insetDp));
        float wy = ox - converter.dpToPx(28f) - converter.getEllipsisWidth();
        writer.drawAngleText(wx, wy, label, thin);
    }

    // Label for the half angle between the two flights of an angled U winder
    private void drawBaseAngleLabel() {
        // With ratio 40 this gives 180 − 140/2 = 110°.
        double angle = 180 - (180 - AppSettings.INSTANCE.getRatioDouble()) / 2.0;
        String formatted = degreeFormat.format(angle);
        String label = DecimalSeparators.normalizeDecimalComma(formatted) + "°";
        float wx = -(converter.getStrokeWidth() + converter.getElevation() + converter.dpToPx(3f));
        float wy = converter.dpToPx(20f);
        writer.drawAngleText(wx, wy, label, false);
    }

    /**
     * Draws a 20 dp white outline at −offset, then a 4 dp grey outline 14 dp further toward
     * negative Y. Both span minSize+ellipsis by sliderMax+spacingStart.
     */
    public final void drawNosingLine(float offset) {
        originY = -offset;
        endX = converter.getMinSize() + converter.getEllipsisWidth();
        endY = AppSettings.INSTANCE.getSliderMax() + AppSettings.INSTANCE.getSpacingStart();
        drawWhiteOutline(0f, originY, endX, endY, 20f);

        originY = -(offset + converter.dpToPx(14f));
        endX = converter.getMinSize() + converter.getEllipsisWidth();
        endY = AppSettings.INSTANCE.getSliderMax() + AppSettings.INSTANCE.getSpacingStart();
        drawGreyOutline(0f, originY, endX, endY, 4f);
    }

    /**
     * Layers in the reverse order from drawNosingLine: a 4 dp white outline 14 dp before offset,
     * then a 19 dp grey outline at offset. The grey one grows by stroke plus elevation in X and by
     * margin plus elevation in Y, and only this helper resets originX to 0.
     */
    public final void drawRiserLine(float offset) {
        originY = offset - converter.dpToPx(14f);
        endX = converter.getMinSize() + converter.getEllipsisWidth();
        endY = AppSettings.INSTANCE.getSliderMax() + AppSettings.INSTANCE.getSpacingStart();
        drawWhiteOutline(0f, originY, endX, endY, 4f);

        originX = 0f;
        originY = offset;
        endX = converter.getMinSize() + converter.getEllipsisWidth() +
                converter.getStrokeWidth() + converter.getElevation();
        endY = AppSettings.INSTANCE.getSliderMax() + AppSettings.INSTANCE.getSpacingStart() +
                AppSettings.INSTANCE.getMargin() + AppSettings.INSTANCE.getElevation();
        drawGreyOutline(originX, originY, endX, endY, 19f);
    }

    public final void drawBottomGreyLine(float offset) {
        originY = -(offset + converter.dpToPx(14f));
        endX = converter.getMinSize();
        endY = AppSettings.INSTANCE.getSliderMax();
        drawGreyOutline(0f, originY, endX, endY, 4f);
    }

    /**
     * Both extents are doubled: with minSize 100 and ellipsis 10, endX is 220. The fill starts 6
     * dp past originX, at y 0.
     */
    public final void drawWideGreyFill(float width) {
        originX = converter.getMinSize() + converter.getEllipsisWidth() +
                converter.getElevation() + converter.getStrokeWidth();
        float baseWidth = converter.getMinSize() + converter.getEllipsisWidth();
        float factor = 2;
        endX = baseWidth * factor;
        AppSettings settings = AppSettings.INSTANCE;
        endY = (settings.getSliderMax() + settings.getSpacingStart()) * factor;
        drawTextFill(originX + converter.dpToPx(6f), 0f, endX, endY, width, "#666768");
    }

    /**
     * Angle = ratioValue × ratio, where ratioValue is the settings ratio, or 45 for samples. The
     * run (minSize + ellipsis) is stretched by 1/cos, then the tangent of stroke plus elevation is
     * added when alternate is set and subtracted otherwise. For example, with run 110,
     * stroke+elevation 10, ratio 30 and a ratio argument of 1: scaledRun ≈ 127.0 and tanPart ≈
     * 5.8, so endX ≈ 122.8 (alternate) or 111.2 (otherwise).
     */
    public final void drawStringerSegment(float baseX, float thickness, float length, int direction,
                                          float ratio, boolean alternate, boolean sampleFlag, boolean thin) {
        double ratioValue = sampleFlag ? 45.0 : AppSettings.INSTANCE.getRatioDouble();
        float runLength = converter.getMinSize() + converter.getEllipsisWidth();
        float scaledRun = getCosLength(runLength, ratioValue * ratio);
        float tanPart = getTangentLength(converter.getStrokeWidth() + converter.getElevation(), ratioValue * ratio);
        originX = converter.getMinSize() + converter.getStrokeWidth() + converter.getElevation() + converter.getEllipsisWidth();
        originY = converter.getEllipsisWidth() + baseX;
        float targetX = alternate ? scaledRun + tanPart : scaledRun - tanPart;
        endX = targetX - converter.getEllipsisWidth();
        endY = DimensionUtil.scaleValue(endX, length);
        // The extra 2.5 dp is applied before drawBar removes 7 dp, so a mirrored non-thin bar ends
        // up 4.5 dp thinner.
        if (mirrored && !thin) {
            thickness += 2.5f;
        }
        // The save/restore pair brackets everything drawn in the rotated frame; other drawing on
        // this canvas would otherwise inherit the rotation. The rotation reads the settings ratio
        // directly, multiplied by direction, whose sign picks the turn. So sampleFlag changes
        // lengths and labels but not the rotation angle.
        canvas.save();
        // Rotate around the inner edge of the stringer
        canvas.rotate((float) AppSettings.INSTANCE.getRatioDouble() * direction,
                originX - (converter.getStrokeWidth() + converter.getElevation()) + margin.getLeft(),
                originY + margin.getTop());
        // drawBar adds the margin itself; here originY is shifted once more by the ellipsis width.
        drawBar(originX, originY + converter.getEllipsisWidth(), endX, endY, thickness, thin);
        if (isAngledUStringer()) {
            drawBaseAngleLabel();
        }
        // ratio becomes the label's length multiplier and alternate becomes its baseFlag.
        // Alternate segments are therefore labelled 90 − angle, and the others 90 + angle.
        drawAngleLabel(scaledRun, ratio, alternate, sampleFlag, thin);
        canvas.restore();
    }

    /**
     * Reads the StairSelection singleton at draw time, so the extra label follows the current
     * selection.
     */
    private boolean isAngledUStringer() {
        return StairSelection.INSTANCE.getSelectedType() == StairType.STRINGER_WINDER_ANGLED_U;
    }

    public final ScaledMetrics getConverter() {
        return converter;
    }

    public final DrawMargin getMargin() {
        return margin;
    }
}
