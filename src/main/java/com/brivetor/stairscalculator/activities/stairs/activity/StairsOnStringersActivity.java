/*
 * Runs the calculator screen for a stair on plain stringers. It inflates the shared stairs layout,
 * creates a StringerStairPresenter, gives it the inputs panel with the height and step spinners,
 * and fills the floors panel first with the thickness section and then with the stringer layout
 * section. Each button is bound to a static handler that forwards to the presenter or to inherited
 * helpers, and an extra-feature button shows an under-development dialog. Views come from
 * findCachedViewById, which memoizes findViewById per id in viewCache. When the window detaches,
 * the presenter's stringer model is cleared, and a unit change with the restart flag relaunches
 * the activity.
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
import com.brivetor.stairscalculator.activities.savings.activity.StairsOnStringerSavingActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import app.calculator.StringerStairPresenter;

import app.chart.config.AnalyticsTracker;
import app.chart.config.DemoMode;

import app.units.dialog.AlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

import stairs.presenter.CalculatorPresenter;

import app.ids.ViewIds;

public final class StairsOnStringersActivity extends BaseStairsActivity {

    /**
     * Declared as StringerStairPresenter but also read through CalculatorPresenter variables, so
     * it is assignable to that type. The shared setup steps go through CalculatorPresenter, while
     * addFields, toggleLayout, getShown and setStringerModel are called on the concrete type.
     */
    private StringerStairPresenter presenter;

    /**
     * Maps a boxed view id to its View, and findCachedViewById fills it lazily. No code in this
     * class clears it.
     */
    public Map viewCache = new LinkedHashMap();

    /**
     * Reaches showOptionsMenu through the CalculatorPresenter type and passes the option button.
     * Nothing happens while the presenter is null.
     */
    private static final void onOptionClick(StairsOnStringersActivity stairsOnStringersActivity, View view) {
        CalculatorPresenter calculatorPresenter = stairsOnStringersActivity.presenter;
        if (calculatorPresenter != null) {
            ImageButton imageButton = (ImageButton) stairsOnStringersActivity.findCachedViewById(ViewIds.btnOption);
            calculatorPresenter.showOptionsMenu(imageButton);
        }
    }

    /**
     * Reset only calls refreshDisplay on the presenter, and the clicked view is not used.
     */
    private static final void onResetClick(StairsOnStringersActivity stairsOnStringersActivity, View view) {
        StringerStairPresenter stringerStairPresenter = stairsOnStringersActivity.presenter;
        if (stringerStairPresenter != null) {
            stringerStairPresenter.refreshDisplay();
        }
    }

    /**
     * Only the general result panel goes to toggleLayout, whereas the landing screen passes three
     * panels to hidePanels.
     */
    private static final void onResultsClick(StairsOnStringersActivity stairsOnStringersActivity, View view) {
        StringerStairPresenter stringerStairPresenter = stairsOnStringersActivity.presenter;
        if (stringerStairPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) stairsOnStringersActivity.findCachedViewById(ViewIds.layoutResultGeneral);
            stringerStairPresenter.toggleLayout(linearLayout);
        }
    }

    private static final void onRecalculateClick(StairsOnStringersActivity stairsOnStringersActivity, View view) {
        stairsOnStringersActivity.recalculate();
    }

    /**
     * Calculates first and then hides the keyboard, using the calculate button as the reference
     * view. The keyboard is hidden even if the presenter is null.
     */
    private static final void onCalculateClick(StairsOnStringersActivity stairsOnStringersActivity, View view) {
        StringerStairPresenter stringerStairPresenter = stairsOnStringersActivity.presenter;
        if (stringerStairPresenter != null) {
            stringerStairPresenter.runCalculation();
        }
        Button button = (Button) stairsOnStringersActivity.findCachedViewById(ViewIds.btnCalculate);
        stairsOnStringersActivity.hideKeyboard(button);
    }

    /**
     * Reads getShown and passes it to openSaving with false as the last argument. checkNotNull
     * throws a NullPointerException if the flag, or the presenter itself, is null.
     */
    private static final void onSaveClick(StairsOnStringersActivity stairsOnStringersActivity, View view) {
        StringerStairPresenter stringerStairPresenter = stairsOnStringersActivity.presenter;
        Boolean bool = stringerStairPresenter != null ? stringerStairPresenter.getShown() : null;
        Intrinsics.checkNotNull(bool);
        stairsOnStringersActivity.openSaving(bool, new StairsOnStringerSavingActivity(), false);
    }

    /**
     * Identical to onSaveClick except that it passes true as the last argument to openSaving.
     */
    private static final void onSaveAndExitClick(StairsOnStringersActivity stairsOnStringersActivity, View view) {
        StringerStairPresenter stringerStairPresenter = stairsOnStringersActivity.presenter;
        Boolean bool = stringerStairPresenter != null ? stringerStairPresenter.getShown() : null;
        Intrinsics.checkNotNull(bool);
        stairsOnStringersActivity.openSaving(bool, new StairsOnStringerSavingActivity(), true);
    }

    private static final void onBackPressedClick(StairsOnStringersActivity stairsOnStringersActivity, View view) {
        stairsOnStringersActivity.onBackPressed();
    }

    /**
     * Builds a dialog from three string resources and shows it right away. It is wired only to the
     * extra-feature button.
     */
    private static final void showUnderDevelopmentAlert(StairsOnStringersActivity stairsOnStringersActivity, View view) {
        new AlertDialogBuilder(stairsOnStringersActivity).create(R.string.under_development, R.string.gol, R.string.alert_ok).show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before every findCachedViewById call, because lookups before it return null
        // and the listener setup would throw.
        setContentView(R.layout.activity_base_stairs);
        updateTitle();
        // Created before any setup block runs. Each block re-reads the field and skips its step
        // when the field is null.
        presenter = new StringerStairPresenter(this);
        final StairsOnStringersActivity stairsOnStringersActivity = this;
        ((ImageButton) findCachedViewById(ViewIds.btnOption)).setOnClickListener(view -> onOptionClick(stairsOnStringersActivity, view));
        ((ImageButton) findCachedViewById(ViewIds.btnReset)).setOnClickListener(view -> onResetClick(stairsOnStringersActivity, view));
        StringerStairPresenter stringerStairPresenter = presenter;
        if (stringerStairPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedViewById(ViewIds.layoutInputsPanel);
            Spinner heightSpinner = getHeightSpinner();
            Intrinsics.checkNotNull(heightSpinner);
            Spinner stepSpinner = getStepSpinner();
            Intrinsics.checkNotNull(stepSpinner);
            // addFields takes only two spinners, because this stair type has no landing spinner.
            stringerStairPresenter.addFields(linearLayout, heightSpinner, stepSpinner);
        }
        CalculatorPresenter calculatorPresenter = presenter;
        if (calculatorPresenter != null) {
            LinearLayout linearLayout2 = (LinearLayout) findCachedViewById(ViewIds.layoutFloorsInputsPanel);
            // Fills the floors panel with the thickness section first. The stringer layout section
            // is added to the same panel last.
            calculatorPresenter.fillThicknessSection(linearLayout2);
        }
        CalculatorPresenter calculatorPresenter2 = presenter;
        if (calculatorPresenter2 != null) {
            Spinner spinner = (Spinner) findCachedViewById(ViewIds.spinTreadLevel);
            calculatorPresenter2.setTreadLevelSpinner(spinner, 0);
        }
        CalculatorPresenter calculatorPresenter3 = presenter;
        if (calculatorPresenter3 != null) {
            Spinner heightSpinner2 = getHeightSpinner();
            Intrinsics.checkNotNull(heightSpinner2);
            calculatorPresenter3.setHeightOrStepsSpinner(heightSpinner2);
        }
        CalculatorPresenter calculatorPresenter4 = presenter;
        if (calculatorPresenter4 != null) {
            Spinner stepSpinner2 = getStepSpinner();
            Intrinsics.checkNotNull(stepSpinner2);
            calculatorPresenter4.setStepSpinner(stepSpinner2, R.array.tread_run_depth);
        }
        CalculatorPresenter calculatorPresenter5 = presenter;
        if (calculatorPresenter5 != null) {
            LinearLayout linearLayout3 = (LinearLayout) findCachedViewById(ViewIds.layoutFloorsInputsPanel);
            calculatorPresenter5.fillStringerLayoutSection(linearLayout3);
        }
        ((ImageButton) findCachedViewById(ViewIds.btnResults)).setOnClickListener(view -> onResultsClick(stairsOnStringersActivity, view));
        ((Button) findCachedViewById(ViewIds.btnRecalculate)).setOnClickListener(view -> onRecalculateClick(stairsOnStringersActivity, view));
        ((Button) findCachedViewById(ViewIds.btnCalculate)).setOnClickListener(view -> onCalculateClick(stairsOnStringersActivity, view));
        ((ImageButton) findCachedViewById(ViewIds.btnSave)).setOnClickListener(view -> onSaveClick(stairsOnStringersActivity, view));
        ((ImageButton) findCachedViewById(ViewIds.btnSaveAndExit)).setOnClickListener(view -> onSaveAndExitClick(stairsOnStringersActivity, view));
        ((ImageButton) findCachedViewById(ViewIds.btnBack)).setOnClickListener(view -> onBackPressedClick(stairsOnStringersActivity, view));
        ((ImageButton) findCachedViewById(ViewIds.btnExtraFeature)).setOnClickListener(view -> showUnderDevelopmentAlert(stairsOnStringersActivity, view));
    }

    @Override
    public void onUnitChanged(String str, boolean z) {
        super.onUnitChanged(str, z);
        if (z) {
            restartActivity();
        }
    }

    /**
     * Tracks an analytics event, resets DemoMode, launches a new instance of this class and
     * finishes this one. The new onCreate then rebuilds everything under the new units.
     */
    private final void restartActivity() {
        new AnalyticsTracker().track();
        DemoMode.INSTANCE.reset();
        Intent intent = new Intent(this, StairsOnStringersActivity.class);
        startActivity(intent);
        finish();
        // Placed right after startActivity and finish, as the platform requires for the slide
        // animation to take effect.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public void onDetachedFromWindow() {
        // Clears the presenter's stringer model when the window detaches, while the presenter
        // field itself is kept.
        StringerStairPresenter stringerStairPresenter = presenter;
        if (stringerStairPresenter != null) {
            stringerStairPresenter.setStringerModel(null);
        }
    }

    @Override
    public void refreshFloorsLayout() {
        // After the base refresh, refills the floors panel with the stringer layout section, the
        // same fill that ends onCreate's setup.
        super.refreshFloorsLayout();
        CalculatorPresenter calculatorPresenter = presenter;
        if (calculatorPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedViewById(ViewIds.layoutFloorsInputsPanel);
            calculatorPresenter.fillStringerLayoutSection(linearLayout);
        }
    }

    @Override
    public void updateTitle() {
        // Depends on the layout from onCreate, because txtTitle is looked up here and setText
        // would throw on a null view.
        super.updateTitle();
        ((TextView) findCachedViewById(ViewIds.txtTitle)).setText(getTitleText());
    }

    @Override
    public View findCachedViewById(int i) {
        // Example: the first lookup of btnSave calls findViewById and stores the view, and later
        // lookups return the stored one. Null results are not cached, so they are searched for
        // again on the next call.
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
