/*
 * Draws dimension labels at fixed positions built from margin and ScaledMetrics values, so no
 * method takes caller coordinates. margin and offset are computed once when the object is built.
 * drawCornerLabel, drawBottomRail and drawSlantedLabel share the start height of 2·margin, so
 * their labels relate to one vertical span. Only drawSlantedLabel changes the canvas matrix, and
 * it brackets the change with save and restore.
 */
package app.chart.grid;

import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.CanvasTextDrawer;

import kotlin.jvm.internal.Intrinsics;

public final class RoofDimensions {

    private final ScaledMetrics convert;
    private final Canvas canvas;
    private final CanvasTextDrawer painter;

    private final float margin;
    private final float offset;

    public RoofDimensions(ScaledMetrics convert, Canvas canvas) {
        Intrinsics.checkNotNullParameter(convert, "convert");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.convert = convert;
        this.canvas = canvas;
        this.painter = new CanvasTextDrawer(convert, canvas, false, 4, null);
        // widthScale, read once from FloatHolder.instance. Start points are whole or half
        // multiples of it.
        this.margin = FloatHolder.instance.getWidthScale();
        // 10 when shadows are shown, otherwise 0. It is subtracted from the dp values in
        // drawRightEdge, drawBottomRail and drawCornerLabel, so with shadows drawBottomRail passes
        // dpToPx(14f).
        this.offset = AppSettings.instance.getShowShadows() ? 10.0f : 0.0f;
    }

    public final void drawTopEdge() {
        painter.setX(margin);
        painter.setY(convert.getLeadingSpace() + (2 * margin));

        CanvasTextDrawer.drawHorizontal(painter,
                convert.getToolbarHeight() / 2f,
                painter.getFormatter().format(AppSettings.instance.getIconSizeC() / 2f),
                convert.dpToPx(22f),
                0.0f, null, 24, null);
    }

    public final void drawLeftEdge() {
        // Both coordinates add minSize, and Y also adds tabHeight and half a margin.
        painter.setX(margin + convert.getMinSize());
        painter.setY(convert.getTabHeight() + convert.getMinSize() + (margin / 2));

        CanvasTextDrawer.drawHorizontal(painter,
                convert.getTabHeight(),
                painter.getFormatter().format(AppSettings.instance.getTileSize()),
                convert.dpToPx(2f),
                0.0f, null, 24, null);
    }

    public final void drawBottomMargin() {
        painter.setX(margin);
        painter.setY(convert.getToolbarHeight() + (2 * margin));

        CanvasTextDrawer.drawHorizontal(painter,
                convert.getToolbarHeight(),
                painter.getFormatter().format(AppSettings.instance.getIconSizeC()),
                convert.dpToPx(22f),
                0.0f, null, 24, null);
    }

    public final void drawRightEdge() {
        // Starts at the top edge of the canvas, Y 0, at X toolbarHeight.
        painter.setX(convert.getToolbarHeight());
        painter.setY(0f);

        CanvasTextDrawer.drawVertical(painter,
                convert.getSpacingSmall(),
                painter.getFormatter().format(AppSettings.instance.getCardPadding()),
                convert.dpToPx(22f - offset),
                0.0f, null, 24, null);
    }

    public final void drawCenterRail() {
        painter.setX(2 * margin);
        // The drawer is repositioned even when the branch below skips drawing, so the point stays
        // set for the next call either way.
        painter.setY(margin);

        // Drawn only for straight treads.
        if (!AppSettings.instance.getCurvedTread()) {
            CanvasTextDrawer.drawHorizontal(painter,
                    convert.getIndent(),
                    painter.getFormatter().format(AppSettings.instance.getTrackWidth()),
                    convert.dpToPx(2f),
                    0.0f, null, 24, null);
        }
    }

    public final void drawBottomRail() {
        painter.setX((2 * margin) + convert.getMinSize());
        // Centres the captionSize span inside the bodySize span that drawCornerLabel draws from
        // 2·margin. With bodySize 200 and captionSize 80 it runs from 2·margin + 60 to 2·margin +
        // 140.
        painter.setY((2 * margin) + (convert.getBodySize() / 2) - (convert.getCaptionSize() / 2));

        CanvasTextDrawer.drawVertical(painter,
                convert.getCaptionSize(),
                painter.getFormatter().format(AppSettings.instance.getCardRadius()),
                convert.dpToPx(24f - offset),
                0.0f, null, 24, null);
    }

    public final void drawCornerLabel() {
        painter.setX(margin);
        painter.setY(2 * margin);

        CanvasTextDrawer.drawVertical(painter,
                convert.getBodySize(),
                painter.getFormatter().format(AppSettings.instance.getCardPadding()),
                convert.dpToPx(2f - offset),
                0.0f, null, 24, null);
    }

    public final void drawSlantedLabel() {
        AppSettings settings = AppSettings.instance;
        // The rotation is 90 minus minWidth degrees, applied as a negative angle. minWidth 30
        // gives angle 60 and rotate(-60), which is counterclockwise on Android's
        // clockwise-positive canvas, pivoting on the drawer's start point.
        float angle = 90.0f - settings.getMinWidth();

        painter.setX(2 * margin);
        // Y is 2·margin plus bodySize, where drawCornerLabel's vertical span ends.
        painter.setY((2 * margin) + convert.getBodySize());

        // With curved treads the label is drawn unrotated, and the early return skips the save/restore
        // pair.
        if (settings.getCurvedTread()) {
            CanvasTextDrawer.drawHorizontal(painter,
                    convert.getMinSize(),
                    painter.getFormatter().format(settings.getSliderMax()),
                    convert.dpToPx(22f),
                    0.0f, null, 24, null);
            return;
        }

        // Saving first lets restore bring back the earlier matrix, so labels drawn after this
        // method are not rotated.
        canvas.save();
        canvas.rotate(-angle, painter.getX(), painter.getY());
        CanvasTextDrawer.drawHorizontal(painter,
                convert.getMinSize(),
                painter.getFormatter().format(settings.getSliderMax()),
                convert.dpToPx(22f),
                0.0f, null, 24, null);
        canvas.restore();
    }
}
