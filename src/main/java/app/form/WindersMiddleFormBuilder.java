/*
 * Rebuilds the form for a stair that has both middle steps and winders inside a caller-supplied
 * LinearLayout. fillDefaults adds input rows without values, and fillValues adds them paired with
 * the values stored in StairInputs. Both methods add the middle steps row and then the winders row
 * between the tread spinner row and the stringer width row. The collaborators are fixed by the
 * constructor, while the layout and the four spinners are passed in on each call and not kept.
 * Each method clears the layout first, so repeated calls replace the rows and the call order is
 * the on-screen order.
 */
package app.form;

import android.widget.LinearLayout;
import android.widget.Spinner;

import com.brivetor.stairscalculator.R;

import app.legend.StairInputRowView;
import app.model.view.FormView;

import form.StairInputs;
import form.SymbolsView;

/**
 * WindersMiddleFormBuilder rebuilds the form rows, including the middle steps
 * and the number of winders, in a given layout, either without or with the entered values.
 */
public final class WindersMiddleFormBuilder {
   /**
    * Provides the widgets for most rows. The middle steps row and the last two rows use widgets
    * from inputs instead.
    */
   private final FormView view;
   private final StairInputRowView inputView;
   private final StairInputs inputs;

   private final SymbolsView symbols;


  public WindersMiddleFormBuilder(FormView mView, StairInputRowView inputView,
        StairInputs inputs,
        SymbolsView symbolsTv) {
    this.view = mView;
    this.inputView = inputView;
    this.inputs = inputs;

    this.symbols = symbolsTv;
  }

  public final void fillDefaults(

        LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps,
        Spinner spinTreadOrSteps, Spinner spinWinders) {
    // Removing the existing rows keeps repeated calls from stacking a second copy of the form.
    lv.removeAllViews();
    StairInputRowView.addInputRowDefault(this.inputView, lv, R.string.total_rise, this.view.getEighteenthInput(), null, 8, null);
    StairInputRowView.addSpinnerRowDefault(this.inputView, lv, spinStaircase, this.view.getThirdInput(), null, 8, null);
    this.inputView.addSpinnerRow(lv, spinHeightOrSteps, this.view.getFourthInput(), this.symbols.getHeightSymbol());
    this.inputView.addSpinnerRow(lv, spinTreadOrSteps, this.view.getSeventeenthInput(), this.symbols.getTreadCountSymbol());
    // The middle steps row comes before the winders row. Both keep the same relative position in
    // fillValues, so the two modes line up row for row.
    this.inputView.addInputRow(lv, R.string.number_steps_middle, this.inputs.getMiddleStepsInput(), this.symbols.getStepsSymbol());

    // Only the spinner passed by the caller and a winder symbol go into this row, with no text
    // input.
    this.inputView.addSpinnerOnlyRow(lv, R.string.num_winders, spinWinders, this.symbols.getWinderSymbol());

    StairInputRowView.addInputRowDefault(this.inputView, lv, R.string.stringer_width, this.view.getFourteenthInput(), null, 8, null);
    StairInputRowView.addInputRowDefault(this.inputView, lv, R.string.tread_length, this.view.getFirstInput(), null, 8, null);
    StairInputRowView.addInputRowDefault(this.inputView, lv, R.string.tread_thickness, this.view.getSecondInput(), null, 8, null);
    StairInputRowView.addInputRowDefault(this.inputView, lv, R.string.rise_thickness, this.view.getFifthInput(), null, 8, null);
    StairInputRowView.addInputRowDefault(this.inputView, lv, R.string.nosing, this.view.getTenthInput(), null, 8, null);
    StairInputRowView.addInputRowDefault(this.inputView, lv, R.string.tread_depth, this.inputs.getRightMarginInput(), null, 8, null);
    StairInputRowView.addInputRowDefault(this.inputView, lv, R.string.tread_thickness, this.inputs.getTopMarginInput(), null, 8, null);
  }

  public final void fillValues(

        LinearLayout lv,
        Spinner spinStaircase,
        Spinner spinHeightOrSteps,
        Spinner spinTreadOrSteps,
        Spinner spinWinders) {
    // fill values
    lv.removeAllViews();
    // Each value row pairs a widget with its stored value from inputs, for example
    // getEighteenthInput with getInput18 for total rise.
    StairInputRowView.addValueRowDefault(this.inputView, lv, R.string.total_rise, this.view.getEighteenthInput(),
          this.inputs.getInput18(), null, 16, null);
    StairInputRowView.addSpinnerValueRowDefault(this.inputView, lv, spinStaircase, this.view.getThirdInput(),
          this.inputs.getInput3(), null, 16, null);
    // The spinner rows here take a stored value and a unit label from inputs, in place of the
    // SymbolsView symbols used by fillDefaults.
    this.inputView.addSpinnerFractionRow(lv, spinHeightOrSteps, this.view.getFourthInput(), this.inputs.getInput4(), this.inputs.getHeightUnitLabel());
    this.inputView.addSpinnerFractionRow(lv, spinTreadOrSteps, this.view.getSeventeenthInput(), this.inputs.getInput17(), this.inputs.getTreadCountUnitLabel());
    // The middle steps row is built the same way in both modes, with no stored value passed.
    this.inputView.addInputRow(lv, R.string.number_steps_middle, this.inputs.getMiddleStepsInput(), this.symbols.getStepsSymbol());
    // The winders row uses the static spinner-only helper in value mode, and no value from inputs
    // is passed.
    StairInputRowView.addSpinnerOnlyRowDefault(this.inputView, lv, R.string.num_winders, spinWinders, null, 8, null);
    StairInputRowView.addValueRowDefault(this.inputView, lv, R.string.stringer_width, this.view.getFourteenthInput(),
          this.inputs.getInput14(), null, 16, null);
    StairInputRowView.addValueRowDefault(this.inputView, lv, R.string.tread_length, this.view.getFirstInput(),
          this.inputs.getInput1(), null, 16, null);
    StairInputRowView.addValueRowDefault(this.inputView, lv, R.string.tread_thickness, this.view.getSecondInput(),
          this.inputs.getInput2(), null, 16, null);
    StairInputRowView.addValueRowDefault(this.inputView, lv, R.string.rise_thickness, this.view.getFifthInput(),
          this.inputs.getInput5(), null, 16, null);
    StairInputRowView.addValueRowDefault(this.inputView, lv, R.string.nosing, this.view.getTenthInput(),
          this.inputs.getInput10(), null, 16, null);
    StairInputRowView.addValueRowDefault(this.inputView, lv, R.string.tread_depth, this.inputs.getRightMarginInput(),
          this.inputs.getInput25(), null, 16, null);
    StairInputRowView.addValueRowDefault(this.inputView, lv, R.string.tread_thickness, this.inputs.getTopMarginInput(),
          this.inputs.getInput24(), null, 16, null);
  }
}
