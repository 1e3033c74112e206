/*
 * Builds and animates three result panels and draws the stair results into a separate row. dismiss
 * drives the main pass: it prepares the stringer views, creates the PanelDrawer that every panel
 * builder needs, shows the panels, then checks settings before drawing. show runs a drawing pass
 * only while the eighteenth or third input is empty, clearing the form before and after, and
 * startDemo clears the form, turns on demo mode and reuses dismiss. The panelsVisible flag, shared
 * by showPanels and hidePanels, decides whether panels are built at once or slid out and rebuilt
 * after a delay.
 */
package app.stairs.panels;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brivetor.stairscalculator.R;

import app.format.SlideAnimator;
import app.panel.PanelDrawer;
import app.stairs.ui2.MultiFlightStairPanel;
import app.stairs.ui2.WinderStairPanel;
import app.model.view.FormView;
import stairs.presenter.CalculatorPresenter;
import app.stairs.ui.PatternRenderer;
import app.stairs.ui.StairDrawer;
import app.stairs.ui.StringerPresenter;
import app.chart.config.AppSettings;
import app.chart.config.DemoMode;
import app.chart.config.FloatHolder;
import app.chart.device.StairLayoutTypes;
import app.chart.device.StairsValidator;

public final class ReducedStairsPanelPresenter extends CalculatorPresenter {

    /**
     * Null until the first dismiss, which creates a new one on every call; each builder checks it,
     * so a panel built before that is emptied and animated but receives no rows.
     */
    private PanelDrawer panelDrawer;

    private final StringerPresenter drawingLoader;

    private SlideAnimator animationHelper;

    /**
     * Set when showPanels builds the panels and cleared when hidePanels slides them out; it stays
     * true while a delayed rebuild is pending.
     */
    private boolean panelsVisible;

    public ReducedStairsPanelPresenter(FormView view) {
        super(view);
        this.animationHelper = new SlideAnimator(view.getContext());
        this.drawingLoader = new StringerPresenter(view);
    }

    /**
     * Clears the stringer controller's inputs, then the text fields on the view and on the input
     * values, and moves each listed spinner to position 0, its first entry.
     */
    private final void resetInputs() {
        getStringerController().clearInputs(getInputValues());

        getView().getEighteenthInput().setText((CharSequence) null);
        getView().getFourthInput().setText((CharSequence) null);
        getView().getThirdInput().setText((CharSequence) null);
        getView().getSeventeenthInput().setText((CharSequence) null);

        // The fifteenth field and Input15 are reset only for the U layout type, the same test
        // drawCalculatorPanels applies before wiring Input15.
        if (StairLayoutTypes.isUType()) {
            getView().getFifteenthInput().setText((CharSequence) null);
        }

        getInputValues().getHeightInput().setText((CharSequence) null);
        getInputValues().getBaseInput().setText((CharSequence) null);
        getInputValues().getAngleInput().setText((CharSequence) null);

        getView().getFourteenthInput().setText((CharSequence) null);
        getView().getFirstInput().setText((CharSequence) null);
        getView().getSecondInput().setText((CharSequence) null);
        getView().getTenthInput().setText((CharSequence) null);
        getInputValues().getExtraInput().setText((CharSequence) null);

        getInputValues().getInput3().setSelection(0);
        getInputValues().getInput4().setSelection(0);
        getInputValues().getInput17().setSelection(0);
        getInputValues().getInput18().setSelection(0);

        if (StairLayoutTypes.isUType()) {
            getInputValues().getInput15().setSelection(0);
        }

        getInputValues().getInput14().setSelection(0);
        getInputValues().getInput21().setSelection(0);
        getInputValues().getInput22().setSelection(0);
        getInputValues().getInput1().setSelection(0);
        getInputValues().getInput2().setSelection(0);
        getInputValues().getInput10().setSelection(0);
        getInputValues().getInput26().setSelection(0);
    }

    /**
     * Makes the view visible and cancels any animation on it, so a title that hidePanels passed to
     * slideOutView shows again without a running animation.
     */
    private final void resetView(TextView view) {
        view.setVisibility(View.VISIBLE);
        view.clearAnimation();
    }

    /**
     * Rebuilds the lower-flight panel: removeAllViews first so repeated calls do not stack
     * duplicate rows, then the rows in display order, then the slide-in animation.
     */
    private final void buildPanelBottom(LinearLayout layout) {
        layout.removeAllViews();

        if (panelDrawer != null) {
            panelDrawer.addLowerFlightTitleRow(layout);
        }

        if (panelDrawer != null) {
            panelDrawer.addLowerRiseRow(layout);
        }

        // The lower landing row needs animations on, and buildPanelMiddle adds the upper landing
        // row only with them off, so with a drawer present exactly one landing row is shown.
        if (AppSettings.instance.getUseAnimations()) {
            if (panelDrawer != null) {
                panelDrawer.addLowerLandingRow(layout);
            }
        }

        if (panelDrawer != null) {
            panelDrawer.addLowerFlightStartRow(layout);
        }

        if (panelDrawer != null) {
            panelDrawer.addLowerFlightEndRow(layout);
        }

        if (AppSettings.instance.getScreenLayoutF() > 0) {
            if (panelDrawer != null) {
                panelDrawer.addLowerStringerRow(layout);
            }
        }

        Animation animation = animationHelper.loadAnimation(R.anim.obj_slide_in_down);
        layout.startAnimation(animation);
    }

    private final void buildPanelMiddle(LinearLayout layout) {
        layout.removeAllViews();

        if (panelDrawer != null) {
            panelDrawer.addUpperFlightTitleRow(layout);
        }

        if (panelDrawer != null) {
            panelDrawer.addUpperRiseRow(layout);
        }

        if (!AppSettings.instance.getUseAnimations()) {
            if (panelDrawer != null) {
                panelDrawer.addUpperLandingRow(layout);
            }
        }

        // The warning row needs compact mode and a thumb size strictly below the track height: 40
        // against 48 adds it, 48 against 48 does not.
        if (AppSettings.instance.getCompactMode() && AppSettings.instance.getThumbSize() < AppSettings.instance.getTrackHeight()) {
            if (panelDrawer != null) {
                panelDrawer.addUpperFlightWarningRow(layout);
            }
        }

        if (panelDrawer != null) {
            panelDrawer.addUpperFlightStartRow(layout);
        }

        if (panelDrawer != null) {
            panelDrawer.addUpperFlightEndRow(layout);
        }

        if (AppSettings.instance.getScreenLayoutD() > 0) {
            if (panelDrawer != null) {
                panelDrawer.addStringerRow(layout);
            }
        }

        Animation animation = animationHelper.loadAnimation(R.anim.obj_slide_in_down);
        layout.startAnimation(animation);
    }

    /**
     * Draws into the given row only after StairsValidator accepts the font scale, total layout
     * size and stair angle; on rejection the validator's alert is shown and nothing is drawn.
     */
    private final void drawPanelsSafely(LinearLayout thirdRow) {
        float fontScale = FloatHolder.instance.getFontScale();
        // Sum of the two sizes that also gate the stringer rows: D = 2 and F = 3 pass 5 to the
        // validator.
        int totalLayoutSize = AppSettings.instance.getScreenLayoutD() + AppSettings.instance.getScreenLayoutF();
        float stairAngle = AppSettings.instance.getStairAngle();

        StairsValidator validator = new StairsValidator();
        boolean isValid = validator.isValidMeasurement(fontScale, totalLayoutSize, stairAngle);

        if (isValid) {
            try {
                drawPanelContent(thirdRow);
            } catch (Exception e) {
                // Drawing errors end here as a short toast with the exception message and do not
                // reach show or dismiss.
                String errorMessage = "Error drawing panel " + e.getMessage();
                Context viewContext = getView().getContext();
                Toast.makeText(viewContext, errorMessage, Toast.LENGTH_SHORT).show();
            }
        } else {
            validator.showMeasureAlert(getView().getHostContext());
        }
    }

    /**
     * Fills lv through a MultiFlightStairPanel. When getLanguage() equals "fr" it adds result rows
     * and attaches the symbols spinner to each listed input spinner; any other value, null
     * included since String.equals returns false for null, adds the plain input rows.
     */
    public final void drawCalculatorPanels(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps,
                                           Spinner spinTreadOrSteps) {
        MultiFlightStairPanel stairPanel = new MultiFlightStairPanel(getView(), getLayoutBuilder(),
                getInputValues(), getSymbolsView());

        Object currentLanguage = getLanguage();
        String specialLanguage = "fr";

        if (specialLanguage.equals(currentLanguage)) {
            stairPanel.addResultRows(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps);
            setSymbolsSpinner(getInputValues().getInput3());
            setSymbolsSpinner(getInputValues().getInput4());
            setSymbolsSpinner(getInputValues().getInput17());
            setSymbolsSpinner(getInputValues().getInput18());

            // Input15 is wired only for the U layout type, matching resetInputs; Input26 is wired
            // in every case.
            if (StairLayoutTypes.isUType()) {
                setSymbolsSpinner(getInputValues().getInput15());
            }

            setSymbolsSpinner(getInputValues().getInput21());
            setSymbolsSpinner(getInputValues().getInput22());
            setSymbolsSpinner(getInputValues().getInput14());
            setSymbolsSpinner(getInputValues().getInput1());
            setSymbolsSpinner(getInputValues().getInput2());
            setSymbolsSpinner(getInputValues().getInput10());
            setSymbolsSpinner(getInputValues().getInput26());
        } else {
            stairPanel.addInputRows(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps);
        }
    }

    /**
     * Winder version using WinderStairPanel and an extra winders spinner; its "fr" branch wires
     * the same spinners as drawCalculatorPanels except Input15 and Input26.
     */
    public final void drawWindersPanels(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps,
                                        Spinner spinTreadOrSteps, Spinner spinWinders) {
        WinderStairPanel stairPanel = new WinderStairPanel(getView(), getLayoutBuilder(), getInputValues(),
                getSymbolsView());

        Object currentLanguage = getLanguage();
        String specialLanguage = "fr";

        if (specialLanguage.equals(currentLanguage)) {
            stairPanel.addWinderResultRows(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps, spinWinders);
            setSymbolsSpinner(getInputValues().getInput3());
            setSymbolsSpinner(getInputValues().getInput4());
            setSymbolsSpinner(getInputValues().getInput17());
            setSymbolsSpinner(getInputValues().getInput18());
            setSymbolsSpinner(getInputValues().getInput21());
            setSymbolsSpinner(getInputValues().getInput22());
            setSymbolsSpinner(getInputValues().getInput14());
            setSymbolsSpinner(getInputValues().getInput1());
            setSymbolsSpinner(getInputValues().getInput2());
            setSymbolsSpinner(getInputValues().getInput10());
        } else {
            stairPanel.addWinderInputRows(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps, spinWinders);
        }
    }

    /**
     * Fills the first panel with header, secondary side, total run and subtotal rows plus optional
     * warning and headroom rows, then slides it in; before dismiss has created panelDrawer it adds
     * no rows.
     */
    public final void buildPanelFirst(LinearLayout lv) {
        lv.removeAllViews();

        if (panelDrawer != null) {
            panelDrawer.addResultHeader(lv);
        }

        // The warning row needs haptics on and a margin strictly greater than the scroll speed; an
        // equal margin omits it.
        if (AppSettings.instance.getUseHaptics() && AppSettings.instance.getMargin() > AppSettings.instance.getScrollSpeed()) {
            if (panelDrawer != null) {
                panelDrawer.addWarningRow(lv);
            }
        }

        if (panelDrawer != null) {
            panelDrawer.addSecondarySideRow(lv);
        }

        if (panelDrawer != null) {
            panelDrawer.addTotalRunRow(lv);
        }

        if (AppSettings.instance.getUseRiserHeight()) {
            if (panelDrawer != null) {
                panelDrawer.addHeadroomRow(lv);
            }
        }

        if (panelDrawer != null) {
            panelDrawer.addSubtotalRow(lv);
        }

        Animation animation = animationHelper.loadAnimation(R.anim.obj_slide_in_down);
        lv.startAnimation(animation);
    }

    public final boolean isPanelsVisible() {
        return panelsVisible;
    }

    /**
     * Clears the inputs on every call; the slide-out of the panels, subtitle and title and the
     * flag reset happen only while panels are visible, so a repeated call only clears.
     */
    public final void hidePanels(LinearLayout lvPanel1, LinearLayout lvPanel2, LinearLayout lvPanel3) {
        resetInputs();

        if (panelsVisible) {
            animationHelper.slideOutView(lvPanel1);
            animationHelper.slideOutView(lvPanel2);
            animationHelper.slideOutView(lvPanel3);
            animationHelper.slideOutView((View) getView().getSubtitleView());
            animationHelper.slideOutView((View) getView().getTitleView());
            panelsVisible = false;
        }
    }

    /**
     * Public, and also used by dismiss: makes the three panels visible and restores the title and
     * subtitle, then either builds all panels at once or, when already shown, slides them out and
     * rebuilds after 600 ms.
     */
    public final void showPanels(LinearLayout lvPanel1, LinearLayout lvPanel2, LinearLayout lvPanel3) {
        lvPanel1.setVisibility(View.VISIBLE);
        lvPanel2.setVisibility(View.VISIBLE);
        lvPanel3.setVisibility(View.VISIBLE);

        resetView(getView().getSubtitleView());
        resetView(getView().getTitleView());

        if (!panelsVisible) {
            buildPanelFirst(lvPanel1);
            buildPanelMiddle(lvPanel2);
            buildPanelBottom(lvPanel3);
            panelsVisible = true;
        } else {
            Animation animationOut1 = animationHelper.loadAnimation(R.anim.obj_slide_out_up);
            Animation animationOut2 = animationHelper.loadAnimation(R.anim.obj_slide_out_up);
            Animation animationOut3 = animationHelper.loadAnimation(R.anim.obj_slide_out_up);

            lvPanel1.startAnimation(animationOut1);
            lvPanel2.startAnimation(animationOut2);
            lvPanel3.startAnimation(animationOut3);

            // Rebuild the panels once the slide-out animation has finished
            new Handler().postDelayed(() -> {
                // The rebuild runs on the Looper of the thread that called showPanels, since the
                // no-argument Handler binds to it, so callers need a Looper thread such as the
                // main one; panelsVisible stays true throughout.
                ReducedStairsPanelPresenter presenter = ReducedStairsPanelPresenter.this;
                presenter.buildPanelFirst(lvPanel1);
                presenter.buildPanelMiddle(lvPanel2);
                presenter.buildPanelBottom(lvPanel3);
            }, 600);
        }
    }

    /**
     * Applies the view pattern, then draws results with the label set into thirdRow; inside this
     * class only drawPanelsSafely calls it, catching what it throws.
     */
    public void drawPanelContent(LinearLayout thirdRow) {
        PatternRenderer patternDrawer = new PatternRenderer(getView());
        patternDrawer.applyPattern();

        StairDrawer stairDrawer = new StairDrawer(getView());
        stairDrawer.drawResults(thirdRow, getLabelSet());
    }

    // True only when both the eighteenth and the third input hold text
    @Override
    public boolean isValid() {
        CharSequence heightInputText = getView().getEighteenthInput().getText();
        if (heightInputText != null && heightInputText.length() != 0) {
            CharSequence treadInputText = getView().getThirdInput().getText();
            if (treadInputText != null && treadInputText.length() != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Acts only while isValid is false, that is while the eighteenth or third input is empty; with
     * both filled the call does nothing.
     */
    @Override
    public void show() {
        if (!isValid()) {
            resetInputs();
            drawingLoader.runDrawers(getInputValues());

            // Catches exceptions from prepareViews and from the validation step; drawing errors
            // are already turned into a toast inside drawPanelsSafely.
            try {
                drawingLoader.prepareViews(getInputValues());
                drawPanelsSafely(getView().getThirdRow());
            } catch (Exception e) {
                String error = "Error on displaying drawings - " + e.getMessage();
                Context viewContext = getView().getContext();
                Toast.makeText(viewContext, error, Toast.LENGTH_SHORT).show();
            }

            // This second clear runs whether or not drawing threw, and the drawers above ran on
            // the values cleared just before them.
            resetInputs();
        }
    }

    @Override
    public void dismiss() {
        drawingLoader.prepareViews(getInputValues());
        // Must be assigned before showPanels, because each builder skips its rows while
        // panelDrawer is null; every call replaces the previous drawer.
        panelDrawer = new PanelDrawer(getView().getContext());

        LinearLayout secondRow = getView().getSecondRow();
        LinearLayout fifthRow = getView().getFifthRow();
        LinearLayout buttonRow = getView().getButtonRow();

        // Second, fifth and button rows become the first, middle and bottom panels in that order;
        // the third row receives the drawing.
        showPanels(secondRow, fifthRow, buttonRow);
        drawPanelsSafely(getView().getThirdRow());
    }

    @Override
    public void startDemo() {
        resetInputs();

        // Demo mode is enabled before the drawers run, and nothing here turns it off again, even
        // when dismiss fails.
        DemoMode.instance.enable();

        drawingLoader.runDrawers(getInputValues());

        // Any exception from dismiss becomes a short toast instead of leaving startDemo.
        try {
            dismiss();
        } catch (Exception e) {
            String error = "Demo calculation doesn't work with your device - " + e.getMessage();
            Context viewContext = getView().getContext();
            Toast.makeText(viewContext, error, Toast.LENGTH_SHORT).show();
        }
    }
}
