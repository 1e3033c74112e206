/*
 * Drives the semicircular-stairs calculator screen by wiring the shared stairs layout to a
 * SemicircularStairsPresenter. onCreate inflates the layout, adjusts it for this stair type,
 * creates the presenter and puts it in state 0. It then builds the inputs and the unit spinner and
 * installs click listeners for options, clear, calculate and email. Each listener fetches the
 * presenter through initInputViews and does nothing when it is null, except the email listener,
 * which throws on a null result. Unit changes flow from the base class to the presenter's
 * UnitFormatter, and view lookups go through a per-activity cache in findCachedView.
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivetor.free.AppIds.ViewIds;
import com.brivetor.free.activities.savings.activity.StairsSemicircularSavingActivity;
import com.brivetor.free.activities.stairs.view.StairsActivityView;
import com.brivetor.free.activities.stairs.presenter.SemicircularStairsPresenter;
import com.brivetor.free.utils.AnalyticsTracker;
import com.brivetor.free.utils.UnitFormatter;
import com.brivetor.stairscalculator.R;

import java.util.HashMap;

public final class StairsSemicircularActivity extends BaseStairsActivity {

    private SemicircularStairsPresenter presenter;
    /**
     * Created lazily in findCachedView; it maps boxed view ids to the views found for them, so
     * repeated lookups of the same id skip findViewById.
     */
    private HashMap viewCache8;

    /**
     * Returns the presenter field as is, which is null until onCreate assigns it; the click
     * listeners call this on every click rather than holding their own reference.
     */
    public final SemicircularStairsPresenter initInputViews() {
        return this.presenter;
    }

    @Override
    public void onUnitSelected(String unit) {
        // Kotlin's runtime check throws for a null unit before the base class handles it.
        Intrinsics.checkParameterIsNotNull(unit, "unit");
        super.onUnitSelected(unit);
        UnitFormatter formatter;
        // Input labels and result labels are relabelled in two separate passes, and each pass is
        // skipped when there is no presenter or the presenter has no formatter, so only the base
        // class reacts in that case.
        if (this.presenter != null) {
            formatter = this.presenter.getUnitFormatter();
            if (formatter != null) {
                SemicircularStairsPresenter semicircularStairsPresenter = this.presenter;
                if (semicircularStairsPresenter == null) {
                    Intrinsics.throwNpe();
                }
                formatter.updateUnits(semicircularStairsPresenter.getInputUnitViews(), unit);
            }
        }
        if (this.presenter != null) {
            formatter = this.presenter.getUnitFormatter();
            if (formatter != null) {
                SemicircularStairsPresenter semicircularStairsPresenter2 = this.presenter;
                if (semicircularStairsPresenter2 == null) {
                    Intrinsics.throwNpe();
                }
                formatter.updateUnits(semicircularStairsPresenter2.getResultUnitViews(), unit);
            }
        }
    }

    @Override
    public View findCachedView(int n) {
        // The map is built on first use. On a miss, findViewById runs and its result is stored; a
        // null result is stored too, but get returns null again, so that id is searched afresh on
        // every call. Example: the first call for btnClear searches the layout, and the second
        // returns the stored button.
        if (this.viewCache8 == null) {
            this.viewCache8 = new HashMap();
        }

        View view = (View) this.viewCache8.get(n);
        if (view == null) {
            view = this.findViewById(n);
            this.viewCache8.put(n, view);
        }

        return view;
    }

    @Override
    public void initLayoutSettings() {
        // Base settings are applied first; the title is then set to the semicircular name, and the
        // tread-floor row and floor checkbox are hidden, so this screen shows no floor controls.
        super.initLayoutSettings();
        ((TextView) this.findCachedView(ViewIds.tvNameTypeStairs)).setText(R.string.title_semicircular_stair);
        ((RelativeLayout) this.findCachedView(ViewIds.layoutTreadFloor)).setVisibility(View.GONE);
        ((CheckBox) this.findCachedView(ViewIds.checkFloor)).setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initLayoutSettings or any findCachedView call, because
        // findViewById only searches the inflated content.
        this.setContentView(R.layout.activity_base_stairs);
        this.initLayoutSettings();
        this.presenter = new SemicircularStairsPresenter((StairsActivityView) this, (Context) this);
        if (this.presenter != null) {
            // State 0 is also what the clear button restores after wiping results.
            this.presenter.setState(0);
        }

        ((ImageButton) this.findCachedView(ViewIds.btnOption)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Opens the presenter's options menu anchored to the same options button that was
                // clicked.
                SemicircularStairsPresenter currentPresenter = initInputViews();
                if (currentPresenter != null) {
                    ImageButton button = (ImageButton) findCachedView(ViewIds.btnOption);
                    Intrinsics.checkExpressionValueIsNotNull(button, "btnOption");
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

            // The inputs panel and the base class's unit spinner are handed to the presenter; a
            // null spinner throws here instead of being passed on.
            this.presenter.initInputs((LinearLayout) layout, (Spinner) spinner);
        }

        if (this.presenter != null) {
            Spinner spinner = this.getSpinner();
            if (spinner == null) {
                Intrinsics.throwNpe();
            }

            // The unit spinner is initialised only after the inputs panel has been built.
            this.presenter.initUnitSpinner(spinner);
        }

        ((ImageButton) this.findCachedView(ViewIds.btnClear)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Clearing empties the result panel and then returns the presenter to state 0, the
                // same state set in onCreate.
                SemicircularStairsPresenter currentPresenter = initInputViews();
                if (currentPresenter != null) {
                    LinearLayout layout = (LinearLayout) findCachedView(ViewIds.layoutResultPanel);
                    Intrinsics.checkExpressionValueIsNotNull(layout, "layoutResultPanel");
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
                SemicircularStairsPresenter currentPresenter = initInputViews();
                if (currentPresenter != null) {
                    currentPresenter.calculate();
                }

            }
        }));
        ((ImageButton) this.findCachedView(ViewIds.btnEmail)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsSemicircularActivity activity = StairsSemicircularActivity.this;
                SemicircularStairsPresenter currentPresenter = initInputViews();
                Boolean calculated;
                if (currentPresenter != null) {
                    calculated = currentPresenter.isCalculated();
                } else {
                    calculated = null;
                }

                // With no presenter, calculated stays null and the check throws, so the click
                // fails instead of navigating.
                if (calculated == null) {
                    Intrinsics.throwNpe();
                }

                // The base class receives the calculated flag and a new saving screen object, and
                // uses the flag to decide whether to move on.
                activity.navigateIfCalculated(calculated.booleanValue(), new StairsSemicircularSavingActivity());
            }
        }));
        if (this.presenter != null) {
            AnalyticsTracker tracker = this.presenter.getAnalyticsTracker();
            if (tracker != null) {
                // Records one screen view under this name per onCreate, provided the presenter
                // supplies a tracker.
                tracker.trackScreen("Semicircular stairs");
            }
        }

    }
}
