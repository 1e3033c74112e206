/*
 * Shows one saved semicircular stair calculation and lets the user send it as an image. onCreate
 * inflates the shared saving layout, builds the presenter with this activity as view and context,
 * and has it load the saved data. The presenter then fills the inputs panel, the first result
 * panel and the saved-data text. Both send buttons hand the printable layout to sendLayoutBitmap.
 * Unlike the other saving screens built on the same layout, this one finally sets the
 * horizontal-line text view to GONE, which removes it from the layout so it takes no space.
 */
package com.brivetor.free.activities.savings.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivetor.free.AppIds;
import com.brivetor.free.activities.savings.presenter.StairsSemicircularSavingPresenter;
import com.brivetor.free.activities.savings.view.SavingActivityView;
import com.brivetor.stairscalculator.R;

import java.util.HashMap;

public final class StairsSemicircularSavingActivity extends BaseSavingActivity {
    private StairsSemicircularSavingPresenter presenter;
    /**
     * Id-to-view cache, built lazily by findCachedView and kept for the activity's lifetime.
     */
    private HashMap viewCache;

    @Override
    public View findCachedView(int n2) {
        View view;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // On a hit the cached view is returned directly; a missing id caches null, which is
        // treated as a miss again next time.
        View view2 = view = (View)this.viewCache.get(n2);
        if (view == null) {
            view2 = this.findViewById(n2);
            this.viewCache.put(n2, view2);
        }
        return view2;
    }

    public final StairsSemicircularSavingPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The shared saving layout has to be set first, since every findCachedView call below
        // searches it.
        this.setContentView(R.layout.activity_base_saving);
        this.presenter = new StairsSemicircularSavingPresenter((SavingActivityView)this, (Context)this);
        if (this.presenter != null) {
            // Saved data is loaded before the views are filled by the show calls that follow.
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
                // Fetched via the getter each click, so the handler uses whatever presenter the
                // field holds then.
                StairsSemicircularSavingPresenter presenter = StairsSemicircularSavingActivity.this.getPresenter();
                if (presenter != null) {
                    LinearLayout linearLayout = (LinearLayout)StairsSemicircularSavingActivity.this.findCachedView(AppIds.ViewIds.layoutPrintBitmap);
                    presenter.sendLayoutBitmap(linearLayout);
                }
            }
        });
        ((ImageButton)this.findCachedView(AppIds.ViewIds.btnSendEmail)).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                StairsSemicircularSavingPresenter presenter = StairsSemicircularSavingActivity.this.getPresenter();
                if (presenter != null) {
                    LinearLayout linearLayout = (LinearLayout)StairsSemicircularSavingActivity.this.findCachedView(AppIds.ViewIds.layoutPrintBitmap);
                    presenter.sendLayoutBitmap(linearLayout);
                }
            }
        });
        ((TextView)this.findCachedView(AppIds.ViewIds.tvLineHorizontalSaving)).setVisibility(View.GONE);
    }

}
