/*
 * Rebuilds the form for a straight stair inside a caller-supplied LinearLayout, in one of two
 * modes. fillDefaults adds input rows without values, and fillValues adds the same rows paired
 * with the values stored in StairInputs. The collaborators are set once in the constructor, while
 * the layout and spinners come with each call and are not stored. Each method empties the layout
 * and then appends rows in a fixed order, which is also the on-screen order. Unlike the landing
 * form, this one always includes a middle steps row and never includes a landing width row.
 */
package app.form;

import android.widget.LinearLayout;
import android.widget.Spinner;

import com.brivetor.stairscalculator.R;

import form.StairInputs;
import form.SymbolsView;

import app.legend.StairInputRowView;
import app.model.view.FormView;

/**
 * StraightFormBuilder rebuilds the form rows in a given layout,
 * either without or with the entered values.
 */
public final class StraightFormBuilder {

  /**
   * Provides the widgets for most rows. The middle steps row and the last two rows take their
   * widgets from inputs instead.
   */
  private final FormView view;
  private final StairInputRowView inputView;
  private final StairInputs inputs;

  private final SymbolsView symbols;

  public StraightFormBuilder(FormView mView, StairInputRowView inputView,
        StairInputs inputs, SymbolsView symbolsTv) {
    this.view = mView;
    this.inputView = inputView;
    this.inputs = inputs;

    this.symbols = symbolsTv;
  }

  public final void fillDefaults(
        LinearLayout lv,
        Spinner spinStaircase,
        Spinner spinHeightOrSteps,
        Spinner spinTreadOrSteps) {

    // Removing the old rows first lets this be called any number of times without duplicating the
    // form.
    lv.removeAllViews();
    // totalRise
    StairInputRowView.addInputRowDefault(this.inputView, lv, R.string.total_rise,
          this.view.getEighteenthInput(), null, 8, null);
    StairInputRowView.addSpinnerRowDefault(this.inputView, lv, spinStaircase,
          this.view.getThirdInput(), null, 8, null);
    // The height and tread spinner rows use a SymbolsView symbol here. In fillValues the same rows
    // are built with a stored value and a unit label instead.
    this.inputView.addSpinnerRow(lv, spinHeightOrSteps,
          this.view.getFourthInput(), this.symbols.getHeightSymbol());
    this.inputView.addSpinnerRow(lv, spinTreadOrSteps,
          this.view.getSeventeenthInput(), this.symbols.getTreadCountSymbol());
    // The middle steps row takes both its widget and its symbol from this builder's own
    // collaborators, and it sits between the spinner rows and the stringer width row.
    this.inputView.addInputRow(lv, R.string.number_steps_middle, this.inputs.getMiddleStepsInput(),
          this.symbols.getStepsSymbol());
    // stringerWidth
    StairInputRowView.addInputRowDefault(this.inputView, lv, R.string.stringer_width,
          this.view.getFourteenthInput(), null, 8, null);
    // treadLength
    StairInputRowView.addInputRowDefault(this.inputView, lv, R.string.tread_length,
          this.view.getFirstInput(), null, 8, null);
    // treadThickness
    StairInputRowView.addInputRowDefault(this.inputView, lv, R.string.tread_thickness,
          this.view.getSecondInput(), null, 8, null);
    StairInputRowView.addInputRowDefault(this.inputView, lv, R.string.rise_thickness,
          this.view.getFifthInput(), null, 8, null);
    StairInputRowView.addInputRowDefault(this.inputView, lv, R.string.nosing,
          this.view.getTenthInput(), null, 8, null);
    StairInputRowView.addInputRowDefault(this.inputView, lv, R.string.tread_depth,
          this.inputs.getRightMarginInput(), null, 8, null);
    StairInputRowView.addInputRowDefault(this.inputView, lv, R.string.tread_thickness,
          this.inputs.getTopMarginInput(), null, 8, null);
  }
  public final void fillValues(

        LinearLayout lv,
        Spinner spinStaircase,
        Spinner spinHeightOrSteps,
        Spinner spinTreadOrSteps) {
    // Clearing again means that switching from defaults to values replaces the rows rather than
    // adding to them.
    lv.removeAllViews();
    StairInputRowView.addValueRowDefault(this.inputView, lv, R.string.total_rise, this.view.getEighteenthInput(),
          this.inputs.getInput18(), null, 16, null);
    StairInputRowView.addSpinnerValueRowDefault(this.inputView, lv, spinStaircase, this.view.getThirdInput(),
          this.inputs.getInput3(), null, 16, null);
    // Each spinner row in value mode receives the stored value from inputs, such as getInput4 for
    // the height spinner, together with its unit label.
    this.inputView.addSpinnerFractionRow(lv, spinHeightOrSteps,
          this.view.getFourthInput(),
          this.inputs.getInput4(), this.inputs.getHeightUnitLabel());
    this.inputView.addSpinnerFractionRow(lv, spinTreadOrSteps,
          this.view.getSeventeenthInput(),
          this.inputs.getInput17(), this.inputs.getTreadCountUnitLabel());
    // The middle steps row is added with addInputRow in both modes, with no stored value passed,
    // unlike the value rows around it.
    this.inputView.addInputRow(lv, R.string.number_steps_middle,
          this.inputs.getMiddleStepsInput(), this.symbols.getStepsSymbol());
    StairInputRowView.addValueRowDefault(this.inputView, lv, R.string.stringer_width,
          this.view.getFourteenthInput(),
          this.inputs.getInput14(), null, 16, null);
    StairInputRowView.addValueRowDefault(this.inputView, lv, R.string.tread_length,
          this.view.getFirstInput(),
          this.inputs.getInput1(), null, 16, null);
    StairInputRowView.addValueRowDefault(this.inputView, lv, R.string.tread_thickness,
          this.view.getSecondInput(),
          this.inputs.getInput2(), null, 16, null);
    StairInputRowView.addValueRowDefault(this.inputView, lv, R.string.rise_thickness,
          this.view.getFifthInput(),
          this.inputs.getInput5(), null, 16, null);
    StairInputRowView.addValueRowDefault(this.inputView, lv, R.string.nosing,
          this.view.getTenthInput(),
          this.inputs.getInput10(), null, 16, null);
    StairInputRowView.addValueRowDefault(this.inputView, lv, R.string.tread_depth,
          this.inputs.getRightMarginInput(),
          this.inputs.getInput25(), null, 16, null);
    StairInputRowView.addValueRowDefault(this.inputView, lv, R.string.tread_thickness,
          this.inputs.getTopMarginInput(),
          this.inputs.getInput24(), null, 16, null);
  }
}
