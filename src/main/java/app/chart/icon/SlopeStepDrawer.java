/*
 * Paints rising bars for a slope icon whose layout is picked by the column count in AppSettings.
 * drawSlantBar draws one bar at the BaseDrawer cursor with a given width and then moves the cursor
 * up one step, so each later bar sits one step higher. Horizontal placement comes only from
 * explicit moveX calls between bars. Column counts other than 2 to 6 draw nothing.
 */
package app.chart.icon;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;
import app.chart.device.ZigzagChecker;

public final class SlopeStepDrawer extends BaseDrawer {

    private final float baseLength;
    private final ZigzagChecker helper;

    public SlopeStepDrawer(final ScaledMetrics convert) {
        super(convert);
        this.helper = new ZigzagChecker();
        this.baseLength = (AppSettings.instance.getAnimatedTransitions() || !this.helper.isZigzagType()) ? getHeight() : convert.getCornerRadius();
    }

    /**
     * Riser depth plus overhang over cos of an angle in degrees. Callers pass half the settings
     * ratio, so a ratio of 120 gives 60 degrees and twice the sum.
     */
    private final float slantLength(double angle) {
        return (getRiserDepth() + getOverhang()) / (float) Math.cos(Math.toRadians(angle));
    }

    private final void drawSlantBar(Canvas canvas, float segmentScale) {
        canvas.drawRect(getX(), getY(), getX() + segmentScale, getY() + this.baseLength, getPaint());
        // Y moves after the draw, so a layout's first bar sits on the starting row unless the
        // layout moves up first.
        moveY(getY() - getStepHeight());
    }

    private final void drawSlopeTwo(Canvas canvas) {
        float shadowWidth = getMetrics().getElevation() + getMetrics().getStrokeWidth();
        setPaint(Color.parseColor("#e89751"), 2.0f, Paint.Style.FILL);
        // The only bar here is drawn after a shift right by min size less shadowWidth and one step
        // up, and it reaches back across that shadowWidth.
        moveX(getX() + (getMetrics().getMinSize() - shadowWidth));
        moveY(getY() - getStepHeight());
        drawSlantBar(canvas, getMetrics().getMinSize() + shadowWidth);
    }

    private final void drawSlopeThree(Canvas canvas) {
        setPaint(Color.parseColor("#f9ae6d"), 2.0f, Paint.Style.FILL);
        drawSlantBar(canvas, getMetrics().getMinSize());
        // startX equals the x before the first bar, since drawSlantBar changes only Y. The second
        // bar starts half a shadow size plus one slant length left of the first bar's right edge.
        float startX = getX();
        float minSize = getMetrics().getMinSize();
        float shadowSize = getMetrics().getShadowSize();
        AppSettings settings = AppSettings.instance;
        double ratioDouble = settings.getRatioDouble();
        moveX(startX + (minSize - shadowSize / 2.0f - slantLength(ratioDouble / 2.0d)));
        drawSlantBar(canvas, getMetrics().getShadowSize() + slantLength(settings.getRatioDouble() / 2.0d));
        setPaint(Color.parseColor("#e89751"), 2.0f, Paint.Style.FILL);
        moveX(getX() + (getMetrics().getShadowSize() / 2.0f));
        drawSlantBar(canvas, getMetrics().getMinSize() + slantLength(settings.getRatioDouble() / 2.0d));
    }

    private final void drawSlopeFour(Canvas canvas) {
        float shadowWidth = getMetrics().getElevation() + getMetrics().getStrokeWidth();
        setPaint(Color.parseColor("#f9ae6d"), 2.0f, Paint.Style.FILL);
        drawSlantBar(canvas, getMetrics().getMinSize());
        setPaint(Color.parseColor("#e89751"), 2.0f, Paint.Style.FILL);
        // Example: min size 40, elevation 4 and stroke width 2 give shadowWidth 6. The first bar
        // spans x to x+40; the second starts at x+34, ends at x+80 and sits one step higher.
        moveX(getX() + (getMetrics().getMinSize() - shadowWidth));
        drawSlantBar(canvas, getMetrics().getMinSize() + shadowWidth);
    }

    /**
     * Same steps and widths as the three-column layout.
     */
    private final void drawSlopeFive(Canvas canvas) {
        setPaint(Color.parseColor("#f9ae6d"), 2.0f, Paint.Style.FILL);
        drawSlantBar(canvas, getMetrics().getMinSize());
        float startX = getX();
        float minSize = getMetrics().getMinSize();
        float shadowSize = getMetrics().getShadowSize();
        AppSettings settings = AppSettings.instance;
        double ratioDouble = settings.getRatioDouble();
        moveX(startX + (minSize - shadowSize / 2.0f - slantLength(ratioDouble / 2.0d)));
        drawSlantBar(canvas, getMetrics().getShadowSize() + slantLength(settings.getRatioDouble() / 2.0d));
        setPaint(Color.parseColor("#e89751"), 2.0f, Paint.Style.FILL);
        moveX(getX() + (getMetrics().getShadowSize() / 2.0f));
        drawSlantBar(canvas, getMetrics().getMinSize() + slantLength(settings.getRatioDouble() / 2.0d));
    }

    private final void drawSlopeSix(Canvas canvas) {
        float shadowWidth = getMetrics().getElevation() + getMetrics().getStrokeWidth();
        setPaint(Color.parseColor("#f9ae6d"), 2.0f, Paint.Style.FILL);
        drawSlantBar(canvas, getMetrics().getMinSize());
        // The second bar is padding-end wide and ends flush with the first. The third starts
        // shadowWidth before that end, and the fourth moves a further third of shadowWidth right.
        moveX(getX() + (getMetrics().getMinSize() - getMetrics().getPaddingEnd()));
        drawSlantBar(canvas, getMetrics().getPaddingEnd());
        setPaint(Color.parseColor("#e89751"), 2.0f, Paint.Style.FILL);
        moveX(getX() + (getMetrics().getPaddingEnd() - shadowWidth));
        drawSlantBar(canvas, getMetrics().getBadgeSize());
        moveX(getX() + (shadowWidth / 3));
        drawSlantBar(canvas, getMetrics().getMinSize() + (shadowWidth / 1.5f));
    }

    public final void drawSlope(Canvas canvas) {
        // Read on every call, so a settings change shows on the next draw.
        int columnCount = AppSettings.instance.getColumnCount();
        if (columnCount == 2) {
            drawSlopeTwo(canvas);
            return;
        }
        if (columnCount == 3) {
            drawSlopeThree(canvas);
            return;
        }
        if (columnCount == 4) {
            drawSlopeFour(canvas);
        } else if (columnCount == 5) {
            drawSlopeFive(canvas);
        } else if (columnCount == 6) {
            drawSlopeSix(canvas);
        }
    }
}
