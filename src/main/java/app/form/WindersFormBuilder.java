/*
 * Rebuilds the form for a stair with winders inside a caller-supplied LinearLayout, in one of two
 * modes. fillDefaults adds input rows without values, and fillValues adds the same rows paired
 * with the values stored in StairInputs. Compared with the straight form, both methods take an
 * extra spinner for the number of winders and place its row right after the tread spinner row. The
 * collaborators are fixed at construction, while the layout and all spinners are passed in on each
 * call. Each method empties the layout before appending, so the call order is the on-screen order.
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
 * WindersFormBuilder rebuilds the form rows, including the number of winders,
 * in a given layout, either without or with the entered values.
 */
public final class WindersFormBuilder {
  private final FormView view;
  private final StairInputRowView inputView;
  private final StairInputs inputs;
  private final SymbolsView symbols;
  /**
   * Stores the references and builds nothing. Rows appear only when a fill method is called with a
   * target layout.
   */
  public WindersFormBuilder(FormView mView, StairInputRowView inputView, StairInputs
   inputs, SymbolsView symbolsTv) {
    this.view = mView;
    this.inputView = inputView;
    this.inputs = inputs;
    this.symbols = symbolsTv;
  }

  public final void fillDefaults(
        LinearLayout lv,
        Spinner spinStaircase,
        Spinner spinHeightOrSteps,
        Spinner spinTreadOrSteps,
        Spinner spinWinders) {
    // Clearing first ensures that repeated calls, or a switch from fillValues back to defaults,
    // leave exactly one set of rows.
    lv.removeAllViews();
    StairInputRowView.addInputRowDefault(this.inputView, lv, R.string.total_rise, this.view.getEighteenthInput(), null, 8, null);
    StairInputRowView.addSpinnerRowDefault(this.inputView, lv, spinStaircase, this.view.getThirdInput(), null, 8, null);
    // The height and tread spinners are shown with symbols from SymbolsView, because no stored
    // values are shown in default mode.
    this.inputView.addSpinnerRow(lv, spinHeightOrSteps, this.view.getFourthInput(), this.symbols.getHeightSymbol());
    this.inputView.addSpinnerRow(lv, spinTreadOrSteps, this.view.getSeventeenthInput(), this.symbols.getTreadCountSymbol());
    // The winders row holds only the caller's spinner and a symbol, with no text input beside it.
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
    // Emptied for the same reason as in fillDefaults, so that the value rows replace any rows
    // already shown.
    lv.removeAllViews();
    StairInputRowView.addValueRowDefault(this.inputView, lv, R.string.total_rise,
          this.view.getEighteenthInput(),
          this.inputs.getInput18(), null, 16, null);
    StairInputRowView.addSpinnerValueRowDefault(this.inputView, lv, spinStaircase,
          this.view.getThirdInput(),
          this.inputs.getInput3(), null, 16, null);
    // In value mode, each spinner row gets its stored value from inputs (getInput4 and getInput17)
    // and a unit label, instead of a symbol.
    this.inputView.addSpinnerFractionRow(lv, spinHeightOrSteps,
          this.view.getFourthInput(), this.inputs.getInput4(), this.inputs.getHeightUnitLabel());
    this.inputView.addSpinnerFractionRow(lv, spinTreadOrSteps,
          this.view.getSeventeenthInput(), this.inputs.getInput17(), this.inputs.getTreadCountUnitLabel());
    // In value mode the winders row is built by the static helper, and no stored value from inputs
    // is passed, only the spinner.
    StairInputRowView.addSpinnerOnlyRowDefault(this.inputView, lv, R.string.num_winders, spinWinders,
          null, 8, null);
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
