/*
 * Runs the calculator screen backed by a SpiralStairsPresenter. The presenter is shown as soon as
 * it is created and then receives the inputs panel with the height and step spinners. This screen
 * hides the reset button instead of wiring it, and it sets up no thickness, tread-level or
 * stringer sections. Its updateTitle also hides the optional panel and turns off badges and turns
 * on compact mode on the shared AppSettings instance, so those flags stay set after this screen.
 * Buttons go to static handlers, views come from the memoizing findCachedViewById, and a unit
 * change with the restart flag relaunches the activity.
 */
package com.brivetor.stairscalculator.activities.stairs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivetor.stairscalculator.R;
import com.brivetor.stairscalculator.activities.savings.activity.StairsSemicircularSavingActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import app.calculator.SpiralStairsPresenter;

import app.chart.config.AnalyticsTracker;
import app.chart.config.AppSettings;
import app.chart.config.DemoMode;

import app.units.dialog.AlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

import app.ids.ViewIds;

public final class StairsSemicircularActivity extends BaseStairsActivity {

    /**
     * Created and shown in onCreate. The option, results and calculate handlers skip their work
     * while it is null, and the save handlers throw.
     */
    private SpiralStairsPresenter presenter;

    /**
     * Maps a boxed view id to its View, and findCachedViewById fills it lazily. Nothing in this
     * class clears it.
     */
    public Map viewCache = new LinkedHashMap();

    /**
     * Passes the option button to showOptionsMenu, or does nothing if there is no presenter.
     */
    private static final void onOptionClick(StairsSemicircularActivity stairsSemicircularActivity, View view) {
        SpiralStairsPresenter spiralStairsPresenter = stairsSemicircularActivity.presenter;
        if (spiralStairsPresenter != null) {
            ImageButton imageButton = (ImageButton) stairsSemicircularActivity.findCachedViewById(ViewIds.btnOption);
            spiralStairsPresenter.showOptionsMenu(imageButton);
        }
    }

    /**
     * Only the general result panel is handed to togglePanel.
     */
    private static final void onResultsClick(StairsSemicircularActivity stairsSemicircularActivity, View view) {
        SpiralStairsPresenter spiralStairsPresenter = stairsSemicircularActivity.presenter;
        if (spiralStairsPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) stairsSemicircularActivity.findCachedViewById(ViewIds.layoutResultGeneral);
            spiralStairsPresenter.togglePanel(linearLayout);
        }
    }

    private static final void onRecalculateClick(StairsSemicircularActivity stairsSemicircularActivity, View view) {
        stairsSemicircularActivity.recalculate();
    }

    /**
     * Runs the calculation and then hides the keyboard, using the calculate button as the
     * reference view. The keyboard is hidden whether or not a presenter exists.
     */
    private static final void onCalculateClick(StairsSemicircularActivity stairsSemicircularActivity, View view) {
        SpiralStairsPresenter spiralStairsPresenter = stairsSemicircularActivity.presenter;
        if (spiralStairsPresenter != null) {
            spiralStairsPresenter.runCalculation();
        }
        Button button = (Button) stairsSemicircularActivity.findCachedViewById(ViewIds.btnCalculate);
        stairsSemicircularActivity.hideKeyboard(button);
    }

    /**
     * Passes the presenter's panels-visible flag to openSaving with false as the last argument.
     * checkNotNull throws a NullPointerException when the flag or the presenter is null.
     */
    private static final void onSaveClick(StairsSemicircularActivity stairsSemicircularActivity, View view) {
        SpiralStairsPresenter spiralStairsPresenter = stairsSemicircularActivity.presenter;
        Boolean bool = spiralStairsPresenter != null ? spiralStairsPresenter.getPanelsVisible() : null;
        Intrinsics.checkNotNull(bool);
        stairsSemicircularActivity.openSaving(bool, new StairsSemicircularSavingActivity(), false);
    }

    /**
     * Same as onSaveClick but with true as the last argument to openSaving.
     */
    private static final void onSaveAndExitClick(StairsSemicircularActivity stairsSemicircularActivity, View view) {
        SpiralStairsPresenter spiralStairsPresenter = stairsSemicircularActivity.presenter;
        Boolean bool = spiralStairsPresenter != null ? spiralStairsPresenter.getPanelsVisible() : null;
        Intrinsics.checkNotNull(bool);
        stairsSemicircularActivity.openSaving(bool, new StairsSemicircularSavingActivity(), true);
    }

    private static final void onBackPressedClick(StairsSemicircularActivity stairsSemicircularActivity, View view) {
        stairsSemicircularActivity.onBackPressed();
    }

    /**
     * Shows a dialog built from three string resources. It is wired to the extra-feature button.
     */
    private static final void showUnderDevelopmentAlert(StairsSemicircularActivity stairsSemicircularActivity, View view) {
        new AlertDialogBuilder(stairsSemicircularActivity).create(R.string.under_development, R.string.gol, R.string.alert_ok).show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must precede updateTitle and every view lookup, because lookups before it return null
        // and the later calls on those views would throw.
        setContentView(R.layout.activity_base_stairs);
        updateTitle();
        // The local variable lets show be called on the new presenter right after it is stored and
        // before any input view is handed to it.
        SpiralStairsPresenter spiralStairsPresenter = new SpiralStairsPresenter(this);
        presenter = spiralStairsPresenter;
        spiralStairsPresenter.show();
        final StairsSemicircularActivity stairsSemicircularActivity = this;
        ((ImageButton) findCachedViewById(ViewIds.btnOption)).setOnClickListener(view -> onOptionClick(stairsSemicircularActivity, view));
        ((ImageButton) findCachedViewById(ViewIds.btnReset)).setVisibility(View.GONE);
        SpiralStairsPresenter spiralStairsPresenter2 = presenter;
        if (spiralStairsPresenter2 != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedViewById(ViewIds.layoutInputsPanel);
            Spinner heightSpinner = getHeightSpinner();
            Intrinsics.checkNotNull(heightSpinner);
            Spinner stepSpinner = getStepSpinner();
            Intrinsics.checkNotNull(stepSpinner);
            // Unlike the landing screen, this call gets only the height and step spinners.
            spiralStairsPresenter2.buildInputs(linearLayout, heightSpinner, stepSpinner);
        }
        SpiralStairsPresenter spiralStairsPresenter3 = presenter;
        if (spiralStairsPresenter3 != null) {
            Spinner heightSpinner2 = getHeightSpinner();
            Intrinsics.checkNotNull(heightSpinner2);
            spiralStairsPresenter3.setHeightOrStepsSpinner(heightSpinner2);
        }
        SpiralStairsPresenter spiralStairsPresenter4 = presenter;
        if (spiralStairsPresenter4 != null) {
            Spinner stepSpinner2 = getStepSpinner();
            Intrinsics.checkNotNull(stepSpinner2);
            spiralStairsPresenter4.setStepSpinner(stepSpinner2, R.array.tread_run_depth);
        }
        ((ImageButton) findCachedViewById(ViewIds.btnResults)).setOnClickListener(view -> onResultsClick(stairsSemicircularActivity, view));
        ((Button) findCachedViewById(ViewIds.btnRecalculate)).setOnClickListener(view -> onRecalculateClick(stairsSemicircularActivity, view));
        ((Button) findCachedViewById(ViewIds.btnCalculate)).setOnClickListener(view -> onCalculateClick(stairsSemicircularActivity, view));
        ((ImageButton) findCachedViewById(ViewIds.btnSave)).setOnClickListener(view -> onSaveClick(stairsSemicircularActivity, view));
        ((ImageButton) findCachedViewById(ViewIds.btnSaveAndExit)).setOnClickListener(view -> onSaveAndExitClick(stairsSemicircularActivity, view));
        ((ImageButton) findCachedViewById(ViewIds.btnBack)).setOnClickListener(view -> onBackPressedClick(stairsSemicircularActivity, view));
        ((ImageButton) findCachedViewById(ViewIds.btnExtraFeature)).setOnClickListener(view -> showUnderDevelopmentAlert(stairsSemicircularActivity, view));
    }

    @Override
    public void onUnitChanged(String str, boolean z) {
        // Calls the base handler first, then rebuilds the screen through restartActivity when z is
        // true.
        super.onUnitChanged(str, z);
        if (z) {
            restartActivity();
        }
    }

    /**
     * Tracks an analytics event and resets DemoMode before launching a new instance of this class
     * and finishing the current one.
     */
    private final void restartActivity() {
        new AnalyticsTracker().track();
        DemoMode.INSTANCE.reset();
        Intent intent = new Intent(this, StairsSemicircularActivity.class);
        startActivity(intent);
        finish();
        // Must directly follow startActivity and finish for the platform to apply the slide
        // animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public void updateTitle() {
        // Besides setting the title, this hides the optional panel and writes two AppSettings
        // flags: badges off and compact mode on. Because the same instance is shared, the values
        // stay set after this screen, and they are rewritten on every call, including the one from
        // onCreate.
        super.updateTitle();
        ((TextView) findCachedViewById(ViewIds.txtTitle)).setText(getTitleText());
        ((RelativeLayout) findCachedViewById(ViewIds.layoutOptionalPanel)).setVisibility(View.GONE);
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.setShowBadges(false);
        appSettings.setCompactMode(true);
    }

    @Override
    public View findCachedViewById(int i) {
        // Example: the first lookup of layoutInputsPanel calls findViewById and stores the panel,
        // and later lookups return the stored view. A null result is returned without being
        // cached, so the next call searches again.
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
