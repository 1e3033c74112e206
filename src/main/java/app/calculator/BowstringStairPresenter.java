/*
 * Drives the bowstring stair calculator screen: it builds the input rows, runs the calculation,
 * and fills two result areas, a results panel in the view's second row and a column of drawings in
 * the third. dismiss is the main path: it runs WinderCalculator on the current input values, then
 * showLayout builds the panel and drawIfValid builds the drawings. startDemo and show first fill
 * the inputs through BowstringPlan.prepareBase and then follow the same steps. The shown flag is
 * the only per-instance state; showLayout and toggleLayout both use it to decide whether the panel
 * must slide out before a redraw. Drawings pass through the DrawingRegistry singleton, so
 * setUpDrawingState must store them before drawViews reads them back.
 */
package app.calculator;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.brivetor.stairscalculator.R;

import app.bitmap.ChartBitmapRenderer;
import app.bitmap.DetailBitmapRenderer;
import app.bitmap.SignBitmapRenderer;
import app.calc.WinderCalculator;
import app.chart.config.AnalyticsTracker;
import app.chart.config.AppSettings;
import app.chart.config.DemoMode;
import app.chart.config.DrawingRegistry;
import app.chart.config.FloatHolder;
import app.chart.device.StairsValidator;
import app.format.SlideAnimator;
import app.legend.StairInputRowView;
import app.legend.StairResultRowView;
import app.model.view.FormView;
import app.panel.PanelDrawer;
import app.plan.BowstringPlan;
import kotlin.jvm.internal.Intrinsics;
import stairs.presenter.CalculatorPresenter;

/*
 * BowstringStairPresenter passes the values from the view classes to the model classes
 * and shows the calculated results and drawings in the view.
 */
public final class BowstringStairPresenter extends CalculatorPresenter {
  /**
   * Starts false, so the first showLayout call draws the panel without a slide-out. showLayout
   * sets it on a first draw, and toggleLayout replaces it with whatever the animator's
   * slideOutIfNeeded returns.
   */
  private boolean shown;
  /**
   * Created once in the constructor from the view's context and reused for every slide-in and
   * slide-out of the results panel.
   */
  private SlideAnimator animations;

  /**
   * Only the length of the total rise text is checked, with no parsing, so " " counts as valid
   * while null or "" do not; show depends on this result to decide whether to run.
   */
  @Override
  public boolean isValid() {
    CharSequence totalRise = getView().getEighteenthInput().getText();
    return !(totalRise == null || totalRise.length() == 0);
  }

  @Override
  public void show() {
    // Runs only while no total rise has been entered
    if (!this.isValid()) {
      // Fields and unit spinners are cleared before the plan fills them, so the preview starts
      // from empty inputs.
      this.resetInputs();
      BowstringPlan calculator = new BowstringPlan(this.getView(), this.getInputValues());
      // prepareBase runs outside the try, so an exception from it leaves show without a toast and
      // without the final reset.
      calculator.prepareBase();
      // Only the calculation and the drawing are guarded; any exception from them becomes a short
      // toast carrying its message.
      try {
        WinderCalculator winderCalculator = new WinderCalculator(this.getView());
        winderCalculator.calculate(this.getInputValues());
        this.drawIfValid(this.getView().getThirdRow());
      } catch (Exception exc) {
        Toast.makeText(this.getView().getContext(), "Error on displaying drawings - " + exc.getMessage(), Toast.LENGTH_SHORT).show();
      }
      // Runs after a caught failure as well, so once prepareBase has succeeded, show ends with
      // every field and unit spinner cleared again.
      this.resetInputs();
    }
  }

  @Override
  public void dismiss() {
    // The calculation runs before either result area is built. An exception here is not caught
    // inside dismiss and reaches the caller, which is why startDemo wraps the call.
    WinderCalculator winderCalculator = new WinderCalculator(this.getView());
    winderCalculator.calculate(this.getInputValues());
    // Passing true marks the panel as shown on a first call; later calls leave the flag as it is
    // and redraw after a slide-out.
    this.showLayout(this.getView().getSecondRow(), true);
    this.drawIfValid(this.getView().getThirdRow());
  }

  @Override
  public void startDemo() {
    // Reset comes before demo mode is enabled and the base values are prepared, so the demo starts
    // from empty fields.
    this.resetInputs();
    DemoMode.instance.enable();
    BowstringPlan calculator = new BowstringPlan(this.getView(), this.getInputValues());
    calculator.prepareBase();
    try {
      // Unlike show, the prepared values are kept and shown through the normal dismiss path; a
      // failure there only raises a toast.
      this.dismiss();
    } catch (Exception exc) {
      Toast.makeText(this.getView().getContext(), "Demo calculation doesn't work with your device - " + exc.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Clears the stringer and dimension controllers. Empties the seven text fields that addFields
   * builds rows for, and sets each field's unit spinner back to its first entry.
   */
  private void resetInputs() {
    this.getStringerController().clearInputs(this.getInputValues());
    this.getDimensionController().clearInputs();
    this.getView().getEighteenthInput().setText(null);
    this.getView().getFourthInput().setText(null);
    this.getView().getThirteenthInput().setText(null);
    this.getView().getFirstInput().setText(null);
    this.getView().getSecondInput().setText(null);
    this.getView().getFifthInput().setText(null);
    this.getView().getTenthInput().setText(null);
    getInputValues().getInput18().setSelection(0);
    getInputValues().getInput4().setSelection(0);
    getInputValues().getInput13().setSelection(0);
    getInputValues().getInput1().setSelection(0);
    getInputValues().getInput2().setSelection(0);
    getInputValues().getInput5().setSelection(0);
    getInputValues().getInput10().setSelection(0);
    // Every reset is also reported to the tracker, including the two resets inside each show
    // call.
    new AnalyticsTracker().track();
  }


  /**
   * Rebuilds the results panel from scratch. removeAllViews comes first so repeated calls do not
   * stack rows, followed by the header, the rows chosen by AppSettings, five fixed rows, and the
   * slide-in animation.
   */
  public final void drawLayout(LinearLayout lv) {
    PanelDrawer attrs = new PanelDrawer(this.getView().getContext());
    lv.removeAllViews();

    attrs.addResultHeader(lv);

    // The warning row needs both conditions: haptics must be on and the margin must be strictly
    // above the scroll speed. For example, a margin of 12 against a scroll speed of 10 adds it,
    // while equal values do not.
    if (AppSettings.instance.getUseHaptics()) {
      if (AppSettings.instance.getMargin() > AppSettings.instance.getScrollSpeed())
        attrs.addWarningRow(lv);
    }

    // Exactly one side row is added: the secondary one when the RTL setting is on, otherwise the
    // primary one.
    if (AppSettings.instance.getUseRtl()) {
      attrs.addSecondarySideRow(lv);
    }
    else {
      attrs.addPrimarySideRow(lv);
    }

    attrs.addStepCountRow(lv);
    attrs.addTreadRow(lv);
    attrs.addStringerCutRow(lv);
    attrs.addStringerRow(lv);
    attrs.addSubtotalRow(lv);

    lv.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_in_down));
  }

  public final boolean getShown() {
    return this.shown;
  }

  /**
   * Inputs are cleared before the panel is hidden. The new value of shown comes from the animator,
   * which receives the current value.
   */
  public final void toggleLayout(LinearLayout lv) {
    this.resetInputs();
    this.shown = this.animations.slideOutIfNeeded(lv, this.shown);
  }

  /**
   * The shown parameter matters only when the panel is not yet shown; otherwise the field keeps
   * its value.
   */
  public final void showLayout(final LinearLayout lv, boolean shown) {
    lv.setVisibility(View.VISIBLE);

    if (!this.shown) {
      this.drawLayout(lv);
      this.shown = shown;
    } else {
      // When the panel is already on screen, it slides up first. The redraw is posted 600 ms later
      // on a Handler bound to the calling thread's Looper, so drawLayout then runs on that thread.
      lv.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_out_up));
      (new Handler()).postDelayed(() -> this.drawLayout(lv), 600L);
    }
  }

  public final void addFields(LinearLayout lv, Spinner spinSteps, Spinner spinTreadOrRun) {
    // Intrinsics.areEqual also accepts null, so only a language exactly equal to "fr" selects the
    // fraction rows; any other value, null included, gets the plain number rows.
    if (Intrinsics.areEqual(this.getLanguage(), "fr")) {
      this.addFrenchFields(lv, spinSteps, spinTreadOrRun);
    } else {
      this.addMetricFields(lv, spinSteps, spinTreadOrRun);
    }
  }

  /**
   * Rows are added in a fixed order: total rise, step count spinner with the height symbol,
   * tread-or-run spinner, tread length, tread thickness, rise thickness, and nosing.
   */
  private void addMetricFields(LinearLayout lv, Spinner spinSteps, Spinner spinTreadOrRun) {
    lv.removeAllViews();

    StairInputRowView.addNumberWithUnitRow(
      this.getLayoutBuilder(),
      lv, R.string.total_rise, this.getView().getEighteenthInput(), null, 8, null
    );

    this.getLayoutBuilder().addSpinnerRow(
      lv,
      spinSteps, this.getView().getFourthInput(), this.getSymbolsView().getHeightSymbol()
    );

    StairInputRowView.addSpinnerRow(
      this.getLayoutBuilder(),
      lv, spinTreadOrRun, this.getView().getThirteenthInput(), null, 8, null
    );

    StairInputRowView.addNumberWithUnitRow(
      this.getLayoutBuilder(),
      lv, R.string.tread_length, this.getView().getFirstInput(), null, 8, null
    );

    StairInputRowView.addNumberWithUnitRow(
      this.getLayoutBuilder(),
      lv, R.string.tread_thickness, this.getView().getSecondInput(), null, 8, null
    );

    StairInputRowView.addNumberWithUnitRow(
      this.getLayoutBuilder(),
      lv, R.string.rise_thickness, this.getView().getFifthInput(), null, 8, null
    );

    StairInputRowView.addNumberWithUnitRow(
      this.getLayoutBuilder(),
      lv, R.string.nosing, this.getView().getTenthInput(), null, 8, null
    );
  }

  /**
   * Builds the same seven rows in the same order as addMetricFields, but pairs each field with its
   * unit spinner from the input values. The step row takes the height unit label from the input
   * values instead of the symbols view.
   */
  private void addFrenchFields(LinearLayout lv, Spinner spinSteps, Spinner spinTreadOrRun) {
    lv.removeAllViews();

    StairInputRowView.addFractionRow(
      this.getLayoutBuilder(),
      lv, R.string.total_rise, this.getView().getEighteenthInput(), this.getInputValues().getInput18(), null, 16, null
    );

    this.getLayoutBuilder().addSpinnerFractionRow(
      lv,
      spinSteps,
      this.getView().getFourthInput(),
      this.getInputValues().getInput4(),
      this.getInputValues().getHeightUnitLabel()
    );

    StairInputRowView.addSpinnerFractionRow(
      this.getLayoutBuilder(),
      lv,
      spinTreadOrRun,
      this.getView().getThirteenthInput(),
      this.getInputValues().getInput13(),
      null,
      16,
      null
    );

    StairInputRowView.addFractionRow(
      this.getLayoutBuilder(),
      lv, R.string.tread_length, this.getView().getFirstInput(), this.getInputValues().getInput1(), null, 16, null
    );

    StairInputRowView.addFractionRow(
      this.getLayoutBuilder(),
      lv, R.string.tread_thickness, this.getView().getSecondInput(), this.getInputValues().getInput2(), null, 16, null
    );

    StairInputRowView.addFractionRow(
      this.getLayoutBuilder(),
      lv, R.string.rise_thickness, this.getView().getFifthInput(), this.getInputValues().getInput5(), null, 16, null
    );

    StairInputRowView.addFractionRow(
      this.getLayoutBuilder(),
      lv, R.string.nosing, this.getView().getTenthInput(), this.getInputValues().getInput10(), null, 16, null
    );

    // The unit spinners are configured only after all rows exist; these seven are the same seven
    // that resetInputs sets back to the first entry.
    this.setSymbolsSpinner(this.getInputValues().getInput18());
    this.setSymbolsSpinner(this.getInputValues().getInput4());
    this.setSymbolsSpinner(this.getInputValues().getInput13());
    this.setSymbolsSpinner(this.getInputValues().getInput1());
    this.setSymbolsSpinner(this.getInputValues().getInput2());
    this.setSymbolsSpinner(this.getInputValues().getInput5());
    this.setSymbolsSpinner(this.getInputValues().getInput10());
  }

  /**
   * Renders four bitmaps from the view's context and stores them in the shared DrawingRegistry.
   * New renderer objects are made on each call, so this presenter keeps no renderer between draws.
   */
  private void setUpDrawingState() {
    DrawingRegistry registry = DrawingRegistry.instance;
    registry.setSideView(new DetailBitmapRenderer().renderWide(this.getView().getContext()));
    registry.setTopView(new ChartBitmapRenderer().renderBottom(this.getView().getContext()));
    registry.setStringerView(new DetailBitmapRenderer().render(this.getView().getContext()));
    registry.setInfoView(new SignBitmapRenderer().renderPlain(this.getView().getContext()));
  }

  public void drawViews(LinearLayout lv) {
    // Must run before the rows are built, because each addImage call reads its bitmap back from
    // the registry.
    this.setUpDrawingState();
    lv.removeAllViews();

    // Each drawing gets a caption, its image, and a divider; the last drawing has no divider after
    // it.
    this.getLabelSet().addCaption(lv, R.string.side_view, 4.0F, 10.0F);
    this.getLabelSet().addImage(lv, DrawingRegistry.instance.getSideView());
    this.getLabelSet().addDivider(lv, 20.0F, 10.0F);

    StairResultRowView.addCaption(this.getLabelSet(), lv, R.string.top_view, 8.0F, 0.0F, 8, null);
    this.getLabelSet().addImage(lv, DrawingRegistry.instance.getTopView());
    this.getLabelSet().addDivider(lv, 14.0F, 10.0F);

    StairResultRowView.addCaption(this.getLabelSet(), lv, R.string.bowstring_view, 10.0F, 0.0F, 8, null);
    this.getLabelSet().addImage(lv, DrawingRegistry.instance.getStringerView());
    this.getLabelSet().addDivider(lv, 20.0F, 10.0F);

    StairResultRowView.addCaption(this.getLabelSet(), lv, R.string.info_view, 10.0F, 0.0F, 8, null);
    this.getLabelSet().addImage(lv, DrawingRegistry.instance.getInfoView());
  }

  /**
   * Drawings are built only when the font scale, screen layout and stair angle pass the
   * validator; otherwise an alert is shown on the host context and the row is left as it was.
   */
  private void drawIfValid(LinearLayout lvm) {
    // All three values are read from global singletons at call time, so a change to those settings
    // takes effect on the next draw. The third argument is the stair angle setting.
    float fontScale = FloatHolder.instance.getFontScale();
    int screenLayout = AppSettings.instance.getScreenLayoutB();
    float textSize = AppSettings.instance.getStairAngle();
    StairsValidator validator = new StairsValidator();
    if (validator.isValidMeasurement(fontScale, screenLayout, textSize)) {
      this.drawViews(lvm);
    } else {
      validator.showMeasureAlert(this.getView().getHostContext());
    }
  }

  public BowstringStairPresenter(FormView mView) {
    super(mView);
    // The superclass receives the view first; the animator is then built from that view's context.
    this.animations = new SlideAnimator(mView.getContext());
  }
}
