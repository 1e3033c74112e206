/*
 * Draws the white-then-grey stroke pairs for the pieces of a centre stringer by setting the
 * inherited scratch coordinates and calling the base-class fill and outline helpers. Fills use the
 * caller's zoom as the white stroke width in dp and a fixed 2 dp grey stroke. Outline pairs use
 * 20/4 or 4/19 dp white/grey widths. X extents come from ScaledMetrics pixel sizes and Y extents
 * from AppSettings values. Some grey layers are enlarged by the base class's angle-dependent
 * offsets, so they extend past the white layer beneath.
 */
package app.draw.stair;

import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.geometry.DrawMargin;

public final class CenterStringerDrawer extends BaseStringerDrawer {

    public CenterStringerDrawer(ScaledMetrics scale, Canvas canvas, DrawMargin padding, boolean reverse) {
        super(scale, canvas, padding, reverse);
    }

    /**
     * The grey fill reuses the originY of the white fill. The outline pair then sits 14 dp before
     * and 10 dp after unitSize plus ellipsis width.
     */
    public final void drawCenterTop(float unitSize, float zoom) {
        setOriginY((getConverter().getShadowSize() / 2f) + unitSize + getConverter().getHintSize());
        setEndX(getConverter().getOutlineWidth());
        setEndY(AppSettings.INSTANCE.getPaddingLeft());
        drawWhiteFill(0f, getOriginY(), getEndX(), getEndY(), zoom);

        setEndX(getConverter().getPaddingEnd());
        setEndY(AppSettings.INSTANCE.getRotationY());
        // drawTextFill adds the full left margin back, so this grey fill starts at half the
        // margin; methods using /4f start at three quarters.
        drawGreyFill(-(getMargin().getLeft() / 2f), getOriginY(), getEndX(), getEndY(), 2f);

        setOriginY(unitSize + getConverter().getEllipsisWidth() - getConverter().dpToPx(14f));
        setEndX(getConverter().getPaddingBottom());
        setEndY(AppSettings.INSTANCE.getPaddingBottom());
        drawWhiteOutline(0f, getOriginY(), getEndX(), getEndY(), 4f);

        setOriginY(unitSize + getConverter().getEllipsisWidth() + getConverter().dpToPx(10f));
        setEndX(getConverter().getChipSize());
        setEndY(AppSettings.INSTANCE.getPivotZ());
        drawGreyOutline(0f, getOriginY(), getEndX(), getEndY(), 19f);
    }

    public final void drawCenterBottom(float unitSize, float zoom) {
        setEndX(getConverter().getOutlineWidth());
        setEndY(AppSettings.INSTANCE.getPaddingLeft());
        drawWhiteFill(0f, 0f, getEndX(), getEndY(), zoom);

        // The grey extents grow by the scaled rise and run at 1.5 times the ratio angle. With
        // ratio 40 that is 60°, adding twice stroke plus elevation.
        setEndX(getConverter().getOutlineWidth() + getScaledRise(1.5f));
        setEndY(AppSettings.INSTANCE.getPaddingLeft() + getScaledRun(1.5f));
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
     * A 4 dp white outline 14 dp before unitSize, then a 19 dp grey outline at unitSize, both
     * starting at paddingBottom in X.
     */
    public final void drawCenterMiddle(float unitSize) {
        setOriginX(getConverter().getPaddingBottom());
        setOriginY(unitSize - getConverter().dpToPx(14f));
        setEndX(getConverter().getTabSpacing());
        setEndY(AppSettings.INSTANCE.getBaseTextB());
        drawWhiteOutline(getOriginX(), getOriginY(), getEndX(), getEndY(), 4f);

        setOriginX(getConverter().getPaddingBottom());
        setOriginY(unitSize);
        setEndX(getConverter().getThumbSize());
        setEndY(AppSettings.INSTANCE.getOffsetY());
        drawGreyOutline(getOriginX(), getOriginY(), getEndX(), getEndY(), 19f);
    }

    public final void drawCenterRiser(float unitSize, byte divisor) {
        setOriginX(getConverter().getPaddingBottom());
        setOriginY(-unitSize);
        setEndX(getConverter().getTabSpacing());
        setEndY(AppSettings.INSTANCE.getBaseTextB());
        drawWhiteOutline(getOriginX(), getOriginY(), getEndX(), getEndY(), 20f);

        // The grey start moves left by rise plus tread offsets while endX grows by the same sum,
        // and endY grows by the run offsets. A divisor of 0 makes these NaN.
        setOriginX(getConverter().getPaddingBottom() - getRiseOffset(divisor) - getTreadOffset(divisor));
        setOriginY(-(unitSize + getConverter().dpToPx(14f)));
        setEndX(getConverter().getTabSpacing() + getRiseOffset(divisor) + getTreadOffset(divisor));
        setEndY(AppSettings.INSTANCE.getBaseTextB() + getRunOffset(divisor) + getRunTreadOffset(divisor));
        drawGreyOutline(getOriginX(), getOriginY(), getEndX(), getEndY(), 4f);
    }

    /**
     * This grey fill is shifted by a quarter of the margin and takes its own marginEnd/marginLeft
     * extents rather than enlarging the white ones.
     */
    public final void drawCenterLanding(float unitSize, float zoom) {
        setOriginY(unitSize + (getConverter().getShadowSize() / 2f));
        setEndX(getConverter().getHintSize());
        setEndY(AppSettings.INSTANCE.getPaddingBottom());
        drawWhiteFill(0f, getOriginY(), getEndX(), getEndY(), zoom);

        setEndX(getConverter().getMarginEnd());
        setEndY(AppSettings.INSTANCE.getMarginLeft());
        drawGreyFill(-(getMargin().getLeft() / 4f), getOriginY(), getEndX(), getEndY(), 2f);
    }

    /**
     * The scaled rise and run at half the ratio angle: with ratio 40 the angle is 20°, adding
     * about 1.06 times stroke plus elevation.
     */
    public final void drawCenterTread(float zoom) {
        setOriginY(getConverter().getOutlineWidth());
        setEndX(getConverter().getHintSize());
        setEndY(AppSettings.INSTANCE.getPaddingBottom());
        drawWhiteFill(0f, getOriginY(), getEndX(), getEndY(), zoom);

        setEndX(getConverter().getHintSize() + getScaledRise(0.5f));
        setEndY(AppSettings.INSTANCE.getPaddingBottom() + getScaledRun(0.5f));
        drawGreyFill(-(getMargin().getLeft() / 4f), getOriginY(), getEndX(), getEndY(), 2f);
    }

    /**
     * The pair is centred half a shadow size before unitSize. The grey fill takes its own
     * spacingLarge/paddingTop extents.
     */
    public final void drawCenterCorner(float unitSize, float zoom) {
        setOriginY(unitSize - (getConverter().getShadowSize() / 2f));
        setEndX(getConverter().getShadowSize());
        setEndY(AppSettings.INSTANCE.getPaddingRight());
        drawWhiteFill(0f, getOriginY(), getEndX(), getEndY(), zoom);

        setEndX(getConverter().getSpacingLarge());
        setEndY(AppSettings.INSTANCE.getPaddingTop());
        drawGreyFill(-(getMargin().getLeft() / 2f), getOriginY(), getEndX(), getEndY(), 2f);
    }
}
