/*
 * Runs the simple stairs calculator screen. It inflates the shared base stairs layout and creates
 * a WinderStairsPresenter. That presenter then builds the input, floor-thickness, tread-level and
 * stringer sections. Each header and footer button is wired to a static handler that reaches the
 * presenter through the inputPresenter field and skips presenter work while that field is null.
 * Views are found through findCachedView, which memoizes lookups in viewCache. Save and share both
 * pass the presenter's panel visibility to openSavingActivity with a StairsSimpleSavingActivity,
 * and a unit change that needs an update restarts the screen as a fresh instance.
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
import com.brivetor.stairscalculator.activities.savings.activity.StairsSimpleSavingActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import app.calculator.WinderStairsPresenter;

import app.chart.config.AnalyticsTracker;
import app.chart.config.AppSettings;
import app.chart.config.DemoMode;

import app.units.dialog.AlertDialogBuilder;

import stairs.presenter.CalculatorPresenter;

import app.ids.ViewIds;

public final class StairsSimpleActivity extends BaseStairsActivity {
    /**
     * Maps boxed Integer view ids to views already found. Only non-null results are stored, and
     * the LinkedHashMap keeps entries in first-lookup order. It is filled lazily by
     * findCachedView.
     */
    public Map viewCache;
    /**
     * Set in onCreate after updateHeader, so it is null before that point. It is read as a
     * CalculatorPresenter for the shared calls and as a WinderStairsPresenter for panel
     * visibility, input building and the helper.
     */
    private WinderStairsPresenter inputPresenter;

    public StairsSimpleActivity() {
        super();
        viewCache = new LinkedHashMap();
    }

    /**
     * Anchors the presenter's options menu on the options button. Nothing happens while the
     * presenter is null.
     */
    private static final void onOptionClick(StairsSimpleActivity activity, View it) {
        CalculatorPresenter calculatorPresenter = activity.inputPresenter;
        if (calculatorPresenter != null) {
            ImageButton imageButton = (ImageButton) activity.findCachedView(ViewIds.btnOption);
            calculatorPresenter.showOptionsMenu(imageButton);
        }
    }

    private static final void onResetClick(StairsSimpleActivity activity, View it) {
        CalculatorPresenter calculatorPresenter = activity.inputPresenter;
        if (calculatorPresenter != null) {
            calculatorPresenter.refreshDisplay();
        }
    }

    /**
     * Hands the general result layout to the presenter's togglePanel. It is the only result layout
     * this screen passes.
     */
    private static final void onPrintClick(StairsSimpleActivity activity, View it) {
        WinderStairsPresenter winderStairsPresenter = activity.inputPresenter;
        if (winderStairsPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) activity.findCachedView(ViewIds.layoutResultGeneral);
            winderStairsPresenter.togglePanel(linearLayout);
        }
    }

    /**
     * Clearing goes through the base activity, not the presenter, so it runs even when the
     * presenter is null.
     */
    private static final void onClearClick(StairsSimpleActivity activity, View it) {
        activity.clearInputs();
    }

    /**
     * Runs the calculation, then hides the soft keyboard using the calculate button as the view.
     * The keyboard is hidden even when there is no presenter.
     */
    private static final void onCalculateClick(StairsSimpleActivity activity, View it) {
        CalculatorPresenter calculatorPresenter = activity.inputPresenter;
        if (calculatorPresenter != null) {
            calculatorPresenter.runCalculation();
        }
        Button button = (Button) activity.findCachedView(ViewIds.btnCalculate);
        activity.hideKeyboard(button);
    }

    private static final void onSaveClick(StairsSimpleActivity activity, View it) {
        // Boxed so that a missing presenter reaches openSavingActivity as null rather than false.
        // The trailing false selects save instead of share.
        Boolean isPanelsVisible;
        WinderStairsPresenter winderStairsPresenter = activity.inputPresenter;
        if (winderStairsPresenter != null) {
            isPanelsVisible = winderStairsPresenter.getPanelsVisible();
        } else {
            isPanelsVisible = null;
        }
        activity.openSavingActivity(isPanelsVisible, new StairsSimpleSavingActivity(), false);
    }

    private static final void onShareClick(StairsSimpleActivity activity, View it) {
        Boolean isPanelsVisible;
        WinderStairsPresenter winderStairsPresenter = activity.inputPresenter;
        if (winderStairsPresenter != null) {
            isPanelsVisible = winderStairsPresenter.getPanelsVisible();
        } else {
            isPanelsVisible = null;
        }
        // The trailing true is the only difference from onSaveClick and opens the saving screen in
        // share mode.
        activity.openSavingActivity(isPanelsVisible, new StairsSimpleSavingActivity(), true);
    }

    private static final void onBackClick(StairsSimpleActivity activity, View it) {
        activity.onBackPressed();
    }

    private static final void onUnderDevelopmentClick(StairsSimpleActivity activity, View it) {
        // Shows a one-button alert built from three string resources.
        new AlertDialogBuilder(activity).create(R.string.under_development, R.string.gol, R.string.alert_ok).show();
    }

    private final void restartActivity() {
        // Rebuilds the screen by recording an analytics event, resetting the DemoMode singleton,
        // starting a new instance of this activity and finishing this one. The transition override
        // comes after startActivity and finish so the slide animations apply to this switch.
        new AnalyticsTracker().track();
        DemoMode.instance.reset();
        startActivity(new Intent(this, StairsSimpleActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public void onUnitChanged(String unit, boolean needsUpdate) {
        // The base class handles the change first. Only needsUpdate == true triggers the restart,
        // so the inputs are rebuilt from scratch.
        super.onUnitChanged(unit, needsUpdate);
        if (needsUpdate) {
            restartActivity();
        }
    }

    @Override
    public void updateHeader() {
        // Runs inside onCreate before the presenter exists, so it touches only the title view and
        // settings. Each call also sets the badge flag to false in the shared AppSettings
        // singleton.
        super.updateHeader();
        ((TextView) findCachedView(ViewIds.textTitle)).setText(getTitleText());
        AppSettings.instance.setShowBadges(false);
    }

    @Override
    public void refreshFloorsLayout() {
        // Re-adds the stringer layout section to the floors inputs panel after the base refresh,
        // the same call that ends the section set-up in onCreate.
        super.refreshFloorsLayout();
        CalculatorPresenter calculatorPresenter = this.inputPresenter;
        if (calculatorPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.layoutFloorsInputsPanel);
            calculatorPresenter.fillStringerLayoutSection(linearLayout);
        }
    }

    @Override
    public void openSavingScreen(boolean isShare) {
        // Same path as the save and share buttons, with the share flag supplied by the caller.
        Boolean isPanelsVisible;
        WinderStairsPresenter winderStairsPresenter = this.inputPresenter;
        if (winderStairsPresenter != null) {
            isPanelsVisible = winderStairsPresenter.getPanelsVisible();
        } else {
            isPanelsVisible = null;
        }
        openSavingActivity(isPanelsVisible, new StairsSimpleSavingActivity(), isShare);
    }

    // Looks up a view by id and caches it once found.
    @Override
    public View findCachedView(int i) {
        Map map = this.viewCache;
        // Only hits are stored. An id absent from the layout is searched again with findViewById
        // on every call and comes back as null.
        View view = (View) map.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(Integer.valueOf(i), view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // setContentView must run before any findCachedView call, including the one inside
        // updateHeader; otherwise findViewById has no layout to search. The presenter must exist
        // before the sections below are built.
        super.onCreate(bundle);
        setContentView(R.layout.activity_base_stairs);
        updateHeader();
        // Assigned once here and never reassigned in onCreate, so the null checks that follow in
        // this method always pass.
        this.inputPresenter = new WinderStairsPresenter(this);
        // Captured by each anonymous listener so the static handlers receive this activity.
        final StairsSimpleActivity activity = this;
        ((ImageButton) findCachedView(ViewIds.btnOption)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsSimpleActivity.onOptionClick(activity, view);
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnReset)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsSimpleActivity.onResetClick(activity, view);
            }
        });
        WinderStairsPresenter winderStairsPresenter = this.inputPresenter;
        if (winderStairsPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.layoutInputsPanel);
            Spinner spinnerA = getSpinnerA();
            Spinner spinnerC = getSpinnerC();
            // Builds the main inputs panel with spinners A and C, which are configured separately
            // further down.
            winderStairsPresenter.buildInputs(linearLayout, spinnerA, spinnerC);
        }
        CalculatorPresenter calculatorPresenter = this.inputPresenter;
        if (calculatorPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.layoutFloorsInputsPanel);
            // The thickness section goes into the floors panel first, and the stringer layout
            // section is added to the same panel at the end.
            calculatorPresenter.fillThicknessSection(linearLayout);
        }
        CalculatorPresenter calculatorPresenter2 = this.inputPresenter;
        if (calculatorPresenter2 != null) {
            Spinner spinner = (Spinner) findCachedView(ViewIds.spinTreadLevel);
            // The tread-level spinner starts at position 0.
            calculatorPresenter2.setTreadLevelSpinner(spinner, 0);
        }
        CalculatorPresenter calculatorPresenter3 = this.inputPresenter;
        if (calculatorPresenter3 != null) {
            Spinner spinnerA2 = getSpinnerA();
            calculatorPresenter3.setHeightOrStepsSpinner(spinnerA2);
        }
        CalculatorPresenter calculatorPresenter4 = this.inputPresenter;
        if (calculatorPresenter4 != null) {
            Spinner spinnerC2 = getSpinnerC();
            // Spinner C takes its items from the tread run depth array.
            calculatorPresenter4.setStepSpinner(spinnerC2, R.array.tread_run_depth);
        }
        CalculatorPresenter calculatorPresenter5 = this.inputPresenter;
        if (calculatorPresenter5 != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.layoutFloorsInputsPanel);
            // Same call that refreshFloorsLayout makes, so the first and refreshed floors panels
            // are filled the same way.
            calculatorPresenter5.fillStringerLayoutSection(linearLayout);
        }
        ((ImageButton) findCachedView(ViewIds.btnPrint)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsSimpleActivity.onPrintClick(activity, view);
            }
        });
        ((Button) findCachedView(ViewIds.btnClear)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsSimpleActivity.onClearClick(activity, view);
            }
        });
        ((Button) findCachedView(ViewIds.btnCalculate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsSimpleActivity.onCalculateClick(activity, view);
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnSave)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsSimpleActivity.onSaveClick(activity, view);
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsSimpleActivity.onShareClick(activity, view);
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsSimpleActivity.onBackClick(activity, view);
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnUnderDev)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsSimpleActivity.onUnderDevelopmentClick(activity, view);
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        // Clears the presenter's helper when the activity's window detaches. No base
        // implementation is called.
        WinderStairsPresenter winderStairsPresenter = this.inputPresenter;
        if (winderStairsPresenter != null) {
            winderStairsPresenter.setHelper(null);
        }
    }
}
