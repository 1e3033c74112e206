/*
 * Sets up the spiral stair calculator screen on the shared stairs layout. onCreate restores the
 * curved-tread flag from a text file and then builds a SpiralStairPresenter. The presenter adds
 * its input fields with the height-or-steps spinner and then receives the tread-level and
 * height-or-steps spinners. After that it serves the option, refresh, toggle and calculate
 * buttons. saveSettings writes the flag back to the file onCreate reads. Detaching from the window
 * clears the presenter's spiral model, and a unit change with restart relaunches the screen.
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
import com.brivetor.stairscalculator.activities.savings.activity.StairsOnSpiralSavingActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import app.calculator.SpiralStairPresenter;
import app.chart.config.AnalyticsTracker;
import app.chart.config.AppSettings;
import app.chart.config.DemoMode;
import app.units.dialog.AlertDialogBuilder;
import stairs.presenter.CalculatorPresenter;
import app.storage.FileStorage;
import app.ids.ViewIds;

public final class StairsOnSpiralActivity extends BaseStairsActivity {
   private SpiralStairPresenter presenter;
   /**
    * Keyed by view id. It holds only views that findViewById found, so an absent id is searched
    * again on each call.
    */
   public Map viewCache = new LinkedHashMap();

   /**
    * Boolean.parseBoolean gives true only for "true" in any letter case. The "false" fallback
    * argument or any other stored text leaves the flag off.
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
      // A new instance of this activity replaces the current one, so onCreate rebuilds the panels
      // after the unit change.
      Intent intent = new Intent(this, StairsOnSpiralActivity.class);
      this.startActivity(intent);
      this.finish();
      // Follows startActivity and finish so the slide pair replaces the default transition.
      this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
   }

   @Override
   public void onDetachedFromWindow() {
      // Only the presenter's spiral model is set to null. The presenter stays assigned, and
      // nothing happens if it was never created.
      SpiralStairPresenter current = this.presenter;
      if (current != null) {
         current.setSpiralModel(null);
      }

   }

   @Override
   public void onUnitChanged(String unit, boolean restart) {
      // The base class applies the unit first. The screen is relaunched only when restart is true.
      super.onUnitChanged(unit, restart);
      if (restart) {
         this.restartActivity();
      }

   }

   @Override
   public void saveSettings() {
      super.saveSettings();
      Context context = this.getApplicationContext();
      // String.valueOf produces text that loadCurvedTread parses back on the next onCreate.
      FileStorage.writeFile(context, "curved_tread.txt", String.valueOf(AppSettings.instance.getCurvedTread()));
   }

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // The layout must be set before any findCachedView call, or the lookups return null and the
      // listener setup throws.
      this.setContentView(R.layout.activity_base_stairs);
      this.updateTitle();
      // The flag is restored before the presenter is created, so it is in place when the presenter
      // fills the inputs panel.
      this.loadCurvedTread();
      this.presenter = new SpiralStairPresenter(this);
      ((ImageButton)this.findCachedView(ViewIds.btnOption)).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            CalculatorPresenter current = StairsOnSpiralActivity.this.presenter;
            if (current != null) {
               ImageButton button = (ImageButton)StairsOnSpiralActivity.this.findCachedView(ViewIds.btnOption);
               current.showOptionsMenu(button);
            }

         }
      });
      ((ImageButton)this.findCachedView(ViewIds.btnRefresh)).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            CalculatorPresenter current = StairsOnSpiralActivity.this.presenter;
            if (current != null) {
               current.refreshDisplay();
            }

         }
      });
      SpiralStairPresenter current = this.presenter;
      if (current != null) {
         LinearLayout layout = (LinearLayout)this.findCachedView(ViewIds.layoutInputsPanel);
         Spinner spinner = this.getHeightOrStepsSpinner();
         // The inputs panel is filled using the height-or-steps spinner. The same spinner is also
         // handed over on its own below.
         current.addFields(layout, spinner);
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
            SpiralStairPresenter current = StairsOnSpiralActivity.this.presenter;
            if (current != null) {
               // The presenter toggles the general result layout; without a presenter the click is
               // ignored.
               current.toggleLayout((LinearLayout)StairsOnSpiralActivity.this.findCachedView(ViewIds.layoutResultGeneral));
            }

         }
      });
      ((ImageButton)this.findCachedView(ViewIds.btnReset)).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            StairsOnSpiralActivity.this.resetInputs();
         }
      });
      ((Button)this.findCachedView(ViewIds.btnCalculate)).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            CalculatorPresenter current = StairsOnSpiralActivity.this.presenter;
            if (current != null) {
               current.runCalculation();
            }

            // hideKeyboard runs whether or not a presenter exists, with the calculate button as
            // its view.
            BaseStairsActivity activity = StairsOnSpiralActivity.this;
            Button button = (Button)activity.findCachedView(ViewIds.btnCalculate);
            activity.hideKeyboard(button);
         }
      });
      ((ImageButton)this.findCachedView(ViewIds.btnSave)).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            StairsOnSpiralActivity activity = StairsOnSpiralActivity.this;
            SpiralStairPresenter current = activity.presenter;
            Boolean shown;
            if (current != null) {
               // The presenter's shown state is passed on. It becomes null, not false, when there
               // is no presenter.
               shown = current.getShown();
            } else {
               shown = null;
            }

            // false marks a plain Save. Save As below passes true with the same kind of saving
            // activity.
            activity.openSaving(shown, new StairsOnSpiralSavingActivity(), false);
         }
      });
      ((ImageButton)this.findCachedView(ViewIds.btnSaveAs)).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            StairsOnSpiralActivity activity = StairsOnSpiralActivity.this;
            SpiralStairPresenter current = activity.presenter;
            Boolean shown;
            if (current != null) {
               shown = current.getShown();
            } else {
               shown = null;
            }

            // true marks Save As; otherwise it matches the Save handler.
            activity.openSaving(shown, new StairsOnSpiralSavingActivity(), true);
         }
      });
      ((ImageButton)this.findCachedView(ViewIds.btnBack)).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            StairsOnSpiralActivity.this.onBackPressed();
         }
      });
      ((ImageButton)this.findCachedView(ViewIds.btnInfo)).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            (new AlertDialogBuilder(StairsOnSpiralActivity.this)).create(R.string.under_development, R.string.gol, R.string.alert_ok).show();
         }
      });
   }

   // Looks up views by id, remembering the ones found
   @Override
   public View findCachedView(int id) {
      // Example: the first lookup of btnCalculate calls findViewById and caches the view under its
      // id. Later lookups return the cached view. A null result is returned uncached, so it is
      // searched again next time.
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
      // this right after setContentView, so the view is found.
      super.updateTitle();
      ((TextView)this.findCachedView(ViewIds.txtTitle)).setText(this.getTitleText());
   }
}
