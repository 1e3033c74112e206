package app.chart.grid;

import android.graphics.Canvas;

import app.chart.config.Dimensions;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.CanvasTextDrawer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Roof labels. margin comes from the width scale, and offset is 10 dp with shadows, which lowers
 * the "n - offset" font sizes.
 */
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
        this.margin = FloatHolder.instance.getWidthScale();
        this.offset = Dimensions.instance.getShowShadows() ? 10.0f : 0.0f;
    }

    public final void drawTopEdge() {
        painter.setX(margin);
        // Uses half the toolbar height and half iconSizeC, which is half the span shown by
        // drawBottomMargin.
        painter.setY(convert.getLeadingSpace() + (2 * margin));

        CanvasTextDrawer.drawLabel(painter,
                convert.getToolbarHeight() / 2f,
                painter.getFormatter().scale(Dimensions.instance.getIconSizeC() / 2f),
                convert.dpToPx(22f),
                0.0f, null, 24, null);
    }

    public final void drawLeftEdge() {
        painter.setX(margin + convert.getMinSize());
        painter.setY(convert.getTabHeight() + convert.getMinSize() + (margin / 2));

        CanvasTextDrawer.drawLabel(painter,
                convert.getTabHeight(),
                painter.getFormatter().scale(Dimensions.instance.getTileSize()),
                convert.dpToPx(2f),
                0.0f, null, 24, null);
    }

    public final void drawBottomMargin() {
        painter.setX(margin);
        painter.setY(convert.getToolbarHeight() + (2 * margin));

        CanvasTextDrawer.drawLabel(painter,
                convert.getToolbarHeight(),
                painter.getFormatter().scale(Dimensions.instance.getIconSizeC()),
                convert.dpToPx(22f),
                0.0f, null, 24, null);
    }

    public final void drawRightEdge() {
        painter.setX(convert.getToolbarHeight());
        painter.setY(0f);

        CanvasTextDrawer.drawLabelAt(painter,
                convert.getSpacingSmall(),
                painter.getFormatter().scale(Dimensions.instance.getCardPadding()),
                convert.dpToPx(22f - offset),
                0.0f, null, 24, null);
    }

    public final void drawCenterRail() {
        painter.setX(2 * margin);
        painter.setY(margin);

        // Drawn only when hints are off.
        if (!Dimensions.instance.getShowHints()) {
            CanvasTextDrawer.drawLabel(painter,
                    convert.getIndent(),
                    painter.getFormatter().scale(Dimensions.instance.getTrackWidth()),
                    convert.dpToPx(2f),
                    0.0f, null, 24, null);
        }
    }

    public final void drawBottomRail() {
        painter.setX((2 * margin) + convert.getMinSize());
        // Centres a caption-sized span on the body midpoint: 2·margin + body/2 - caption/2.
        painter.setY((2 * margin) + (convert.getBodySize() / 2) - (convert.getCaptionSize() / 2));

        CanvasTextDrawer.drawLabelAt(painter,
                convert.getCaptionSize(),
                painter.getFormatter().scale(Dimensions.instance.getCardRadius()),
                convert.dpToPx(24f - offset),
                0.0f, null, 24, null);
    }

    public final void drawCornerLabel() {
        painter.setX(margin);
        painter.setY(2 * margin);

        CanvasTextDrawer.drawLabelAt(painter,
                convert.getBodySize(),
                painter.getFormatter().scale(Dimensions.instance.getCardInset()),
                convert.dpToPx(2f - offset),
                0.0f, null, 24, null);
    }

    public final void drawSlantedLabel() {
        Dimensions settings = Dimensions.instance;
        // Rotation is the complement of minWidth in degrees. For example, a minWidth of 30 tilts
        // the label by 60 degrees.
        float angle = 90.0f - settings.getMinWidth();

        painter.setX(2 * margin);
        painter.setY((2 * margin) + convert.getBodySize());

        // With hints on the label is drawn unrotated, and the early return skips the save/restore
        // pair.
        if (settings.getShowHints()) {
            CanvasTextDrawer.drawLabel(painter,
                    convert.getMinSize(),
                    painter.getFormatter().scale(settings.getSliderMax()),
                    convert.dpToPx(22f),
                    0.0f, null, 24, null);
            return;
        }

        canvas.save();
        canvas.rotate(-angle, painter.getX(), painter.getY());
        CanvasTextDrawer.drawLabel(painter,
                convert.getMinSize(),
                painter.getFormatter().scale(settings.getSliderMax()),
                convert.dpToPx(22f),
                0.0f, null, 24, null);
        canvas.restore();
    }
}
