/*
 * Shows a list of stair types for the group held in the shared StairSelection singleton, and
 * routes each tap. A locked row that is not purchased opens the pro dialog. Any other row starts
 * that item's screen and may show an interstitial ad. setupList builds the rows and click handler
 * on creation and builds them again when the pro dialog is dismissed. A navigation drawer offers
 * help, units, about, store, feedback and website actions, and closes after each pick.
 * StairSelection is read and written here, so its group and type carry state between this screen
 * and others, and leaving by back resets the group to EMPTY.
 */
package com.brivetor.stairscalculator.activities.listsOfStairs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import app.ads2.AdManager;
import app.chart.config.AnalyticsTracker;
import app.chart.config.DemoMode;
import app.ids.ViewIds;
import app.menu.MenuItem2;
import app.pattern.BowstringStairs;
import app.pattern.OneStringerStairs;
import app.pattern.StairSelection;
import app.pattern.StairType;
import app.pattern.StairsCatalog;
import app.pattern.StringerStairs;
import app.pattern.ZigzagStairs;
import app.pattern.ZigzagTreadInStairs;
import app.prefs.FirstRunPrefs;
import app.pro.ProVersionDialog;
import app.purchase.StairPurchaseState;
import app.stairs.model.StairTitleResolver;
import app.ui.rows.StairTypeAdapter;
import app.units.dialog.AboutDialog;
import app.units.dialog.SettingsDialog;
import app.units.dialog.UnitsDialog;

import com.google.android.material.navigation.NavigationView;
import com.brivetor.stairscalculator.R;
import com.brivetor.stairscalculator.activities.main.HelpActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ListOfStairsActivity extends androidx.appcompat.app.AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, UnitsDialog.OnUnitChangedListener, SettingsDialog.OnSettingsChangedListener, ProVersionDialog.DismissListener {
    /**
     * Replaced with a new adapter on each setupList call rather than updated in place.
     */
    private StairTypeAdapter adapter;
    /**
     * Created at the end of onCreate, after setupList has run, so code that uses it checks for
     * null first.
     */
    private AdManager adManager;
    /**
     * Holds the views found by findCachedView, keyed by boxed view id; entries stay for the life
     * of the activity.
     */
    public Map _$_findViewCache = new LinkedHashMap<>();

    /**
     * Handles a row tap. It first records the tapped item's type as the selected type and, through
     * toValidGroup, possibly as the selected group. It then reads the title resource and the
     * purchase state for that name. Position indexes stairsTypeList, the same list instance given
     * to the adapter in setupList, so row p always maps to item p.
     */
    private static final void onStairClicked(ListOfStairsActivity activity, List stairsTypeList, AdapterView parent, View view, int position, long id) {
        StairSelection selection = StairSelection.INSTANCE;
        selection.setSelectedGroup(activity.toValidGroup(((MenuItem2) stairsTypeList.get(position)).getType()));
        selection.setSelectedType(((MenuItem2) stairsTypeList.get(position)).getType());
        String nameOfStair = activity.getString(StairTitleResolver.instance.getTitleResId());
        boolean purchased = new StairPurchaseState(activity, nameOfStair).isPurchased();
        // A visible lock overlay on the row marks a stair type that is not available yet
        if (((LinearLayout) view.findViewById(ViewIds.lockLayout)).getVisibility() != View.GONE && !purchased) {
            // Passing false keeps the selected type set above instead of replacing it with SIMPLE.
            activity.showProDialog(false, nameOfStair);
        } else {
            // Each item names its own target activity class.
            activity.startActivity(new Intent(activity, ((MenuItem2) stairsTypeList.get(position)).getActivityClass()));
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            new AnalyticsTracker().track();
            DemoMode.instance.reset();
            // Items whose own position value is 1 open without an interstitial. Any other item,
            // for example one with position 2, asks the ad manager for one if the manager exists.
            if (((MenuItem2) stairsTypeList.get(position)).getPosition() != 1) {
                AdManager manager = activity.adManager;
                if (manager != null) {
                    manager.showInterstitial(activity);
                }
            }
        }
    }

    /**
     * Picks the item source by the selected group. Any group outside the five named ones, such as
     * EMPTY after a back press, falls through to the full StairsCatalog list.
     */
    private final List getStairItems() {
        Enum value = StairSelection.INSTANCE.getSelectedGroup();
        return (value == (StairType.StairGroup) StairType.StairGroup.STRINGER ? StringerStairs.instance.createItems() : (value == (StairType.StairGroup) StairType.StairGroup.ONE_STRINGER ? OneStringerStairs.instance.createItems() : (value == (StairType.StairGroup) StairType.StairGroup.ZIGZAG_ON ? ZigzagStairs.instance.createItems() : (value == (StairType.StairGroup) StairType.StairGroup.ZIGZAG_IN ? ZigzagTreadInStairs.instance.createItems() : (value == (StairType.StairGroup) StairType.StairGroup.BOWSTRING ? BowstringStairs.instance.createItems() : StairsCatalog.instance.createItems())))));
    }

    /**
     * Returns the value if it is one of the five concrete groups, otherwise the current selected
     * group, so storing the result leaves the group unchanged in every other case. Example:
     * STRINGER gives STRINGER, while EMPTY or any other value gives back whatever group is already
     * selected.
     */
    private final Enum toValidGroup(Enum value) {
        return value == (StairType.StairGroup) StairType.StairGroup.STRINGER || value == (StairType.StairGroup) StairType.StairGroup.ONE_STRINGER || value == (StairType.StairGroup) StairType.StairGroup.ZIGZAG_ON || value == (StairType.StairGroup) StairType.StairGroup.ZIGZAG_IN || value == (StairType.StairGroup) StairType.StairGroup.BOWSTRING ? value : StairSelection.INSTANCE.getSelectedGroup();
    }

    /**
     * Builds the rows from the current selected group and attaches a click listener that captures
     * the same list instance. A later call after the selection changes rebuilds both, so the next
     * list follows the group that the last tap stored.
     */
    public final void setupList() {
        List stairsTypeList = this.getStairItems();
        this.adapter = new StairTypeAdapter(this, this, stairsTypeList);
        ListView listView = (ListView) this.findCachedView(ViewIds.stairsList);
        listView.setAdapter(this.adapter);
        ((ListView) this.findCachedView(ViewIds.stairsList)).setOnItemClickListener((parent, view, position, id) -> onStairClicked(this, stairsTypeList, parent, view, position, id));
    }

    /**
     * Any exception from starting the view intent, such as no app to handle it, is swallowed and
     * nothing opens.
     */
    private final void openWebsite() {
        try {
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://samplestudio.example")));
        }
        catch(Exception ignored) {
        }
    }

    private final void openHelp() {
        this.startActivity(new Intent((Context) this, HelpActivity.class));
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * Tries the store app scheme first and falls back to the web page only when starting that
     * intent throws.
     */
    private final void openMoreApps() {
        try {
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:SampleStudio")));
        }
        catch(Exception ignored) {
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio")));
        }
    }

    /**
     * Follows the same order as openMoreApps: the store scheme first, then the web page if that
     * fails.
     */
    private final void openRateApp() {
        try {
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.brivetor.stairscalculator")));
        }
        catch(Exception ignored) {
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.brivetor.stairscalculator")));
        }
    }

    private final void sendFeedbackEmail() {
        // The message/rfc822 type limits the chooser to apps that handle email messages.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example", "feedback@mail.example", "feedback@mail.example", "feedback@mail.example", "feedback@mail.example", "feedback@mail.example", "feedback@mail.example", "feedback@mail.example", "feedback@mail.example", "feedback@mail.example"});
        intent.putExtra("android.intent.extra.SUBJECT", "Stairs-X Lite calculator");
        intent.setType("message/rfc822");
        this.startActivity(Intent.createChooser(intent, "Send email via"));
    }

    private final void showAboutDialog() {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        (new AboutDialog()).show(transaction, "about");
    }

    /**
     * simpleStair is true from the drawer's get-pro item, which switches the selected type to
     * SIMPLE before the dialog opens. It is false from a locked row, which keeps the tapped type.
     */
    private final void showProDialog(boolean simpleStair, String simpleStairName) {
        if(simpleStair) {
            StairSelection.INSTANCE.setSelectedType(StairType.SIMPLE);
        }

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        (new ProVersionDialog(this, simpleStairName, simpleStair)).show(transaction, "pro");
    }

    private final void showUnitsDialog() {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        (new UnitsDialog()).show(transaction, "units");
    }

    /**
     * The flag is stored right after the dialog is shown, not when a unit is chosen, so dismissing
     * the dialog still counts and it is not shown again.
     */
    private final void showFirstRunUnits() {
        if(!new FirstRunPrefs((Context) this).isShown()) {
            this.showUnitsDialog();
            new FirstRunPrefs((Context) this).setShown(true);
        }
    }

    @Override
    public void onSettingsChanged(String unit, boolean appendRise) {

    }

    @Override
    public void onUnitChanged(String unit) {

    }

    /**
     * Builds the list again when the pro dialog closes, using the selected group as it stands at
     * that moment.
     */
    @Override
    public void onDismissed() {
        this.setupList();
    }

    /**
     * Closes the drawer after any item, including ids that match no case, and always reports the
     * item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.nav_about:
                this.showAboutDialog();
                break;
            case R.id.nav_get_pro: {
                // No stair is tied to this entry, so the name is the literal none and simpleStair
                // is true.
                this.showProDialog(true, "none");
                break;
            }
            case R.id.nav_help: {
                this.openHelp();
                break;
            }
            case R.id.nav_more_apps: {
                this.openMoreApps();
                break;
            }
            case R.id.nav_rate: {
                this.openRateApp();
                break;
            }
            case R.id.nav_send: {
                this.sendFeedbackEmail();
                break;
            }
            case R.id.nav_units: {
                this.showUnitsDialog();
                break;
            }
            case R.id.nav_web: {
                this.openWebsite();
                break;
            }
        }

        ((DrawerLayout) this.findCachedView(ViewIds.drawerLayout)).closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        // When the drawer is open, the back press only closes it; the activity finishes only when
        // the drawer is already closed.
        if(((DrawerLayout) this.findCachedView(ViewIds.drawerLayout)).isDrawerOpen(GravityCompat.START)) {
            ((DrawerLayout) this.findCachedView(ViewIds.drawerLayout)).closeDrawer(GravityCompat.START);
        }
        else {
            super.onBackPressed();
            this.finish();
            // Clearing the group makes the next getStairItems call fall back to the StairsCatalog
            // list.
            StairSelection.INSTANCE.setSelectedGroup(StairType.StairGroup.EMPTY);
            this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findCachedView call, because a lookup made earlier
        // returns null and that result is not cached.
        this.setContentView(R.layout.activity_list_of_stairs);
        ((ImageButton) this.findCachedView(ViewIds.menuButton)).setOnClickListener(view -> ((DrawerLayout) this.findCachedView(ViewIds.drawerLayout)).openDrawer(GravityCompat.START));
        ((NavigationView) this.findCachedView(ViewIds.navigationView)).setNavigationItemSelectedListener(((NavigationView.OnNavigationItemSelectedListener) this));
        ((ImageButton) this.findCachedView(ViewIds.backButton)).setOnClickListener(view -> this.onBackPressed());
        // setupList runs before the ad manager exists, so adManager is still null here, and the
        // click handler checks for that.
        this.setupList();
        this.showFirstRunUnits();
        Context applicationContext = this.getApplicationContext();
        this.adManager = new AdManager(applicationContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager manager = this.adManager;
        // Clears the banner only when both the manager and its banner view are present; otherwise
        // there is nothing to do.
        if((manager != null ? manager.getBannerView() : null) != null) {
            AdManager currentManager = this.adManager;
            if(currentManager != null) {
                currentManager.setBannerView(null);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager manager = this.adManager;
        if(manager != null) {
            manager.resume();
        }
    }

    // Looks up a view once and keeps it for later calls with the same id.
    public View findCachedView(int id) {
        Map cache = this._$_findViewCache;
        View view = (View) cache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            // A missing view is not stored, so a later call with the same id searches again and
            // can find the view once it exists.
            if(view != null) {
                cache.put(Integer.valueOf(id), view);
            }
            else {
                view = null;
            }
        }

        return view;
    }
}
