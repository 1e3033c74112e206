/*
 * Rebuilds a LinearLayout as the form for a winder staircase, either as editable input rows or as
 * rows that pair fields with computed values from StairInputs. It follows the multi-flight form,
 * adds a winder-count spinner after the tread spinner, and drops the landing-width and
 * flight-spacing rows. It has no layout-type condition, so the set of rows is fixed. Each method
 * clears the layout first, so only the rows from the last call remain.
 */
package app.stairs.ui2;

import android.widget.LinearLayout;
import android.widget.Spinner;

import com.brivetor.stairscalculator.R;

import app.legend.StairInputRowView;
import app.model.view.FormView;
import form.StairInputs;
import form.SymbolsView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fills a layout with the input or result rows for the winder staircase design.
 */
public final class WinderStairPanel {
    /**
     * Supplies most field views; the tread-support height, width and angle come from inputs
     * instead.
     */
    private final FormView view;
    private final StairInputRowView inputRows;
    private final StairInputs inputs;
    private final SymbolsView symbols;

    public WinderStairPanel(FormView mView, StairInputRowView inputView, StairInputs inputs, SymbolsView symbolsTv) {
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
     * The caller supplies all four spinners; this code places them in rows and never reads their
     * selection.
     */
    public final void addWinderInputRows(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps, Spinner spinWinders) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(spinStaircase, "spinStaircase");
        Intrinsics.checkNotNullParameter(spinHeightOrSteps, "spinHeightOrSteps");
        Intrinsics.checkNotNullParameter(spinTreadOrSteps, "spinTreadOrSteps");
        Intrinsics.checkNotNullParameter(spinWinders, "spinWinders");

        // Clearing first keeps repeated calls from stacking duplicate rows.
        lv.removeAllViews();
        StairInputRowView.addInputRow(inputRows, lv, R.string.total_rise, view.getEighteenthInput(), null, 8, null);
        StairInputRowView.addSpinnerRow(inputRows, lv, spinStaircase, view.getThirdInput(), null, 8, null);
        inputRows.addSpinnerRow(lv, spinHeightOrSteps, view.getFourthInput(), symbols.getHeightSymbol());
        inputRows.addSpinnerRow(lv, spinTreadOrSteps, view.getSeventeenthInput(), symbols.getTreadCountSymbol());
        // The winder count is a spinner with a label and symbol but has no field view from
        // FormView or inputs.
        inputRows.addSpinnerOnlyRow(lv, R.string.num_winders, spinWinders, symbols.getWinderSymbol());
        StairInputRowView.addInputRow(inputRows, lv, R.string.stringer_width, view.getFourteenthInput(), null, 8, null);
        StairInputRowView.addInputRow(inputRows, lv, R.string.height_between_stringer_tread, inputs.getHeightInput(), null, 8, null);
        StairInputRowView.addInputRow(inputRows, lv, R.string.tread_support_width, inputs.getBaseInput(), null, 8, null);
        inputRows.addDegreeRow(lv, R.string.tread_support_angle, inputs.getAngleInput());
        StairInputRowView.addInputRow(inputRows, lv, R.string.tread_length, view.getFirstInput(), null, 8, null);
        StairInputRowView.addInputRow(inputRows, lv, R.string.tread_thickness, view.getSecondInput(), null, 8, null);
        StairInputRowView.addInputRow(inputRows, lv, R.string.nosing, view.getTenthInput(), null, 8, null);
    }

    /**
     * Keeps the row order of addWinderInputRows. The differences are the paired values from
     * inputs, unit labels in place of symbols on the height and tread spinners, and no symbol on
     * the winder row.
     */
    public final void addWinderResultRows(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps, Spinner spinWinders) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(spinStaircase, "spinStaircase");
        Intrinsics.checkNotNullParameter(spinHeightOrSteps, "spinHeightOrSteps");
        Intrinsics.checkNotNullParameter(spinTreadOrSteps, "spinTreadOrSteps");
        Intrinsics.checkNotNullParameter(spinWinders, "spinWinders");

        lv.removeAllViews();
        StairInputRowView.addInputRow(inputRows, lv, R.string.total_rise, view.getEighteenthInput(), inputs.getInput18(), null, 16, null);
        StairInputRowView.addSpinnerRow(inputRows, lv, spinStaircase, view.getThirdInput(), inputs.getInput3(), null, 16, null);
        inputRows.addSpinnerFractionRow(lv, spinHeightOrSteps, view.getFourthInput(), inputs.getInput4(), inputs.getHeightUnitLabel());
        inputRows.addSpinnerFractionRow(lv, spinTreadOrSteps, view.getSeventeenthInput(), inputs.getInput17(), inputs.getTreadCountUnitLabel());
        // Unlike input mode, this row passes null where the winder symbol went, and it has no
        // paired value.
        StairInputRowView.addSpinnerOnlyRow(inputRows, lv, R.string.num_winders, spinWinders, null, 8, null);
        StairInputRowView.addInputRow(inputRows, lv, R.string.stringer_width, view.getFourteenthInput(), inputs.getInput14(), null, 16, null);
        StairInputRowView.addInputRow(inputRows, lv, R.string.height_between_stringer_tread, inputs.getHeightInput(), inputs.getInput21(), null, 16, null);
        StairInputRowView.addInputRow(inputRows, lv, R.string.tread_support_width, inputs.getBaseInput(), inputs.getInput22(), null, 16, null);
        // As in input mode, the angle row gets no paired value.
        StairInputRowView.addDegreeRow(inputRows, lv, R.string.tread_support_angle, inputs.getAngleInput(), null, 8, null);
        StairInputRowView.addInputRow(inputRows, lv, R.string.tread_length, view.getFirstInput(), inputs.getInput1(), null, 16, null);
        StairInputRowView.addInputRow(inputRows, lv, R.string.tread_thickness, view.getSecondInput(), inputs.getInput2(), null, 16, null);
        StairInputRowView.addInputRow(inputRows, lv, R.string.nosing, view.getTenthInput(), inputs.getInput10(), null, 16, null);
    }
}
