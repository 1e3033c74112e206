/*
 * Runs one stair calculator screen. onCreate sets the shared stairs layout, creates a
 * StraightStairPresenter bound to this activity, and has it fill the input, thickness and layout
 * sections before the buttons get their listeners. Handlers that need the presenter read the
 * calculator field on each click. Views are reached through getCachedView, which stores
 * findViewById results in viewCache, so setContentView must run before any lookup. A unit change
 * that asks for a restart relaunches this same activity, and detaching from the window clears the
 * presenter's stair settings.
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

import app.chart.config.AnalyticsTracker;
import app.chart.config.DemoMode;
import app.stairs.panels.StraightStairPresenter;
import app.units.dialog.AlertDialogBuilder;
import stairs.presenter.CalculatorPresenter;

import com.brivetor.stairscalculator.R;
import com.brivetor.stairscalculator.activities.savings.activity.StairsOnStringerSavingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.BaseStairsActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class StairsOneStringerActivity extends BaseStairsActivity {
	/**
	 * Assigned in onCreate and null before that; handlers and overrides test it, or assert it with
	 * checkNotNull, before use.
	 */
	private StraightStairPresenter calculator;
	/**
	 * Backing store for getCachedView: an insertion-ordered map from view id to the view found for
	 * it, filled lazily on first lookup.
	 */
	public Map<Integer, View> viewCache = new LinkedHashMap<>();

	/**
	 * Anchors the presenter's options menu to the option button itself; a click does nothing while
	 * calculator is null.
	 */
	private static final void onOptionClick(StairsOneStringerActivity activity, View view) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		CalculatorPresenter calculatorPresenter = activity.calculator;
		if (calculatorPresenter != null) {
			ImageButton btnOption = (ImageButton) activity.getCachedView(ViewIds.btnOption);
			Intrinsics.checkNotNullExpressionValue(btnOption, "btnOption");
			calculatorPresenter.showOptionsMenu(btnOption);
		}
	}

	/**
	 * The presenter only gates this handler; the info shown comes from the activity's own
	 * showInfo.
	 */
	private static final void onInfoClick(StairsOneStringerActivity activity, View view) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		CalculatorPresenter calculatorPresenter = activity.calculator;
		if (calculatorPresenter != null) {
			activity.showInfo();
		}
	}

	/**
	 * Hands the general result layout to the presenter's togglePanel; with no presenter the click
	 * is ignored.
	 */
	private static final void onExportClick(StairsOneStringerActivity activity, View view) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		StraightStairPresenter straightStairPresenter = activity.calculator;
		if (straightStairPresenter != null) {
			LinearLayout layoutResultGeneral = (LinearLayout) activity.getCachedView(ViewIds.layoutResultGeneral);
			Intrinsics.checkNotNullExpressionValue(layoutResultGeneral, "layoutResultGeneral");
			straightStairPresenter.togglePanel(layoutResultGeneral);
		}
	}

	/**
	 * Calls the inherited resetInputs without touching the presenter, so it works even while
	 * calculator is null.
	 */
	private static final void onResetClick(StairsOneStringerActivity activity, View view) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		activity.resetInputs();
	}

	/**
	 * The calculation runs only when a presenter exists, but the keyboard is hidden on every
	 * click.
	 */
	private static final void onCalculateClick(StairsOneStringerActivity activity, View view) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		CalculatorPresenter calculatorPresenter = activity.calculator;
		if (calculatorPresenter != null) {
			calculatorPresenter.runCalculation();
		}
		Button btnCalculate = (Button) activity.getCachedView(ViewIds.btnCalculate);
		Intrinsics.checkNotNullExpressionValue(btnCalculate, "btnCalculate");
		activity.hideKeyboard(btnCalculate);
	}

	private static final void onOpenSavingsClick(StairsOneStringerActivity activity, View view) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		StraightStairPresenter straightStairPresenter = activity.calculator;
		Boolean resultReady;
		if (straightStairPresenter != null) {
			resultReady = straightStairPresenter.getPanelShown();
		} else {
			resultReady = null;
		}
		// If calculator is null, resultReady stays null and checkNotNull throws a
		// NullPointerException instead of opening the saving screen.
		Intrinsics.checkNotNull(resultReady);
		// The only difference from onSaveClick is this last argument: false here, true there.
		activity.openSaving(resultReady, new StairsOnStringerSavingActivity(), false);
	}

	/**
	 * Same flow as onOpenSavingsClick, including the throw when calculator is null, but passes
	 * true as the final openSaving argument.
	 */
	private static final void onSaveClick(StairsOneStringerActivity activity, View view) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		StraightStairPresenter straightStairPresenter = activity.calculator;
		Boolean resultReady;
		if (straightStairPresenter != null) {
			resultReady = straightStairPresenter.getPanelShown();
		} else {
			resultReady = null;
		}
		Intrinsics.checkNotNull(resultReady);
		activity.openSaving(resultReady, new StairsOnStringerSavingActivity(), true);
	}

	private static final void onBackClick(StairsOneStringerActivity activity, View view) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		activity.onBackPressed();
	}

	/**
	 * Builds a dialog from three string resources and shows it; no presenter state is involved.
	 */
	private static final void onUnderDevelopmentClick(StairsOneStringerActivity activity, View view) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		new AlertDialogBuilder(activity).create(R.string.under_development, R.string.gol, R.string.alert_ok).show();
	}

	/**
	 * The base class handles the unit first; the screen is relaunched only when shouldRestart is
	 * true, and with false it stays as is.
	 */
	@Override
	public void onUnitChanged(String unit, boolean shouldRestart) {
		Intrinsics.checkNotNullParameter(unit, "unit");
		super.onUnitChanged(unit, shouldRestart);
		if (shouldRestart) {
			restartActivity();
		}
	}

	// Relaunches this screen so it is rebuilt with the new unit.
	private final void restartActivity() {
		// Both calls run before startActivity, so their effects precede creation of the new
		// instance.
		new AnalyticsTracker().track();
		DemoMode.INSTANCE.reset();
		startActivity(new Intent(this, (Class<?>) StairsOneStringerActivity.class));
		finish();
		// Must follow startActivity and finish, because Android applies overridePendingTransition
		// to the transition just requested.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	/**
	 * onCreate calls this right after setContentView, since txtTitle can only be found once the
	 * layout is in place.
	 */
	@Override
	public void updateTitle() {
		super.updateTitle();
		((TextView) getCachedView(ViewIds.txtTitle)).setText(getTitleText());
	}

	/**
	 * Rebuilds the layout section in layoutFloorsInputsPanel after the base refresh; it is the
	 * same call onCreate makes as its last setup step.
	 */
	@Override
	public void refreshFloorsLayout() {
		super.refreshFloorsLayout();
		CalculatorPresenter calculatorPresenter = this.calculator;
		if (calculatorPresenter != null) {
			LinearLayout layoutFloorsInputsPanel = (LinearLayout) getCachedView(ViewIds.layoutFloorsInputsPanel);
			Intrinsics.checkNotNullExpressionValue(layoutFloorsInputsPanel, "layoutFloorsInputsPanel");
			calculatorPresenter.fillStringerLayoutSection(layoutFloorsInputsPanel);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede every getCachedView call; before the layout is set, findViewById finds
		// nothing and the lookups below would return null.
		setContentView(R.layout.activity_base_stairs);
		updateTitle();
		// Assigned before the listeners are set, so the null checks in the handlers pass for any
		// click after onCreate.
		this.calculator = new StraightStairPresenter(this);
		((ImageButton) getCachedView(ViewIds.btnOption)).setOnClickListener(view -> onOptionClick(this, view));
		((ImageButton) getCachedView(ViewIds.btnInfo)).setOnClickListener(view -> onInfoClick(this, view));
		StraightStairPresenter straightStairPresenter = this.calculator;
		if (straightStairPresenter != null) {
			LinearLayout layoutInputsPanel = (LinearLayout) getCachedView(ViewIds.layoutInputsPanel);
			Intrinsics.checkNotNullExpressionValue(layoutInputsPanel, "layoutInputsPanel");
			// buildPanel takes the landing and unit spinners from the base class; checkNotNull
			// throws if either getter returns null.
			Spinner landingSpinner = getLandingSpinner();
			Intrinsics.checkNotNull(landingSpinner);
			Spinner unitSpinner = getUnitSpinner();
			Intrinsics.checkNotNull(unitSpinner);
			straightStairPresenter.buildPanel(layoutInputsPanel, landingSpinner, unitSpinner);
		}
		CalculatorPresenter calculatorPresenter = this.calculator;
		if (calculatorPresenter != null) {
			LinearLayout layoutFloorsInputsPanel = (LinearLayout) getCachedView(ViewIds.layoutFloorsInputsPanel);
			Intrinsics.checkNotNullExpressionValue(layoutFloorsInputsPanel, "layoutFloorsInputsPanel");
			calculatorPresenter.fillThicknessSection(layoutFloorsInputsPanel);
		}
		CalculatorPresenter calculatorPresenter2 = this.calculator;
		if (calculatorPresenter2 != null) {
			Spinner spinTreadLevel = (Spinner) getCachedView(ViewIds.spinTreadLevel);
			Intrinsics.checkNotNullExpressionValue(spinTreadLevel, "spinTreadLevel");
			calculatorPresenter2.setTreadLevelSpinner(spinTreadLevel, 0);
		}
		CalculatorPresenter calculatorPresenter3 = this.calculator;
		if (calculatorPresenter3 != null) {
			Spinner landingSpinner2 = getLandingSpinner();
			Intrinsics.checkNotNull(landingSpinner2);
			calculatorPresenter3.setHeightOrStepsSpinner(landingSpinner2);
		}
		CalculatorPresenter calculatorPresenter4 = this.calculator;
		if (calculatorPresenter4 != null) {
			Spinner unitSpinner2 = getUnitSpinner();
			Intrinsics.checkNotNull(unitSpinner2);
			// The unit spinner already handed to buildPanel is configured here again, this time
			// with the tread_run_depth array.
			calculatorPresenter4.setStepSpinner(unitSpinner2, R.array.tread_run_depth);
		}
		CalculatorPresenter calculatorPresenter5 = this.calculator;
		if (calculatorPresenter5 != null) {
			LinearLayout layoutFloorsInputsPanel2 = (LinearLayout) getCachedView(ViewIds.layoutFloorsInputsPanel);
			Intrinsics.checkNotNullExpressionValue(layoutFloorsInputsPanel2, "layoutFloorsInputsPanel");
			// refreshFloorsLayout repeats this call, so the layout section is rebuilt whenever the
			// base class refreshes floors.
			calculatorPresenter5.fillStringerLayoutSection(layoutFloorsInputsPanel2);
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
	 * Clears the presenter's stair settings by setting them to null; the superclass implementation
	 * is not called.
	 */
	@Override
	public void onDetachedFromWindow() {
		StraightStairPresenter straightStairPresenter = this.calculator;
		if (straightStairPresenter != null) {
			straightStairPresenter.setStairSettings(null);
		}
	}

	// Looks views up once and caches them by id.
	@Override
	public View getCachedView(int id) {
		Map<Integer, View> map = viewCache;
		View view = map.get(id);
		// On a miss, only a non-null result is stored, so an id that is absent now is searched for
		// again on the next call.
		if (view == null) {
			view = findViewById(id);
			if (view != null) {
				map.put(id, view);
			} else {
				view = null;
			}
		}
		// Example: the first call for btnCalculate runs findViewById and stores the button; the
		// second call returns the stored button without searching.
		return view;
	}
}
