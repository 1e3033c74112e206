/*
 * Sets up the helical stair calculator screen. onCreate inflates the shared stairs layout,
 * restores the curved-tread flag from a small text file and creates a SpiralPresenter. It then
 * wires each toolbar and action button to that presenter. The presenter fills the inputs panel,
 * takes the tread-level and height-or-steps spinners, and handles options, refresh, result
 * toggling and calculation on click. Views are reached through findCachedView, which remembers
 * each view it finds in viewCache. saveSettings writes the curved-tread flag to the same file
 * onCreate reads, and a unit change that asks for a restart relaunches this screen.
 */
package com.brivetor.stairscalculator.activities.stairs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivetor.stairscalculator.R;
import com.brivetor.stairscalculator.activities.savings.activity.StairsHelicalSavingActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import app.calculator.SpiralPresenter;
import app.chart.config.AnalyticsTracker;
import app.chart.config.AppSettings;
import app.chart.config.DemoMode;
import app.units.dialog.AlertDialogBuilder;
import stairs.presenter.CalculatorPresenter;
import app.storage.FileStorage;
import app.ids.ViewIds;

public final class StairsHelicalActivity extends BaseStairsActivity {
   /**
    * Keyed by view id. It holds only views that findViewById actually found, so an id absent from
    * the layout is searched again on every call.
    */
   public Map viewCache = new LinkedHashMap();
   private SpiralPresenter presenter;

   /**
    * The stored text goes through Boolean.parseBoolean, which gives true only for "true" in any
    * letter case. The "false" fallback argument, or any other content, leaves the flag off.
    */
   private final void loadCurvedTread() {
      AppSettings settings = AppSettings.instance;
      Context context = this.getApplicationContext();
      settings.setCurvedTread(Boolean.parseBoolean(FileStorage.readFile(context, "curved_tread.txt", "false")));
   }

   // Restarts this screen with a slide animation
   private final void restartActivity() {
      (new AnalyticsTracker()).track();
      DemoMode.instance.reset();
      // A fresh instance of this same activity is started and this one is finished, so onCreate
      // runs again and rebuilds every panel after the unit change.
      Intent intent = new Intent(this, StairsHelicalActivity.class);
      this.startActivity(intent);
      this.finish();
      // Called after startActivity and finish, so the slide pair replaces the default transition
      // for this switch.
      this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
   }

   @Override
   public void onUnitChanged(String unit, boolean restart) {
      // The base class handles the new unit first. The screen is relaunched only when restart is
      // true; otherwise it stays as it is.
      super.onUnitChanged(unit, restart);
      if (restart) {
         this.restartActivity();
      }

   }

   @Override
   public void saveSettings() {
      super.saveSettings();
      Context context = this.getApplicationContext();
      // String.valueOf turns the flag into text that loadCurvedTread parses back with
      // Boolean.parseBoolean on the next onCreate.
      FileStorage.writeFile(context, "curved_tread.txt", String.valueOf(AppSettings.instance.getCurvedTread()));
   }

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // The layout must be set before any findCachedView call. Otherwise findViewById finds
      // nothing, nothing is cached, and calling setOnClickListener on the null result throws.
      this.setContentView(R.layout.activity_base_stairs);
      this.updateTitle();
      // The curved-tread flag is restored before the presenter is created and fills the panels.
      this.loadCurvedTread();
      this.presenter = new SpiralPresenter(this);
      ((ImageButton)this.findCachedView(ViewIds.btnOption)).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            CalculatorPresenter current = StairsHelicalActivity.this.presenter;
            if (current != null) {
               ImageButton button = (ImageButton)StairsHelicalActivity.this.findCachedView(ViewIds.btnOption);
               current.showOptionsMenu(button);
            }

         }
      });
      ((ImageButton)this.findCachedView(ViewIds.btnRefresh)).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            CalculatorPresenter current = StairsHelicalActivity.this.presenter;
            if (current != null) {
               current.refreshDisplay();
            }

         }
      });
      SpiralPresenter current = this.presenter;
      if (current != null) {
         // The presenter fills the inputs panel using the height-or-steps spinner. That spinner is
         // handed over again on its own a few steps below.
         LinearLayout layout = (LinearLayout)this.findCachedView(ViewIds.layoutInputsPanel);
         Spinner spinner = this.getHeightOrStepsSpinner();
         current.populateLayout(layout, spinner);
      }

      current = this.presenter;
      if (current != null) {
         current.setTreadLevelSpinner((Spinner)this.findCachedView(ViewIds.spinTreadLevel), 0);
      }

      current = this.presenter;
      if (current != null) {
         Spinner spinner = this.getHeightOrStepsSpinner();
         current.setHeightOrStepsSpinner(spinner);
      }

      ((ImageButton)this.findCachedView(ViewIds.btnToggleResult)).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            SpiralPresenter current = StairsHelicalActivity.this.presenter;
            if (current != null) {
               current.togglePanels((LinearLayout)StairsHelicalActivity.this.findCachedView(ViewIds.layoutResultGeneral));
            }

         }
      });
      ((ImageButton)this.findCachedView(ViewIds.btnReset)).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            StairsHelicalActivity.this.resetInputs();
         }
      });
      ((Button)this.findCachedView(ViewIds.btnCalculate)).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            CalculatorPresenter current = StairsHelicalActivity.this.presenter;
            if (current != null) {
               current.runCalculation();
            }

            // hideKeyboard runs whether or not a presenter exists, with the calculate button as
            // the view it works from.
            BaseStairsActivity activity = StairsHelicalActivity.this;
            Button button = (Button)activity.findCachedView(ViewIds.btnCalculate);
            activity.hideKeyboard(button);
         }
      });
      ((ImageButton)this.findCachedView(ViewIds.btnSave)).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            StairsHelicalActivity activity = StairsHelicalActivity.this;
            SpiralPresenter current = activity.presenter;
            Boolean panelsVisible;
            if (current != null) {
               // The current visibility of the result panels is passed to openSaving. Without a
               // presenter it is null rather than false.
               panelsVisible = current.arePanelsVisible();
            } else {
               panelsVisible = null;
            }

            // false marks a plain Save. The Save As handler below passes true with the same kind
            // of saving activity.
            activity.openSaving(panelsVisible, new StairsHelicalSavingActivity(), false);
         }
      });
      ((ImageButton)this.findCachedView(ViewIds.btnSaveAs)).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            StairsHelicalActivity activity = StairsHelicalActivity.this;
            SpiralPresenter current = activity.presenter;
            Boolean panelsVisible;
            if (current != null) {
               panelsVisible = current.arePanelsVisible();
            } else {
               panelsVisible = null;
            }

            activity.openSaving(panelsVisible, new StairsHelicalSavingActivity(), true);
         }
      });
      ((ImageButton)this.findCachedView(ViewIds.btnBack)).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            StairsHelicalActivity.this.onBackPressed();
         }
      });
      ((ImageButton)this.findCachedView(ViewIds.btnInfo)).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            (new AlertDialogBuilder(StairsHelicalActivity.this)).create(R.string.under_development, R.string.gol, R.string.alert_ok).show();
         }
      });
   }

   // Looks up views by id, remembering the ones found
   @Override
   public View findCachedView(int id) {
      // Example: the first call for btnOption misses the map, calls findViewById and stores the
      // view under the boxed id. Every later call returns the stored view without searching the
      // hierarchy. A null from findViewById is returned but never stored.
      Map cache = this.viewCache;
      View cached = (View)cache.get(id);
      View result = cached;
      if (cached == null) {
         cached = this.findViewById(id);
         result = cached;
         if (cached != null) {
            cache.put(id, cached);
            result = cached;
         }
      }

      return result;
   }

   @Override
   public void updateTitle() {
      // The base title update runs first, then the title view shows getTitleText. onCreate calls
      // this right after setContentView, so the lookup finds the view there.
      super.updateTitle();
      ((TextView)this.findCachedView(ViewIds.txtTitle)).setText(this.getTitleText());
   }
}
