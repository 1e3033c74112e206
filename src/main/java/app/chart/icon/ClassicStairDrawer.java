/*
 * Paints stair parts as filled rectangles while walking the X/Y cursor held by BaseDrawer.
 * drawSteps and drawStepLine move the cursor down after each piece, drawStairs and
 * drawPartialStairs move it up, and drawLanding and drawBase draw one rect without moving it.
 * Tread and landing rects use a translucent fill and are offset by the metrics' max size on both
 * axes. Nothing resets the cursor, so each call starts where the previous one left it.
 */
package app.chart.icon;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;
import app.chart.device.LayoutEligibility;
import app.chart.device.ZigzagChecker;
import app.pattern.StairSelection;
import app.pattern.StairType;

public final class ClassicStairDrawer extends BaseDrawer {

    public ClassicStairDrawer(final ScaledMetrics convert) {
        super(convert);
    }

    /**
     * Moves down one step before the first rect. Each rect reaches nosing left of x and tread
     * width right of it, and the cursor then steps right by tread width minus riser depth, so
     * tread 40 and riser 10 place each step 30 further right.
     */
    public void drawSteps(Canvas canvas, int stepCount) {
        setPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        moveY(getY() + getStepHeight());
        for (int step = 0; step < stepCount; step++) {
            canvas.drawRect(getX() - getNosing(), getY(), getX() + getTreadWidth(), getY() + getHeight(), getPaint());
            moveX(getX() + (getTreadWidth() - getRiserDepth()));
            moveY(getY() + getStepHeight());
        }
    }

    public void drawLanding(Canvas canvas, float landingOffset) {
        // The eight-digit #AARRGGBB form gives this fill its own alpha, unlike the six-digit
        // fills.
        setPaint(Color.parseColor("#ccF4A460"), 2.0f, Paint.Style.FILL);
        StairSelection stairSelection = StairSelection.instance;
        // Only the two zigzag landing types widen the landing, by input height minus run offset;
        // input height 30 and run offset 20 add 10.
        float shift = (stairSelection.getSelectedType() == StairType.ZIGZAG_LANDING || stairSelection.getSelectedType() == StairType.ZIGZAG_LANDING_TREAD_IN) ? getMetrics().getInputHeight() - getRunOffset() : 0.0f;
        canvas.drawRect(
            getX() + getMetrics().getMaxSize(),
            getY() + getMetrics().getMaxSize(),
            getX() + getMetrics().getMaxSize() + landingOffset + shift,
            getY() + getMetrics().getMaxSize() + getMetrics().getCornerRadius(),
            getPaint()
        );
    }

    public void drawTreads(Canvas canvas, int stepCount) {
        setPaint(Color.parseColor("#ccF4A460"), 2.0f, Paint.Style.FILL);
        // Pulls x back by input height minus run offset and drops one step before the loop;
        // neither shift is undone afterwards.
        moveX(getX() - (getMetrics().getInputHeight() - getRunOffset()));
        moveY(getY() + getStepHeight());
        for (int step = 0; step < stepCount; step++) {
            canvas.drawRect(
                getX() + getMetrics().getMaxSize(),
                getY() + getMetrics().getMaxSize(),
                getX() + getMetrics().getMaxSize() + getMetrics().getInputHeight(),
                getY() + getMetrics().getMaxSize() + getMetrics().getCornerRadius(),
                getPaint()
            );
            moveX(getX() + getRunOffset());
            moveY(getY() + getStepHeight());
        }
    }

    // Uses false for the flag when bit 4 of the mask is set.
    public static void drawStairs$default(ClassicStairDrawer drawer, Canvas canvas, int stepCount, boolean hideLastNosing, int mask, Object marker) {
        // Only the value-4 bit is tested; when set, the passed flag is dropped and every step
        // keeps its nosing.
        if ((mask & 4) != 0) {
            hideLastNosing = false;
        }
        drawer.drawStairs(canvas, stepCount, hideLastNosing);
    }

    public void drawStairs(
        Canvas canvas,
        int totalVisibleSteps,
        boolean hideLastNosing
    ) {
        setPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        if (AppSettings.instance.getAllowRotation()) {
            float rotationDegrees = getMetrics().getIconScale();
            // sign of the rotation, currently unused
            int rotationSign = rotationDegrees > 0.0f ? 1 : rotationDegrees == 0.0f ? 0 : -1;
        }
        for (int step = 0; step < totalVisibleSteps; step++) {
            // Nosing is dropped only on the last step when compact mode is on, hideLastNosing is
            // true and the layout check fails; the check is built only if the earlier terms have
            // not decided. With 3 steps under those conditions, steps 0 and 1 keep nosing and step
            // 2 does not.
            float nosing = (step != totalVisibleSteps - 1 || !AppSettings.instance.getCompactMode() || !hideLastNosing || new LayoutEligibility().isEligible()) ? getNosing() : 0.0f;
            canvas.drawRect(getX(), getY(), getX() + getTreadWidth() + nosing, getY() + getHeight(), getPaint());
            moveX(getX() + getRunOffset());
            // Subtracting step height moves up, so each step sits one run right of and one step
            // above the previous one.
            moveY(getY() - getStepHeight());
        }
    }

    // Uses true for the flag when bit 4 of the mask is set.
    public static void drawPartialStairs$default(ClassicStairDrawer drawer, Canvas canvas, int stepCount, boolean applyStairSlope, int mask, Object marker) {
        // Same bit test as above, but here it forces the slope flag on.
        if ((mask & 4) != 0) {
            applyStairSlope = true;
        }
        drawer.drawPartialStairs(canvas, stepCount, applyStairSlope);
    }

    public void drawPartialStairs(
        Canvas canvas,
        int totalVisibleSteps,
        boolean applyStairSlope
    ) {
        setPaint(Color.parseColor("#ccF4A460"), 2.0f, Paint.Style.FILL);
        for (int step = 0; step < totalVisibleSteps; step++) {
            // Every rect is input height wide, except the last when the slope flag is set and run
            // offset is smaller; input height 30 and run offset 20 make the last rect 20 wide.
            float slopeOffset = (step == totalVisibleSteps - 1 && getRunOffset() < getMetrics().getInputHeight() && applyStairSlope) ? getRunOffset() : getMetrics().getInputHeight();
            canvas.drawRect(
                getX() + getMetrics().getMaxSize(),
                getY() + getMetrics().getMaxSize(),
                getX() + getMetrics().getMaxSize() + slopeOffset,
                getY() + getMetrics().getMaxSize() + getMetrics().getCornerRadius(),
                getPaint()
            );
            moveX(getX() + getRunOffset());
            moveY(getY() - getStepHeight());
        }
    }

    public void drawBase(Canvas canvas, float stairWidth) {
        setPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        // Width adds riser depth and overhang to the given stair width; the cursor does not move.
        canvas.drawRect(getX(), getY(), getX() + stairWidth + getRiserDepth() + getOverhang(), getY() + getHeight(), getPaint());
    }

    public void drawStepLine(Canvas canvas, int stepCount) {
        setPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        ZigzagChecker zigzagChecker = new ZigzagChecker();
        // Same thickness rule as the other drawers, but evaluated on every call.
        float height = (AppSettings.instance.getAnimatedTransitions() || !zigzagChecker.isZigzagType()) ? getHeight() : getMetrics().getCornerRadius();
        for (int step = 0; step < stepCount; step++) {
            canvas.drawRect(getX(), getY(), getX() + getLength(), getY() + height, getPaint());
            moveY(getY() + getStepHeight());
        }
    }
}
