/*
 * Shows a saved bowstring stair calculation on the shared activity_base_saving layout. onCreate
 * builds a BowstringSavingReport, loads its data, and fills the inputs, the first result block and
 * the saved-data text through containers from findCachedView. The share buttons then pass
 * layoutPrintBitmap to shareLayout. As its last step onCreate sets tvLineHorizontalSaving to GONE,
 * so that line takes no space on this screen.
 */
package com.brivetor.free.activities.savings.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivetor.free.AppIds;
import com.brivetor.free.activities.savings.report.BowstringSavingReport;
import com.brivetor.stairscalculator.R;

import java.util.HashMap;

public final class StairsOnBowstringSavingActivity extends BaseSavingActivity {

  private HashMap _$_findViewCache;
  /**
   * Set once in onCreate; the listeners read it via getReportHelper only when clicked.
   */
  private BowstringSavingReport reportHelper;

  public final BowstringSavingReport getReportHelper() {
    return this.reportHelper;
  }

  // Looks up a view by id and caches it for later calls.
  @Override
  public View findCachedView(int i) {
    if(this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    View view = (View)this._$_findViewCache.get(i);
    // Null from findViewById is cached but still counts as a miss, so the search repeats on later
    // calls.
    if(view == null) {
      view = findViewById(i);
      this._$_findViewCache.put(i, view);
    }
    return view;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_base_saving);
    // This activity fills both constructor parameters of the report.
    this.reportHelper = new BowstringSavingReport(this, this);
    BowstringSavingReport report = this.reportHelper;
    // The new object was assigned on the line above, so each null check here passes.
    if(report != null) {
      report.loadData();
    }

    report = this.reportHelper;
    if(report != null) {
      LinearLayout layout = (LinearLayout)this.findCachedView(AppIds.ViewIds.layoutSavedInputs);
      report.fillInputs(layout);
    }

    report = this.reportHelper;
    if(report != null) {
      LinearLayout layout = (LinearLayout)this.findCachedView(AppIds.ViewIds.layoutSavedResultOne);
      // Result block one is the only result block this screen fills.
      report.fillResultOne(layout);
    }

    report = this.reportHelper;
    if(report != null) {
      TextView textView = (TextView)this.findCachedView(AppIds.ViewIds.tvSavedData);
      report.fillSavedData(textView);
    }

    ((ImageButton)this.findCachedView(AppIds.ViewIds.btnSend)).
        setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(final View it) {
            final BowstringSavingReport report = getReportHelper();
            if(report != null) {
              final LinearLayout layout = (LinearLayout)findCachedView(AppIds.ViewIds.layoutPrintBitmap);
              report.shareLayout(layout);
            }
          }
        });

    ((ImageButton)this.findCachedView(AppIds.ViewIds.btnSendEmail)).
        setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(final View it) {
            final BowstringSavingReport report = getReportHelper();
            // btnSendEmail triggers the same shareLayout call on layoutPrintBitmap as btnSend.
            if(report != null) {
              final LinearLayout layout = (LinearLayout)findCachedView(AppIds.ViewIds.layoutPrintBitmap);
              report.shareLayout(layout);
            }
          }
        });

    ((TextView)this.findCachedView(AppIds.ViewIds.tvLineHorizontalSaving)).setVisibility(View.GONE);
  }
}
