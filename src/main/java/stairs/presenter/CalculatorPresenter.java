/*
 * Drives the stairs calculator form. The constructor builds row builders, spinner helpers and
 * section presenters around one FormView and one shared StairInputs, and the public methods hand
 * them layouts and spinners to fill. The stringer and floor thickness fillers use fraction rows
 * with unit spinners when the app theme name is "fr", and plain number rows otherwise. Most
 * spinner setup goes to SpinnerBinder, and fraction unit spinners go to FractionSpinner. As a
 * FormController, the presenter is passed to CalculationRunner, which dismisses it after a
 * successful validation.
 */
package stairs.presenter;

import android.content.Intent;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;

import com.brivetor.stairscalculator.R;

import app.chart.config.AppSettings;
import app.chart.config.DrawingRegistry;
import app.legend.StairInputRowView;
import app.legend.StairResultRowView;
import app.model.view.FormController;
import app.model.view.FormView;
import app.stairs.model.BowstringPresenter;
import app.stairs.model.FloorsPresenter;
import app.stairs.model.TreadPresenter;
import app.stairs.model.UTurnPresenter;
import app.stairs.ui.FractionSpinner;
import form.StairInputs;
import form.SymbolsView;
import form.ValueBinder;
import locale.LanguageResolver;

/**
 * Abstract only because startDemo is left to subclasses. Every other public method is final, so
 * subclasses cannot change how sections are filled or how a calculation runs.
 */
public abstract class CalculatorPresenter implements FormController {

    private final FormView view;
    /**
     * The single StairInputs instance is shared with FractionSpinner, the three presenters that
     * take inputs, the spinner setups and runCalculation, so all of them work on the same widgets.
     */
    private final StairInputs inputValues;
    /**
     * Resolved from the host context rather than the form context. Here it is only stored and
     * returned by getLanguage, while the section fillers test the theme name instead.
     */
    private final String language;

    private StairInputRowView layoutBuilder;
    private StairResultRowView labelSet;
    private final FractionSpinner unitSpinnerController;
    private SymbolsView symbolsView;
    private final SpinnerBinder spinnerBinder;
    private FloorsPresenter stringerController;
    private BowstringPresenter dimensionController;
    private UTurnPresenter treadCountController;
    private TreadPresenter treadLayoutController;

    /**
     * Creation order matters only where one object receives another: inputValues must exist before
     * FractionSpinner and the three input-taking presenters, and symbolsView must exist before
     * SpinnerBinder.
     */
    public CalculatorPresenter(FormView mView) {
        view = mView;

        layoutBuilder = new StairInputRowView(mView.getContext());
        labelSet = new StairResultRowView(mView.getContext());
        language = new LanguageResolver(mView.getHostContext()).getUnit();
        inputValues = new StairInputs(mView.getContext());
        unitSpinnerController = new FractionSpinner(mView, inputValues);

        symbolsView = new SymbolsView(mView.getContext());

        stringerController = new FloorsPresenter(mView);

        dimensionController = new BowstringPresenter(mView, inputValues);
        treadCountController = new UTurnPresenter(mView, inputValues);
        treadLayoutController = new TreadPresenter(mView, inputValues);
        spinnerBinder = new SpinnerBinder(mView, symbolsView);

        // Two separate ValueBinder instances are created, one bound to the view and one to the
        // inputs. Neither instance is kept.
        new ValueBinder().bindView(mView);
        new ValueBinder().bindInputs(inputValues);
    }

    /**
     * Static handler for the options popup, which receives the presenter explicitly from the
     * lambda in showOptionsMenu. Every branch, unknown ids included, returns true, so each click
     * counts as consumed.
     */
    private static boolean handleMenuItem(CalculatorPresenter presenter, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_rate:
                presenter.openStore();
                return true;
            case R.id.action_demo:
                presenter.startDemo();
                return true;
            case R.id.action_units:
                // The units and help entries only call into the FormView; what resetFields and
                // showProgress do is decided there.
                presenter.view.resetFields();
                return true;
            case R.id.action_help:
                presenter.view.showProgress();
                return true;
            default:
                return true;
        }
    }

    /**
     * Tries the store app's market scheme first. If starting that activity throws, for example
     * when no app handles the scheme, it retries with the web URL. An exception from the second
     * attempt is not caught here.
     */
    private void openStore() {
        try {
            view.getHostContext().startActivity(new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("market://details?id=com.brivetor.stairscalculator")));
        } catch (Exception e) {
            view.getHostContext().startActivity(new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=com.brivetor.stairscalculator")));
        }
    }

    /**
     * Clearing first keeps repeated calls from stacking duplicate rows. Each row takes its spinner
     * from inputValues, and both spinners are then handed to FractionSpinner through
     * setSymbolsSpinner.
     */
    private void addStringerFields(LinearLayout lv) {
        lv.removeAllViews();

        // Mask 16 leaves the last row argument at its default value
        StairInputRowView.addFractionRow(layoutBuilder, lv,
                R.string.stringer_with_top,
                inputValues.getStringerTopInput(),
                inputValues.getStringerTopUnitSpinner(), null, 16, null);

        StairInputRowView.addFractionRow(layoutBuilder, lv,
                R.string.stringer_with_bottom,
                inputValues.getStringerBottomInput(),
                inputValues.getStringerBottomUnitSpinner(), null, 16, null);

        setSymbolsSpinner(inputValues.getStringerTopUnitSpinner());
        setSymbolsSpinner(inputValues.getStringerBottomUnitSpinner());
    }

    /**
     * Plain variant: number-with-unit rows and no spinners, so nothing is bound to
     * FractionSpinner.
     */
    private void addStringerFieldsSimple(LinearLayout lv) {
        lv.removeAllViews();

        // Mask 8 leaves the last row argument at its default value
        StairInputRowView.addNumberWithUnitRow(layoutBuilder, lv,
                R.string.stringer_with_top,
                inputValues.getStringerTopInput(), null, 8, null);

        StairInputRowView.addNumberWithUnitRow(layoutBuilder, lv,
                R.string.stringer_with_bottom,
                inputValues.getStringerBottomInput(), null, 8, null);
    }

    /**
     * These rows use the view's ninth and nineteenth inputs directly, whereas the stringer rows
     * take their inputs from StairInputs.
     */
    private void addThicknessFieldsSimple(LinearLayout lv) {
        lv.removeAllViews();

        StairInputRowView.addNumberWithUnitRow(layoutBuilder, lv,
                R.string.upper_floor_thickness,
                view.getNinthInput(), null, 8, null);

        StairInputRowView.addNumberWithUnitRow(layoutBuilder, lv,
                R.string.lower_floor_thickness,
                view.getNineteenthInput(), null, 8, null);
    }

    /**
     * Pairs each view input with the matching StairInputs spinner: input 9 with the upper floor
     * row and input 19 with the lower. Both spinners are bound after the rows exist.
     */
    private void addThicknessFields(LinearLayout lv) {
        lv.removeAllViews();

        StairInputRowView.addFractionRow(layoutBuilder, lv,
                R.string.upper_floor_thickness,
                view.getNinthInput(),
                inputValues.getInput9(), null, 16, null);

        StairInputRowView.addFractionRow(layoutBuilder, lv,
                R.string.lower_floor_thickness,
                view.getNineteenthInput(),
                inputValues.getInput19(), null, 16, null);

        setSymbolsSpinner(inputValues.getInput9());
        setSymbolsSpinner(inputValues.getInput19());
    }

    /**
     * Public, so callers can bind further spinners to the same FractionSpinner that the fraction
     * row builders use.
     */
    public final void setSymbolsSpinner(Spinner spinner) {
        unitSpinnerController.bindSpinner(spinner);
    }

    /**
     * These setters forward to SpinnerBinder and add the shared inputValues where a setup needs
     * it. The tread level setup also gets this presenter, so its listener can show it and run a
     * calculation.
     */
    public final void setLandingSpinner(Spinner spinner) {
        spinnerBinder.setupLandingSpinner(spinner, inputValues);
    }

    public final void setWinderSpinner(Spinner spinner, int arrayWinders) {
        spinnerBinder.setupWinderSpinner(spinner, arrayWinders);
    }

    public final void setHeightOrStepsSpinner(Spinner spinner) {
        spinnerBinder.setupHeightOrStepsSpinner(spinner, inputValues);
    }

    public final void setUnitSpinner(Spinner spinner, int arrayBodyLines) {
        spinnerBinder.setupUnitSpinner(spinner, arrayBodyLines);
    }

    public final void setTreadLevelSpinner(Spinner spinner, int selectedIndex) {
        spinnerBinder.setupTreadLevelSpinner(spinner, selectedIndex, inputValues, this);
    }

    public final void setTreadCountSpinner(Spinner spinner, int arrayItems) {
        spinnerBinder.setupTreadCountSpinner(spinner, arrayItems, inputValues);
    }

    public final void setStepSpinner(Spinner spinner, int arraySteps) {
        spinnerBinder.setupStepSpinner(spinner, arraySteps);
    }

    /**
     * The theme name is read from AppSettings on every call, so a theme change takes effect the
     * next time the section is filled.
     */
    public final void fillStringerSection(LinearLayout lv) {
        if ("fr".equals(AppSettings.instance.getThemeName())) {
            addStringerFields(lv);
        } else {
            addStringerFieldsSimple(lv);
        }
    }

    /**
     * The section presenters decide row visibility themselves; these fillers pass the layout and
     * any indexes through unchanged.
     */
    public final void fillDimensionSection(LinearLayout lv) {
        dimensionController.updateVisibility(lv);
    }

    public final void fillTreadCountSection(LinearLayout lv, int indexTreadInfo) {
        treadCountController.updateVisibility(lv, indexTreadInfo);
    }

    public final void fillTreadLayoutSection(LinearLayout lv, Integer[] indexTreadIn, Integer[] indexTreadOn) {
        treadLayoutController.updateTreads(lv, indexTreadIn, indexTreadOn);
    }

    public final void fillStringerLayoutSection(LinearLayout lv) {
        stringerController.updateVisibility(lv, inputValues);
    }

    /**
     * Only clears the view's errors; it does not recalculate.
     */
    public final void refreshDisplay() {
        view.clearErrors();
    }

    public final void fillThicknessSection(LinearLayout lv) {
        if ("fr".equals(AppSettings.instance.getThemeName())) {
            addThicknessFields(lv);
        } else {
            addThicknessFieldsSimple(lv);
        }
    }

    /**
     * Reached from the demo entry of the options menu.
     */
    public abstract void startDemo();

    public final BowstringPresenter getDimensionController() {
        return dimensionController;
    }

    /**
     * A new runner is built on each call. Passing this as the FormController lets a successful
     * validation dismiss the presenter, while invalid input shows the view's text as a toast.
     */
    public final void runCalculation() {
        new CalculationRunner(view).calculateShowingErrors(inputValues, this);
    }

    public final FloorsPresenter getStringerController() {
        return stringerController;
    }

    public final String getLanguage() {
        return language;
    }

    public final StairInputRowView getLayoutBuilder() {
        return layoutBuilder;
    }

    public final StairInputs getInputValues() {
        return inputValues;
    }

    public final FormView getView() {
        return view;
    }

    public final StairResultRowView getLabelSet() {
        return labelSet;
    }

    /**
     * The zigzag screens' drawings: the side view, plan and info view the registry holds.
     */
    protected final void addSideTopAndInfoViews(LinearLayout lv) {
        DrawingRegistry sketchBitmaps = DrawingRegistry.instance;
        // Fills top to bottom: the name label, then a caption and image for each drawing,
        // separated by dividers. The bitmaps are read from the shared registry at call time.
        lv.removeAllViews();
        labelSet.addNameLabel(lv, view.getHintView());
        labelSet.addDivider(lv, 5f, 10f);
        StairResultRowView.addCaption(labelSet, lv, R.string.side_view, 4f, 0f, 8, null);
        labelSet.addImage(lv, sketchBitmaps.getSideView());
        labelSet.addDivider(lv, 20f, 10f);
        StairResultRowView.addCaption(labelSet, lv, R.string.top_view, 8f, 0f, 8, null);
        labelSet.addImage(lv, sketchBitmaps.getTopView());
        labelSet.addDivider(lv, 20f, 10f);
        StairResultRowView.addCaption(labelSet, lv, R.string.info_view, 10f, 0f, 8, null);
        labelSet.addImage(lv, sketchBitmaps.getInfoView());
    }

    public final SymbolsView getSymbolsView() {
        return symbolsView;
    }

    public final void showOptionsMenu(ImageButton btnOption) {
        // The wrapper applies the popupMenu style to the popup without changing the form's own
        // context.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(view.getContext(), R.style.popupMenu);
        PopupMenu popup = new PopupMenu(wrapper, btnOption);
        popup.getMenuInflater().inflate(R.menu.list_of_options, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> handleMenuItem(CalculatorPresenter.this, item));
        popup.show();
    }
}
