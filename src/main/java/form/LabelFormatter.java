/*
 * Chooses the symbol shown next to a selection row. Each public method reduces to whether the row
 * currently takes a length, and pick turns that into a unit or the count label.
 */
package form;

import android.content.Context;

import com.brivetor.stairscalculator.R;

import app.chart.config.AppSettings;
import locale.LanguageResolver;

/**
 * Texts of the symbols beside the selection rows: the length unit while a row takes a length,
 * "pcs" while it takes a count. Each reads the choice its spinner just stored in AppSettings.
 */
public final class LabelFormatter {
    private LabelFormatter() {
    }

    private static String pick(Context context, boolean length) {
        if (!length) {
            return context.getString(R.string.pcs);
        }
        String unit = new LanguageResolver(context).getUnit();
        // The unit from LanguageResolver is shown as it is, except that fr is replaced by the inch
        // string.
        return "fr".equals(unit) ? context.getString(R.string.inch) : unit;
    }

    // Position 0 of the height-or-steps spinner is the riser height.
    public static String heightSymbol(Context context) {
        return pick(context, AppSettings.instance.getUseRiserHeight());
    }

    // Positions 0 and 1 of the landing spinner are counts.
    public static String landingSymbol(Context context) {
        // Example: a stored value of 2 gives the length unit, while 0 or 1 gives pcs.
        return pick(context, AppSettings.instance.getHeaderLines() > 1);
    }

    // Only the last entry of the tread count spinner is a length.
    public static String treadCountSymbol(Context context, int lastIndex) {
        // lastIndex is the spinner's last position; any other stored value gives pcs.
        return pick(context, AppSettings.instance.getFooterLines() == lastIndex);
    }

    /**
     * Winders and steps are always counts, so these always give pcs.
     */
    public static String winderSymbol(Context context) {
        return pick(context, false);
    }

    public static String stepsSymbol(Context context) {
        return pick(context, false);
    }
}
