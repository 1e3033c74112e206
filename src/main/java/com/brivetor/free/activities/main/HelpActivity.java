/*
 * Shows a fixed help screen. onCreate sets the activity_help layout and passes a screen name to
 * AnalyticsTracker.trackScreen. It then hands the container found through findCachedView to
 * buildHelpContent, which fills it with three titled sections through one TextSectionBuilder. Each
 * section is a title, a separator and a run of string-resource paragraphs. Back navigation closes
 * the screen with a slide-to-the-right transition.
 */
package com.brivetor.free.activities.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.brivetor.free.AppIds;
import com.brivetor.free.analytics.AnalyticsTracker;
import com.brivetor.free.ui.TextSectionBuilder;
import com.brivetor.stairscalculator.R;

import java.util.HashMap;

public final class HelpActivity extends AppCompatActivity {

  /**
   * Maps a view id, boxed as an Integer, to the View found for it; stays null until the first
   * findCachedView call.
   */
  private HashMap _$_findViewCache;

  // Fills the container with the help sections: steps, safety limits and stair components.
  private final void buildHelpContent(LinearLayout linearLayout) {
    TextSectionBuilder textSectionBuilder;

    // One builder serves every section, so titles and paragraphs land in the container in exactly
    // the order of these calls.
    textSectionBuilder = new TextSectionBuilder(this);
    // Clears earlier children so a repeated call rebuilds the text instead of appending a second
    // copy.
    linearLayout.removeAllViews();

    textSectionBuilder.addTitle(linearLayout, R.string.help_steps_title);
    // Each title is followed by a separator with the same two arguments, so the three sections
    // look alike.
    textSectionBuilder.addSeparator(linearLayout, 5.0f, 10.0f);
    textSectionBuilder.addParagraph(linearLayout, R.string.help_p1);
    textSectionBuilder.addParagraph(linearLayout, R.string.help_p2);
    textSectionBuilder.addParagraph(linearLayout, R.string.help_p3);
    textSectionBuilder.addParagraph(linearLayout, R.string.help_p4);

    textSectionBuilder.addTitle(linearLayout, R.string.help_warning_title);
    textSectionBuilder.addSeparator(linearLayout, 5.0f, 10.0f);
    textSectionBuilder.addParagraph(linearLayout, R.string.help_safe_description);
    textSectionBuilder.addParagraph(linearLayout, R.string.limit_rise_height);
    textSectionBuilder.addParagraph(linearLayout, R.string.limit_tread_depth);
    textSectionBuilder.addParagraph(linearLayout, R.string.limit_rise_thickness);
    textSectionBuilder.addParagraph(linearLayout, R.string.limit_tread_thickness);
    textSectionBuilder.addParagraph(linearLayout, R.string.limit_nosing);
    textSectionBuilder.addParagraph(linearLayout, R.string.limit_steps);

    textSectionBuilder.addTitle(linearLayout, R.string.help_components_title);
    textSectionBuilder.addSeparator(linearLayout, 5.0f, 10.0f);

    textSectionBuilder.addParagraph(linearLayout, R.string.help_total_rise);
    textSectionBuilder.addParagraph(linearLayout, R.string.help_total_run);
    textSectionBuilder.addParagraph(linearLayout, R.string.help_tread);
    textSectionBuilder.addParagraph(linearLayout, R.string.help_tread_depth);
    textSectionBuilder.addParagraph(linearLayout, R.string.help_tread_width);
    textSectionBuilder.addParagraph(linearLayout, R.string.help_run_depth);
    textSectionBuilder.addParagraph(linearLayout, R.string.help_top_run);
    textSectionBuilder.addParagraph(linearLayout, R.string.help_nosing);
    textSectionBuilder.addParagraph(linearLayout, R.string.help_riser);
    textSectionBuilder.addParagraph(linearLayout, R.string.help_riser_height);
    textSectionBuilder.addParagraph(linearLayout, R.string.help_first_riser);
    textSectionBuilder.addParagraph(linearLayout, R.string.help_platform);
    textSectionBuilder.addParagraph(linearLayout, R.string.help_stringer);
    textSectionBuilder.addParagraph(linearLayout, R.string.help_staircase);
  }

  // Looks up a view by id and caches it for later calls.
  public View findCachedView(int i) {
    // The map is created on the first lookup.
    if(this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    View view = (View)this._$_findViewCache.get(i);
    // A miss from findViewById stores null, and a stored null also counts as absent here, so that
    // id is searched again on every call.
    if(view == null) {
      view = findViewById(i);
      this._$_findViewCache.put(i, view);
    }
    return view;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    this.finish();
    // overridePendingTransition applies to the finish call just before it, so the screen leaves
    // with these slide animations rather than the default ones.
    this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    return;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before any findCachedView call, because a lookup made earlier would
    // return null.
    this.setContentView(R.layout.activity_help);
    (new AnalyticsTracker(this)).trackScreen("Help build stairs");

    // The id must name a LinearLayout in activity_help, or this cast fails as the screen opens.
    LinearLayout layout = (LinearLayout)this.findCachedView(AppIds.ViewIds.helpContainer);
    this.buildHelpContent(layout);
  }
}
