/*
 * Drives the spiral stair calculator screen: it builds the input rows, computes the geometry with
 * SimpleLayout, and fills a results panel in the view's second row and drawings in the third.
 * dismiss is the main path. startDemo enables demo mode and fills the inputs with
 * BowstringPlan.layoutAngled360 before calling dismiss. show does the same filling and drawing
 * only when the total rise field is empty, then clears the inputs again. The shown flag, shared by
 * showLayout and toggleLayout, decides whether the panel slides out before a redraw.
 * setUpDrawingState renders drawings into the DrawingRegistry singleton, and drawViews reads them
 * back.
 */
package app.calculator;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.brivetor.stairscalculator.R;

import app.bitmap.CardBitmapRenderer2;
import app.calc.SimpleLayout;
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
 * SpiralStairPresenter passes the values from the view classes to the model classes
 * and shows the calculated results and drawings in the view.
 */
public final class SpiralStairPresenter extends CalculatorPresenter {
  /**
   * Starts false, so the first showLayout draws the panel at once; toggleLayout replaces it with
   * the animator's result.
   */
  private boolean shown;
  private SlideAnimator animations;
  /**
   * setUpDrawingState replaces this renderer with a new instance on each call, so a model passed
   * to setSpiralModel lasts only until the next drawing pass.
   */
  private CardBitmapRenderer2 spiralModel;

  public SpiralStairPresenter(FormView mView) {
    super(mView);
    // The animator is built once from the view's context and reused for every panel animation.
    this.animations = new SlideAnimator(mView.getContext());
  }

  @Override
  public boolean isValid() {
    // Only the length is checked: " " passes, while null or "" fails, and show runs only on a
    // failing result.
    CharSequence totalRise = this.getView().getEighteenthInput().getText();
    return !(totalRise == null || totalRise.length() == 0);
  }

  @Override
  public void show() {
    // Runs only while no total rise has been entered
    if (!this.isValid()) {
      // Cleared both before and after the preview, so the filled values do not stay in the fields
      // once the guarded steps have run.
      this.resetInputs();
      BowstringPlan calculator = new BowstringPlan(this.getView(), this.getInputValues());
      // layoutAngled360 runs outside the try, so an exception from it leaves show without a toast
      // and without the final reset.
      calculator.layoutAngled360();
      // Only the geometry and the drawing are guarded; their exceptions become a short toast with
      // the message.
      try {
        SimpleLayout layout = new SimpleLayout(this.getView());
        layout.computeGeometry();
        this.drawIfValid(this.getView().getThirdRow());
      } catch (Exception exc) {
        Toast.makeText(this.getView().getContext(), "Error on displaying drawings - " + exc.getMessage(), Toast.LENGTH_SHORT).show();
      }
      this.resetInputs();
    }
  }

  @Override
  public void dismiss() {
    SimpleLayout layout = new SimpleLayout(this.getView());
    // Geometry is computed before either result area is built. An exception here propagates out of
    // dismiss, and startDemo catches it to show a toast.
    layout.computeGeometry();
    // Passing true marks the panel as shown on a first call only; later calls redraw after a
    // slide-out.
    this.showLayout(this.getView().getSecondRow(), true);
    this.drawIfValid(this.getView().getThirdRow());
  }

  @Override
  public void startDemo() {
    // Inputs are cleared before demo mode is enabled, and no reset follows, so the filled demo
    // values stay in the fields after dismiss.
    this.resetInputs();
    DemoMode.instance.enable();
    BowstringPlan calculator = new BowstringPlan(this.getView(), this.getInputValues());
    calculator.layoutAngled360();
    try {
      this.dismiss();
    } catch (Exception exc) {
      Toast.makeText(this.getView().getContext(), "Demo calculation doesn't work with your device - " + exc.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Clears the stringer controller and the seven text fields of the spiral rows. Six unit spinners
   * are set back to the first entry: those paired with total rise, step count, shaft diameter,
   * tread thickness, tread length, and nosing. Rotation angle has no unit spinner.
   */
  private void resetInputs() {
    this.getStringerController().clearInputs(this.getInputValues());
    this.getView().getEighteenthInput().setText(null);
    this.getView().getSixthInput().setText(null);
    this.getView().getTwentiethInput().setText(null);
    this.getView().getFourthInput().setText(null);
    this.getView().getFirstInput().setText(null);
    this.getView().getSecondInput().setText(null);
    this.getView().getSeventhInput().setText(null);
    getInputValues().getInput18().setSelection(0);
    getInputValues().getInput4().setSelection(0);
    getInputValues().getInput20().setSelection(0);
    getInputValues().getInput2().setSelection(0);
    getInputValues().getInput1().setSelection(0);
    getInputValues().getInput10().setSelection(0);
  }

  /**
   * Removes old rows, then adds a fixed sequence with no settings checks before starting the
   * slide-in animation.
   */
  private void drawLayout(LinearLayout lv) {
    PanelDrawer attrs = new PanelDrawer(this.getView().getContext());
    lv.removeAllViews();

    attrs.addResultHeader(lv);
    attrs.addTurnStartRow(lv);
    attrs.addTurnEndRow(lv);
    attrs.addStepCountRow(lv);
    attrs.addTreadRow(lv);
    attrs.addTurnSummaryRow(lv);

    lv.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_in_down));
  }

  public final boolean getShown() {
    return this.shown;
  }

  public final void toggleLayout(LinearLayout lv) {
    // Clears the inputs, then lets the animator decide the new shown value from the current one.
    this.resetInputs();
    this.shown = this.animations.slideOutIfNeeded(lv, this.shown);
  }

  /**
   * When the panel is not yet shown, it is drawn at once and the flag takes the given value.
   * Otherwise the flag is untouched, the panel slides up, and the redraw is posted 600 ms later on
   * a Handler for the calling thread's Looper.
   */
  public final void showLayout(final LinearLayout lv, boolean shown) {
    lv.setVisibility(View.VISIBLE);

    if (!this.shown) {
      this.drawLayout(lv);
      this.shown = shown;
    } else {
      lv.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_out_up));
      (new Handler()).postDelayed(() -> this.drawLayout(lv), 600L);
    }
  }

  public final void addFields(LinearLayout lv, Spinner spinRiseOrSteps) {
    // Intrinsics.areEqual accepts null, so only a language equal to "fr" picks the fraction rows
    // and everything else, null included, gets the number rows.
    if (Intrinsics.areEqual(this.getLanguage(), "fr")) {
      this.addFrenchFields(lv, spinRiseOrSteps);
    } else {
      this.addMetricFields(lv, spinRiseOrSteps);
    }
  }

  /**
   * Row order: total rise, rotation angle in degrees, shaft diameter, rise-or-steps spinner with
   * the height symbol, tread length, tread thickness, and nosing.
   */
  private void addMetricFields(LinearLayout lv, Spinner spinRiseOrSteps) {
    lv.removeAllViews();
    StairInputRowView.addNumberWithUnitRow(
      this.getLayoutBuilder(),
      lv, R.string.total_rise, this.getView().getEighteenthInput(), null, 8, null
    );

    this.getLayoutBuilder().addDegreeRow(
      lv, R.string.rotation_angle, this.getView().getSixthInput()
    );

    StairInputRowView.addNumberWithUnitRow(
      this.getLayoutBuilder(),
      lv, R.string.shaft_diameter, this.getView().getTwentiethInput(), null, 8, null
    );

    this.getLayoutBuilder().addSpinnerRow(
      lv,
      spinRiseOrSteps, this.getView().getFourthInput(), this.getSymbolsView().getHeightSymbol()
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
      lv, R.string.nosing, this.getView().getSeventhInput(), null, 8, null
    );
  }

  /**
   * Same rows in the same order as addMetricFields, but each length field is paired with its unit
   * spinner. The rotation angle stays a plain degree row, and nosing uses the input10 spinner.
   */
  private void addFrenchFields(LinearLayout lv, Spinner spinRiseOrSteps) {
    lv.removeAllViews();

    StairInputRowView.addFractionRow(
      this.getLayoutBuilder(),
      lv, R.string.total_rise, this.getView().getEighteenthInput(), getInputValues().getInput18(), null, 16, null
    );

    StairInputRowView.addDegreeRow(
      this.getLayoutBuilder(),
      lv, R.string.rotation_angle, this.getView().getSixthInput(), null, 8, null
    );

    StairInputRowView.addFractionRow(
      this.getLayoutBuilder(),
      lv, R.string.shaft_diameter, this.getView().getTwentiethInput(), this.getInputValues().getInput20(), null, 16, null
    );

    this.getLayoutBuilder().addSpinnerFractionRow(
      lv,
      spinRiseOrSteps,
      this.getView().getFourthInput(),
      this.getInputValues().getInput4(),
      this.getInputValues().getHeightUnitLabel()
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
      lv, R.string.nosing, this.getView().getSeventhInput(), this.getInputValues().getInput10(), null, 16, null
    );

    // Configured after every row exists; these six spinners are the same six that resetInputs
    // returns to the first entry.
    this.setSymbolsSpinner(this.getInputValues().getInput18());
    this.setSymbolsSpinner(this.getInputValues().getInput20());
    this.setSymbolsSpinner(this.getInputValues().getInput4());
    this.setSymbolsSpinner(this.getInputValues().getInput1());
    this.setSymbolsSpinner(this.getInputValues().getInput2());
    this.setSymbolsSpinner(this.getInputValues().getInput10());
  }

  public final void setSpiralModel(CardBitmapRenderer2 model) {
    this.spiralModel = model;
  }

  private void setUpDrawingState() {
    // A fresh renderer produces the side, top, and tread bitmaps, which are stored in the shared
    // registry for drawViews to read.
    this.spiralModel = new CardBitmapRenderer2();
    DrawingRegistry registry = DrawingRegistry.instance;
    registry.setSideView(this.spiralModel.renderLeft(this.getView().getContext()));
    registry.setTopView(this.spiralModel.renderCenter(this.getView().getContext()));
    registry.setTreadView(this.spiralModel.renderRight(this.getView().getContext()));
  }

  public void drawViews(LinearLayout lv) {
    // Must run first, because each addImage below takes its bitmap from the registry.
    this.setUpDrawingState();
    lv.removeAllViews();

    // The column opens with a name label from the view's hint view, followed by three captioned
    // images, with no divider after the last one.
    this.getLabelSet().addNameLabel(lv, this.getView().getHintView());
    this.getLabelSet().addDivider(lv, 5.0F, 10.0F);

    StairResultRowView.addCaption(this.getLabelSet(), lv, R.string.side_view, 10.0F, 0.0F, 8, null);
    this.getLabelSet().addImage(lv, DrawingRegistry.instance.getSideView());
    this.getLabelSet().addDivider(lv, 20.0F, 10.0F);

    StairResultRowView.addCaption(this.getLabelSet(), lv, R.string.top_view, 2.0F, 0.0F, 8, null);
    this.getLabelSet().addImage(lv, DrawingRegistry.instance.getTopView());
    this.getLabelSet().addDivider(lv, 20.0F, 10.0F);

    StairResultRowView.addCaption(this.getLabelSet(), lv, R.string.tread_view, 2.0F, 0.0F, 8, null);
    this.getLabelSet().addImage(lv, DrawingRegistry.instance.getTreadView());
  }

  private void drawIfValid(LinearLayout lvm) {
    // Font scale, screen layout, and stair angle are read from global singletons at call time.
    // When the validator rejects them, its alert is shown on the host context and the row keeps
    // its old content.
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
}
