/*
 * Fills report rows for a shaft stair from the AppSettings singleton. addPrimaryRows appends the
 * rise, rotation angle, shaft diameter, tread length and optional thickness and nosing to the
 * primary list. addSecondaryRows appends riser height, inner and outer tread depth, riser and
 * tread counts, and spiral outside length to the upper list. Rows follow call order.
 */
package app.stairs;

import android.content.Context;

import com.brivetor.stairscalculator.R;

import app.chart.config.AppSettings;

public final class ShaftStairReport extends StairReportBuilder {
    public ShaftStairReport(Context context) {
        super(context);
    }

    public final void addPrimaryRows() {
        AppSettings settings = AppSettings.instance;
        float ww = settings.getHeaderSize();
        // The title includes the upper floor whenever getOffsetX is positive.
        addLength(settings.getOffsetX() > 0 ? R.string.total_rise_and_upper_floor : R.string.total_rise, ww);
        float an = settings.getIconSizeC();
        // The angle uses the degree formatter and unit instead of the length suffix.
        addAngle(R.string.rotation_angle, an);
        float hx = settings.getCardWidth();
        addLength(R.string.shaft_diameter, hx);
        float le = settings.getSliderMax();
        addLength(R.string.tread_length, le);
        float ti = settings.getGutterSize();
        // The tread thickness and nosing rows appear only when their values are positive.
        if (ti > 0) addLength(R.string.tread_thickness, ti);
        float ns = settings.getElevation();
        if (ns > 0) addLength(R.string.nosing, ns);
    }

    public final void addSecondaryRows() {
        AppSettings settings = AppSettings.instance;
        float ac = settings.getScrollSpeed();
        addUpperLength(R.string.riser_height, ac);
        float tr = settings.getCardRadius();
        addUpperLength(R.string.tread_depth_inner, tr);
        float te = settings.getCardPadding();
        addUpperLength(R.string.tread_depth_outer, te);
        int st = settings.getScreenLayoutA();
        addUpperCount(R.string.number_risers, st);
        int cr = settings.getScreenLayoutB();
        addUpperCount(R.string.number_treads, cr);
        float mn = settings.getButtonRadius();
        addUpperLength(R.string.spiral_outside_length, mn);
    }
}
