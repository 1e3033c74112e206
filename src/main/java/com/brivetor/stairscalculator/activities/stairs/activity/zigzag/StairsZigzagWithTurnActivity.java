/*
 * Android screen for the zigzag-with-turn stair calculator that builds its input panels through a
 * StairPanelPresenter and wires the header, options, refresh, calculate, clear, hide, save and
 * back buttons. The constructor fixes two level arrays and a floor limit from
 * StairLayoutTypes.isUType(). onCreate then sets the header, which also stores the
 * animated-transitions flag, and creates the presenter. After that it binds tread or winder inputs
 * by the selected StairType and fills the thickness, level, length, height, steps, tread, stringer
 * and tread-count sections. Every presenter call is null-checked, and views come from
 * findViewCached, which remembers each lookup by id.
 */
package com.brivetor.stairscalculator.activities.stairs.activity.zigzag;

import app.ids.ViewIds;
import app.chart.config.AnalyticsTracker;
import app.chart.config.AppSettings;
import app.chart.config.DemoMode;
import app.chart.device.StairLayoutTypes;
import kotlin.jvm.internal.Intrinsics;
import app.pattern.StairSelection;
import app.pattern.StairType;
import app.panels.StairPanelPresenter;
import kotlin.Unit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivetor.stairscalculator.R;
import com.brivetor.stairscalculator.activities.savings.activity.StairsWithTurnSavingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import stairs.presenter.CalculatorPresenter;

public final class StairsZigzagWithTurnActivity extends BaseStairsActivity {
    /**
     * Level values passed as the last argument to fillTreadLayoutSection: {8, 9, 10} for U
     * layouts, {7, 8, 9} otherwise.
     */
    private final Integer[] stepLevels;

    /**
     * Passed before stepLevels to fillTreadLayoutSection: {11, 12} for U layouts, {10, 11}
     * otherwise.
     */
    private final Integer[] turnLevels;

    /**
     * Upper bound handed to fillTreadCountSection: 5 for U layouts and 4 otherwise.
     */
    private final int maxFloors;
    /**
     * Null until onCreate creates it after the header is set, which is why every use is
     * null-checked. Its type is assignable to CalculatorPresenter, so several call sites read it
     * through that type.
     */
    private StairPanelPresenter presenter;

    public StairsZigzagWithTurnActivity() {
        Integer[] integerArray;
        Integer[] integerArray2;
        int maxFloors2;
        // isUType() is read at construction only, so a layout change takes effect only in a new
        // instance, such as the one onUnitSelectedRestart starts.
        if (StairLayoutTypes.isUType()) {
            integerArray = new Integer[]{8, 9, 10};
        } else {
            integerArray = new Integer[]{7, 8, 9};
        }
        this.stepLevels = integerArray;
        if (StairLayoutTypes.isUType()) {
            integerArray2 = new Integer[]{11, 12};
        } else {
            integerArray2 = new Integer[]{10, 11};
        }
        this.turnLevels = integerArray2;
        if (StairLayoutTypes.isUType()) {
            maxFloors2 = 5;
        } else {
            maxFloors2 = 4;
        }
        this.maxFloors = maxFloors2;
    }

    /**
     * Binds the tread inputs for plain zigzag types and the winder inputs for winder types.
     */
    private final void applyInputsForStairType() {
        StairType selectedStairType = (StairType) StairSelection.INSTANCE.getSelectedType();
        // The first group is exactly the set isTreadStairType accepts. A selected type outside
        // both groups leaves the inputs panel unbound.
        if (selectedStairType == StairType.ZIGZAG_L || selectedStairType == StairType.ZIGZAG_U
                || selectedStairType == StairType.ZIGZAG_L_TREAD_IN || selectedStairType == StairType.ZIGZAG_U_TREAD_IN) {
            bindTreadInputs();
        } else if (selectedStairType == StairType.ZIGZAG_WINDER_L || selectedStairType == StairType.ZIGZAG_WINDER_U
                || selectedStairType == StairType.ZIGZAG_WINDER_L_TREAD_IN || selectedStairType == StairType.ZIGZAG_WINDER_U_TREAD_IN) {
            bindWinderInputs();
        }
    }

    /**
     * Draws the straight-stair inputs and returns Unit.INSTANCE, or returns null without touching
     * any view while the presenter is missing. The length, height and steps spinners must exist,
     * since checkNotNull throws otherwise.
     */
    private final Unit bindTreadInputs() {
        StairPanelPresenter stairPanelPresenter = this.presenter;
        if (stairPanelPresenter == null) {
            return null;
        }
        LinearLayout linearLayout = (LinearLayout) findViewCached(ViewIds.layoutInputsPanel);
        Spinner lengthSpinner = getLengthSpinner();
        Intrinsics.checkNotNull(lengthSpinner);
        Spinner heightSpinner = getHeightSpinner();
        Intrinsics.checkNotNull(heightSpinner);
        Spinner stepsSpinner = getStepsSpinner();
        Intrinsics.checkNotNull(stepsSpinner);
        stairPanelPresenter.drawStraightStairs(linearLayout, lengthSpinner, heightSpinner, stepsSpinner);
        return Unit.INSTANCE;
    }

    /**
     * Draws the winder inputs first and then fills the winder spinner with the list from
     * winderOptionsRes. For example, ZIGZAG_WINDER_U gets R.array.eight_winders. Both steps are
     * skipped while the presenter is null.
     */
    private final void bindWinderInputs() {
        StairPanelPresenter stairPanelPresenter = this.presenter;
        if (stairPanelPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) findViewCached(ViewIds.layoutInputsPanel);
            Spinner lengthSpinner = getLengthSpinner();
            Intrinsics.checkNotNull(lengthSpinner);
            Spinner heightSpinner = getHeightSpinner();
            Intrinsics.checkNotNull(heightSpinner);
            Spinner stepsSpinner = getStepsSpinner();
            Intrinsics.checkNotNull(stepsSpinner);
            Spinner winderSpinner = getWinderSpinner();
            Intrinsics.checkNotNull(winderSpinner);
            stairPanelPresenter.drawWinders(linearLayout, lengthSpinner, heightSpinner, stepsSpinner, winderSpinner);
        }
        CalculatorPresenter stairPanelPresenter2 = this.presenter;
        if (stairPanelPresenter2 != null) {
            Spinner winderSpinner2 = getWinderSpinner();
            Intrinsics.checkNotNull(winderSpinner2);
            stairPanelPresenter2.setWinderSpinner(winderSpinner2, winderOptionsRes());
        }
    }

    /**
     * Picks the steps list from the animated-transitions flag stored by updateHeaderText, so it
     * must run after that method. ZIGZAG_L sets the flag and yields R.array.tread_or_steps, while
     * ZIGZAG_L_TREAD_IN clears it and yields R.array.run_or_steps.
     */
    private final void setupStepsSpinner() {
        int stepsRes;
        if (AppSettings.INSTANCE.getAnimatedTransitions()) {
            stepsRes = R.array.tread_or_steps;
        } else {
            stepsRes = R.array.run_or_steps;
        }
        CalculatorPresenter stairPanelPresenter = this.presenter;
        if (stairPanelPresenter != null) {
            Spinner stepsSpinner = getStepsSpinner();
            Intrinsics.checkNotNull(stepsSpinner);
            stairPanelPresenter.setTreadCountSpinner(stepsSpinner, stepsRes);
        }
    }

    /**
     * True for the four plain and tread-in zigzag types; decides whether the tread count section
     * is built in onCreate and refreshFloorsLayout.
     */
    private final boolean isTreadStairType() {
        StairType selected = (StairType) StairSelection.INSTANCE.getSelectedType();
        return selected == StairType.ZIGZAG_L || selected == StairType.ZIGZAG_U || selected == StairType.ZIGZAG_L_TREAD_IN || selected == StairType.ZIGZAG_U_TREAD_IN;
    }

    /**
     * L-shaped winder types use the four winders list, all others the eight winders list.
     */
    private final int winderOptionsRes() {
        StairType selected = (StairType) StairSelection.INSTANCE.getSelectedType();
        if (selected == StairType.ZIGZAG_WINDER_L || selected == StairType.ZIGZAG_WINDER_L_TREAD_IN) return R.array.four_winders;
        return R.array.eight_winders;
    }

    /**
     * Records an analytics event, resets demo mode, then starts a fresh instance of this screen
     * with a slide animation. finish() closes the current one, so the old screen does not stay
     * behind the new one.
     */
    private void onUnitSelectedRestart() {
        new AnalyticsTracker().track();
        DemoMode.INSTANCE.reset();
        startActivity(new Intent(this, StairsZigzagWithTurnActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public void onUnitChanged(String value, boolean isMetric) {
        super.onUnitChanged(value, isMetric);
        // Only a metric selection restarts the screen; any other change is handled by the base
        // class alone.
        if (isMetric) {
            onUnitSelectedRestart();
        }
    }

    @Override
    public void updateHeaderText() {
        super.updateHeaderText();
        TextView textView = (TextView) findViewCached(ViewIds.txtHeader);
        textView.setText(getHeaderText());

        StairType selected = (StairType) StairSelection.INSTANCE.getSelectedType();
        // Stores true only for the four types without the tread-in suffix. setupStepsSpinner reads
        // this flag to choose its list.
        AppSettings.INSTANCE.setAnimatedTransitions(selected == StairType.ZIGZAG_L || selected == StairType.ZIGZAG_U || selected == StairType.ZIGZAG_WINDER_L || selected == StairType.ZIGZAG_WINDER_U);
    }

    /**
     * Refills the stringer section and, for tread types only, the tread count section capped at
     * maxFloors. Both parts are skipped until onCreate has created the presenter.
     */
    @Override
    public void refreshFloorsLayout() {
        super.refreshFloorsLayout();
        CalculatorPresenter stairPanelPresenter = this.presenter;
        if (stairPanelPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) findViewCached(ViewIds.layoutFloorsInputsPanel);
            stairPanelPresenter.fillStringerLayoutSection(linearLayout);
        }
        if (isTreadStairType()) {
            CalculatorPresenter stairPanelPresenter2 = this.presenter;
            if (stairPanelPresenter2 != null) {
                LinearLayout linearLayout2 = (LinearLayout) findViewCached(ViewIds.layoutInputsPanel);
                stairPanelPresenter2.fillTreadCountSection(linearLayout2, this.maxFloors);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_stairs);
        // Must precede setupStepsSpinner, since it stores the flag that method reads to choose the
        // steps list.
        updateHeaderText();
        presenter = new StairPanelPresenter(this);

        // -------------------- Options --------------------
        ((ImageButton) findViewCached(ViewIds.btnOption)).setOnClickListener(v -> {
            // Anchors the options menu on the same button that was tapped.
            CalculatorPresenter stairPanelPresenter = this.presenter;
            if (stairPanelPresenter != null) {
                ImageButton imageButton = (ImageButton) findViewCached(ViewIds.btnOption);
                stairPanelPresenter.showOptionsMenu(imageButton);
            }
        });

        // -------------------- Refresh --------------------
        ((ImageButton) findViewCached(ViewIds.btnRefresh)).setOnClickListener(v -> {
            CalculatorPresenter stairPanelPresenter = this.presenter;
            if (stairPanelPresenter != null) {
                stairPanelPresenter.refreshDisplay();
            }
        });

        // -------------------- Build layout --------------------
        applyInputsForStairType();

        // Fill thickness section
        CalculatorPresenter stairPanelPresenter = this.presenter;
        if (stairPanelPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) findViewCached(ViewIds.layoutFloorsInputsPanel);
            stairPanelPresenter.fillThicknessSection(linearLayout);
        }

        // Set tread level spinner
        CalculatorPresenter stairPanelPresenter2 = this.presenter;
        if (stairPanelPresenter2 != null) {
            Spinner spinTreadLevel = (Spinner) findViewCached(ViewIds.spinTreadLevel);
            // The tread level spinner is set up with 1 as its second argument.
            stairPanelPresenter2.setTreadLevelSpinner(spinTreadLevel, 1);
        }

        // Set length level spinner
        CalculatorPresenter stairPanelPresenter3 = this.presenter;
        if (stairPanelPresenter3 != null) {
            Spinner lengthSpinner = getLengthSpinner();
            Intrinsics.checkNotNull(lengthSpinner);
            stairPanelPresenter3.setUnitSpinner(lengthSpinner, R.array.staircase_length_level);
        }

        // Set height or steps spinner
        CalculatorPresenter stairPanelPresenter4 = this.presenter;
        if (stairPanelPresenter4 != null) {
            Spinner heightSpinner = getHeightSpinner();
            Intrinsics.checkNotNull(heightSpinner);
            stairPanelPresenter4.setHeightOrStepsSpinner(heightSpinner);
        }

        // Setup steps spinner
        setupStepsSpinner();

        // Fill tread layout section
        CalculatorPresenter stairPanelPresenter5 = this.presenter;
        if (stairPanelPresenter5 != null) {
            LinearLayout linearLayout2 = (LinearLayout) findViewCached(ViewIds.layoutInputsPanel);
            // turnLevels and stepLevels come from the constructor, so their values follow the U
            // layout check made when this instance was built.
            stairPanelPresenter5.fillTreadLayoutSection(linearLayout2, this.turnLevels, this.stepLevels);
        }

        // Fill stringer layout section
        CalculatorPresenter stairPanelPresenter6 = this.presenter;
        if (stairPanelPresenter6 != null) {
            LinearLayout linearLayout3 = (LinearLayout) findViewCached(ViewIds.layoutFloorsInputsPanel);
            // The same stringer fill runs again in refreshFloorsLayout.
            stairPanelPresenter6.fillStringerLayoutSection(linearLayout3);
        }

        // Build tread count section if applicable
        if (isTreadStairType()) {
            CalculatorPresenter stairPanelPresenter7 = this.presenter;
            if (stairPanelPresenter7 != null) {
                LinearLayout linearLayout4 = (LinearLayout) findViewCached(ViewIds.layoutInputsPanel);
                stairPanelPresenter7.fillTreadCountSection(linearLayout4, this.maxFloors);
            }
        }

        // -------------------- Hide results --------------------
        ((ImageButton) findViewCached(ViewIds.btnHideResults)).setOnClickListener(v -> {
            StairPanelPresenter stairPanelPresenter8 = this.presenter;
            if (stairPanelPresenter8 != null) {
                LinearLayout linearLayout5 = (LinearLayout) findViewCached(ViewIds.layoutResultGeneral);
                LinearLayout linearLayout6 = (LinearLayout) findViewCached(ViewIds.layoutResultUpper);
                LinearLayout linearLayout7 = (LinearLayout) findViewCached(ViewIds.layoutResultLower);
                // Passes the general, upper and lower result panels so all three are hidden
                // together.
                stairPanelPresenter8.hidePanels(linearLayout5, linearLayout6, linearLayout7);
            }
        });

        // -------------------- Clear --------------------
        ((Button) findViewCached(ViewIds.btnClear)).setOnClickListener(v -> clearInputs());

        // -------------------- Calculate --------------------
        ((Button) findViewCached(ViewIds.btnCalculate)).setOnClickListener(v -> {
            CalculatorPresenter stairPanelPresenter9 = this.presenter;
            if (stairPanelPresenter9 != null) {
                stairPanelPresenter9.runCalculation();
            }
            Button button = (Button) findViewCached(ViewIds.btnCalculate);
            // The keyboard is hidden even when no presenter was available to calculate.
            hideKeyboard(button);
        });

        // -------------------- Save --------------------
        ((ImageButton) findViewCached(ViewIds.btnSave)).setOnClickListener(v -> {
            StairPanelPresenter stairPanelPresenter10 = this.presenter;
            Boolean isPanelsShown = null;
            if (stairPanelPresenter10 != null) {
                isPanelsShown = stairPanelPresenter10.isPanelsShown();
            }
            // checkNotNull throws if the presenter was absent, so saving requires onCreate to have
            // created it.
            Intrinsics.checkNotNull(isPanelsShown);
            openSavingActivity(
                    isPanelsShown,
                    new StairsWithTurnSavingActivity(),
                    false
            );
        });

        // -------------------- Save (flag set) --------------------
        ((ImageButton) findViewCached(ViewIds.btnSaveSecondary)).setOnClickListener(v -> {
            StairPanelPresenter stairPanelPresenter11 = this.presenter;
            Boolean isPanelsShown = null;
            if (stairPanelPresenter11 != null) {
                isPanelsShown = stairPanelPresenter11.isPanelsShown();
            }
            Intrinsics.checkNotNull(isPanelsShown);
            // Same as the primary save except the last argument is true.
            openSavingActivity(
                    isPanelsShown,
                    new StairsWithTurnSavingActivity(),
                    true
            );
        });

        // -------------------- Back --------------------
        ((ImageButton) findViewCached(ViewIds.btnBack)).setOnClickListener(v -> onBackPressed());
    }

    // Looks a view up once and caches it by id
    @Override
    public View findViewCached(int id) {
        // Ids whose view is not found are not cached, so each later call searches again and again
        // returns null.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View findViewById = findViewById(id);
            if (findViewById != null) {
                this.viewCache.put(id, findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Filled only by findViewCached and keyed by the boxed int id. It is initialised with the
     * instance, before onCreate first uses it.
     */
    public Map viewCache = new LinkedHashMap();

    @Override
    public void onDetachedFromWindow() {
    }
}
