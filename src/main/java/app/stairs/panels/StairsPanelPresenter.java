/*
 * Builds and animates four result panels, a totals panel plus upper, middle and lower flight
 * panels, and draws results into a separate row. dismiss drives the main pass: it prepares the
 * stringer views, creates the PanelDrawer every builder needs, shows the panels, then checks
 * settings before drawing. The BodyLines setting chooses which flight panels get a landing row,
 * and the three ScreenLayout sizes D, H and F each gate one stringer row and are summed for
 * validation. show and startDemo clear the form and reuse the drawing steps; the panelsVisible
 * flag makes showPanels either build at once or slide out and rebuild after a delay.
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
import app.model.view.FormView;
import app.stairs.layout.StairLayoutBuilder;
import app.stairs.layout.WindersLayoutBuilder;
import stairs.presenter.CalculatorPresenter;
import app.stairs.ui.PatternRenderer;
import app.stairs.ui.StairDrawer;
import app.stairs.ui.StringerPresenter;
import app.chart.config.AppSettings;
import app.chart.config.DemoMode;
import app.chart.config.FloatHolder;
import app.chart.device.StairsValidator;

public final class StairsPanelPresenter extends CalculatorPresenter {

    /**
     * Null until dismiss creates it, and replaced on each dismiss; the builders check it, so a
     * panel built before then is cleared and animated but left without rows.
     */
    private PanelDrawer panelDrawer;

    /**
     * Runs the stringer drawers and prepares their views from the input values.
     */
    private final StringerPresenter drawingLoader;

    private SlideAnimator animationHelper;
    /**
     * Set when showPanels builds the panels, cleared by hidePanels; stays true while a delayed
     * rebuild waits.
     */
    private boolean panelsVisible;

    public StairsPanelPresenter(FormView view) {
        super(view);
        this.animationHelper = new SlideAnimator(view.getContext());
        this.drawingLoader = new StringerPresenter(view);
    }

    /**
     * Clears every text field and sets every spinner back to position 0. Both show and startDemo
     * depend on this to begin from a blank form.
     */
    private final void resetInputs() {
        // The stringer controller clears its inputs first; then come the view's text fields, the
        // input values' middle steps, height, base and angle fields, and last the spinners.
        getStringerController().clearInputs(getInputValues());

        getView().getEighteenthInput().setText((CharSequence) null);
        getView().getFourthInput().setText((CharSequence) null);
        getView().getThirdInput().setText((CharSequence) null);
        getView().getSeventeenthInput().setText((CharSequence) null);

        getInputValues().getMiddleStepsInput().setText((CharSequence) null);
        getInputValues().getHeightInput().setText((CharSequence) null);
        getInputValues().getBaseInput().setText((CharSequence) null);
        getInputValues().getAngleInput().setText((CharSequence) null);

        getView().getFourteenthInput().setText((CharSequence) null);
        getView().getFirstInput().setText((CharSequence) null);
        getView().getSecondInput().setText((CharSequence) null);
        getView().getTenthInput().setText((CharSequence) null);

        // Position 0 is each spinner's first entry.
        getInputValues().getInput3().setSelection(0);
        getInputValues().getInput4().setSelection(0);
        getInputValues().getInput17().setSelection(0);
        getInputValues().getInput18().setSelection(0);
        getInputValues().getInput14().setSelection(0);
        getInputValues().getInput21().setSelection(0);
        getInputValues().getInput22().setSelection(0);
        getInputValues().getInput1().setSelection(0);
        getInputValues().getInput2().setSelection(0);
        getInputValues().getInput10().setSelection(0);
    }

    /**
     * Makes a title view visible and cancels its animation, so a view that hidePanels passed to
     * slideOutView reappears without a running animation.
     */
    private final void resetView(TextView textView) {
        textView.setVisibility(View.VISIBLE);
        textView.clearAnimation();
    }

    /**
     * Rebuilds the lower-flight panel: removing old rows first keeps repeated calls from stacking
     * duplicates, then rows are added in display order and the panel slides in.
     */
    private final void buildPanelBottom(LinearLayout layout) {
        layout.removeAllViews();

        if (this.panelDrawer != null) {
            PanelDrawer panel = this.panelDrawer;
            if (panel != null) {
                panel.addLowerFlightTitleRow(layout);
            }
        }
        if (this.panelDrawer != null) {
            PanelDrawer panel = this.panelDrawer;
            if (panel != null) {
                panel.addLowerRiseRow(layout);
            }
        }
        // Landing rows are keyed on BodyLines: lower when it is not 2, middle when not 1, upper
        // when not 0. So 0 gives middle and lower landings, 1 gives upper and lower, 2 gives upper
        // and middle, and any other value gives all three.
        if (AppSettings.instance.getBodyLines() != 2) {
            if (this.panelDrawer != null) {
                PanelDrawer panel = this.panelDrawer;
                if (panel != null) {
                    panel.addLowerLandingRow(layout);
                }
            }
        }
        if (this.panelDrawer != null) {
            PanelDrawer panel = this.panelDrawer;
            if (panel != null) {
                panel.addLowerFlightStartRow(layout);
            }
        }
        if (this.panelDrawer != null) {
            PanelDrawer panel = this.panelDrawer;
            if (panel != null) {
                panel.addLowerFlightEndRow(layout);
            }
        }
        // The lower stringer row needs ScreenLayoutF above zero; the middle panel uses H and the
        // upper panel D in the same way.
        if (AppSettings.instance.getScreenLayoutF() > 0) {
            if (this.panelDrawer != null) {
                PanelDrawer panel = this.panelDrawer;
                if (panel != null) {
                    panel.addLowerStringerRow(layout);
                }
            }
        }

        Animation animation = this.animationHelper.loadAnimation(R.anim.obj_slide_in_down);
        layout.startAnimation(animation);
    }

    /**
     * Rebuilds the middle-flight panel in the same clear, add, animate order.
     */
    private final void buildPanelMiddle(LinearLayout layout) {
        layout.removeAllViews();

        if (this.panelDrawer != null) {
            PanelDrawer panel = this.panelDrawer;
            if (panel != null) {
                panel.addMiddleFlightTitleRow(layout);
            }
        }
        if (this.panelDrawer != null) {
            PanelDrawer panel = this.panelDrawer;
            if (panel != null) {
                panel.addMiddleRiseRow(layout);
            }
        }
        // Left out only when BodyLines is 1.
        if (AppSettings.instance.getBodyLines() != 1) {
            if (this.panelDrawer != null) {
                PanelDrawer panel = this.panelDrawer;
                if (panel != null) {
                    panel.addMiddleLandingRow(layout);
                }
            }
        }
        if (this.panelDrawer != null) {
            PanelDrawer panel = this.panelDrawer;
            if (panel != null) {
                panel.addMiddleFlightStartRow(layout);
            }
        }
        if (this.panelDrawer != null) {
            PanelDrawer panel = this.panelDrawer;
            if (panel != null) {
                panel.addMiddleFlightEndRow(layout);
            }
        }
        // ScreenLayoutH gates only this row and is also part of the sum in drawPanelsSafely.
        if (AppSettings.instance.getScreenLayoutH() > 0) {
            if (this.panelDrawer != null) {
                PanelDrawer panel = this.panelDrawer;
                if (panel != null) {
                    panel.addMiddleStringerRow(layout);
                }
            }
        }

        Animation animation = this.animationHelper.loadAnimation(R.anim.obj_slide_in_down);
        layout.startAnimation(animation);
    }

    /**
     * Rebuilds the upper-flight panel, shown second, which alone among the flight panels can carry
     * a warning row.
     */
    private final void buildPanelSecond(LinearLayout layout) {
        layout.removeAllViews();

        if (this.panelDrawer != null) {
            PanelDrawer panel = this.panelDrawer;
            if (panel != null) {
                panel.addUpperFlightTitleRow(layout);
            }
        }
        if (this.panelDrawer != null) {
            PanelDrawer panel = this.panelDrawer;
            if (panel != null) {
                panel.addUpperRiseRow(layout);
            }
        }
        // Left out only when BodyLines is 0.
        if (AppSettings.instance.getBodyLines() != 0) {
            if (this.panelDrawer != null) {
                PanelDrawer panel = this.panelDrawer;
                if (panel != null) {
                    panel.addUpperLandingRow(layout);
                }
            }
        }
        // The warning row needs compact mode and a thumb size strictly below the track height: 40
        // against 48 adds it, 48 against 48 does not.
        if (AppSettings.instance.getCompactMode() && AppSettings.instance.getThumbSize() < AppSettings.instance.getTrackHeight()) {
            if (this.panelDrawer != null) {
                PanelDrawer panel = this.panelDrawer;
                if (panel != null) {
                    panel.addUpperFlightWarningRow(layout);
                }
            }
        }
        if (this.panelDrawer != null) {
            PanelDrawer panel = this.panelDrawer;
            if (panel != null) {
                panel.addUpperFlightStartRow(layout);
            }
        }
        if (this.panelDrawer != null) {
            PanelDrawer panel = this.panelDrawer;
            if (panel != null) {
                panel.addUpperFlightEndRow(layout);
            }
        }
        if (AppSettings.instance.getScreenLayoutD() > 0) {
            if (this.panelDrawer != null) {
                PanelDrawer panel = this.panelDrawer;
                if (panel != null) {
                    panel.addStringerRow(layout);
                }
            }
        }

        Animation animation = this.animationHelper.loadAnimation(R.anim.obj_slide_in_down);
        layout.startAnimation(animation);
    }

    /**
     * Draws into the given row only after StairsValidator accepts the font scale, total stringer
     * size and stair angle; otherwise the validator's alert appears on the host context and
     * nothing is drawn.
     */
    private final void drawPanelsSafely(LinearLayout thirdRow) {
        float fontScale = FloatHolder.instance.getFontScale();
        // Sum of the three sizes that gate the stringer rows: D = 1, H = 2 and F = 0 give 3.
        int totalLayoutSize = AppSettings.instance.getScreenLayoutD()
                + AppSettings.instance.getScreenLayoutH()
                + AppSettings.instance.getScreenLayoutF();
        float stairAngle = AppSettings.instance.getStairAngle();

        StairsValidator validator = new StairsValidator();
        boolean isValid = validator.isValidMeasurement(fontScale, totalLayoutSize, stairAngle);
        if (isValid) {
            try {
                drawPanelContent(thirdRow);
            } catch (Exception e) {
                // Drawing errors stop here as a short toast and do not reach show or dismiss.
                String errorMessage = "Error drawing panel " + e.getMessage();
                Toast.makeText(getView().getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } else {
            validator.showMeasureAlert(getView().getHostContext());
        }
    }

    /**
     * Called only from dismiss in this class. Makes the four panels visible in display order
     * first, second, middle, bottom, restores the subtitle, label and title views, then builds or
     * rebuilds the panels.
     */
    private final void showPanels(LinearLayout lvPanel1, LinearLayout lvPanel2, LinearLayout lvPanelMiddle,
                                  LinearLayout lvPanel3) {
        lvPanel1.setVisibility(View.VISIBLE);
        lvPanel2.setVisibility(View.VISIBLE);
        lvPanelMiddle.setVisibility(View.VISIBLE);
        lvPanel3.setVisibility(View.VISIBLE);

        resetView(getView().getSubtitleView());
        resetView(getView().getLabelView());
        resetView(getView().getTitleView());

        // Not yet shown, or hidden since: all four are built at once with no delay.
        if (!this.panelsVisible) {
            buildPanelFirst(lvPanel1);
            buildPanelSecond(lvPanel2);
            buildPanelMiddle(lvPanelMiddle);
            buildPanelBottom(lvPanel3);
            this.panelsVisible = true;
        } else {
            Animation animationOut1 = this.animationHelper.loadAnimation(R.anim.obj_slide_out_up);
            Animation animationOut2 = this.animationHelper.loadAnimation(R.anim.obj_slide_out_up);
            Animation animationOut3 = this.animationHelper.loadAnimation(R.anim.obj_slide_out_up);
            Animation animationOut4 = this.animationHelper.loadAnimation(R.anim.obj_slide_out_up);

            lvPanel1.startAnimation(animationOut1);
            lvPanel2.startAnimation(animationOut2);
            lvPanelMiddle.startAnimation(animationOut3);
            lvPanel3.startAnimation(animationOut4);

            // Rebuild the panels once the slide-out animation has finished
            new Handler().postDelayed(() -> {
                // buildPanelFirst is called directly and the rest through presenter, both on this
                // instance. The delayed task runs on the Looper of the thread that called
                // showPanels, since the no-argument Handler binds to it; panelsVisible stays true
                // meanwhile.
                StairsPanelPresenter presenter = StairsPanelPresenter.this;
                buildPanelFirst(lvPanel1);
                presenter.buildPanelSecond(lvPanel2);
                presenter.buildPanelMiddle(lvPanelMiddle);
                presenter.buildPanelBottom(lvPanel3);
            }, 600);
        }
    }

    /**
     * Fills lv through a StairLayoutBuilder: fillOutputs plus the symbols spinner on each listed
     * input spinner when getLanguage() equals "fr", fillInputs for any other value, null included,
     * since String.equals returns false for null.
     */
    public final void drawCalculatorPanels(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps,
                                           Spinner spinTreadOrSteps) {
        StairLayoutBuilder stairPanel = new StairLayoutBuilder(getView(), getLayoutBuilder(), getInputValues(),
                getSymbolsView());

        Object currentLanguage = getLanguage();
        String specialLanguage = "fr";
        if (specialLanguage.equals(currentLanguage)) {
            stairPanel.fillOutputs(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps);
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
            stairPanel.fillInputs(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps);
        }
    }

    /**
     * Winder version of drawCalculatorPanels with WindersLayoutBuilder and an extra winders
     * spinner; the "fr" branch wires the same ten spinners.
     */
    public final void drawWindersPanels(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps,
                                        Spinner spinTreadOrSteps, Spinner spinWinders) {
        WindersLayoutBuilder stairPanel = new WindersLayoutBuilder(getView(), getLayoutBuilder(),
                getInputValues(), getSymbolsView());

        Object currentLanguage = getLanguage();
        String specialLanguage = "fr";
        if (specialLanguage.equals(currentLanguage)) {
            stairPanel.fillOutputs(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps, spinWinders);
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
            stairPanel.fillInputs(lv, spinStaircase, spinHeightOrSteps, spinTreadOrSteps, spinWinders);
        }
    }

    /**
     * Fills the first panel with header, secondary side, total run and subtotal rows plus optional
     * warning and headroom rows, then slides it in.
     */
    public final void buildPanelFirst(LinearLayout lv) {
        lv.removeAllViews();

        if (this.panelDrawer != null) {
            PanelDrawer panel = this.panelDrawer;
            if (panel != null) {
                panel.addResultHeader(lv);
            }
        }

        // The warning row needs haptics on and a margin strictly greater than the scroll speed; an
        // equal margin omits it.
        if (AppSettings.instance.getUseHaptics()
                && AppSettings.instance.getMargin() > AppSettings.instance.getScrollSpeed()) {
            if (this.panelDrawer != null) {
                PanelDrawer panel = this.panelDrawer;
                if (panel != null) {
                    panel.addWarningRow(lv);
                }
            }
        }

        if (this.panelDrawer != null) {
            PanelDrawer panel = this.panelDrawer;
            if (panel != null) {
                panel.addSecondarySideRow(lv);
            }
        }
        if (this.panelDrawer != null) {
            PanelDrawer panel = this.panelDrawer;
            if (panel != null) {
                panel.addTotalRunRow(lv);
            }
        }

        // The headroom row appears only with the riser height setting on.
        if (AppSettings.instance.getUseRiserHeight()) {
            if (this.panelDrawer != null) {
                PanelDrawer panel = this.panelDrawer;
                if (panel != null) {
                    panel.addHeadroomRow(lv);
                }
            }
        }

        if (this.panelDrawer != null) {
            PanelDrawer panel = this.panelDrawer;
            if (panel != null) {
                panel.addSubtotalRow(lv);
            }
        }

        Animation animation = this.animationHelper.loadAnimation(R.anim.obj_slide_in_down);
        lv.startAnimation(animation);
    }

    /**
     * True from a direct build in showPanels until hidePanels runs.
     */
    public final boolean isPanelsVisible() {
        return this.panelsVisible;
    }

    /**
     * Clears the inputs on every call, but slides out the four panels, subtitle, label and title
     * and resets the flag only while the panels are visible, so a repeated call only clears.
     */
    public final void hidePanels(LinearLayout lvPanel1, LinearLayout lvPanel2, LinearLayout lvPanelMiddle,
                                 LinearLayout lvPanel3) {
        resetInputs();

        if (this.panelsVisible) {
            this.animationHelper.slideOutView(lvPanel1);
            this.animationHelper.slideOutView(lvPanel2);
            this.animationHelper.slideOutView(lvPanelMiddle);
            this.animationHelper.slideOutView(lvPanel3);
            this.animationHelper.slideOutView(getView().getSubtitleView());
            this.animationHelper.slideOutView(getView().getLabelView());
            this.animationHelper.slideOutView(getView().getTitleView());
            this.panelsVisible = false;
        }
    }

    /**
     * Applies the view pattern, then draws results with the label set into thirdRow; within this
     * class its only caller is drawPanelsSafely, which catches what it throws.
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

    @Override
    public void show() {
        // Acts only while isValid is false, that is while the eighteenth or third input is empty;
        // with both filled nothing happens.
        if (!isValid()) {
            resetInputs();
            // The drawers run on the just-cleared input values.
            this.drawingLoader.runDrawers(getInputValues());

            // Catches exceptions from prepareViews and from validation; drawing errors are already
            // turned into a toast inside drawPanelsSafely.
            try {
                this.drawingLoader.prepareViews(getInputValues());
                drawPanelsSafely(getView().getThirdRow());
            } catch (Exception e) {
                String error = "Error on displaying drawings - " + e.getMessage();
                Context viewContext = getView().getContext();
                Toast.makeText(viewContext, error, Toast.LENGTH_SHORT).show();
            }

            // This second clear runs whether or not the drawing threw, so the form is blank
            // afterwards too.
            resetInputs();
        }
    }

    /**
     * Main display pass, also the last step of startDemo; nothing here catches exceptions from
     * prepareViews, showPanels or validation.
     */
    @Override
    public void dismiss() {
        this.drawingLoader.prepareViews(getInputValues());

        // Assigned before showPanels because each builder skips its rows while panelDrawer is
        // null.
        this.panelDrawer = new PanelDrawer(getView().getContext());

        LinearLayout secondRow = getView().getSecondRow();
        LinearLayout fifthRow = getView().getFifthRow();
        LinearLayout fourthRow = getView().getFourthRow();
        LinearLayout buttonRow = getView().getButtonRow();

        // Second, fifth, fourth and button rows become the first, second, middle and bottom
        // panels; the third row receives the drawing.
        showPanels(secondRow, fifthRow, fourthRow, buttonRow);
        drawPanelsSafely(getView().getThirdRow());
    }

    @Override
    public void startDemo() {
        resetInputs();
        // Demo mode is enabled before the drawers run, and nothing here turns it off, even when
        // dismiss fails.
        DemoMode.instance.enable();
        this.drawingLoader.runDrawers(getInputValues());

        // Any exception from dismiss ends as a short toast rather than leaving startDemo.
        try {
            dismiss();
        } catch (Exception e) {
            String error = "Demo calculation doesn't work with your device - " + e.getMessage();
            Context viewContext = getView().getContext();
            Toast.makeText(viewContext, error, Toast.LENGTH_SHORT).show();
        }
    }
}
