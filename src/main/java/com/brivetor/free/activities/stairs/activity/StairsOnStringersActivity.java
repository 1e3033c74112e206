/*
 * Runs the stringer stair screen on the shared stairs layout. onCreate sets the layout and title,
 * builds a StringerStairPresenter and gives it the inputs panel, the shared spinner, the floor
 * inputs panel and the tread-level spinner. It then restores the floor state and wires the option,
 * floor, clear, calculate and email controls. findCachedView keeps findViewById results in a
 * per-instance map, and listeners fetch the presenter through initInputViews when clicked.
 * onUnitSelected applies a newly chosen unit to both unit fields the presenter exposes.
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

import com.brivetor.free.activities.savings.activity.StairsOnStringerSavingActivity;
import com.brivetor.free.activities.stairs.presenter.StringerStairPresenter;
import com.brivetor.free.activities.stairs.view.StairsActivityView;
import com.brivetor.free.resources.ViewIds;
import com.brivetor.free.utils.AnalyticsTracker;
import com.brivetor.free.utils.UnitFormatter;
import com.brivetor.stairscalculator.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class StairsOnStringersActivity extends BaseStairsActivity {
    /**
     * Stays null until onCreate assigns it, and each use below checks it first.
     */
    private StringerStairPresenter presenter;
    /**
     * Lazily created raw map from boxed view id to the View found for it, read back with a cast.
     */
    private HashMap viewCache7;

    /**
     * Returns the presenter field unchanged, possibly null, for the click listeners to check when
     * clicked.
     */
    public final StringerStairPresenter initInputViews() {
        return this.presenter;
    }

    @Override
    public void onUnitSelected(String unit) {
        // The base handling runs first; then the first and the second unit field each get the
        // unit, only when the presenter and its UnitFormatter are both non-null.
        super.onUnitSelected(unit);
        StringerStairPresenter stringerStairPresenter = this.presenter;
        if (stringerStairPresenter != null) {
            UnitFormatter formatter = stringerStairPresenter.getUnitFormatter();
            if (formatter != null) {
                StringerStairPresenter stringerStairPresenter2 = this.presenter;
                if (stringerStairPresenter2 == null) {
                    // The field is read again here, and throwNpe raises a NullPointerException if
                    // that read gives null.
                    Intrinsics.throwNpe();
                }
                formatter.applyUnit(stringerStairPresenter2.getFirstUnitField(), unit);
            }
        }
        // The second field goes through the same checks, so a null formatter skips it without
        // undoing the first update.
        stringerStairPresenter = this.presenter;
        if (stringerStairPresenter != null) {
            UnitFormatter formatter = stringerStairPresenter.getUnitFormatter();
            if (formatter != null) {
                StringerStairPresenter stringerStairPresenter3 = this.presenter;
                if (stringerStairPresenter3 == null) {
                    Intrinsics.throwNpe();
                }
                formatter.applyUnit(stringerStairPresenter3.getSecondUnitField(), unit);
            }
        }
    }

    // Views looked up by id are cached here.
    @Override
    public View findCachedView(int i) {
        // The map is created on the first lookup.
        if (this.viewCache7 == null) {
            this.viewCache7 = new HashMap();
        }
        View view = (View) this.viewCache7.get(Integer.valueOf(i));
        // A miss stores whatever findViewById returns, including null; get cannot tell that entry
        // from an absent one, so a missing id is searched on every call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache7.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void initLayoutSettings() {
        // The base setup runs first, and this screen only replaces the title, keeping the floor
        // checkbox and tread-floor row the base layout provides.
        super.initLayoutSettings();
        ((TextView) findCachedView(ViewIds.tvNameTypeStairs)).setText(R.string.title_stringer_stair);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        Context context = this;
        super.onCreate(bundle);
        // The layout must be set before initLayoutSettings and the view lookups, or findViewById
        // would return null and the later casts and calls would throw.
        setContentView(R.layout.activity_base_stairs);
        initLayoutSettings();
        // This activity serves as both the presenter's StairsActivityView and its Context; unlike
        // the bowstring screen, no setState(0) follows here.
        this.presenter = new StringerStairPresenter((StairsActivityView) this, context);
        ((ImageButton) findCachedView(ViewIds.btnOption)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StringerStairPresenter current = StairsOnStringersActivity.this.initInputViews();
                if (current != null) {
                    ImageButton button = (ImageButton) StairsOnStringersActivity.this.findCachedView(ViewIds.btnOption);
                    current.showOptions(button);
                }
            }
        });
        StringerStairPresenter stringerStairPresenter = this.presenter;
        if (stringerStairPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.layoutInputsPanel);
            Spinner spinner = getSpinner();
            if (spinner == null) {
                Intrinsics.throwNpe();
            }
            // Inputs are built into layoutInputsPanel with the spinner from getSpinner; a null
            // spinner stops onCreate with a NullPointerException.
            stringerStairPresenter.initInputs(linearLayout, spinner);
        }
        stringerStairPresenter = this.presenter;
        if (stringerStairPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.layoutFloorsInputsPanel);
            // Floor inputs are built into the panel that restoreFloorState and the floor listener
            // receive later.
            stringerStairPresenter.initFloorInputs(linearLayout);
        }
        stringerStairPresenter = this.presenter;
        if (stringerStairPresenter != null) {
            Spinner spinner = (Spinner) findCachedView(ViewIds.spinTreadLevel);
            // The tread-level spinner is a separate view from the one getSpinner returns.
            stringerStairPresenter.initTreadLevelSpinner(spinner);
        }
        stringerStairPresenter = this.presenter;
        if (stringerStairPresenter != null) {
            Spinner spinner = getSpinner();
            if (spinner == null) {
                Intrinsics.throwNpe();
            }
            // The getSpinner result is null-checked a second time before bindSpinner receives it.
            stringerStairPresenter.bindSpinner(spinner);
        }
        stringerStairPresenter = this.presenter;
        if (stringerStairPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.layoutFloorsInputsPanel);
            CheckBox checkBox = (CheckBox) findCachedView(ViewIds.checkFloor);
            // The floor panel and checkbox are restored together before the checkbox's click
            // listener is attached.
            stringerStairPresenter.restoreFloorState(linearLayout, checkBox);
        }
        ((CheckBox) findCachedView(ViewIds.checkFloor)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StringerStairPresenter current = StairsOnStringersActivity.this.initInputViews();
                if (current != null) {
                    LinearLayout linearLayout = (LinearLayout) StairsOnStringersActivity.this.findCachedView(ViewIds.layoutFloorsInputsPanel);
                    CheckBox checkBox = (CheckBox) StairsOnStringersActivity.this.findCachedView(ViewIds.checkFloor);
                    // Android toggles the CheckBox before calling this listener, so
                    // toggleFloorInputs receives the box in its new state.
                    current.toggleFloorInputs(linearLayout, checkBox);
                }
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnClear)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StringerStairPresenter current = StairsOnStringersActivity.this.initInputViews();
                if (current != null) {
                    LinearLayout linearLayout = (LinearLayout) StairsOnStringersActivity.this.findCachedView(ViewIds.layoutResultPanel);
                    // Clears the result panel, then resets the state to 0; a null presenter skips
                    // both.
                    current.clearResults(linearLayout);
                }
                StringerStairPresenter afterClear = StairsOnStringersActivity.this.initInputViews();
                if (afterClear != null) {
                    afterClear.setState(0);
                }
            }
        });
        ((Button) findCachedView(ViewIds.btnCalculate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StringerStairPresenter current = StairsOnStringersActivity.this.initInputViews();
                if (current != null) {
                    // All calculation is left to the presenter, and a null presenter makes the tap
                    // a no-op.
                    current.calculate();
                }
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnEmail)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsOnStringersActivity activity = StairsOnStringersActivity.this;
                StringerStairPresenter current = StairsOnStringersActivity.this.initInputViews();
                Boolean resultReady;
                if (current != null) {
                    // Boxed so a null presenter leaves the flag null, and throwNpe then raises a
                    // NullPointerException instead of opening the saving screen.
                    resultReady = current.isResultReady();
                } else {
                    resultReady = null;
                }
                if (resultReady == null) {
                    Intrinsics.throwNpe();
                }
                // The inherited openSaving receives the ready flag and a new
                // StairsOnStringerSavingActivity instance.
                activity.openSaving(resultReady.booleanValue(), new StairsOnStringerSavingActivity());
            }
        });
        StringerStairPresenter stringerStairPresenter2 = this.presenter;
        if (stringerStairPresenter2 != null) {
            AnalyticsTracker tracker = stringerStairPresenter2.getAnalyticsTracker();
            if (tracker != null) {
                // Reported as "Stairs on stringer" only when the presenter returns a non-null
                // tracker.
                tracker.trackScreen("Stairs on stringer");
            }
        }
    }
}
