/*
 * Fills report rows for a straight stair from the AppSettings singleton. addPrimaryRows writes the
 * rise, run or tread depth, tread length, and the thickness, nosing and floor rows that have
 * positive values to the primary list. addSecondaryRows writes riser height, the optional
 * floor-riser height, the other of run or tread depth, counts, stringer width and length, and the
 * stair angle to the upper list. Rows follow call order.
 */
package app.stairs;

import android.content.Context;

import com.brivetor.stairscalculator.R;

import app.chart.config.AppSettings;

public final class StraightStairReport extends StairReportBuilder {
    public StraightStairReport(Context context) {
        super(context);
    }

    public final void addPrimaryRows() {
        AppSettings settings = AppSettings.instance;
        float ww = settings.getHeaderSize();
        // The title includes the upper floor whenever getOffsetX is positive, the same value that
        // adds upper_floor_thickness below.
        addLength(settings.getOffsetX() > 0 ? R.string.total_rise_and_upper_floor : R.string.total_rise, ww);
        // getUseRtl picks total_run with getCornerSize or tread_depth with getDividerWidth here,
        // and addSecondaryRows shows the other pair.
        int cx = settings.getUseRtl() ? R.string.total_run : R.string.tread_depth;
        float cn = settings.getUseRtl() ? settings.getCornerSize() : settings.getDividerWidth();
        addLength(cx, cn);
        float mx = settings.getSliderMax();
        addLength(R.string.tread_length, mx);
        float gu = settings.getGutterSize();
        // Each optional length row is skipped when its value is zero or negative.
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
        // Added only if getUseHaptics is true and getScaleX exceeds riser height; for example, 18
        // against 17.5 adds it.
        if (ys && af > ac) addUpperLength(R.string.height_floor_riser, af);
        int cr = settings.getUseRtl() ? R.string.tread_depth : R.string.total_run;
        float ct = settings.getUseRtl() ? settings.getDividerWidth() : settings.getCornerSize();
        addUpperLength(cr, ct);
        int st = settings.getScreenLayoutA();
        addUpperCount(R.string.number_risers, st);
        int cd = settings.getScreenLayoutB();
        addUpperCount(R.string.number_treads, cd);
        float cl = settings.getTileSpacing();
        addUpperLength(R.string.stringer_width, cl);
        float ca = settings.getRotationZ();
        addUpperLength(R.string.stringer_length, ca);
        float cg = settings.getStairAngle();
        // The angle is formatted in degrees for the upper list.
        addUpperAngle(R.string.stair_angle, cg);
    }
}
