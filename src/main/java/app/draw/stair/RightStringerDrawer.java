/*
 * Draws the right stringer pieces as white-then-grey layers through the base-class helpers and
 * inherited scratch coordinates. Extents start from the base run (minSize plus ellipsis) and
 * spacing (sliderMax plus spacingStart). drawRightTop and drawRightCorner add a third grey layer
 * sized only by the divisor step offsets. That layer is drawn only when the run offsets sum to a
 * positive value, so a divisor of 0 or a ratio pushing the angle past 90° omits it.
 */
package app.draw.stair;

import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.geometry.DrawMargin;

public final class RightStringerDrawer extends BaseStringerDrawer {

    public RightStringerDrawer(ScaledMetrics scale, Canvas canvas, DrawMargin padding, boolean reverse) {
        super(scale, canvas, padding, reverse);
    }

    public final void drawRightTop(byte divisor, float zoom) {
        setEndX(getConverter().getMinSize() + getConverter().getEllipsisWidth());
        setEndY(AppSettings.INSTANCE.getSliderMax() + AppSettings.INSTANCE.getSpacingStart());
        drawWhiteFill(0f, 0f, getEndX(), getEndY(), zoom);

        // The grey fill is enlarged by stroke plus elevation in X and by margin plus elevation in
        // Y.
        setOriginY(0f);
        setEndX(getConverter().getMinSize() + getConverter().getEllipsisWidth() +
                getConverter().getStrokeWidth() + getConverter().getElevation());
        setEndY(AppSettings.INSTANCE.getSliderMax() + AppSettings.INSTANCE.getSpacingStart() +
                AppSettings.INSTANCE.getMargin() + AppSettings.INSTANCE.getElevation());
        drawGreyFill(-(getMargin().getLeft() / 4f), getOriginY(), getEndX(), getEndY(), 2f);

        // This test skips the extra fill when the sum is zero, negative or NaN. The width of 0
        // becomes a stroke of dpToPx(0 − extraInset), which is zero only when not mirrored. The
        // extents are passed directly, so the scratch fields keep the previous fill's values.
        if (getRunTreadOffset(divisor) + getRunOffset(divisor) > 0f) {
            drawGreyFill(-(getMargin().getLeft() / 2.5f), 0f,
                    getRiseOffset(divisor) + getTreadOffset(divisor),
                    getRunOffset(divisor) + getRunTreadOffset(divisor),
                    0f);
        }
    }

    /**
     * Draws the same two strokes as the base drawNosingLine(unitSize).
     */
    public final void drawRightBottom(float unitSize) {
        setOriginY(-unitSize);
        setEndX(getConverter().getMinSize() + getConverter().getEllipsisWidth());
        setEndY(AppSettings.INSTANCE.getSliderMax() + AppSettings.INSTANCE.getSpacingStart());
        drawWhiteOutline(0f, getOriginY(), getEndX(), getEndY(), 20f);

        setOriginY(-(unitSize + getConverter().dpToPx(14f)));
        setEndX(getConverter().getMinSize() + getConverter().getEllipsisWidth());
        setEndY(AppSettings.INSTANCE.getSliderMax() + AppSettings.INSTANCE.getSpacingStart());
        drawGreyOutline(0f, getOriginY(), getEndX(), getEndY(), 4f);
    }

    public final void drawRightCorner(float unitSize, byte divisor, float zoom) {
        setOriginY(unitSize);
        setEndX(getConverter().getMinSize() + getConverter().getEllipsisWidth());
        setEndY(AppSettings.INSTANCE.getSliderMax() + AppSettings.INSTANCE.getSpacingStart());
        drawWhiteFill(0f, getOriginY(), getEndX(), getEndY(), zoom);

        setOriginY(unitSize);
        setEndX(getConverter().getMinSize() + getConverter().getEllipsisWidth());
        setEndY(AppSettings.INSTANCE.getSliderMax() + AppSettings.INSTANCE.getSpacingStart());
        drawGreyFill(-(getMargin().getLeft() / 2f), getOriginY(), getEndX(), getEndY(), 2f);

        // The extra outline's Y is unitSize plus ellipsis plus 10 dp, and drawTextOutline adds
        // minSize on top of that.
        setOriginY(unitSize);
        if (getRunTreadOffset(divisor) + getRunOffset(divisor) > 0f) {
            drawGreyOutline(0f,
                    getOriginY() + getConverter().getEllipsisWidth() + getConverter().dpToPx(10f),
                    getRiseOffset(divisor) + getTreadOffset(divisor),
                    getRunOffset(divisor) + getRunTreadOffset(divisor),
                    19f);
        }
    }
}
