/*
 * Fills report rows for a simple stair from the AppSettings singleton: addPrimaryRows writes
 * lengths to the primary list, and addSecondaryRows writes riser height, run, counts, stringer
 * length and angle to the upper list. Rows appear in call order.
 */
package app.stairs;

import android.content.Context;

import com.brivetor.stairscalculator.R;

import app.chart.config.AppSettings;

public final class SimpleStairReport extends StairReportBuilder {
    public SimpleStairReport(Context context) {
        super(context);
    }

    public final void addPrimaryRows() {
        AppSettings settings = AppSettings.instance;
        float ww = settings.getHeaderSize();
        // The title includes the upper floor whenever getOffsetX is positive.
        addLength(settings.getOffsetX() > 0 ? R.string.total_rise_and_upper_floor : R.string.total_rise, ww);
        int cx = settings.getUseRtl() ? R.string.total_run : R.string.tread_depth;
        // getUseRtl picks which of total_run (getCornerSize) and tread_depth (getDividerWidth) is
        // listed here; addSecondaryRows lists the other, so each appears exactly once.
        float cn = settings.getUseRtl() ? settings.getCornerSize() : settings.getDividerWidth();
        addLength(cx, cn);
        float mx = settings.getSliderMax();
        addLength(R.string.tread_length, mx);
        float ia = settings.getOffsetX();
        // The floor thickness rows appear only for positive values.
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
        // Added only when getUseHaptics is true and getScaleX is strictly above the riser height
        // ac; for example, 17 with 18 shows it, and 17 with 17 does not.
        if (ys && af > ac) addUpperLength(R.string.height_floor_riser, af);
        int cr = settings.getUseRtl() ? R.string.tread_depth : R.string.total_run;
        float ct = settings.getUseRtl() ? settings.getDividerWidth() : settings.getCornerSize();
        addUpperLength(cr, ct);
        int st = settings.getScreenLayoutA();
        addUpperCount(R.string.number_risers, st);
        int cd = settings.getScreenLayoutB();
        addUpperCount(R.string.number_treads, cd);
        float ca = settings.getRotationZ();
        addUpperLength(R.string.stringer_length, ca);
        float cg = settings.getStairAngle();
        // The stair angle goes to the upper list with the degree format and unit.
        addUpperAngle(R.string.stair_angle, cg);
    }
}
