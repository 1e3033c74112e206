/*
 * Runs the start screen, which lists the stair types and hosts a navigation drawer. onCreate sets
 * up the toolbar and drawer toggle, fills the list, shows the units dialog on first launch and
 * creates the AdsManager last. A tap on a list item opens that type's activity and then shows an
 * ad. Drawer items open store pages, help, email, the units dialog or a website, and the drawer
 * closes after any item. The ad manager loads an ad on each resume and drops its ad on destroy.
 */
package com.brivetor.free.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brivetor.free.AppIds.ViewIds;
import com.brivetor.free.activities.ads.AdsManager;
import com.brivetor.free.activities.main.HelpActivity;
import com.brivetor.free.dialogs.UnitsDialogFragment;
import com.brivetor.free.model.StairsType;
import com.brivetor.free.data.FileStorage;
import com.brivetor.free.data.StairsTypes;
import com.brivetor.free.utils.ExitHandler;
import com.brivetor.free.adapters.StairsTypeAdapter;
import com.brivetor.stairscalculator.R;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ListOfStairsActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, UnitsDialogFragment.UnitsDialogListener {

    /**
     * Assigned at the end of onCreate; null before that.
     */
    private AdsManager adManager;
    private HashMap viewCache;

    /**
     * Static accessor used by the list's click listener to read adManager at click time.
     */
    public static final AdsManager getAdManager(ListOfStairsActivity activity) {
        return activity.adManager;
    }

    // Shows the units dialog only on the first start
    private final void initUnits() {
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
        // parseBoolean is true only for "true" in any letter case, so any other stored content
        // counts as a first start and shows the dialog again. The flag is written right after the
        // dialog is shown, so the dialog appears once even if the user dismisses it.
        if (!Boolean.parseBoolean(FileStorage.readValue(applicationContext, "units_start.txt", "false"))) {
            this.showUnitsDialog();
            applicationContext = this.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
            FileStorage.writeValue(applicationContext, "units_start.txt", "true");
        }

    }

    private final void setupStairsList() {
        // The adapter and the click listener share this same list, so a position from the list
        // view indexes the matching StairsType.
        final List stairsTypes = StairsTypes.Companion.getStairsTypes();
        final StairsTypeAdapter adapter = new StairsTypeAdapter((Context) this, stairsTypes);
        ((ListView) this.findCachedView(ViewIds.lvStairsType)).setAdapter((ListAdapter) adapter);
        ((ListView) this.findCachedView(ViewIds.lvStairsType)).setOnItemClickListener((AdapterView.OnItemClickListener) (new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each stair type supplies the activity class to open.
                Intent intent = new Intent((Context) ListOfStairsActivity.this, ((StairsType) stairsTypes.get(position)).getActivityClass());
                ListOfStairsActivity.this.startActivity(intent);
                ListOfStairsActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                // The ad is requested after the new activity has been started; without a manager,
                // no ad is shown.
                new ExitHandler().handle();
                AdsManager currentAdManager = ListOfStairsActivity.getAdManager(ListOfStairsActivity.this);
                if (currentAdManager != null) {
                    currentAdManager.showAd();
                }
            }
        }));
    }

    private final void rateApp() {
        // The store app's link is tried first; if starting it throws, for example because no app
        // handles that scheme, the same page opens as a web link instead.
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.brivetor.stairscalculator"));
            this.startActivity(intent);
        } catch (Exception exception) {
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.brivetor.stairscalculator")));
        }

    }

    private final void openDeveloperPage() {
        try {
            // Same store-app-first, web-fallback pattern as rateApp, here for the publisher's
            // listing.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:SampleStudio"));
            this.startActivity(intent);
        } catch (Exception exception) {
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio")));
        }

    }

    private final void openProVersion() {
        try {
            // Same fallback pattern, pointing at the paid edition's store page.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.brivetor.prostairscalculator"));
            this.startActivity(intent);
        } catch (Exception exception) {
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.brivetor.prostairscalculator")));
        }

    }

    private final void openWebsite() {
        try {
            // There is no fallback here: if no app can open the link, the exception is ignored and
            // nothing happens.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://samplestudio.example"));
            this.startActivity(intent);
        } catch (Exception exception) {
            ;
        }

    }

    private final void openHelp() {
        // Opens help with the same slide-in animation used when opening a stair type.
        this.startActivity(new Intent((Context) this, HelpActivity.class));
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    private final void sendEmail() {
        // The message/rfc822 type limits the chooser to apps that handle email.
        Intent intent = new Intent("android.intent.action.SEND");
        String[] recipients = new String[10];
        int length = recipients.length;

        for (int i = 0; i < length; ++i) {
            recipients[i] = "contact@samplestudio.example";
        }

        intent.putExtra("android.intent.extra.EMAIL", recipients);
        intent.putExtra("android.intent.extra.SUBJECT", "Stairs-X Lite calculator");
        intent.setType("message/rfc822");
        this.startActivity(Intent.createChooser(intent, (CharSequence) "Send email via"));
    }

    private final void showUnitsDialog() {
        // The dialog reports back through onUnitSelected, since this activity implements its
        // listener interface.
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        (new UnitsDialogFragment()).show(transaction, "units");
    }

    @Override
    public void onUnitSelected(String unit) {
        // Only rejects a null unit; the selection needs no further handling on this screen.
        Intrinsics.checkParameterIsNotNull(unit, "unit");
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Ids that match no case are ignored, but the drawer still closes.
        switch (item.getItemId()) {
            case R.id.nav_get_pro:
                this.openProVersion();
                break;
            case R.id.nav_help:
                this.openHelp();
                break;
            case R.id.nav_more_apps:
                this.openDeveloperPage();
                break;
            case R.id.nav_rate:
                this.rateApp();
                break;
            case R.id.nav_send:
                this.sendEmail();
                break;
            case R.id.nav_units:
                this.showUnitsDialog();
                break;
            case R.id.nav_web:
                this.openWebsite();
                break;
            default:
                break;
        }

        ((DrawerLayout) this.findCachedView(ViewIds.drawer_layout)).closeDrawer(8388611);
        // Returning true marks the item as handled.
        return true;
    }

    public View findCachedView(int n) {
        // Lazily built cache from view id to view; a null lookup result is re-queried on every
        // later call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(n);
        if (view == null) {
            view = this.findViewById(n);
            this.viewCache.put(n, view);
        }

        return view;
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open drawer; only when the drawer is closed does back
        // leave the screen.
        if (((DrawerLayout) this.findCachedView(ViewIds.drawer_layout)).isDrawerOpen(8388611)) {
            ((DrawerLayout) this.findCachedView(ViewIds.drawer_layout)).closeDrawer(8388611);
        } else {
            super.onBackPressed();
            // The screen finishes with a slide animation running in the opposite direction to the
            // one used when opening screens.
            this.finish();
            this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_list_of_stairs);
        this.setSupportActionBar((Toolbar) findCachedView(ViewIds.toolbar));

        Activity activity = (Activity) this;
        DrawerLayout drawerLayout = (DrawerLayout) findCachedView(ViewIds.drawer_layout);
        Toolbar toolbar = (Toolbar) findCachedView(ViewIds.toolbar);
        // The toggle links the drawer to the toolbar's navigation button; syncState makes the icon
        // match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        ((DrawerLayout) this.findCachedView(ViewIds.drawer_layout)).addDrawerListener((DrawerLayout.DrawerListener) toggle);
        toggle.syncState();
        ((NavigationView) this.findCachedView(ViewIds.nav_view)).setNavigationItemSelectedListener((NavigationView.OnNavigationItemSelectedListener) this);
        // The list is filled before the first-start units check.
        this.setupStairsList();
        this.initUnits();
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
        // The ad manager is created last; list clicks read it through getAdManager and skip the ad
        // while it is null.
        this.adManager = new AdsManager(applicationContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdsManager currentAdManager = this.adManager;
        // The ad is cleared only when a manager exists and currently holds one.
        if ((currentAdManager != null ? currentAdManager.getAd() : null) != null) {
            AdsManager adManagerToClear = this.adManager;
            if (adManagerToClear != null) {
                adManagerToClear.setAd((com.google.android.gms.ads.g) null);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        AdsManager currentAdManager = this.adManager;
        if (currentAdManager != null) {
            // A new ad load starts on every resume, including the first one after onCreate.
            currentAdManager.loadAd();
        }

    }
}
