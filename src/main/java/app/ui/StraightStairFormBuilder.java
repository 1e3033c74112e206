/*
 * Fills a LinearLayout with the input rows of a straight-flight stair form, either read-only
 * (addDisplayRows) or editable (addEditableRows). Both methods null-check their arguments, clear
 * the layout, and then add rows in one fixed order: total rise, the staircase, height and tread
 * spinner rows, an optional landing width row, tread length, tread thickness, rise thickness,
 * nosing and space between flights. The landing width row depends on StairLayoutTypes.isUType() at
 * the moment of each call. StairInputRowView builds every row, FormView and StairInputs supply the
 * fields and values, and SymbolsView supplies the display symbols.
 */
package app.ui;

import android.widget.LinearLayout;
import android.widget.Spinner;

import com.brivetor.stairscalculator.R;

import app.chart.device.StairLayoutTypes;

import app.legend.StairInputRowView;

import app.model.view.FormView;

import form.StairInputs;

import form.SymbolsView;

import kotlin.jvm.internal.Intrinsics;

public final class StraightStairFormBuilder {
    private final FormView view;
    private final StairInputRowView inputView;
    private final StairInputs inputs;
    private final SymbolsView symbols;

    /**
     * The strings mView and symbolsTv appear in the null-check messages, so those messages follow
     * the literals, not the parameter names.
     */
    public StraightStairFormBuilder(FormView mView, StairInputRowView inputView, StairInputs inputs, SymbolsView symbolsTv) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        Intrinsics.checkNotNullParameter(inputView, "inputView");
        Intrinsics.checkNotNullParameter(inputs, "inputs");
        Intrinsics.checkNotNullParameter(symbolsTv, "symbolsTv");
        this.view = mView;
        this.inputView = inputView;
        this.inputs = inputs;
        this.symbols = symbolsTv;
    }

    /**
     * All four arguments are checked before the layout is cleared, so a null argument throws while
     * the layout still holds its earlier rows.
     */
    public final void addDisplayRows(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(spinStaircase, "spinStaircase");
        Intrinsics.checkNotNullParameter(spinHeightOrSteps, "spinHeightOrSteps");
        Intrinsics.checkNotNullParameter(spinTreadOrSteps, "spinTreadOrSteps");

        // Clearing first makes repeated calls replace the rows instead of appending a second set.
        lv.removeAllViews();
        // Default-argument helpers: the mask marks the omitted trailing parameter
        StairInputRowView.addRow$default(inputView, lv, R.string.total_rise, view.getEighteenthInput(), null, 8, null);
        StairInputRowView.addSpinnerLabelRow$default(inputView, lv, spinStaircase, view.getThirdInput(), null, 8, null);
        // The two explicit four-argument spinner rows pass the SymbolsView symbol that the
        // defaulted rows leave to the helper.
        inputView.addSpinnerRow(lv, spinHeightOrSteps, view.getFourthInput(), symbols.getHeightSymbol());
        inputView.addSpinnerRow(lv, spinTreadOrSteps, view.getSeventeenthInput(), symbols.getTreadCountSymbol());

        // The check runs on every call, so a layout built before the stair type changes keeps its
        // old row set until one of these methods runs again. With a U-type layout this method adds
        // ten rows, otherwise nine.
        if (StairLayoutTypes.isUType()) {
            StairInputRowView.addRow$default(inputView, lv, R.string.landing_width, view.getFifteenthInput(), null, 8, null);
        }

        StairInputRowView.addRow$default(inputView, lv, R.string.tread_length, view.getFirstInput(), null, 8, null);
        StairInputRowView.addRow$default(inputView, lv, R.string.tread_thickness, view.getSecondInput(), null, 8, null);
        StairInputRowView.addRow$default(inputView, lv, R.string.rise_thickness, view.getFifthInput(), null, 8, null);
        StairInputRowView.addRow$default(inputView, lv, R.string.nosing, view.getTenthInput(), null, 8, null);
        // Unlike the other display rows, the field here comes from StairInputs.getExtraInput(),
        // not a FormView getter.
        StairInputRowView.addRow$default(inputView, lv, R.string.space_between_flights, inputs.getExtraInput(), null, 8, null);
    }

    public final void addEditableRows(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(spinStaircase, "spinStaircase");
        Intrinsics.checkNotNullParameter(spinHeightOrSteps, "spinHeightOrSteps");
        Intrinsics.checkNotNullParameter(spinTreadOrSteps, "spinTreadOrSteps");

        // Cleared after the null checks, as in addDisplayRows, so the edit rows replace the
        // display rows instead of following them.
        lv.removeAllViews();
        // The mask is 16 (1 << 4): the layout, label, FormView field and StairInputs value are
        // given, so the fifth parameter takes its default.
        StairInputRowView.addEditRow$default(inputView, lv, R.string.total_rise, view.getEighteenthInput(), inputs.getInput18(), null, 16, null);
        StairInputRowView.addSpinnerEditRow$default(inputView, lv, spinStaircase, view.getThirdInput(), inputs.getInput3(), null, 16, null);
        // Fraction rows take the unit label from StairInputs, where the display spinner rows use a
        // SymbolsView symbol.
        inputView.addSpinnerFractionRow(lv, spinHeightOrSteps, view.getFourthInput(), inputs.getInput4(), inputs.getHeightUnitLabel());
        inputView.addSpinnerFractionRow(lv, spinTreadOrSteps, view.getSeventeenthInput(), inputs.getInput17(), inputs.getTreadCountUnitLabel());

        // Must match the display condition so the landing width row appears in both modes or in
        // neither. The check is made again at this call, not cached from addDisplayRows.
        if (StairLayoutTypes.isUType()) {
            StairInputRowView.addEditRow$default(inputView, lv, R.string.landing_width, view.getFifteenthInput(), inputs.getInput15(), null, 16, null);
        }

        StairInputRowView.addEditRow$default(inputView, lv, R.string.tread_length, view.getFirstInput(), inputs.getInput1(), null, 16, null);
        StairInputRowView.addEditRow$default(inputView, lv, R.string.tread_thickness, view.getSecondInput(), inputs.getInput2(), null, 16, null);
        StairInputRowView.addEditRow$default(inputView, lv, R.string.rise_thickness, view.getFifthInput(), inputs.getInput5(), null, 16, null);
        StairInputRowView.addEditRow$default(inputView, lv, R.string.nosing, view.getTenthInput(), inputs.getInput10(), null, 16, null);
        // getExtraInput() stands in the field position and getInput26() in the value position,
        // matching the display row, which shows the same extra input.
        StairInputRowView.addEditRow$default(inputView, lv, R.string.space_between_flights, inputs.getExtraInput(), inputs.getInput26(), null, 16, null);
    }
}
