/*
 * Drives one stair calculator screen built on the shared base stairs layout. onCreate inflates
 * that layout, sets the title, creates a UTurnStairsCalculator tied to this activity, and hands it
 * the inputs panel, the floor inputs panel, the tread level spinner and the floor checkbox. Each
 * button listener reads the calculator through getCalculator at click time and forwards the click:
 * options menu, floor toggle, clearing three result panels, calculating, and opening the saving
 * screen. Unit changes pass through onUnitSelected to the calculator's formatter for both input
 * groups. All view lookups go through the per-activity id cache.
 */
package com.brivetor.free.activities.stairs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivetor.free.activities.savings.activity.Stairs180OnStringerSavingActivity;
import com.brivetor.free.activities.stairs.calculators.UTurnStairsCalculator;
import com.brivetor.free.utils.AnalyticsTracker;
import com.brivetor.free.utils.UnitFormatter;
import com.brivetor.stairscalculator.R;

import java.util.HashMap;

public final class Stairs180OnStringersActivity extends BaseStairsActivity {
    /**
     * Assigned in onCreate only after the layout exists; before that it is null, which is why
     * every use below checks it first.
     */
    private UTurnStairsCalculator calculator;
    /**
     * Created on first use; maps each requested view id to the View that findViewById returned for
     * it.
     */
    private HashMap _$_findViewCache;

    public final UTurnStairsCalculator getCalculator() {
        return calculator;
    }

    /**
     * Runs the base handling first, then has the calculator's formatter relabel the main input
     * views and then the floor input views with the new unit; while calculator is null only the
     * base handling happens.
     */
    @Override
    public void onUnitSelected(String unit) {
        super.onUnitSelected(unit);
        UTurnStairsCalculator uTurnStairsCalculator = this.calculator;
        if (uTurnStairsCalculator != null) {
            UnitFormatter unitFormatter = uTurnStairsCalculator.getUnitFormatter();
            if (unitFormatter != null) {
                unitFormatter.updateUnit(this.calculator.getInputViews(), unit);
            }
        }
        // Floor inputs come from a separate getter, so they need their own updateUnit call or they
        // would keep the old unit.
        UTurnStairsCalculator uTurnStairsCalculator2 = this.calculator;
        if (uTurnStairsCalculator2 != null) {
            UnitFormatter unitFormatter2 = uTurnStairsCalculator2.getUnitFormatter();
            if (unitFormatter2 != null) {
                unitFormatter2.updateUnit(this.calculator.getFloorInputViews(), unit);
            }
        }
    }

    /**
     * findViewById runs only on the first request for an id, and later requests reuse the stored
     * View. A null result is stored as well, but because get then returns null again, that id is
     * searched anew on each call.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Finds the title view by id, so it only works after setContentView has inflated the base
     * layout.
     */
    @Override
    public void initLayoutSettings() {
        super.initLayoutSettings();
        ((TextView) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.tvNameTypeStairs)).setText(R.string.title_uturn_stair);
    }

    /**
     * Order matters: setContentView must come before initLayoutSettings and every lookup, and the
     * calculator must exist before its panels and spinner are set up, or the null checks would
     * skip those steps.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_stairs);
        initLayoutSettings();
        this.calculator = new UTurnStairsCalculator(this, this);
        ((ImageButton) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.btnOption)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reads the field through getCalculator when clicked rather than capturing a
                // local, so the listener sees whatever the field holds at that moment.
                UTurnStairsCalculator uTurnStairsCalculator = Stairs180OnStringersActivity.this.getCalculator();
                if (uTurnStairsCalculator != null) {
                    ImageButton imageButton = (ImageButton) Stairs180OnStringersActivity.this._$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.btnOption);
                    uTurnStairsCalculator.showOptionsMenu(imageButton);
                }
            }
        });
        UTurnStairsCalculator uTurnStairsCalculator = this.calculator;
        if (uTurnStairsCalculator != null) {
            // Main inputs go into the inputs panel; floor inputs are built separately in the
            // floors panel in the next step.
            LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.layoutInputsPanel);
            uTurnStairsCalculator.initInputViews(linearLayout);
        }
        UTurnStairsCalculator uTurnStairsCalculator3 = this.calculator;
        if (uTurnStairsCalculator3 != null) {
            LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.layoutFloorsInputsPanel);
            uTurnStairsCalculator3.initFloorInputViews(linearLayout2);
        }
        UTurnStairsCalculator uTurnStairsCalculator4 = this.calculator;
        if (uTurnStairsCalculator4 != null) {
            Spinner spinner = (Spinner) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.spinTreadLevel);
            uTurnStairsCalculator4.initTreadLevelSpinner(spinner);
        }
        // setupFloorCheckBox receives the same floors panel that initFloorInputViews has just
        // filled, so it has to run after that call.
        UTurnStairsCalculator uTurnStairsCalculator5 = this.calculator;
        if (uTurnStairsCalculator5 != null) {
            LinearLayout linearLayout3 = (LinearLayout) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.layoutFloorsInputsPanel);
            CheckBox checkBox = (CheckBox) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.checkFloor);
            uTurnStairsCalculator5.setupFloorCheckBox(linearLayout3, checkBox);
        }
        ((CheckBox) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.checkFloor)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Each tap hands the floors panel and the checkbox to toggleFloorInputs; the cache
                // returns the same instances that were set up during onCreate.
                UTurnStairsCalculator uTurnStairsCalculator = Stairs180OnStringersActivity.this.getCalculator();
                if (uTurnStairsCalculator != null) {
                    LinearLayout linearLayout = (LinearLayout) Stairs180OnStringersActivity.this._$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.layoutFloorsInputsPanel);
                    CheckBox checkBox = (CheckBox) Stairs180OnStringersActivity.this._$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.checkFloor);
                    uTurnStairsCalculator.toggleFloorInputs(linearLayout, checkBox);
                }
            }
        });
        ((ImageButton) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.btnClear)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Clearing covers all three result panels, then scrollToPosition(0) returns the
                // view to the top of the form.
                UTurnStairsCalculator uTurnStairsCalculator = Stairs180OnStringersActivity.this.getCalculator();
                if (uTurnStairsCalculator != null) {
                    LinearLayout linearLayout = (LinearLayout) Stairs180OnStringersActivity.this._$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.layoutResultPanel);
                    LinearLayout linearLayout2 = (LinearLayout) Stairs180OnStringersActivity.this._$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.layoutResultPanel2);
                    LinearLayout linearLayout3 = (LinearLayout) Stairs180OnStringersActivity.this._$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.layoutResultPanel3);
                    uTurnStairsCalculator.clearResults(linearLayout, linearLayout2, linearLayout3);
                }
                UTurnStairsCalculator uTurnStairsCalculator2 = Stairs180OnStringersActivity.this.getCalculator();
                if (uTurnStairsCalculator2 != null) {
                    uTurnStairsCalculator2.scrollToPosition(0);
                }
            }
        });
        ((Button) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.btnCalculate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UTurnStairsCalculator uTurnStairsCalculator = Stairs180OnStringersActivity.this.getCalculator();
                if (uTurnStairsCalculator != null) {
                    uTurnStairsCalculator.calculate();
                }
            }
        });
        ((ImageButton) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.btnEmail)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UTurnStairsCalculator uTurnStairsCalculator = Stairs180OnStringersActivity.this.getCalculator();
                // The saving screen is opened only through navigateIfCalculated, which gets the
                // calculator's isCalculated flag and a new saving activity instance.
                Boolean calculated;
                if (uTurnStairsCalculator != null) {
                    calculated = uTurnStairsCalculator.isCalculated();
                } else {
                    calculated = null;
                }
                Stairs180OnStringersActivity.this.navigateIfCalculated(calculated.booleanValue(), new Stairs180OnStringerSavingActivity());
            }
        });
        // The screen view is reported once per onCreate, after every listener is attached, under a
        // fixed label for this stair type.
        UTurnStairsCalculator uTurnStairsCalculator6 = this.calculator;
        if (uTurnStairsCalculator6 != null) {
            AnalyticsTracker analyticsTracker = uTurnStairsCalculator6.getAnalyticsTracker();
            if (analyticsTracker != null) {
                analyticsTracker.trackScreen("Stairs on stringer with 180 degrees");
            }
        }
    }
}
