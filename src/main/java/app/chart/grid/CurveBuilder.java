/*
 * Draws a shape's dimension labels onto a canvas. Each method moves one shared CanvasTextDrawer to
 * a computed X/Y and hands it a span from ScaledMetrics and a number formatted from AppSettings.
 * Every method sets both coordinates before drawing, so calls may run in any order, and getPainter
 * exposes the drawer at its last position. The constructor flag configures the drawer and also
 * picks a 0 or 7 shift that changes the dp argument of the vertical labels.
 */
package app.chart.grid;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.CanvasTextDrawer;

public final class CurveBuilder {

    private final ScaledMetrics converter;
    private final Canvas canvas;
    private final float offsetY;
    private final boolean flag;
    private final CanvasTextDrawer painter;
    private final float extraOffset;


    public CurveBuilder(ScaledMetrics convert, Canvas canvas, float offsetY, boolean flag) {

        Intrinsics.checkNotNullParameter(convert, "convert");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.converter = convert;
        this.canvas = canvas;
        this.offsetY = offsetY;
        this.flag = flag;
        // Create specific paint utility.
        this.painter = new CanvasTextDrawer(convert, canvas, flag);

        // With the flag set, the vertical labels get 21 - 7 = 14 and 2 - 7 = -5 dp; without it
        // they get 21 and 2.
        this.extraOffset = flag ? 7.0f : 0.0f;
    }




    /**
     * The parameter shadows the field: bare extraOffset in these methods is the caller's X shift,
     * while this.extraOffset is the constructor's 0 or 7. This label starts at X + secondary size,
     * which is where drawBottomLabel's span of that width ends.
     */
    public final void drawTopLabel(float extraOffset) {
        // Place painter at desired position.
        painter.setX(extraOffset + converter.getSecondarySize());
        painter.setY(offsetY + converter.getIconSizeTertiary());
        CanvasTextDrawer.drawHorizontal(painter, converter.getIconSizePrimary(), painter.getFormatter().format(AppSettings.INSTANCE.getSpacingBottom()), converter.dpToPx(22.0f), 0.0F, null, 24, null);
    }



    public final void drawMiddleLabel(float extraOffset) {
        // Configure painter position.
        painter.setX(converter.getPrimarySize() + extraOffset);
        // Half the caller's shift is taken off Y, so a shift of 10 moves this label 10 right and 5
        // up.
        painter.setY(offsetY + converter.getIconSizeTertiary() - converter.getMinSize() - (extraOffset / 2));
        CanvasTextDrawer.drawHorizontal(painter, converter.getPrimaryLarge(), painter.getFormatter().format(AppSettings.INSTANCE.getIndentSize()), 0.0F, 0.0F, null, 24, null);
    }



    public final void drawLeftTick(float extraOffset) {

        painter.setX(extraOffset);
        painter.setY((offsetY));

        // Draw text on configured position.
        CanvasTextDrawer.drawVertical(painter, converter.getIconSizeTertiary(), painter.getFormatter().format(AppSettings.INSTANCE.getIconSizeA()),
                converter.dpToPx(2.0f - this.extraOffset), 0.0F, null, 24, null);
    }


    public final void drawLeftMark(float extraOffset) {

        painter.setX(extraOffset + converter.getPrimarySize());
        painter.setY((offsetY));

        // This draws IconSizeA minus SliderMax over the tertiary size minus MinSize. drawRightMark
        // then covers the last MinSize from Y + tertiary - MinSize with SliderMax, so together
        // they make up the span and value that drawLeftTick draws whole.
        CanvasTextDrawer.drawVertical(painter, converter.getIconSizeTertiary() - converter.getMinSize(),
                painter.getFormatter().format(AppSettings.INSTANCE.getIconSizeA() - AppSettings.INSTANCE.getSliderMax()),
                converter.dpToPx(21.0f - this.extraOffset), 0.0F, null, 24, null);
    }


    public final void drawBottomLabel(float extraOffset) {

        painter.setX((extraOffset));
        painter.setY(offsetY + converter.getMinSize());

        CanvasTextDrawer.drawHorizontal(painter, converter.getSecondarySize(), painter.getFormatter().format(AppSettings.INSTANCE.getStepSize()), converter.dpToPx(22.0f), 0.0F, null, 24, null);
    }


    public final void drawRightMark(float extraOffset) {

        // Configure internal painter.
        painter.setX(extraOffset + converter.getSecondarySize() + converter.getIconSizePrimary() + converter.getIconSizeSecondary());
        painter.setY(offsetY + converter.getIconSizeTertiary() - converter.getMinSize());

        CanvasTextDrawer.drawVertical(painter, converter.getMinSize(), painter.getFormatter()
                .format(AppSettings.INSTANCE.getSliderMax()), converter.dpToPx(21.0f - this.extraOffset), 0.0F, null, 24, null);
    }

    public final CanvasTextDrawer getPainter() {
        return painter;
    }
}
