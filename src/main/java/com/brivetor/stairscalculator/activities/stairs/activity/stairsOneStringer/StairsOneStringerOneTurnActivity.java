/*
 * Runs the calculator screen for the ONE_STRINGER_L, ONE_STRINGER_U and winder stair types.
 * onCreate sets the shared stairs layout, creates a ReducedStairsPanelPresenter bound to this
 * activity, and picks the inputs panel from the type held in StairSelection. ONE_STRINGER_L and
 * ONE_STRINGER_U get the turn panel and a tread-count section given inputRowCount. The winder
 * types get the winder panel plus a winder spinner whose array depends on the type. The result
 * actions work on three result layouts at once, views come from getCachedView, which stores
 * findViewById results in viewCache, and a unit change can relaunch the activity.
 */
package com.brivetor.stairscalculator.activities.stairs.activity.stairsOneStringer;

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

import app.chart.config.AnalyticsTracker;
import app.chart.config.DemoMode;
import app.chart.device.StairLayoutTypes;
import app.stairs.panels.ReducedStairsPanelPresenter;
import app.units.dialog.AlertDialogBuilder;
import stairs.presenter.CalculatorPresenter;

import com.brivetor.stairscalculator.R;
import com.brivetor.stairscalculator.activities.savings.activity.StairsWithTurnSavingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;

import kotlin.Unit;

import app.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StairsOneStringerOneTurnActivity extends BaseStairsActivity {

	/**
	 * Assigned in onCreate and null until then; the setup helpers, handlers and overrides check it
	 * before calling into it.
	 */
	private ReducedStairsPanelPresenter calculator;
	/**
	 * Backing store for getCachedView: an insertion-ordered map from view id to view, filled
	 * lazily on first lookup.
	 */
	public Map<Integer, View> viewCache = new LinkedHashMap<>();
	/**
	 * Fixed when the instance is constructed, before onCreate: 12 when StairLayoutTypes.isUType()
	 * is true, otherwise 11. onCreate and refreshFloorsLayout pass it to fillTreadCountSection; a
	 * relaunch builds a new instance and evaluates it again.
	 */
	private final int inputRowCount = StairLayoutTypes.isUType() ? 12 : 11;

	// Builds the inputs panel that matches the selected stair type.
	private final void setupInputsPanel() {
		Enum<?> stairType = StairSelection.INSTANCE.getSelectedType();
		// A type other than these four matches neither branch, and then no inputs panel is drawn.
		if (stairType == StairType.ONE_STRINGER_L || stairType == StairType.ONE_STRINGER_U) {
			setupTurnPanel();
		} else if (stairType == StairType.ONE_STRINGER_WINDER_L || stairType == StairType.ONE_STRINGER_WINDER_U) {
			setupWinderPanel();
		}
	}

	/**
	 * Returns Unit.INSTANCE when the panels were drawn and null when calculator is null;
	 * setupInputsPanel ignores the value.
	 */
	private final Unit setupTurnPanel() {
		ReducedStairsPanelPresenter calculator = this.calculator;
		Unit result;
		if (calculator != null) {
			LinearLayout layoutInputsPanel = (LinearLayout) getCachedView(ViewIds.layoutInputsPanel);
			Intrinsics.checkNotNullExpressionValue(layoutInputsPanel, "layoutInputsPanel");
			Spinner treadCountSpinner = getTreadCountSpinner();
			Intrinsics.checkNotNull(treadCountSpinner);
			Spinner landingSpinner = getLandingSpinner();
			Intrinsics.checkNotNull(landingSpinner);
			Spinner stepSpinner = getStepSpinner();
			Intrinsics.checkNotNull(stepSpinner);
			// Each of the three spinners comes from a base-class getter and passes through
			// checkNotNull first, which throws on null.
			calculator.drawCalculatorPanels(layoutInputsPanel, treadCountSpinner, landingSpinner, stepSpinner);
			result = Unit.INSTANCE;
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * Draws the winder layout with a fourth spinner, then fills that same winder spinner with the
	 * array chosen by getWindersArray; both steps are skipped while calculator is null.
	 */
	private final void setupWinderPanel() {
		ReducedStairsPanelPresenter calculator = this.calculator;
		if (calculator != null) {
			LinearLayout layoutInputsPanel = (LinearLayout) getCachedView(ViewIds.layoutInputsPanel);
			Intrinsics.checkNotNullExpressionValue(layoutInputsPanel, "layoutInputsPanel");
			Spinner treadCountSpinner = getTreadCountSpinner();
			Intrinsics.checkNotNull(treadCountSpinner);
			Spinner landingSpinner = getLandingSpinner();
			Intrinsics.checkNotNull(landingSpinner);
			Spinner stepSpinner = getStepSpinner();
			Intrinsics.checkNotNull(stepSpinner);
			Spinner winderSpinner = getWinderSpinner();
			Intrinsics.checkNotNull(winderSpinner);
			calculator.drawWindersPanels(layoutInputsPanel, treadCountSpinner, landingSpinner, stepSpinner, winderSpinner);
		}
		CalculatorPresenter calculator2 = this.calculator;
		if (calculator2 != null) {
			Spinner winderSpinner = getWinderSpinner();
			Intrinsics.checkNotNull(winderSpinner);
			calculator2.setWinderSpinner(winderSpinner, getWindersArray());
		}
	}

	/**
	 * True only for ONE_STRINGER_U and ONE_STRINGER_L; the winder types and any other type return
	 * false, so they never get the tread-count section.
	 */
	private final boolean isNonWinderType() {
		Enum<?> stairType = StairSelection.INSTANCE.getSelectedType();
		return stairType == StairType.ONE_STRINGER_U || stairType == StairType.ONE_STRINGER_L;
	}

	/**
	 * Example: ONE_STRINGER_WINDER_L gives three_winders, while ONE_STRINGER_WINDER_U, like any
	 * other type, gives six_winders.
	 */
	private final int getWindersArray() {
		return StairSelection.INSTANCE.getSelectedType() == StairType.ONE_STRINGER_WINDER_L ? R.array.three_winders : R.array.six_winders;
	}

	/**
	 * Anchors the presenter's options menu to the option button; a click does nothing while
	 * calculator is null.
	 */
	private static final void onOptionClick(StairsOneStringerOneTurnActivity activity, View view) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		CalculatorPresenter calculator = activity.calculator;
		if (calculator != null) {
			ImageButton btnOption = (ImageButton) activity.getCachedView(ViewIds.btnOption);
			Intrinsics.checkNotNullExpressionValue(btnOption, "btnOption");
			calculator.showOptionsMenu(btnOption);
		}
	}

	/**
	 * The presenter only gates this handler; the info itself comes from the activity's showInfo.
	 */
	private static final void onInfoClick(StairsOneStringerOneTurnActivity activity, View view) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		CalculatorPresenter calculator = activity.calculator;
		if (calculator != null) {
			activity.showInfo();
		}
	}

	/**
	 * Passes the general, upper and lower result layouts together, so hidePanels acts on all three
	 * in one call.
	 */
	private static final void onExportClick(StairsOneStringerOneTurnActivity activity, View view) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		ReducedStairsPanelPresenter calculator = activity.calculator;
		if (calculator != null) {
			LinearLayout layoutResultGeneral = (LinearLayout) activity.getCachedView(ViewIds.layoutResultGeneral);
			Intrinsics.checkNotNullExpressionValue(layoutResultGeneral, "layoutResultGeneral");
			LinearLayout layoutResultUpper = (LinearLayout) activity.getCachedView(ViewIds.layoutResultUpper);
			Intrinsics.checkNotNullExpressionValue(layoutResultUpper, "layoutResultUpper");
			LinearLayout layoutResultLower = (LinearLayout) activity.getCachedView(ViewIds.layoutResultLower);
			Intrinsics.checkNotNullExpressionValue(layoutResultLower, "layoutResultLower");
			calculator.hidePanels(layoutResultGeneral, layoutResultUpper, layoutResultLower);
		}
	}

	/**
	 * Uses the inherited resetInputs only, so it works even before the presenter exists.
	 */
	private static final void onResetClick(StairsOneStringerOneTurnActivity activity, View view) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		activity.resetInputs();
	}

	/**
	 * The calculation needs a presenter, but the keyboard is hidden on every click.
	 */
	private static final void onCalculateClick(StairsOneStringerOneTurnActivity activity, View view) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		CalculatorPresenter calculator = activity.calculator;
		if (calculator != null) {
			calculator.runCalculation();
		}
		Button btnCalculate = (Button) activity.getCachedView(ViewIds.btnCalculate);
		Intrinsics.checkNotNullExpressionValue(btnCalculate, "btnCalculate");
		activity.hideKeyboard(btnCalculate);
	}

	/**
	 * Readiness comes from isPanelsVisible; a null calculator leaves resultReady null and
	 * checkNotNull throws a NullPointerException.
	 */
	private static final void onOpenSavingsClick(StairsOneStringerOneTurnActivity activity, View view) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		ReducedStairsPanelPresenter calculator = activity.calculator;
		Boolean resultReady;
		if (calculator != null) {
			resultReady = calculator.isPanelsVisible();
		} else {
			resultReady = null;
		}
		Intrinsics.checkNotNull(resultReady);
		// The false here against true in onSaveClick is the only difference between the two
		// handlers.
		activity.openSaving(resultReady, new StairsWithTurnSavingActivity(), false);
	}

	/**
	 * Same flow as onOpenSavingsClick, including the throw when calculator is null, with true as
	 * the last openSaving argument.
	 */
	private static final void onSaveClick(StairsOneStringerOneTurnActivity activity, View view) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		ReducedStairsPanelPresenter calculator = activity.calculator;
		Boolean resultReady;
		if (calculator != null) {
			resultReady = calculator.isPanelsVisible();
		} else {
			resultReady = null;
		}
		Intrinsics.checkNotNull(resultReady);
		activity.openSaving(resultReady, new StairsWithTurnSavingActivity(), true);
	}

	private static final void onBackClick(StairsOneStringerOneTurnActivity activity, View view) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		activity.onBackPressed();
	}

	/**
	 * Builds a dialog from three string resources and shows it; presenter state plays no part.
	 */
	private static final void onUnderDevelopmentClick(StairsOneStringerOneTurnActivity activity, View view) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		new AlertDialogBuilder(activity).create(R.string.under_development, R.string.gol, R.string.alert_ok).show();
	}

	// Relaunches this screen so it is rebuilt with the new unit.
	private final void restartActivity() {
		// Both calls run before startActivity, so their effects come before the new instance is
		// created.
		new AnalyticsTracker().track();
		DemoMode.INSTANCE.reset();
		startActivity(new Intent(this, (Class<?>) StairsOneStringerOneTurnActivity.class));
		finish();
		// Must follow startActivity and finish, because Android applies overridePendingTransition
		// to the transition just requested.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	/**
	 * The base class applies the unit first; only a true shouldRestart relaunches the screen.
	 */
	@Override
	public void onUnitChanged(String unit, boolean shouldRestart) {
		Intrinsics.checkNotNullParameter(unit, "unit");
		super.onUnitChanged(unit, shouldRestart);
		if (shouldRestart) {
			restartActivity();
		}
	}

	/**
	 * onCreate calls this right after setContentView, since txtTitle can only be found once the
	 * layout is set.
	 */
	@Override
	public void updateTitle() {
		super.updateTitle();
		((TextView) getCachedView(ViewIds.txtTitle)).setText(getTitleText());
	}

	/**
	 * Repeats the tail of onCreate: rebuilds the layout section, and for ONE_STRINGER_L and
	 * ONE_STRINGER_U also the tread-count section with inputRowCount.
	 */
	@Override
	public void refreshFloorsLayout() {
		super.refreshFloorsLayout();
		CalculatorPresenter calculator = this.calculator;
		if (calculator != null) {
			LinearLayout layoutFloorsInputsPanel = (LinearLayout) getCachedView(ViewIds.layoutFloorsInputsPanel);
			Intrinsics.checkNotNullExpressionValue(layoutFloorsInputsPanel, "layoutFloorsInputsPanel");
			calculator.fillStringerLayoutSection(layoutFloorsInputsPanel);
		}
		if (isNonWinderType()) {
			CalculatorPresenter calculator2 = this.calculator;
			if (calculator2 != null) {
				LinearLayout layoutInputsPanel = (LinearLayout) getCachedView(ViewIds.layoutInputsPanel);
				Intrinsics.checkNotNullExpressionValue(layoutInputsPanel, "layoutInputsPanel");
				calculator2.fillTreadCountSection(layoutInputsPanel, this.inputRowCount);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede every getCachedView call; before the layout is set, findViewById finds
		// nothing and the lookups would return null.
		setContentView(R.layout.activity_base_stairs);
		updateTitle();
		// Created before setupInputsPanel runs, since both panel helpers skip their drawing while
		// calculator is null.
		this.calculator = new ReducedStairsPanelPresenter(this);
		((ImageButton) getCachedView(ViewIds.btnOption)).setOnClickListener(view -> onOptionClick(this, view));
		((ImageButton) getCachedView(ViewIds.btnInfo)).setOnClickListener(view -> onInfoClick(this, view));
		// Chooses the turn or winder panel from the current StairSelection type; a type outside
		// the four handled ones leaves the inputs panel unbuilt.
		setupInputsPanel();
		CalculatorPresenter calculator = this.calculator;
		if (calculator != null) {
			LinearLayout layoutFloorsInputsPanel = (LinearLayout) getCachedView(ViewIds.layoutFloorsInputsPanel);
			Intrinsics.checkNotNullExpressionValue(layoutFloorsInputsPanel, "layoutFloorsInputsPanel");
			calculator.fillThicknessSection(layoutFloorsInputsPanel);
		}
		CalculatorPresenter calculator2 = this.calculator;
		if (calculator2 != null) {
			Spinner spinTreadLevel = (Spinner) getCachedView(ViewIds.spinTreadLevel);
			Intrinsics.checkNotNullExpressionValue(spinTreadLevel, "spinTreadLevel");
			calculator2.setTreadLevelSpinner(spinTreadLevel, 0);
		}
		// The tread-count, landing and step spinners were already passed to the draw call in
		// setupInputsPanel; these calls configure the same spinners afterwards.
		CalculatorPresenter calculator3 = this.calculator;
		if (calculator3 != null) {
			Spinner treadCountSpinner = getTreadCountSpinner();
			Intrinsics.checkNotNull(treadCountSpinner);
			calculator3.setUnitSpinner(treadCountSpinner, R.array.staircase_length_level);
		}
		CalculatorPresenter calculator4 = this.calculator;
		if (calculator4 != null) {
			Spinner landingSpinner = getLandingSpinner();
			Intrinsics.checkNotNull(landingSpinner);
			calculator4.setHeightOrStepsSpinner(landingSpinner);
		}
		CalculatorPresenter calculator5 = this.calculator;
		if (calculator5 != null) {
			Spinner stepSpinner = getStepSpinner();
			Intrinsics.checkNotNull(stepSpinner);
			calculator5.setTreadCountSpinner(stepSpinner, R.array.tread_or_steps);
		}
		// refreshFloorsLayout repeats this call, so the layout section is rebuilt on each floors
		// refresh.
		CalculatorPresenter calculator6 = this.calculator;
		if (calculator6 != null) {
			LinearLayout layoutFloorsInputsPanel2 = (LinearLayout) getCachedView(ViewIds.layoutFloorsInputsPanel);
			Intrinsics.checkNotNullExpressionValue(layoutFloorsInputsPanel2, "layoutFloorsInputsPanel");
			calculator6.fillStringerLayoutSection(layoutFloorsInputsPanel2);
		}
		// Same condition and call as in refreshFloorsLayout, so first setup and later refreshes
		// add the tread-count section for the same types.
		if (isNonWinderType()) {
			CalculatorPresenter calculator7 = this.calculator;
			if (calculator7 != null) {
				LinearLayout layoutInputsPanel = (LinearLayout) getCachedView(ViewIds.layoutInputsPanel);
				Intrinsics.checkNotNullExpressionValue(layoutInputsPanel, "layoutInputsPanel");
				calculator7.fillTreadCountSection(layoutInputsPanel, this.inputRowCount);
			}
		}
		((ImageButton) getCachedView(ViewIds.btnExport)).setOnClickListener(view -> onExportClick(this, view));
		((ImageButton) getCachedView(ViewIds.btnReset)).setOnClickListener(view -> onResetClick(this, view));
		((Button) getCachedView(ViewIds.btnCalculate)).setOnClickListener(view -> onCalculateClick(this, view));
		((ImageButton) getCachedView(ViewIds.btnOpenSavings)).setOnClickListener(view -> onOpenSavingsClick(this, view));
		((ImageButton) getCachedView(ViewIds.btnSave)).setOnClickListener(view -> onSaveClick(this, view));
		((ImageButton) getCachedView(ViewIds.btnBack)).setOnClickListener(view -> onBackClick(this, view));
		((ImageButton) getCachedView(ViewIds.btnUnderDevelopment)).setOnClickListener(view -> onUnderDevelopmentClick(this, view));
	}

	/**
	 * Empty override: nothing is cleared on detach, and the superclass implementation is not
	 * called.
	 */
	@Override
	public void onDetachedFromWindow() {
	}

	// Looks views up once and caches them by id.
	@Override
	public View getCachedView(int id) {
		Map<Integer, View> map = viewCache;
		View view = map.get(id);
		// On a miss, only a non-null result is stored, so an id not found now is looked up again
		// on the next call.
		if (view == null) {
			view = findViewById(id);
			if (view != null) {
				map.put(id, view);
			} else {
				view = null;
			}
		}
		// Example: the first call for btnExport runs findViewById and stores the button; the
		// second call returns the stored button directly.
		return view;
	}
}
