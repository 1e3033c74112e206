/*
 * Builds the zigzag stairs calculator screen on the shared base stairs layout and sends its
 * controls to one StringerPanelPresenter, which this class also uses through its
 * CalculatorPresenter type. onCreate first calls refreshHeader, which sets the AppSettings
 * animated-transitions flag from the selected stair type. It then creates the presenter and fills
 * the input, thickness, tread-level, height, depth, tread-layout and stringer sections in that
 * order; setupDepthSpinner reads the flag, so the header must be refreshed before it runs. Click
 * handlers are static methods that receive the activity captured in onCreate, and every view is
 * fetched through findCachedView, which stores found views in viewCache.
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

import app.panels.StringerPanelPresenter;

import app.units.dialog.AlertDialogBuilder;

import app.chart.config.AnalyticsTracker;
import app.chart.config.AppSettings;
import app.chart.config.DemoMode;

import com.brivetor.stairscalculator.R;
import com.brivetor.stairscalculator.activities.savings.activity.StairsZigzagSavingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import stairs.presenter.CalculatorPresenter;

import kotlin.jvm.internal.Intrinsics;

import app.ids.ViewIds;

/**
 * Calculator screen for zigzag stairs.
 *
 * Wires the input panels, spinners and buttons of the shared stairs layout to the zigzag presenter:
 *
 * - Build the input panel and calculation presenter
 * - Register button listeners (options/clear/show-results/recalculate/calculate/save/back)
 * - Refresh the header when the screen is set up
 * - Restart the screen after a unit change that asks for it
 */
public final class StairsZigzagActivity extends BaseStairsActivity {
   /**
    * Filled lazily by findCachedView and keyed by boxed view ids; only non-null lookups are
    * stored, so it never holds a null view.
    */
   public Map viewCache;
   /**
    * Both option arrays are fixed at construction and used only in onCreate, where
    * fillTreadLayoutSection receives the secondary array first and the primary array second.
    */
   private final Integer[] primaryFloorOptions;
   private final Integer[] secondaryFloorOptions;
   /**
    * Set in onCreate and null before that, so every use is null-checked. Because it is assigned to
    * CalculatorPresenter variables throughout, StringerPanelPresenter must be a
    * CalculatorPresenter.
    */
   private StringerPanelPresenter presenter;

   public StairsZigzagActivity() {
      super();
      this.primaryFloorOptions = new Integer[]{5, 6, 7};
      this.secondaryFloorOptions = new Integer[]{8, 9};
      this.viewCache = new LinkedHashMap();
   }

   /**
    * Configures the depth spinner.
    *
    * With the setting on, the spinner shows tread/run depth entries; otherwise it shows total run and step depth.
    */
   private final void setupDepthSpinner() {
      int depthArray;
      // The flag is written by refreshHeader and is true only when the selected stair type is
      // ZIGZAG. For example, with ZIGZAG selected the spinner gets R.array.tread_run_depth; with
      // any other type it gets R.array.total_run_and_step_depth.
      if (AppSettings.instance.getAnimatedTransitions()) {
         depthArray = R.array.tread_run_depth;
      } else {
         depthArray = R.array.total_run_and_step_depth;
      }

      // Before onCreate creates the presenter, the depth spinner is left as it is.
      CalculatorPresenter calculator = this.presenter;
      if (calculator != null) {
         Spinner depthSpinner = this.getDepthSpinner();
         // Intrinsics.checkNotNull throws NullPointerException if the base class returns no depth
         // spinner.
         Intrinsics.checkNotNull(depthSpinner);
         calculator.setStepSpinner(depthSpinner, depthArray);
      }

   }

   /**
    * Opens the options menu anchored to the options button.
    */
   private static final void onOptionsButtonClick(StairsZigzagActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      CalculatorPresenter calculator = this$0.presenter;
      if (calculator != null) {
         // The menu is anchored to the cached options button; the clicked view passed as it is not
         // used.
         ImageButton optionButton = (ImageButton)this$0.findCachedView(ViewIds.btnOption);
         Intrinsics.checkNotNullExpressionValue(optionButton, "btnOption");
         calculator.showOptionsMenu(optionButton);
      }

   }

   /**
    * Refreshes the calculator presenter's display.
    */
   private static final void onClearClick(StairsZigzagActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      CalculatorPresenter calculator = this$0.presenter;
      if (calculator != null) {
         // The clear button's only action is refreshDisplay; with no presenter the click does
         // nothing.
         calculator.refreshDisplay();
      }

   }

   /**
    * Toggles the "general results" panel through the stringer presenter.
    */
   private static final void onShowResultsClick(StairsZigzagActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      StringerPanelPresenter panelPresenter = this$0.presenter;
      if (panelPresenter != null) {
         // Only the general results layout is handed over; togglePanel decides whether it is shown
         // or hidden.
         LinearLayout resultGeneral = (LinearLayout)this$0.findCachedView(ViewIds.layoutResultGeneral);
         Intrinsics.checkNotNullExpressionValue(resultGeneral, "layoutResultGeneral");
         panelPresenter.togglePanel(resultGeneral);
      }

   }

   /**
    * Re-runs the calculation.
    */
   private static final void onRecalculateClick(StairsZigzagActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // recalculate is defined outside this class and is called without any presenter check.
      this$0.recalculate();
   }

   /**
    * Runs the calculation and dismisses the keyboard.
    */
   private static final void onCalculateClick(StairsZigzagActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      CalculatorPresenter calculator = this$0.presenter;
      if (calculator != null) {
         // The calculation runs only when a presenter exists.
         calculator.runCalculation();
      }

      // The keyboard is hidden even when there is no presenter, with the calculate button as the
      // view given to hideKeyboard.
      Button calculateButton = (Button)this$0.findCachedView(ViewIds.btnCalculate);
      Intrinsics.checkNotNullExpressionValue(calculateButton, "btnCalculate");
      this$0.hideKeyboard(calculateButton);
   }

   /**
    * Saves a zigzag calculation.
    */
   private static final void onSaveClick(StairsZigzagActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      StringerPanelPresenter panelPresenter = this$0.presenter;
      Boolean panelShown;
      if (panelPresenter != null) {
         // The panel's shown state is the value passed to saveCalculation; the null branch arises
         // only when no presenter exists.
         panelShown = panelPresenter.isPanelShown();
      } else {
         panelShown = null;
      }

      // With no presenter, checkNotNull throws NullPointerException here, so nothing is saved.
      Intrinsics.checkNotNull(panelShown);
      boolean canSave = panelShown;
      // The arguments are the panel's shown state, a new StairsZigzagSavingActivity instance and
      // false; onSaveAndOpenClick differs only in that last flag.
      this$0.saveCalculation(canSave, new StairsZigzagSavingActivity(), false);
   }

   /**
    * Saves the zigzag calculation with the last flag set to true.
    */
   private static final void onSaveAndOpenClick(StairsZigzagActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      StringerPanelPresenter panelPresenter = this$0.presenter;
      Boolean panelShown;
      if (panelPresenter != null) {
         panelShown = panelPresenter.isPanelShown();
      } else {
         panelShown = null;
      }

      Intrinsics.checkNotNull(panelShown);
      boolean canSave = panelShown;
      // Same as onSaveClick except that the last flag is true.
      this$0.saveCalculation(canSave, new StairsZigzagSavingActivity(), true);
   }

   /**
    * Returns to the previous screen.
    */
   private static final void onBackButtonClick(StairsZigzagActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // Uses the activity's normal back handling rather than finishing the activity directly.
      this$0.onBackPressed();
   }

   /**
    * Shows the "under development" alert.
    */
   private static final void onUnderDevelopmentClick(StairsZigzagActivity this$0, View it) {
      // Only a dialog built from three string resources is shown; no calculation state changes.
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      (new AlertDialogBuilder(this$0)).create(R.string.under_development, R.string.gol, R.string.alert_ok).show();
   }

   /**
    * Re-creates the activity.
    */
   private final void restartActivity() {
      (new AnalyticsTracker()).track();
      // Tracking runs first, then demo state is reset, so the new instance starts from reset demo
      // state.
      DemoMode.instance.reset();
      Intent intent = new Intent(this, StairsZigzagActivity.class);
      // The new instance starts before this one finishes; overridePendingTransition must follow
      // startActivity or finish for the slide animations to apply to this switch.
      this.startActivity(intent);
      this.finish();
      this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
   }

   /**
    * Handles unit changes; restarts the screen when the flag is set.
    */
   @Override
   public void onUnitChanged(String unit, boolean triggerCalculation) {
      Intrinsics.checkNotNullParameter(unit, "unit");
      // The base class always handles the unit change first, whether or not a restart follows.
      super.onUnitChanged(unit, triggerCalculation);
      if (triggerCalculation) {
         // Example: onUnitChanged(unit, true) restarts the screen; onUnitChanged(unit, false)
         // leaves it as it is.
         this.restartActivity();
      }

   }

   /**
    * Updates the title text and turns the setting on only when zigzag stairs are selected.
    */
   @Override
   public void refreshHeader() {
      super.refreshHeader();
      TextView title = (TextView)this.findCachedView(ViewIds.txtTitle);
      // The title view is used without a null check, so txtTitle must exist in the loaded layout.
      title.setText(this.getTitleText());
      AppSettings settings = AppSettings.instance;
      boolean isZigzag;
      // This is where the flag that setupDepthSpinner reads is written. Any other selected type,
      // including the landing zigzag, clears it.
      if (StairSelection.instance.getSelectedType() == StairType.ZIGZAG) {
         isZigzag = true;
      } else {
         isZigzag = false;
      }

      settings.setAnimatedTransitions(isZigzag);
   }

   /**
    * Called whenever the input panel changes; rebuilds the stringer layout section.
    */
   @Override
   public void refreshFloorsLayout() {
      // The base refresh runs first, then the presenter rebuilds the stringer section of the
      // floors panel.
      super.refreshFloorsLayout();
      CalculatorPresenter calculator = this.presenter;
      if (calculator != null) {
         LinearLayout floorsPanel = (LinearLayout)this.findCachedView(ViewIds.layoutFloorsInputsPanel);
         Intrinsics.checkNotNullExpressionValue(floorsPanel, "layoutFloorsInputsPanel");
         calculator.fillStringerLayoutSection(floorsPanel);
      }

   }

   /**
    * Wires all zigzag-specific UI elements.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before any findCachedView call; a lookup made earlier returns null,
      // and that null is not cached.
      this.setContentView(R.layout.activity_base_stairs);
      // Runs before setupDepthSpinner so that the animated-transitions flag matches the selected
      // type when the depth array is chosen.
      this.refreshHeader();
      this.presenter = new StringerPanelPresenter(this);
      // Captured by the click listeners, which pass this activity and the clicked view to the
      // static handlers.
      StairsZigzagActivity activity = this;
      ((ImageButton)this.findCachedView(ViewIds.btnOption)).setOnClickListener(it -> onOptionsButtonClick(activity, it));
      ((Button)this.findCachedView(ViewIds.btnClear)).setOnClickListener(it -> onClearClick(activity, it));
      // Fills the inputs panel with the height/steps and depth spinners; each later step reads
      // this.presenter again through its CalculatorPresenter type.
      StringerPanelPresenter panelPresenter = this.presenter;
      if (panelPresenter != null) {
         LinearLayout inputsPanel = (LinearLayout)this.findCachedView(ViewIds.layoutInputsPanel);
         Intrinsics.checkNotNullExpressionValue(inputsPanel, "layoutInputsPanel");
         Spinner heightSpinner = this.getHeightOrStepsSpinner();
         Intrinsics.checkNotNull(heightSpinner);
         Spinner depthSpinner = this.getDepthSpinner();
         Intrinsics.checkNotNull(depthSpinner);
         panelPresenter.fillPanel(inputsPanel, heightSpinner, depthSpinner);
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

      // Must follow refreshHeader and the creation of the presenter; without a presenter the depth
      // spinner is not set.
      this.setupDepthSpinner();
      calculator = this.presenter;
      if (calculator != null) {
         LinearLayout inputsPanel = (LinearLayout)this.findCachedView(ViewIds.layoutInputsPanel);
         Intrinsics.checkNotNullExpressionValue(inputsPanel, "layoutInputsPanel");
         // Example: the options arrive as {8, 9} followed by {5, 6, 7}.
         calculator.fillTreadLayoutSection(inputsPanel, this.secondaryFloorOptions, this.primaryFloorOptions);
      }

      calculator = this.presenter;
      if (calculator != null) {
         LinearLayout floorsPanel = (LinearLayout)this.findCachedView(ViewIds.layoutFloorsInputsPanel);
         Intrinsics.checkNotNullExpressionValue(floorsPanel, "layoutFloorsInputsPanel");
         // refreshFloorsLayout repeats this same stringer fill on later input changes.
         calculator.fillStringerLayoutSection(floorsPanel);
      }

      ((ImageButton)this.findCachedView(ViewIds.btnShowResults)).setOnClickListener(it -> onShowResultsClick(activity, it));
      ((Button)this.findCachedView(ViewIds.btnRecalculate)).setOnClickListener(it -> onRecalculateClick(activity, it));
      ((Button)this.findCachedView(ViewIds.btnCalculate)).setOnClickListener(it -> onCalculateClick(activity, it));
      ((ImageButton)this.findCachedView(ViewIds.btnSave)).setOnClickListener(it -> onSaveClick(activity, it));
      ((ImageButton)this.findCachedView(ViewIds.btnSaveAndOpen)).setOnClickListener(it -> onSaveAndOpenClick(activity, it));
      ((ImageButton)this.findCachedView(ViewIds.btnBack)).setOnClickListener(it -> onBackButtonClick(activity, it));
      ((ImageButton)this.findCachedView(ViewIds.btnUnderDevelopment)).setOnClickListener(it -> onUnderDevelopmentClick(activity, it));
   }

   /**
    * Detaches the calculator from the presenter.
    */
   @Override
   public void onDetachedFromWindow() {
      // Only the presenter's calculator reference is cleared; the presenter itself stays assigned.
      StringerPanelPresenter panelPresenter = this.presenter;
      if (panelPresenter != null) {
         panelPresenter.setCalculator(null);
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
            // Only found views are cached, so a missing id is searched again on every call and
            // returns null each time.
            cache.put(id, view);
         } else {
            view = null;
         }
      } else {
         // Example: the first findCachedView(btnCalculate) in onCreate runs findViewById and
         // stores the button, and the call in onCalculateClick returns the stored button. Nothing
         // removes entries, so a stored view is returned even after the content view is replaced.
         view = cached;
      }

      return view;
   }
}
