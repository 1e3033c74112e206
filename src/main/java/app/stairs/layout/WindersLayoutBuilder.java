/*
 * Builds the winders stair form into a LinearLayout in one of two modes. It uses the same rows and
 * order as StairLayoutBuilder plus one row for the number of winders. Each method first empties
 * the layout, then appends thirteen rows in on-screen order, with the winders spinner right after
 * the middle step count. fillInputs gives rows a symbol or none, while fillOutputs pairs value
 * fields with a second numbered input from StairInputs and gives the two middle spinners unit
 * labels. The caller supplies the four collaborators once and the spinners on each call.
 */
package app.stairs.layout;

import android.widget.LinearLayout;
import android.widget.Spinner;

import com.brivetor.stairscalculator.R;

import app.model.view.FormView;
import app.legend.StairInputRowView;
import form.StairInputs;
import form.SymbolsView;

public final class WindersLayoutBuilder {

    /**
     * Supplies the ordinal-named fields. In fillOutputs each is paired with the numbered input of
     * the same ordinal, such as getFourteenthInput with getInput14.
     */
    private final FormView view;
    private final StairInputRowView inputView;
    /**
     * Supplies the middle steps, height, base and angle fields, the numbered partner inputs and
     * the two unit labels.
     */
    private final StairInputs inputs;
    /**
     * Provides symbols for the fillInputs rows. fillOutputs uses only the steps symbol.
     */
    private final SymbolsView symbolsTv;

    public WindersLayoutBuilder(
            FormView mView,
            StairInputRowView inputView,
            StairInputs inputs,
            SymbolsView symbolsTv
    ) {
        this.view      = mView;
        this.inputView = inputView;
        this.inputs    = inputs;
        this.symbolsTv = symbolsTv;
    }

    /** Clears the layout and adds the input rows, including the winders spinner, with their symbols where given. */
    public void fillInputs(
            LinearLayout lv,
            Spinner spinStaircase,
            Spinner spinHeightOrSteps,
            Spinner spinTreadOrSteps,
            Spinner spinWinders
    ) {
        // Removing all views first keeps repeat calls, or a switch from fillOutputs, from stacking
        // a second copy of the rows.
        lv.removeAllViews();

        // The $default calls leave the last row argument at its default (mask 8).
        StairInputRowView.addInputRow$default(
                inputView,
                lv,
                R.string.total_rise,
                view.getEighteenthInput(),
                null,
                8,
                null);

        // The staircase spinner row carries no symbol, but the next two spinner rows do.
        StairInputRowView.addSpinnerRow$default(
                inputView,
                lv,
                spinStaircase,
                view.getThirdInput(),
                null,
                8,
                null);

        inputView.addSpinnerRow(
                lv,
                spinHeightOrSteps,
                view.getFourthInput(),
                symbolsTv.getHeightSymbol());

        inputView.addSpinnerRow(
                lv,
                spinTreadOrSteps,
                view.getSeventeenthInput(),
                symbolsTv.getTreadCountSymbol());

        inputView.addInputRow(
                lv,
                R.string.number_steps_middle,
                inputs.getMiddleStepsInput(),
                symbolsTv.getStepsSymbol());

        // The winders row holds only a label and the caller's spinner, with the winder symbol
        // beside it.
        inputView.addSpinnerOnlyRow(
                lv,
                R.string.num_winders,
                spinWinders,
                symbolsTv.getWinderSymbol());

        // The rows after this pass null and the mask, so none gets a symbol, apart from the angle
        // row, which has its own form.
        StairInputRowView.addInputRow$default(
                inputView,
                lv,
                R.string.stringer_width,
                view.getFourteenthInput(),
                null,
                8,
                null);

        StairInputRowView.addInputRow$default(
                inputView,
                lv,
                R.string.height_between_stringer_tread,
                inputs.getHeightInput(),
                null,
                8,
                null);

        StairInputRowView.addInputRow$default(
                inputView,
                lv,
                R.string.tread_support_width,
                inputs.getBaseInput(),
                null,
                8,
                null);

        // The angle row is passed only a label and a field.
        inputView.addDegreeRow(
                lv,
                R.string.tread_support_angle,
                inputs.getAngleInput());

        StairInputRowView.addInputRow$default(
                inputView,
                lv,
                R.string.tread_length,
                view.getFirstInput(),
                null,
                8,
                null);

        StairInputRowView.addInputRow$default(
                inputView,
                lv,
                R.string.tread_thickness,
                view.getSecondInput(),
                null,
                8,
                null);

        StairInputRowView.addInputRow$default(
                inputView,
                lv,
                R.string.nosing,
                view.getTenthInput(),
                null,
                8,
                null);
    }

    /**
     * Clears the layout and adds the rows together with their units,
     * including the winders spinner.
     */
    public void fillOutputs(
            LinearLayout lv,
            Spinner spinStaircase,
            Spinner spinHeightOrSteps,
            Spinner spinTreadOrSteps,
            Spinner spinWinders
    ) {
        // Cleared first, as in fillInputs, so a mode switch replaces the rows.
        lv.removeAllViews();

        // The $default calls leave the last row argument at its default (mask 16 or 8).
        StairInputRowView.addFractionRow$default(
                inputView,
                lv,
                R.string.total_rise,
                view.getEighteenthInput(),
                inputs.getInput18(),
                null,
                16,
                null);

        StairInputRowView.addSpinnerFractionRow$default(
                inputView,
                lv,
                spinStaircase,
                view.getThirdInput(),
                inputs.getInput3(),
                null,
                16,
                null);

        // In this mode the two middle spinner rows show unit labels from StairInputs in place of
        // symbols.
        inputView.addSpinnerFractionRow(
                lv,
                spinHeightOrSteps,
                view.getFourthInput(),
                inputs.getInput4(),
                inputs.getHeightUnitLabel());

        inputView.addSpinnerFractionRow(
                lv,
                spinTreadOrSteps,
                view.getSeventeenthInput(),
                inputs.getInput17(),
                inputs.getTreadCountUnitLabel());

        // The middle step count stays a plain input row with the steps symbol, as in fillInputs.
        inputView.addInputRow(
                lv,
                R.string.number_steps_middle,
                inputs.getMiddleStepsInput(),
                symbolsTv.getStepsSymbol());

        // Unlike in fillInputs, the winders row here leaves its last argument at the default, so
        // no winder symbol is passed.
        StairInputRowView.addSpinnerOnlyRow$default(
                inputView,
                lv,
                R.string.num_winders,
                spinWinders,
                null,
                8,
                null);

        StairInputRowView.addFractionRow$default(
                inputView,
                lv,
                R.string.stringer_width,
                view.getFourteenthInput(),
                inputs.getInput14(),
                null,
                16,
                null);

        // Together with the next row, this is one of the two rows whose fields come from
        // StairInputs, paired with getInput21 and getInput22.
        StairInputRowView.addFractionRow$default(
                inputView,
                lv,
                R.string.height_between_stringer_tread,
                inputs.getHeightInput(),
                inputs.getInput21(),
                null,
                16,
                null);

        StairInputRowView.addFractionRow$default(
                inputView,
                lv,
                R.string.tread_support_width,
                inputs.getBaseInput(),
                inputs.getInput22(),
                null,
                16,
                null);

        // The angle row has no numbered partner and leaves its last argument at the default.
        StairInputRowView.addDegreeRow(
                inputView,
                lv,
                R.string.tread_support_angle,
                inputs.getAngleInput(),
                null,
                8,
                null);

        StairInputRowView.addFractionRow$default(
                inputView,
                lv,
                R.string.tread_length,
                view.getFirstInput(),
                inputs.getInput1(),
                null,
                16,
                null);

        StairInputRowView.addFractionRow$default(
                inputView,
                lv,
                R.string.tread_thickness,
                view.getSecondInput(),
                inputs.getInput2(),
                null,
                16,
                null);

        // Nosing is the last row in both modes.
        StairInputRowView.addFractionRow$default(
                inputView,
                lv,
                R.string.nosing,
                view.getTenthInput(),
                inputs.getInput10(),
                null,
                16,
                null);
    }
}
