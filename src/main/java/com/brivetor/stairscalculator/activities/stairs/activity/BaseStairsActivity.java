/*
 * Shared base for the stairs calculator activities. onCreate builds the widgets that the FormView
 * getters hand out and sets the shared drawing sizes in AppSettings and FloatHolder before a
 * subclass calls setContentView. onPostCreate then wires the floors checkbox and hides unused bar
 * buttons, once the subclass's onCreate has set its listeners. The empty hooks are filled in by
 * subclasses; the base itself calls refreshFloorsLayout when the checkbox changes and saveSettings
 * on pause. Many public methods are aliases that forward to one implementation, such as
 * openSaving, clearInputs and findCachedView, and each spinner getter in a group returns the same
 * array slot.
 */
package com.brivetor.stairscalculator.activities.stairs.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brivetor.stairscalculator.R;
import com.brivetor.stairscalculator.activities.main.HelpActivity;

import java.util.HashMap;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.ids.ViewIds;
import app.model.view.FormView;
import app.stairs.model.StairTitleResolver;
import app.storage.FileStorage;
import app.units.dialog.UnitsDialog;

/**
 * Base for the stairs calculator screens. The twenty inputs, the five spinners and the tread level
 * text are detached widgets built in code, which the presenters place into their rows; the result
 * panels, the drawings panel and their captions come from activity_base_stairs.
 */
public class BaseStairsActivity extends AppCompatActivity implements FormView, UnitsDialog.OnUnitChangedListener {
    /**
     * The ordinal getters map first to twentieth onto indices 0 to 19, so adding an input means
     * growing this array and adding a getter.
     */
    private final EditText[] inputs = new EditText[20];
    /**
     * Indices 0 to 4 back the getter groups A to E below.
     */
    private final Spinner[] spinners = new Spinner[5];
    private TextView levelText;
    /**
     * Raw map from Integer id to View, created lazily by findCachedView. Nothing else touches it,
     * so its entries last for the life of the activity.
     */
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The widgets exist before a subclass's onCreate continues, so its presenter can fetch
        // them through the getters straight away.
        for (int i = 0; i < inputs.length; i++) {
            inputs[i] = new EditText(this);
        }
        for (int i = 0; i < spinners.length; i++) {
            spinners[i] = new Spinner(this);
        }
        levelText = new TextView(this);
        // The floors section shows as it was last left; FloorsPresenter writes floors.txt.
        AppSettings.instance.setUseHaptics(Boolean.parseBoolean(FileStorage.readFile(this, "floors.txt", "false")));
        // The drawings' sizes: the drawing width is the screen width less the side paddings (34dp
        // each); the renderers add a padding (10dp) and a gap (15dp) around it.
        float dp = getResources().getDisplayMetrics().density;
        // Example: a screen 1080 pixels wide at density 3 gives 1080 - 204 = 876 pixels.
        AppSettings.instance.setMaxItems(getResources().getDisplayMetrics().widthPixels - (int) (68 * dp));
        // Example: at density 3 these are 30 and 45 pixels.
        FloatHolder.instance.setWidthScale(10 * dp);
        FloatHolder.instance.setHeightScale(15 * dp);
    }

    /**
     * Runs after the screen's onCreate: the floor check toggles the floors section, and the bar
     * buttons the screen gave no listener are hidden (the layout holds the buttons of all screens).
     */
    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Every screen using this base needs checkFloor, the floors inputs panel and the three
        // bars in its layout, because none of these lookups is checked for null.
        CheckBox checkFloor = (CheckBox) findViewById(R.id.checkFloor);
        // An empty floors panel means the subclass added no floor inputs in its onCreate, so the
        // checkbox would have nothing to toggle.
        if (((ViewGroup) findViewById(ViewIds.layoutFloorsInputsPanel)).getChildCount() == 0) {
            checkFloor.setVisibility(View.GONE);
        }
        // The state is restored before the listener is attached, so restoring it does not call
        // refreshFloorsLayout.
        checkFloor.setChecked(AppSettings.instance.getUseHaptics());
        checkFloor.setOnCheckedChangeListener((button, checked) -> {
            // Stores the choice in AppSettings first, then lets the subclass rebuild the floors
            // section.
            AppSettings.instance.setUseHaptics(checked);
            refreshFloorsLayout();
        });
        for (int barId : new int[]{R.id.layoutTopBar, R.id.layoutButtons, R.id.layoutResultButtons}) {
            ViewGroup bar = (ViewGroup) findViewById(barId);
            for (int i = 0; i < bar.getChildCount(); i++) {
                View child = bar.getChildAt(i);
                // Only clickable children without a listener are hidden, and labels stay. A button
                // that gets its listener after onCreate has already been hidden and stays hidden.
                if (child.isClickable() && !child.hasOnClickListeners()) {
                    child.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Subclasses persist their state on every pause, including the pause before the activity
        // finishes.
        saveSettings();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so the slide-right animation applies to the closing
        // screen and reverses the slide-left used when opening screens.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    // Hooks the screens override
    public void updateHeader() {
    }

    public void updateTitle() {
    }

    public void refreshHeader() {
    }

    public void setupHeader() {
    }

    public void updateHeaderText() {
    }

    /**
     * Called by the floors checkbox listener after the setting changes; both subclasses also call
     * it at the end of their onCreate.
     */
    public void refreshFloorsLayout() {
    }

    /**
     * Called from onPause on every pause.
     */
    public void saveSettings() {
    }

    public void openSavingScreen(boolean isEmail) {
    }

    public void onUnitChanged(String unit, boolean changed) {
    }

    @Override
    public void onUnitChanged(String unit) {
        // The single-argument callback always counts as a change, so screens that restart on a
        // change restart on every unit choice.
        onUnitChanged(unit, true);
    }

    public final String getTitleText() {
        // Resolved on each call, so the text follows whatever resource id StairTitleResolver holds
        // at that moment.
        return getString(StairTitleResolver.instance.getTitleResId());
    }

    public final String getScreenTitle() {
        return getTitleText();
    }

    public final String getHeaderText() {
        return getTitleText();
    }

    /**
     * Needs a view that is attached to the window, because the keyboard is hidden through that
     * view's window token.
     */
    public final void hideKeyboard(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Opens the saving screen of the instance's class when a result is shown, otherwise tells the
     * user there is no calculation. isEmail is read back by BaseCalculatorActivity.applyEmailMode.
     */
    public final void openSaving(Boolean shown, Activity instance, boolean isEmail) {
        // Boolean.TRUE.equals treats null like false, so a presenter that has not shown results
        // yet leads to the toast.
        if (Boolean.TRUE.equals(shown)) {
            // Only the class of instance is read, to name the saving screen to start.
            startActivity(new Intent(this, instance.getClass()).putExtra("isEmail", isEmail));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else {
            Toast.makeText(this, getString(R.string.dont_have_calculation), Toast.LENGTH_SHORT).show();
        }
    }

    public final void openSavingActivity(Boolean shown, Activity instance, boolean isEmail) {
        openSaving(shown, instance, isEmail);
    }

    public final void saveStairs(Boolean shown, Activity instance, boolean isEmail) {
        openSaving(shown, instance, isEmail);
    }

    public final void saveCalculation(Boolean shown, Activity instance, boolean isEmail) {
        openSaving(shown, instance, isEmail);
    }

    public final void startSaving(Boolean shown, Activity instance, boolean isEmail) {
        openSaving(shown, instance, isEmail);
    }

    public final void clearInputs() {
        for (EditText input : inputs) {
            // Empties all twenty widgets, including any that the current screen never placed.
            input.setText(null);
        }
    }

    public final void resetInputs() {
        clearInputs();
    }

    public final void recalculate() {
        clearInputs();
    }

    public final void onDone() {
        clearInputs();
    }

    public final void showInfo() {
        new app.units.dialog.AlertDialogBuilder(this).create(R.string.warning_title, R.string.warning_info, R.string.alert_ok).show();
    }

    /**
     * Caches views by id on first lookup. A null from findViewById is stored but still counts as a
     * miss on the next call.
     */
    public View findCachedView(int n2) {
        View view;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Example: the first call for an id misses, stores what findViewById returned and returns
        // it; a later call returns the stored view without searching the hierarchy.
        View view2 = view = (View)this.viewCache.get(n2);
        if (view == null) {
            view2 = this.findViewById(n2);
            this.viewCache.put(n2, view2);
        }
        return view2;
    }

    public View findCachedViewById(int id) {
        return findCachedView(id);
    }

    public View findViewCached(int id) {
        return findCachedView(id);
    }

    public View findViewWithId(int id) {
        return findCachedView(id);
    }

    public View getCachedView(int id) {
        return findCachedView(id);
    }

    // Spinners: the getters of one letter share a spinner; each screen uses distinct letters.
    public final Spinner getSpinnerA() {
        return spinners[0];
    }

    public final Spinner getHeightSpinner() {
        return spinners[0];
    }

    public final Spinner getHeightOrStepsSpinner() {
        return spinners[0];
    }

    public final Spinner getSpinnerB() {
        return spinners[1];
    }

    public final Spinner getLengthSpinner() {
        return spinners[1];
    }

    public final Spinner getLandingSpinner() {
        return spinners[1];
    }

    public final Spinner getSpinnerC() {
        return spinners[2];
    }

    public final Spinner getStepSpinner() {
        return spinners[2];
    }

    public final Spinner getDepthSpinner() {
        return spinners[2];
    }

    public final Spinner getTreadRunSpinner() {
        return spinners[2];
    }

    public final Spinner getUnitSpinner() {
        return spinners[2];
    }

    public final Spinner getSpinnerD() {
        return spinners[3];
    }

    public final Spinner getTreadsSpinner() {
        return spinners[3];
    }

    public final Spinner getStepsSpinner() {
        return spinners[3];
    }

    public final Spinner getTreadCountSpinner() {
        return spinners[3];
    }

    public final Spinner getTreadSpinner() {
        return spinners[3];
    }

    public final Spinner getSpinnerE() {
        return spinners[4];
    }

    public final Spinner getWinderSpinner() {
        return spinners[4];
    }

    public final Spinner getWindersSpinner() {
        return spinners[4];
    }

    // FormView
    @Override
    public EditText getFirstInput() {
        // Each ordinal getter returns a fixed slot, so a presenter always gets the same widget for
        // the same ordinal.
        return inputs[0];
    }

    @Override
    public EditText getSecondInput() {
        return inputs[1];
    }

    @Override
    public EditText getThirdInput() {
        return inputs[2];
    }

    @Override
    public EditText getFourthInput() {
        return inputs[3];
    }

    @Override
    public EditText getFifthInput() {
        return inputs[4];
    }

    @Override
    public EditText getSixthInput() {
        return inputs[5];
    }

    @Override
    public EditText getSeventhInput() {
        return inputs[6];
    }

    @Override
    public EditText getEighthInput() {
        return inputs[7];
    }

    @Override
    public EditText getNinthInput() {
        return inputs[8];
    }

    @Override
    public EditText getTenthInput() {
        return inputs[9];
    }

    @Override
    public EditText getEleventhInput() {
        return inputs[10];
    }

    @Override
    public EditText getTwelfthInput() {
        return inputs[11];
    }

    @Override
    public EditText getThirteenthInput() {
        return inputs[12];
    }

    @Override
    public EditText getFourteenthInput() {
        return inputs[13];
    }

    @Override
    public EditText getFifteenthInput() {
        return inputs[14];
    }

    @Override
    public EditText getSixteenthInput() {
        return inputs[15];
    }

    @Override
    public EditText getSeventeenthInput() {
        return inputs[16];
    }

    @Override
    public EditText getEighteenthInput() {
        return inputs[17];
    }

    @Override
    public EditText getNineteenthInput() {
        return inputs[18];
    }

    @Override
    public EditText getTwentiethInput() {
        return inputs[19];
    }

    // Result panels: general, upper, middle and lower flight, and the drawings.
    @Override
    public LinearLayout getSecondRow() {
        // Each call searches the content view afresh, so these panel getters return null before
        // setContentView.
        return (LinearLayout) findViewById(ViewIds.layoutResultGeneral);
    }

    @Override
    public LinearLayout getFifthRow() {
        return (LinearLayout) findViewById(ViewIds.layoutResultUpper);
    }

    @Override
    public LinearLayout getFourthRow() {
        return (LinearLayout) findViewById(ViewIds.layoutResultMiddle);
    }

    @Override
    public LinearLayout getButtonRow() {
        return (LinearLayout) findViewById(ViewIds.layoutResultLower);
    }

    @Override
    public LinearLayout getThirdRow() {
        return (LinearLayout) findViewById(R.id.layoutCanvasDraw);
    }

    // Lines above the upper, middle and lower panels, shown with them
    @Override
    public TextView getSubtitleView() {
        return (TextView) findViewById(R.id.tvResultUpper);
    }

    @Override
    public TextView getLabelView() {
        return (TextView) findViewById(R.id.tvResultMiddle);
    }

    @Override
    public TextView getTitleView() {
        return (TextView) findViewById(R.id.tvResultLower);
    }

    @Override
    public TextView getHintView() {
        return levelText;
    }

    @Override
    public String getText() {
        return getString(R.string.error_more_inputs);
    }

    @Override
    public void clearErrors() {
        // Clearing errors empties all twenty inputs, so the values entered are lost as well.
        clearInputs();
    }

    // Options menu "units"
    @Override
    public void resetFields() {
        // show commits the transaction with the tag units; each call adds a new dialog rather than
        // reusing an open one.
        new UnitsDialog().show(getSupportFragmentManager().beginTransaction(), "units");
    }

    // Options menu "help"
    @Override
    public void showProgress() {
        // Uses the same slide-left animation as opening a saving screen, and onBackPressed
        // reverses it.
        startActivity(new Intent(this, HelpActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public Context getContext() {
        // Both context getters return this activity, so anything built from either one uses the
        // activity's theme.
        return this;
    }

    @Override
    public Context getHostContext() {
        return this;
    }
}
