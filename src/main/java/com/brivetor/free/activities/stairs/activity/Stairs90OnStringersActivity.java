/*
 * Drives a second stair calculator screen on the same shared base stairs layout, with a
 * StringerStairsCalculator doing the work. onCreate sets the layout and title, builds the
 * calculator from this activity, and wires the main inputs, floor inputs, tread level spinner and
 * floor checkbox into it. Clicks on options, floor checkbox, clear, calculate and email are
 * forwarded to the calculator, which is read at click time. onUnitSelected relabels both input
 * groups through the calculator's formatter. Views are fetched through a lazily filled id-to-View
 * map.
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

import com.brivetor.free.activities.savings.activity.Stairs90OnStringerSavingActivity;
import com.brivetor.free.activities.stairs.calculators.StringerStairsCalculator;
import com.brivetor.free.utils.AnalyticsTracker;
import com.brivetor.free.utils.UnitFormatter;
import com.brivetor.stairscalculator.R;

import java.util.HashMap;

public final class Stairs90OnStringersActivity extends BaseStairsActivity {
    /**
     * Null until onCreate builds it after the layout is set, so every caller guards against null.
     */
    private StringerStairsCalculator calculator;
    /**
     * Lazily created cache from view id to the View found for it.
     */
    private HashMap _$_findViewCache;

    public final StringerStairsCalculator getCalculator() {
        return calculator;
    }

    /**
     * Calls the base class first, then updates the unit shown on the main inputs and then on the
     * floor inputs; if calculator has not been created yet, neither update runs.
     */
    @Override
    public void onUnitSelected(String unit) {
        super.onUnitSelected(unit);
        StringerStairsCalculator stringerStairsCalculator = this.calculator;
        if (stringerStairsCalculator != null) {
            UnitFormatter unitFormatter = stringerStairsCalculator.getUnitFormatter();
            if (unitFormatter != null) {
                unitFormatter.updateUnit(this.calculator.getInputViews(), unit);
            }
        }
        // The floor inputs are fetched through their own getter, so without this second call they
        // would keep showing the previous unit.
        StringerStairsCalculator stringerStairsCalculator2 = this.calculator;
        if (stringerStairsCalculator2 != null) {
            UnitFormatter unitFormatter2 = stringerStairsCalculator2.getUnitFormatter();
            if (unitFormatter2 != null) {
                unitFormatter2.updateUnit(this.calculator.getFloorInputViews(), unit);
            }
        }
    }

    /**
     * Looks an id up in the map and calls findViewById only on a miss, storing the result. A null
     * result is stored too, but since get then yields null, that id is searched again on every
     * request.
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
     * Sets this screen's title after the base settings; the title view is found by id, so
     * setContentView must already have run.
     */
    @Override
    public void initLayoutSettings() {
        super.initLayoutSettings();
        ((TextView) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.tvNameTypeStairs)).setText(R.string.title_lturn_stair);
    }

    /**
     * The calls must follow this order: layout, then layout settings, then the calculator, then
     * panel setup, because each later step reads views from the inflated layout or needs a
     * non-null calculator.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_stairs);
        initLayoutSettings();
        this.calculator = new StringerStairsCalculator(this, this);
        ((ImageButton) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.btnOption)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // getCalculator is read at click time, so the click uses the current field value
                // rather than a copy taken in onCreate.
                StringerStairsCalculator stringerStairsCalculator = Stairs90OnStringersActivity.this.getCalculator();
                if (stringerStairsCalculator != null) {
                    ImageButton imageButton = (ImageButton) Stairs90OnStringersActivity.this._$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.btnOption);
                    stringerStairsCalculator.showOptionsMenu(imageButton);
                }
            }
        });
        StringerStairsCalculator stringerStairsCalculator = this.calculator;
        if (stringerStairsCalculator != null) {
            // The main input panel is filled first; the floors panel is handled separately by
            // initFloorInputViews just below.
            LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.layoutInputsPanel);
            stringerStairsCalculator.initInputViews(linearLayout);
        }
        StringerStairsCalculator stringerStairsCalculator3 = this.calculator;
        if (stringerStairsCalculator3 != null) {
            LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.layoutFloorsInputsPanel);
            stringerStairsCalculator3.initFloorInputViews(linearLayout2);
        }
        StringerStairsCalculator stringerStairsCalculator4 = this.calculator;
        if (stringerStairsCalculator4 != null) {
            Spinner spinner = (Spinner) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.spinTreadLevel);
            stringerStairsCalculator4.initTreadLevelSpinner(spinner);
        }
        // Gets the floors panel that initFloorInputViews has already filled, together with the
        // floor checkbox, so this step depends on the previous one.
        StringerStairsCalculator stringerStairsCalculator5 = this.calculator;
        if (stringerStairsCalculator5 != null) {
            LinearLayout linearLayout3 = (LinearLayout) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.layoutFloorsInputsPanel);
            CheckBox checkBox = (CheckBox) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.checkFloor);
            stringerStairsCalculator5.setupFloorCheckBox(linearLayout3, checkBox);
        }
        ((CheckBox) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.checkFloor)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Every tap passes the cached floors panel and checkbox to toggleFloorInputs;
                // these are the same view instances used during setup.
                StringerStairsCalculator stringerStairsCalculator = Stairs90OnStringersActivity.this.getCalculator();
                if (stringerStairsCalculator != null) {
                    LinearLayout linearLayout = (LinearLayout) Stairs90OnStringersActivity.this._$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.layoutFloorsInputsPanel);
                    CheckBox checkBox = (CheckBox) Stairs90OnStringersActivity.this._$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.checkFloor);
                    stringerStairsCalculator.toggleFloorInputs(linearLayout, checkBox);
                }
            }
        });
        ((ImageButton) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.btnClear)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Empties all three result panels, then scrolls to position 0 so the form is shown
                // from the top again.
                StringerStairsCalculator stringerStairsCalculator = Stairs90OnStringersActivity.this.getCalculator();
                if (stringerStairsCalculator != null) {
                    LinearLayout linearLayout = (LinearLayout) Stairs90OnStringersActivity.this._$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.layoutResultPanel);
                    LinearLayout linearLayout2 = (LinearLayout) Stairs90OnStringersActivity.this._$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.layoutResultPanel2);
                    LinearLayout linearLayout3 = (LinearLayout) Stairs90OnStringersActivity.this._$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.layoutResultPanel3);
                    stringerStairsCalculator.clearResults(linearLayout, linearLayout2, linearLayout3);
                }
                StringerStairsCalculator stringerStairsCalculator2 = Stairs90OnStringersActivity.this.getCalculator();
                if (stringerStairsCalculator2 != null) {
                    stringerStairsCalculator2.scrollToPosition(0);
                }
            }
        });
        ((Button) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.btnCalculate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StringerStairsCalculator stringerStairsCalculator = Stairs90OnStringersActivity.this.getCalculator();
                if (stringerStairsCalculator != null) {
                    stringerStairsCalculator.calculate();
                }
            }
        });
        ((ImageButton) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.btnEmail)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StringerStairsCalculator stringerStairsCalculator = Stairs90OnStringersActivity.this.getCalculator();
                // Opening the saving screen goes through navigateIfCalculated, which gets the
                // isCalculated flag and a new saving activity for this stair type.
                Boolean calculated;
                if (stringerStairsCalculator != null) {
                    calculated = stringerStairsCalculator.isCalculated();
                } else {
                    calculated = null;
                }
                Stairs90OnStringersActivity.this.navigateIfCalculated(calculated.booleanValue(), new Stairs90OnStringerSavingActivity());
            }
        });
        // Reports the screen once per onCreate, after every listener is attached, with a fixed
        // label for this stair type.
        StringerStairsCalculator stringerStairsCalculator6 = this.calculator;
        if (stringerStairsCalculator6 != null) {
            AnalyticsTracker analyticsTracker = stringerStairsCalculator6.getAnalyticsTracker();
            if (analyticsTracker != null) {
                analyticsTracker.trackScreen("Stairs on stringer with 90 degrees");
            }
        }
    }
}
