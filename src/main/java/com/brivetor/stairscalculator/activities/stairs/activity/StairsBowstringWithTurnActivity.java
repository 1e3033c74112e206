/*
 * Runs the input screen for a bowstring stair with a turn. It builds a StaircasePresenter, fills
 * the input panels and spinners through it, and routes button taps to presenter calls or
 * base-class actions. onCreate sets the layout and header first, because later view lookups go
 * through findViewWithId and its viewCache. The three panel-filling calls that close onCreate are
 * repeated by refreshFloorsLayout, and the tread-count section is capped by treadCountMax, fixed
 * at construction. Save and export both start StairsWithTurnSavingActivity through startSaving,
 * differing only in the last flag, and a unit change with recreate set replaces the screen with a
 * fresh instance.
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
import com.brivetor.stairscalculator.activities.savings.activity.StairsWithTurnSavingActivity;

import stairs.presenter.CalculatorPresenter;

import app.chart.config.AnalyticsTracker;
import app.chart.config.AppSettings;
import app.chart.config.DemoMode;

import app.chart.device.StairLayoutTypes;

import app.units.dialog.AlertDialogBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.calculator.StaircasePresenter;

public final class StairsBowstringWithTurnActivity extends BaseStairsActivity {

    private StaircasePresenter staircasePresenter;
    /**
     * Maps layout ids, boxed to Integer, to views already found. Nothing in this class removes
     * entries.
     */
    public Map viewCache = new LinkedHashMap();

    /**
     * Upper bound passed to fillTreadCountSection: 9 when StairLayoutTypes.isUType() is true at
     * construction, else 8. It is not re-read afterwards, so a later type change does not alter it
     * for this instance.
     */
    private final int treadCountMax;

    public StairsBowstringWithTurnActivity() {
        this.treadCountMax = StairLayoutTypes.isUType() ? 9 : 8;
    }

    // Looks a view up once and keeps it in the cache afterwards
    @Override
    public View findViewWithId(int id) {

        Map cache = this.viewCache;
        View cached = (View)cache.get(id);
        View result = cached;
        // On a miss the lookup falls back to findViewById. Only non-null views are cached, so a
        // missing id is searched again on each call and yields null.
        if (cached == null) {
            View found = this.findViewById(id);
            result = cached;
            if (found != null) {
                cache.put(id, found);
                result = found;
            }
        }

        return result;

    }

    /**
     * The options menu is anchored on btnOption itself. Nothing happens while the presenter is
     * unset.
     */
    private static final void onOptionsClick(StairsBowstringWithTurnActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        CalculatorPresenter presenter = activity.staircasePresenter;
        if (presenter != null) {
            ImageButton btnOption = (ImageButton)activity.findViewWithId(R.id.btnOption);
            Intrinsics.checkNotNullExpressionValue(btnOption, "btnOption");
            presenter.showOptionsMenu(btnOption);
        }

    }

    /**
     * Bound to btnEuro in onCreate; it only asks the presenter to refresh its display.
     */
    private static final void onRefreshClick(StairsBowstringWithTurnActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        CalculatorPresenter presenter = activity.staircasePresenter;
        if (presenter != null) {
            presenter.refreshDisplay();
        }

    }

    /**
     * Passes the general, upper and lower result panels to hidePanels. Each lookup throws through
     * checkNotNullExpressionValue if its id is missing.
     */
    private static final void onHidePanelsClick(StairsBowstringWithTurnActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        StaircasePresenter presenter = activity.staircasePresenter;
        if (presenter != null) {
            LinearLayout layoutGeneral = (LinearLayout)activity.findViewWithId(R.id.layoutResultGeneral);
            Intrinsics.checkNotNullExpressionValue(layoutGeneral, "layoutResultGeneral");
            LinearLayout layoutUpper = (LinearLayout)activity.findViewWithId(R.id.layoutResultUpper);
            Intrinsics.checkNotNullExpressionValue(layoutUpper, "layoutResultUpper");
            LinearLayout layoutLower = (LinearLayout)activity.findViewWithId(R.id.layoutResultLower);
            Intrinsics.checkNotNullExpressionValue(layoutLower, "layoutResultLower");
            presenter.hidePanels(layoutGeneral, layoutUpper, layoutLower);
        }

    }

    private static final void onInfoClick(StairsBowstringWithTurnActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showInfo();
    }

    /**
     * The calculation runs first, then the keyboard is hidden using btnCalculate as the view. The
     * keyboard is hidden even when no presenter exists.
     */
    private static final void onCalculateClick(StairsBowstringWithTurnActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        CalculatorPresenter presenter = activity.staircasePresenter;
        if (presenter != null) {
            presenter.runCalculation();
        }

        Button btnCalculate = (Button)activity.findViewWithId(R.id.btnCalculate);
        Intrinsics.checkNotNullExpressionValue(btnCalculate, "btnCalculate");
        activity.hideKeyboard(btnCalculate);
    }

    /**
     * The presenter's panel visibility becomes the first startSaving argument, and checkNotNull
     * throws if the presenter is unset. Save passes false as the last argument and export passes
     * true; both pass a newly made StairsWithTurnSavingActivity object.
     */
    private static final void onSaveClick(StairsBowstringWithTurnActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        StaircasePresenter presenter = activity.staircasePresenter;
        Boolean result = presenter != null ? presenter.arePanelsVisible() : null;
        Intrinsics.checkNotNull(result);
        activity.startSaving(result, new StairsWithTurnSavingActivity(), false);
    }

    private static final void onExportClick(StairsBowstringWithTurnActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        StaircasePresenter presenter = activity.staircasePresenter;
        Boolean result = presenter != null ? presenter.arePanelsVisible() : null;
        Intrinsics.checkNotNull(result);
        activity.startSaving(result, new StairsWithTurnSavingActivity(), true);
    }

    private static final void onBackClick(StairsBowstringWithTurnActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    /**
     * Shows a dialog built from the under_development, gol and alert_ok string resources.
     */
    private static final void onUnderDevelopmentClick(StairsBowstringWithTurnActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        (new AlertDialogBuilder(activity)).create(R.string.under_development, R.string.gol, R.string.alert_ok).show();
    }

    /**
     * Records an analytics event and resets DemoMode, then starts a new instance of this activity
     * and finishes the current one. overridePendingTransition is called after startActivity and
     * finish so the slide animations apply to that switch.
     */
    private final void recreateScreen() {
        (new AnalyticsTracker()).track();
        DemoMode.INSTANCE.reset();
        this.startActivity(new Intent(this, StairsBowstringWithTurnActivity.class));
        this.finish();
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public void onUnitChanged(String unit, boolean recreate) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        super.onUnitChanged(unit, recreate);
        if (recreate) {
            this.recreateScreen();
        }

    }

    @Override
    public void setupHeader() {
        super.setupHeader();
        ((TextView)this.findViewWithId(R.id.tvTitle)).setText(this.getScreenTitle());
        ((RelativeLayout)this.findViewWithId(R.id.btnLock)).setVisibility(View.GONE);
        AppSettings.INSTANCE.setCompactMode(false);
    }

    @Override
    public void refreshFloorsLayout() {
        super.refreshFloorsLayout();
        CalculatorPresenter presenter = this.staircasePresenter;
        if (presenter != null) {
            LinearLayout stringerLayout = (LinearLayout)this.findViewWithId(R.id.layoutFloorsInputsPanel);
            Intrinsics.checkNotNullExpressionValue(stringerLayout, "layoutFloorsInputsPanel");
            presenter.fillStringerLayoutSection(stringerLayout);
        }

        presenter = this.staircasePresenter;
        if (presenter != null) {
            LinearLayout stringerLayout = (LinearLayout)this.findViewWithId(R.id.layoutBowstringInputsPanel);
            Intrinsics.checkNotNullExpressionValue(stringerLayout, "layoutBowstringInputsPanel");
            presenter.fillDimensionSection(stringerLayout);
        }

        presenter = this.staircasePresenter;
        if (presenter != null) {
            LinearLayout stringerLayout = (LinearLayout)this.findViewWithId(R.id.layoutInputsPanel);
            Intrinsics.checkNotNullExpressionValue(stringerLayout, "layoutInputsPanel");
            presenter.fillTreadCountSection(stringerLayout, this.treadCountMax);
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before setupHeader, which looks up tvTitle and btnLock and uses
        // them directly.
        this.setContentView(R.layout.activity_base_stairs);
        this.setupHeader();
        // The presenter is created after the header and shown before any panel is filled.
        this.staircasePresenter = new StaircasePresenter(this);
        StaircasePresenter presenter = this.staircasePresenter;
        if (presenter != null) {
            presenter.show();
        }
        // The options and refresh buttons are wired before the panels are populated; the remaining
        // buttons are wired at the end.
        StairsBowstringWithTurnActivity activity = this;
        ((ImageButton)this.findViewWithId(R.id.btnOption))
                .setOnClickListener(view -> onOptionsClick(activity, view));
        ((ImageButton)this.findViewWithId(R.id.btnEuro))
                .setOnClickListener(view -> onRefreshClick(activity, view));
        presenter = this.staircasePresenter;
        if (presenter != null) {
            LinearLayout inputsLayout = (LinearLayout)this.findViewWithId(R.id.layoutInputsPanel);
            Intrinsics.checkNotNullExpressionValue(inputsLayout, "layoutInputsPanel");
            // Each spinner comes from the base class, and checkNotNull throws if one is null.
            Spinner unitSpinner = this.getUnitSpinner();
            Intrinsics.checkNotNull(unitSpinner);
            Spinner heightSpinner = this.getHeightSpinner();
            Intrinsics.checkNotNull(heightSpinner);
            Spinner treadSpinner = this.getTreadSpinner();
            Intrinsics.checkNotNull(treadSpinner);
            presenter.populateLayout(inputsLayout, unitSpinner, heightSpinner, treadSpinner);
        }

        // The floors panel gets the thickness section here and the stringer layout section further
        // down. The bowstring panel likewise gets the stringer section here and the dimension
        // section later.
        presenter = this.staircasePresenter;
        if (presenter != null) {
            LinearLayout stringerLayout = (LinearLayout)this.findViewWithId(R.id.layoutFloorsInputsPanel);
            Intrinsics.checkNotNullExpressionValue(stringerLayout, "layoutFloorsInputsPanel");
            presenter.fillThicknessSection(stringerLayout);
        }

        presenter = this.staircasePresenter;
        if (presenter != null) {
            LinearLayout stringerLayout = (LinearLayout)this.findViewWithId(R.id.layoutBowstringInputsPanel);
            Intrinsics.checkNotNullExpressionValue(stringerLayout, "layoutBowstringInputsPanel");
            presenter.fillStringerSection(stringerLayout);
        }

        presenter = this.staircasePresenter;
        if (presenter != null) {
            Spinner unitSpinner = this.getUnitSpinner();
            Intrinsics.checkNotNull(unitSpinner);
            // Unit choices come from the staircase_length_level array and tread choices from
            // tread_or_steps.
            presenter.setUnitSpinner(unitSpinner, R.array.staircase_length_level);
        }

        presenter = this.staircasePresenter;
        if (presenter != null) {
            Spinner heightSpinner = this.getHeightSpinner();
            Intrinsics.checkNotNull(heightSpinner);
            presenter.setHeightOrStepsSpinner(heightSpinner);
        }

        presenter = this.staircasePresenter;
        if (presenter != null) {
            Spinner treadSpinner = this.getTreadSpinner();
            Intrinsics.checkNotNull(treadSpinner);
            presenter.setTreadCountSpinner(treadSpinner, R.array.tread_or_steps);
        }

        // These three calls match refreshFloorsLayout, so first display and later refreshes fill
        // the panels the same way.
        presenter = this.staircasePresenter;
        if (presenter != null) {
            LinearLayout stringerLayout = (LinearLayout)this.findViewWithId(R.id.layoutFloorsInputsPanel);
            Intrinsics.checkNotNullExpressionValue(stringerLayout, "layoutFloorsInputsPanel");
            presenter.fillStringerLayoutSection(stringerLayout);
        }

        presenter = this.staircasePresenter;
        if (presenter != null) {
            LinearLayout stringerLayout = (LinearLayout)this.findViewWithId(R.id.layoutBowstringInputsPanel);
            Intrinsics.checkNotNullExpressionValue(stringerLayout, "layoutBowstringInputsPanel");
            presenter.fillDimensionSection(stringerLayout);
        }

        presenter = this.staircasePresenter;
        if (presenter != null) {
            LinearLayout stringerLayout = (LinearLayout)this.findViewWithId(R.id.layoutInputsPanel);
            Intrinsics.checkNotNullExpressionValue(stringerLayout, "layoutInputsPanel");
            presenter.fillTreadCountSection(stringerLayout, this.treadCountMax);
        }

        ((ImageButton)this.findViewWithId(R.id.btnExpand))
                .setOnClickListener(view -> onHidePanelsClick(activity, view));
        ((ImageButton)this.findViewWithId(R.id.btnInfo))
                .setOnClickListener(view -> onInfoClick(activity, view));
        ((Button)this.findViewWithId(R.id.btnCalculate))
                .setOnClickListener(view -> onCalculateClick(activity, view));
        ((ImageButton)this.findViewWithId(R.id.btnSave))
                .setOnClickListener(view -> onSaveClick(activity, view));
        ((ImageButton)this.findViewWithId(R.id.btnExport))
                .setOnClickListener(view -> onExportClick(activity, view));
        ((ImageButton)this.findViewWithId(R.id.btnBack))
                .setOnClickListener(view -> onBackClick(activity, view));
        ((ImageButton)this.findViewWithId(R.id.btnUnderDevelop))
                .setOnClickListener(view -> onUnderDevelopmentClick(activity, view));

    }

    @Override
    public void onDetachedFromWindow() {
        // Clears the presenter's listener by passing null when the window detaches; nothing else
        // is done here.
        StaircasePresenter presenter = this.staircasePresenter;
        if (presenter != null) {
            presenter.setListener(null);
        }
    }

}
