/*
 * Sets up the bowstring stair calculator screen on the shared stairs layout, driven by a
 * BowstringStairPresenter that onCreate creates and shows. The presenter fills panels in a fixed
 * order. First comes the main inputs panel with both spinners. Then the floors panel gets the
 * thickness section and the bowstring panel the stringer section. After the spinners are attached,
 * those two panels also get the stringer-layout and dimension sections. refreshFloorsLayout
 * repeats those last two fills after the base class refresh. Buttons forward to the presenter, the
 * saving screen or back navigation, and every view comes through the caching findCachedView.
 */
package com.brivetor.stairscalculator.activities.stairs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivetor.stairscalculator.R;
import com.brivetor.stairscalculator.activities.savings.activity.StairsOnBowstringSavingActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import app.calculator.BowstringStairPresenter;
import app.chart.config.AnalyticsTracker;
import app.chart.config.AppSettings;
import app.chart.config.DemoMode;
import app.units.dialog.AlertDialogBuilder;
import stairs.presenter.CalculatorPresenter;
import app.ids.ViewIds;

public final class StairsOnBowstringsActivity extends BaseStairsActivity {
   /**
    * Held as BowstringStairPresenter for addFields, toggleLayout and getShown. The shared calls
    * reach it through its CalculatorPresenter type.
    */
   private BowstringStairPresenter presenter;
   /**
    * Keyed by view id. It holds only views that findViewById actually found, so a missing id is
    * searched again on every call.
    */
   public Map viewCache = new LinkedHashMap();

   // Restarts this screen with a slide animation
   private final void restartActivity() {
      (new AnalyticsTracker()).track();
      DemoMode.instance.reset();
      // Starting a new instance of this activity and finishing the current one makes onCreate
      // rebuild all panels after the unit change.
      Intent intent = new Intent(this, StairsOnBowstringsActivity.class);
      this.startActivity(intent);
      this.finish();
      // Placed after startActivity and finish so the slide pair replaces the default transition.
      this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
   }

   @Override
   public void onUnitChanged(String unit, boolean restart) {
      // The base class applies the unit first. The relaunch happens only when restart is true.
      super.onUnitChanged(unit, restart);
      if (restart) {
         this.restartActivity();
      }

   }

   @Override
   public void refreshFloorsLayout() {
      // The base refresh completes before the presenter adds its two sections.
      super.refreshFloorsLayout();
      // A settings change refills the floors panel and then the bowstring panel with their layout and
      // dimension sections, matching the last two steps of onCreate.
      CalculatorPresenter current = this.presenter;
      if (current != null) {
         LinearLayout layout = (LinearLayout)this.findCachedView(ViewIds.layoutFloorsInputsPanel);
         current.fillStringerLayoutSection(layout);
      }

      current = this.presenter;
      if (current != null) {
         LinearLayout layout = (LinearLayout)this.findCachedView(ViewIds.layoutBowstringInputsPanel);
         current.fillDimensionSection(layout);
      }

   }

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // The layout must be set before any findCachedView call. Otherwise the lookups return null
      // and the setOnClickListener calls throw.
      this.setContentView(R.layout.activity_base_stairs);
      // updateTitle runs before the presenter exists. It touches only the title, the extra-options
      // view and AppSettings, so it does not need one.
      this.updateTitle();
      (this.presenter = new BowstringStairPresenter(this)).show();

      ((ImageButton)this.findCachedView(ViewIds.btnOption)).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            CalculatorPresenter current = StairsOnBowstringsActivity.this.presenter;
            if (current != null) {
               ImageButton button = (ImageButton)StairsOnBowstringsActivity.this.findCachedView(ViewIds.btnOption);
               current.showOptionsMenu(button);
            }

         }
      });
      ((ImageButton)this.findCachedView(ViewIds.btnRefresh)).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            CalculatorPresenter current = StairsOnBowstringsActivity.this.presenter;
            if (current != null) {
               current.refreshDisplay();
            }

         }
      });
      BowstringStairPresenter current = this.presenter;
      if (current != null) {
         LinearLayout layout = (LinearLayout)this.findCachedView(ViewIds.layoutInputsPanel);
         Spinner heightSpinner = this.getHeightOrStepsSpinner();
         Spinner stepSpinner = this.getStepSpinner();
         // addFields gets both the height-or-steps spinner and the step spinner along with the
         // inputs panel.
         current.addFields(layout, heightSpinner, stepSpinner);
      }

      // The thickness section goes into the floors panel and the stringer section into the
      // bowstring panel. The stringer-layout and dimension sections are added to the same two
      // panels further down.
      CalculatorPresenter base = this.presenter;
      if (base != null) {
         LinearLayout layout = (LinearLayout)this.findCachedView(ViewIds.layoutFloorsInputsPanel);
         base.fillThicknessSection(layout);
      }

      base = this.presenter;
      if (base != null) {
         LinearLayout layout = (LinearLayout)this.findCachedView(ViewIds.layoutBowstringInputsPanel);
         base.fillStringerSection(layout);
      }

      base = this.presenter;
      if (base != null) {
         Spinner spinner = this.getHeightOrStepsSpinner();
         base.setHeightOrStepsSpinner(spinner);
      }

      base = this.presenter;
      if (base != null) {
         Spinner spinner = this.getStepSpinner();
         // The step spinner is paired with the tread_run_depth array resource.
         base.setStepSpinner(spinner, R.array.tread_run_depth);
      }

      base = this.presenter;
      if (base != null) {
         LinearLayout layout = (LinearLayout)this.findCachedView(ViewIds.layoutFloorsInputsPanel);
         // These two fills come only after both spinners are attached. refreshFloorsLayout repeats
         // them in the same order.
         base.fillStringerLayoutSection(layout);
      }

      base = this.presenter;
      if (base != null) {
         base.fillDimensionSection((LinearLayout)this.findCachedView(ViewIds.layoutBowstringInputsPanel));
      }

      ((ImageButton)this.findCachedView(ViewIds.btnToggleResult)).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            BowstringStairPresenter current = StairsOnBowstringsActivity.this.presenter;
            if (current != null) {
               // The presenter toggles the general result layout; with no presenter the click does
               // nothing.
               current.toggleLayout((LinearLayout)StairsOnBowstringsActivity.this.findCachedView(ViewIds.layoutResultGeneral));
            }

         }
      });
      ((ImageButton)this.findCachedView(ViewIds.btnReset)).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            StairsOnBowstringsActivity.this.resetInputs();
         }
      });
      ((Button)this.findCachedView(ViewIds.btnCalculate)).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            CalculatorPresenter current = StairsOnBowstringsActivity.this.presenter;
            if (current != null) {
               current.runCalculation();
            }

            // hideKeyboard runs even when there is no presenter, using the calculate button as its
            // view.
            BaseStairsActivity activity = StairsOnBowstringsActivity.this;
            Button button = (Button)activity.findCachedView(ViewIds.btnCalculate);
            activity.hideKeyboard(button);
         }
      });
      ((ImageButton)this.findCachedView(ViewIds.btnSave)).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            StairsOnBowstringsActivity activity = StairsOnBowstringsActivity.this;
            BowstringStairPresenter current = activity.presenter;
            Boolean shown;
            if (current != null) {
               // The presenter's shown state goes to openSaving. It is null, not false, when there
               // is no presenter.
               shown = current.getShown();
            } else {
               shown = null;
            }

            // false marks a plain Save. The Save As handler passes true with the same kind of
            // saving activity.
            activity.openSaving(shown, new StairsOnBowstringSavingActivity(), false);
         }
      });
      ((ImageButton)this.findCachedView(ViewIds.btnSaveAs)).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            StairsOnBowstringsActivity activity = StairsOnBowstringsActivity.this;
            BowstringStairPresenter current = activity.presenter;
            Boolean shown;
            if (current != null) {
               shown = current.getShown();
            } else {
               shown = null;
            }

            // true marks Save As; everything else matches the Save handler above.
            activity.openSaving(shown, new StairsOnBowstringSavingActivity(), true);
         }
      });
      ((ImageButton)this.findCachedView(ViewIds.btnBack)).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            StairsOnBowstringsActivity.this.onBackPressed();
         }
      });
      ((ImageButton)this.findCachedView(ViewIds.btnInfo)).setOnClickListener(new OnClickListener() {
         public final void onClick(View view) {
            (new AlertDialogBuilder(StairsOnBowstringsActivity.this)).create(R.string.under_development, R.string.gol, R.string.alert_ok).show();
         }
      });
   }

   // Looks up views by id, remembering the ones found
   @Override
   public View findCachedView(int id) {
      // Example: the first lookup of btnSave calls findViewById and stores the view under its id.
      // Every later lookup returns it straight from the map. A null result is returned but not
      // stored.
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
      super.updateTitle();
      ((TextView)this.findCachedView(ViewIds.txtTitle)).setText(this.getTitleText());
      ((RelativeLayout)this.findCachedView(ViewIds.layoutExtraOptions)).setVisibility(View.GONE);
      AppSettings.instance.setCompactMode(false);
   }
}
