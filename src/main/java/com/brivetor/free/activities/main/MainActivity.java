/*
 * Runs the start screen. onCreate sets activity_main, stores three dp-based padding sizes as
 * pixels in PaddingDimensions, and wires three buttons. The settings button gets a listener that
 * does nothing, and the rate button opens the store listing. The start button reaches
 * openListOfStairs through the static startListOfStairs. Back closes this activity together with
 * those below it that share its affinity.
 */
package com.brivetor.free.activities.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.brivetor.free.AppIds;
import com.brivetor.free.activity.ListOfStairsActivity;
import com.brivetor.free.utils.dimens.PaddingDimensions;
import com.brivetor.stairscalculator.R;

import java.util.HashMap;

public final class MainActivity extends AppCompatActivity {

  private HashMap _$_findViewCache;

  /**
   * Starts ListOfStairsActivity, then sets the slide-left transition, which has to follow
   * startActivity to apply to it.
   */
  private final void openListOfStairs() {
    this.startActivity(new Intent(this, ListOfStairsActivity.class));
    this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
  }

  /**
   * Each size is converted for the current display: at density 2.0, 34 dp becomes 68 px, 15 dp
   * becomes 30 px and 10 dp becomes 20 px.
   */
  private final void setupButtonSizes() {
    PaddingDimensions.setLargePadding(this.dpToPx(34.0f));
    PaddingDimensions.setMediumPadding(this.dpToPx(15.0f));
    PaddingDimensions.setSmallPadding(this.dpToPx(10.0f));
  }

  /**
   * converts a dp value to pixel value
   * @param dpValue dp value to be converted to px value
   */
  public final float dpToPx(float dpValue) {
    // For COMPLEX_UNIT_DIP the value is multiplied by the display density, so 15 dp at density 1.5
    // gives 22.5 px; the float result is not rounded.
    float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        dpValue, this.getResources().getDisplayMetrics());
    return px;
  }

  // Looks up a view by id and caches it for later calls.
  public View findCachedView(int i) {
    if(this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    View view = (View)this._$_findViewCache.get(i);
    if(view == null) {
      view = findViewById(i);
      this._$_findViewCache.put(i, view);
    }
    return view;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // finishAffinity also finishes the activities below this one in the task that share its
    // affinity, so back leaves the app flow from here.
    this.finishAffinity();
    return;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_main);
    // Runs after setContentView and before the listeners are set, so the padding values are stored
    // before any button can be clicked.
    this.setupButtonSizes();

    ((ImageButton)this.findCachedView(AppIds.ViewIds.btnSetting)).
        setOnClickListener(NoOpClickListener.instance);

    ((ImageButton)this.findCachedView(AppIds.ViewIds.btnRate)).
        setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View it) {
            // Uses the market scheme, and the web page when no app on the device handles it.
            try {
              MainActivity.this.startActivity(new Intent("android.intent.action.VIEW",
                  Uri.parse("market://details?id=com.brivetor.stairscalculator")));
            } catch (ActivityNotFoundException e) {
              // startActivity throws ActivityNotFoundException when no installed app handles the
              // market URI, which sends control here.
              MainActivity.this.startActivity(new Intent("android.intent.action.VIEW",
                  Uri.parse("https://play.google.com/store/apps/details?id=com.brivetor.stairscalculator")));
            }
          }
        });

    ((Button)this.findCachedView(AppIds.ViewIds.btnStart)).
        setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View it) {
            MainActivity.startListOfStairs(MainActivity.this);
          }
        });
  }

  /**
   * Static entry that lets the anonymous click listener call the private openListOfStairs on the
   * given activity.
   */
  public static final void startListOfStairs(MainActivity $this) {
    $this.openListOfStairs();
  }
}
