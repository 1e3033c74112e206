/*
 * Fills a LinearLayout with the input rows of the winder staircase form, in the same row order as
 * the staircase form plus a winders spinner row after middle steps. Both methods clear the layout
 * first, so each call replaces whatever rows were there. buildWindersFieldsLayout pairs each
 * FormView field with a SymbolsView symbol. buildWindersLimitsLayout pairs the same fields with a
 * second value and unit label from StairInputs. The two variants differ only in those row helpers
 * and in the symbol on the winders row.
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

public final class WinderSpinnerSetup {
    /**
     * Supplies the main field of each row; the ordinal getter names do not follow row order, for
     * example getEighteenthInput is total rise.
     */
    private final FormView mView;
    private final StairInputRowView inputView;
    private final StairInputs inputs;
    /**
     * Supplies the per-row symbols, including the winder symbol that only the fields variant
     * shows.
     */
    private final SymbolsView symbolsTv;

    public WinderSpinnerSetup(@NotNull FormView mView, @NotNull StairInputRowView inputView,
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

    public final void buildWindersFieldsLayout(@NotNull LinearLayout lv, @NotNull Spinner spinStaircase,
                                               @NotNull Spinner spinHeightOrSteps, @NotNull Spinner spinTreadOrSteps,
                                               @NotNull Spinner spinWinders) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(spinStaircase, "spinStaircase");
        Intrinsics.checkNotNullParameter(spinHeightOrSteps, "spinHeightOrSteps");
        Intrinsics.checkNotNullParameter(spinTreadOrSteps, "spinTreadOrSteps");
        Intrinsics.checkNotNullParameter(spinWinders, "spinWinders");
        // Without this, each rebuild would stack a new set of rows under the old ones.
        lv.removeAllViews();
        // Mask 8 marks the fourth parameter, passed as null, to take its default.
        StairInputRowView.addUnitRow$default(this.inputView, lv, R.string.total_rise, this.mView.getEighteenthInput(), null, 8, null);
        StairInputRowView.addUnitSpinnerRow$default(this.inputView, lv, spinStaircase, this.mView.getThirdInput(), null, 8, null);
        this.inputView.addSpinnerRow(lv, spinHeightOrSteps, this.mView.getFourthInput(), this.symbolsTv.getHeightSymbol());
        this.inputView.addSpinnerRow(lv, spinTreadOrSteps, this.mView.getSeventeenthInput(), this.symbolsTv.getTreadCountSymbol());
        this.inputView.addInputRow(lv, R.string.number_steps_middle, this.inputs.getMiddleStepsInput(), this.symbolsTv.getStepsSymbol());
        // The winders row has no text field, only the spinner beside its label. It sits between
        // middle steps and tread length, so moving it changes the form's order.
        this.inputView.addSpinnerOnlyRow(lv, R.string.num_winders, spinWinders, this.symbolsTv.getWinderSymbol());
        StairInputRowView.addUnitRow$default(this.inputView, lv, R.string.tread_length, this.mView.getFirstInput(), null, 8, null);
        StairInputRowView.addUnitRow$default(this.inputView, lv, R.string.tread_thickness, this.mView.getSecondInput(), null, 8, null);
        StairInputRowView.addUnitRow$default(this.inputView, lv, R.string.rise_thickness, this.mView.getFifthInput(), null, 8, null);
        StairInputRowView.addUnitRow$default(this.inputView, lv, R.string.nosing, this.mView.getTenthInput(), null, 8, null);
    }

    public final void buildWindersLimitsLayout(@NotNull LinearLayout lv, @NotNull Spinner spinStaircase,
                                               @NotNull Spinner spinHeightOrSteps, @NotNull Spinner spinTreadOrSteps,
                                               @NotNull Spinner spinWinders) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(spinStaircase, "spinStaircase");
        Intrinsics.checkNotNullParameter(spinHeightOrSteps, "spinHeightOrSteps");
        Intrinsics.checkNotNullParameter(spinTreadOrSteps, "spinTreadOrSteps");
        Intrinsics.checkNotNullParameter(spinWinders, "spinWinders");
        lv.removeAllViews();
        // Mask 16 marks the fifth parameter for its default; the fourth argument, from
        // StairInputs, is the value each row gains in this variant.
        StairInputRowView.addUnitRowWithSuffix$default(this.inputView, lv, R.string.total_rise, this.mView.getEighteenthInput(), this.inputs.getInput18(), null, 16, null);
        StairInputRowView.addUnitSpinnerRowWithSuffix$default(this.inputView, lv, spinStaircase, this.mView.getThirdInput(), this.inputs.getInput3(), null, 16, null);
        // Fraction rows take unit labels from StairInputs rather than the SymbolsView symbols used
        // in the fields variant.
        this.inputView.addSpinnerFractionRow(lv, spinHeightOrSteps, this.mView.getFourthInput(), this.inputs.getInput4(), this.inputs.getHeightUnitLabel());
        this.inputView.addSpinnerFractionRow(lv, spinTreadOrSteps, this.mView.getSeventeenthInput(), this.inputs.getInput17(), this.inputs.getTreadCountUnitLabel());
        this.inputView.addInputRow(lv, R.string.number_steps_middle, this.inputs.getMiddleStepsInput(), this.symbolsTv.getStepsSymbol());
        // Here the winders row calls the default helper with mask 8, so its fourth parameter takes
        // the default value instead of the winder symbol passed in the fields variant.
        StairInputRowView.addSpinnerOnlyRow$default(this.inputView, lv, R.string.num_winders, spinWinders, null, 8, null);
        // From here on, the rows match the fields variant except that each carries its StairInputs
        // value.
        StairInputRowView.addUnitRowWithSuffix$default(this.inputView, lv, R.string.tread_length, this.mView.getFirstInput(), this.inputs.getInput1(), null, 16, null);
        StairInputRowView.addUnitRowWithSuffix$default(this.inputView, lv, R.string.tread_thickness, this.mView.getSecondInput(), this.inputs.getInput2(), null, 16, null);
        StairInputRowView.addUnitRowWithSuffix$default(this.inputView, lv, R.string.rise_thickness, this.mView.getFifthInput(), this.inputs.getInput5(), null, 16, null);
        StairInputRowView.addUnitRowWithSuffix$default(this.inputView, lv, R.string.nosing, this.mView.getTenthInput(), this.inputs.getInput10(), null, 16, null);
    }
}
