/*
 * Rebuilds the form for a landing stair inside a caller-supplied LinearLayout, in one of two
 * modes. fillDefaults adds input rows with no stored values, and fillValues adds the same rows
 * paired with the values held in StairInputs. The four collaborators are set once in the
 * constructor and shared by both methods, while the layout and spinners are passed in on each call
 * and not kept. Each method empties the layout first and then appends rows in a fixed sequence, so
 * the call order is the on-screen order. The landing width row is included only when
 * StairLayoutTypes.isUType() is true at the time of the call.
 */
package app.form;

import android.widget.LinearLayout;
import android.widget.Spinner;

import com.brivetor.stairscalculator.R;

import app.chart.device.StairLayoutTypes;
import app.legend.StairInputRowView;
import app.model.view.FormView;

import form.StairInputs;
import form.SymbolsView;

/**
 * LandingFormBuilder rebuilds the form rows in a given layout,
 * either without or with the entered values. The landing width row
 * is only added when StairLayoutTypes.isUType() returns true.
 */
public final class LandingFormBuilder {
  /**
   * Supplies the input widgets for most rows. The space between flights row and the last two rows
   * take their widgets from inputs instead.
   */
  private final FormView view;
  private final StairInputRowView inputView;
  /**
   * Holds the extra input widgets and the stored values that fillValues pairs with each row, for
   * example getInput18 for total rise.
   */
  private final StairInputs inputs;

  private final SymbolsView symbols;

  public LandingFormBuilder(FormView mView, StairInputRowView inputView,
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
    // Clearing first makes the method repeatable, so calling it again after a mode or layout
    // switch replaces the rows instead of adding a second set.
    lv.removeAllViews();
    // totalRise
    StairInputRowView.addInputRowDefault(this.inputView, lv, R.string.total_rise,
          this.view.getEighteenthInput(), null, 8, null);
    StairInputRowView.addSpinnerRowDefault(this.inputView, lv, spinStaircase, this.view.getThirdInput(), null,
          8, null);
    // The height and tread spinner rows go through the instance method with a SymbolsView symbol,
    // not through the static default helper used by the other rows.
    this.inputView.addSpinnerRow(lv, spinHeightOrSteps,
          this.view.getFourthInput(), this.symbols.getHeightSymbol());
    this.inputView.addSpinnerRow(lv, spinTreadOrSteps,
          this.view.getSeventeenthInput(), this.symbols.getTreadCountSymbol());
    // The check runs on every call, so after the layout type changes the form must be rebuilt
    // before this row appears or disappears.
    if (StairLayoutTypes.isUType()) {
      // landingWidth
      StairInputRowView.addInputRowDefault(this.inputView, lv, R.string.landing_width,
            this.view.getFifteenthInput(), null, 8, null);
    }

    StairInputRowView.addInputRowDefault(this.inputView, lv, R.string.space_between_flights,
          this.inputs.getExtraInput(), null, 8, null);
    // stringerWidth
    StairInputRowView.addInputRowDefault(this.inputView, lv, R.string.stringer_width,
          this.view.getFourteenthInput(), null, 8, null);
    // treadLength
    StairInputRowView.addInputRowDefault(this.inputView, lv, R.string.tread_length,
          this.view.getFirstInput(), null, 8, null);
    //treadThickness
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
    // Cleared for the same reason as in fillDefaults, so switching between the two modes leaves
    // only one set of rows in the layout.
    lv.removeAllViews();
    StairInputRowView.addValueRowDefault(this.inputView, lv, R.string.total_rise,
          this.view.getEighteenthInput(),
          this.inputs.getInput18(), null, 16, null);
    StairInputRowView.addSpinnerValueRowDefault(this.inputView, lv, spinStaircase, this.view.getThirdInput(),
          this.inputs.getInput3(), null, 16, null);
    // In value mode, the two spinner rows also take the stored value and a unit label from inputs,
    // in place of the SymbolsView symbol used by fillDefaults.
    this.inputView.addSpinnerFractionRow(lv, spinHeightOrSteps,
          this.view.getFourthInput(), this.inputs.getInput4(), this.inputs.getHeightUnitLabel());
    this.inputView.addSpinnerFractionRow(lv, spinTreadOrSteps,
          this.view.getSeventeenthInput(), this.inputs.getInput17(), this.inputs.getTreadCountUnitLabel());
    // This condition must match the one in fillDefaults so that both modes list the same rows in
    // the same positions.
    if (StairLayoutTypes.isUType()) {
      StairInputRowView.addValueRowDefault(this.inputView, lv, R.string.landing_width,
            this.view.getFifteenthInput(),
            this.inputs.getInput15(), null, 16, null);
    }

    // Both the widget and the stored value (getInput26) for this row come from inputs, unlike the
    // rows around it.
    StairInputRowView.addValueRowDefault(this.inputView, lv, R.string.space_between_flights,
          this.inputs.getExtraInput(),
          this.inputs.getInput26(), null, 16, null);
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
