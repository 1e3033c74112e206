/*
 * Runs the spiral stair screen on the shared stairs layout. It replaces the floor checkbox with a
 * curved-tread checkbox, restores that checkbox from a small text file, builds a
 * SpiralStairPresenter and connects the option, clear, calculate and email controls to it. The
 * curved-tread choice is held both by the checkbox and by LayoutSettings. loadAds sets the two
 * together from the file, and the checkbox listener sets them from a click and writes the value
 * back to the file. findCachedView keeps view lookups, and listeners read the presenter through
 * initInputViews when clicked.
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

import com.brivetor.free.activities.savings.activity.StairsOnSpiralSavingActivity;
import com.brivetor.free.activities.stairs.presenter.SpiralStairPresenter;
import com.brivetor.free.activities.stairs.view.StairsActivityView;
import com.brivetor.free.resources.ViewIds;
import com.brivetor.free.settings.layout.LayoutSettings;
import com.brivetor.free.storage.FileStorage;
import com.brivetor.free.utils.AnalyticsTracker;
import com.brivetor.free.utils.UnitFormatter;
import com.brivetor.stairscalculator.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class StairsOnSpiralActivity extends BaseStairsActivity {
    /**
     * Stays null until onCreate assigns it, and each use checks for null first.
     */
    private SpiralStairPresenter presenter;
    /**
     * Lazily created raw map from boxed view id to the View found for it.
     */
    private HashMap viewCache6;

    // Restores the saved curved-tread choice into its checkbox.
    private final void loadAds() {
        Context applicationContext = getApplicationContext();
        // "false" is the default passed to readString; parseBoolean returns true only for "true"
        // in any letter case, so any other text gives an unchecked box.
        boolean parseBoolean = Boolean.parseBoolean(FileStorage.readString(applicationContext, "curved_tread.txt", "false"));
        ((CheckBox) findCachedView(ViewIds.checkTreadCurved)).setChecked(parseBoolean);
        // LayoutSettings receives the same value as the checkbox, so both hold the restored
        // choice.
        LayoutSettings.setTreadCurved(parseBoolean);
    }

    /**
     * Returns the presenter field as it is, possibly null, for the click listeners to check.
     */
    public final SpiralStairPresenter initInputViews() {
        return this.presenter;
    }

    @Override
    public void onUnitSelected(String unit) {
        // Only the first unit field gets the new unit here, and only when both the presenter and
        // its UnitFormatter are non-null.
        super.onUnitSelected(unit);
        SpiralStairPresenter spiralStairPresenter = this.presenter;
        if (spiralStairPresenter != null) {
            UnitFormatter formatter = spiralStairPresenter.getUnitFormatter();
            if (formatter != null) {
                SpiralStairPresenter spiralStairPresenter2 = this.presenter;
                if (spiralStairPresenter2 == null) {
                    // The field is read again, and throwNpe raises a NullPointerException if that
                    // read gives null.
                    Intrinsics.throwNpe();
                }
                formatter.applyUnit(spiralStairPresenter2.getFirstUnitField(), unit);
            }
        }
    }

    // Views looked up by id are cached here.
    @Override
    public View findCachedView(int i) {
        // The map is created on the first lookup.
        if (this.viewCache6 == null) {
            this.viewCache6 = new HashMap();
        }
        View view = (View) this.viewCache6.get(Integer.valueOf(i));
        // A miss stores the findViewById result even if it is null, and because get returns null
        // for that entry as well, a missing id is searched again on each call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache6.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void initLayoutSettings() {
        // After the base setup, this screen sets its title, hides the floor checkbox and shows the
        // curved-tread checkbox that loadAds fills in.
        super.initLayoutSettings();
        ((TextView) findCachedView(ViewIds.tvNameTypeStairs)).setText(R.string.title_spiral_stair);
        ((CheckBox) findCachedView(ViewIds.checkFloor)).setVisibility(View.GONE);
        ((CheckBox) findCachedView(ViewIds.checkTreadCurved)).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        Context context = this;
        super.onCreate(bundle);
        // The layout must be in place before initLayoutSettings and loadAds, because both look up
        // views in it.
        setContentView(R.layout.activity_base_stairs);
        initLayoutSettings();
        // setChecked does not call an OnClickListener, and this listener is only attached further
        // down, so restoring the box does not write the file again.
        loadAds();
        // This activity serves as both the presenter's StairsActivityView and its Context.
        this.presenter = new SpiralStairPresenter((StairsActivityView) this, context);
        ((ImageButton) findCachedView(ViewIds.btnOption)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SpiralStairPresenter current = StairsOnSpiralActivity.this.initInputViews();
                if (current != null) {
                    ImageButton button = (ImageButton) StairsOnSpiralActivity.this.findCachedView(ViewIds.btnOption);
                    current.showOptions(button);
                }
            }
        });
        SpiralStairPresenter spiralStairPresenter = this.presenter;
        if (spiralStairPresenter != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.layoutInputsPanel);
            // This presenter builds its inputs from the panel alone, without the shared spinner.
            spiralStairPresenter.initInputs(linearLayout);
        }
        spiralStairPresenter = this.presenter;
        if (spiralStairPresenter != null) {
            Spinner spinner = (Spinner) findCachedView(ViewIds.spinTreadLevel);
            // The tread-level spinner comes from its own view id and is set up separately from the
            // inputs.
            spiralStairPresenter.initTreadLevelSpinner(spinner);
        }
        ((CheckBox) findCachedView(ViewIds.checkTreadCurved)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The box has already toggled when this runs, so isChecked gives the new choice;
                // it goes to LayoutSettings first, then to the file.
                LayoutSettings.setTreadCurved(((CheckBox) StairsOnSpiralActivity.this.findCachedView(ViewIds.checkTreadCurved))
                        .isChecked());
                Context applicationContext = StairsOnSpiralActivity.this.getApplicationContext();
                // String.valueOf writes "true" or "false", text that loadAds parses back to the
                // same value.
                FileStorage.writeString(applicationContext, "curved_tread.txt",
                        String.valueOf(((CheckBox) StairsOnSpiralActivity.this.findCachedView(ViewIds.checkTreadCurved))
                        .isChecked()));
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnClear)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SpiralStairPresenter current = StairsOnSpiralActivity.this.initInputViews();
                if (current != null) {
                    LinearLayout linearLayout = (LinearLayout) StairsOnSpiralActivity.this.findCachedView(ViewIds.layoutResultPanel);
                    // Clears the result panel, then resets the state to 0; each step is skipped
                    // when the presenter is null.
                    current.clearResults(linearLayout);
                }
                SpiralStairPresenter afterClear = StairsOnSpiralActivity.this.initInputViews();
                if (afterClear != null) {
                    afterClear.setState(0);
                }
            }
        });
        ((Button) findCachedView(ViewIds.btnCalculate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SpiralStairPresenter current = StairsOnSpiralActivity.this.initInputViews();
                if (current != null) {
                    // A null presenter makes the calculate tap do nothing.
                    current.calculate();
                }
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnEmail)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsOnSpiralActivity activity = StairsOnSpiralActivity.this;
                SpiralStairPresenter current = StairsOnSpiralActivity.this.initInputViews();
                Boolean resultReady;
                if (current != null) {
                    // Boxed so that a null presenter leaves the flag null, which makes throwNpe
                    // raise a NullPointerException instead of opening the saving screen.
                    resultReady = current.isResultReady();
                } else {
                    resultReady = null;
                }
                if (resultReady == null) {
                    Intrinsics.throwNpe();
                }
                // The inherited openSaving receives the ready flag and a new
                // StairsOnSpiralSavingActivity instance.
                activity.openSaving(resultReady.booleanValue(), new StairsOnSpiralSavingActivity());
            }
        });
        spiralStairPresenter = this.presenter;
        if (spiralStairPresenter != null) {
            AnalyticsTracker tracker = spiralStairPresenter.getAnalyticsTracker();
            if (tracker != null) {
                // Reported as "Spiral stairs" only when the presenter returns a non-null tracker.
                tracker.trackScreen("Spiral stairs");
            }
        }
    }
}
