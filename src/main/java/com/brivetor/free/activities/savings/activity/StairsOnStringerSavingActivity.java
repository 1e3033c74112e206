/*
 * Shows one saved on-stringer stair calculation and lets the user send it as an image. onCreate
 * inflates the shared saving layout, builds the presenter with this activity as both its view and
 * its context, and has it load the saved data. It then hands the presenter the inputs panel, the
 * first result panel and the saved-data text view to fill. Both send buttons pass the printable
 * layout to the presenter's sendLayoutBitmap. Every view lookup goes through a per-activity id
 * cache.
 */
package com.brivetor.free.activities.savings.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivetor.free.AppIds;
import com.brivetor.free.activities.savings.presenter.StairsOnStringerSavingPresenter;
import com.brivetor.free.activities.savings.view.SavingActivityView;
import com.brivetor.stairscalculator.R;

import java.util.HashMap;

public final class StairsOnStringerSavingActivity extends BaseSavingActivity {
    private StairsOnStringerSavingPresenter presenter;
    /**
     * Maps view ids to views already found; created on first lookup, so it stays null until
     * findCachedView is first called.
     */
    private HashMap viewCache;

    @Override
    public View findCachedView(int n2) {
        View view;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A stored null, for an id missing from the layout, still counts as a miss, so
        // findViewById runs again on each later call for that id.
        View view2 = view = (View)this.viewCache.get(n2);
        if (view == null) {
            view2 = this.findViewById(n2);
            this.viewCache.put(n2, view2);
        }
        return view2;
    }

    public final StairsOnStringerSavingPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before any findCachedView call, because the lookups search this layout; before
        // it they would find nothing and pass null to the presenter.
        this.setContentView(R.layout.activity_base_saving);
        this.presenter = new StairsOnStringerSavingPresenter((SavingActivityView)this, (Context)this);
        if (this.presenter != null) {
            // Loading runs before the three show calls below, which fill the views in this order:
            // inputs, results, saved-data text.
            this.presenter.loadSavedData();
        }
        if (this.presenter != null) {
            LinearLayout linearLayout = (LinearLayout)this.findCachedView(AppIds.ViewIds.layoutSavedInputs);
            this.presenter.showInputs(linearLayout);
        }
        if (this.presenter != null) {
            LinearLayout linearLayout = (LinearLayout)this.findCachedView(AppIds.ViewIds.layoutSavedResultOne);
            this.presenter.showResults(linearLayout);
        }
        if (this.presenter != null) {
            TextView textView = (TextView)this.findCachedView(AppIds.ViewIds.tvSavedData);
            this.presenter.showSavedData(textView);
        }
        ((ImageButton)this.findCachedView(AppIds.ViewIds.btnSend)).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                // The presenter is read through the getter when the click happens, not captured
                // when onCreate runs.
                StairsOnStringerSavingPresenter presenter = StairsOnStringerSavingActivity.this.getPresenter();
                if (presenter != null) {
                    LinearLayout linearLayout = (LinearLayout)StairsOnStringerSavingActivity.this.findCachedView(AppIds.ViewIds.layoutPrintBitmap);
                    presenter.sendLayoutBitmap(linearLayout);
                }
            }
        });
        ((ImageButton)this.findCachedView(AppIds.ViewIds.btnSendEmail)).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                StairsOnStringerSavingPresenter presenter = StairsOnStringerSavingActivity.this.getPresenter();
                if (presenter != null) {
                    LinearLayout linearLayout = (LinearLayout)StairsOnStringerSavingActivity.this.findCachedView(AppIds.ViewIds.layoutPrintBitmap);
                    presenter.sendLayoutBitmap(linearLayout);
                }
            }
        });
    }

}
