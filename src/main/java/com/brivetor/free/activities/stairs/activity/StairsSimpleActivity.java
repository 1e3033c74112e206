/*
 * Drives the simple-stairs calculator screen on the shared stairs layout through a
 * BriveTorPresenter. onCreate inflates the layout, sets the title and creates the presenter. It
 * then has the presenter build the main inputs, the floor inputs, the tread-level spinner, the
 * unit spinner and the floor checkbox state, in that order. Click listeners for options, the floor
 * checkbox, clear, calculate and email each re-fetch the presenter through initInputViews. Unit
 * changes from the base class are forwarded to the presenter's formatter for both input and result
 * labels. Views are looked up through a per-activity cache.
 */
package com.brivetor.free.activities.stairs.activity;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivetor.free.AppIds.ViewIds;
import com.brivetor.free.activities.savings.activity.StairsSimpleSavingActivity;
import com.brivetor.free.activities.stairs.view.StairsActivityView;
import com.brivetor.free.activities.stairs.presenter.BriveTorPresenter;
import com.brivetor.free.utils.AnalyticsTracker;
import com.brivetor.free.utils.UnitFormatter;
import com.brivetor.stairscalculator.R;

import java.util.HashMap;

public final class StairsSimpleActivity extends BaseStairsActivity {

    private BriveTorPresenter presenter;
    /**
     * Lazily built id-to-view cache used only by findCachedView.
     */
    private HashMap viewCache9;

    /**
     * Plain getter for the presenter; listeners call it at click time, so they see whatever value
     * the field holds then.
     */
    public final BriveTorPresenter initInputViews() {
        return this.presenter;
    }

    @Override
    public void onUnitSelected(String unit) {
        // Throws on a null unit before anything else runs.
        Intrinsics.checkParameterIsNotNull(unit, "unit");
        super.onUnitSelected(unit);
        UnitFormatter formatter;
        // The first pass relabels input views; the second, below, relabels result views. Both
        // passes need a presenter and a non-null formatter, otherwise they are skipped silently.
        if (this.presenter != null) {
            formatter = this.presenter.getUnitFormatter();
            if (formatter != null) {
                BriveTorPresenter briveTorPresenter = this.presenter;
                if (briveTorPresenter == null) {
                    Intrinsics.throwNpe();
                }
                formatter.updateUnits(briveTorPresenter.getInputUnitViews(), unit);
            }
        }
        if (this.presenter != null) {
            formatter = this.presenter.getUnitFormatter();
            if (formatter != null) {
                BriveTorPresenter briveTorPresenter2 = this.presenter;
                if (briveTorPresenter2 == null) {
                    Intrinsics.throwNpe();
                }
                formatter.updateUnits(briveTorPresenter2.getResultUnitViews(), unit);
            }
        }
    }

    @Override
    public View findCachedView(int n) {
        // A missed id is resolved once with findViewById and remembered. Ids that resolve to null
        // are stored as null, which reads back as a miss, so they are looked up again on each
        // call.
        if (this.viewCache9 == null) {
            this.viewCache9 = new HashMap();
        }

        View view = (View) this.viewCache9.get(n);
        if (view == null) {
            view = this.findViewById(n);
            this.viewCache9.put(n, view);
        }

        return view;
    }

    @Override
    public void initLayoutSettings() {
        // Keeps the base layout settings and changes only the title; unlike the semicircular
        // screen, the floor row and checkbox stay visible.
        super.initLayoutSettings();
        TextView title = (TextView) this.findCachedView(ViewIds.tvNameTypeStairs);
        title.setText(R.string.title_simple_stair);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be inflated before initLayoutSettings reads the title view through the
        // cache.
        this.setContentView(R.layout.activity_base_stairs);
        this.initLayoutSettings();
        // The presenter is created before any listener or input setup, so the later null checks
        // pass in normal flow. This screen does not set a presenter state here.
        this.presenter = new BriveTorPresenter((StairsActivityView) this, (Context) this);
        ((ImageButton) this.findCachedView(ViewIds.btnOption)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BriveTorPresenter currentPresenter = initInputViews();
                if (currentPresenter != null) {
                    ImageButton button = (ImageButton) findCachedView(ViewIds.btnOption);
                    Intrinsics.checkExpressionValueIsNotNull(button, "btnOption");
                    // The clicked options button is passed as the anchor for the menu.
                    currentPresenter.showOptionsMenu(button);
                }

            }
        }));
        if (this.presenter != null) {
            LinearLayout layout = (LinearLayout) this.findCachedView(ViewIds.layoutInputsPanel);
            Intrinsics.checkExpressionValueIsNotNull(layout, "layoutInputsPanel");
            Spinner spinner = this.getSpinner();
            if (spinner == null) {
                Intrinsics.throwNpe();
            }

            // The main inputs are built into the inputs panel together with the base class's unit
            // spinner; a missing spinner throws.
            this.presenter.initInputs((LinearLayout) layout, (Spinner) spinner);
        }

        if (this.presenter != null) {
            LinearLayout floorsLayout = (LinearLayout) this.findCachedView(ViewIds.layoutFloorsInputsPanel);
            Intrinsics.checkExpressionValueIsNotNull(floorsLayout, "layoutFloorsInputsPanel");
            // Floor inputs get their own panel, separate from the main inputs.
            this.presenter.initFloorInputs((LinearLayout) floorsLayout);
        }

        if (this.presenter != null) {
            Spinner treadLevelSpinner = (Spinner) this.findCachedView(ViewIds.spinTreadLevel);
            Intrinsics.checkExpressionValueIsNotNull(treadLevelSpinner, "spinTreadLevel");
            // The tread-level spinner comes from this layout, not from the base class.
            this.presenter.initTreadLevelSpinner((Spinner) treadLevelSpinner);
        }

        if (this.presenter != null) {
            Spinner spinner = this.getSpinner();
            if (spinner == null) {
                Intrinsics.throwNpe();
            }

            // Unit spinner setup runs after all input panels exist.
            this.presenter.initUnitSpinner(spinner);
        }

        if (this.presenter != null) {
            LinearLayout floorsLayout = (LinearLayout) this.findCachedView(ViewIds.layoutFloorsInputsPanel);
            Intrinsics.checkExpressionValueIsNotNull(floorsLayout, "layoutFloorsInputsPanel");
            CheckBox floorCheck = (CheckBox) this.findCachedView(ViewIds.checkFloor);
            Intrinsics.checkExpressionValueIsNotNull(floorCheck, "checkFloor");
            // The floor checkbox is paired with the floor panel after that panel has been filled,
            // so the presenter can set the panel to match the checkbox.
            this.presenter.initFloorCheck((LinearLayout) floorsLayout, (CheckBox) floorCheck);
        }

        ((CheckBox) this.findCachedView(ViewIds.checkFloor)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BriveTorPresenter currentPresenter = initInputViews();
                if (currentPresenter != null) {
                    LinearLayout floorsLayout = (LinearLayout) findCachedView(ViewIds.layoutFloorsInputsPanel);
                    Intrinsics.checkExpressionValueIsNotNull(floorsLayout, "layoutFloorsInputsPanel");
                    CheckBox floorCheck = (CheckBox) findCachedView(ViewIds.checkFloor);
                    Intrinsics.checkExpressionValueIsNotNull(floorCheck, "checkFloor");
                    // Each tap passes the floor panel and checkbox back to the presenter, which
                    // reacts to the new checked state.
                    currentPresenter.onFloorCheckChanged(floorsLayout, floorCheck);
                }

            }
        }));
        ((ImageButton) this.findCachedView(ViewIds.btnClear)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BriveTorPresenter currentPresenter = initInputViews();
                if (currentPresenter != null) {
                    LinearLayout layout = (LinearLayout) findCachedView(ViewIds.layoutResultPanel);
                    Intrinsics.checkExpressionValueIsNotNull(layout, "layoutResultPanel");
                    // Results are cleared first, then the presenter is set to state 0.
                    currentPresenter.clearResults(layout);
                }

                currentPresenter = initInputViews();
                if (currentPresenter != null) {
                    currentPresenter.setState(0);
                }

            }
        }));
        ((Button) this.findCachedView(ViewIds.btnCalculate)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BriveTorPresenter currentPresenter = initInputViews();
                if (currentPresenter != null) {
                    // Calculation is skipped when no presenter exists.
                    currentPresenter.calculate();
                }

            }
        }));
        ((ImageButton) this.findCachedView(ViewIds.btnEmail)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsSimpleActivity activity = StairsSimpleActivity.this;
                BriveTorPresenter currentPresenter = initInputViews();
                Boolean calculated;
                if (currentPresenter != null) {
                    calculated = currentPresenter.isCalculated();
                } else {
                    calculated = null;
                }

                // A null flag, which only happens with no presenter, throws here.
                if (calculated == null) {
                    Intrinsics.throwNpe();
                }

                // Navigation to the simple saving screen is left to the base class, which receives
                // the calculated flag.
                activity.navigateIfCalculated(calculated.booleanValue(), new StairsSimpleSavingActivity());
            }
        }));
        if (this.presenter != null) {
            AnalyticsTracker tracker = this.presenter.getAnalyticsTracker();
            if (tracker != null) {
                // Sends one screen-view event per onCreate when a tracker is available.
                tracker.trackScreen("Simple stairs");
            }
        }

    }
}
