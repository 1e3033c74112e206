/*
 * Builds the calculator screen for zigzag stairs with a landing on the shared base stairs layout.
 * It drives the controls through one ZigzagLandingPresenter, which this class also uses as its
 * CalculatorPresenter. onCreate refreshes the header first, because that sets the AppSettings
 * animated-transitions flag from the selected stair type, and setupDepthSpinner later reads the
 * flag. It then creates the presenter and fills the input panel with the height, depth and landing
 * spinners, followed by the thickness, tread-level, height, depth, landing, tread-layout and
 * stringer sections. Click handlers are static and receive the captured activity; views come from
 * findCachedView, and a unit change with its flag set restarts the screen.
 */
package com.brivetor.stairscalculator.activities.stairs.activity.zigzag;

import app.pattern.StairSelection;
import app.pattern.StairType;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.panels.ZigzagLandingPresenter;

import app.chart.config.AnalyticsTracker;
import app.chart.config.AppSettings;
import app.chart.config.DemoMode;

import com.brivetor.stairscalculator.R;
import com.brivetor.stairscalculator.activities.savings.activity.StairsZigzagWithLandingSavingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import stairs.presenter.CalculatorPresenter;

import kotlin.jvm.internal.Intrinsics;

import app.ids.ViewIds;

/**
 * Calculator screen for zigzag stairs with a landing.
 *
 * This class reuses the base UI from [BaseStairsActivity] and the landing presenter [ZigzagLandingPresenter].
 * The main responsibilities of this activity are:
 *
 * - build the input panels (including the landing spinner)
 * - connect button actions in the UI
 * - restart the screen after a unit change that asks for it
 */
public final class StairsZigzagWithLandingActivity extends BaseStairsActivity {
   /**
    * Filled lazily by findCachedView; entries are added only for views that were found, so no
    * stored value is null.
    */
   public Map viewCache;
   /**
    * Neither option array changes after construction; onCreate hands them to
    * fillTreadLayoutSection with the secondary array before the primary one.
    */
   private final Integer[] primaryFloorOptions;
   private final Integer[] secondaryFloorOptions;
   /**
    * Created in onCreate and null until then, so each use checks for null. It is assigned to
    * CalculatorPresenter variables, so ZigzagLandingPresenter must be a CalculatorPresenter.
    */
   private ZigzagLandingPresenter presenter;

   public StairsZigzagWithLandingActivity() {
      super();
      this.primaryFloorOptions = new Integer[]{7, 8, 9};
      this.secondaryFloorOptions = new Integer[]{10, 11};
      this.viewCache = new LinkedHashMap();
   }

   /**
    * Sets up the depth spinner.
    *
    * With the setting on, we use tread/run depth values.
    * Otherwise we use total run + step depth values.
    */
   private final void setupDepthSpinner() {
      int depthArray;
      // refreshHeader sets this flag to true only when ZIGZAG_LANDING is selected. For example,
      // with ZIGZAG_LANDING selected the depth spinner gets R.array.tread_run_depth; with plain
      // ZIGZAG or any other type it gets R.array.total_run_and_step_depth.
      if (AppSettings.instance.getAnimatedTransitions()) {
         depthArray = R.array.tread_run_depth;
      } else {
         depthArray = R.array.total_run_and_step_depth;
      }

      // Before onCreate has created the presenter, the depth spinner is left untouched.
      CalculatorPresenter calculator = this.presenter;
      if (calculator != null) {
         Spinner depthSpinner = this.getDepthSpinner();
         // checkNotNull throws NullPointerException if the base class returns no depth spinner.
         Intrinsics.checkNotNull(depthSpinner);
         calculator.setStepSpinner(depthSpinner, depthArray);
      }

   }

   /**
    * Opens the options menu anchored to the options button.
    */
   private static final void onOptionsButtonClick(StairsZigzagWithLandingActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      CalculatorPresenter calculator = this$0.presenter;
      if (calculator != null) {
         // The menu anchors to the cached options button rather than to the clicked view it.
         ImageButton optionButton = (ImageButton)this$0.findCachedView(ViewIds.btnOption);
         Intrinsics.checkNotNullExpressionValue(optionButton, "btnOption");
         calculator.showOptionsMenu(optionButton);
      }

   }

   /**
    * Refreshes the calculator presenter's display.
    */
   private static final void onClearClick(StairsZigzagWithLandingActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      CalculatorPresenter calculator = this$0.presenter;
      if (calculator != null) {
         // Clearing here only calls refreshDisplay; with no presenter the click has no effect.
         calculator.refreshDisplay();
      }

   }

   /**
    * Draws the three result views (general, upper, lower) for the landing zigzag shape.
    *
    * The activity only passes the layout references to the presenter.
    */
   private static final void onShowResultsClick(StairsZigzagWithLandingActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ZigzagLandingPresenter landingPresenter = this$0.presenter;
      if (landingPresenter != null) {
         // All three result layouts are looked up first, each failing with an exception if its id
         // is absent from the layout, and only then is drawLandingViews called once with all of
         // them.
         LinearLayout resultGeneral = (LinearLayout)this$0.findCachedView(ViewIds.layoutResultGeneral);
         Intrinsics.checkNotNullExpressionValue(resultGeneral, "layoutResultGeneral");
         LinearLayout resultUpper = (LinearLayout)this$0.findCachedView(ViewIds.layoutResultUpper);
         Intrinsics.checkNotNullExpressionValue(resultUpper, "layoutResultUpper");
         LinearLayout resultLower = (LinearLayout)this$0.findCachedView(ViewIds.layoutResultLower);
         Intrinsics.checkNotNullExpressionValue(resultLower, "layoutResultLower");
         landingPresenter.drawLandingViews(resultGeneral, resultUpper, resultLower);
      }

   }

   /**
    * Re-runs the calculation.
    */
   private static final void onRecalculateClick(StairsZigzagWithLandingActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // recalculate comes from outside this class and is not guarded by a presenter check.
      this$0.recalculate();
   }

   /**
    * Runs the calculation and closes the keyboard.
    */
   private static final void onCalculateClick(StairsZigzagWithLandingActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      CalculatorPresenter calculator = this$0.presenter;
      if (calculator != null) {
         // The calculation is skipped when there is no presenter.
         calculator.runCalculation();
      }

      // Hiding the keyboard does not depend on the presenter; the calculate button is the view
      // used for it.
      Button calculateButton = (Button)this$0.findCachedView(ViewIds.btnCalculate);
      Intrinsics.checkNotNullExpressionValue(calculateButton, "btnCalculate");
      this$0.hideKeyboard(calculateButton);
   }

   /**
    * Saves a calculation snapshot, passing the presenter's validity.
    */
   private static final void onSaveClick(StairsZigzagWithLandingActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ZigzagLandingPresenter landingPresenter = this$0.presenter;
      Boolean valid;
      if (landingPresenter != null) {
         // For this screen the save flag comes from isValid, whereas the plain zigzag screen uses
         // whether its panel is shown.
         valid = landingPresenter.isValid();
      } else {
         valid = null;
      }

      // With no presenter, checkNotNull throws NullPointerException and nothing is saved.
      Intrinsics.checkNotNull(valid);
      boolean canSave = valid;
      // The arguments are the validity, a new StairsZigzagWithLandingSavingActivity instance and
      // false; onSaveAndOpenClick passes true instead.
      this$0.saveCalculation(canSave, new StairsZigzagWithLandingSavingActivity(), false);
   }

   /**
    * Saves the calculation with the last flag set to true.
    */
   private static final void onSaveAndOpenClick(StairsZigzagWithLandingActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ZigzagLandingPresenter landingPresenter = this$0.presenter;
      Boolean valid;
      if (landingPresenter != null) {
         valid = landingPresenter.isValid();
      } else {
         valid = null;
      }

      Intrinsics.checkNotNull(valid);
      boolean canSave = valid;
      // Identical to onSaveClick apart from the true last flag.
      this$0.saveCalculation(canSave, new StairsZigzagWithLandingSavingActivity(), true);
   }

   /**
    * Handles the back button.
    */
   private static final void onBackButtonClick(StairsZigzagWithLandingActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // Relies on the activity's normal back handling rather than finishing it directly.
      this$0.onBackPressed();
   }

   /**
    * Recreates the activity.
    */
   private final void restartActivity() {
      (new AnalyticsTracker()).track();
      // The analytics call runs before demo state is reset, and both happen before the replacement
      // instance starts.
      DemoMode.instance.reset();
      Intent intent = new Intent(this, StairsZigzagWithLandingActivity.class);
      // The replacement instance starts before this one finishes; the slide transition must be set
      // right after startActivity or finish so that it applies to this switch.
      this.startActivity(intent);
      this.finish();
      this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
   }

   /**
    * Called when the unit changes; restarts the screen when the flag is set.
    */
   @Override
   public void onUnitChanged(String unit, boolean triggerCalculation) {
      Intrinsics.checkNotNullParameter(unit, "unit");
      // Base handling always runs first, whether or not the restart follows.
      super.onUnitChanged(unit, triggerCalculation);
      if (triggerCalculation) {
         // Example: onUnitChanged(unit, true) replaces the screen with a new instance;
         // onUnitChanged(unit, false) keeps the current one.
         this.restartActivity();
      }

   }

   /**
    * Updates header text and ensures animated transitions match the selected stair type.
    */
   @Override
   public void refreshHeader() {
      super.refreshHeader();
      TextView title = (TextView)this.findCachedView(ViewIds.txtTitle);
      // txtTitle is used without a null check, so the loaded layout must contain it.
      title.setText(this.getTitleText());
      AppSettings settings = AppSettings.instance;
      boolean isZigzagLanding;
      // This write feeds setupDepthSpinner. The flag is shared through AppSettings.instance, so
      // whichever zigzag screen last refreshed its header decides the value: the plain zigzag
      // screen sets it only for ZIGZAG and this one only for ZIGZAG_LANDING.
      if (StairSelection.instance.getSelectedType() == StairType.ZIGZAG_LANDING) {
         isZigzagLanding = true;
      } else {
         isZigzagLanding = false;
      }

      settings.setAnimatedTransitions(isZigzagLanding);
   }

   /**
    * When inputs change, rebuild the stringer layout section.
    */
   @Override
   public void refreshFloorsLayout() {
      // After the base refresh, the presenter rebuilds the stringer section of the floors panel.
      super.refreshFloorsLayout();
      CalculatorPresenter calculator = this.presenter;
      if (calculator != null) {
         LinearLayout floorsPanel = (LinearLayout)this.findCachedView(ViewIds.layoutFloorsInputsPanel);
         Intrinsics.checkNotNullExpressionValue(floorsPanel, "layoutFloorsInputsPanel");
         calculator.fillStringerLayoutSection(floorsPanel);
      }

   }

   /**
    * Builds the activity layout, wires up controls, and populates spinners.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Setting the layout comes before every findCachedView call; an earlier lookup would return
      // null and would not be cached.
      this.setContentView(R.layout.activity_base_stairs);
      // Placed ahead of setupDepthSpinner so the flag already reflects the selected type when the
      // depth array is picked.
      this.refreshHeader();
      this.presenter = new ZigzagLandingPresenter(this);
      // The click listeners capture this reference and pass it to the static handlers together
      // with the clicked view.
      StairsZigzagWithLandingActivity activity = this;
      ((ImageButton)this.findCachedView(ViewIds.btnOption)).setOnClickListener(it -> onOptionsButtonClick(activity, it));
      ((Button)this.findCachedView(ViewIds.btnClear)).setOnClickListener(it -> onClearClick(activity, it));
      // Unlike the plain zigzag screen, the input panel here also receives the landing spinner;
      // all three spinners must exist or checkNotNull throws.
      ZigzagLandingPresenter landingPresenter = this.presenter;
      if (landingPresenter != null) {
         LinearLayout inputsPanel = (LinearLayout)this.findCachedView(ViewIds.layoutInputsPanel);
         Intrinsics.checkNotNullExpressionValue(inputsPanel, "layoutInputsPanel");
         Spinner heightSpinner = this.getHeightOrStepsSpinner();
         Intrinsics.checkNotNull(heightSpinner);
         Spinner depthSpinner = this.getDepthSpinner();
         Intrinsics.checkNotNull(depthSpinner);
         Spinner landingSpinner = this.getLandingSpinner();
         Intrinsics.checkNotNull(landingSpinner);
         landingPresenter.fillPanelWithLanding(inputsPanel, heightSpinner, depthSpinner, landingSpinner);
      }

      CalculatorPresenter calculator = this.presenter;
      if (calculator != null) {
         LinearLayout floorsPanel = (LinearLayout)this.findCachedView(ViewIds.layoutFloorsInputsPanel);
         Intrinsics.checkNotNullExpressionValue(floorsPanel, "layoutFloorsInputsPanel");
         calculator.fillThicknessSection(floorsPanel);
      }

      calculator = this.presenter;
      if (calculator != null) {
         Spinner treadLevelSpinner = (Spinner)this.findCachedView(ViewIds.spinTreadLevel);
         Intrinsics.checkNotNullExpressionValue(treadLevelSpinner, "spinTreadLevel");
         calculator.setTreadLevelSpinner(treadLevelSpinner, 1);
      }

      calculator = this.presenter;
      if (calculator != null) {
         Spinner heightSpinner = this.getHeightOrStepsSpinner();
         Intrinsics.checkNotNull(heightSpinner);
         calculator.setHeightOrStepsSpinner(heightSpinner);
      }

      // Needs both the refreshed header flag and an existing presenter; without a presenter the
      // depth spinner is not set.
      this.setupDepthSpinner();
      calculator = this.presenter;
      if (calculator != null) {
         Spinner landingSpinner = this.getLandingSpinner();
         Intrinsics.checkNotNull(landingSpinner);
         // The landing spinner is set up after the depth spinner and before the tread layout
         // section is filled.
         calculator.setLandingSpinner(landingSpinner);
      }

      calculator = this.presenter;
      if (calculator != null) {
         LinearLayout inputsPanel = (LinearLayout)this.findCachedView(ViewIds.layoutInputsPanel);
         Intrinsics.checkNotNullExpressionValue(inputsPanel, "layoutInputsPanel");
         // Example: the options arrive as {10, 11} followed by {7, 8, 9}.
         calculator.fillTreadLayoutSection(inputsPanel, this.secondaryFloorOptions, this.primaryFloorOptions);
      }

      calculator = this.presenter;
      if (calculator != null) {
         LinearLayout floorsPanel = (LinearLayout)this.findCachedView(ViewIds.layoutFloorsInputsPanel);
         Intrinsics.checkNotNullExpressionValue(floorsPanel, "layoutFloorsInputsPanel");
         // refreshFloorsLayout runs this same stringer fill again whenever the inputs change.
         calculator.fillStringerLayoutSection(floorsPanel);
      }

      ((ImageButton)this.findCachedView(ViewIds.btnShowResults)).setOnClickListener(it -> onShowResultsClick(activity, it));
      ((Button)this.findCachedView(ViewIds.btnRecalculate)).setOnClickListener(it -> onRecalculateClick(activity, it));
      ((Button)this.findCachedView(ViewIds.btnCalculate)).setOnClickListener(it -> onCalculateClick(activity, it));
      ((ImageButton)this.findCachedView(ViewIds.btnSave)).setOnClickListener(it -> onSaveClick(activity, it));
      ((ImageButton)this.findCachedView(ViewIds.btnSaveAndOpen)).setOnClickListener(it -> onSaveAndOpenClick(activity, it));
      ((ImageButton)this.findCachedView(ViewIds.btnBack)).setOnClickListener(it -> onBackButtonClick(activity, it));
   }

   /**
    * Detaches the calculator from the presenter.
    */
   @Override
   public void onDetachedFromWindow() {
      // Clears only the presenter's calculator reference; the presenter field keeps its value.
      ZigzagLandingPresenter landingPresenter = this.presenter;
      if (landingPresenter != null) {
         landingPresenter.setCalculator(null);
      }

   }

   /**
    * Looks a view up by id, caching found views.
    */
   @Override
   public View findCachedView(int id) {
      // The int id is autoboxed to an Integer key.
      View cached = (View)this.viewCache.get(id);
      Map cache = this.viewCache;
      View view;
      if (cached == null) {
         // On a cache miss the view hierarchy is searched.
         view = this.findViewById(id);
         if (view != null) {
            // Only views that were found are stored, so an absent id triggers a fresh search on
            // every call.
            cache.put(id, view);
         } else {
            view = null;
         }
      } else {
         // Example: the btnCalculate lookup in onCreate stores the button, and onCalculateClick
         // then gets the stored view without searching. Stored entries are never removed.
         view = cached;
      }

      return view;
   }
}
