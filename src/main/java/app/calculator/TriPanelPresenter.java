/*
 * Drives a three-panel results screen for a staircase calculator, with forms for straight,
 * quarter-winder and winder stairs. dismiss() creates a fresh PanelDrawer, makes three
 * LinearLayouts visible, fills them with rows chosen from AppSettings flags, and then validates
 * and draws the staircase into the third row. The panelsShown flag decides whether showPanels
 * fills the panels directly, or slides them out and refills them after 600 ms; hidePanels resets
 * it. Which inputs are cleared or linked to the symbols spinner depends on the stair type, read
 * from StairLayoutTypes and StairSelection.
 */
package app.calculator;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Objects;

import com.brivetor.stairscalculator.R;

import app.panel.PanelDrawer;

import app.format.SlideAnimator;

import app.chart.config.AppSettings;
import app.chart.config.DemoMode;
import app.chart.config.FloatHolder;

import app.chart.device.StairLayoutTypes;
import app.chart.device.StairsValidator;

import app.model.view.FormView;

import app.pattern.StairSelection;
import app.pattern.StairType;

import app.stairs.ui.PatternRenderer;
import app.stairs.ui.StairDrawer;
import app.stairs.ui.StringerPresenter;

import app.ui.StraightStairFormBuilder;
import app.ui.QuarterWinderFormBuilder;
import app.ui.WinderStairFormBuilder;

import stairs.presenter.CalculatorPresenter;

public final class TriPanelPresenter extends CalculatorPresenter {
   /**
    * Loads the slide-in and slide-out animations for the panels and headers; it is built from the
    * view's context.
    */
   private SlideAnimator animations;
   /**
    * Runs the stringer drawers and prepares the input views for show(), dismiss() and startDemo().
    */
   private final StringerPresenter drawingHelper;
   /**
    * Records whether the panels were filled by showPanels and not yet hidden; the two paths of
    * showPanels and hidePanels depend on it.
    */
   private boolean panelsShown;
   /**
    * Stays null until dismiss() runs, and while null the populate methods add no rows. Each
    * dismiss() replaces it with a new instance.
    */
   private PanelDrawer panelBuilder;

   public TriPanelPresenter(FormView mView) {
      super(mView);
      this.animations = new SlideAnimator(mView.getContext());
      this.drawingHelper = new StringerPresenter(mView);
   }

   /**
    * Sets the form's text inputs to null and its spinners to position 0. Some fields are touched
    * only for certain stair types.
    */
   private final void resetFields() {
      this.getStringerController().clearInputs(this.getInputValues());
      this.getView().getEighteenthInput().setText(null);
      this.getView().getFourthInput().setText(null);
      this.getView().getThirdInput().setText(null);
      this.getView().getSeventeenthInput().setText(null);
      // The fifteenth input and its spinner are cleared only for U-type layouts. The same check
      // decides whether Input15 is linked to the symbols spinner in addStaircaseSpinners.
      if (StairLayoutTypes.isUType()) {
         this.getView().getFifteenthInput().setText(null);
      }

      this.getView().getFirstInput().setText(null);
      this.getView().getSecondInput().setText(null);
      this.getView().getFifthInput().setText(null);
      this.getView().getTenthInput().setText(null);
      // The twelfth input and its spinner are cleared only when the selected type is exactly
      // STRINGER_WINDER_ANGLED_U.
      if (StairSelection.INSTANCE.getSelectedType() == StairType.STRINGER_WINDER_ANGLED_U) {
         this.getView().getTwelfthInput().setText(null);
      }

      // The extra input and Input26 are cleared for every stair type, unlike the fifteenth and
      // twelfth fields.
      this.getInputValues().getExtraInput().setText(null);
      this.getInputValues().getInput3().setSelection(0);
      this.getInputValues().getInput18().setSelection(0);
      this.getInputValues().getInput17().setSelection(0);
      this.getInputValues().getInput4().setSelection(0);
      if (StairLayoutTypes.isUType()) {
         this.getInputValues().getInput15().setSelection(0);
      }

      this.getInputValues().getInput1().setSelection(0);
      this.getInputValues().getInput2().setSelection(0);
      this.getInputValues().getInput5().setSelection(0);
      this.getInputValues().getInput10().setSelection(0);
      this.getInputValues().getInput26().setSelection(0);
      if (StairSelection.INSTANCE.getSelectedType() == StairType.STRINGER_WINDER_ANGLED_U) {
         this.getInputValues().getInput12().setSelection(0);
      }

   }

   /**
    * Makes a header visible and drops any animation still on it, such as the slide-out from
    * hidePanels.
    */
   private final void revealView(TextView $this$revealView) {
      $this$revealView.setVisibility(View.VISIBLE);
      $this$revealView.clearAnimation();
   }

   private final void populateThirdPanel(LinearLayout lv) {
      // Clearing first means each refill rebuilds the panel from scratch rather than adding rows
      // after the old ones.
      lv.removeAllViews();
      if (this.panelBuilder != null) {
         this.panelBuilder.addLowerFlightTitleRow(lv);
      }

      if (this.panelBuilder != null) {
         this.panelBuilder.addLowerRiseRow(lv);
      }

      // The lower panel gets a landing row only when getUseAnimations() is true, and the upper
      // panel only when it is false. Exactly one of the two panels carries it.
      if (AppSettings.instance.getUseAnimations()) {
         if (this.panelBuilder != null) {
            this.panelBuilder.addLowerLandingRow(lv);
         }
      }

      if (this.panelBuilder != null) {
         this.panelBuilder.addLowerFlightStartRow(lv);
      }

      if (this.panelBuilder != null) {
         this.panelBuilder.addLowerFlightEndRow(lv);
      }

      // The lower stringer row depends on layout count F being positive; F is also part of the
      // size checked in drawPanel.
      if (AppSettings.instance.getScreenLayoutF() > 0) {
         if (this.panelBuilder != null) {
            this.panelBuilder.addLowerStringerRow(lv);
         }
      }

      lv.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_in_down));
   }

   /**
    * Fills the upper-flight panel: title, rise, optional landing, optional warning, start, end,
    * optional stringer.
    */
   private final void populateSecondPanel(LinearLayout lv) {
      lv.removeAllViews();
      if (this.panelBuilder != null) {
         this.panelBuilder.addUpperFlightTitleRow(lv);
      }

      if (this.panelBuilder != null) {
         this.panelBuilder.addUpperRiseRow(lv);
      }

      if (!AppSettings.instance.getUseAnimations()) {
         if (this.panelBuilder != null) {
            this.panelBuilder.addUpperLandingRow(lv);
         }
      }

      // The warning needs compact mode on and a thumb size strictly below the track height; equal
      // values give no row.
      if (AppSettings.instance.getCompactMode() && AppSettings.instance.getThumbSize() < AppSettings.instance.getTrackHeight()) {
         if (this.panelBuilder != null) {
            this.panelBuilder.addUpperFlightWarningRow(lv);
         }
      }

      if (this.panelBuilder != null) {
         this.panelBuilder.addUpperFlightStartRow(lv);
      }

      if (this.panelBuilder != null) {
         this.panelBuilder.addUpperFlightEndRow(lv);
      }

      // The upper stringer row needs layout count D above zero.
      if (AppSettings.instance.getScreenLayoutD() > 0) {
         if (this.panelBuilder != null) {
            this.panelBuilder.addStringerRow(lv);
         }
      }

      lv.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_in_down));
   }

   private final void drawPanel(LinearLayout lv) {
      float textScale = FloatHolder.instance.getFontScale();
      // Only D and F are summed here, for example D=2 and F=3 gives 5. That sum goes to the
      // validator with the font scale and stair angle.
      int measureSize = AppSettings.instance.getScreenLayoutD() + AppSettings.instance.getScreenLayoutF();
      float spaceSize = AppSettings.instance.getStairAngle();
      StairsValidator stairsValidator = new StairsValidator();
      // Only draw when the measurements can be shown; otherwise warn the user
      if (stairsValidator.isValidMeasurement(textScale, measureSize, spaceSize)) {
         // Any exception from drawStaircase is caught and shown as a toast with its message.
         try {
            this.drawStaircase(lv);
         } catch (Exception e) {
            Toast.makeText(this.getView().getContext(), "Error drawing panel " + e.getMessage(), Toast.LENGTH_SHORT).show();
         }
      } else {
         // If the check fails, nothing is drawn and the validator shows its alert in the host
         // context.
         stairsValidator.showMeasureAlert(this.getView().getHostContext());
      }

   }

   /**
    * Runs from the delayed handler in showPanels and refills the three panels in their usual
    * order. It leaves panelsShown as it is.
    */
   private static final void showPanelsDelayed(TriPanelPresenter this$0, LinearLayout $lvPanel1, LinearLayout $lvPanel2, LinearLayout $lvPanel3) {
      this$0.populateFirstPanel($lvPanel1);
      this$0.populateSecondPanel($lvPanel2);
      this$0.populateThirdPanel($lvPanel3);
   }

   /**
    * For the language "fr", StraightStairFormBuilder adds editable rows and the unit spinners are
    * linked to the symbols spinner. For any other value, including null, it adds display rows and
    * links none.
    */
   public final void addStaircaseSpinners(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps) {
      StraightStairFormBuilder straightStairFormBuilder = new StraightStairFormBuilder(this.getView(), this.getLayoutBuilder(), this.getInputValues(), this.getSymbolsView());
      if (Objects.equals(this.getLanguage(), "fr")) {
         straightStairFormBuilder.addEditableRows(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps);
         this.setSymbolsSpinner(this.getInputValues().getInput3());
         this.setSymbolsSpinner(this.getInputValues().getInput18());
         this.setSymbolsSpinner(this.getInputValues().getInput17());
         this.setSymbolsSpinner(this.getInputValues().getInput4());
         // Input15 is linked only for U-type layouts, matching the rule resetFields uses for the
         // same field.
         if (StairLayoutTypes.isUType()) {
            this.setSymbolsSpinner(this.getInputValues().getInput15());
         }

         this.setSymbolsSpinner(this.getInputValues().getInput1());
         this.setSymbolsSpinner(this.getInputValues().getInput2());
         this.setSymbolsSpinner(this.getInputValues().getInput5());
         this.setSymbolsSpinner(this.getInputValues().getInput10());
         this.setSymbolsSpinner(this.getInputValues().getInput26());
      } else {
         straightStairFormBuilder.addDisplayRows(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps);
      }

   }

   /**
    * The same language split as addStaircaseSpinners, through QuarterWinderFormBuilder and an
    * extra winders spinner. Its linked set leaves out Input15 and Input26.
    */
   public final void addWinderSpinners(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps, Spinner spinWinders) {
      QuarterWinderFormBuilder arcStairFormBuilder = new QuarterWinderFormBuilder(this.getView(), this.getLayoutBuilder(), this.getInputValues(), this.getSymbolsView());
      if (Objects.equals(this.getLanguage(), "fr")) {
         arcStairFormBuilder.addEditableRows(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps, spinWinders);
         this.setSymbolsSpinner(this.getInputValues().getInput3());
         this.setSymbolsSpinner(this.getInputValues().getInput18());
         this.setSymbolsSpinner(this.getInputValues().getInput17());
         this.setSymbolsSpinner(this.getInputValues().getInput4());
         this.setSymbolsSpinner(this.getInputValues().getInput1());
         this.setSymbolsSpinner(this.getInputValues().getInput2());
         this.setSymbolsSpinner(this.getInputValues().getInput5());
         this.setSymbolsSpinner(this.getInputValues().getInput10());
      } else {
         arcStairFormBuilder.addDisplayRows(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps, spinWinders);
      }

   }

   /**
    * The same language split through WinderStairFormBuilder. The "fr" path links Input12 as well,
    * the field resetFields clears only for STRINGER_WINDER_ANGLED_U.
    */
   public final void addAngledSpinners(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps, Spinner spinWinders) {
      WinderStairFormBuilder deltaStairFormBuilder = new WinderStairFormBuilder(this.getView(), this.getLayoutBuilder(), this.getInputValues(), this.getSymbolsView());
      if (Objects.equals(this.getLanguage(), "fr")) {
         deltaStairFormBuilder.addEditableRows(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps, spinWinders);
         this.setSymbolsSpinner(this.getInputValues().getInput3());
         this.setSymbolsSpinner(this.getInputValues().getInput18());
         this.setSymbolsSpinner(this.getInputValues().getInput17());
         this.setSymbolsSpinner(this.getInputValues().getInput4());
         this.setSymbolsSpinner(this.getInputValues().getInput12());
         this.setSymbolsSpinner(this.getInputValues().getInput1());
         this.setSymbolsSpinner(this.getInputValues().getInput2());
         this.setSymbolsSpinner(this.getInputValues().getInput5());
         this.setSymbolsSpinner(this.getInputValues().getInput10());
      } else {
         deltaStairFormBuilder.addDisplayRows(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps, spinWinders);
      }

   }

   /**
    * The optional row goes under the title and before the heading. It needs haptics on and a scale
    * X strictly above the scroll speed. The headroom row appears only with the riser height given.
    */
   public final void populateFirstPanel(LinearLayout lv) {
      // The rows go in this order: result header, then the optional warning row, then secondary
      // side, total run, optional headroom and subtotal.
      lv.removeAllViews();
      if (this.panelBuilder != null) {
         this.panelBuilder.addResultHeader(lv);
      }

      if (AppSettings.instance.getUseHaptics() && AppSettings.instance.getScaleX() > AppSettings.instance.getScrollSpeed()) {
         if (this.panelBuilder != null) {
            this.panelBuilder.addWarningRow(lv);
         }
      }

      if (this.panelBuilder != null) {
         this.panelBuilder.addSecondarySideRow(lv);
      }

      if (this.panelBuilder != null) {
         this.panelBuilder.addTotalRunRow(lv);
      }

      if (AppSettings.instance.getUseRiserHeight()) {
         if (this.panelBuilder != null) {
            this.panelBuilder.addHeadroomRow(lv);
         }
      }

      if (this.panelBuilder != null) {
         this.panelBuilder.addSubtotalRow(lv);
      }

      lv.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_in_down));
   }

   /**
    * Reports whether the panels are currently filled and not yet hidden.
    */
   public final boolean isPanelsShown() {
      return this.panelsShown;
   }

   public final void hidePanels(LinearLayout lvPanel1, LinearLayout lvPanel2, LinearLayout lvPanel3) {
      // The inputs are cleared on every call; only the slide-outs of the three panels and two
      // headers, and clearing the flag, wait on panelsShown.
      this.resetFields();
      if (this.panelsShown) {
         this.animations.slideOutView(lvPanel1);
         this.animations.slideOutView(lvPanel2);
         this.animations.slideOutView(lvPanel3);
         this.animations.slideOutView(this.getView().getSubtitleView());
         this.animations.slideOutView(this.getView().getTitleView());
         this.panelsShown = false;
      }

   }

   /**
    * The panels are the upper, lower and bottom layouts as passed by dismiss(). The two headers
    * are revealed on every call, before either branch runs.
    */
   public final void showPanels(final LinearLayout lvPanel1, final LinearLayout lvPanel2, final LinearLayout lvPanel3) {
      lvPanel1.setVisibility(View.VISIBLE);
      lvPanel2.setVisibility(View.VISIBLE);
      lvPanel3.setVisibility(View.VISIBLE);
      this.revealView(this.getView().getSubtitleView());
      this.revealView(this.getView().getTitleView());
      // The first call after hidePanels fills and slides in the panels directly and sets the flag.
      if (!this.panelsShown) {
         this.populateFirstPanel(lvPanel1);
         this.populateSecondPanel(lvPanel2);
         this.populateThirdPanel(lvPanel3);
         this.panelsShown = true;
      } else {
         // Later calls slide the panels out first; panelsShown stays true.
         lvPanel1.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_out_up));
         lvPanel2.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_out_up));
         lvPanel3.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_out_up));
         // Refill the panels once the slide-out animation has run
         (new Handler()).postDelayed(() -> {
            // Posted on a Handler bound to the calling thread's looper; after about 600 ms it
            // refills all three panels.
            showPanelsDelayed(TriPanelPresenter.this, lvPanel1, lvPanel2, lvPanel3);
         }, 600L);
      }

   }

   /**
    * Applies the pattern to the view, then draws the results into the given layout with the
    * current label set.
    */
   public void drawStaircase(LinearLayout lv) {
      (new PatternRenderer(this.getView())).applyPattern();
      (new StairDrawer(this.getView())).drawResults(lv, this.getLabelSet());
   }

   @Override
   public boolean isValid() {
      // Returns true only when both the eighteenth and the third input are non-null and non-empty.
      // For example, "5" and "8" gives true, while "5" and null gives false.
      CharSequence text = this.getView().getEighteenthInput().getText();
      boolean isEmpty;
      if (text != null) {
         if (text.length() == 0) {
            isEmpty = true;
         } else {
            isEmpty = false;
         }

         if (!isEmpty) {
            text = this.getView().getThirdInput().getText();
            if (text != null) {
               if (text.length() == 0) {
                  isEmpty = true;
               } else {
                  isEmpty = false;
               }

               if (!isEmpty) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   @Override
   public void show() {
      // The clearing, drawing and second clearing below run only when isValid() returns false.
      if (!this.isValid()) {
         this.resetFields();
         this.drawingHelper.runDrawers(this.getInputValues());

         try {
            // An exception from preparing the views or drawing becomes a toast, and resetFields
            // still runs afterwards.
            this.drawingHelper.prepareViews(this.getInputValues());
            LinearLayout thirdRow = this.getView().getThirdRow();
            this.drawPanel(thirdRow);
         } catch (Exception e) {
            Toast.makeText(this.getView().getContext(), "Error on displaying drawings - " + e.getMessage(), Toast.LENGTH_SHORT).show();
         }

         this.resetFields();
      }
   }

   @Override
   public void dismiss() {
      this.drawingHelper.prepareViews(this.getInputValues());
      // The PanelDrawer has to be assigned before showPanels, or the panels would be cleared but
      // get no rows. Exceptions from this method are not caught here.
      this.panelBuilder = new PanelDrawer(this.getView().getContext());
      this.showPanels(this.getView().getSecondRow(), this.getView().getFifthRow(), this.getView().getButtonRow());
      // The third row, which is not one of the three panels, receives the staircase drawing once
      // the panels are set up.
      this.drawPanel(this.getView().getThirdRow());
   }

   @Override
   public void startDemo() {
      // Clears the form and enables DemoMode before the drawers run, so they run with demo mode
      // on.
      this.resetFields();
      DemoMode.instance.enable();
      this.drawingHelper.runDrawers(this.getInputValues());

      try {
         // Any exception thrown while dismiss() builds and draws the panels is shown as a toast
         // instead of leaving this method.
         this.dismiss();
      } catch (Exception e) {
         Toast.makeText(this.getView().getContext(), "Demo calculation doesn't work with your device - " + e.getMessage(), Toast.LENGTH_SHORT).show();
      }

   }
}
