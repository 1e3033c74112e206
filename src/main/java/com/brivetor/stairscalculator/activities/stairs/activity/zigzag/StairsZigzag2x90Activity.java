/*
 * Runs the screen for two-turn zigzag staircases, plain or winder. It reads the chosen StairType
 * from the StairSelection singleton to decide which inputs to build. onCreate inflates the base
 * layout, creates a PanelPresenter and draws either the plain or the winder staircase panel. It
 * then configures the spinners and the thickness, tread and stringer sections, and finally wires
 * the buttons to static handlers that pass each click to the presenter or to BaseStairsActivity.
 * The levelOptions and stepOptions arrays are fixed at construction from the same selection, and a
 * unit change with updateSelected set restarts the activity.
 */
package com.brivetor.stairscalculator.activities.stairs.activity.zigzag;

import app.pattern.StairSelection;
import app.pattern.StairType;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivetor.stairscalculator.R;
import com.brivetor.stairscalculator.activities.savings.activity.StairsThreeFlightsSavingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;

import app.units.dialog.AlertDialogBuilder;
import app.ids.ViewIds;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.panels.PanelPresenter;
import stairs.presenter.CalculatorPresenter;
import app.chart.config.AnalyticsTracker;
import app.chart.config.AppSettings;
import app.chart.config.DemoMode;
import form.LabelFormatter;
import form.SymbolsView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StairsZigzag2x90Activity extends BaseStairsActivity {
    /**
     * Id-to-View store used by getCachedView; entries are added on first successful lookup and
     * nothing in this class removes them.
     */
    public Map viewCache = new LinkedHashMap();

    /**
     * Assigned once in onCreate and also read as a CalculatorPresenter, so PanelPresenter must be
     * a CalculatorPresenter subtype handling both the drawing calls and the general calculator
     * calls.
     */
    private PanelPresenter presenter;
    /**
     * Field initializers run during construction, before onCreate, so isWinderType reads
     * StairSelection at that moment: a winder type gives {8, 9, 10}, any other type {7, 8, 9}. The
     * selection must therefore be set before the activity is created.
     */
    private final Integer[] levelOptions = isWinderType() ? new Integer[]{8, 9, 10} : new Integer[]{7, 8, 9};
    /**
     * Chosen by the same rule: winder types give {11, 12}, others {10, 11}. Both arrays go to
     * fillTreadLayoutSection in onCreate, with stepOptions before levelOptions.
     */
    private final Integer[] stepOptions = isWinderType() ? new Integer[]{11, 12} : new Integer[]{10, 11};

    /**
     * Shows the warning dialog with this activity as its context.
     */
    private static final void onWarningClick(StairsZigzag2x90Activity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showWarningDialog(this$0);
    }

    private static final void onOptionClick(StairsZigzag2x90Activity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CalculatorPresenter presenter = this$0.presenter;
        if (presenter != null) {
            ImageButton btnOption = (ImageButton) this$0.getCachedView(ViewIds.btnOption);
            Intrinsics.checkNotNullExpressionValue(btnOption, "btnOption");
            presenter.showOptionsMenu(btnOption);
        }
    }

    private static final void onResetClick(StairsZigzag2x90Activity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CalculatorPresenter presenter = this$0.presenter;
        if (presenter != null) {
            presenter.refreshDisplay();
        }
    }

    /**
     * Passes four result sections (general, upper, middle, lower) to the presenter's hidePanels,
     * one more than the landing screen passes.
     */
    private static final void onShowResultsClick(StairsZigzag2x90Activity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PanelPresenter panelPresenter = this$0.presenter;
        if (panelPresenter != null) {
            LinearLayout layoutResultGeneral = (LinearLayout) this$0.getCachedView(ViewIds.layoutResultGeneral);
            Intrinsics.checkNotNullExpressionValue(layoutResultGeneral, "layoutResultGeneral");
            LinearLayout layoutResultUpper = (LinearLayout) this$0.getCachedView(ViewIds.layoutResultUpper);
            Intrinsics.checkNotNullExpressionValue(layoutResultUpper, "layoutResultUpper");
            LinearLayout layoutResultMiddle = (LinearLayout) this$0.getCachedView(ViewIds.layoutResultMiddle);
            Intrinsics.checkNotNullExpressionValue(layoutResultMiddle, "layoutResultMiddle");
            LinearLayout layoutResultLower = (LinearLayout) this$0.getCachedView(ViewIds.layoutResultLower);
            Intrinsics.checkNotNullExpressionValue(layoutResultLower, "layoutResultLower");
            panelPresenter.hidePanels(layoutResultGeneral, layoutResultUpper, layoutResultMiddle, layoutResultLower);
        }
    }

    private static final void onDoneClick(StairsZigzag2x90Activity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onDone();
    }

    /**
     * Calculation runs first, then the keyboard is hidden via btnCalculate, even when the
     * presenter is null.
     */
    private static final void onCalculateClick(StairsZigzag2x90Activity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CalculatorPresenter presenter = this$0.presenter;
        if (presenter != null) {
            presenter.runCalculation();
        }
        Button btnCalculate = (Button) this$0.getCachedView(ViewIds.btnCalculate);
        Intrinsics.checkNotNullExpressionValue(btnCalculate, "btnCalculate");
        this$0.hideKeyboard(btnCalculate);
    }

    private static final void onSaveClick(StairsZigzag2x90Activity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PanelPresenter panelPresenter = this$0.presenter;
        // If the presenter is null, checkNotNull throws instead of saving; otherwise isPanelShown
        // and a new StairsThreeFlightsSavingActivity object go to saveStairs with false as the
        // last argument.
        Boolean valueOf = panelPresenter != null ? panelPresenter.isPanelShown() : null;
        Intrinsics.checkNotNull(valueOf);
        this$0.saveStairs(valueOf, new StairsThreeFlightsSavingActivity(), false);
    }

    private static final void onSaveAndCloseClick(StairsZigzag2x90Activity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PanelPresenter panelPresenter = this$0.presenter;
        // Same flow as onSaveClick except true is passed as the last saveStairs argument.
        Boolean valueOf = panelPresenter != null ? panelPresenter.isPanelShown() : null;
        Intrinsics.checkNotNull(valueOf);
        this$0.saveStairs(valueOf, new StairsThreeFlightsSavingActivity(), true);
    }

    private static final void onBackPressedClick(StairsZigzag2x90Activity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onBackPressed();
    }

    /**
     * Tracks, resets DemoMode, starts a new instance of this activity and finishes this one;
     * overridePendingTransition comes after both so the slide animation applies to that switch.
     */
    private final void restartActivity() {
        new AnalyticsTracker().track();
        DemoMode.instance.reset();
        startActivity(new Intent(this, StairsZigzag2x90Activity.class));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * Empty override: nothing runs on detach here, and the superclass method is not invoked.
     */
    @Override
    public void onDetachedFromWindow() {
    }

    @Override
    public void onUnitChanged(String unit, boolean updateSelected) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        super.onUnitChanged(unit, updateSelected);
        // Restarts only when updateSelected is true, after super has handled the unit; otherwise
        // this class does nothing further.
        if (updateSelected) {
            restartActivity();
        }
    }

    @Override
    public void updateTitle() {
        // Runs from onCreate after setContentView; txtTitle and btnWarning are used without a null
        // check, so both must already be inflated.
        super.updateTitle();
        ((TextView) getCachedView(ViewIds.txtTitle)).setText(getScreenTitle());
        ((ImageButton) getCachedView(ViewIds.btnWarning)).setVisibility(View.VISIBLE);
        // Animated transitions are set to true exactly when the selected type is one of the four
        // zigzag types (plain or winder, Z or C), and to false for any other type.
        AppSettings appSettings = AppSettings.instance;
        Enum type = StairSelection.instance.getSelectedType();
        appSettings.setAnimatedTransitions(type == StairType.ZIGZAG_Z || type == StairType.ZIGZAG_C || type == StairType.ZIGZAG_WINDER_Z || type == StairType.ZIGZAG_WINDER_C);
    }

    @Override
    public void refreshFloorsLayout() {
        super.refreshFloorsLayout();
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
        // Must come before every getCachedView call, including those inside updateTitle and
        // setupInputsForType.
        setContentView(R.layout.activity_base_stairs);
        updateTitle();
        // Created before any listener is set and before setupInputsForType, which returns without
        // drawing if this field is still null.
        PanelPresenter panelPresenter = new PanelPresenter(this);
        this.presenter = panelPresenter;
        ((ImageButton) getCachedView(ViewIds.btnWarning)).setOnClickListener(view -> onWarningClick(this, view));
        ((ImageButton) getCachedView(ViewIds.btnOption)).setOnClickListener(view -> onOptionClick(this, view));
        ((ImageButton) getCachedView(ViewIds.btnReset)).setOnClickListener(view -> onResetClick(this, view));
        // Draws the staircase panel for the selected type before the spinners are configured one
        // by one below; for a type that is neither plain zigzag nor zigzag winder, no panel is
        // drawn but the later steps still run.
        setupInputsForType();
        CalculatorPresenter calculatorPresenter = this.presenter;
        // Any link may be null (no presenter, no symbols view, no steps symbol field); the label
        // is set to LabelFormatter's steps symbol only when all three exist.
        TextView symbolsTitleField = null;
        SymbolsView symbolsView = calculatorPresenter != null ? calculatorPresenter.getSymbolsView() : null;
        if (symbolsView != null) {
            symbolsTitleField = symbolsView.getStepsSymbol();
        }
        if (symbolsTitleField != null) {
            symbolsTitleField.setText(LabelFormatter.stepsSymbol(getContext()));
        }
        CalculatorPresenter calculatorPresenter2 = this.presenter;
        if (calculatorPresenter2 != null) {
            LinearLayout layoutFloor = (LinearLayout) getCachedView(ViewIds.layoutFloorsInputsPanel);
            Intrinsics.checkNotNullExpressionValue(layoutFloor, "layoutFloorsInputsPanel");
            calculatorPresenter2.fillThicknessSection(layoutFloor);
        }
        CalculatorPresenter calculatorPresenter3 = this.presenter;
        if (calculatorPresenter3 != null) {
            Spinner spinTreadLevel = (Spinner) getCachedView(ViewIds.spinTreadLevel);
            Intrinsics.checkNotNullExpressionValue(spinTreadLevel, "spinTreadLevel");
            // The tread level spinner gets 1 as its second argument, where the landing screen
            // passes 0.
            calculatorPresenter3.setTreadLevelSpinner(spinTreadLevel, 1);
        }
        CalculatorPresenter calculatorPresenter4 = this.presenter;
        if (calculatorPresenter4 != null) {
            Spinner spinUnit = getLengthSpinner();
            Intrinsics.checkNotNull(spinUnit);
            // The length spinner is filled from the staircase_length_double array.
            calculatorPresenter4.setUnitSpinner(spinUnit, R.array.staircase_length_double);
        }
        CalculatorPresenter calculatorPresenter5 = this.presenter;
        if (calculatorPresenter5 != null) {
            Spinner spinHeight = getHeightSpinner();
            Intrinsics.checkNotNull(spinHeight);
            calculatorPresenter5.setHeightOrStepsSpinner(spinHeight);
        }
        CalculatorPresenter calculatorPresenter6 = this.presenter;
        if (calculatorPresenter6 != null) {
            Spinner spinStep = getTreadsSpinner();
            Intrinsics.checkNotNull(spinStep);
            // The treads spinner is set up with the tread_or_steps array.
            calculatorPresenter6.setTreadCountSpinner(spinStep, R.array.tread_or_steps);
        }
        CalculatorPresenter calculatorPresenter7 = this.presenter;
        if (calculatorPresenter7 != null) {
            LinearLayout layoutInputs = (LinearLayout) getCachedView(ViewIds.layoutInputsPanel);
            Intrinsics.checkNotNullExpressionValue(layoutInputs, "layoutInputsPanel");
            // Passes stepOptions and levelOptions as fixed at construction, so they match the type
            // selected when this instance was created.
            calculatorPresenter7.fillTreadLayoutSection(layoutInputs, this.stepOptions, this.levelOptions);
        }
        CalculatorPresenter calculatorPresenter8 = this.presenter;
        if (calculatorPresenter8 != null) {
            LinearLayout layoutFloor2 = (LinearLayout) getCachedView(ViewIds.layoutFloorsInputsPanel);
            Intrinsics.checkNotNullExpressionValue(layoutFloor2, "layoutFloorsInputsPanel");
            // Fills the stringer section last on the floors panel; refreshFloorsLayout repeats
            // this call later.
            calculatorPresenter8.fillStringerLayoutSection(layoutFloor2);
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
        // A miss returns null and is not cached, so the next call for that id searches again.
        if (findViewById == null) {
            return null;
        }
        map.put(valueOf, findViewById);
        return findViewById;
    }

    private final void showWarningDialog(Context context) {
        // Builds the dialog from fixed title, message and OK string resources and shows it at
        // once; no result is read back.
        new AlertDialogBuilder(context).create(R.string.warning_title, R.string.warning_info, R.string.alert_ok).show();
    }

    private final void setupInputsForType() {
        // Exactly one of the two setups runs for the four zigzag types; any other type leaves the
        // input panel undrawn.
        Enum selectedType = StairSelection.instance.getSelectedType();
        if (selectedType == StairType.ZIGZAG_Z || selectedType == StairType.ZIGZAG_C) {
            setupZigzagInputs();
        } else if (selectedType == StairType.ZIGZAG_WINDER_Z || selectedType == StairType.ZIGZAG_WINDER_C) {
            setupWinderInputs();
        }
    }

    private final Unit setupZigzagInputs() {
        PanelPresenter panelPresenter = this.presenter;
        // Without a presenter this returns null and draws nothing; otherwise drawStaircase gets
        // the input panel with the length, height and treads spinners, and Unit.INSTANCE is
        // returned.
        if (panelPresenter == null) {
            return null;
        }
        LinearLayout layoutInputs = (LinearLayout) getCachedView(ViewIds.layoutInputsPanel);
        Intrinsics.checkNotNullExpressionValue(layoutInputs, "layoutInputsPanel");
        Spinner spinLength = getLengthSpinner();
        Intrinsics.checkNotNull(spinLength);
        Spinner spinHeight = getHeightSpinner();
        Intrinsics.checkNotNull(spinHeight);
        Spinner spinStep = getTreadsSpinner();
        Intrinsics.checkNotNull(spinStep);
        panelPresenter.drawStaircase(layoutInputs, spinLength, spinHeight, spinStep);
        return Unit.INSTANCE;
    }

    private final void setupWinderInputs() {
        PanelPresenter panelPresenter = this.presenter;
        // drawWindersStaircase also receives the winders spinner, which is then filled from the
        // array picked by getWinderArrayResId; the two presenter checks read the same field
        // independently.
        if (panelPresenter != null) {
            LinearLayout layoutInputs = (LinearLayout) getCachedView(ViewIds.layoutInputsPanel);
            Intrinsics.checkNotNullExpressionValue(layoutInputs, "layoutInputsPanel");
            Spinner sizeWinder = getLengthSpinner();
            Intrinsics.checkNotNull(sizeWinder);
            Spinner spinHeight = getHeightSpinner();
            Intrinsics.checkNotNull(spinHeight);
            Spinner spinStep = getTreadsSpinner();
            Intrinsics.checkNotNull(spinStep);
            Spinner spinWinder = getWindersSpinner();
            Intrinsics.checkNotNull(spinWinder);
            panelPresenter.drawWindersStaircase(layoutInputs, sizeWinder, spinHeight, spinStep, spinWinder);
        }
        CalculatorPresenter calculatorPresenter = this.presenter;
        if (calculatorPresenter != null) {
            Spinner spinWinder2 = getWindersSpinner();
            Intrinsics.checkNotNull(spinWinder2);
            calculatorPresenter.setWinderSpinner(spinWinder2, getWinderArrayResId());
        }
    }

    private final boolean isWinderType() {
        // True only for ZIGZAG_WINDER_C and ZIGZAG_WINDER_Z. It reads only the singleton, which
        // lets the field initializers call it before onCreate.
        Enum selectedType = StairSelection.instance.getSelectedType();
        return selectedType == StairType.ZIGZAG_WINDER_C || selectedType == StairType.ZIGZAG_WINDER_Z;
    }

    private final int getWinderArrayResId() {
        // Returns four_winders for the two zigzag winder types and eight_winders otherwise. When
        // called from setupWinderInputs the type is already one of those two, so there it yields
        // four_winders unless the selection changed in between.
        Enum selectedType = StairSelection.instance.getSelectedType();
        return (selectedType == StairType.ZIGZAG_WINDER_Z || selectedType == StairType.ZIGZAG_WINDER_C) ? R.array.four_winders : R.array.eight_winders;
    }
}
