/*
 * Fills a LinearLayout with the input rows of a quarter-winder stair form, either read-only
 * (addDisplayRows) or editable (addEditableRows). Both methods null-check their arguments, clear
 * the layout, and then add the same nine rows in the same order: total rise, then the staircase,
 * height and tread spinner rows, then the winder count, tread length, tread thickness, rise
 * thickness and nosing. StairInputRowView builds every row. FormView getters supply each row's
 * field, StairInputs supplies the editable values and unit labels, and SymbolsView supplies the
 * symbols shown on display rows.
 */
package app.ui;

import android.widget.LinearLayout;
import android.widget.Spinner;

import com.brivetor.stairscalculator.R;

import app.legend.StairInputRowView;

import app.model.view.FormView;

import form.StairInputs;

import form.SymbolsView;

import kotlin.jvm.internal.Intrinsics;

public final class QuarterWinderFormBuilder {
    private final FormView view;
    private final StairInputRowView inputView;
    private final StairInputs inputs;
    private final SymbolsView symbols;

    /**
     * The strings mView and symbolsTv appear in the null-check messages, so renaming these
     * parameters does not change those messages on its own.
     */
    public QuarterWinderFormBuilder(FormView mView, StairInputRowView inputView, StairInputs inputs, SymbolsView symbolsTv) {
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
     * All five arguments are checked before the layout is touched, so a null argument throws while
     * the layout still holds its earlier rows.
     */
    public final void addDisplayRows(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps, Spinner spinWinders) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(spinStaircase, "spinStaircase");
        Intrinsics.checkNotNullParameter(spinHeightOrSteps, "spinHeightOrSteps");
        Intrinsics.checkNotNullParameter(spinTreadOrSteps, "spinTreadOrSteps");
        Intrinsics.checkNotNullParameter(spinWinders, "spinWinders");

        // Clearing first lets the method run again, for example when switching between display and
        // edit mode, without stacking a second set of rows under the old ones.
        lv.removeAllViews();
        // Default-argument helpers: the mask marks the omitted trailing parameter
        StairInputRowView.addRow$default(inputView, lv, R.string.total_rise, view.getEighteenthInput(), null, 8, null);
        StairInputRowView.addSpinnerLabelRow$default(inputView, lv, spinStaircase, view.getThirdInput(), null, 8, null);
        // The height and tread spinner rows use the plain four-argument method and pass a
        // SymbolsView symbol explicitly, unlike the defaulted rows above.
        inputView.addSpinnerRow(lv, spinHeightOrSteps, view.getFourthInput(), symbols.getHeightSymbol());
        inputView.addSpinnerRow(lv, spinTreadOrSteps, view.getSeventeenthInput(), symbols.getTreadCountSymbol());
        // The winder count row has no FormView field; it carries only the label resource, the
        // spinner and the winder symbol.
        inputView.addSpinnerOnlyRow(lv, R.string.num_winders, spinWinders, symbols.getWinderSymbol());
        // These four plain rows follow the winder row in the same order as in addEditableRows, so
        // each label keeps its position in both modes.
        StairInputRowView.addRow$default(inputView, lv, R.string.tread_length, view.getFirstInput(), null, 8, null);
        StairInputRowView.addRow$default(inputView, lv, R.string.tread_thickness, view.getSecondInput(), null, 8, null);
        StairInputRowView.addRow$default(inputView, lv, R.string.rise_thickness, view.getFifthInput(), null, 8, null);
        StairInputRowView.addRow$default(inputView, lv, R.string.nosing, view.getTenthInput(), null, 8, null);
    }

    public final void addEditableRows(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps, Spinner spinWinders) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(spinStaircase, "spinStaircase");
        Intrinsics.checkNotNullParameter(spinHeightOrSteps, "spinHeightOrSteps");
        Intrinsics.checkNotNullParameter(spinTreadOrSteps, "spinTreadOrSteps");
        Intrinsics.checkNotNullParameter(spinWinders, "spinWinders");

        // Cleared after the null checks for the same reason as in addDisplayRows, so repeated
        // calls replace the rows rather than append to them.
        lv.removeAllViews();
        // Here the mask is 16 (1 << 4): after the receiver come the layout, label, FormView field
        // and StairInputs value, so the fifth parameter is left at its default.
        StairInputRowView.addEditRow$default(inputView, lv, R.string.total_rise, view.getEighteenthInput(), inputs.getInput18(), null, 16, null);
        StairInputRowView.addSpinnerEditRow$default(inputView, lv, spinStaircase, view.getThirdInput(), inputs.getInput3(), null, 16, null);
        // Fraction rows pair the FormView field with its StairInputs value and take the unit label
        // from StairInputs, not a SymbolsView symbol.
        inputView.addSpinnerFractionRow(lv, spinHeightOrSteps, view.getFourthInput(), inputs.getInput4(), inputs.getHeightUnitLabel());
        inputView.addSpinnerFractionRow(lv, spinTreadOrSteps, view.getSeventeenthInput(), inputs.getInput17(), inputs.getTreadCountUnitLabel());
        // The winder edit row binds no StairInputs value. Its mask is 8 because the helper has one
        // fewer parameter before the defaulted one.
        StairInputRowView.addSpinnerOnlyEditRow$default(inputView, lv, R.string.num_winders, spinWinders, null, 8, null);
        StairInputRowView.addEditRow$default(inputView, lv, R.string.tread_length, view.getFirstInput(), inputs.getInput1(), null, 16, null);
        StairInputRowView.addEditRow$default(inputView, lv, R.string.tread_thickness, view.getSecondInput(), inputs.getInput2(), null, 16, null);
        StairInputRowView.addEditRow$default(inputView, lv, R.string.rise_thickness, view.getFifthInput(), inputs.getInput5(), null, 16, null);
        StairInputRowView.addEditRow$default(inputView, lv, R.string.nosing, view.getTenthInput(), inputs.getInput10(), null, 16, null);
    }
}
