/*
 * Fills a LinearLayout with the input rows of the staircase form in two variants that share one
 * row order: total rise, staircase spinner, height spinner, tread-count spinner, middle steps,
 * tread length, tread thickness, rise thickness and nosing. Both methods clear the layout first,
 * so either call replaces the rows the other added. buildFieldsLayout pairs each FormView field
 * with a symbol from SymbolsView. buildLimitsLayout pairs the same fields with a second value and
 * unit label from StairInputs, using suffix and fraction rows. The middle-steps row is the same in
 * both.
 */
package app.layout.fields;

import android.widget.LinearLayout;
import android.widget.Spinner;

import com.brivetor.stairscalculator.R;

import form.StairInputs;
import form.SymbolsView;
import app.legend.StairInputRowView;
import app.model.view.FormView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class StaircaseSpinnerSetup {
    /**
     * Supplies the main field of each row; the ordinal getter names do not follow row order, for
     * example getEighteenthInput is the first row.
     */
    private final FormView mView;
    private final StairInputRowView inputView;
    private final StairInputs inputs;
    /**
     * Only buildFieldsLayout uses its symbols, apart from the middle-steps symbol, which both
     * variants use.
     */
    private final SymbolsView symbolsTv;

    public StaircaseSpinnerSetup(@NotNull FormView mView, @NotNull StairInputRowView inputView,
                                 @NotNull StairInputs inputs, @NotNull SymbolsView symbolsTv) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        Intrinsics.checkNotNullParameter(inputView, "inputView");
        Intrinsics.checkNotNullParameter(inputs, "inputs");
        Intrinsics.checkNotNullParameter(symbolsTv, "symbolsTv");
        this.mView = mView;
        this.inputView = inputView;
        this.inputs = inputs;
        this.symbolsTv = symbolsTv;
    }

    public final void buildFieldsLayout(@NotNull LinearLayout lv, @NotNull Spinner spinStaircase,
                                        @NotNull Spinner spinHeightOrSteps, @NotNull Spinner spinTreadOrSteps) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(spinStaircase, "spinStaircase");
        Intrinsics.checkNotNullParameter(spinHeightOrSteps, "spinHeightOrSteps");
        Intrinsics.checkNotNullParameter(spinTreadOrSteps, "spinTreadOrSteps");
        // Without this, a second call would append a new set of rows after the existing ones.
        lv.removeAllViews();
        // In the Kotlin default-argument helper, mask 8 marks the fourth parameter, passed here as
        // null, to take its default value.
        StairInputRowView.addUnitRow$default(this.inputView, lv, R.string.total_rise, this.mView.getEighteenthInput(), null, 8, null);
        StairInputRowView.addUnitSpinnerRow$default(this.inputView, lv, spinStaircase, this.mView.getThirdInput(), null, 8, null);
        // The caller's spinner takes the place that the string resource has in unit rows, and the
        // row ends with a SymbolsView symbol rather than a unit.
        this.inputView.addSpinnerRow(lv, spinHeightOrSteps, this.mView.getFourthInput(), this.symbolsTv.getHeightSymbol());
        this.inputView.addSpinnerRow(lv, spinTreadOrSteps, this.mView.getSeventeenthInput(), this.symbolsTv.getTreadCountSymbol());
        this.inputView.addInputRow(lv, R.string.number_steps_middle, this.inputs.getMiddleStepsInput(), this.symbolsTv.getStepsSymbol());
        StairInputRowView.addUnitRow$default(this.inputView, lv, R.string.tread_length, this.mView.getFirstInput(), null, 8, null);
        StairInputRowView.addUnitRow$default(this.inputView, lv, R.string.tread_thickness, this.mView.getSecondInput(), null, 8, null);
        StairInputRowView.addUnitRow$default(this.inputView, lv, R.string.rise_thickness, this.mView.getFifthInput(), null, 8, null);
        StairInputRowView.addUnitRow$default(this.inputView, lv, R.string.nosing, this.mView.getTenthInput(), null, 8, null);
    }

    public final void buildLimitsLayout(@NotNull LinearLayout lv, @NotNull Spinner spinStaircase,
                                        @NotNull Spinner spinHeightOrSteps, @NotNull Spinner spinTreadOrSteps) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(spinStaircase, "spinStaircase");
        Intrinsics.checkNotNullParameter(spinHeightOrSteps, "spinHeightOrSteps");
        Intrinsics.checkNotNullParameter(spinTreadOrSteps, "spinTreadOrSteps");
        lv.removeAllViews();
        // Mask 16 marks the fifth parameter for its default; the fourth argument, from
        // StairInputs, is the extra value this variant adds to each row.
        StairInputRowView.addUnitRowWithSuffix$default(this.inputView, lv, R.string.total_rise, this.mView.getEighteenthInput(), this.inputs.getInput18(), null, 16, null);
        StairInputRowView.addUnitSpinnerRowWithSuffix$default(this.inputView, lv, spinStaircase, this.mView.getThirdInput(), this.inputs.getInput3(), null, 16, null);
        // Fraction rows take their unit label from StairInputs instead of the SymbolsView symbol
        // used in buildFieldsLayout.
        this.inputView.addSpinnerFractionRow(lv, spinHeightOrSteps, this.mView.getFourthInput(), this.inputs.getInput4(), this.inputs.getHeightUnitLabel());
        this.inputView.addSpinnerFractionRow(lv, spinTreadOrSteps, this.mView.getSeventeenthInput(), this.inputs.getInput17(), this.inputs.getTreadCountUnitLabel());
        // This row matches buildFieldsLayout, with no StairInputs value, so middle steps has no
        // limit value.
        this.inputView.addInputRow(lv, R.string.number_steps_middle, this.inputs.getMiddleStepsInput(), this.symbolsTv.getStepsSymbol());
        StairInputRowView.addUnitRowWithSuffix$default(this.inputView, lv, R.string.tread_length, this.mView.getFirstInput(), this.inputs.getInput1(), null, 16, null);
        StairInputRowView.addUnitRowWithSuffix$default(this.inputView, lv, R.string.tread_thickness, this.mView.getSecondInput(), this.inputs.getInput2(), null, 16, null);
        StairInputRowView.addUnitRowWithSuffix$default(this.inputView, lv, R.string.rise_thickness, this.mView.getFifthInput(), this.inputs.getInput5(), null, 16, null);
        StairInputRowView.addUnitRowWithSuffix$default(this.inputView, lv, R.string.nosing, this.mView.getTenthInput(), this.inputs.getInput10(), null, 16, null);
    }
}
