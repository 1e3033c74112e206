/*
 * Draws the nosing pieces of a stringer as white-then-grey fill and outline pairs via the
 * base-class helpers and inherited scratch coordinates. Fills pair tabSpacing, paddingBottom,
 * chipSize, thumbSize or offsetX metrics with AppSettings partners. Outlines are placed relative
 * to unitSize: at positive offsets for the top and middle, and at negative ones for the tread and
 * bottom. Only drawNosingTread uses the divisor step offsets, and then only to move a start point.
 */
package app.draw.stair;

import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.geometry.DrawMargin;

public final class NosingStringerDrawer extends BaseStringerDrawer {

    public NosingStringerDrawer(ScaledMetrics scale, Canvas canvas, DrawMargin padding, boolean reverse) {
        super(scale, canvas, padding, reverse);
    }

    /**
     * A 4 dp white outline 14 dp before unitSize, then a 19 dp grey one exactly at unitSize.
     */
    public final void drawNosingTop(float unitSize) {
        setOriginY(unitSize - getConverter().dpToPx(14f));
        setEndX(getConverter().getPaddingBottom());
        setEndY(AppSettings.INSTANCE.getPaddingBottom());
        drawWhiteOutline(0f, getOriginY(), getEndX(), getEndY(), 4f);

        setOriginY(unitSize);
        setEndX(getConverter().getChipSize());
        setEndY(AppSettings.INSTANCE.getPivotZ());
        drawGreyOutline(0f, getOriginY(), getEndX(), getEndY(), 19f);
    }

    /**
     * The Y origin is the paddingBottom metric rather than a unitSize position, so this pair does
     * not move with unitSize.
     */
    public final void drawNosingLanding(float zoom) {
        setOriginY(getConverter().getPaddingBottom());
        setEndX(getConverter().getTabSpacing());
        setEndY(AppSettings.INSTANCE.getBaseTextB());
        drawWhiteFill(0f, getOriginY(), getEndX(), getEndY(), zoom);

        setOriginY(getConverter().getPaddingBottom());
        setEndX(getConverter().getThumbSize());
        setEndY(AppSettings.INSTANCE.getOffsetY());
        drawGreyFill(-(getMargin().getLeft() / 2f), getOriginY(), getEndX(), getEndY(), 2f);
    }

    /**
     * Only the grey start is pulled left by tread plus rise offsets; its extents switch to the
     * offsetX values rather than growing by those offsets.
     */
    public final void drawNosingTread(float unitSize, byte divisor) {
        setOriginX(getConverter().getPaddingBottom());
        setOriginY(-unitSize);
        setEndX(getConverter().getTabSpacing());
        setEndY(AppSettings.INSTANCE.getBaseTextB());
        drawWhiteOutline(getOriginX(), getOriginY(), getEndX(), getEndY(), 20f);

        setOriginX(getConverter().getPaddingBottom() - getTreadOffset(divisor) - getRiseOffset(divisor));
        setOriginY(-(unitSize + getConverter().dpToPx(14f)));
        setEndX(getConverter().getOffsetX());
        setEndY(AppSettings.INSTANCE.getOffsetX());
        drawGreyOutline(getOriginX(), getOriginY(), getEndX(), getEndY(), 4f);
    }

    /**
     * Both fills sit at tabSpacing plus unitSize with identical extents; the grey one is shifted
     * half a margin.
     */
    public final void drawNosingRiser(float unitSize, float zoom) {
        setOriginY(getConverter().getTabSpacing() + unitSize);
        setEndX(getConverter().getPaddingBottom());
        setEndY(AppSettings.INSTANCE.getPaddingBottom());
        drawWhiteFill(0f, getOriginY(), getEndX(), getEndY(), zoom);

        setOriginY(unitSize + getConverter().getTabSpacing());
        setEndX(getConverter().getPaddingBottom());
        setEndY(AppSettings.INSTANCE.getPaddingBottom());
        drawGreyFill(-(getMargin().getLeft() / 2f), getOriginY(), getEndX(), getEndY(), 2f);
    }

    /**
     * The grey fill keeps the white fill's origin but uses offsetX extents and a quarter-margin
     * shift.
     */
    public final void drawNosingCorner(float unitSize, float zoom) {
        setOriginY(unitSize);
        setEndX(getConverter().getTabSpacing());
        setEndY(AppSettings.INSTANCE.getBaseTextB());
        drawWhiteFill(0f, getOriginY(), getEndX(), getEndY(), zoom);

        setOriginY(unitSize);
        setEndX(getConverter().getOffsetX());
        setEndY(AppSettings.INSTANCE.getOffsetX());
        drawGreyFill(-(getMargin().getLeft() / 4f), getOriginY(), getEndX(), getEndY(), 2f);
    }

    /**
     * Four layers: a fill pair at y 0, then a 20 dp white outline at −unitSize and a 4 dp grey one
     * 23 dp beyond it.
     */
    public final void drawNosingBottom(float unitSize, float zoom) {
        setEndX(getConverter().getPaddingBottom());
        setEndY(AppSettings.INSTANCE.getPaddingBottom());
        drawWhiteFill(0f, 0f, getEndX(), getEndY(), zoom);

        setEndX(getConverter().getChipSize());
        setEndY(AppSettings.INSTANCE.getPivotZ());
        drawGreyFill(-(getMargin().getLeft() / 4f), 0f, getEndX(), getEndY(), 2f);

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
     * Same white outline as drawNosingTop, but here the grey outline sits 10 dp past unitSize and
     * starts at paddingBottom in X.
     */
    public final void drawNosingMiddle(float unitSize) {
        setOriginX(getConverter().getPaddingBottom());
        setOriginY(unitSize - getConverter().dpToPx(14f));
        setEndX(getConverter().getTabSpacing());
        setEndY(AppSettings.INSTANCE.getBaseTextB());
        drawWhiteOutline(getOriginX(), getOriginY(), getEndX(), getEndY(), 4f);

        setOriginX(getConverter().getPaddingBottom());
        setOriginY(unitSize + getConverter().dpToPx(10f));
        setEndX(getConverter().getThumbSize());
        setEndY(AppSettings.INSTANCE.getOffsetY());
        drawGreyOutline(getOriginX(), getOriginY(), getEndX(), getEndY(), 19f);
    }
}
