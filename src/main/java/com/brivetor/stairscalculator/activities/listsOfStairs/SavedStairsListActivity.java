/*
 * Shows saved stairs in a list and opens the screen named by the tapped entry. onCreate sets the
 * layout and then fills the list. The entries are three SavedItem objects built in code, and the
 * click handler indexes that same list so each row matches its entry.
 */
package com.brivetor.stairscalculator.activities.listsOfStairs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.history.SavedItem;
import app.ids.ViewIds;
import app.ui.rows.SavedStairsAdapter;

import com.brivetor.stairscalculator.R;
import com.brivetor.stairscalculator.activities.stairs.activity.StairsSimpleActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class SavedStairsListActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Holds the views found by findCachedView, keyed by boxed view id, for the life of the
     * activity.
     */
    public Map _$_findViewCache = new LinkedHashMap<>();

    private final void populateSavedStairs() {
        // The same ArrayList goes to the adapter and to the click listener, so position p in the
        // view is element p here.
        ArrayList savedStairs = CollectionsKt.arrayListOf(new SavedItem[]{new SavedItem(1, R.drawable.img_stairs_spiral, "Some saved stairs", "23 Aug 2018", StairsSimpleActivity.class), new SavedItem(1, R.drawable.img_stairs_spiral, "Some saved stairs", "23 Aug 2018", StairsSimpleActivity.class), new SavedItem(1, R.drawable.img_stairs_spiral, "Some saved stairs", "23 Aug 2018", StairsSimpleActivity.class)});
        SavedStairsAdapter savedAdapter = new SavedStairsAdapter(this, savedStairs);
        ((ListView) this.findCachedView(ViewIds.savedList)).setAdapter(savedAdapter);
        ((ListView) this.findCachedView(ViewIds.savedList)).setOnItemClickListener((parent, view, position, id) -> openSavedStairs(this, savedStairs, parent, view, position, id));
    }

    /**
     * Starts the tapped entry's activity class with a slide-left transition. position must fall
     * inside savedStairs, which holds three entries.
     */
    private static final void openSavedStairs(SavedStairsListActivity activity, ArrayList savedStairs, AdapterView parent, View view, int position, long id) {
        activity.startActivity(new Intent(activity, ((SavedItem) savedStairs.get(position)).getSavedActivity()));
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must come first, because populateSavedStairs looks up the list view, which
        // exists only after this call.
        this.setContentView(R.layout.activity_saved_stairs_list);
        this.populateSavedStairs();
    }

    // Looks up a view once and keeps it for later calls with the same id.
    public View findCachedView(int id) {
        Map cache = this._$_findViewCache;
        View view = (View) cache.get(Integer.valueOf(id));
        if(view == null) {
            // A null result is not cached, so later calls with that id search again.
            view = this.findViewById(id);
            if(view != null) {
                cache.put(Integer.valueOf(id), view);
            }
            else {
                view = null;
            }
        }

        return view;
    }
}
