/*
 * Base screen for stair calculators: supplies the accessors a presenter uses through
 * StairsActivityView, and handles ads, help, the units dialog and navigation. onCreate builds an
 * AdsManager plus sixteen input fields, a spinner and a level text in code; the getters hand these
 * out and throw NullPointerException once onDestroy has cleared them. Panels, level labels, the
 * floor checkbox and the ad banner are found in the layout through a lazily built id cache. A
 * content view holding them must therefore be set before initLayoutSettings or any panel getter is
 * called, since this class never sets one. The ads manager is told when the screen resumes, is
 * left, or is destroyed.
 */
package com.brivetor.free.activities.stairs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.brivetor.free.AppIds;
import com.brivetor.free.activities.ads.AdsManager;
import com.brivetor.free.activities.main.HelpActivity;
import com.brivetor.free.activities.stairs.view.StairsActivityView;
import com.brivetor.free.dialogs.UnitsDialogFragment;
import com.brivetor.free.drawing.config.LayoutSettings;
import com.brivetor.free.helpers.SettingsStore;
import com.brivetor.free.helpers.dimens.PaddingDimensions;
import com.brivetor.free.utils.AnalyticsTracker;
import com.brivetor.free.utils.ExitHandler;
import com.brivetor.stairscalculator.R;

import java.util.HashMap;

public class BaseStairsActivity extends AppCompatActivity implements StairsActivityView, UnitsDialogFragment.UnitsDialogListener {
    /**
     * Created in onCreate; every use is null-checked, so calls made before onCreate skip the ads
     * work.
     */
    private AdsManager adsManager;
    /**
     * The sixteen input fields, spinner and level text are built in code by initInputViews with
     * the application context, not found in the layout, and set back to null by clearViews.
     */
    private EditText editInput1;
    private EditText editInput10;
    private EditText editInput11;
    private EditText editInput12;
    private EditText editInput13;
    private EditText editInput14;
    private EditText editInput15;
    private EditText editInput16;
    private EditText editInput2;
    private EditText editInput3;
    private EditText editInput4;
    private EditText editInput5;
    private EditText editInput6;
    private EditText editInput7;
    private EditText editInput8;
    private EditText editInput9;
    private TextView levelText;
    /**
     * Id-to-view cache filled by findCachedView; a stored null is looked up again on each call.
     */
    private HashMap viewCache;
    private Spinner spinner;

    /**
     * Runs from onCreate, so every getter below has a non-null view to return from then until
     * onDestroy.
     */
    private final void initInputViews() {
        this.editInput1 = new EditText(this.getApplicationContext());
        this.editInput2 = new EditText(this.getApplicationContext());
        this.editInput3 = new EditText(this.getApplicationContext());
        this.editInput4 = new EditText(this.getApplicationContext());
        this.editInput5 = new EditText(this.getApplicationContext());
        this.editInput6 = new EditText(this.getApplicationContext());
        this.editInput7 = new EditText(this.getApplicationContext());
        this.editInput8 = new EditText(this.getApplicationContext());
        this.editInput9 = new EditText(this.getApplicationContext());
        this.editInput10 = new EditText(this.getApplicationContext());
        this.editInput11 = new EditText(this.getApplicationContext());
        this.editInput12 = new EditText(this.getApplicationContext());
        this.editInput13 = new EditText(this.getApplicationContext());
        this.editInput14 = new EditText(this.getApplicationContext());
        this.editInput15 = new EditText(this.getApplicationContext());
        this.editInput16 = new EditText(this.getApplicationContext());
        this.spinner = new Spinner(this.getApplicationContext());
        this.levelText = new TextView(this.getApplicationContext());
    }

    /**
     * Needs the layout's adsView: the banner is looked up through the cache and passed to the
     * manager to load.
     */
    private final void loadAds() {
        if (this.adsManager != null) {
            AdsManager adsManager = this.adsManager;
            AdView adView = (AdView)this.findCachedView(AppIds.ViewIds.adsView);
            adsManager.loadBanner(adView);
        }
    }

    /**
     * Drops the references to the code-built views, after which getEditInput1 to 16, getLevelText
     * and getSpinner give no view.
     */
    private final void clearViews() {
        this.editInput1 = (EditText)null;
        this.editInput2 = (EditText)null;
        this.editInput3 = (EditText)null;
        this.editInput4 = (EditText)null;
        this.editInput5 = (EditText)null;
        this.editInput6 = (EditText)null;
        this.editInput7 = (EditText)null;
        this.editInput8 = (EditText)null;
        this.editInput9 = (EditText)null;
        this.editInput10 = (EditText)null;
        this.editInput11 = (EditText)null;
        this.editInput12 = (EditText)null;
        this.editInput13 = (EditText)null;
        this.editInput14 = (EditText)null;
        this.editInput15 = (EditText)null;
        this.editInput16 = (EditText)null;
        this.spinner = (Spinner)null;
        this.levelText = (TextView)null;
    }

    /**
     * Throws NullPointerException instead of returning null, i.e. after clearViews or if onCreate
     * has not run yet; the other input getters follow the same rule.
     */
    @Override
    public EditText getEditInput1() {
        EditText editText = this.editInput1;
        if (editText == null) {
            throw new NullPointerException();
        }
        return editText;
    }

    @Override
    public EditText getEditInput10() {
        EditText editText = this.editInput10;
        if (editText == null) {
            throw new NullPointerException();
        }
        return editText;
    }

    @Override
    public EditText getEditInput11() {
        EditText editText = this.editInput11;
        if (editText == null) {
            throw new NullPointerException();
        }
        return editText;
    }

    @Override
    public EditText getEditInput12() {
        EditText editText = this.editInput12;
        if (editText == null) {
            throw new NullPointerException();
        }
        return editText;
    }

    @Override
    public EditText getEditInput13() {
        EditText editText = this.editInput13;
        if (editText == null) {
            throw new NullPointerException();
        }
        return editText;
    }

    @Override
    public EditText getEditInput14() {
        EditText editText = this.editInput14;
        if (editText == null) {
            throw new NullPointerException();
        }
        return editText;
    }

    @Override
    public EditText getEditInput15() {
        EditText editText = this.editInput15;
        if (editText == null) {
            throw new NullPointerException();
        }
        return editText;
    }

    @Override
    public EditText getEditInput16() {
        EditText editText = this.editInput16;
        if (editText == null) {
            throw new NullPointerException();
        }
        return editText;
    }

    @Override
    public EditText getEditInput2() {
        EditText editText = this.editInput2;
        if (editText == null) {
            throw new NullPointerException();
        }
        return editText;
    }

    @Override
    public EditText getEditInput3() {
        EditText editText = this.editInput3;
        if (editText == null) {
            throw new NullPointerException();
        }
        return editText;
    }

    @Override
    public EditText getEditInput4() {
        EditText editText = this.editInput4;
        if (editText == null) {
            throw new NullPointerException();
        }
        return editText;
    }

    @Override
    public EditText getEditInput5() {
        EditText editText = this.editInput5;
        if (editText == null) {
            throw new NullPointerException();
        }
        return editText;
    }

    @Override
    public EditText getEditInput6() {
        EditText editText = this.editInput6;
        if (editText == null) {
            throw new NullPointerException();
        }
        return editText;
    }

    @Override
    public EditText getEditInput7() {
        EditText editText = this.editInput7;
        if (editText == null) {
            throw new NullPointerException();
        }
        return editText;
    }

    @Override
    public EditText getEditInput8() {
        EditText editText = this.editInput8;
        if (editText == null) {
            throw new NullPointerException();
        }
        return editText;
    }

    @Override
    public EditText getEditInput9() {
        EditText editText = this.editInput9;
        if (editText == null) {
            throw new NullPointerException();
        }
        return editText;
    }

    @Override
    public TextView getLevelText() {
        TextView textView = this.levelText;
        if (textView == null) {
            throw new NullPointerException();
        }
        return textView;
    }

    /**
     * Throws when the layout has no tvLowerLevel, unlike the panel getters below, which return
     * null in that case.
     */
    @Override
    public TextView getLowerLevelView() {
        TextView textView = (TextView)this.findCachedView(AppIds.ViewIds.tvLowerLevel);
        if (textView == null) {
            throw new NullPointerException();
        }
        return textView;
    }

    @Override
    public String getMoreInputsError() {
        String string2 = this.getString(R.string.error_more_inputs);
        return string2;
    }

    /**
     * May return null when the layout lacks this panel; onDestroy calls removeAllViews on it
     * without a check.
     */
    @Override
    public LinearLayout getResultPanel() {
        LinearLayout linearLayout = (LinearLayout)this.findCachedView(AppIds.ViewIds.layoutResultPanel);
        return linearLayout;
    }

    @Override
    public LinearLayout getResultPanel2() {
        LinearLayout linearLayout = (LinearLayout)this.findCachedView(AppIds.ViewIds.layoutResultPanel2);
        return linearLayout;
    }

    @Override
    public LinearLayout getResultPanel3() {
        LinearLayout linearLayout = (LinearLayout)this.findCachedView(AppIds.ViewIds.layoutResultPanel3);
        return linearLayout;
    }

    @Override
    public LinearLayout getCanvasPanel() {
        LinearLayout linearLayout = (LinearLayout)this.findCachedView(AppIds.ViewIds.layoutCanvasDraw);
        return linearLayout;
    }

    @Override
    public Context getAppContext() {
        Context context = this.getApplicationContext();
        return context;
    }

    @Override
    public TextView getUpperLevelView() {
        TextView textView = (TextView)this.findCachedView(AppIds.ViewIds.tvUpperLevel);
        if (textView == null) {
            throw new NullPointerException();
        }
        return textView;
    }

    /**
     * Left empty, so choosing a unit in the dialog has no effect here unless a subclass overrides
     * it.
     */
    @Override
    public void onUnitSelected(String string2) {
    }

    // Opens the given activity's screen when a calculation exists, otherwise tells the user there is none.
    public final void navigateIfCalculated(boolean bl2, Object object) {
        if (bl2) {
            // Only the runtime class of object is used, so object must be non-null when bl2 is
            // true; passing an instance of an activity class opens a new screen of that class.
            this.startActivity(new Intent((Context)this, object.getClass()));
            this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            // The event name logged is the same whatever activity is opened.
            new AnalyticsTracker((Context)this).logEvent("Send email");
            AdsManager adsManager = this.adsManager;
            if (adsManager != null) {
                adsManager.onScreenLeave();
            }
        } else {
            // Shown only when bl2 is false; nothing is started and the ads manager is not
            // notified.
            Toast.makeText((Context)this, (CharSequence)this.getString(R.string.dont_have_calculation), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lazily creates the cache, then returns the stored view or finds and stores it.
     */
    public View findCachedView(int n2) {
        View view;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view2 = view = (View)this.viewCache.get(n2);
        if (view == null) {
            view2 = this.findViewById(n2);
            this.viewCache.put(n2, view2);
        }
        return view2;
    }

    /**
     * Unlike the other getters, returns null after clearViews instead of throwing.
     */
    public final Spinner getSpinner() {
        return this.spinner;
    }

    /**
     * Syncs the floor checkbox and LayoutSettings from the stored setting, sets the drawing width
     * from the screen and loads the banner. Boolean.parseBoolean yields true only for "true" in
     * any letter case, and false for null or any other text.
     */
    public void initLayoutSettings() {
        ((CheckBox)this.findCachedView(AppIds.ViewIds.checkFloor)).setChecked(Boolean.parseBoolean(SettingsStore.getFloorSetting((Context)this)));
        // LayoutSettings takes the checkbox state just set, so both agree with the stored value.
        LayoutSettings.setFloorEnabled(((CheckBox)this.findCachedView(AppIds.ViewIds.checkFloor)).isChecked());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Usable width is the screen width minus the horizontal padding, truncated to int: 1080
        // pixels with 48.7 padding gives 1080 - 48 = 1032.
        LayoutSettings.setCanvasWidth(displayMetrics.widthPixels - (int) PaddingDimensions.getHorizontalPadding());
        // Runs last, after the layout values are in place.
        this.loadAds();
    }

    @Override
    public void openHelp() {
        this.startActivity(new Intent((Context)this, HelpActivity.class));
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public void showUnitsDialog() {
        // show adds the dialog under the tag "units" and commits the given transaction.
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        new UnitsDialogFragment().show(transaction, "units");
    }

    @Override
    public void onBackPressed() {
        // finish is called explicitly and the ads manager is told the screen is left before the
        // exit handler runs.
        super.onBackPressed();
        this.finish();
        if (this.adsManager != null) {
            this.adsManager.onScreenLeave();
        }
        new ExitHandler().handleExit();
        // Slides to the right, the reverse of the left slide used when opening help or another
        // screen.
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle object) {
        Context context;
        super.onCreate((Bundle)object);
        context = this.getApplicationContext();
        // Uses the application context, as initInputViews does for the code-built views.
        this.adsManager = new AdsManager(context);
        this.initInputViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is destroyed only when the layout has an adsView and the manager exists.
        if ((AdView)this.findCachedView(AppIds.ViewIds.adsView) != null) {
            AdsManager adsManager;
            if (this.adsManager != null) {
                adsManager = this.adsManager;
                AdView adView = (AdView)this.findCachedView(AppIds.ViewIds.adsView);
                adsManager.destroyBanner(adView);
            }
        }
        // Clearing happens after the banner work, so any later getEditInput or getLevelText call
        // throws.
        this.clearViews();
        // Empties the four panels, which are looked up through the cache and are not cleared by
        // clearViews.
        this.getCanvasPanel().removeAllViews();
        this.getResultPanel().removeAllViews();
        this.getResultPanel2().removeAllViews();
        this.getResultPanel3().removeAllViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onScreenLeave, which is called on back press and on navigating away.
        if (this.adsManager != null) {
            this.adsManager.onScreenResume();
        }
    }
}
