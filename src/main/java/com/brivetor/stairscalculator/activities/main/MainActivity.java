/*
 * Launch screen that applies the stored unit's decimal format, starts the ads SDK and opens the
 * stairs list from its button. On each resume, AdManager decides whether to show a banner, based
 * on PremiumState. On each restart, a rating prompt may be shown until RatedPreferences reports
 * the app as rated; the restart count that paces it is stored in RateCounterPreferences. Back from
 * here closes the whole task.
 */
package com.brivetor.stairscalculator.activities.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.brivetor.stairscalculator.R;
import com.brivetor.stairscalculator.activities.listsOfStairs.ListOfStairsActivity;

import app.format.DecimalFormats;
import app.rating.RatingDialog;
import app.rating2.RateCounterPreferences;
import app.rating2.RatedPreferences;

import premium.PremiumState;

import app.ids.ViewIds;

import app.ads2.AdManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MainActivity extends androidx.appcompat.app.AppCompatActivity {
    public Map viewCache;
    /**
     * These helpers are built in the constructor with the activity as context, before onCreate
     * runs.
     */
    private AdManager adManager;
    private final PremiumState premiumState;
    private final RateCounterPreferences launchCounter;
    private final RatedPreferences firstRunChecker;

    public MainActivity() {
        super();
        this.viewCache = new LinkedHashMap<>();
        this.adManager = new AdManager(this);
        this.premiumState = new PremiumState(this);
        this.launchCounter = new RateCounterPreferences(this);
        this.firstRunChecker = new RatedPreferences(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The stored unit decides how many decimals the results show, from the first screen on.
        DecimalFormats.setDecimalSuffix(DecimalFormats.suffixForUnit(this));

        // The completion callback ignores the status, so nothing else waits on the SDK being
        // ready.
        MobileAds.initialize(this, MainActivity::onAdsInitialized);

        ((Button) this.findViewWithId(ViewIds.btnOpenList))
                .setOnClickListener(view -> onOpenListClick(this, view));
    }

    private static void onAdsInitialized(InitializationStatus status) {
        // Nothing to do once the ads SDK has started
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Once isRated is true, the counter is no longer read or advanced.
        if (!firstRunChecker.isRated()) maybeShowPromo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adManager.showBannerIfNeeded(this, premiumState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also closes the activities below this one in the task, so back from this
        // screen leaves the app.
        finishAffinity();
    }

    private void openListOfStairs() {
        startActivity(new Intent(this, ListOfStairsActivity.class));
        overridePendingTransition(
                R.anim.slide_in_left,
                R.anim.slide_out_left);
        // The interstitial is requested after the list screen is started and its transition is
        // set.
        adManager.showInterstitial(this);
    }

    // Shows the dialog on every third restart
    private void maybeShowPromo() {
        // The check uses the value before the increment, so the dialog shows on counts 0, 3, 6 and
        // so on. For example, count 0 shows it and stores 1, counts 1 and 2 store 2 and 3
        // silently, and count 3 shows it again.
        int counter = launchCounter.getCounter();
        if (counter % 3 == 0) showPromoDialog();
        launchCounter.setCounter(counter + 1);
    }

    private void showPromoDialog() {
        new RatingDialog(this).createDialog().show();
    }

    private static void onOpenListClick(MainActivity activity, View view) {
        activity.openListOfStairs();
    }

    // Looks a view up once and keeps it for later calls
    public View findViewWithId(int id) {
        Map cache = this.viewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }
}
