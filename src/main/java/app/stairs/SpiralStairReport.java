/*
 * Fills report rows for a spiral stair from the AppSettings singleton. addPrimaryRows appends the
 * rise, rotation angle, inside radius, tread length and optional thickness and nosing to the
 * primary list. addSecondaryRows appends riser height, inner and outer tread depth, counts, and
 * inside and outside spiral lengths to the upper list, in call order.
 */
package app.stairs;

import android.content.Context;

import com.brivetor.stairscalculator.R;

import app.chart.config.AppSettings;

public final class SpiralStairReport extends StairReportBuilder {
    public SpiralStairReport(Context context) {
        super(context);
    }

    public final void addPrimaryRows() {
        AppSettings settings = AppSettings.instance;
        float ht = settings.getHeaderSize();
        // The title includes the upper floor whenever getOffsetX is positive.
        addLength(settings.getOffsetX() > 0 ? R.string.total_rise_and_upper_floor : R.string.total_rise, ht);
        float an = settings.getIconSizeC();
        // The rotation angle is shown in degrees, not with the length suffix.
        addAngle(R.string.rotation_angle, an);
        float lx = settings.getTileSize();
        addLength(R.string.spiral_inside_radius, lx);
        float le = settings.getSliderMax();
        addLength(R.string.tread_length, le);
        float ti = settings.getGutterSize();
        // Tread thickness and nosing are listed only when positive.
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
        float cd = settings.getButtonSize();
        // The inside length comes from getButtonSize and the outside length from getButtonRadius.
        addUpperLength(R.string.spiral_inside_length, cd);
        float mn = settings.getButtonRadius();
        addUpperLength(R.string.spiral_outside_length, mn);
    }
}
