/*
 * Draws the left stringer pieces as white-then-grey pairs through the base-class helpers, using
 * the inherited scratch coordinates. drawLeftTop, drawLeftMiddle and drawLeftRiser set exactly the
 * same coordinates as the matching CenterStringerDrawer methods. drawLeftBottom and drawLeftCorner
 * instead enlarge their grey fill by the divisor-based step offsets: rise plus tread on X, and run
 * plus run-tread on Y. Because of this, those two methods depend on the divisor and give NaN
 * extents when it is 0.
 */
package app.draw.stair;

import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.geometry.DrawMargin;

public final class LeftStringerDrawer extends BaseStringerDrawer {

    public LeftStringerDrawer(ScaledMetrics scale, Canvas canvas, DrawMargin padding, boolean reverse) {
        super(scale, canvas, padding, reverse);
    }

    /**
     * The origin is recomputed before each stroke, and both fills land at shadow/2 + unitSize. The
     * outline pair sits 14 dp before and 10 dp after unitSize plus ellipsis.
     */
    public final void drawLeftTop(float unitSize, float zoom) {
        float origin = getConverter().getShadowSize() / 2;
        float ox = origin + unitSize;
        setOriginY(ox);
        setEndX(getConverter().getOutlineWidth());
        setEndY(AppSettings.INSTANCE.getPaddingLeft());
        drawWhiteFill(0f, getOriginY(), getEndX(), getEndY(), zoom);

        origin = getConverter().getShadowSize() / 2;
        ox = origin + unitSize;
        setOriginY(ox);
        setEndX(getConverter().getPaddingEnd());
        setEndY(AppSettings.INSTANCE.getRotationY());
        drawGreyFill(-(getMargin().getLeft() / 2f), getOriginY(), getEndX(), getEndY(), 2f);

        origin = getConverter().getEllipsisWidth() + unitSize;
        ox = origin - getConverter().dpToPx(14f);
        setOriginY(ox);
        setEndX(getConverter().getPaddingBottom());
        setEndY(AppSettings.INSTANCE.getPaddingBottom());
        drawWhiteOutline(0f, getOriginY(), getEndX(), getEndY(), 4f);

        origin = unitSize + getConverter().getEllipsisWidth();
        ox = origin + getConverter().dpToPx(10f);
        setOriginY(ox);
        setEndX(getConverter().getChipSize());
        setEndY(AppSettings.INSTANCE.getPivotZ());
        drawGreyOutline(0f, getOriginY(), getEndX(), getEndY(), 19f);
    }

    public final void drawLeftBottom(float unitSize, byte divisor, float zoom) {
        setEndX(getConverter().getOutlineWidth());
        setEndY(AppSettings.INSTANCE.getPaddingLeft());
        drawWhiteFill(0f, 0f, getEndX(), getEndY(), zoom);

        // Each added offset is its thickness over cos(ratio/divisor): with ratio 40 and divisor 2
        // the angle is 20°, about 6% longer.
        byte divisorUsed = divisor;
        setEndX(getConverter().getOutlineWidth() + getRiseOffset(divisorUsed) + getTreadOffset(divisorUsed));
        setEndY(AppSettings.INSTANCE.getPaddingLeft() + getRunOffset(divisorUsed) + getRunTreadOffset(divisorUsed));
        drawGreyFill(-(getMargin().getLeft() / 2f), 0f, getEndX(), getEndY(), 2f);

        // A 20 dp white outline at −unitSize and a 4 dp grey one 23 dp further toward negative Y.
        setOriginY(-unitSize);
        setEndX(getConverter().getPaddingBottom());
        setEndY(AppSettings.INSTANCE.getPaddingBottom());
        drawWhiteOutline(0f, getOriginY(), getEndX(), getEndY(), 20f);

        setOriginY(-(unitSize + getConverter().dpToPx(23f)));
        setEndX(getConverter().getPaddingBottom());
        setEndY(AppSettings.INSTANCE.getPaddingBottom());
        drawGreyOutline(0f, getOriginY(), getEndX(), getEndY(), 4f);
    }

    /**
     * A 4 dp white outline 14 dp before unitSize, then a 19 dp grey one at unitSize, both from
     * paddingBottom in X.
     */
    public final void drawLeftMiddle(float unitSize) {
        setOriginX(getConverter().getPaddingBottom());
        float ox = unitSize - getConverter().dpToPx(14f);
        setOriginY(ox);
        setEndX(getConverter().getTabSpacing());
        setEndY(AppSettings.INSTANCE.getBaseTextB());
        drawWhiteOutline(getOriginX(), getOriginY(), getEndX(), getEndY(), 4f);

        setOriginX(getConverter().getPaddingBottom());
        setOriginY(unitSize);
        setEndX(getConverter().getThumbSize());
        setEndY(AppSettings.INSTANCE.getOffsetY());
        drawGreyOutline(getOriginX(), getOriginY(), getEndX(), getEndY(), 19f);
    }

    public final void drawLeftRiser(float unitSize, byte divisor) {
        setOriginX(getConverter().getPaddingBottom());
        setOriginY(-unitSize);
        setEndX(getConverter().getTabSpacing());
        setEndY(AppSettings.INSTANCE.getBaseTextB());
        drawWhiteOutline(getOriginX(), getOriginY(), getEndX(), getEndY(), 20f);

        // The grey start moves left by rise plus tread while endX grows by the same sum, and endY
        // grows by the run offsets.
        setOriginX(getConverter().getPaddingBottom() - getRiseOffset(divisor) - getTreadOffset(divisor));
        setOriginY(-(unitSize + getConverter().dpToPx(14f)));
        setEndX(getConverter().getTabSpacing() + getRiseOffset(divisor) + getTreadOffset(divisor));
        setEndY(AppSettings.INSTANCE.getBaseTextB() + getRunOffset(divisor) + getRunTreadOffset(divisor));
        drawGreyOutline(getOriginX(), getOriginY(), getEndX(), getEndY(), 4f);
    }

    /**
     * Both fills sit half a shadow size before unitSize. The grey one adds the same offset sums as
     * drawLeftBottom, with a quarter-margin shift.
     */
    public final void drawLeftCorner(float unitSize, byte divisor, float zoom) {
        float origin = unitSize - getConverter().getShadowSize() / 2;
        setOriginY(origin);
        setEndX(getConverter().getShadowSize());
        setEndY(AppSettings.INSTANCE.getPaddingRight());
        drawWhiteFill(0f, getOriginY(), getEndX(), getEndY(), zoom);

        origin = unitSize - getConverter().getShadowSize() / 2;
        setOriginY(origin);
        setEndX(getConverter().getShadowSize() + getTreadOffset(divisor) + getRiseOffset(divisor));
        setEndY(AppSettings.INSTANCE.getPaddingRight() + getRunTreadOffset(divisor) + getRunOffset(divisor));
        drawGreyFill(-(getMargin().getLeft() / 4f), getOriginY(), getEndX(), getEndY(), 2f);
    }
}
