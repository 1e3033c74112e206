/*
 * Drives the staircase calculator's result screen: inputs are run through a StringerPresenter,
 * then four result panels are filled with rows built by a PanelDrawer and the dimensions drawing
 * is rendered into the third row. dismiss() is the main path: it prepares views, creates the
 * drawer, shows or refreshes the panels and draws dimensions, and startDemo() reaches the same
 * path after enabling demo mode. The drawer field and the panelsShown flag are shared by the fill,
 * show and hide methods, and several AppSettings values decide which optional rows appear. Errors
 * during drawing are reported as short toasts instead of being thrown.
 */
package app.panels;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brivetor.stairscalculator.R;

import app.chart.config.AppSettings;
import app.chart.config.DemoMode;
import app.chart.config.FloatHolder;
import app.chart.device.StairsValidator;
import app.form.StraightFormBuilder;
import app.form.WindersMiddleFormBuilder;
import app.format.SlideAnimator;
import app.model.view.FormView;
import app.stairs.ui.PatternRenderer;
import app.stairs.ui.StairDrawer;
import app.stairs.ui.StringerPresenter;

import app.panel.PanelDrawer;

import stairs.presenter.CalculatorPresenter;

public final class PanelPresenter extends CalculatorPresenter {
    /**
     * Used for runDrawers and prepareViews on the input values before any panel is filled.
     */
    private final StringerPresenter staircaseDrawer;
    /**
     * Null until dismiss() runs; every fill method checks it, so panels filled earlier get only
     * their final slide-in animation and no rows.
     */
    private PanelDrawer drawer;
    /**
     * Set by the first showPanels call and reset by hidePanels; decides whether showPanels fills
     * immediately or slides the old content out first.
     */
    private boolean panelsShown;
    private SlideAnimator animationHelper;

    public PanelPresenter(FormView mView) {
        super(mView);
        animationHelper = new SlideAnimator(mView.getContext());
        staircaseDrawer = new StringerPresenter(mView);
    }

    /**
     * Resets the form: the stringer controller clears first, then ten text fields are emptied, and
     * the eleven symbol spinners that drawStaircase configures are set back to index 0.
     */
    private void clearInputs() {
        this.getStringerController().clearInputs(this.getInputValues());
        this.getView().getEighteenthInput().setText(null);
        this.getView().getFourthInput().setText(null);
        this.getView().getThirdInput().setText(null);
        this.getView().getSeventeenthInput().setText(null);
        this.getInputValues().getMiddleStepsInput().setText(null);
        this.getView().getFourteenthInput().setText(null);
        this.getView().getFirstInput().setText(null);
        this.getView().getSecondInput().setText(null);
        this.getView().getFifthInput().setText(null);
        this.getView().getTenthInput().setText(null);
        this.getInputValues().getRightMarginInput().setText(null);
        this.getInputValues().getTopMarginInput().setText(null);
        this.getInputValues().getInput18().setSelection(0);
        this.getInputValues().getInput3().setSelection(0);
        this.getInputValues().getInput4().setSelection(0);
        this.getInputValues().getInput17().setSelection(0);
        this.getInputValues().getInput14().setSelection(0);
        this.getInputValues().getInput1().setSelection(0);
        this.getInputValues().getInput2().setSelection(0);
        this.getInputValues().getInput5().setSelection(0);
        this.getInputValues().getInput10().setSelection(0);
        this.getInputValues().getInput25().setSelection(0);
        this.getInputValues().getInput24().setSelection(0);
    }

    /**
     * clearAnimation cancels any animation still attached to the view, such as a slide-out started
     * by hidePanels, so the view stays visible.
     */
    private void showView(TextView textView) {
        textView.setVisibility(View.VISIBLE);
        textView.clearAnimation();
    }

    /**
     * Lower-flight panel; removeAllViews first so a refill does not append duplicate rows. The
     * landing row is left out when getBodyLines() is 2, and the stringer row appears only when
     * getScreenLayoutF() is positive.
     */
    private void fillPanel3(LinearLayout lv) {
        lv.removeAllViews();
        if (drawer != null) {
            drawer.addLowerFlightTitleRow(lv);
        }

        if (drawer != null) {
            drawer.addLowerRiseRow(lv);
        }

        if (AppSettings.instance.getBodyLines() != 2 && drawer != null) {
            drawer.addLowerLandingRow(lv);
        }

        if (drawer != null) {
            drawer.addLowerFlightStartRow(lv);
        }

        if (drawer != null) {
            drawer.addLowerFlightEndRow(lv);
        }

        if (AppSettings.instance.getScreenLayoutF() > 0 && drawer != null) {
            drawer.addLowerStringerRow(lv);
        }

        lv.startAnimation(animationHelper.loadAnimation(R.anim.obj_slide_in_down));
    }

    /**
     * Middle-flight panel, built like the lower one; here the landing row is dropped when
     * getBodyLines() is 1 and the stringer row depends on getScreenLayoutH().
     */
    private void fillPanelMiddle(LinearLayout lv) {
        lv.removeAllViews();
        if (drawer != null) {
            drawer.addMiddleFlightTitleRow(lv);
        }

        if (drawer != null) {
            drawer.addMiddleRiseRow(lv);
        }

        if (AppSettings.instance.getBodyLines() != 1 && drawer != null) {
            drawer.addMiddleLandingRow(lv);
        }

        if (drawer != null) {
            drawer.addMiddleFlightStartRow(lv);
        }

        if (drawer != null) {
            drawer.addMiddleFlightEndRow(lv);
        }

        if (AppSettings.instance.getScreenLayoutH() > 0 && drawer != null) {
            drawer.addMiddleStringerRow(lv);
        }

        lv.startAnimation(animationHelper.loadAnimation(R.anim.obj_slide_in_down));
    }

    /**
     * Upper-flight panel; getBodyLines() 0 drops the upper landing, so across the three flight
     * panels values 0, 1 and 2 each remove exactly one landing and any other value keeps all
     * three. The warning row needs compact mode on and thumb size below track height, for example
     * 12 against 16.
     */
    private void fillPanel2(LinearLayout lv) {
        lv.removeAllViews();
        if (drawer != null) {
            drawer.addUpperFlightTitleRow(lv);
        }

        if (drawer != null) {
            drawer.addUpperRiseRow(lv);
        }

        if (AppSettings.instance.getBodyLines() != 0 && drawer != null) {
            drawer.addUpperLandingRow(lv);
        }

        if (AppSettings.instance.getCompactMode() && AppSettings.instance.getThumbSize() < AppSettings.instance.getTrackHeight() && drawer != null) {
            drawer.addUpperFlightWarningRow(lv);
        }

        if (drawer != null) {
            drawer.addUpperFlightStartRow(lv);
        }

        if (drawer != null) {
            drawer.addUpperFlightEndRow(lv);
        }

        if (AppSettings.instance.getScreenLayoutD() > 0 && drawer != null) {
            drawer.addStringerRow(lv);
        }

        lv.startAnimation(animationHelper.loadAnimation(R.anim.obj_slide_in_down));
    }

    // Draws the dimensions only when the stored measures pass validation, otherwise shows an alert
    private void drawPanel(final LinearLayout panel3) {
        // The three layout counts are summed, so D=1, H=0, F=2 passes 3 to the validator alongside
        // font scale and stair angle.
        float fontScale = FloatHolder.instance.getFontScale();
        AppSettings settings = AppSettings.instance;
        int layoutSum = settings.getScreenLayoutD() + settings.getScreenLayoutH() + settings.getScreenLayoutF();
        float indicatorFontSize = settings.getStairAngle();
        StairsValidator validator = new StairsValidator();
        if (validator.isValidMeasurement(fontScale, layoutSum, indicatorFontSize)) {
            try {
                this.drawDimensions(panel3);
            } catch (Exception ex) {
                // Drawing exceptions are caught here so a failed render shows a toast instead of
                // ending the caller's flow.
                Toast.makeText(getView().getContext(), "Error drawing panel " + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            validator.showMeasureAlert(getView().getHostContext());
        }
    }

    /**
     * The first call fills all four panels at once. Later calls slide every panel out, then refill
     * after 600 ms, which gives the slide-out time to play before the new rows slide in.
     */
    private void showPanels(LinearLayout lvPanel1, LinearLayout lvPanel2, LinearLayout lvPanelMiddle, LinearLayout lvPanel3) {
        lvPanel1.setVisibility(View.VISIBLE);
        lvPanel2.setVisibility(View.VISIBLE);
        lvPanelMiddle.setVisibility(View.VISIBLE);
        lvPanel3.setVisibility(View.VISIBLE);
        this.showView(this.getView().getSubtitleView());
        this.showView(this.getView().getLabelView());
        this.showView(this.getView().getTitleView());
        if (!panelsShown) {
            this.fillPanel1(lvPanel1);
            this.fillPanel2(lvPanel2);
            this.fillPanelMiddle(lvPanelMiddle);
            this.fillPanel3(lvPanel3);
            panelsShown = true;
            return;
        }
        lvPanel1.startAnimation(animationHelper.loadAnimation(R.anim.obj_slide_out_up));
        lvPanel2.startAnimation(animationHelper.loadAnimation(R.anim.obj_slide_out_up));
        lvPanelMiddle.startAnimation(animationHelper.loadAnimation(R.anim.obj_slide_out_up));
        lvPanel3.startAnimation(animationHelper.loadAnimation(R.anim.obj_slide_out_up));
        // The no-argument Handler binds to the calling thread's looper, so this method must run on
        // a thread that has one, normally the UI thread.
        new Handler().postDelayed(() -> {
            fillPanel1(lvPanel1);
            fillPanel2(lvPanel2);
            fillPanelMiddle(lvPanelMiddle);
            fillPanel3(lvPanel3);
        }, 600L);
    }

    /**
     * Only the "fr" language path fills stored values and attaches the symbols spinner to the same
     * eleven inputs clearInputs resets; any other language, including null, gets the builder's
     * defaults instead.
     */
    public final void drawStaircase(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps) {
        StraightFormBuilder adapter = new StraightFormBuilder(getView(), getLayoutBuilder(), getInputValues(), getSymbolsView());
        if ("fr".equals(getLanguage())) {
            adapter.fillValues(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps);
            setSymbolsSpinner(getInputValues().getInput18());
            setSymbolsSpinner(getInputValues().getInput3());
            setSymbolsSpinner(getInputValues().getInput4());
            setSymbolsSpinner(getInputValues().getInput17());
            setSymbolsSpinner(getInputValues().getInput14());
            setSymbolsSpinner(getInputValues().getInput1());
            setSymbolsSpinner(getInputValues().getInput2());
            setSymbolsSpinner(getInputValues().getInput5());
            setSymbolsSpinner(getInputValues().getInput10());
            setSymbolsSpinner(getInputValues().getInput25());
            setSymbolsSpinner(getInputValues().getInput24());
            return;
        }
        adapter.fillDefaults(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps);
    }

    /**
     * Same language split as drawStaircase, using the winders form builder with its extra winders
     * spinner.
     */
    public final void drawWindersStaircase(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps, Spinner spinTreadOrSteps, Spinner spinWinders) {
        WindersMiddleFormBuilder adapter = new WindersMiddleFormBuilder(getView(), getLayoutBuilder(), getInputValues(), getSymbolsView());
        if ("fr".equals(getLanguage())) {
            adapter.fillValues(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps, spinWinders);
            setSymbolsSpinner(getInputValues().getInput18());
            setSymbolsSpinner(getInputValues().getInput3());
            setSymbolsSpinner(getInputValues().getInput4());
            setSymbolsSpinner(getInputValues().getInput17());
            setSymbolsSpinner(getInputValues().getInput14());
            setSymbolsSpinner(getInputValues().getInput1());
            setSymbolsSpinner(getInputValues().getInput2());
            setSymbolsSpinner(getInputValues().getInput5());
            setSymbolsSpinner(getInputValues().getInput10());
            setSymbolsSpinner(getInputValues().getInput25());
            setSymbolsSpinner(getInputValues().getInput24());
            return;
        }
        adapter.fillDefaults(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps, spinWinders);
    }

    /**
     * Summary panel: header, then a warning row only when haptics are on and scaleX exceeds scroll
     * speed, side and run rows, a headroom row only when riser height is in use, and a subtotal
     * row.
     */
    public final void fillPanel1(LinearLayout lv) {
        lv.removeAllViews();
        PanelDrawer panelDrawer = drawer;
        if (panelDrawer != null) {
            panelDrawer.addResultHeader(lv);
        }
        if (AppSettings.instance.getUseHaptics() && AppSettings.instance.getScaleX() > AppSettings.instance.getScrollSpeed()) {
            PanelDrawer panelDrawer2 = drawer;
            if (panelDrawer2 != null) {
                panelDrawer2.addWarningRow(lv);
            }
        }
        PanelDrawer panelDrawer3 = drawer;
        if (panelDrawer3 != null) {
            panelDrawer3.addSecondarySideRow(lv);
        }
        PanelDrawer panelDrawer4 = drawer;
        if (panelDrawer4 != null) {
            panelDrawer4.addTotalRunRow(lv);
        }
        if (AppSettings.instance.getUseRiserHeight()) {
            PanelDrawer panelDrawer5 = drawer;
            if (panelDrawer5 != null) {
                panelDrawer5.addHeadroomRow(lv);
            }
        }
        PanelDrawer panelDrawer6 = drawer;
        if (panelDrawer6 != null) {
            panelDrawer6.addSubtotalRow(lv);
        }
        lv.startAnimation(animationHelper.loadAnimation(R.anim.obj_slide_in_down));
    }

    public final boolean isPanelShown() {
        return panelsShown;
    }

    /**
     * Inputs are cleared on every call, but the slide-out animations and flag reset happen only
     * while panels are shown, so a second call does not animate again.
     */
    public final void hidePanels(LinearLayout lv1, LinearLayout lv2, LinearLayout lv3, LinearLayout lv4) {
        this.clearInputs();
        if (this.panelsShown) {
            animationHelper.slideOutView(lv1);
            animationHelper.slideOutView(lv2);
            animationHelper.slideOutView(lv3);
            animationHelper.slideOutView(lv4);
            animationHelper.slideOutView(this.getView().getSubtitleView());
            animationHelper.slideOutView(this.getView().getLabelView());
            animationHelper.slideOutView(this.getView().getTitleView());
            panelsShown = false;
        }
    }

    /**
     * A new renderer applies the pattern before a new StairDrawer writes the results; the local
     * drawer here shadows the PanelDrawer field.
     */
    public void drawDimensions(LinearLayout linearLayout){
        PatternRenderer patternRenderer = new PatternRenderer(getView());
        patternRenderer.applyPattern();
        StairDrawer drawer = new StairDrawer(getView());
        drawer.drawResults(linearLayout, getLabelSet());}

    @Override
    public boolean isValid() {
        // True only when both the eighteenth and third inputs hold non-empty text; null and zero
        // length both count as missing.
        return !(this.getView().getEighteenthInput().getText() == null || this.getView().getEighteenthInput().getText().length() == 0) && !(this.getView().getThirdInput().getText() == null || this.getView().getThirdInput().getText().length() == 0);
    }

    @Override
    public void show() {
        // Acts only when the required inputs are missing. runDrawers sits outside the try, so its
        // exceptions reach the caller, while prepareViews and drawPanel failures become a toast;
        // inputs are cleared both before and after.
        if (!this.isValid()) {
            this.clearInputs();
            this.staircaseDrawer.runDrawers(this.getInputValues());
            try {
                this.staircaseDrawer.prepareViews(this.getInputValues());
                this.drawPanel(this.getView().getThirdRow());
            } catch (Exception ex) {
                Toast.makeText(getView().getContext(), "Error on displaying drawings - " + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
            this.clearInputs();
        }
    }

    @Override
    public void dismiss() {
        // The PanelDrawer must be created before showPanels, otherwise every fill method would
        // find it null and add no rows. Each call replaces the previous drawer. Rows map as second
        // to summary, fifth to upper, fourth to middle and button row to lower.
        this.staircaseDrawer.prepareViews(this.getInputValues());
        this.drawer = new PanelDrawer(this.getView().getContext());
        this.showPanels(this.getView().getSecondRow(), this.getView().getFifthRow(), this.getView().getFourthRow(), this.getView().getButtonRow());
        this.drawPanel(this.getView().getThirdRow());
    }

    @Override
    public void startDemo() {
        // Demo mode is enabled before runDrawers so the drawers see it; any exception from dismiss
        // is shown as a toast rather than thrown.
        this.clearInputs();
        DemoMode.instance.enable();
        this.staircaseDrawer.runDrawers(this.getInputValues());
        try {
            this.dismiss();
        } catch (Exception ex) {
            Toast.makeText(getView().getContext(), "Demo calculation doesn't work with your device - " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
