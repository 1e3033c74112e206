/*
 * Runs the screen for a one-stringer staircase with a landing. It inflates the shared base stairs
 * layout and creates a LandingStairPresenter. It then hands that presenter the input panel, three
 * spinners and the floors panel to fill, and wires each button to a static handler. Every handler
 * reads the single presenter field, which onCreate assigns before any listener is attached, and
 * passes the click on to it or to BaseStairsActivity (done, back, keyboard hiding, saving). Views
 * are fetched through getCachedView, which stores each findViewById result by id in viewCache, and
 * a unit change with updateSelected set replaces the activity with a fresh instance.
 */
package com.brivetor.stairscalculator.activities.stairs.activity.stairsOneStringer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivetor.stairscalculator.R;
import com.brivetor.stairscalculator.activities.savings.activity.StairsOnStringerWithLandingSavingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;

import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import app.stairs.panels.LandingStairPresenter;
import stairs.presenter.CalculatorPresenter;
import app.chart.config.AnalyticsTracker;
import app.chart.config.DemoMode;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StairsOneStringerWithLandingActivity extends BaseStairsActivity {
    /**
     * Maps each boxed view id to the View found for it; getCachedView fills it lazily and nothing
     * in this class removes entries, so each View stays cached for the life of this activity
     * instance.
     */
    public Map viewCache = new LinkedHashMap();

    /**
     * Assigned once in onCreate and also read as a CalculatorPresenter, so LandingStairPresenter
     * must be a CalculatorPresenter subtype; the one object serves both the landing-specific calls
     * (buildPanel, hidePanels, getPanelsShown) and the general calculator calls.
     */
    private LandingStairPresenter presenter;

    /**
     * Opens the presenter's options menu anchored at btnOption; the null check makes the click do
     * nothing if the presenter is unset.
     */
    private static final void onOptionClick(StairsOneStringerWithLandingActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CalculatorPresenter presenter = this$0.presenter;
        if (presenter != null) {
            ImageButton btnOption = (ImageButton) this$0.getCachedView(ViewIds.btnOption);
            Intrinsics.checkNotNullExpressionValue(btnOption, "btnOption");
            presenter.showOptionsMenu(btnOption);
        }
    }

    /**
     * Reset only asks the presenter to refresh its display; no state held by this activity
     * changes.
     */
    private static final void onResetClick(StairsOneStringerWithLandingActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CalculatorPresenter presenter = this$0.presenter;
        if (presenter != null) {
            presenter.refreshDisplay();
        }
    }

    /**
     * Passes the three result sections (general, upper, lower) to the presenter's hidePanels; this
     * screen has no middle section.
     */
    private static final void onShowResultsClick(StairsOneStringerWithLandingActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        LandingStairPresenter presenter = this$0.presenter;
        if (presenter != null) {
            LinearLayout layoutResultGeneral = (LinearLayout) this$0.getCachedView(ViewIds.layoutResultGeneral);
            Intrinsics.checkNotNullExpressionValue(layoutResultGeneral, "layoutResultGeneral");
            LinearLayout layoutResultUpper = (LinearLayout) this$0.getCachedView(ViewIds.layoutResultUpper);
            Intrinsics.checkNotNullExpressionValue(layoutResultUpper, "layoutResultUpper");
            LinearLayout layoutResultLower = (LinearLayout) this$0.getCachedView(ViewIds.layoutResultLower);
            Intrinsics.checkNotNullExpressionValue(layoutResultLower, "layoutResultLower");
            presenter.hidePanels(layoutResultGeneral, layoutResultUpper, layoutResultLower);
        }
    }

    private static final void onDoneClick(StairsOneStringerWithLandingActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onDone();
    }

    /**
     * Calculation runs first, and then the keyboard is hidden using btnCalculate as the view
     * argument; the keyboard is hidden even when the presenter is null and no calculation ran.
     */
    private static final void onCalculateClick(StairsOneStringerWithLandingActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CalculatorPresenter presenter = this$0.presenter;
        if (presenter != null) {
            presenter.runCalculation();
        }
        Button btnCalculate = (Button) this$0.getCachedView(ViewIds.btnCalculate);
        Intrinsics.checkNotNullExpressionValue(btnCalculate, "btnCalculate");
        this$0.hideKeyboard(btnCalculate);
    }

    private static final void onSaveClick(StairsOneStringerWithLandingActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        LandingStairPresenter landingStairPresenter = this$0.presenter;
        // getPanelsShown arrives as a nullable Boolean, so if the presenter is null, checkNotNull
        // throws instead of saving. A new StairsOnStringerWithLandingSavingActivity object is
        // passed to saveStairs, with false as the last argument.
        Boolean valueOf = landingStairPresenter != null ? landingStairPresenter.getPanelsShown() : null;
        Intrinsics.checkNotNull(valueOf);
        this$0.saveStairs(valueOf, new StairsOnStringerWithLandingSavingActivity(), false);
    }

    private static final void onSaveAndCloseClick(StairsOneStringerWithLandingActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        LandingStairPresenter landingStairPresenter = this$0.presenter;
        // Same flow as onSaveClick; the only difference is true as the last saveStairs argument.
        Boolean valueOf = landingStairPresenter != null ? landingStairPresenter.getPanelsShown() : null;
        Intrinsics.checkNotNull(valueOf);
        this$0.saveStairs(valueOf, new StairsOnStringerWithLandingSavingActivity(), true);
    }

    private static final void onBackPressedClick(StairsOneStringerWithLandingActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onBackPressed();
    }

    /**
     * Replaces this screen with a new instance of the same activity: tracking and the DemoMode
     * reset run first, then the new activity starts and this one finishes.
     * overridePendingTransition comes after startActivity and finish so the slide animation
     * applies to that switch.
     */
    private final void restartActivity() {
        new AnalyticsTracker().track();
        DemoMode.instance.reset();
        startActivity(new Intent(this, StairsOneStringerWithLandingActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public void onUnitChanged(String unit, boolean updateSelected) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        super.onUnitChanged(unit, updateSelected);
        // Restarts only when updateSelected is true, after super has handled the unit; with false
        // this class does nothing further.
        if (updateSelected) {
            restartActivity();
        }
    }

    @Override
    public void updateTitle() {
        // Needs txtTitle already inflated, which is why onCreate calls this only after
        // setContentView; the lookup result is used without a null check, so a missing view throws
        // here.
        super.updateTitle();
        ((TextView) getCachedView(ViewIds.txtTitle)).setText(getScreenTitle());
    }

    @Override
    public void refreshFloorsLayout() {
        super.refreshFloorsLayout();
        // Re-fills the stringer section of the floors inputs panel after the base refresh;
        // onCreate performs the same fill as its last input step.
        CalculatorPresenter screenPresenter = this.presenter;
        if (screenPresenter != null) {
            LinearLayout layoutInputs = (LinearLayout) getCachedView(ViewIds.layoutFloorsInputsPanel);
            Intrinsics.checkNotNullExpressionValue(layoutInputs, "layoutFloorsInputsPanel");
            screenPresenter.fillStringerLayoutSection(layoutInputs);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every getCachedView call, including the one inside updateTitle, because
        // lookups go through findViewById on this content view.
        setContentView(R.layout.activity_base_stairs);
        updateTitle();
        // Created before any click listener is set, so every handler below finds the presenter
        // already assigned.
        LandingStairPresenter landingStairPresenter = new LandingStairPresenter(this);
        this.presenter = landingStairPresenter;
        ((ImageButton) getCachedView(ViewIds.btnOption)).setOnClickListener(view -> onOptionClick(this, view));
        ((ImageButton) getCachedView(ViewIds.btnReset)).setOnClickListener(view -> onResetClick(this, view));
        LandingStairPresenter landingStairPresenter2 = this.presenter;
        if (landingStairPresenter2 != null) {
            // buildPanel receives the input panel plus the height, tread-run and landing spinners
            // from the base class; each checkNotNull turns a missing spinner into an immediate
            // exception rather than a later failure inside the presenter.
            LinearLayout layoutInputs = (LinearLayout) getCachedView(ViewIds.layoutInputsPanel);
            Intrinsics.checkNotNullExpressionValue(layoutInputs, "layoutInputsPanel");
            Spinner spinLandingPosition = getHeightSpinner();
            Intrinsics.checkNotNull(spinLandingPosition);
            Spinner spinWinder = getTreadRunSpinner();
            Intrinsics.checkNotNull(spinWinder);
            Spinner spinLandingHeight = getLandingSpinner();
            Intrinsics.checkNotNull(spinLandingHeight);
            landingStairPresenter2.buildPanel(layoutInputs, spinLandingPosition, spinWinder, spinLandingHeight);
        }
        CalculatorPresenter calculatorPresenter = this.presenter;
        if (calculatorPresenter != null) {
            LinearLayout layoutFloor = (LinearLayout) getCachedView(ViewIds.layoutFloorsInputsPanel);
            Intrinsics.checkNotNullExpressionValue(layoutFloor, "layoutFloorsInputsPanel");
            calculatorPresenter.fillThicknessSection(layoutFloor);
        }
        CalculatorPresenter calculatorPresenter2 = this.presenter;
        if (calculatorPresenter2 != null) {
            // The tread level spinner is set up with 0 as its second argument; the zigzag screen
            // passes 1 for the same call.
            Spinner spinTreadLevel = (Spinner) getCachedView(ViewIds.spinTreadLevel);
            Intrinsics.checkNotNullExpressionValue(spinTreadLevel, "spinTreadLevel");
            calculatorPresenter2.setTreadLevelSpinner(spinTreadLevel, 0);
        }
        CalculatorPresenter calculatorPresenter3 = this.presenter;
        if (calculatorPresenter3 != null) {
            // After buildPanel, the same three spinners are configured one by one: height or
            // steps, then tread run with the tread_run_depth array, then landing.
            Spinner spinLandingPosition2 = getHeightSpinner();
            Intrinsics.checkNotNull(spinLandingPosition2);
            calculatorPresenter3.setHeightOrStepsSpinner(spinLandingPosition2);
        }
        CalculatorPresenter calculatorPresenter4 = this.presenter;
        if (calculatorPresenter4 != null) {
            Spinner spinStepHeight = getTreadRunSpinner();
            Intrinsics.checkNotNull(spinStepHeight);
            calculatorPresenter4.setStepSpinner(spinStepHeight, R.array.tread_run_depth);
        }
        CalculatorPresenter calculatorPresenter5 = this.presenter;
        if (calculatorPresenter5 != null) {
            Spinner spinLandingHeight2 = getLandingSpinner();
            Intrinsics.checkNotNull(spinLandingHeight2);
            calculatorPresenter5.setLandingSpinner(spinLandingHeight2);
        }
        CalculatorPresenter calculatorPresenter6 = this.presenter;
        if (calculatorPresenter6 != null) {
            LinearLayout layoutFloor2 = (LinearLayout) getCachedView(ViewIds.layoutFloorsInputsPanel);
            Intrinsics.checkNotNullExpressionValue(layoutFloor2, "layoutFloorsInputsPanel");
            // Fills the stringer section after fillThicknessSection on the same floors panel;
            // refreshFloorsLayout repeats this call later.
            calculatorPresenter6.fillStringerLayoutSection(layoutFloor2);
        }
        ((ImageButton) getCachedView(ViewIds.btnShowResults)).setOnClickListener(view -> onShowResultsClick(this, view));
        ((Button) getCachedView(ViewIds.btnDone)).setOnClickListener(view -> onDoneClick(this, view));
        ((Button) getCachedView(ViewIds.btnCalculate)).setOnClickListener(view -> onCalculateClick(this, view));
        ((ImageButton) getCachedView(ViewIds.btnSave)).setOnClickListener(view -> onSaveClick(this, view));
        ((ImageButton) getCachedView(ViewIds.btnSaveAndClose)).setOnClickListener(view -> onSaveAndCloseClick(this, view));
        ((ImageButton) getCachedView(ViewIds.btnBack)).setOnClickListener(view -> onBackPressedClick(this, view));
    }

    // Looks the view up once and keeps it in the cache for later calls.
    @Override
    public View getCachedView(int i) {
        Map map = this.viewCache;
        Integer valueOf = Integer.valueOf(i);
        View view = (View) map.get(valueOf);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        // A miss returns null and is not stored, so the next call for that id searches again;
        // callers pass the result to checkNotNullExpressionValue or cast and use it, so a null
        // here becomes an exception at the caller.
        if (findViewById == null) {
            return null;
        }
        map.put(valueOf, findViewById);
        return findViewById;
    }
}
