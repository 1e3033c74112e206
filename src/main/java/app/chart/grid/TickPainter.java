/*
 * Draws the tick labels of a layout onto a canvas, anchoring every label at two origins taken from
 * the shared width scale: startOffset for X and stepOffset for Y. Each method moves one
 * CanvasTextDrawer and passes it a span plus a formatted number. The pair methods draw two labels
 * in a row and move the drawer down between them, so the second label's Y depends on the first.
 * Values come from ScaledMetrics, AppSettings and the caller, and the shadows setting, read once,
 * shifts the dp argument of the vertical labels.
 */
package app.chart.grid;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.DimensionUtil;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.CanvasTextDrawer;
import app.chart.device.StairLayoutTypes;

public final class TickPainter {

    private final ScaledMetrics converter;
    private final Canvas canvas;
    private final CanvasTextDrawer painter;
    private final float startOffset; // Starting position
    private final float stepOffset; // Vertical starting position
    private final float extraOffset; // Extra offset when shadows are shown



    public TickPainter(ScaledMetrics convert, Canvas canvas) {

        Intrinsics.checkNotNullParameter(convert, "convert");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.converter = convert;
        this.canvas = canvas;
        // Create specific paint utility.
        this.painter = new CanvasTextDrawer(convert, canvas, false, 4, null);
        // Start offset for painter.
        this.startOffset = FloatHolder.INSTANCE.getWidthScale() * 2.0f;

        // With a width scale of 10, labels start at X 20 and Y 30, drawHeader and drawEndLabel sit
        // at Y 20, and drawTail sits at Y 6.
        this.stepOffset = FloatHolder.INSTANCE.getWidthScale() * 3.0f;
        this.extraOffset = AppSettings.INSTANCE.getShowShadows() ? 7.0f : 0.0f;;
    }



    public final void drawPair(float distance, float height, float scale) {
        float half = height / 2.0f;
        // The upper span is half the height plus half the small icon, minus the tertiary size.
        // Height 100, small icon 20 and tertiary 10 give 50 + 10 - 10 = 50, and a distance of 15
        // leaves 35 for the second label.
        float valueA = half + (converter.getIconSizeSmall() / 2.0f) - converter.getTertiarySize();
        // The span is drawn at its raw size, while the text shows it after scaleValue with the
        // caller's scale.
        float scaleA = DimensionUtil.scaleValue(valueA, scale);

        // Position for the first label.
        painter.setX(startOffset + half - converter.getIconSizeSmall() / 2.0f);
        painter.setY(stepOffset + converter.getMinSize() + converter.getColumnWidth() +
                converter.getMinSize() / 2.0f - converter.getIconSizeSmall() / 2.0f - converter.dpToPx(14.0f));
        CanvasTextDrawer.drawHorizontal(painter, valueA, painter.getFormatter().format(scaleA), converter.dpToPx(0.0f), 0.0F, null, 24, null);


        // Second value is reduced by the distance.
        float valueB = valueA - distance;
        float scaleB = DimensionUtil.scaleValue(valueB, scale);
        // Move below the first label.
        painter.setY(painter.getY() + (converter.getIconSizeSmall() + converter.dpToPx(14.0f)));
        CanvasTextDrawer.drawHorizontal(painter, valueB, painter.getFormatter().format(scaleB), converter.dpToPx(22.0f), 0.0F, null, 24, null);
    }



    public final void drawBottomMark(float width, float scale) {
        float valueA = converter.getMinSize() + converter.getColumnWidth() - converter.getIconSizeSmall();
        float scaleA = DimensionUtil.scaleValue(valueA, scale);

        painter.setX(startOffset + width / 2.0f - converter.getIconSizeSmall() / 2.0f - converter.dpToPx(14.0f));
        // The span starts half MinSize plus half the small icon below stepOffset. It therefore
        // ends at stepOffset + 1.5 MinSize + column width - half the icon, which is 14 dp below
        // where drawPair puts its first label.
        painter.setY(stepOffset + converter.getMinSize() / 2.0f + converter.getIconSizeSmall() / 2.0f);

        CanvasTextDrawer.drawVertical(painter, valueA, painter.getFormatter().format(scaleA), converter.dpToPx(2.0f - extraOffset), 0.0F, null, 24, null);
    }



    public final void drawLowerPair(float distance, float height, float scale) {
        float half = height / 2.0f;
        // Unlike drawPair, no tertiary size is subtracted and the second value grows by the
        // distance: height 100 and small icon 20 give 60, then 75 with a distance of 15.
        float valueA = half + converter.getIconSizeSmall() / 2.0f;
        float scaleA = DimensionUtil.scaleValue(valueA, scale);

        // Place painter at desired position.
        painter.setX(startOffset + half - converter.getIconSizeSmall() / 2.0f);
        painter.setY(stepOffset + converter.getMinSize() / 2.0f - converter.getIconSizeSmall() / 2.0f - converter.dpToPx(14.0f));
        CanvasTextDrawer.drawHorizontal(painter, valueA, painter.getFormatter().format(scaleA), converter.dpToPx(0.0f), 0.0F, null, 24, null);


        // Second value is increased by the distance.
        float valueB = valueA + distance;
        float scaleB = DimensionUtil.scaleValue(valueB, scale);
        // Move below the first label.
        painter.setY(painter.getY() + (converter.getIconSizeSmall() + converter.dpToPx(14.0f)));
        CanvasTextDrawer.drawHorizontal(painter, valueB, painter.getFormatter().format(scaleB), converter.dpToPx(22.0f), 0.0F, null, 24, null);
    }



    public final void drawSideMark(float distance, float scale) {
        // Offset depends on which spacing is larger.
        float offset = AppSettings.INSTANCE.getSpacingEnd() > AppSettings.INSTANCE.getSpacingBottom() ?
                converter.getIconSizePrimary() : converter.getPrimarySize();

        // Configure painter based on start position
        painter.setX(startOffset + offset);
        painter.setY(stepOffset + converter.getMinSize());

        CanvasTextDrawer.drawVertical(painter, distance, painter.getFormatter().format(scale), converter.dpToPx(21.0f - extraOffset), 0.0F, null, 24, null);
    }




    public final void drawRightLabel(float distance) {
        painter.setX(startOffset + distance + converter.getEllipsisWidth());
        // This Y is stepOffset plus the full span that drawCenter draws, so the label sits level
        // with the end of that vertical line.
        painter.setY(stepOffset + (converter.getMinSize() + converter.getEllipsisWidth()) * 2.0f + converter.getColumnWidth());
        CanvasTextDrawer.drawHorizontal(painter, converter.getPrimaryLarge(), painter.getFormatter().format(AppSettings.INSTANCE.getIndentSize()), converter.dpToPx(20.0f), 0.0F, null, 24, null);
    }



    public final void drawHeader(float width) {
        // When StairLayoutTypes.isUType() is true, the header shows MinHeight instead of
        // SliderMax; in both cases SpacingStart is added.
        float scaleHeight = StairLayoutTypes.isUType() ? AppSettings.INSTANCE.getMinHeight() : AppSettings.INSTANCE.getSliderMax();
        // Set position for drawer.
        painter.setX(startOffset);
        painter.setY(stepOffset / 1.5f);

        CanvasTextDrawer.drawHorizontal(painter, width + converter.getEllipsisWidth(), painter.getFormatter()
                .format(scaleHeight + AppSettings.INSTANCE.getSpacingStart()), converter.dpToPx(4.0f), 0.0F, null, 24, null);
    }



    public final void drawCenter() {
        // Half-way position.
        painter.setX(startOffset / 2.0f);
        painter.setY(stepOffset);

        // With SliderMax 10, SpacingStart 2 and SpacingTop 5, the shown value is (10 + 2) * 2 + 5
        // = 29.
        float scaleHeight = (AppSettings.INSTANCE.getSliderMax() + AppSettings.INSTANCE.getSpacingStart()) * 2.0f
                + AppSettings.INSTANCE.getSpacingTop();
        CanvasTextDrawer.drawVertical(painter, (converter.getMinSize() + converter.getEllipsisWidth()) * 2.0f + converter.getColumnWidth(), painter.getFormatter().format(scaleHeight), converter.dpToPx(2.0f - extraOffset), 0.0F, null, 24, null);
    }



    public final void drawSmallMark() {
        painter.setX(startOffset + converter.getPrimarySize());
        painter.setY(stepOffset);

        CanvasTextDrawer.drawVertical(painter, converter.getMinSize(), painter.getFormatter()
                .format(AppSettings.INSTANCE.getSliderMax()), converter.dpToPx(21.0f - extraOffset), 0.0F, null, 24, null);
    }



    public final void drawTail() {
        painter.setX(startOffset);
        painter.setY(stepOffset / 5.0f);

        CanvasTextDrawer.drawHorizontal(painter, converter.getPrimarySize(), painter.getFormatter().format(AppSettings.INSTANCE.getSpacingEnd()), converter.dpToPx(4.0f), 0.0F, null, 24, null);
    }



    public final void drawEndLabel(float distance) {
        painter.setX(startOffset + distance + converter.getEllipsisWidth());
        painter.setY(stepOffset / 1.5f);

        CanvasTextDrawer.drawHorizontal(painter, converter.getSecondarySize(), painter.getFormatter().format(AppSettings.INSTANCE.getStepSize()), converter.dpToPx(4.0f), 0.0F, null, 24, null);
    }
}
