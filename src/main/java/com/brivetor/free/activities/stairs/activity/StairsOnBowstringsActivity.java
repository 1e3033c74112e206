/*
 * Runs the bowstring stair screen on the shared stairs layout. onCreate inflates the layout, sets
 * the title and hides the tread-floor row, then builds a BowstringStairPresenter and gives it the
 * input panels and the spinner. It then wires the option, floor, clear, calculate and email
 * controls to that presenter. Views are reached through findCachedView, which keeps findViewById
 * results in a per-instance map. Click listeners fetch the presenter through initInputViews when
 * clicked, and onUnitSelected pushes a new unit into both unit fields the presenter exposes.
 */
package com.brivetor.free.activities.stairs.activity;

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

import com.brivetor.free.activities.savings.activity.StairsOnBowstringSavingActivity;
import com.brivetor.free.activities.stairs.presenter.BowstringStairPresenter;
import com.brivetor.free.activities.stairs.view.StairsActivityView;
import com.brivetor.free.resources.ViewIds;
import com.brivetor.free.utils.AnalyticsTracker;
import com.brivetor.free.utils.UnitFormatter;
import com.brivetor.stairscalculator.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class StairsOnBowstringsActivity extends BaseStairsActivity {
    /**
     * Stays null until onCreate assigns it, and every use in this class checks for null before
     * calling it.
     */
    private BowstringStairPresenter presenter;
    /**
     * Lazily created raw map from boxed view id to the View found for it, so each read is cast
     * back to View.
     */
    private HashMap viewCache5;

    /**
     * Returns the presenter field as it is, possibly null; the click listeners call this rather
     * than capturing the field when they are created.
     */
    public final BowstringStairPresenter initInputViews() {
        return this.presenter;
    }

    @Override
    public void onUnitSelected(String unit) {
        // The base handling runs first; then the unit is applied to the first and then the second
        // unit field, each only when both the presenter and its UnitFormatter are non-null.
        super.onUnitSelected(unit);
        BowstringStairPresenter bowstringStairPresenter = this.presenter;
        if (bowstringStairPresenter != null) {
            UnitFormatter formatter = bowstringStairPresenter.getUnitFormatter();
            if (formatter != null) {
                BowstringStairPresenter bowstringStairPresenter2 = this.presenter;
                if (bowstringStairPresenter2 == null) {
                    // The field is read a second time here, and Intrinsics.throwNpe raises a
                    // NullPointerException if that read gives null.
                    Intrinsics.throwNpe();
                }
                formatter.applyUnit(bowstringStairPresenter2.getFirstUnitField(), unit);
            }
        }
        // The same guarded sequence is repeated for the second field, so a null formatter skips
        // that field's update without affecting the first.
        bowstringStairPresenter = this.presenter;
        if (bowstringStairPresenter != null) {
            UnitFormatter formatter = bowstringStairPresenter.getUnitFormatter();
            if (formatter != null) {
                BowstringStairPresenter bowstringStairPresenter3 = this.presenter;
                if (bowstringStairPresenter3 == null) {
                    Intrinsics.throwNpe();
                }
                formatter.applyUnit(bowstringStairPresenter3.getSecondUnitField(), unit);
            }
        }
    }

    // Views looked up by id are cached here.
    @Override
    public View findCachedView(int i) {
        // The map is created on first lookup rather than at construction.
        if (this.viewCache5 == null) {
            this.viewCache5 = new HashMap();
        }
        View view = (View) this.viewCache5.get(Integer.valueOf(i));
        // A miss calls findViewById and stores the result even when it is null; get also returns
        // null for such an entry, so a missing id is searched again on every call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache5.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void initLayoutSettings() {
        // The base setup runs first, then this screen sets its own title and removes the
        // tread-floor row; GONE also releases the row's space in the layout.
        super.initLayoutSettings();
        ((TextView) findCachedView(ViewIds.tvNameTypeStairs)).setText(R.string.title_bowstring_stair);
        ((RelativeLayout) findCachedView(ViewIds.layoutTreadFloor)).setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        Context context = this;
        super.onCreate(bundle);
        // The content view must be set before initLayoutSettings and any findCachedView call,
        // because those lookups search this layout; run earlier, they would return null and the
        // following setText or setVisibility would throw.
        setContentView(R.layout.activity_base_stairs);
        initLayoutSettings();
        // This activity is passed twice, once as the presenter's StairsActivityView and once as
        // its Context.
        this.presenter = new BowstringStairPresenter((StairsActivityView) this, context);
        BowstringStairPresenter bowstringStairPresenter = this.presenter;
        if (bowstringStairPresenter != null) {
            // Puts the presenter in state 0, the same value the clear button sets again later.
            bowstringStairPresenter.setState(0);
        }
        ((ImageButton) findCachedView(ViewIds.btnOption)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Read at click time, so a null presenter makes the tap do nothing.
                BowstringStairPresenter current = StairsOnBowstringsActivity.this.initInputViews();
                if (current != null) {
                    ImageButton button = (ImageButton) StairsOnBowstringsActivity.this.findCachedView(ViewIds.btnOption);
                    current.showOptions(button);
                }
            }
        });
        bowstringStairPresenter = this.presenter;
        if (bowstringStairPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.layoutInputsPanel);
            Spinner spinner = getSpinner();
            if (spinner == null) {
                Intrinsics.throwNpe();
            }
            // Inputs are built into layoutInputsPanel together with the spinner from getSpinner; a
            // null spinner stops onCreate with a NullPointerException.
            bowstringStairPresenter.initInputs(linearLayout, spinner);
        }
        bowstringStairPresenter = this.presenter;
        if (bowstringStairPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.layoutFloorsInputsPanel);
            // Floor inputs are built into their own panel, the same panel restoreFloorState and
            // the floor checkbox listener receive below.
            bowstringStairPresenter.initFloorInputs(linearLayout);
        }
        bowstringStairPresenter = this.presenter;
        if (bowstringStairPresenter != null) {
            Spinner spinner = getSpinner();
            if (spinner == null) {
                Intrinsics.throwNpe();
            }
            bowstringStairPresenter.bindSpinner(spinner);
        }
        bowstringStairPresenter = this.presenter;
        if (bowstringStairPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.layoutFloorsInputsPanel);
            CheckBox checkBox = (CheckBox) findCachedView(ViewIds.checkFloor);
            // Panel and checkbox are restored together, before the checkbox's click listener is
            // attached.
            bowstringStairPresenter.restoreFloorState(linearLayout, checkBox);
        }
        ((CheckBox) findCachedView(ViewIds.checkFloor)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BowstringStairPresenter current = StairsOnBowstringsActivity.this.initInputViews();
                if (current != null) {
                    LinearLayout linearLayout = (LinearLayout) StairsOnBowstringsActivity.this.findCachedView(ViewIds.layoutFloorsInputsPanel);
                    CheckBox checkBox = (CheckBox) StairsOnBowstringsActivity.this.findCachedView(ViewIds.checkFloor);
                    // Android toggles a CheckBox before calling its click listener, so
                    // toggleFloorInputs sees the new checked state.
                    current.toggleFloorInputs(linearLayout, checkBox);
                }
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnClear)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BowstringStairPresenter current = StairsOnBowstringsActivity.this.initInputViews();
                if (current != null) {
                    LinearLayout linearLayout = (LinearLayout) StairsOnBowstringsActivity.this.findCachedView(ViewIds.layoutResultPanel);
                    // Clears the result panel, then resets the state to 0; the second lookup
                    // repeats the null check, so a null presenter skips both steps.
                    current.clearResults(linearLayout);
                }
                BowstringStairPresenter afterClear = StairsOnBowstringsActivity.this.initInputViews();
                if (afterClear != null) {
                    afterClear.setState(0);
                }
            }
        });
        ((Button) findCachedView(ViewIds.btnCalculate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BowstringStairPresenter current = StairsOnBowstringsActivity.this.initInputViews();
                if (current != null) {
                    // The calculation is done entirely by the presenter; this listener passes it
                    // nothing.
                    current.calculate();
                }
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnEmail)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsOnBowstringsActivity activity = StairsOnBowstringsActivity.this;
                BowstringStairPresenter current = StairsOnBowstringsActivity.this.initInputViews();
                Boolean resultReady;
                if (current != null) {
                    // The flag is boxed so a null presenter can leave it null, and in that case
                    // throwNpe raises a NullPointerException instead of opening the saving screen.
                    resultReady = current.isResultReady();
                } else {
                    resultReady = null;
                }
                if (resultReady == null) {
                    Intrinsics.throwNpe();
                }
                // The inherited openSaving receives the ready flag and a new
                // StairsOnBowstringSavingActivity instance.
                activity.openSaving(resultReady.booleanValue(), new StairsOnBowstringSavingActivity());
            }
        });
        BowstringStairPresenter bowstringStairPresenter2 = this.presenter;
        if (bowstringStairPresenter2 != null) {
            AnalyticsTracker tracker = bowstringStairPresenter2.getAnalyticsTracker();
            if (tracker != null) {
                // The screen is reported as "Stairs on bowstring" only when the presenter supplies
                // a non-null tracker.
                tracker.trackScreen("Stairs on bowstring");
            }
        }
    }
}
