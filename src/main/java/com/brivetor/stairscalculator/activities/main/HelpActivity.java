/*
 * Help screen that fills one container with help text through LegendView and closes with a slide
 * animation. onCreate sets the layout, builds the content, then wires the back button. Views are
 * fetched through findCachedView, which stores each lookup in viewCache so later calls with the
 * same id skip findViewById.
 */
package com.brivetor.stairscalculator.activities.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.legend.LegendView;

import com.brivetor.stairscalculator.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ids.ViewIds;

public final class HelpActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Keys are boxed view ids and values are the found views. Only findCachedView fills it, and
     * ids whose lookup returned null are never stored.
     */
    public Map viewCache;

    public HelpActivity() {
        super();
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any findCachedView call. Otherwise helpContainer comes back null
        // and removeAllViews in fillHelpContent throws a NullPointerException.
        setContentView(R.layout.activity_help);
        LinearLayout helpContainer = (LinearLayout) this.findCachedView(ViewIds.helpContainer);
        fillHelpContent(helpContainer);
        ((ImageButton) this.findCachedView(ViewIds.btnBack)).setOnClickListener(view -> onBackClick(this, view));
    }

    /**
     * The back button goes through onBackPressed, so the button and the system back key both run
     * the same finish and animation steps below.
     */
    private static void onBackClick(HelpActivity activity, View view) {
        activity.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish comes before overridePendingTransition, so the right-sliding pair is the
        // transition used as this screen closes.
        this.finish();
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Builds three sections in a fixed order: usage steps, safety limits, then the component
     * glossary. Each section is a value row title, a divider with the arguments 5 and 10, and then
     * one heading per string. removeAllViews runs first, so a second call replaces the content
     * instead of appending a copy.
     */
    private final void fillHelpContent(LinearLayout helpContainer) {
        LegendView legendView = new LegendView(this);
        helpContainer.removeAllViews();
        legendView.addValueRow(helpContainer, R.string.help_steps_title);
        legendView.addDivider(helpContainer, 5.0F, 10.0F);
        legendView.addHeading(helpContainer, R.string.help_p1);
        legendView.addHeading(helpContainer, R.string.help_p2);
        legendView.addHeading(helpContainer, R.string.help_p3);
        legendView.addHeading(helpContainer, R.string.help_p4);
        legendView.addValueRow(helpContainer, R.string.help_warning_title);
        legendView.addDivider(helpContainer, 5.0F, 10.0F);
        legendView.addHeading(helpContainer, R.string.help_safe_description);
        legendView.addHeading(helpContainer, R.string.limit_rise_height);
        legendView.addHeading(helpContainer, R.string.limit_tread_depth);
        legendView.addHeading(helpContainer, R.string.limit_rise_thickness);
        legendView.addHeading(helpContainer, R.string.limit_tread_thickness);
        legendView.addHeading(helpContainer, R.string.limit_nosing);
        legendView.addHeading(helpContainer, R.string.limit_steps);
        legendView.addValueRow(helpContainer, R.string.help_components_title);
        legendView.addDivider(helpContainer, 5.0F, 10.0F);
        legendView.addHeading(helpContainer, R.string.help_total_rise);
        legendView.addHeading(helpContainer, R.string.help_total_run);
        legendView.addHeading(helpContainer, R.string.help_tread);
        legendView.addHeading(helpContainer, R.string.help_tread_depth);
        legendView.addHeading(helpContainer, R.string.help_tread_width);
        legendView.addHeading(helpContainer, R.string.help_run_depth);
        legendView.addHeading(helpContainer, R.string.help_top_run);
        legendView.addHeading(helpContainer, R.string.help_nosing);
        legendView.addHeading(helpContainer, R.string.help_riser);
        legendView.addHeading(helpContainer, R.string.help_riser_height);
        legendView.addHeading(helpContainer, R.string.help_first_riser);
        legendView.addHeading(helpContainer, R.string.help_platform);
        legendView.addHeading(helpContainer, R.string.help_stringer);
        legendView.addHeading(helpContainer, R.string.help_staircase);
    }

    // Looks a view up once and keeps it for later calls
    public View findCachedView(int id) {
        Map cache = this.viewCache;
        View view = (View) cache.get(id);
        // On a miss the view is looked up and cached only if found, so a missing id is retried on
        // every call.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }
}
