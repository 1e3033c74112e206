/*
 * Draws the top-step pieces of a stringer as white-then-grey fill and outline pairs via the
 * base-class helpers and inherited scratch coordinates. drawTopMiddle and drawTopBottom enlarge
 * the grey fill by the divisor-based step offsets: rise plus tread on X, run plus run-tread on Y.
 * drawTopTop and drawTopCorner use fixed metric and settings extents.
 */
package app.draw.stair;

import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.geometry.DrawMargin;

public final class TopStepStringerDrawer extends BaseStringerDrawer {

    public TopStepStringerDrawer(ScaledMetrics scale, Canvas canvas, DrawMargin padding, boolean reverse) {
        super(scale, canvas, padding, reverse);
    }

    /**
     * The fill pair sits at the outlineWidth metric. The grey fill adds the step offsets; for
     * example, ratio 40 with divisor 2 stretches each thickness by 1/cos 20°.
     */
    public final void drawTopMiddle(byte divisor, float zoom) {
        setOriginY(getConverter().getOutlineWidth());
        setEndX(getConverter().getShadowSize());
        setEndY(AppSettings.INSTANCE.getPaddingRight());
        drawWhiteFill(0f, getOriginY(), getEndX(), getEndY(), zoom);

        setOriginY(getConverter().getOutlineWidth());
        setEndX(getConverter().getShadowSize() + getTreadOffset(divisor) + getRiseOffset(divisor));
        setEndY(AppSettings.INSTANCE.getPaddingRight() + getRunTreadOffset(divisor) + getRunOffset(divisor));
        drawGreyFill(-(getMargin().getLeft() / 4f), getOriginY(), getEndX(), getEndY(), 2f);
    }

    /**
     * Drawn at y 0. This sets the same coordinates as the fill half of
     * LeftStringerDrawer.drawLeftBottom.
     */
    public final void drawTopBottom(byte divisor, float zoom) {
        setEndX(getConverter().getOutlineWidth());
        setEndY(AppSettings.INSTANCE.getPaddingLeft());
        drawWhiteFill(0f, 0f, getEndX(), getEndY(), zoom);

        setEndX(getConverter().getOutlineWidth() + getRiseOffset(divisor) + getTreadOffset(divisor));
        setEndY(AppSettings.INSTANCE.getPaddingLeft() + getRunOffset(divisor) + getRunTreadOffset(divisor));
        drawGreyFill(-(getMargin().getLeft() / 2f), 0f, getEndX(), getEndY(), 2f);
    }

    /**
     * Draws the same two outline strokes as the base drawRiserLine(unitSize), with originX left
     * unchanged.
     */
    public final void drawTopTop(float unitSize) {
        setOriginY(unitSize - getConverter().dpToPx(14f));
        setEndX(getConverter().getMinSize() + getConverter().getEllipsisWidth());
        setEndY(AppSettings.INSTANCE.getSliderMax() + AppSettings.INSTANCE.getSpacingStart());
        drawWhiteOutline(0f, getOriginY(), getEndX(), getEndY(), 4f);

        setOriginY(unitSize);
        setEndX(getConverter().getMinSize() + getConverter().getEllipsisWidth() +
                getConverter().getStrokeWidth() + getConverter().getElevation());
        setEndY(AppSettings.INSTANCE.getSliderMax() + AppSettings.INSTANCE.getSpacingStart() +
                AppSettings.INSTANCE.getMargin() + AppSettings.INSTANCE.getElevation());
        drawGreyOutline(0f, getOriginY(), getEndX(), getEndY(), 19f);
    }

    /**
     * The grey fill reuses the white fill's origin and extents. Only its half-margin shift and its
     * 2 dp stroke differ.
     */
    public final void drawTopCorner(float unitSize, float zoom) {
        setOriginY(unitSize + (getConverter().getShadowSize() / 2f));
        setEndX(getConverter().getOutlineWidth());
        setEndY(AppSettings.INSTANCE.getPaddingLeft());
        drawWhiteFill(0f, getOriginY(), getEndX(), getEndY(), zoom);

        setEndX(getConverter().getOutlineWidth());
        setEndY(AppSettings.INSTANCE.getPaddingLeft());
        drawGreyFill(-(getMargin().getLeft() / 2f), getOriginY(), getEndX(), getEndY(), 2f);
    }
}
