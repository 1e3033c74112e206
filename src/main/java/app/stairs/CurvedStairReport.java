/*
 * Fills report lists for a curved stair from values in the AppSettings singleton. addPrimaryRows
 * appends to the primary list and addSecondaryRows appends to the upper list. Rows appear in call
 * order, and every call appends, so running a method twice repeats its rows.
 */
package app.stairs;

import android.content.Context;

import com.brivetor.stairscalculator.R;

import app.chart.config.AppSettings;

public final class CurvedStairReport extends StairReportBuilder {
    public CurvedStairReport(Context context) {
        super(context);
    }

    public final void addPrimaryRows() {
        AppSettings settings = AppSettings.instance;
        float ww = settings.getHeaderSize();
        // The title switches to total_rise_and_upper_floor whenever getOffsetX is positive.
        addLength(settings.getOffsetX() > 0 ? R.string.total_rise_and_upper_floor : R.string.total_rise, ww);
        // The row shows twice getSliderMin; for example, 45 gives 90.
        float tm = settings.getSliderMin() * 2;
        addLength(R.string.top_tread_diameter, tm);
        // getUseRtl decides which of total_run (getCornerSize) and tread_depth (getDividerWidth)
        // goes here; addSecondaryRows lists the other, so each appears once.
        int cx = settings.getUseRtl() ? R.string.total_run : R.string.tread_depth;
        float cn = settings.getUseRtl() ? settings.getCornerSize() : settings.getDividerWidth();
        addLength(cx, cn);
    }

    public final void addSecondaryRows() {
        AppSettings settings = AppSettings.instance;
        float ac = settings.getScrollSpeed();
        addUpperLength(R.string.riser_height, ac);
        int cr = settings.getUseRtl() ? R.string.tread_depth : R.string.total_run;
        float ct = settings.getUseRtl() ? settings.getDividerWidth() : settings.getCornerSize();
        addUpperLength(cr, ct);
        float td = settings.getSliderMin();
        addUpperLength(R.string.top_tread_depth, td);
        int st = settings.getScreenLayoutA();
        addUpperCount(R.string.number_risers, st);
        int cd = settings.getScreenLayoutB();
        addUpperCount(R.string.number_treads, cd);
        // Adds one riser_circumference row for each entry of getItems, in list order. Each entry
        // is cast to Number, so an entry of any other type throws ClassCastException.
        int il = settings.getItems().size();
        for (int i = 0; i < il; i++) {
            float cc = ((Number) AppSettings.instance.getItems().get(i)).floatValue();
            addUpperLength(R.string.riser_circumference, cc);
        }
    }
}
