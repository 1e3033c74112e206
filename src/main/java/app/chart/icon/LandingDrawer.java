/*
 * Draws two short landing bar stacks in fixed colors, moving the BaseDrawer cursor down one step
 * height between bars. Bar thickness is fixed at construction from the settings and the zigzag
 * device check, and both methods trim or shift bars by the overhang unless the drawer is flush.
 */
package app.chart.icon;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;
import app.chart.device.ZigzagChecker;

public final class LandingDrawer extends BaseDrawer {

    private final float baseLength;
    private final ZigzagChecker helper;

    public LandingDrawer(final ScaledMetrics convert) {
        super(convert);
        this.helper = new ZigzagChecker();
        this.baseLength = (AppSettings.instance.getAnimatedTransitions() || !this.helper.isZigzagType()) ? getHeight() : convert.getCornerRadius();
    }

    private final float slantLength(double angle) {
        return getRiserDepth() / (float) Math.cos(Math.toRadians(angle));
    }

    public final void drawShadedSteps(Canvas canvas, int stepCount) {
        setPaint(Color.parseColor("#db8c48"), 2.0f, Paint.Style.FILL);
        // A flush drawer trims nothing; otherwise the first two bars end one overhang short of x
        // plus length, while the last bar keeps full length.
        float overhang = isFlush() ? 0.0f : getOverhang();
        // Three or more steps add a top bar stretched left by the slanted riser depth; fewer steps
        // draw only the two lower bars.
        if (stepCount >= 3) {
            canvas.drawRect(
                (getX() + getSideInset()) - slantLength(AppSettings.instance.getRatioDouble()),
                getY(),
                (getX() + getLength()) - overhang,
                getY() + this.baseLength,
                getPaint()
            );
            moveY(getY() + getStepHeight());
        }
        setPaint(Color.parseColor("#e89751"), 2.0f, Paint.Style.FILL);
        canvas.drawRect(getX(), getY(), (getX() + getLength()) - overhang, getY() + this.baseLength, getPaint());
        moveY(getY() + getStepHeight());
        setPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        canvas.drawRect(getX(), getY(), getX() + getLength(), getY() + this.baseLength, getPaint());
    }

    public final void drawLandingSteps(Canvas canvas, int stepCount) {
        setPaint(Color.parseColor("#e89751"), 2.0f, Paint.Style.FILL);
        float overhang = isFlush() ? 0.0f : getOverhang();
        // Only exactly 4 adds this bar, and it and every later bar start below the starting row,
        // which stays empty. Counts above 4 draw like 3, and counts under 3 draw only the final
        // bar one step down.
        if (stepCount == 4) {
            moveY(getY() + getStepHeight());
            canvas.drawRect(getX(), getY(), getX() + getLength(), getY() + this.baseLength, getPaint());
        }
        moveY(getY() + getStepHeight());
        if (stepCount >= 3) {
            setPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
            canvas.drawRect(getX(), getY(), getX() + getSplitWidth(), getY() + this.baseLength, getPaint());
            setPaint(Color.parseColor("#db8c48"), 2.0f, Paint.Style.FILL);
            canvas.drawRect(getX() + getSplitWidth(), getY(), getX() + getLength(), getY() + this.baseLength, getPaint());
            moveY(getY() + getStepHeight());
        }
        setPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        // The left edge uses the flush-aware overhang, but the right edge always adds the full
        // overhang and riser depth.
        canvas.drawRect(getX() + getInset() + overhang, getY(), getX() + getLength() + getOverhang() + getRiserDepth(), getY() + this.baseLength, getPaint());
    }
}
