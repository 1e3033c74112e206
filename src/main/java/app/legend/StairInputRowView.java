/*
 * Builds input panel rows by handing views to the inherited addLine in left-to-right order. The
 * order is a label text or selector spinner, the caller's EditText or spinner, an optional
 * fraction spinner, and a unit text. Every EditText goes through field, which sets a 90 dp minimum
 * width on the caller's own view. When the unit argument is null, a new text view shows the length
 * unit, or pieces for spinner-only rows. The static methods forward to the instance methods and
 * never read their mask or marker.
 */
package app.legend;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivetor.stairscalculator.R;

import app.chart.config.AppSettings;
import locale.LanguageResolver;

/**
 * Rows of the input panels: a label (or a selector spinner), the form's own field, an optional
 * fraction spinner and a unit view. The form's fields are moved into new rows on every rebuild.
 * A null unit view gets one showing the length unit (pieces for a spinner-only row).
 */
public final class StairInputRowView extends LegendView {
    public StairInputRowView(Context context) {
        super(context);
    }

    /**
     * Unit written after a length; empty for "fr", whose fractions carry their own inch mark.
     */
    public static String unitSuffix(Context context) {
        // Compares against the literal with equals, so a null theme name falls through to the
        // resolver's unit. A new LanguageResolver is made on each call.
        return "fr".equals(AppSettings.instance.getThemeName()) ? "" : new LanguageResolver(context).getUnit();
    }

    private TextView label(int labelId) {
        // Resolves the string resource when the row is built, so an unknown id fails at that
        // point.
        return text(getContext().getString(labelId));
    }

    private EditText field(EditText edit) {
        // Changes and returns the caller's view itself, so rebuilding the rows reapplies the same
        // minimum width.
        edit.setMinWidth(dpToPx(90f));
        return edit;
    }

    private TextView unitOr(TextView unit, String text) {
        // Only null counts as missing: a caller's unit view is used even when its text is empty.
        return unit != null ? unit : text(text);
    }

    public final void addInputRow(LinearLayout lv, int labelId, EditText edit, TextView unit) {
        // unitSuffix is evaluated before unitOr runs, even when a unit view is given.
        addLine(lv, label(labelId), field(edit), unitOr(unit, unitSuffix(getContext())));
    }

    public final void addDegreeRow(LinearLayout lv, int labelId, EditText edit) {
        // No unit parameter: the row always ends in a new degree text.
        addLine(lv, label(labelId), field(edit), text(getContext().getString(R.string.deg)));
    }

    public final void addFractionRow(LinearLayout lv, int labelId, EditText edit, Spinner fraction, TextView unit) {
        // Same layout as addInputRow with the fraction spinner between field and unit. The
        // fraction spinner is passed on as given.
        addLine(lv, label(labelId), field(edit), fraction, unitOr(unit, unitSuffix(getContext())));
    }

    public final void addSpinnerRow(LinearLayout lv, Spinner selector, EditText edit, TextView unit) {
        // The selector spinner takes the label's place, so no string resource is looked up.
        addLine(lv, selector, field(edit), unitOr(unit, unitSuffix(getContext())));
    }

    public final void addSpinnerFractionRow(LinearLayout lv, Spinner selector, EditText edit, Spinner fraction, TextView unit) {
        addLine(lv, selector, field(edit), fraction, unitOr(unit, unitSuffix(getContext())));
    }

    public final void addSpinnerOnlyRow(LinearLayout lv, int labelId, Spinner spinner, TextView unit) {
        // The spinner skips field, so it gets no minimum width. The default unit is the pieces
        // string, not the length unit.
        addLine(lv, label(labelId), spinner, unitOr(unit, getContext().getString(R.string.pcs)));
    }

    // Kotlin default-argument bridges, under the names the callers use. The masked argument is
    // always the unit view, whose default (null) the callers pass.

    public static void addInputRow(StairInputRowView view, LinearLayout lv, int labelId, EditText edit, TextView unit, int mask, Object marker) {
        // Forwards the unit as given. A non-null unit view is kept, and null gets the length unit.
        view.addInputRow(lv, labelId, edit, unit);
    }

    public static void addInputRow$default(StairInputRowView view, LinearLayout lv, int labelId, EditText edit, TextView unit, int mask, Object marker) {
        view.addInputRow(lv, labelId, edit, unit);
    }

    public static void addInputRowDefault(StairInputRowView view, LinearLayout lv, int labelId, EditText edit, TextView unit, int mask, Object marker) {
        view.addInputRow(lv, labelId, edit, unit);
    }

    public static void addNumberWithUnitRow(StairInputRowView view, LinearLayout lv, int labelId, EditText edit, TextView unit, int mask, Object marker) {
        view.addInputRow(lv, labelId, edit, unit);
    }

    public static void addRow$default(StairInputRowView view, LinearLayout lv, int labelId, EditText edit, TextView unit, int mask, Object marker) {
        view.addInputRow(lv, labelId, edit, unit);
    }

    public static void addUnitRow$default(StairInputRowView view, LinearLayout lv, int labelId, EditText edit, TextView unit, int mask, Object marker) {
        view.addInputRow(lv, labelId, edit, unit);
    }

    public static void addDegreeRow(StairInputRowView view, LinearLayout lv, int labelId, EditText edit, TextView unit, int mask, Object marker) {
        // The unit argument is dropped, because addDegreeRow takes none; the row always ends in
        // the degree sign.
        view.addDegreeRow(lv, labelId, edit);
    }

    public static void addEditRow$default(StairInputRowView view, LinearLayout lv, int labelId, EditText edit, Spinner fraction, TextView unit, int mask, Object marker) {
        // Fraction-row bridges: the fraction spinner and the unit are both forwarded unchanged.
        view.addFractionRow(lv, labelId, edit, fraction, unit);
    }

    public static void addFractionRow(StairInputRowView view, LinearLayout lv, int labelId, EditText edit, Spinner fraction, TextView unit, int mask, Object marker) {
        view.addFractionRow(lv, labelId, edit, fraction, unit);
    }

    public static void addFractionRow$default(StairInputRowView view, LinearLayout lv, int labelId, EditText edit, Spinner fraction, TextView unit, int mask, Object marker) {
        view.addFractionRow(lv, labelId, edit, fraction, unit);
    }

    public static void addInputRow(StairInputRowView view, LinearLayout lv, int labelId, EditText edit, Spinner fraction, TextView unit, int mask, Object marker) {
        // Shares its name with the plain addInputRow bridge. The extra Spinner parameter selects
        // this overload, which builds a fraction row.
        view.addFractionRow(lv, labelId, edit, fraction, unit);
    }

    public static void addUnitRowWithSuffix$default(StairInputRowView view, LinearLayout lv, int labelId, EditText edit, Spinner fraction, TextView unit, int mask, Object marker) {
        view.addFractionRow(lv, labelId, edit, fraction, unit);
    }

    public static void addValueRowDefault(StairInputRowView view, LinearLayout lv, int labelId, EditText edit, Spinner fraction, TextView unit, int mask, Object marker) {
        view.addFractionRow(lv, labelId, edit, fraction, unit);
    }

    public static void addSpinnerLabelRow$default(StairInputRowView view, LinearLayout lv, Spinner selector, EditText edit, TextView unit, int mask, Object marker) {
        // Spinner-row bridges: the selector replaces the label, and the unit is forwarded
        // unchanged.
        view.addSpinnerRow(lv, selector, edit, unit);
    }

    public static void addSpinnerRow(StairInputRowView view, LinearLayout lv, Spinner selector, EditText edit, TextView unit, int mask, Object marker) {
        view.addSpinnerRow(lv, selector, edit, unit);
    }

    public static void addSpinnerRow$default(StairInputRowView view, LinearLayout lv, Spinner selector, EditText edit, TextView unit, int mask, Object marker) {
        view.addSpinnerRow(lv, selector, edit, unit);
    }

    public static void addSpinnerRowDefault(StairInputRowView view, LinearLayout lv, Spinner selector, EditText edit, TextView unit, int mask, Object marker) {
        view.addSpinnerRow(lv, selector, edit, unit);
    }

    public static void addSpinnerWithUnitRow(StairInputRowView view, LinearLayout lv, Spinner selector, EditText edit, TextView unit, int mask, Object marker) {
        view.addSpinnerRow(lv, selector, edit, unit);
    }

    public static void addUnitSpinnerRow$default(StairInputRowView view, LinearLayout lv, Spinner selector, EditText edit, TextView unit, int mask, Object marker) {
        view.addSpinnerRow(lv, selector, edit, unit);
    }

    public static void addSpinnerEditRow$default(StairInputRowView view, LinearLayout lv, Spinner selector, EditText edit, Spinner fraction, TextView unit, int mask, Object marker) {
        view.addSpinnerFractionRow(lv, selector, edit, fraction, unit);
    }

    public static void addSpinnerFractionRow(StairInputRowView view, LinearLayout lv, Spinner selector, EditText edit, Spinner fraction, TextView unit, int mask, Object marker) {
        view.addSpinnerFractionRow(lv, selector, edit, fraction, unit);
    }

    public static void addSpinnerFractionRow$default(StairInputRowView view, LinearLayout lv, Spinner selector, EditText edit, Spinner fraction, TextView unit, int mask, Object marker) {
        view.addSpinnerFractionRow(lv, selector, edit, fraction, unit);
    }

    public static void addSpinnerFractionWithUnitRow(StairInputRowView view, LinearLayout lv, Spinner selector, EditText edit, Spinner fraction, TextView unit, int mask, Object marker) {
        view.addSpinnerFractionRow(lv, selector, edit, fraction, unit);
    }

    public static void addSpinnerRow(StairInputRowView view, LinearLayout lv, Spinner selector, EditText edit, Spinner fraction, TextView unit, int mask, Object marker) {
        // Overloads the seven-argument addSpinnerRow bridge. With a fraction spinner, it builds a
        // spinner fraction row instead.
        view.addSpinnerFractionRow(lv, selector, edit, fraction, unit);
    }

    public static void addSpinnerValueRowDefault(StairInputRowView view, LinearLayout lv, Spinner selector, EditText edit, Spinner fraction, TextView unit, int mask, Object marker) {
        view.addSpinnerFractionRow(lv, selector, edit, fraction, unit);
    }

    public static void addUnitSpinnerRowWithSuffix$default(StairInputRowView view, LinearLayout lv, Spinner selector, EditText edit, Spinner fraction, TextView unit, int mask, Object marker) {
        view.addSpinnerFractionRow(lv, selector, edit, fraction, unit);
    }

    public static void addSpinnerOnlyEditRow$default(StairInputRowView view, LinearLayout lv, int labelId, Spinner spinner, TextView unit, int mask, Object marker) {
        // Spinner-only bridges: a null unit still becomes the pieces text inside
        // addSpinnerOnlyRow.
        view.addSpinnerOnlyRow(lv, labelId, spinner, unit);
    }

    public static void addSpinnerOnlyRow(StairInputRowView view, LinearLayout lv, int labelId, Spinner spinner, TextView unit, int mask, Object marker) {
        view.addSpinnerOnlyRow(lv, labelId, spinner, unit);
    }

    public static void addSpinnerOnlyRow$default(StairInputRowView view, LinearLayout lv, int labelId, Spinner spinner, TextView unit, int mask, Object marker) {
        view.addSpinnerOnlyRow(lv, labelId, spinner, unit);
    }

    public static void addSpinnerOnlyRowDefault(StairInputRowView view, LinearLayout lv, int labelId, Spinner spinner, TextView unit, int mask, Object marker) {
        view.addSpinnerOnlyRow(lv, labelId, spinner, unit);
    }
}
