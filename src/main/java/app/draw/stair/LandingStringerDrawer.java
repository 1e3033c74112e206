/*
 * Draws the landing section of a stringer as white-then-grey fill and outline pairs. All of them
 * are sized from the base run (minSize plus ellipsis width) and the settings spacing (sliderMax
 * plus spacingStart). Each method writes the inherited scratch coordinates and passes them to the
 * base-class helpers. The grey layer is either shifted left, or enlarged by stroke plus elevation
 * in X and by margin plus elevation in Y.
 */
package app.draw.stair;

import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.geometry.DrawMargin;

public final class LandingStringerDrawer extends BaseStringerDrawer {

    public LandingStringerDrawer(ScaledMetrics scale, Canvas canvas, DrawMargin padding, boolean reverse) {
        super(scale, canvas, padding, reverse);
    }

    /**
     * Both fills share origin and extents; the grey one differs only in its half-margin shift and
     * its 2 dp stroke instead of zoom.
     */
    public final void drawLandingTop(float zoom) {
        setOriginY(getConverter().getMinSize() + getConverter().getEllipsisWidth());
        setEndX(getConverter().getMinSize() + getConverter().getEllipsisWidth());
        setEndY(AppSettings.INSTANCE.getSliderMax() + AppSettings.INSTANCE.getSpacingStart());
        drawWhiteFill(0f, getOriginY(), getEndX(), getEndY(), zoom);

        setOriginY(getConverter().getMinSize() + getConverter().getEllipsisWidth());
        setEndX(getConverter().getMinSize() + getConverter().getEllipsisWidth());
        setEndY(AppSettings.INSTANCE.getSliderMax() + AppSettings.INSTANCE.getSpacingStart());
        drawGreyFill(-(getMargin().getLeft() / 2f), getOriginY(), getEndX(), getEndY(), 2f);
    }

    /**
     * Drawn at y 0. The grey fill is widened by stroke plus elevation and heightened by margin
     * plus elevation, starting a quarter margin to the left.
     */
    public final void drawLandingBottom(float zoom) {
        setEndX(getConverter().getMinSize() + getConverter().getEllipsisWidth());
        setEndY(AppSettings.INSTANCE.getSliderMax() + AppSettings.INSTANCE.getSpacingStart());
        drawWhiteFill(0f, 0f, getEndX(), getEndY(), zoom);

        setEndX(getConverter().getMinSize() + getConverter().getEllipsisWidth() +
                getConverter().getStrokeWidth() + getConverter().getElevation());
        setEndY(AppSettings.INSTANCE.getSliderMax() + AppSettings.INSTANCE.getSpacingStart() +
                AppSettings.INSTANCE.getMargin() + AppSettings.INSTANCE.getElevation());
        drawGreyFill(-(getMargin().getLeft() / 4f), 0f, getEndX(), getEndY(), 2f);
    }

    /**
     * Draws the same two strokes as the base drawRiserLine(unitSize), except that originX is left
     * unchanged rather than reset to 0.
     */
    public final void drawLandingCorner(float unitSize) {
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
}
