/*
 * Fills report rows for a turning stair from the AppSettings singleton. addPrimaryRows writes the
 * rise, run or tread depth, tread length, and the positive thickness, nosing and floor rows to the
 * primary list. addSecondaryRows writes riser height, an optional floor-riser height, the other
 * run or depth value, an optional top run depth, the run depth, counts, stringer length and angle
 * to the upper list, in call order.
 */
package app.stairs;

import android.content.Context;

import com.brivetor.stairscalculator.R;

import app.chart.config.AppSettings;

public final class TurningStairReport extends StairReportBuilder {
    public TurningStairReport(Context context) {
        super(context);
    }

    public final void addPrimaryRows() {
        AppSettings settings = AppSettings.instance;
        float ww = settings.getHeaderSize();
        // The title includes the upper floor whenever getOffsetX is positive.
        addLength(settings.getOffsetX() > 0 ? R.string.total_rise_and_upper_floor : R.string.total_rise, ww);
        int cx = settings.getUseRtl() ? R.string.total_run : R.string.tread_depth;
        // getUseRtl chooses total_run with getCornerSize or tread_depth with getDividerWidth; the
        // secondary section lists the opposite pair.
        float cn = settings.getUseRtl() ? settings.getCornerSize() : settings.getDividerWidth();
        addLength(cx, cn);
        float mx = settings.getSliderMax();
        addLength(R.string.tread_length, mx);
        float gu = settings.getGutterSize();
        // Optional rows are omitted unless their value is positive.
        if (gu > 0) addLength(R.string.tread_thickness, gu);
        float mh = settings.getMargin();
        if (mh > 0) addLength(R.string.rise_thickness, mh);
        float aa = settings.getElevation();
        if (aa > 0) addLength(R.string.nosing, aa);
        float ia = settings.getOffsetX();
        if (ia > 0) addLength(R.string.upper_floor_thickness, ia);
        float da = settings.getRotationX();
        if (da > 0) addLength(R.string.lower_floor_thickness, da);
    }

    public final void addSecondaryRows() {
        AppSettings settings = AppSettings.instance;
        float ac = settings.getScrollSpeed();
        addUpperLength(R.string.riser_height, ac);
        boolean ys = settings.getUseHaptics();
        float af = settings.getScaleX();
        // Requires getUseHaptics and a getScaleX strictly above the riser height.
        if (ys && af > ac) addUpperLength(R.string.height_floor_riser, af);
        int cr = settings.getUseRtl() ? R.string.tread_depth : R.string.total_run;
        float ct = settings.getUseRtl() ? settings.getDividerWidth() : settings.getCornerSize();
        addUpperLength(cr, ct);
        boolean im = settings.getCompactMode();
        float tf = settings.getThumbSize();
        float tt = settings.getTrackHeight();
        // top_run_depth is listed only in compact mode and only when getThumbSize is below
        // getTrackHeight; for example, 20 against 25 lists it, and 25 against 25 does not.
        // run_depth is always listed next.
        if (im && tf < tt) addUpperLength(R.string.top_run_depth, tf);
        addUpperLength(R.string.run_depth, tt);
        int st = settings.getScreenLayoutA();
        addUpperCount(R.string.number_risers, st);
        int cd = settings.getScreenLayoutB();
        addUpperCount(R.string.number_treads, cd);
        float ca = settings.getRotationZ();
        addUpperLength(R.string.stringer_length, ca);
        float cg = settings.getStairAngle();
        addUpperAngle(R.string.stair_angle, cg);
    }
}
