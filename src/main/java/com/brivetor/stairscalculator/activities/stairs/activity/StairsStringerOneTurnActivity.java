/*
 * Sets up the one-turn stringer calculator. After the base builds its widgets, onCreate loads the
 * shared layout, sets the title, creates the presenter and places the input rows for the selected
 * type. It then configures the spinners and the floors sections, and wires the bar buttons. Each
 * of these steps reads StairSelection, so the type must be chosen before the screen starts. A unit
 * change restarts the activity so all rows are rebuilt. Only the buttons given listeners here stay
 * visible after onPostCreate.
 */
package com.brivetor.stairscalculator.activities.stairs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivetor.stairscalculator.R;
import com.brivetor.stairscalculator.activities.savings.activity.StairsWithTurnSavingActivity;

import app.calculator.TriPanelPresenter;
import app.chart.config.AnalyticsTracker;
import app.chart.config.DemoMode;
import app.chart.device.StairLayoutTypes;
import app.ids.ViewIds;
import app.pattern.StairSelection;
import app.pattern.StairType;

/**
 * Stringer stair with one turn: L and U with a landing, winder L and U, and the angled winder U, as
 * selected in StairSelection. A TriPanelPresenter shows the general, upper and lower results.
 */
public final class StairsStringerOneTurnActivity extends BaseStairsActivity {
    /**
     * Created in onCreate after setContentView; the hooks that use it, such as
     * refreshFloorsLayout, must not run before that.
     */
    private TriPanelPresenter presenter;

    private static boolean isWinderType() {
        Enum type = StairSelection.instance.getSelectedType();
        // Only the three winder types match; the landing L and U types fall outside and get the
        // extra row in refreshFloorsLayout.
        return type == StairType.STRINGER_WINDER_L || type == StairType.STRINGER_WINDER_U || type == StairType.STRINGER_WINDER_ANGLED_U;
    }

    // Builds the inputs of the selected type with spinners B (staircase), A (height or steps), D
    // (tread or steps) and E (winders).
    private final void setupInputsPanel() {
        LinearLayout lv = (LinearLayout) findCachedView(ViewIds.layoutInputsPanel);
        Enum type = StairSelection.instance.getSelectedType();
        // The angled U is tested first because isWinderType is also true for it; swapping the
        // branches would give it the plain winder rows.
        if (type == StairType.STRINGER_WINDER_ANGLED_U) {
            presenter.addAngledSpinners(lv, getSpinnerB(), getSpinnerA(), getSpinnerD(), getSpinnerE());
        } else if (isWinderType()) {
            presenter.addWinderSpinners(lv, getSpinnerB(), getSpinnerA(), getSpinnerD(), getSpinnerE());
        } else {
            presenter.addStaircaseSpinners(lv, getSpinnerB(), getSpinnerA(), getSpinnerD());
        }
        if (isWinderType()) {
            // Example: winder L gets four_winders, while winder U and angled U get eight_winders.
            presenter.setWinderSpinner(getSpinnerE(), type == StairType.STRINGER_WINDER_L ? R.array.four_winders : R.array.eight_winders);
        }
    }

    private final void restartActivity() {
        // Resets the demo state, starts a fresh instance of this screen and finishes this one, so
        // onCreate rebuilds every row from scratch.
        new AnalyticsTracker().track();
        DemoMode.instance.reset();
        startActivity(new Intent(this, StairsStringerOneTurnActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public void onUnitChanged(String unit, boolean changed) {
        super.onUnitChanged(unit, changed);
        // Only a real change restarts the screen; the base's single-argument callback always
        // passes true.
        if (changed) {
            restartActivity();
        }
    }

    @Override
    public void updateTitle() {
        super.updateTitle();
        ((TextView) findCachedView(ViewIds.txtTitle)).setText(getTitleText());
    }

    /**
     * The landing types also get the "space between flights" row, the last input row (index 9 for
     * U, 8 for L).
     */
    @Override
    public void refreshFloorsLayout() {
        super.refreshFloorsLayout();
        presenter.fillStringerLayoutSection((LinearLayout) findCachedView(ViewIds.layoutFloorsInputsPanel));
        if (!isWinderType()) {
            presenter.fillTreadCountSection((LinearLayout) findCachedView(ViewIds.layoutInputsPanel), StairLayoutTypes.isUType() ? 9 : 8);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Must run first because it creates the inputs and spinners that the presenter calls below
        // fetch.
        super.onCreate(bundle);
        // Must precede updateTitle and every findCachedView, because those lookups return null
        // before the layout is set.
        setContentView(R.layout.activity_base_stairs);
        updateTitle();
        // Created after the title and before setupInputsPanel, which depends on it.
        presenter = new TriPanelPresenter(this);
        setupInputsPanel();
        presenter.fillThicknessSection((LinearLayout) findCachedView(ViewIds.layoutFloorsInputsPanel));
        presenter.setTreadLevelSpinner((Spinner) findCachedView(ViewIds.spinTreadLevel), 0);
        // Spinner B gets the staircase_length_level entries, while the two-turn screen uses
        // staircase_length_double.
        presenter.setUnitSpinner(getSpinnerB(), R.array.staircase_length_level);
        presenter.setHeightOrStepsSpinner(getSpinnerA());
        presenter.setTreadCountSpinner(getSpinnerD(), R.array.tread_or_steps);
        // Run once here so that the floors rows exist before onPostCreate checks whether the
        // floors panel is empty.
        refreshFloorsLayout();
        ((ImageButton) findCachedView(ViewIds.btnOption)).setOnClickListener(view -> presenter.showOptionsMenu((ImageButton) view));
        ((ImageButton) findCachedView(ViewIds.btnReset)).setOnClickListener(view -> presenter.refreshDisplay());
        ((ImageButton) findCachedView(ViewIds.btnPrint)).setOnClickListener(view -> presenter.hidePanels(
                (LinearLayout) findCachedView(ViewIds.layoutResultGeneral),
                (LinearLayout) findCachedView(ViewIds.layoutResultUpper),
                (LinearLayout) findCachedView(ViewIds.layoutResultLower)));
        ((Button) findCachedView(ViewIds.btnClear)).setOnClickListener(view -> clearInputs());
        ((Button) findCachedView(ViewIds.btnCalculate)).setOnClickListener(view -> {
            // The calculation runs first, and then the keyboard is hidden through the button's
            // window.
            presenter.runCalculation();
            hideKeyboard(view);
        });
        ((ImageButton) findCachedView(ViewIds.btnSave)).setOnClickListener(view -> openSaving(presenter.isPanelsShown(), new StairsWithTurnSavingActivity(), false));
        ((ImageButton) findCachedView(ViewIds.btnShare)).setOnClickListener(view -> openSaving(presenter.isPanelsShown(), new StairsWithTurnSavingActivity(), true));
        ((ImageButton) findCachedView(ViewIds.btnBack)).setOnClickListener(view -> onBackPressed());
    }
}
