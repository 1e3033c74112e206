/*
 * Sets up the two-turn single-stringer calculator in the same order as the one-turn stringer
 * screen. It differs in using a StairsPanelPresenter, four result panels and the
 * staircase_length_double entries. onCreate reads StairSelection once to choose winder rows or
 * plain rows, so the type must be set before the screen starts. A unit change restarts the screen,
 * and only the bar buttons wired here survive onPostCreate.
 */
package com.brivetor.stairscalculator.activities.stairs.activity.stairsOneStringer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivetor.stairscalculator.R;
import com.brivetor.stairscalculator.activities.savings.activity.StairsThreeFlightsSavingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;

import app.chart.config.AnalyticsTracker;
import app.chart.config.DemoMode;
import app.ids.ViewIds;
import app.pattern.StairSelection;
import app.pattern.StairType;
import app.stairs.panels.StairsPanelPresenter;

/**
 * Single-stringer stair with two 90-degree turns: Z, C, winder Z and winder C, as selected in
 * StairSelection. A StairsPanelPresenter shows the general, upper, middle and lower results.
 */
public final class StairsOneStringer2x90Activity extends BaseStairsActivity {
    /**
     * Assigned in onCreate right after the title; every later step there and the
     * refreshFloorsLayout hook depend on it.
     */
    private StairsPanelPresenter presenter;

    private static boolean isWinderType() {
        Enum type = StairSelection.instance.getSelectedType();
        // Only winder Z and winder C match; plain Z and C take the calculator rows.
        return type == StairType.ONE_STRINGER_WINDER_Z || type == StairType.ONE_STRINGER_WINDER_C;
    }

    private final void restartActivity() {
        // Resets the demo state and replaces this screen with a fresh instance, so onCreate
        // rebuilds all rows.
        new AnalyticsTracker().track();
        DemoMode.instance.reset();
        startActivity(new Intent(this, StairsOneStringer2x90Activity.class));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public void onUnitChanged(String unit, boolean changed) {
        super.onUnitChanged(unit, changed);
        // Restarts only on a real change; the base's single-argument callback always passes true.
        if (changed) {
            restartActivity();
        }
    }

    @Override
    public void updateTitle() {
        super.updateTitle();
        ((TextView) findCachedView(ViewIds.txtTitle)).setText(getTitleText());
    }

    @Override
    public void refreshFloorsLayout() {
        super.refreshFloorsLayout();
        // Unlike the one-turn screen, no extra tread count row is added, whatever the type.
        presenter.fillStringerLayoutSection((LinearLayout) findCachedView(ViewIds.layoutFloorsInputsPanel));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Builds the widgets that the spinner getters below return.
        super.onCreate(bundle);
        // Must come before updateTitle and every lookup, because those return null without it.
        setContentView(R.layout.activity_base_stairs);
        updateTitle();
        presenter = new StairsPanelPresenter(this);
        // Spinners B (staircase), A (height or steps), D (tread or steps) and E (winders)
        LinearLayout lv = (LinearLayout) findCachedView(ViewIds.layoutInputsPanel);
        if (isWinderType()) {
            presenter.drawWindersPanels(lv, getSpinnerB(), getSpinnerA(), getSpinnerD(), getSpinnerE());
            // Both winder types get four_winders for spinner E.
            presenter.setWinderSpinner(getSpinnerE(), R.array.four_winders);
        } else {
            presenter.drawCalculatorPanels(lv, getSpinnerB(), getSpinnerA(), getSpinnerD());
        }
        // The thickness and stringer layout sections both go into the floors panel, so the panel
        // is not empty when onPostCreate checks it.
        presenter.fillThicknessSection((LinearLayout) findCachedView(ViewIds.layoutFloorsInputsPanel));
        presenter.setTreadLevelSpinner((Spinner) findCachedView(ViewIds.spinTreadLevel), 0);
        presenter.setUnitSpinner(getSpinnerB(), R.array.staircase_length_double);
        presenter.setHeightOrStepsSpinner(getSpinnerA());
        presenter.setTreadCountSpinner(getSpinnerD(), R.array.tread_or_steps);
        refreshFloorsLayout();
        ((ImageButton) findCachedView(ViewIds.btnOption)).setOnClickListener(view -> presenter.showOptionsMenu((ImageButton) view));
        ((ImageButton) findCachedView(ViewIds.btnReset)).setOnClickListener(view -> presenter.refreshDisplay());
        ((ImageButton) findCachedView(ViewIds.btnPrint)).setOnClickListener(view -> presenter.hidePanels(
                (LinearLayout) findCachedView(ViewIds.layoutResultGeneral),
                (LinearLayout) findCachedView(ViewIds.layoutResultUpper),
                (LinearLayout) findCachedView(ViewIds.layoutResultMiddle),
                (LinearLayout) findCachedView(ViewIds.layoutResultLower)));
        ((Button) findCachedView(ViewIds.btnClear)).setOnClickListener(view -> clearInputs());
        ((Button) findCachedView(ViewIds.btnCalculate)).setOnClickListener(view -> {
            presenter.runCalculation();
            hideKeyboard(view);
        });
        ((ImageButton) findCachedView(ViewIds.btnSave)).setOnClickListener(view -> openSaving(presenter.isPanelsVisible(), new StairsThreeFlightsSavingActivity(), false));
        ((ImageButton) findCachedView(ViewIds.btnShare)).setOnClickListener(view -> openSaving(presenter.isPanelsVisible(), new StairsThreeFlightsSavingActivity(), true));
        ((ImageButton) findCachedView(ViewIds.btnBack)).setOnClickListener(view -> onBackPressed());
    }
}
