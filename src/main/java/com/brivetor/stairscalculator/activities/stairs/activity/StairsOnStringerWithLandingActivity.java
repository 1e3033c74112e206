/*
 * Runs the calculator screen for a stair on stringers with a landing. It inflates the shared
 * stairs layout and creates a LandingStairsPresenter bound to this activity. It then hands the
 * presenter the input panels and the height, step and landing spinners to fill, and wires each
 * button to a static handler that forwards to the presenter or to inherited BaseStairsActivity
 * helpers. Handlers that use the presenter skip their work when it is null, except the two save
 * handlers, which throw if the presenter or its panel flag is null. Views are looked up through
 * findCachedViewById, which memoizes findViewById results in viewCache. A unit change reported
 * with the restart flag replaces this activity with a fresh instance.
 */
package com.brivetor.stairscalculator.activities.stairs.activity;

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

import java.util.LinkedHashMap;
import java.util.Map;

import app.calculator.LandingStairsPresenter;

import app.chart.config.AnalyticsTracker;
import app.chart.config.DemoMode;

import kotlin.jvm.internal.Intrinsics;

import app.ids.ViewIds;

public final class StairsOnStringerWithLandingActivity extends BaseStairsActivity {

    /**
     * Assigned in onCreate after setContentView. If it were null, the option, reset, results and
     * calculate handlers would do nothing, while the save handlers would throw.
     */
    private LandingStairsPresenter presenter;

    /**
     * Maps a boxed view id to the View found for it. findCachedViewById fills it lazily and
     * nothing in this class clears it, so its entries belong to the content view set in onCreate.
     */
    public Map viewCache = new LinkedHashMap();

    /**
     * Passes the option button itself to showOptionsMenu. It does nothing if the presenter has not
     * been created.
     */
    private static final void onOptionClick(StairsOnStringerWithLandingActivity stairsOnStringerWithLandingActivity, View view) {
        LandingStairsPresenter landingStairsPresenter = stairsOnStringerWithLandingActivity.presenter;
        if (landingStairsPresenter != null) {
            ImageButton imageButton = (ImageButton) stairsOnStringerWithLandingActivity.findCachedViewById(ViewIds.btnOption);
            landingStairsPresenter.showOptionsMenu(imageButton);
        }
    }

    /**
     * Reset delegates to the presenter's refreshDisplay. The clicked view is not used.
     */
    private static final void onResetClick(StairsOnStringerWithLandingActivity stairsOnStringerWithLandingActivity, View view) {
        LandingStairsPresenter landingStairsPresenter = stairsOnStringerWithLandingActivity.presenter;
        if (landingStairsPresenter != null) {
            landingStairsPresenter.refreshDisplay();
        }
    }

    /**
     * Passes the general, upper and lower result panels to hidePanels in that order. If the
     * presenter is null, nothing happens.
     */
    private static final void onResultsClick(StairsOnStringerWithLandingActivity stairsOnStringerWithLandingActivity, View view) {
        LandingStairsPresenter landingStairsPresenter = stairsOnStringerWithLandingActivity.presenter;
        if (landingStairsPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) stairsOnStringerWithLandingActivity.findCachedViewById(ViewIds.layoutResultGeneral);
            LinearLayout linearLayout2 = (LinearLayout) stairsOnStringerWithLandingActivity.findCachedViewById(ViewIds.layoutResultUpper);
            LinearLayout linearLayout3 = (LinearLayout) stairsOnStringerWithLandingActivity.findCachedViewById(ViewIds.layoutResultLower);
            landingStairsPresenter.hidePanels(linearLayout, linearLayout2, linearLayout3);
        }
    }

    /**
     * Recalculate goes straight to the inherited recalculate and does not touch the presenter.
     */
    private static final void onRecalculateClick(StairsOnStringerWithLandingActivity stairsOnStringerWithLandingActivity, View view) {
        stairsOnStringerWithLandingActivity.recalculate();
    }

    /**
     * Runs the calculation first and then hides the soft keyboard, using the calculate button as
     * the reference view. The keyboard is hidden even when the presenter is null.
     */
    private static final void onCalculateClick(StairsOnStringerWithLandingActivity stairsOnStringerWithLandingActivity, View view) {
        LandingStairsPresenter landingStairsPresenter = stairsOnStringerWithLandingActivity.presenter;
        if (landingStairsPresenter != null) {
            landingStairsPresenter.runCalculation();
        }
        Button button = (Button) stairsOnStringerWithLandingActivity.findCachedViewById(ViewIds.btnCalculate);
        stairsOnStringerWithLandingActivity.hideKeyboard(button);
    }

    /**
     * Reads the presenter's panels-visible flag and passes it to openSaving with a new
     * saving-activity instance and false as the last argument. Intrinsics.checkNotNull throws a
     * NullPointerException when the flag is null, and that includes the case of a null presenter.
     */
    private static final void onSaveClick(StairsOnStringerWithLandingActivity stairsOnStringerWithLandingActivity, View view) {
        LandingStairsPresenter landingStairsPresenter = stairsOnStringerWithLandingActivity.presenter;
        Boolean bool = landingStairsPresenter != null ? landingStairsPresenter.getPanelsVisible() : null;
        Intrinsics.checkNotNull(bool);
        stairsOnStringerWithLandingActivity.openSaving(bool, new StairsOnStringerWithLandingSavingActivity(), false);
    }

    /**
     * Works like onSaveClick but passes true as the last argument to openSaving, and that flag is
     * the only difference between the two.
     */
    private static final void onSaveAndExitClick(StairsOnStringerWithLandingActivity stairsOnStringerWithLandingActivity, View view) {
        LandingStairsPresenter landingStairsPresenter = stairsOnStringerWithLandingActivity.presenter;
        Boolean bool = landingStairsPresenter != null ? landingStairsPresenter.getPanelsVisible() : null;
        Intrinsics.checkNotNull(bool);
        stairsOnStringerWithLandingActivity.openSaving(bool, new StairsOnStringerWithLandingSavingActivity(), true);
    }

    /**
     * Routes the on-screen back button through onBackPressed, so it takes the same path as the
     * system back action.
     */
    private static final void onBackPressedClick(StairsOnStringerWithLandingActivity stairsOnStringerWithLandingActivity, View view) {
        stairsOnStringerWithLandingActivity.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The content view must be set before any findCachedViewById call. Before it, findViewById
        // returns null, and the setOnClickListener calls below would throw on that null.
        setContentView(R.layout.activity_base_stairs);
        // This call has to follow setContentView because updateTitle writes into this layout's
        // title TextView.
        updateTitle();
        // Each setup block below re-reads this field and skips its step if the field is null.
        presenter = new LandingStairsPresenter(this);
        final StairsOnStringerWithLandingActivity stairsOnStringerWithLandingActivity = this;
        ((ImageButton) findCachedViewById(ViewIds.btnOption)).setOnClickListener(view -> onOptionClick(stairsOnStringerWithLandingActivity, view));
        ((ImageButton) findCachedViewById(ViewIds.btnReset)).setOnClickListener(view -> onResetClick(stairsOnStringerWithLandingActivity, view));
        LandingStairsPresenter landingStairsPresenter = presenter;
        if (landingStairsPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedViewById(ViewIds.layoutInputsPanel);
            Spinner heightSpinner = getHeightSpinner();
            // Makes onCreate fail immediately if the inherited getter yields no spinner, instead
            // of handing null to the presenter.
            Intrinsics.checkNotNull(heightSpinner);
            Spinner stepSpinner = getStepSpinner();
            Intrinsics.checkNotNull(stepSpinner);
            Spinner landingSpinner = getLandingSpinner();
            Intrinsics.checkNotNull(landingSpinner);
            // buildInputs receives the inputs panel and all three spinners. The set*Spinner calls
            // that follow then configure those same spinners.
            landingStairsPresenter.buildInputs(linearLayout, heightSpinner, stepSpinner, landingSpinner);
        }
        LandingStairsPresenter landingStairsPresenter2 = presenter;
        if (landingStairsPresenter2 != null) {
            LinearLayout linearLayout2 = (LinearLayout) findCachedViewById(ViewIds.layoutFloorsInputsPanel);
            // The floors inputs panel is filled twice during setup: first here with the thickness
            // section, and last with the stringer layout section.
            landingStairsPresenter2.fillThicknessSection(linearLayout2);
        }
        LandingStairsPresenter landingStairsPresenter3 = presenter;
        if (landingStairsPresenter3 != null) {
            Spinner spinner = (Spinner) findCachedViewById(ViewIds.spinTreadLevel);
            landingStairsPresenter3.setTreadLevelSpinner(spinner, 0);
        }
        LandingStairsPresenter landingStairsPresenter4 = presenter;
        if (landingStairsPresenter4 != null) {
            Spinner heightSpinner2 = getHeightSpinner();
            Intrinsics.checkNotNull(heightSpinner2);
            landingStairsPresenter4.setHeightOrStepsSpinner(heightSpinner2);
        }
        LandingStairsPresenter landingStairsPresenter5 = presenter;
        if (landingStairsPresenter5 != null) {
            Spinner stepSpinner2 = getStepSpinner();
            Intrinsics.checkNotNull(stepSpinner2);
            landingStairsPresenter5.setStepSpinner(stepSpinner2, R.array.tread_run_depth);
        }
        LandingStairsPresenter landingStairsPresenter6 = presenter;
        if (landingStairsPresenter6 != null) {
            Spinner landingSpinner2 = getLandingSpinner();
            Intrinsics.checkNotNull(landingSpinner2);
            // This screen is the only one here with a third, landing spinner. It is passed both to
            // buildInputs above and to setLandingSpinner here.
            landingStairsPresenter6.setLandingSpinner(landingSpinner2);
        }
        LandingStairsPresenter landingStairsPresenter7 = presenter;
        if (landingStairsPresenter7 != null) {
            LinearLayout linearLayout3 = (LinearLayout) findCachedViewById(ViewIds.layoutFloorsInputsPanel);
            landingStairsPresenter7.fillStringerLayoutSection(linearLayout3);
        }
        ((ImageButton) findCachedViewById(ViewIds.btnResults)).setOnClickListener(view -> onResultsClick(stairsOnStringerWithLandingActivity, view));
        ((Button) findCachedViewById(ViewIds.btnRecalculate)).setOnClickListener(view -> onRecalculateClick(stairsOnStringerWithLandingActivity, view));
        ((Button) findCachedViewById(ViewIds.btnCalculate)).setOnClickListener(view -> onCalculateClick(stairsOnStringerWithLandingActivity, view));
        ((ImageButton) findCachedViewById(ViewIds.btnSave)).setOnClickListener(view -> onSaveClick(stairsOnStringerWithLandingActivity, view));
        ((ImageButton) findCachedViewById(ViewIds.btnSaveAndExit)).setOnClickListener(view -> onSaveAndExitClick(stairsOnStringerWithLandingActivity, view));
        ((ImageButton) findCachedViewById(ViewIds.btnBack)).setOnClickListener(view -> onBackPressedClick(stairsOnStringerWithLandingActivity, view));
    }

    @Override
    public void updateTitle() {
        // Looks up txtTitle, so it only works after setContentView. Before that, the lookup
        // returns null and setText throws.
        super.updateTitle();
        ((TextView) findCachedViewById(ViewIds.txtTitle)).setText(getTitleText());
    }

    @Override
    public void refreshFloorsLayout() {
        // After the base refresh, the stringer layout section is filled into the floors inputs
        // panel again, which repeats the last fill done in onCreate.
        super.refreshFloorsLayout();
        LandingStairsPresenter landingStairsPresenter = presenter;
        if (landingStairsPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedViewById(ViewIds.layoutFloorsInputsPanel);
            landingStairsPresenter.fillStringerLayoutSection(linearLayout);
        }
    }

    @Override
    public void onUnitChanged(String str, boolean z) {
        // The base class handles the unit change first. When z is true, the whole screen is
        // rebuilt through restartActivity instead of being updated in place.
        super.onUnitChanged(str, z);
        if (z) {
            restartActivity();
        }
    }

    private final void restartActivity() {
        // Tracks an analytics event and resets DemoMode before relaunching, so the new instance
        // starts after that reset.
        new AnalyticsTracker().track();
        DemoMode.INSTANCE.reset();
        // Starts a new instance of this same class and finishes the current one, so the new
        // onCreate rebuilds every view and presenter.
        Intent intent = new Intent(this, StairsOnStringerWithLandingActivity.class);
        startActivity(intent);
        finish();
        // Called right after startActivity and finish, which the platform requires for the slide
        // animation to apply to this switch.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public View findCachedViewById(int i) {
        // Example: the first call for btnCalculate misses the map, calls findViewById, stores the
        // result under that id and returns it. A second call returns the stored view without
        // searching the tree. A null result is returned but not stored, so a later call for that
        // id searches again.
        Map map = viewCache;
        View view = (View) map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
