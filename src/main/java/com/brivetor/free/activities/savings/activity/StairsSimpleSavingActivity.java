/*
 * Shows one saved simple stair calculation and lets the user send it as an image. onCreate
 * inflates the shared saving layout and builds the presenter with this activity as view and
 * context. The presenter loads the saved data and then fills the inputs panel, the first result
 * panel and the saved-data text view, in that order. Both send buttons pass the printable layout
 * to sendLayoutBitmap. Views are looked up through a lazily built id cache.
 */
package com.brivetor.free.activities.savings.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivetor.free.AppIds;
import com.brivetor.free.activities.savings.presenter.StairsSimpleSavingPresenter;
import com.brivetor.free.activities.savings.view.SavingActivityView;
import com.brivetor.stairscalculator.R;

import java.util.HashMap;

public final class StairsSimpleSavingActivity extends BaseSavingActivity {
    private StairsSimpleSavingPresenter presenter;
    /**
     * Holds each view found by id so repeated lookups skip findViewById.
     */
    private HashMap viewCache;

    @Override
    public View findCachedView(int n2) {
        View view;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cached null, from an id absent in the layout, is not trusted as a result, so the
        // lookup repeats on each call for that id.
        View view2 = view = (View)this.viewCache.get(n2);
        if (view == null) {
            view2 = this.findViewById(n2);
            this.viewCache.put(n2, view2);
        }
        return view2;
    }

    public final StairsSimpleSavingPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set before any cached lookup; findCachedView only finds views in the layout set here.
        this.setContentView(R.layout.activity_base_saving);
        this.presenter = new StairsSimpleSavingPresenter((SavingActivityView)this, (Context)this);
        if (this.presenter != null) {
            // The load step precedes the show calls, so they run after the saved data has been
            // read.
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
                // The click reads the presenter field at that moment through getPresenter.
                StairsSimpleSavingPresenter presenter = StairsSimpleSavingActivity.this.getPresenter();
                if (presenter != null) {
                    LinearLayout linearLayout = (LinearLayout)StairsSimpleSavingActivity.this.findCachedView(AppIds.ViewIds.layoutPrintBitmap);
                    presenter.sendLayoutBitmap(linearLayout);
                }
            }
        });
        ((ImageButton)this.findCachedView(AppIds.ViewIds.btnSendEmail)).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                StairsSimpleSavingPresenter presenter = StairsSimpleSavingActivity.this.getPresenter();
                if (presenter != null) {
                    LinearLayout linearLayout = (LinearLayout)StairsSimpleSavingActivity.this.findCachedView(AppIds.ViewIds.layoutPrintBitmap);
                    presenter.sendLayoutBitmap(linearLayout);
                }
            }
        });
    }

}
