/*
 * Rebuilds a LinearLayout as the form for a multi-flight staircase, either as editable input rows
 * or as rows that pair fields with computed values. Field views come from the FormView and
 * StairInputs given at construction, spinners are passed in on each call, and SymbolsView supplies
 * the symbols for the height and tread spinners in input mode. Both methods clear the layout
 * first, so whichever ran last decides what it shows.
 */
package app.stairs.ui2;

import android.widget.LinearLayout;
import android.widget.Spinner;

import com.brivetor.stairscalculator.R;

import app.chart.device.StairLayoutTypes;
import app.legend.StairInputRowView;
import app.model.view.FormView;
import form.StairInputs;
import form.SymbolsView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fills a layout with the input or result rows for multi-flight staircase designs.
 */
public final class MultiFlightStairPanel {
    /**
     * Supplies most field views; the tread-support height, width and angle fields and the
     * flight-spacing field come from inputs instead.
     */
    private final FormView view;
    private final StairInputRowView inputRows;
    private final StairInputs inputs;
    private final SymbolsView symbols;

    /**
     * Rejects a null argument at once, because the row methods later dereference these
     * collaborators.
     */
    public MultiFlightStairPanel(FormView mView, StairInputRowView inputView, StairInputs inputs, SymbolsView symbolsTv) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        Intrinsics.checkNotNullParameter(inputView, "inputView");
        Intrinsics.checkNotNullParameter(inputs, "inputs");
        Intrinsics.checkNotNullParameter(symbolsTv, "symbolsTv");

        this.view = mView;
        this.inputRows = inputView;
        this.inputs = inputs;
        this.symbols = symbolsTv;
    }

    /**
     * Adds rows top to bottom in display order: total rise, the staircase spinner, the height and
     * tread spinners with their symbols, landing width only when the layout is U-type, then the
     * stringer, tread-support and tread fields, and the spacing between flights.
     */
    public final void addInputRows(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(spinStaircase, "spinStaircase");
        Intrinsics.checkNotNullParameter(spinHeightOrSteps, "spinHeightOrSteps");
        Intrinsics.checkNotNullParameter(spinTreadOrSteps, "spinTreadOrSteps");

        // Clearing first means a repeated call does not stack a second copy of the rows.
        lv.removeAllViews();
        // The static helper form passes null in the slot where the instance overloads on the
        // spinner rows pass a symbol.
        StairInputRowView.addInputRow(inputRows, lv, R.string.total_rise, view.getEighteenthInput(), null, 8, null);
        StairInputRowView.addSpinnerRow(inputRows, lv, spinStaircase, view.getThirdInput(), null, 8, null);
        inputRows.addSpinnerRow(lv, spinHeightOrSteps, view.getFourthInput(), symbols.getHeightSymbol());
        inputRows.addSpinnerRow(lv, spinTreadOrSteps, view.getSeventeenthInput(), symbols.getTreadCountSymbol());
        // The layout type is read from StairLayoutTypes on every call rather than stored, so a
        // rebuild after the type changes adds or drops the landing-width row.
        if (StairLayoutTypes.isUType()) {
            StairInputRowView.addInputRow(inputRows, lv, R.string.landing_width, view.getFifteenthInput(), null, 8, null);
        }
        StairInputRowView.addInputRow(inputRows, lv, R.string.stringer_width, view.getFourteenthInput(), null, 8, null);
        StairInputRowView.addInputRow(inputRows, lv, R.string.height_between_stringer_tread, inputs.getHeightInput(), null, 8, null);
        StairInputRowView.addInputRow(inputRows, lv, R.string.tread_support_width, inputs.getBaseInput(), null, 8, null);
        inputRows.addDegreeRow(lv, R.string.tread_support_angle, inputs.getAngleInput());
        StairInputRowView.addInputRow(inputRows, lv, R.string.tread_length, view.getFirstInput(), null, 8, null);
        StairInputRowView.addInputRow(inputRows, lv, R.string.tread_thickness, view.getSecondInput(), null, 8, null);
        StairInputRowView.addInputRow(inputRows, lv, R.string.nosing, view.getTenthInput(), null, 8, null);
        StairInputRowView.addInputRow(inputRows, lv, R.string.space_between_flights, inputs.getExtraInput(), null, 8, null);
    }

    /**
     * Adds rows in the same order and under the same U-type condition as addInputRows, but pairs
     * them with values from inputs; keep the two methods aligned when adding or moving a row.
     */
    public final void addResultRows(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(spinStaircase, "spinStaircase");
        Intrinsics.checkNotNullParameter(spinHeightOrSteps, "spinHeightOrSteps");
        Intrinsics.checkNotNullParameter(spinTreadOrSteps, "spinTreadOrSteps");

        lv.removeAllViews();
        StairInputRowView.addInputRow(inputRows, lv, R.string.total_rise, view.getEighteenthInput(), inputs.getInput18(), null, 16, null);
        StairInputRowView.addSpinnerRow(inputRows, lv, spinStaircase, view.getThirdInput(), inputs.getInput3(), null, 16, null);
        // In result mode the height and tread spinners show a unit label from inputs in place of a
        // SymbolsView symbol.
        inputRows.addSpinnerFractionRow(lv, spinHeightOrSteps, view.getFourthInput(), inputs.getInput4(), inputs.getHeightUnitLabel());
        inputRows.addSpinnerFractionRow(lv, spinTreadOrSteps, view.getSeventeenthInput(), inputs.getInput17(), inputs.getTreadCountUnitLabel());
        if (StairLayoutTypes.isUType()) {
            StairInputRowView.addInputRow(inputRows, lv, R.string.landing_width, view.getFifteenthInput(), inputs.getInput15(), null, 16, null);
        }
        StairInputRowView.addInputRow(inputRows, lv, R.string.stringer_width, view.getFourteenthInput(), inputs.getInput14(), null, 16, null);
        StairInputRowView.addInputRow(inputRows, lv, R.string.height_between_stringer_tread, inputs.getHeightInput(), inputs.getInput21(), null, 16, null);
        StairInputRowView.addInputRow(inputRows, lv, R.string.tread_support_width, inputs.getBaseInput(), inputs.getInput22(), null, 16, null);
        // The angle row is the only row here with no paired value from inputs.
        StairInputRowView.addDegreeRow(inputRows, lv, R.string.tread_support_angle, inputs.getAngleInput(), null, 8, null);
        StairInputRowView.addInputRow(inputRows, lv, R.string.tread_length, view.getFirstInput(), inputs.getInput1(), null, 16, null);
        StairInputRowView.addInputRow(inputRows, lv, R.string.tread_thickness, view.getSecondInput(), inputs.getInput2(), null, 16, null);
        StairInputRowView.addInputRow(inputRows, lv, R.string.nosing, view.getTenthInput(), inputs.getInput10(), null, 16, null);
        StairInputRowView.addInputRow(inputRows, lv, R.string.space_between_flights, inputs.getExtraInput(), inputs.getInput26(), null, 16, null);
    }
}
