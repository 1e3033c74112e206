/*
 * Shows a saved 90-degree stringer stair calculation on the shared activity_base_saving layout. A
 * Stringer90SavingReport is created in onCreate and loads its data. It then fills the inputs,
 * three result blocks and the saved-data text, each in a container looked up through
 * findCachedView. After that showExtraResultRows reveals the level labels and result blocks two
 * and three. Both send buttons share the layoutPrintBitmap container through the report.
 */
package com.brivetor.free.activities.savings.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivetor.free.AppIds;
import com.brivetor.free.activities.savings.report.Stringer90SavingReport;
import com.brivetor.stairscalculator.R;

import java.util.HashMap;

public final class Stairs90OnStringerSavingActivity extends BaseSavingActivity {

  private HashMap _$_findViewCache;
  /**
   * Assigned once in onCreate and read by the button listeners via getReportHelper when they fire.
   */
  private Stringer90SavingReport reportHelper;

  public final Stringer90SavingReport getReportHelper() {
    return this.reportHelper;
  }

  /**
   * Makes both level labels and the second and third result containers VISIBLE, because this
   * screen puts content in all three result blocks.
   */
  private final void showExtraResultRows() {
    ((TextView)this.findCachedView(AppIds.ViewIds.tvUpperLevel)).setVisibility(View.VISIBLE);
    ((TextView)this.findCachedView(AppIds.ViewIds.tvLowerLevel)).setVisibility(View.VISIBLE);
    ((LinearLayout)this.findCachedView(AppIds.ViewIds.layoutSavedResultTwo)).setVisibility(View.VISIBLE);
    ((LinearLayout)this.findCachedView(AppIds.ViewIds.layoutSavedResultThree)).setVisibility(View.VISIBLE);
  }

  // Looks up a view by id and caches it for later calls.
  @Override
  public View findCachedView(int i) {
    if(this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    View view = (View)this._$_findViewCache.get(i);
    // findViewById may return null; that null is cached yet still counts as a miss, so the lookup
    // repeats next time.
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
    // The same activity is passed as both constructor arguments.
    this.reportHelper = new Stringer90SavingReport(this, this);
    Stringer90SavingReport report = this.reportHelper;
    // The field holds the object created just above, so every null check in onCreate passes.
    if(report != null) {
      // Data is loaded before any of the fill calls that follow.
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
      report.fillResultOne(layout);
    }

    report = this.reportHelper;
    if(report != null) {
      LinearLayout layout = (LinearLayout)this.findCachedView(AppIds.ViewIds.layoutSavedResultTwo);
      report.fillResultTwo(layout);
    }

    report = this.reportHelper;
    if(report != null) {
      LinearLayout layout = (LinearLayout)this.findCachedView(AppIds.ViewIds.layoutSavedResultThree);
      report.fillResultThree(layout);
    }

    report = this.reportHelper;
    if(report != null) {
      TextView textView = (TextView)this.findCachedView(AppIds.ViewIds.tvSavedData);
      report.fillSavedData(textView);
    }

    // Called after all five fills, so the rows become visible already filled.
    this.showExtraResultRows();
    ((ImageButton)this.findCachedView(AppIds.ViewIds.btnSend)).
        setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(final View it) {
            final Stringer90SavingReport report = getReportHelper();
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
            final Stringer90SavingReport report = getReportHelper();
            if(report != null) {
              // Same action as btnSend: the email button also shares layoutPrintBitmap.
              final LinearLayout layout = (LinearLayout)findCachedView(AppIds.ViewIds.layoutPrintBitmap);
              report.shareLayout(layout);
            }
          }
        });
  }
}
