/*
 * Drives a four-panel results screen for a staircase calculator. dismiss() creates a fresh
 * PanelDrawer, makes four LinearLayouts visible, fills each with rows chosen from AppSettings
 * flags, and then validates and draws the staircase into the third row. The panelsShown flag is
 * shared across calls: it decides whether showPanels fills the panels at once, or slides them out
 * and refills them 600 ms later, and whether hidePanels has anything to animate away. show() and
 * startDemo() clear the form and run the drawing helper; startDemo() also enables DemoMode and
 * reuses dismiss(). Spinner setup picks one of two layouts by comparing the language with "fr".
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

import app.chart.device.StairsValidator;

import app.layout.fields.StaircaseSpinnerSetup;
import app.layout.fields.WinderSpinnerSetup;

import app.model.view.FormView;

import app.stairs.ui.PatternRenderer;
import app.stairs.ui.StairDrawer;
import app.stairs.ui.StringerPresenter;

import stairs.presenter.CalculatorPresenter;

public final class QuadPanelPresenter extends CalculatorPresenter {
   /**
    * Supplies the slide-in and slide-out animations used on every panel and header view; it is
    * built from the view's context in the constructor.
    */
   private SlideAnimator animations;
   /**
    * Runs the stringer drawers and prepares the input views; show(), dismiss() and startDemo() all
    * go through it before anything is drawn.
    */
   private final StringerPresenter drawingHelper;
   /**
    * True between a showPanels call that filled the panels and the next hidePanels call, so a
    * second showPanels animates a refill instead of filling directly.
    */
   private boolean panelsShown;
   /**
    * Null until dismiss() assigns it, so the populate methods only clear and animate their layout
    * before then. Each dismiss() replaces it with a new instance.
    */
   private PanelDrawer panelBuilder;

   public QuadPanelPresenter(FormView mView) {
      super(mView);
      this.animations = new SlideAnimator(mView.getContext());
      this.drawingHelper = new StringerPresenter(mView);
   }

   /**
    * Empties every text input to null and puts every unit spinner back to position 0, after the
    * stringer controller has cleared the shared input values.
    */
   private final void resetFields() {
      this.getStringerController().clearInputs(this.getInputValues());
      this.getView().getEighteenthInput().setText(null);
      this.getView().getFourthInput().setText(null);
      this.getView().getThirdInput().setText(null);
      this.getView().getSeventeenthInput().setText(null);
      this.getInputValues().getMiddleStepsInput().setText(null);
      this.getView().getFirstInput().setText(null);
      this.getView().getSecondInput().setText(null);
      this.getView().getFifthInput().setText(null);
      this.getView().getTenthInput().setText(null);
      // Index 0 is the first entry of each spinner's adapter, so each spinner starts over from its
      // first choice.
      this.getInputValues().getInput3().setSelection(0);
      this.getInputValues().getInput18().setSelection(0);
      this.getInputValues().getInput17().setSelection(0);
      this.getInputValues().getInput4().setSelection(0);
      this.getInputValues().getInput1().setSelection(0);
      this.getInputValues().getInput2().setSelection(0);
      this.getInputValues().getInput5().setSelection(0);
      this.getInputValues().getInput10().setSelection(0);
   }

   /**
    * Shows a header view and cancels any animation left on it, such as the slide-out from
    * hidePanels, so it does not play out after being made visible.
    */
   private final void revealView(TextView $this$revealView) {
      $this$revealView.setVisibility(View.VISIBLE);
      $this$revealView.clearAnimation();
   }

   private final void populateThirdPanel(LinearLayout lv) {
      // Removing the old rows first keeps rows from piling up when the panel is refilled on a
      // later showPanels.
      lv.removeAllViews();
      if (this.panelBuilder != null) {
         this.panelBuilder.addLowerFlightTitleRow(lv);
      }

      if (this.panelBuilder != null) {
         this.panelBuilder.addLowerRiseRow(lv);
      }

      // The landing rows of the three flight panels each depend on getBodyLines(): this panel
      // skips it at 2, the middle panel at 1, and the second panel at 0. For example, with 1 the
      // upper and lower panels get a landing row and the middle one does not.
      if (AppSettings.instance.getBodyLines() != 2) {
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

      // The stringer row appears only when its layout count F is positive; D and H gate the
      // matching rows in the other panels.
      if (AppSettings.instance.getScreenLayoutF() > 0) {
         if (this.panelBuilder != null) {
            this.panelBuilder.addLowerStringerRow(lv);
         }
      }

      lv.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_in_down));
   }

   /**
    * Fills the middle panel in the same order as the other flight panels: title, rise, optional
    * landing, start, end, optional stringer.
    */
   private final void populateMiddlePanel(LinearLayout lv) {
      lv.removeAllViews();
      if (this.panelBuilder != null) {
         this.panelBuilder.addMiddleFlightTitleRow(lv);
      }

      if (this.panelBuilder != null) {
         this.panelBuilder.addMiddleRiseRow(lv);
      }

      if (AppSettings.instance.getBodyLines() != 1) {
         if (this.panelBuilder != null) {
            this.panelBuilder.addMiddleLandingRow(lv);
         }
      }

      if (this.panelBuilder != null) {
         this.panelBuilder.addMiddleFlightStartRow(lv);
      }

      if (this.panelBuilder != null) {
         this.panelBuilder.addMiddleFlightEndRow(lv);
      }

      // Shown only when layout count H is above zero; the same H also adds to the size checked in
      // drawPanel.
      if (AppSettings.instance.getScreenLayoutH() > 0) {
         if (this.panelBuilder != null) {
            this.panelBuilder.addMiddleStringerRow(lv);
         }
      }

      lv.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_in_down));
   }

   /**
    * Fills the upper-flight panel. It is the only flight panel that can carry a warning row,
    * placed between the landing row and the flight start row.
    */
   private final void populateSecondPanel(LinearLayout lv) {
      lv.removeAllViews();
      if (this.panelBuilder != null) {
         this.panelBuilder.addUpperFlightTitleRow(lv);
      }

      if (this.panelBuilder != null) {
         this.panelBuilder.addUpperRiseRow(lv);
      }

      if (AppSettings.instance.getBodyLines() != 0) {
         if (this.panelBuilder != null) {
            this.panelBuilder.addUpperLandingRow(lv);
         }
      }

      // Both conditions must hold: compact mode on and a thumb size strictly below the track
      // height. Equal values add no warning row.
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

      if (AppSettings.instance.getScreenLayoutD() > 0) {
         if (this.panelBuilder != null) {
            this.panelBuilder.addStringerRow(lv);
         }
      }

      lv.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_in_down));
   }

   private final void drawPanel(LinearLayout lv) {
      float textScale = FloatHolder.instance.getFontScale();
      // Sums the three layout counts that gate the stringer rows, for example D=2, H=1, F=3 gives
      // 6, and passes this sum to the validator with the font scale and stair angle.
      int measureSize = AppSettings.instance.getScreenLayoutD() + AppSettings.instance.getScreenLayoutH() + AppSettings.instance.getScreenLayoutF();
      float spaceSize = AppSettings.instance.getStairAngle();
      StairsValidator stairsValidator = new StairsValidator();
      // Only draw when the measurements can be shown; otherwise warn the user
      if (stairsValidator.isValidMeasurement(textScale, measureSize, spaceSize)) {
         // Any exception from drawing is shown as a short toast with its message, so a drawing
         // failure does not leave this method.
         try {
            this.drawStaircase(lv);
         } catch (Exception e) {
            Toast.makeText(this.getView().getContext(), "Error drawing panel " + e.getMessage(), Toast.LENGTH_SHORT).show();
         }
      } else {
         // When the measurement check fails, no drawing happens at all; the validator shows its
         // alert in the host context.
         stairsValidator.showMeasureAlert(this.getView().getHostContext());
      }

   }

   /**
    * The four layouts are the upper, lower, middle and bottom panels, in that order, as passed by
    * dismiss(). The headers are revealed on every call, whichever branch follows.
    */
   private final void showPanels(final LinearLayout lvPanel1, final LinearLayout lvPanel2, final LinearLayout lvPanelMiddle, final LinearLayout lvPanel3) {
      lvPanel1.setVisibility(View.VISIBLE);
      lvPanel2.setVisibility(View.VISIBLE);
      lvPanelMiddle.setVisibility(View.VISIBLE);
      lvPanel3.setVisibility(View.VISIBLE);
      this.revealView(this.getView().getSubtitleView());
      this.revealView(this.getView().getLabelView());
      this.revealView(this.getView().getTitleView());
      // On the first call since hidePanels, the panels fill and slide in at once and the flag is
      // set.
      if (!this.panelsShown) {
         this.populateFirstPanel(lvPanel1);
         this.populateSecondPanel(lvPanel2);
         this.populateMiddlePanel(lvPanelMiddle);
         this.populateThirdPanel(lvPanel3);
         this.panelsShown = true;
      } else {
         // When the panels are already shown, each one slides out first. panelsShown stays true.
         lvPanel1.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_out_up));
         lvPanel2.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_out_up));
         lvPanelMiddle.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_out_up));
         lvPanel3.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_out_up));
         // Refill the panels once the slide-out animation has run
         (new Handler()).postDelayed(() -> {
            // The Handler is bound to the calling thread's looper, so the refill runs on that
            // thread after about 600 ms and goes through the same four populate methods as the
            // first fill.
            showPanels$lambda(QuadPanelPresenter.this, lvPanel1, lvPanel2, lvPanelMiddle, lvPanel3);
         }, 600L);
      }

   }

   /**
    * Builds the staircase spinners with StaircaseSpinnerSetup, sharing this presenter's view,
    * layout builder, input values and symbols view.
    */
   public final void addStaircaseSpinners(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps) {
      StaircaseSpinnerSetup staircaseSpinnerSetup = new StaircaseSpinnerSetup(this.getView(), this.getLayoutBuilder(), this.getInputValues(), this.getSymbolsView());
      // Only when the language equals "fr" does the limits layout get built and the eight unit
      // spinners get attached to the symbols spinner. Any other value, including null, takes the
      // fields layout and attaches none.
      if (Objects.equals(this.getLanguage(), "fr")) {
         staircaseSpinnerSetup.buildLimitsLayout(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps);
         this.setSymbolsSpinner(this.getInputValues().getInput3());
         this.setSymbolsSpinner(this.getInputValues().getInput18());
         this.setSymbolsSpinner(this.getInputValues().getInput17());
         this.setSymbolsSpinner(this.getInputValues().getInput4());
         this.setSymbolsSpinner(this.getInputValues().getInput1());
         this.setSymbolsSpinner(this.getInputValues().getInput2());
         this.setSymbolsSpinner(this.getInputValues().getInput5());
         this.setSymbolsSpinner(this.getInputValues().getInput10());
      } else {
         staircaseSpinnerSetup.buildFieldsLayout(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps);
      }

   }

   /**
    * Same split as addStaircaseSpinners, but through WinderSpinnerSetup, with an extra spinner for
    * the winders.
    */
   public final void addWinderSpinners(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps, Spinner spinWinders) {
      WinderSpinnerSetup winderSpinnerSetup = new WinderSpinnerSetup(this.getView(), this.getLayoutBuilder(), this.getInputValues(), this.getSymbolsView());
      if (Objects.equals(this.getLanguage(), "fr")) {
         winderSpinnerSetup.buildWindersLimitsLayout(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps, spinWinders);
         this.setSymbolsSpinner(this.getInputValues().getInput3());
         this.setSymbolsSpinner(this.getInputValues().getInput18());
         this.setSymbolsSpinner(this.getInputValues().getInput17());
         this.setSymbolsSpinner(this.getInputValues().getInput4());
         this.setSymbolsSpinner(this.getInputValues().getInput1());
         this.setSymbolsSpinner(this.getInputValues().getInput2());
         this.setSymbolsSpinner(this.getInputValues().getInput5());
         this.setSymbolsSpinner(this.getInputValues().getInput10());
      } else {
         winderSpinnerSetup.buildWindersFieldsLayout(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps, spinWinders);
      }

   }

   /**
    * The first panel's optional row is checked before its heading, so when present it sits
    * directly under the title. The condition needs haptics on and a scale X strictly greater than
    * the scroll speed. The headroom row appears only with the riser height given.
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
    * Lets callers ask whether the panels are currently filled, for example to choose between
    * showing and hiding them.
    */
   public final boolean isPanelsShown() {
      return this.panelsShown;
   }

   public final void hidePanels(LinearLayout lvPanel1, LinearLayout lvPanel2, LinearLayout lvPanelMiddle, LinearLayout lvPanel3) {
      // The inputs are cleared even when the panels are already hidden; only the slide-out and the
      // flag change depend on panelsShown.
      this.resetFields();
      if (this.panelsShown) {
         this.animations.slideOutView(lvPanel1);
         this.animations.slideOutView(lvPanel2);
         this.animations.slideOutView(lvPanelMiddle);
         this.animations.slideOutView(lvPanel3);
         this.animations.slideOutView(this.getView().getSubtitleView());
         this.animations.slideOutView(this.getView().getLabelView());
         this.animations.slideOutView(this.getView().getTitleView());
         this.panelsShown = false;
      }

   }

   /**
    * Applies the pattern to the view first and then draws the results with the current label set
    * into the given layout.
    */
   public void drawStaircase(LinearLayout lv) {
      (new PatternRenderer(this.getView())).applyPattern();
      (new StairDrawer(this.getView())).drawResults(lv, this.getLabelSet());
   }

   @Override
   public boolean isValid() {
      // Returns true only when both the eighteenth and the third input hold at least one
      // character. A null or empty text in either gives false; for example "12" and "" gives
      // false.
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
      // All the work here runs only when isValid() returns false.
      if (!this.isValid()) {
         // Clears the form before the drawers run and again at the end, so the fields are empty
         // once this call returns, whether drawing succeeded or not.
         this.resetFields();
         this.drawingHelper.runDrawers(this.getInputValues());

         try {
            // A failure in prepareViews or drawPanel becomes a toast, and the second resetFields
            // below still runs.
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
      // A new PanelDrawer must exist before showPanels; otherwise the populate methods would only
      // clear the panels. Exceptions here are not caught inside this method.
      this.panelBuilder = new PanelDrawer(this.getView().getContext());
      this.showPanels(this.getView().getSecondRow(), this.getView().getFifthRow(), this.getView().getFourthRow(), this.getView().getButtonRow());
      // The staircase is drawn after the panels are set up, into the third row, which is not one
      // of the four panels.
      this.drawPanel(this.getView().getThirdRow());
   }

   @Override
   public void startDemo() {
      // Clears the form and turns on DemoMode before the drawers run, so they run with demo mode
      // on.
      this.resetFields();
      DemoMode.instance.enable();
      this.drawingHelper.runDrawers(this.getInputValues());

      try {
         // Any exception from dismiss() is turned into a short toast instead of leaving this
         // method.
         this.dismiss();
      } catch (Exception e) {
         Toast.makeText(this.getView().getContext(), "Demo calculation doesn't work with your device - " + e.getMessage(), Toast.LENGTH_SHORT).show();
      }

   }

   /**
    * Runs after the 600 ms delay and refills all four panels through the same populate methods as
    * the first fill. It leaves panelsShown unchanged.
    */
   private static final void showPanels$lambda(QuadPanelPresenter this$0, LinearLayout $lvPanel1, LinearLayout $lvPanel2, LinearLayout $lvPanelMiddle, LinearLayout $lvPanel3) {
      this$0.populateFirstPanel($lvPanel1);
      this$0.populateSecondPanel($lvPanel2);
      this$0.populateMiddlePanel($lvPanelMiddle);
      this$0.populateThirdPanel($lvPanel3);
   }
}
