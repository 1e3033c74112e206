/*
 * Drives the straight-stair screen: it lays out the input form, updates results through
 * VerticalRulerLayout, and shows one results panel plus four drawings. dismiss updates the layout,
 * shows the panel in the second row and, if the validator accepts font scale, layout and stair
 * angle, draws the diagrams in the third row; startDemo fills the inputs with StairCalcRunner and
 * reuses dismiss. The panelShown flag decides whether the panel is drawn at once or slid out and
 * redrawn after a delay. loadSettings stores bitmaps in the DrawingRegistry singleton and
 * drawDiagrams reads them back, while drawResults builds its own PanelDrawer on each call.
 */
package app.stairs.panels;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.brivetor.stairscalculator.R;

import app.banner.CardBitmapBuilder;
import app.banner.HeaderRenderer;
import app.chart.config.AppSettings;
import app.chart.config.DemoMode;
import app.chart.config.DrawingRegistry;
import app.chart.config.FloatHolder;
import app.chart.device.StairsValidator;
import app.format.SlideAnimator;
import app.miderex.VerticalRulerLayout;
import app.model.view.FormView;
import app.plan.StairCalcRunner;
import app.panel.PanelDrawer;
import stairs.presenter.CalculatorPresenter;

/**
 * Presenter for the straight stair: builds the input form, the results
 * panel and the drawings.
 */
public final class StraightStairPresenter extends CalculatorPresenter {

    /**
     * Becomes true after a first draw through showPanel with show set, and is overwritten by
     * whatever the animator returns in togglePanel.
     */
    private boolean      panelShown;
    /**
     * Replaced with a new builder every time loadSettings runs, so a builder passed to
     * setStairSettings lasts only until the next drawDiagrams.
     */
    private CardBitmapBuilder stairSettings;
    private SlideAnimator animation;

    public StraightStairPresenter(FormView mView) {
        super(mView);
        animation = new SlideAnimator(mView.getContext());
    }

    // ── Results panel ────────────────────────────────────────────────────────

    /**
     * Draws the straight-flight results panel, with the optional extra row
     * and compact section depending on the current settings.
     *
     * @param lv the target container
     */
    public final void drawResults(LinearLayout lv) {
        // A new drawer per call means this presenter keeps no result-builder state between draws.
        PanelDrawer impl = new PanelDrawer(getView().getContext());
        lv.removeAllViews();
        impl.addResultHeader(lv);

        AppSettings cfg = AppSettings.instance;
        if (cfg.getUseHaptics() && cfg.getMargin() > cfg.getScrollSpeed()) {
            impl.addWarningRow(lv);
        }

        // Exactly one side row is added: the secondary one when the RTL setting is on, the primary
        // one otherwise.
        if (cfg.getUseRtl())  impl.addSecondarySideRow(lv);
        else                   impl.addPrimarySideRow(lv);

        // The thumb row needs compact mode and a thumb size strictly below the track height, e.g.
        // 20 against 24 adds it.
        if (cfg.getCompactMode()
                && cfg.getThumbSize() < cfg.getTrackHeight()) {
            impl.addThumbRow(lv);
        }

        // These four rows are added on every draw, after the optional rows.
        impl.addStepCountRow(lv);
        impl.addTreadRow(lv);
        impl.addStringerRow(lv);
        impl.addSubtotalRow(lv);

        lv.startAnimation(
                animation.loadAnimation(R.anim.obj_slide_in_down));
    }

    // ── Visibility helpers ───────────────────────────────────────────────────

    public final boolean getPanelShown() { return panelShown; }

    public final void togglePanel(LinearLayout lv) {
        resetFields();
        // The form is cleared first, then panelShown takes the value slideOutIfNeeded returns for
        // the current flag.
        panelShown = animation.slideOutIfNeeded(lv, panelShown);
    }

    public final void showPanel(LinearLayout lv, boolean show) {
        lv.setVisibility(View.VISIBLE);
        // On the first display the panel is drawn at once and panelShown becomes show; passing
        // false keeps the flag false, so the next call again draws immediately without a
        // slide-out.
        if (!panelShown) {
            drawResults(lv);
            panelShown = show;
        } else {
            // When already showing, the old content slides up and drawResults is posted 600 ms
            // later on the calling thread's looper, so this must run on the UI thread.
            lv.startAnimation(animation.loadAnimation(R.anim.obj_slide_out_up));
            new Handler().postDelayed(() -> drawResults(lv), 600);
        }
    }

    public final void setStairSettings(CardBitmapBuilder stairSettings) {
        this.stairSettings = stairSettings;
    }

    // ── Input panel builders ──────────────────────────────────────────────────

    /**
     * Builds the straight-flight input panel.
     * Does NOT include the landing-segment row.
     *
     * @param lv           the panel container
     * @param spinSteps    the step-count spinner
     * @param spinTreadOrRun the tread/run spinner
     */
    public final void buildPanel(LinearLayout lv,
                                  Spinner spinSteps,
                                  Spinner spinTreadOrRun) {
        // Only the language code "fr" selects the fraction-row form; any other value, including
        // null, gets the default form.
        if ("fr".equals(getLanguage())) {
            buildLocalizedPanel(lv, spinSteps, spinTreadOrRun);
        } else {
            buildDefaultPanel(lv, spinSteps, spinTreadOrRun);
        }
    }

    private void buildDefaultPanel(LinearLayout lv,
                                    Spinner spinSteps,
                                    Spinner spinTreadOrRun) {
        // Rows appear in call order: total rise, the tread/run spinner, then the step spinner with
        // the height symbol, followed by stringer and tread rows; no landing row is added.
        lv.removeAllViews();
        getLayoutBuilder().addInputRow(lv, R.string.total_rise,               getView().getEighteenthInput(), null);
        getLayoutBuilder().addSpinnerRow(lv, spinTreadOrRun,             getView().getThirteenthInput(), null);
        getLayoutBuilder().addSpinnerRow(lv, spinSteps,                       getView().getFourthInput(), getSymbolsView().getHeightSymbol());
        getLayoutBuilder().addInputRow(lv, R.string.stringer_width,           getView().getFourteenthInput(), null);
        getLayoutBuilder().addInputRow(lv, R.string.height_between_stringer_tread, getInputValues().getHeightInput(), null);
        getLayoutBuilder().addInputRow(lv, R.string.tread_support_width,      getInputValues().getBaseInput(), null);
        getLayoutBuilder().addDegreeRow(lv, R.string.tread_support_angle,     getInputValues().getAngleInput());
        getLayoutBuilder().addInputRow(lv, R.string.tread_length,             getView().getFirstInput(), null);
        getLayoutBuilder().addInputRow(lv, R.string.tread_thickness,          getView().getSecondInput(), null);
        getLayoutBuilder().addInputRow(lv, R.string.nosing,                   getView().getTenthInput(), null);
    }

    private void buildLocalizedPanel(LinearLayout lv,
                                      Spinner spinSteps,
                                      Spinner spinTreadOrRun) {
        // Each measurement row is paired with a fraction spinner, and the nine setSymbolsSpinner
        // calls below cover exactly those nine spinners.
        lv.removeAllViews();
        getLayoutBuilder().addFractionRow(lv, R.string.total_rise,            getView().getEighteenthInput(), getInputValues().getInput18(), null);
        getLayoutBuilder().addSpinnerFractionRow(lv, spinTreadOrRun,     getView().getThirteenthInput(), getInputValues().getInput13(), null);
        getLayoutBuilder().addSpinnerFractionRow(lv, spinSteps,               getView().getFourthInput(), getInputValues().getInput4(), getInputValues().getHeightUnitLabel());
        getLayoutBuilder().addFractionRow(lv, R.string.stringer_width,        getView().getFourteenthInput(), getInputValues().getInput14(), null);
        getLayoutBuilder().addFractionRow(lv, R.string.height_between_stringer_tread, getInputValues().getHeightInput(), getInputValues().getInput21(), null);
        getLayoutBuilder().addFractionRow(lv, R.string.tread_support_width,   getInputValues().getBaseInput(), getInputValues().getInput22(), null);
        getLayoutBuilder().addDegreeRow(lv, R.string.tread_support_angle, getInputValues().getAngleInput());
        getLayoutBuilder().addFractionRow(lv, R.string.tread_length,          getView().getFirstInput(), getInputValues().getInput1(), null);
        getLayoutBuilder().addFractionRow(lv, R.string.tread_thickness,       getView().getSecondInput(), getInputValues().getInput2(), null);
        getLayoutBuilder().addFractionRow(lv, R.string.nosing,                getView().getTenthInput(), getInputValues().getInput10(), null);
        setSymbolsSpinner(getInputValues().getInput18());
        setSymbolsSpinner(getInputValues().getInput13());
        setSymbolsSpinner(getInputValues().getInput4());
        setSymbolsSpinner(getInputValues().getInput1());
        setSymbolsSpinner(getInputValues().getInput2());
        setSymbolsSpinner(getInputValues().getInput10());
        setSymbolsSpinner(getInputValues().getInput22());
        setSymbolsSpinner(getInputValues().getInput14());
        setSymbolsSpinner(getInputValues().getInput21());
    }

    // ── Diagrams ─────────────────────────────────────────────────────────────

    private void loadSettings() {
        // Renders four bitmaps with a new CardBitmapBuilder and a HeaderRenderer, replacing what
        // DrawingRegistry held before.
        stairSettings = new CardBitmapBuilder();
        DrawingRegistry.instance.setSideView(
                stairSettings.drawTagCard(getView().getContext()));
        DrawingRegistry.instance.setTopView(
                stairSettings.drawStatCard(getView().getContext()));
        DrawingRegistry.instance.setStringerView(
                stairSettings.drawRatingCard(getView().getContext()));
        DrawingRegistry.instance.setInfoView(
                new HeaderRenderer().render(getView().getContext()));
    }

    /** Draws the side, top, stringer and info drawings of the straight flight. */
    public void drawDiagrams(LinearLayout lv) {
        // Bitmaps are rendered before the rows are rebuilt, so all four images shown match the
        // latest calculation; every section is always added, with no setting-based gates.
        loadSettings();
        lv.removeAllViews();
        getLabelSet().addNameLabel(lv, getView().getHintView());
        getLabelSet().addDivider(lv, 5, 10);
        getLabelSet().addCaption(lv, R.string.side_view, 0, 0);
        getLabelSet().addImage(lv, DrawingRegistry.instance.getSideView());
        getLabelSet().addDivider(lv, 14, 10);
        getLabelSet().addCaption(lv, R.string.top_view, 8, 0);
        getLabelSet().addImage(lv, DrawingRegistry.instance.getTopView());
        getLabelSet().addDivider(lv, 14, 10);
        getLabelSet().addCaption(lv, R.string.stringer_view, 2, 0);
        getLabelSet().addImage(lv, DrawingRegistry.instance.getStringerView());
        getLabelSet().addDivider(lv, 14, 10);
        getLabelSet().addCaption(lv, R.string.info_view, 4, 0);
        getLabelSet().addImage(lv, DrawingRegistry.instance.getInfoView());
    }

    // ── CalculatorPresenter implementation ──────────────────────────────────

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

    @Override
    public void show() {
        // Work happens only when the total-rise field is empty: the form is cleared,
        // StairCalcRunner fills the inputs, then layout update and drawings run under a catch that
        // turns any exception into a short toast, and the form is cleared again afterwards.
        if (!isValid()) {
            resetFields();
            new StairCalcRunner(getView(), getInputValues()).runStraight();
            try {
                new VerticalRulerLayout(getView()).updateLayout(getInputValues());
                drawIfFits(getView().getThirdRow());
            } catch (Exception e) {
                Toast.makeText(getView().getContext(),
                        "Error on displaying drawings - " + e.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
            resetFields();
        }
    }

    @Override
    public void dismiss() {
        // The layout is updated before the panel and drawings so both read fresh values;
        // exceptions propagate to the caller.
        new VerticalRulerLayout(getView()).updateLayout(getInputValues());
        showPanel(getView().getSecondRow(), true);
        drawIfFits(getView().getThirdRow());
    }

    @Override
    public void startDemo() {
        // Demo mode is switched on and the inputs filled before dismiss reuses the normal path; a
        // failure in dismiss becomes a short toast instead of an exception.
        resetFields();
        DemoMode.instance.enable();
        new StairCalcRunner(getView(), getInputValues()).runStraight();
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

    private void resetFields() {
        // Clears the stringer controller's inputs, empties ten text fields and sets each of the
        // nine fraction spinners back to position 0.
        getStringerController().clearInputs(getInputValues());
        getView().getEighteenthInput().setText(null);
        getView().getFourthInput().setText(null);
        getView().getThirteenthInput().setText(null);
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
        getInputValues().getInput1().setSelection(0);
        getInputValues().getInput2().setSelection(0);
        getInputValues().getInput10().setSelection(0);
        getInputValues().getInput21().setSelection(0);
        getInputValues().getInput22().setSelection(0);
        getInputValues().getInput14().setSelection(0);
    }

    private void drawIfFits(LinearLayout lv) {
        // The font scale, the screen layout value and the stair angle decide whether the
        // drawings fit. If they do not, only an alert is shown and the drawing rows are left as
        // they were.
        float factor = FloatHolder.instance.getFontScale();
        AppSettings cfg = AppSettings.instance;
        // Only the B layout setting feeds the validator here, with the same font scale and stair
        // angle sources.
        int screen = cfg.getScreenLayoutB();
        float text = cfg.getStairAngle();
        StairsValidator validator = new StairsValidator();
        if (validator.isValidMeasurement(factor, screen, text)) {
            drawDiagrams(lv);
        } else {
            validator.showMeasureAlert(getView().getHostContext());
        }
    }
}
