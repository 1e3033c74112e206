/*
 * Builds the stair form into a LinearLayout in one of two modes, using the same set of fields.
 * Both methods first empty the layout, then append twelve rows in a fixed order that is also the
 * on-screen order: total rise, three spinner rows, middle step count, stringer width, height
 * between stringer and tread, tread support width and angle, tread length, thickness and nosing.
 * fillInputs gives each field a symbol or none. fillOutputs pairs each value field with a second
 * numbered input from StairInputs and gives the two middle spinners unit labels. The four
 * collaborators are held from construction and shared by both methods.
 */
package app.stairs.layout;

import android.widget.LinearLayout;
import android.widget.Spinner;

import com.brivetor.stairscalculator.R;

import app.model.view.FormView;
import app.legend.StairInputRowView;
import form.StairInputs;
import form.SymbolsView;

public final class StairLayoutBuilder {

    /**
     * Supplies the ordinal-named fields. fillOutputs pairs each with the numbered input of the
     * same ordinal, such as getEighteenthInput with getInput18 and getThirdInput with getInput3.
     */
    private final FormView view;
    private final StairInputRowView inputView;
    /**
     * Supplies the fields without an ordinal name, the numbered partner inputs and the two unit
     * labels used by fillOutputs.
     */
    private final StairInputs inputs;
    /**
     * Provides the symbols shown beside rows in fillInputs. fillOutputs uses only its steps
     * symbol.
     */
    private final SymbolsView symbolsTv;

    public StairLayoutBuilder(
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

    /** Clears the layout and adds the input rows, with their symbols where given. */
    public void fillInputs(
            LinearLayout lv,
            Spinner spinStaircase,
            Spinner spinHeightOrSteps,
            Spinner spinTreadOrSteps
    ) {
        // Emptying first lets this run again, or after fillOutputs, without rows piling up.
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

        // The staircase spinner row gets no symbol, unlike the two spinner rows after it.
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

        // The middle step count row is the same plain input row with the steps symbol in both
        // modes.
        inputView.addInputRow(
                lv,
                R.string.number_steps_middle,
                inputs.getMiddleStepsInput(),
                symbolsTv.getStepsSymbol());

        // From here on, every row but the angle row passes null and the mask, so none gets a
        // symbol.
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

        // The angle row takes only a label and a field, with no symbol.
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

    /** Clears the layout and adds the rows together with their units. */
    public void fillOutputs(
            LinearLayout lv,
            Spinner spinStaircase,
            Spinner spinHeightOrSteps,
            Spinner spinTreadOrSteps
    ) {
        // Emptied first, as in fillInputs, so switching modes replaces the rows instead of
        // appending to them.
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

        // These two spinner rows take unit labels from StairInputs in place of the symbols used in
        // fillInputs.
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

        inputView.addInputRow(
                lv,
                R.string.number_steps_middle,
                inputs.getMiddleStepsInput(),
                symbolsTv.getStepsSymbol());

        StairInputRowView.addFractionRow$default(
                inputView,
                lv,
                R.string.stringer_width,
                view.getFourteenthInput(),
                inputs.getInput14(),
                null,
                16,
                null);

        // Height between stringer and tread pairs with getInput21, and tread support width with
        // getInput22. These are the two rows whose fields also come from StairInputs.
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

        // The angle row has no numbered partner, and its last argument is left at the default.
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

        // Nosing closes the list in both modes.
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
