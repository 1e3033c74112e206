/*
 * Drives the landing-stair screen: it lays out the input form, runs the landing calculation, and
 * fills three result panels plus a column of drawings. dismiss calculates through
 * LandingCalculator, installs a fresh PanelDrawer in resultBuilder, shows the panels and then
 * draws the diagrams if the validator accepts them; startDemo fills the inputs with
 * StairCalcRunner and reuses dismiss. The panelsShown flag, shared by showPanels and hidePanels,
 * decides whether panels are drawn at once or redrawn after a slide-out. Settings are read from
 * the AppSettings and FloatHolder singletons, and rendered bitmaps are passed from loadBanners to
 * drawLandingDiagrams through DrawingRegistry.
 */
package app.stairs.panels;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brivetor.stairscalculator.R;

import app.banner.HeaderRenderer;
import app.banner.TextStripComposer;
import app.banner.WideBitmapBuilder;
import app.chart.config.AppSettings;
import app.chart.config.DemoMode;
import app.chart.config.DrawingRegistry;
import app.chart.config.FloatHolder;
import app.chart.device.StairsValidator;
import app.format.SlideAnimator;
import app.miderex.LandingCalculator;
import app.model.view.FormView;
import app.plan.StairCalcRunner;
import app.panel.PanelDrawer;
import stairs.presenter.CalculatorPresenter;

/**
 * Presenter for the stair with a landing: builds the input form, the three
 * result panels and the drawings.
 */
public final class LandingStairPresenter extends CalculatorPresenter {

    /**
     * The SlideAnimator is created once from the view's context and reused by every show, hide and
     * draw method below.
     */
    public LandingStairPresenter(FormView mView) {
        super(mView);
        animation = new SlideAnimator(mView.getContext());
    }

    /**
     * Replaced on each dismiss; the three panel draw methods dereference it, so they throw a
     * NullPointerException if they run before setResultBuilder has been called.
     */
    public PanelDrawer resultBuilder;
    /**
     * Becomes true once showPanels has drawn the panels and false again in hidePanels; it selects
     * between immediate drawing and a delayed, animated redraw.
     */
    private boolean panelsShown;
    private SlideAnimator animation;

    // ── Panel visibility ──────────────────────────────────────────────────────

    /** Returns {@code true} when the three result sub-panels are visible. */
    public final boolean getPanelsShown() {
        return panelsShown;
    }

    /**
     * Resets the inputs and, if shown, hides all three result panels and
     * the heading texts.
     */
    public final void hidePanels(LinearLayout p1,
                                  LinearLayout p2,
                                  LinearLayout p3) {
        // The form is cleared even when the panels are already hidden, so hidePanels always leaves
        // empty inputs.
        resetFields();
        // Slide-outs run only while visible, so a second hidePanels call does not animate views
        // that are already hidden.
        if (panelsShown) {
            animation.slideOutView(p1);
            animation.slideOutView(p2);
            animation.slideOutView(p3);
            animation.slideOutView(getView().getSubtitleView());
            animation.slideOutView(getView().getTitleView());
            panelsShown = false;
        }
    }

    /**
     * Shows all three result panels. While hidden they are drawn at once;
     * otherwise an animated refresh is posted.
     */
    public final void showPanels(LinearLayout p1,
                                  LinearLayout p2,
                                  LinearLayout p3) {
        // Visibility is set before either branch, so both the first display and a refresh end with
        // all three panels and both headings showing.
        p1.setVisibility(View.VISIBLE);
        p2.setVisibility(View.VISIBLE);
        p3.setVisibility(View.VISIBLE);
        // Making the headings visible and clearing their animation cancels any slide-out that
        // hidePanels left on them.
        revealText(getView().getSubtitleView());
        revealText(getView().getTitleView());
        // On the first display the panels are drawn immediately, each starting its own slide-in.
        if (!panelsShown) {
            drawHeightPanel(p1);
            drawLandingPanel(p2);
            drawStepsPanel(p3);
            panelsShown = true;
        } else {
            // When the panels are already showing, the old rows slide up first; panelsShown stays
            // true.
            p1.startAnimation(animation.loadAnimation(R.anim.obj_slide_out_up));
            p2.startAnimation(animation.loadAnimation(R.anim.obj_slide_out_up));
            p3.startAnimation(animation.loadAnimation(R.anim.obj_slide_out_up));
            // A Handler built without a Looper uses the calling thread's looper, so this must run
            // on the UI thread; the posted redraw reads resultBuilder when it fires 600 ms later,
            // so the drawer current at that moment is the one used.
            new Handler().postDelayed(() -> {
                drawHeightPanel(p1);
                drawLandingPanel(p2);
                drawStepsPanel(p3);
            }, 600);
        }
    }

    // ── Input panel builders ──────────────────────────────────────────────────

    /**
     * Populates {@code lv} with the stair-input form.
     * Routes to the French or default localised variant.
     */
    public final void buildPanel(LinearLayout lv,
                                  Spinner spinHeightOrSteps,
                                  Spinner spinTreadOrRun,
                                  Spinner spinLanding) {
        // Only the language code "fr" selects the fraction-row form; any other value, including
        // null, gets the default form.
        if ("fr".equals(getLanguage())) {
            buildLocalizedPanel(lv, spinHeightOrSteps, spinTreadOrRun, spinLanding);
        } else {
            buildDefaultPanel(lv, spinHeightOrSteps, spinTreadOrRun, spinLanding);
        }
    }

    private void buildDefaultPanel(LinearLayout lv,
                                    Spinner spinHeightOrSteps,
                                    Spinner spinTreadOrRun,
                                    Spinner spinLanding) {
        // Old rows are removed first so a rebuild does not append a second copy of the form.
        lv.removeAllViews();
        // Rows appear in call order; only the height and landing spinner rows get a symbol view,
        // the rest pass null.
        getLayoutBuilder().addInputRow(lv, R.string.total_rise,          getView().getEighteenthInput(), null);
        getLayoutBuilder().addSpinnerRow(lv, spinHeightOrSteps,          getView().getFourthInput(), getSymbolsView().getHeightSymbol());
        getLayoutBuilder().addSpinnerRow(lv, spinTreadOrRun,        getView().getThirteenthInput(), null);
        getLayoutBuilder().addSpinnerRow(lv, spinLanding,                getView().getEleventhInput(), getSymbolsView().getLandingSymbol());
        getLayoutBuilder().addInputRow(lv, R.string.landing_length,                getView().getFifteenthInput(), null);
        getLayoutBuilder().addInputRow(lv, R.string.stringer_width,              getView().getFourteenthInput(), null);
        getLayoutBuilder().addInputRow(lv, R.string.height_between_stringer_tread, getInputValues().getHeightInput(), null);
        getLayoutBuilder().addInputRow(lv, R.string.tread_support_width,         getInputValues().getBaseInput(), null);
        getLayoutBuilder().addDegreeRow(lv, R.string.tread_support_angle,        getInputValues().getAngleInput());
        getLayoutBuilder().addInputRow(lv, R.string.tread_length,                  getView().getFirstInput(), null);
        getLayoutBuilder().addInputRow(lv, R.string.tread_thickness,               getView().getSecondInput(), null);
        getLayoutBuilder().addInputRow(lv, R.string.nosing,                          getView().getTenthInput(), null);
    }

    private void buildLocalizedPanel(LinearLayout lv,
                                      Spinner spinHeightOrSteps,
                                      Spinner spinTreadOrRun,
                                      Spinner spinLanding) {
        // Each measurement row here is paired with a fraction spinner from getInputValues, while
        // the angle row has none.
        lv.removeAllViews();
        getLayoutBuilder().addFractionRow(lv, R.string.total_rise, getView().getEighteenthInput(), getInputValues().getInput18(), null);
        getLayoutBuilder().addSpinnerFractionRow(lv, spinHeightOrSteps, getView().getFourthInput(), getInputValues().getInput4(), getInputValues().getHeightUnitLabel());
        getLayoutBuilder().addSpinnerFractionRow(lv, spinTreadOrRun, getView().getThirteenthInput(), getInputValues().getInput13(), null);
        getLayoutBuilder().addSpinnerFractionRow(lv, spinLanding, getView().getEleventhInput(), getInputValues().getInput11(), getInputValues().getLandingUnitLabel());
        getLayoutBuilder().addFractionRow(lv, R.string.landing_length, getView().getFifteenthInput(), getInputValues().getInput15(), null);
        getLayoutBuilder().addFractionRow(lv, R.string.stringer_width, getView().getFourteenthInput(), getInputValues().getInput14(), null);
        getLayoutBuilder().addFractionRow(lv, R.string.height_between_stringer_tread, getInputValues().getHeightInput(), getInputValues().getInput21(), null);
        getLayoutBuilder().addFractionRow(lv, R.string.tread_support_width, getInputValues().getBaseInput(), getInputValues().getInput22(), null);
        getLayoutBuilder().addDegreeRow(lv, R.string.tread_support_angle, getInputValues().getAngleInput());
        getLayoutBuilder().addFractionRow(lv, R.string.tread_length, getView().getFirstInput(), getInputValues().getInput1(), null);
        getLayoutBuilder().addFractionRow(lv, R.string.tread_thickness, getView().getSecondInput(), getInputValues().getInput2(), null);
        getLayoutBuilder().addFractionRow(lv, R.string.nosing, getView().getTenthInput(), getInputValues().getInput10(), null);
        // These eleven calls cover exactly the eleven fraction spinners attached above, so a row
        // added to the form needs a matching call here.
        setSymbolsSpinner(getInputValues().getInput18());
        setSymbolsSpinner(getInputValues().getInput4());
        setSymbolsSpinner(getInputValues().getInput13());
        setSymbolsSpinner(getInputValues().getInput11());
        setSymbolsSpinner(getInputValues().getInput15());
        setSymbolsSpinner(getInputValues().getInput1());
        setSymbolsSpinner(getInputValues().getInput2());
        setSymbolsSpinner(getInputValues().getInput10());
        setSymbolsSpinner(getInputValues().getInput22());
        setSymbolsSpinner(getInputValues().getInput14());
        setSymbolsSpinner(getInputValues().getInput21());
    }

    /**
     * Fills the lower-flight panel: title, rise, start and end rows always, with the lower
     * stringer row added only when getScreenLayoutF is positive.
     */
    private void drawStepsPanel(LinearLayout lv) {
        lv.removeAllViews();
        resultBuilder.addLowerFlightTitleRow(lv);
        resultBuilder.addLowerRiseRow(lv);
        resultBuilder.addLowerFlightStartRow(lv);
        resultBuilder.addLowerFlightEndRow(lv);

        // The same positive-ScreenLayoutF test decides whether drawLandingDiagrams shows the lower
        // stringer image.
        if (AppSettings.instance.getScreenLayoutF() > 0) {
            resultBuilder.addLowerStringerRow(lv);
        }

        // Each rebuilt panel slides in on its own, so the three panels animate independently.
        lv.startAnimation(animation.loadAnimation(R.anim.obj_slide_in_down));
    }

    // ── Result panel ─────────────────────────────────────────────────────────

    private void drawLandingPanel(LinearLayout lv) {
        // Fills the upper-flight panel in a fixed order, with one optional row after the rise row
        // and one at the end.
        lv.removeAllViews();
        resultBuilder.addUpperFlightTitleRow(lv);
        resultBuilder.addUpperRiseRow(lv);

        AppSettings cfg = AppSettings.instance;
        // The warning row needs compact mode and a thumb size strictly below the track height,
        // e.g. 20 against 24 adds it, 24 against 24 does not.
        if (cfg.getCompactMode()
                && cfg.getThumbSize() < cfg.getTrackHeight()) {
            resultBuilder.addUpperFlightWarningRow(lv);
        }

        resultBuilder.addUpperFlightStartRow(lv);
        resultBuilder.addUpperFlightEndRow(lv);

        // A positive getScreenLayoutD adds the stringer row after the end row.
        if (cfg.getScreenLayoutD() > 0) {
            resultBuilder.addStringerRow(lv);
        }

        lv.startAnimation(animation.loadAnimation(R.anim.obj_slide_in_down));
    }

    /**
     * Fills the height panel with a header, an optional warning, the secondary side row and the
     * subtotal row.
     */
    public final void drawHeightPanel(LinearLayout lv) {
        lv.removeAllViews();
        resultBuilder.addResultHeader(lv);

        AppSettings cfg = AppSettings.instance;
        // Both conditions must hold: haptics enabled and a margin strictly greater than the scroll
        // speed.
        if (cfg.getUseHaptics() && cfg.getMargin() > cfg.getScrollSpeed()) {
            resultBuilder.addWarningRow(lv);
        }

        resultBuilder.addSecondarySideRow(lv);
        resultBuilder.addSubtotalRow(lv);

        lv.startAnimation(animation.loadAnimation(R.anim.obj_slide_in_down));
    }

    // ── Diagrams ─────────────────────────────────────────────────────────────

    private void loadBanners() {
        // Renders all five bitmaps and stores them in the DrawingRegistry singleton, replacing the
        // previous set, even if some are later skipped by drawLandingDiagrams.
        WideBitmapBuilder builder = new WideBitmapBuilder();
        DrawingRegistry.instance.setSideView(
                builder.drawRatingCard(getView().getContext()));
        DrawingRegistry.instance.setTopView(
                builder.drawListCard(getView().getContext()));
        DrawingRegistry.instance.setStringerView(
                new TextStripComposer().drawSidebar(getView().getContext()));
        DrawingRegistry.instance.setLowerStringerView(
                new TextStripComposer().drawMiddlePanel(getView().getContext()));
        DrawingRegistry.instance.setInfoView(
                new HeaderRenderer().render(getView().getContext()));
    }

    private void drawIfFits(LinearLayout lv) {
        // The layout value passed to the validator is the sum of the D and F layout settings, e.g.
        // 1 and 2 give 3; it is checked with the font scale and the stair angle, and on rejection
        // only an alert is shown on the host context while lv keeps its old content.
        float factor = FloatHolder.instance.getFontScale();
        AppSettings cfg = AppSettings.instance;
        int screen = cfg.getScreenLayoutD() + cfg.getScreenLayoutF();
        float text = cfg.getStairAngle();
        StairsValidator validator = new StairsValidator();
        if (validator.isValidMeasurement(factor, screen, text)) {
            drawLandingDiagrams(lv);
        } else {
            validator.showMeasureAlert(getView().getHostContext());
        }
    }

    /** Draws the composite landing diagram layout. */
    public void drawLandingDiagrams(LinearLayout lv) {
        // The bitmaps are rendered before the rows are rebuilt, so the images added below reflect
        // the latest calculation.
        loadBanners();
        lv.removeAllViews();
        getLabelSet().addNameLabel(lv, getView().getHintView());
        getLabelSet().addDivider(lv, 5, 10);
        getLabelSet().addCaption(lv, R.string.side_view, 2, 0);
        getLabelSet().addImage(lv, DrawingRegistry.instance.getSideView());
        getLabelSet().addDivider(lv, 10, 10);
        getLabelSet().addCaption(lv, R.string.top_view, 0, 0);
        getLabelSet().addImage(lv, DrawingRegistry.instance.getTopView());
        getLabelSet().addDivider(lv, 10, 10);
        // The upper stringer image depends on a positive getRotationZ; the lower one uses the same
        // positive-ScreenLayoutF test as drawStepsPanel.
        if (AppSettings.instance.getRotationZ() > 0) {
            getLabelSet().addCaption(lv, R.string.upper_stringer_length, 0, 0);
            getLabelSet().addImage(lv, DrawingRegistry.instance.getStringerView());
        }
        if (AppSettings.instance.getScreenLayoutF() > 0) {
            getLabelSet().addCaption(lv, R.string.lower_stringer_length, 0, -10);
            getLabelSet().addImage(lv, DrawingRegistry.instance.getLowerStringerView());
        }
        getLabelSet().addDivider(lv, 10, 10);
        getLabelSet().addCaption(lv, R.string.info_view, 10, 0);
        getLabelSet().addImage(lv, DrawingRegistry.instance.getInfoView());
    }

    // ── CalculatorPresenter implementation ──────────────────────────────────

    @Override
    public void dismiss() {
        // The calculation runs before a new PanelDrawer is installed and the panels drawn, so the
        // panels read fresh results; exceptions are not caught here and reach the caller, which in
        // startDemo becomes a toast.
        new LandingCalculator(getView()).calculate(getInputValues());
        setResultBuilder(new PanelDrawer(getView().getContext()));
        showPanels(getView().getSecondRow(),
                   getView().getFifthRow(),
                   getView().getButtonRow());
        drawIfFits(getView().getThirdRow());
    }

    @Override
    public void show() {
        // Work happens only when the total-rise field is empty: the form is cleared,
        // StairCalcRunner fills the inputs, then calculation and drawings run under a catch that
        // turns any exception into a short toast.
        if (!isValid()) {
            resetFields();
            new StairCalcRunner(getView(), getInputValues()).runLanding();
            try {
                new LandingCalculator(getView()).calculate(getInputValues());
                drawIfFits(getView().getThirdRow());
            } catch (Exception e) {
                Toast.makeText(getView().getContext(),
                        "Error on displaying drawings - " + e.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
            // The fields are cleared again whether or not the drawing step failed, leaving the
            // form empty after show returns.
            resetFields();
        }
    }

    @Override
    public void startDemo() {
        // Demo mode is switched on and the inputs filled before dismiss reuses the normal
        // calculate-and-show path; nothing here switches demo mode off again.
        resetFields();
        DemoMode.instance.enable();
        new StairCalcRunner(getView(), getInputValues()).runLanding();
        try {
            dismiss();
        } catch (Exception e) {
            Toast.makeText(getView().getContext(),
                    "Demo calculation doesn't work with your device - "
                            + e.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    // ── Lifecycle helpers ─────────────────────────────────────────────────────

    /**
     * Returns {@code true} when the primary input field holds text.
     */
    @Override
    public boolean isValid() {
        // Only the total-rise field is checked: null or zero-length text is invalid, while any
        // character, even a space, counts as filled.
        CharSequence text = getView().getEighteenthInput().getText();
        return !(text == null || text.length() == 0);
    }

    private void resetFields() {
        // Clears the stringer controller's inputs, empties twelve text fields and sets each of the
        // eleven fraction spinners back to position 0.
        getStringerController().clearInputs(getInputValues());
        getView().getEighteenthInput().setText(null);
        getView().getFourthInput().setText(null);
        getView().getThirteenthInput().setText(null);
        getView().getEleventhInput().setText(null);
        getView().getFifteenthInput().setText(null);
        getView().getFirstInput().setText(null);
        getView().getSecondInput().setText(null);
        getView().getTenthInput().setText(null);
        getInputValues().getHeightInput().setText(null);
        getInputValues().getBaseInput().setText(null);
        getInputValues().getAngleInput().setText(null);
        getView().getFourteenthInput().setText(null);
        getInputValues().getInput18().setSelection(0);
        getInputValues().getInput4().setSelection(0);
        getInputValues().getInput13().setSelection(0);
        getInputValues().getInput11().setSelection(0);
        getInputValues().getInput15().setSelection(0);
        getInputValues().getInput1().setSelection(0);
        getInputValues().getInput2().setSelection(0);
        getInputValues().getInput10().setSelection(0);
        getInputValues().getInput21().setSelection(0);
        getInputValues().getInput22().setSelection(0);
        getInputValues().getInput14().setSelection(0);
    }

    /**
     * Clearing the animation after setting VISIBLE stops a pending slide-out from hiding the text
     * again.
     */
    private void revealText(TextView tv) {
        tv.setVisibility(View.VISIBLE);
        tv.clearAnimation();
    }

    // ── Accessors ─────────────────────────────────────────────────────────────

    public final PanelDrawer getResultBuilder() { return resultBuilder; }
    public final void setResultBuilder(PanelDrawer r) { this.resultBuilder = r; }
}
