/*
 * Fills report rows for a stair with a landing, reading every value from the AppSettings
 * singleton. addPrimaryRows writes to the primary list, addTreadRows to the upper list,
 * addLowerRows to the lower list and addUpperRows to the bottom list, each in a fixed order. Some
 * rows are conditional: thickness, nosing and floor rows need positive values, stringer rows need
 * a positive tread count, and the floor-riser and top-run rows also need a settings flag plus a
 * size comparison.
 */
package app.stairs;

import android.content.Context;

import com.brivetor.stairscalculator.R;

import app.chart.config.AppSettings;

public final class LandingStairReport extends StairReportBuilder {
    public LandingStairReport(Context context) {
        super(context);
    }

    public final void addPrimaryRows() {
        AppSettings settings = AppSettings.instance;
        float ww = settings.getHeaderSize();
        // The title includes the upper floor whenever getOffsetX is positive; the same value later
        // drives the upper_floor_thickness row.
        addLength(settings.getOffsetX() > 0 ? R.string.total_rise_and_upper_floor : R.string.total_rise, ww);
        int cx = settings.getUseRtl() ? R.string.total_run : R.string.tread_depth;
        float cn = settings.getUseRtl() ? settings.getCornerSize() : settings.getDividerWidth();
        addLength(cx, cn);
        float ld = settings.getMinHeight();
        addLength(R.string.landing_length, ld);
        float mx = settings.getSliderMax();
        addLength(R.string.tread_length, mx);
        float gu = settings.getGutterSize();
        // A zero or negative value drops the row instead of printing a zero length; the four
        // checks below work the same way.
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

    public final void addLowerRows() {
        AppSettings settings = AppSettings.instance;
        float bw = settings.getBodySize();
        addLowerLength(R.string.total_rise_lower_level, bw);
        float cm = settings.getIndentSize();
        addLowerLength(R.string.total_run_lower_level, cm);
        int sm = settings.getScreenLayoutE();
        addLowerCount(R.string.number_risers, sm);
        int ln = settings.getScreenLayoutF();
        addLowerCount(R.string.number_treads, ln);
        // The lower stringer row appears only when there is at least one lower tread, and its
        // value comes from getPivotY.
        if (ln > 0) {
            float cr = settings.getPivotY();
            addLowerLength(R.string.stringer_length, cr);
        }
    }

    public final void addTreadRows() {
        AppSettings settings = AppSettings.instance;
        float ac = settings.getScrollSpeed();
        addUpperLength(R.string.riser_height, ac);
        boolean ys = settings.getUseHaptics();
        float af = settings.getScaleX();
        // height_floor_riser is added only when getUseHaptics is true and getScaleX exceeds the
        // riser height; for example, a riser of 17 with 19 adds the row, but 17 with 17 does not.
        if (ys && af > ac) addUpperLength(R.string.height_floor_riser, af);
        float tr = settings.getDividerWidth();
        addUpperLength(R.string.tread_depth, tr);
        float cd = settings.getTrackHeight();
        addUpperLength(R.string.run_depth, cd);
        float tr2 = settings.getStairAngle();
        addUpperAngle(R.string.stair_angle, tr2);
    }

    public final void addUpperRows() {
        AppSettings settings = AppSettings.instance;
        float tt = settings.getFooterSize();
        // This method fills the bottom list through the addBottom helpers, separately from the
        // upper list filled by addTreadRows.
        addBottomLength(R.string.total_rise_upper_level, tt);
        float ct = settings.getStepSize();
        addBottomLength(R.string.total_run_upper_level, ct);
        float tf = settings.getThumbSize();
        float ap = settings.getTrackHeight();
        // top_run_depth needs compact mode, a getThumbSize below getTrackHeight, and a positive
        // getScreenLayoutC, which is also the riser count shown next.
        if (settings.getCompactMode() && tf < ap && settings.getScreenLayoutC() > 0)
            addBottomLength(R.string.top_run_depth, tf);
        int sm = settings.getScreenLayoutC();
        addBottomCount(R.string.number_risers, sm);
        int ln = settings.getScreenLayoutD();
        addBottomCount(R.string.number_treads, ln);
        // As in the lower section, the stringer row needs a positive tread count; here its value
        // is getRotationZ.
        if (ln > 0) {
            float cr = settings.getRotationZ();
            addBottomLength(R.string.stringer_length, cr);
        }
    }
}
