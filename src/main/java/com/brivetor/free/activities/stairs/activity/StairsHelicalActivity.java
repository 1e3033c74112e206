/*
 * Drives a stair calculator screen on the shared base layout where floor inputs are hidden and a
 * curved-tread checkbox is shown instead. onCreate sets the layout and title, restores the
 * curved-tread choice from a small file, builds a HelicalStairsCalculator, and gives it the inputs
 * panel and the tread level spinner. The curved-tread flag lives in two places, the file and
 * LayoutSettings, and both are written on each tap of its checkbox. Other clicks are forwarded to
 * the calculator, and clearing touches a single result panel. Unit changes only relabel the main
 * inputs.
 */
package com.brivetor.free.activities.stairs.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivetor.free.activities.savings.activity.StairsHelicalSavingActivity;
import com.brivetor.free.activities.stairs.calculators.HelicalStairsCalculator;
import com.brivetor.free.data.settings.LayoutSettings;
import com.brivetor.free.storage.FileStorage;
import com.brivetor.free.utils.AnalyticsTracker;
import com.brivetor.free.utils.UnitFormatter;
import com.brivetor.stairscalculator.R;

import java.util.HashMap;

public final class StairsHelicalActivity extends BaseStairsActivity {
    /**
     * Stays null until onCreate builds it, which is why each use is null-checked.
     */
    private HelicalStairsCalculator calculator;
    /**
     * Lazily created map from view id to the View looked up for it.
     */
    private HashMap _$_findViewCache;

    // Restores the saved curved-tread choice into its checkbox and the layout settings.
    private final void restoreCurvedTread() {
        Context appcontext = getApplicationContext();
        boolean curved = Boolean.parseBoolean(FileStorage.read(appcontext, "curved_tread.txt", "false"));
        ((CheckBox) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.checkTreadCurved)).setChecked(curved);
        LayoutSettings.setTreadCurved(curved);
    }

    public final HelicalStairsCalculator getCalculator() {
        return calculator;
    }

    /**
     * Only the main input views are relabelled, because this screen sets up no floor inputs.
     */
    @Override
    public void onUnitSelected(String unit) {
        super.onUnitSelected(unit);
        HelicalStairsCalculator helicalStairsCalculator = this.calculator;
        if (helicalStairsCalculator != null) {
            UnitFormatter unitFormatter = helicalStairsCalculator.getUnitFormatter();
            if (unitFormatter != null) {
                unitFormatter.updateUnit(this.calculator.getInputViews(), unit);
            }
        }
    }

    /**
     * Calls findViewById only when the id has no stored View. A null result is stored too, but
     * since get then returns null, that id is looked up again on every call.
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
     * Hides the floor checkbox and shows the curved-tread checkbox, both of which live in the
     * shared base layout, so setContentView must come first.
     */
    @Override
    public void initLayoutSettings() {
        super.initLayoutSettings();
        ((TextView) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.tvNameTypeStairs)).setText(R.string.title_helical_stair);
        ((CheckBox) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.checkFloor)).setVisibility(View.GONE);
        ((CheckBox) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.checkTreadCurved)).setVisibility(View.VISIBLE);
    }

    /**
     * restoreCurvedTread runs after initLayoutSettings and before the calculator is built, so the
     * checkbox is visible and LayoutSettings already holds the restored flag when the calculator
     * is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_stairs);
        initLayoutSettings();
        restoreCurvedTread();
        this.calculator = new HelicalStairsCalculator(this, this);
        ((ImageButton) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.btnOption)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HelicalStairsCalculator helicalStairsCalculator = StairsHelicalActivity.this.getCalculator();
                if (helicalStairsCalculator != null) {
                    ImageButton imageButton = (ImageButton) StairsHelicalActivity.this._$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.btnOption);
                    helicalStairsCalculator.showOptionsMenu(imageButton);
                }
            }
        });
        // Only the main inputs and the spinner are set up; this screen has no floor panel or floor
        // checkbox setup.
        HelicalStairsCalculator helicalStairsCalculator = this.calculator;
        if (helicalStairsCalculator != null) {
            LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.layoutInputsPanel);
            helicalStairsCalculator.initInputViews(linearLayout);
        }
        HelicalStairsCalculator helicalStairsCalculator3 = this.calculator;
        if (helicalStairsCalculator3 != null) {
            Spinner spinner = (Spinner) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.spinTreadLevel);
            helicalStairsCalculator3.initTreadLevelSpinner(spinner);
        }
        ((CheckBox) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.checkTreadCurved)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Updates LayoutSettings first and then writes the same checked state as "true" or
                // "false", the text that restoreCurvedTread reads back.
                LayoutSettings.setTreadCurved(((CheckBox) StairsHelicalActivity.this._$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.checkTreadCurved)).isChecked());
                // Persist the choice so it is restored next time
                Context appcontext = StairsHelicalActivity.this.getApplicationContext();
                FileStorage.write(appcontext, "curved_tread.txt",
                        String.valueOf(((CheckBox) StairsHelicalActivity.this._$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.checkTreadCurved)).isChecked()));
            }
        });
        ((ImageButton) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.btnClear)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HelicalStairsCalculator helicalStairsCalculator = StairsHelicalActivity.this.getCalculator();
                if (helicalStairsCalculator != null) {
                    // Only one result panel is cleared here, and scrollToPosition(0) then brings
                    // the form back to the top.
                    LinearLayout linearLayout = (LinearLayout) StairsHelicalActivity.this._$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.layoutResultPanel);
                    helicalStairsCalculator.clearResults(linearLayout);
                }
                HelicalStairsCalculator helicalStairsCalculator2 = StairsHelicalActivity.this.getCalculator();
                if (helicalStairsCalculator2 != null) {
                    helicalStairsCalculator2.scrollToPosition(0);
                }
            }
        });
        ((Button) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.btnCalculate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HelicalStairsCalculator helicalStairsCalculator = StairsHelicalActivity.this.getCalculator();
                if (helicalStairsCalculator != null) {
                    helicalStairsCalculator.calculate();
                }
            }
        });
        ((ImageButton) _$_findCachedViewById(com.brivetor.free.AppIds.ViewIds.btnEmail)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HelicalStairsCalculator helicalStairsCalculator = StairsHelicalActivity.this.getCalculator();
                // The saving screen opens only through navigateIfCalculated, which gets the
                // isCalculated flag and a new helical saving activity.
                Boolean calculated;
                if (helicalStairsCalculator != null) {
                    calculated = helicalStairsCalculator.isCalculated();
                } else {
                    calculated = null;
                }
                StairsHelicalActivity.this.navigateIfCalculated(calculated.booleanValue(), new StairsHelicalSavingActivity());
            }
        });
        // Reported once per onCreate, after every listener is in place, with a fixed screen label.
        HelicalStairsCalculator helicalStairsCalculator4 = this.calculator;
        if (helicalStairsCalculator4 != null) {
            AnalyticsTracker analyticsTracker = helicalStairsCalculator4.getAnalyticsTracker();
            if (analyticsTracker != null) {
                analyticsTracker.trackScreen("Helical stairs");
            }
        }
    }
}
