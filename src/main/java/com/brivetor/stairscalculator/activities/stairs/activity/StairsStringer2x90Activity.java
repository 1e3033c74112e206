/*
 * Runs the two-turn stringer stairs screen, driven by a QuadPanelPresenter. onCreate inflates the
 * base stairs layout, shows the info button and wires the header buttons. It then reads the
 * selected stair type from the StairSelection singleton to build either stringer or winder inputs.
 * After that it labels the steps symbol, fills the floors panel and configures spinners B, A and
 * D. Printing hides four result layouts at once, and save and share pass the presenter's panel
 * state to a StairsThreeFlightsSavingActivity. Views are memoized in viewCache, handlers skip
 * presenter work while the presenter is null, and a unit change needing an update restarts the
 * activity.
 */
package com.brivetor.stairscalculator.activities.stairs.activity;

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

import java.util.LinkedHashMap;
import java.util.Map;

import app.units.dialog.AlertDialogBuilder;

import app.calculator.QuadPanelPresenter;

import app.chart.config.AnalyticsTracker;
import app.chart.config.DemoMode;

import form.LabelFormatter;
import form.SymbolsView;

import kotlin.Unit;

import app.ids.ViewIds;

import stairs.presenter.CalculatorPresenter;

public final class StairsStringer2x90Activity extends BaseStairsActivity {
    /**
     * Maps boxed Integer view ids to views already found. Only non-null results are stored, filled
     * lazily by findCachedView.
     */
    public Map viewCache;
    /**
     * Set in onCreate after updateHeader and used both as a CalculatorPresenter and as a
     * QuadPanelPresenter. Every use is guarded against null.
     */
    private QuadPanelPresenter inputPresenter;

    public StairsStringer2x90Activity() {
        super();
        viewCache = new LinkedHashMap();
    }

    // Builds the input panel that matches the selected stair type.
    private final void calculateByMode() {
        // STRINGER_Z and STRINGER_C take the stringer branch and return early. STRINGER_WINDER_Z
        // and STRINGER_WINDER_C take the winder branch, and any other type builds no inputs panel.
        // For example, STRINGER_WINDER_C leaves isStringer false, keeps isWinder true and calls
        // calculateWinders.
        boolean isStringer;
        Enum<?> type = StairSelection.instance.getSelectedType();
        StairType stairType = StairType.STRINGER_Z;
        // Starts true and is cleared only when the type matches neither winder variant.
        boolean isWinder = true;
        if (type != stairType && type != StairType.STRINGER_C) {
            isStringer = false;
        } else {
            isStringer = true;
        }
        if (isStringer) {
            calculateStringer();
            return;
        }
        StairType stairType2 = StairType.STRINGER_WINDER_Z;
        if (type != stairType2 && type != StairType.STRINGER_WINDER_C) {
            isWinder = false;
        }
        if (isWinder) {
            calculateWinders();
        }
    }

    private final Unit calculateStringer() {
        // Returns Unit.INSTANCE when the spinners were added and null when the presenter is
        // missing. calculateByMode ignores the result.
        Unit unit;
        QuadPanelPresenter quadPanelPresenter = this.inputPresenter;
        if (quadPanelPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.layoutInputsPanel);
            Spinner spinnerB = getSpinnerB();
            Spinner spinnerA = getSpinnerA();
            Spinner spinnerD = getSpinnerD();
            // Spinners go in B, A, D order; winder mode passes spinner E after these three.
            quadPanelPresenter.addStaircaseSpinners(linearLayout, spinnerB, spinnerA, spinnerD);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        return unit;
    }

    private final void calculateWinders() {
        // Adds the winder inputs, then fills spinner E with the array that getWinderArrayRes
        // picks.
        QuadPanelPresenter quadPanelPresenter = this.inputPresenter;
        if (quadPanelPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.layoutInputsPanel);
            Spinner spinnerB = getSpinnerB();
            Spinner spinnerA = getSpinnerA();
            Spinner spinnerD = getSpinnerD();
            Spinner spinnerE = getSpinnerE();
            quadPanelPresenter.addWinderSpinners(linearLayout, spinnerB, spinnerA, spinnerD, spinnerE);
        }
        CalculatorPresenter calculatorPresenter = this.inputPresenter;
        if (calculatorPresenter != null) {
            Spinner spinnerE2 = getSpinnerE();
            calculatorPresenter.setWinderSpinner(spinnerE2, getWinderArrayRes());
        }
    }

    private final int getWinderArrayRes() {
        // Reads the selected type again. STRINGER_WINDER_Z and STRINGER_WINDER_C map to the
        // four-winders array, and any other type maps to the eight-winders array.
        Enum<?> type = StairSelection.instance.getSelectedType();
        boolean isWinder4 = false;
        if (type == StairType.STRINGER_WINDER_Z || type == StairType.STRINGER_WINDER_C) {
            isWinder4 = true;
        }
        if (isWinder4) {
            return R.array.four_winders;
        }
        return R.array.eight_winders;
    }

    private static final void onInfoClick(StairsStringer2x90Activity activity, View it) {
        // Reached through the info button, which updateHeader makes visible.
        activity.showWarningDialog(activity);
    }

    private static final void onOptionClick(StairsStringer2x90Activity activity, View it) {
        CalculatorPresenter calculatorPresenter = activity.inputPresenter;
        if (calculatorPresenter != null) {
            ImageButton imageButton = (ImageButton) activity.findCachedView(ViewIds.btnOption);
            calculatorPresenter.showOptionsMenu(imageButton);
        }
    }

    private static final void onResetClick(StairsStringer2x90Activity activity, View it) {
        CalculatorPresenter calculatorPresenter = activity.inputPresenter;
        if (calculatorPresenter != null) {
            calculatorPresenter.refreshDisplay();
        }
    }

    private static final void onPrintClick(StairsStringer2x90Activity activity, View it) {
        // Passes the general, upper, middle and lower result layouts to hidePanels together, in
        // that order.
        QuadPanelPresenter quadPanelPresenter = activity.inputPresenter;
        if (quadPanelPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) activity.findCachedView(ViewIds.layoutResultGeneral);
            LinearLayout linearLayout2 = (LinearLayout) activity.findCachedView(ViewIds.layoutResultUpper);
            LinearLayout linearLayout3 = (LinearLayout) activity.findCachedView(ViewIds.layoutResultMiddle);
            LinearLayout linearLayout4 = (LinearLayout) activity.findCachedView(ViewIds.layoutResultLower);
            quadPanelPresenter.hidePanels(linearLayout, linearLayout2, linearLayout3, linearLayout4);
        }
    }

    private static final void onClearClick(StairsStringer2x90Activity activity, View it) {
        activity.clearInputs();
    }

    private static final void onCalculateClick(StairsStringer2x90Activity activity, View it) {
        CalculatorPresenter calculatorPresenter = activity.inputPresenter;
        if (calculatorPresenter != null) {
            calculatorPresenter.runCalculation();
        }
        Button button = (Button) activity.findCachedView(ViewIds.btnCalculate);
        activity.hideKeyboard(button);
    }

    private static final void onSaveClick(StairsStringer2x90Activity activity, View it) {
        // Boxed so that a missing presenter reaches openSavingActivity as null. False selects
        // save, while onShareClick passes true.
        Boolean isPanelsShown;
        QuadPanelPresenter quadPanelPresenter = activity.inputPresenter;
        if (quadPanelPresenter != null) {
            isPanelsShown = quadPanelPresenter.isPanelsShown();
        } else {
            isPanelsShown = null;
        }
        activity.openSavingActivity(isPanelsShown, new StairsThreeFlightsSavingActivity(), false);
    }

    private static final void onShareClick(StairsStringer2x90Activity activity, View it) {
        Boolean isPanelsShown;
        QuadPanelPresenter quadPanelPresenter = activity.inputPresenter;
        if (quadPanelPresenter != null) {
            isPanelsShown = quadPanelPresenter.isPanelsShown();
        } else {
            isPanelsShown = null;
        }
        activity.openSavingActivity(isPanelsShown, new StairsThreeFlightsSavingActivity(), true);
    }

    private static final void onBackClick(StairsStringer2x90Activity activity, View it) {
        activity.onBackPressed();
    }

    private static final void onUnderDevelopmentClick(StairsStringer2x90Activity activity, View it) {
        new AlertDialogBuilder(activity).create(R.string.under_development, R.string.gol, R.string.alert_ok).show();
    }

    private final void showWarningDialog(Context context) {
        // Builds a one-button alert from the warning title and warning info strings.
        new AlertDialogBuilder(context).create(R.string.warning_title, R.string.warning_info, R.string.alert_ok).show();
    }

    private final void restartActivity() {
        // Rebuilds the screen by recording an analytics event, resetting the DemoMode singleton,
        // starting a new instance and finishing this one. The slide transition is set after
        // startActivity and finish so it applies to this switch.
        new AnalyticsTracker().track();
        DemoMode.instance.reset();
        startActivity(new Intent(this, StairsStringer2x90Activity.class));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public void onUnitChanged(String unit, boolean needsUpdate) {
        // The base class handles the unit first, and only needsUpdate == true restarts the screen.
        super.onUnitChanged(unit, needsUpdate);
        if (needsUpdate) {
            restartActivity();
        }
    }

    @Override
    public void updateHeader() {
        // Runs in onCreate before the presenter is created. Besides the title, it turns the info
        // button visible so the listener attached in onCreate can be reached.
        super.updateHeader();
        ((TextView) findCachedView(ViewIds.textTitle)).setText(getTitleText());
        ((ImageButton) findCachedView(ViewIds.btnInfo)).setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshFloorsLayout() {
        // Re-adds the stringer layout section to the floors panel after the base refresh, the same
        // call that ends the section set-up in onCreate.
        super.refreshFloorsLayout();
        CalculatorPresenter calculatorPresenter = this.inputPresenter;
        if (calculatorPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.layoutFloorsInputsPanel);
            calculatorPresenter.fillStringerLayoutSection(linearLayout);
        }
    }

    // Looks up a view by id and caches it once found.
    @Override
    public View findCachedView(int i) {
        Map map = this.viewCache;
        // Only hits are stored. An id absent from the layout is searched again on each call and
        // comes back as null.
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
        // setContentView must come before any findCachedView call, including the one in
        // updateHeader. The presenter must exist before calculateByMode and the section set-up.
        super.onCreate(bundle);
        setContentView(R.layout.activity_base_stairs);
        updateHeader();
        // Assigned once here, so the later null checks in onCreate always pass.
        this.inputPresenter = new QuadPanelPresenter(this);
        // Captured by each anonymous listener so the static handlers receive this activity.
        final StairsStringer2x90Activity activity = this;
        ((ImageButton) findCachedView(ViewIds.btnInfo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsStringer2x90Activity.onInfoClick(activity, view);
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnOption)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsStringer2x90Activity.onOptionClick(activity, view);
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnReset)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsStringer2x90Activity.onResetClick(activity, view);
            }
        });
        // Must follow presenter creation, because both builders do nothing while the presenter is
        // null. It also runs before spinners B, A and D are configured below.
        calculateByMode();
        CalculatorPresenter calculatorPresenter = this.inputPresenter;
        // The presenter, its symbols view and the steps symbol view may each be null. The label is
        // set only when all three exist.
        SymbolsView symbolsView = calculatorPresenter != null ? calculatorPresenter.getSymbolsView() : null;
        TextView titleView = symbolsView != null ? symbolsView.getStepsSymbol() : null;
        if (titleView != null) {
            // The label text comes from LabelFormatter using this activity's context.
            titleView.setText(LabelFormatter.stepsSymbol(getContext()));
        }
        CalculatorPresenter calculatorPresenter2 = this.inputPresenter;
        if (calculatorPresenter2 != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.layoutFloorsInputsPanel);
            calculatorPresenter2.fillThicknessSection(linearLayout);
        }
        CalculatorPresenter calculatorPresenter3 = this.inputPresenter;
        if (calculatorPresenter3 != null) {
            Spinner spinner = (Spinner) findCachedView(ViewIds.spinTreadLevel);
            // The tread-level spinner starts at position 0.
            calculatorPresenter3.setTreadLevelSpinner(spinner, 0);
        }
        CalculatorPresenter calculatorPresenter4 = this.inputPresenter;
        if (calculatorPresenter4 != null) {
            Spinner spinnerB = getSpinnerB();
            // Spinner B takes the double staircase length array.
            calculatorPresenter4.setUnitSpinner(spinnerB, R.array.staircase_length_double);
        }
        CalculatorPresenter calculatorPresenter5 = this.inputPresenter;
        if (calculatorPresenter5 != null) {
            Spinner spinnerA = getSpinnerA();
            // Spinner A gets the height-or-steps set-up shared with the simple stairs screen.
            calculatorPresenter5.setHeightOrStepsSpinner(spinnerA);
        }
        CalculatorPresenter calculatorPresenter6 = this.inputPresenter;
        if (calculatorPresenter6 != null) {
            Spinner spinnerD = getSpinnerD();
            // Spinner D takes the tread-or-steps array.
            calculatorPresenter6.setTreadCountSpinner(spinnerD, R.array.tread_or_steps);
        }
        CalculatorPresenter calculatorPresenter7 = this.inputPresenter;
        if (calculatorPresenter7 != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.layoutFloorsInputsPanel);
            // Same call that refreshFloorsLayout makes, so the first and refreshed floors panels
            // match.
            calculatorPresenter7.fillStringerLayoutSection(linearLayout);
        }
        ((ImageButton) findCachedView(ViewIds.btnPrint)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsStringer2x90Activity.onPrintClick(activity, view);
            }
        });
        ((Button) findCachedView(ViewIds.btnClear)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsStringer2x90Activity.onClearClick(activity, view);
            }
        });
        ((Button) findCachedView(ViewIds.btnCalculate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsStringer2x90Activity.onCalculateClick(activity, view);
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnSave)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsStringer2x90Activity.onSaveClick(activity, view);
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsStringer2x90Activity.onShareClick(activity, view);
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsStringer2x90Activity.onBackClick(activity, view);
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnUnderDev)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsStringer2x90Activity.onUnderDevelopmentClick(activity, view);
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
    }
}
