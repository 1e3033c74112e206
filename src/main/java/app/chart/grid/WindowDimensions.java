/*
 * Draws five dimension labels on one Canvas through a shared CanvasTextDrawer. drawBottomLabel,
 * drawTopLabel and drawShortLabel each take one x, set Y to x/2, and for the same x lay their
 * spans end to end. drawSideLabel and drawStepLabel take both coordinates, and for the same pair
 * their spans meet at one corner. offset is read once and affects only drawStepLabel.
 */
package app.chart.grid;

import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.CanvasTextDrawer;

import kotlin.jvm.internal.Intrinsics;

public final class WindowDimensions {

    private final ScaledMetrics convert;
    private final Canvas canvas;
    private final CanvasTextDrawer painter;

    private final float offset;

    public WindowDimensions(ScaledMetrics convert, Canvas canvas) {
        Intrinsics.checkNotNullParameter(convert, "convert");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.convert = convert;
        this.canvas = canvas;
        this.painter = new CanvasTextDrawer(convert, canvas, false, 4, null);
        // 7 when shadows are shown, otherwise 0. It turns drawStepLabel's dpToPx(21f) into
        // dpToPx(14f).
        this.offset = AppSettings.instance.getShowShadows() ? 7.0f : 0.0f;
    }

    public final void drawTopLabel(float x) {
        painter.setX(convert.getRadiusLarge() + x);
        // Y is half the x argument, so x 100 gives Y 50. This span starts where drawBottomLabel's
        // radiusLarge span ends.
        painter.setY(x / 2);

        CanvasTextDrawer.drawHorizontal(painter,
                convert.getListItemHeight(),
                painter.getFormatter().format(AppSettings.instance.getMinHeight()),
                convert.dpToPx(3f),
                0.0f, null, 24, null);
    }

    public final void drawBottomLabel(float x) {
        painter.setX(x);
        // The first span in the chain runs from x to x + radiusLarge.
        painter.setY(x / 2);

        CanvasTextDrawer.drawHorizontal(painter,
                convert.getRadiusLarge(),
                painter.getFormatter().format(AppSettings.instance.getIndentSize()),
                convert.dpToPx(3f),
                0.0f, null, 24, null);
    }

    public final void drawSideLabel(float x, float y) {
        painter.setX(x);
        // For the same x and y, this span ends at x + leadingSpace, which is drawStepLabel's X. It
        // sits at y + minSize, which is where drawStepLabel's minSize span reaches from y.
        painter.setY(y + convert.getMinSize());

        CanvasTextDrawer.drawHorizontal(painter,
                convert.getLeadingSpace(),
                painter.getFormatter().format(AppSettings.instance.getCornerSize()),
                convert.dpToPx(19f),
                0.0f, null, 24, null);
    }

    public final void drawShortLabel(float x) {
        // Starts at x + radiusLarge + listItemHeight, the end of drawTopLabel's span.
        painter.setX(convert.getRadiusLarge() + x + convert.getListItemHeight());
        painter.setY(x / 2);

        CanvasTextDrawer.drawHorizontal(painter,
                convert.getPadding(),
                painter.getFormatter().format(AppSettings.instance.getStepSize()),
                convert.dpToPx(3f),
                0.0f, null, 24, null);
    }

    public final void drawStepLabel(float x, float y) {
        painter.setX(x + convert.getLeadingSpace());
        painter.setY(y);

        CanvasTextDrawer.drawVertical(painter,
                convert.getMinSize(),
                painter.getFormatter().format(AppSettings.instance.getSliderMax()),
                convert.dpToPx(21f - offset),
                0.0f, null, 24, null);
    }
}
