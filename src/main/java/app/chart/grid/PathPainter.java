/*
 * Draws a shape's dimension labels through one CanvasTextDrawer, like CurveBuilder but with other
 * spans. Here the 0 or 7 shift for the vertical labels is read from the shadows setting at
 * construction. Each method sets both coordinates before drawing, so no call depends on an earlier
 * one.
 */
package app.chart.grid;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.CanvasTextDrawer;

public final class PathPainter {
    private final CanvasTextDrawer painter;
    private final Canvas canvas;
    private final ScaledMetrics converter;
    private final float extraOffset;
    private final float offsetY;


    public PathPainter(ScaledMetrics convert, Canvas canvas, float offsetY) {

        Intrinsics.checkNotNullParameter(convert, "convert");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.converter = convert;
        this.canvas = canvas;
        this.offsetY = offsetY;
        // Create specific paint utility.
        this.painter = new CanvasTextDrawer(convert, canvas, false, 4, null);

        // Read once, so changing the shadows setting later does not affect an instance that
        // already exists.
        this.extraOffset = AppSettings.INSTANCE.getShowShadows() ? 7.0f : 0.0f;
    }




    public final void drawTopLabel(float extraOffset) {

        painter.setX(extraOffset);
        painter.setY(offsetY + converter.getPrimarySize());

        CanvasTextDrawer.drawHorizontal(painter, converter.getIconSizePrimary(), painter.getFormatter().format(AppSettings.INSTANCE.getSpacingBottom()), converter.dpToPx(22.0f), 0.0F, null, 24, null);
    }





    public final void drawMiddleLabel(float extraOffset) {
        // Configure painter position.
        painter.setX(converter.getMinSize() + extraOffset);
        // Y is moved down by the secondary size and then raised by half the caller's shift; a
        // shift of 8 raises it by 4.
        painter.setY((offsetY + converter.getSecondarySize()) - (extraOffset / 2));

        CanvasTextDrawer.drawHorizontal(painter, converter.getPrimaryLarge(), painter.getFormatter().format(AppSettings.INSTANCE.getIndentSize()), 0.0F, 0.0F, null, 24, null);
    }



    public final void drawLeftTick(float extraOffset) {
        painter.setX(extraOffset);
        painter.setY((offsetY));

        // Draw text on configured position.
        CanvasTextDrawer.drawVertical(painter, converter.getPrimarySize(), painter.getFormatter().format(AppSettings.INSTANCE.getSpacingEnd()), converter.dpToPx(2.0f - this.extraOffset), 0.0F, null, 24, null);
    }



    public final void drawLeftMark(float extraOffset) {
        painter.setX(extraOffset + converter.getMinSize());
        painter.setY((offsetY));

        // This vertical span runs from offsetY for the secondary size. drawBottomLabel continues
        // from that point for MinSize, so the two marks stack end to end.
        CanvasTextDrawer.drawVertical(painter, converter.getSecondarySize(), painter.getFormatter().format(AppSettings.INSTANCE.getStepSize()), converter.dpToPx(21.0f - this.extraOffset), 0.0F, null, 24, null);
    }



    public final void drawBottomLabel(float extraOffset) {
        // Draws a vertical label, SliderMax over a MinSize span, placed to the right of the
        // primary and secondary icon widths.
        painter.setX(extraOffset + converter.getIconSizePrimary() + converter.getIconSizeSecondary());

        painter.setY((offsetY + converter.getSecondarySize()));
        CanvasTextDrawer.drawVertical(painter, converter.getMinSize(), painter.getFormatter().format(AppSettings.INSTANCE.getSliderMax()), converter.dpToPx(21.0f - this.extraOffset), 0.0F, null, 24, null);
    }

    public final CanvasTextDrawer getPainter() {
        return painter;
    }
}
