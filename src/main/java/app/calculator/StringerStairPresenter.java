/*
 * Drives the stringer stair calculator screen: it builds the input rows, runs TreadLayout on the
 * current input values, and fills a results panel in the view's second row and drawings in the
 * third. dismiss is the main path. startDemo enables demo mode and fills the inputs with
 * BowstringPlan.prepareBase before calling dismiss. show runs the same filling and drawing only
 * while the total rise field is empty, clearing the inputs before and after. The shown flag,
 * shared by showLayout and toggleLayout, decides whether the panel slides out before a redraw.
 * setUpDrawingState renders into the DrawingRegistry singleton, and drawViews reads the stored
 * bitmaps back.
 */
package app.calculator;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.brivetor.stairscalculator.R;

import app.bitmap.ChartBitmapRenderer;
import app.bitmap.SignBitmapRenderer;
import app.calc.TreadLayout;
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
 * StringerStairPresenter passes the values from the view classes to the model classes
 * and shows the calculated results and drawings in the view.
 */
public final class StringerStairPresenter extends CalculatorPresenter {
  /**
   * Starts false, so the first showLayout call draws immediately; toggleLayout replaces it with
   * the animator's result.
   */
  private boolean shown;
  /**
   * Built once in the constructor from the view's context and reused for every panel animation.
   */
  private SlideAnimator animations;
  /**
   * Replaced by a new renderer in every setUpDrawingState call, so a model given to
   * setStringerModel lasts only until the next drawing pass.
   */
  private ChartBitmapRenderer stringerModel;

  @Override
  public boolean isValid() {
    // Only the text length counts, with no parsing: " " is valid, while null or "" is not.
    CharSequence totalRise = this.getView().getEighteenthInput().getText();
    return !(totalRise == null || totalRise.length() == 0);
  }

  @Override
  public void show() {
    // Runs only while no total rise has been entered
    if (!this.isValid()) {
      // Fields and unit spinners are emptied before the plan fills them.
      this.resetInputs();
      BowstringPlan calculator = new BowstringPlan(this.getView(), this.getInputValues());
      // prepareBase runs outside the try, so an exception from it skips both the toast and the
      // final reset.
      calculator.prepareBase();
      // Only the tread layout and the drawing are guarded; any exception from them becomes a short
      // toast with its message.
      try {
        TreadLayout treadLayout = new TreadLayout(this.getView());
        treadLayout.updateLayout(this.getInputValues());
        this.drawIfValid(this.getView().getThirdRow());
      } catch (Exception exc) {
        Toast.makeText(this.getView().getContext(), "Error on displaying drawings - " + exc.getMessage(), Toast.LENGTH_SHORT).show();
      }
      // Runs after a caught failure as well, so once prepareBase succeeds, show ends with the
      // inputs cleared.
      this.resetInputs();
    }
  }

  @Override
  public void dismiss() {
    TreadLayout treadLayout = new TreadLayout(this.getView());
    // The tread layout runs before either result area is built. An exception here leaves dismiss
    // uncaught; startDemo is the caller that turns it into a toast.
    treadLayout.updateLayout(this.getInputValues());
    // Passing true marks the panel as shown on a first call; later calls keep the flag and redraw
    // after a slide-out.
    this.showLayout(this.getView().getSecondRow(), true);
    this.drawIfValid(this.getView().getThirdRow());
  }

  @Override
  public void startDemo() {
    // Inputs are cleared before demo mode is enabled, and nothing clears them afterwards, so the
    // prepared demo values stay visible.
    this.resetInputs();
    DemoMode.instance.enable();
    BowstringPlan calculator = new BowstringPlan(this.getView(), this.getInputValues());
    calculator.prepareBase();
    try {
      this.dismiss();
    } catch (Exception exc) {
      Toast.makeText(this.getView().getContext(), "Demo calculation doesn't work with your device - " + exc.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  private void resetInputs() {
    // Clears the stringer controller, empties the seven text fields that addFields builds rows
    // for, and sets each one's unit spinner back to the first entry.
    this.getStringerController().clearInputs(this.getInputValues());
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
  }

  public final void addFields(LinearLayout lv, Spinner spinSteps, Spinner spinTreadOrRun) {
    // Intrinsics.areEqual accepts null, so only a language equal to "fr" selects the fraction rows
    // and every other value gets the number rows.
    if (Intrinsics.areEqual(this.getLanguage(), "fr")) {
      this.addFrenchFields(lv, spinSteps, spinTreadOrRun);
    } else {
      this.addMetricFields(lv, spinSteps, spinTreadOrRun);
    }
  }

  /**
   * Row order: total rise, step count spinner with the height symbol, tread-or-run spinner, tread
   * length, tread thickness, rise thickness, and nosing.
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
   * Same seven rows in the same order as addMetricFields, each paired with its unit spinner. The
   * step row takes its height unit label from the input values rather than the symbols view.
   */
  private void addFrenchFields(LinearLayout lv, Spinner spinSteps, Spinner spinTreadOrRun) {
    lv.removeAllViews();

    StairInputRowView.addFractionRow(
      this.getLayoutBuilder(),
      lv, R.string.total_rise, this.getView().getEighteenthInput(), getInputValues().getInput18(), null, 16, null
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

    // Configured after all rows exist; these are the same seven spinners that resetInputs returns
    // to the first entry.
    this.setSymbolsSpinner(this.getInputValues().getInput18());
    this.setSymbolsSpinner(this.getInputValues().getInput4());
    this.setSymbolsSpinner(this.getInputValues().getInput13());
    this.setSymbolsSpinner(this.getInputValues().getInput1());
    this.setSymbolsSpinner(this.getInputValues().getInput2());
    this.setSymbolsSpinner(this.getInputValues().getInput5());
    this.setSymbolsSpinner(this.getInputValues().getInput10());
  }

  /**
   * Rebuilds the panel from an empty layout, so repeated calls do not stack rows. Settings decide
   * three optional rows, five fixed rows follow, and then the slide-in animation starts.
   */
  public final void drawLayout(LinearLayout lv) {
    PanelDrawer attrs = new PanelDrawer(this.getView().getContext());
    lv.removeAllViews();

    attrs.addResultHeader(lv);

    // Both conditions must hold: haptics on and the margin strictly greater than the scroll speed.
    // For example, a margin of 12 against 10 adds the warning row, while 10 against 10 does not.
    if (AppSettings.instance.getUseHaptics()) {
      if (AppSettings.instance.getMargin() > AppSettings.instance.getScrollSpeed())
        attrs.addWarningRow(lv);
    }

    // Exactly one side row is added, the secondary one when the RTL setting is on.
    if (AppSettings.instance.getUseRtl()) {
      attrs.addSecondarySideRow(lv);
    }
    else {
      attrs.addPrimarySideRow(lv);
    }

    // The thumb row needs compact mode and a thumb size strictly below the track height; for
    // example, a thumb size of 8 against a track height of 10 adds it, while 10 against 10 does
    // not.
    if (AppSettings.instance.getCompactMode()) {
      if (AppSettings.instance.getThumbSize() < AppSettings.instance.getTrackHeight())
      attrs.addThumbRow(lv);
    }

    attrs.addTotalRunRow(lv);
    attrs.addStepCountRow(lv);
    attrs.addTreadRow(lv);
    attrs.addStringerRow(lv);
    attrs.addSubtotalRow(lv);

    lv.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_in_down));
  }

  public final boolean getShown() {
    return this.shown;
  }

  public final void toggleLayout(LinearLayout lv) {
    // Inputs are cleared first; the animator then returns the new shown value from the current
    // one.
    this.resetInputs();
    this.shown = this.animations.slideOutIfNeeded(lv, this.shown);
  }

  /**
   * The shown argument is used only when the panel is not yet shown; otherwise the field keeps its
   * value.
   */
  public final void showLayout(final LinearLayout lv, boolean shown) {
    lv.setVisibility(View.VISIBLE);

    if (!this.shown) {
      this.drawLayout(lv);
      this.shown = shown;
    } else {
      // An already visible panel slides up, and the redraw is posted 600 ms later on a Handler for
      // the calling thread's Looper.
      lv.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_out_up));
      (new Handler()).postDelayed(() -> this.drawLayout(lv), 600L);
    }
  }

  public final void setStringerModel(ChartBitmapRenderer model) {
    this.stringerModel = model;
  }

  private void setUpDrawingState() {
    // One new renderer supplies the side, top, and stringer bitmaps, and a separate renderer
    // supplies the info bitmap; all four go into the shared registry.
    this.stringerModel = new ChartBitmapRenderer();
    DrawingRegistry registry = DrawingRegistry.instance;
    registry.setSideView(this.stringerModel.renderMiddle(this.getView().getContext()));
    registry.setTopView(this.stringerModel.renderBottom(this.getView().getContext()));
    registry.setStringerView(this.stringerModel.renderCompact(this.getView().getContext()));
    registry.setInfoView(new SignBitmapRenderer().renderMirrored(this.getView().getContext()));
  }

  public void drawViews(LinearLayout lv) {
    // Must run before the rows are built, because each addImage reads its bitmap from the
    // registry.
    this.setUpDrawingState();
    lv.removeAllViews();

    // A name label from the view's hint view comes first, then four captioned images, with no
    // divider after the last one.
    this.getLabelSet().addNameLabel(lv, this.getView().getHintView());
    this.getLabelSet().addDivider(lv, 5.0F, 10.0F);

    StairResultRowView.addCaption(this.getLabelSet(), lv, R.string.side_view, 4.0F, 0.0F, 8, null);
    this.getLabelSet().addImage(lv, DrawingRegistry.instance.getSideView());
    this.getLabelSet().addDivider(lv, 20.0F, 10.0F);

    StairResultRowView.addCaption(this.getLabelSet(), lv, R.string.top_view, 8.0F, 0.0F, 8, null);
    this.getLabelSet().addImage(lv, DrawingRegistry.instance.getTopView());
    this.getLabelSet().addDivider(lv, 14.0F, 10.0F);

    StairResultRowView.addCaption(this.getLabelSet(), lv, R.string.stringer_view, 10.0F, 0.0F, 8, null);
    this.getLabelSet().addImage(lv, DrawingRegistry.instance.getStringerView());
    this.getLabelSet().addDivider(lv, 10.0F, 10.0F);

    StairResultRowView.addCaption(this.getLabelSet(), lv, R.string.info_view, 10.0F, 0.0F, 8, null);
    this.getLabelSet().addImage(lv, DrawingRegistry.instance.getInfoView());
  }

  private void drawIfValid(LinearLayout lvm) {
    // The check uses font scale, screen layout, and stair angle from global singletons read at
    // call time. On rejection, the validator's alert is shown on the host context and the row
    // keeps its old content.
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

  public StringerStairPresenter(FormView mView) {
    super(mView);
    // The superclass receives the view first, and the animator is built from that view's context.
    this.animations = new SlideAnimator(mView.getContext());
  }
}
