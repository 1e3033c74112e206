/*
 * Drives the stringer calculator screen. It builds a single input panel, computes the stringer
 * through BowstringPlan and TreadLayout, and shows a results panel plus side, top and info
 * sketches. dismiss updates the tread layout and, only when the width, depth and thickness checks
 * all pass, fills the results panel and then the sketch. The sketch path must pass
 * StairsValidator; it then stores three bitmaps in the shared DrawingRegistry before adding the
 * views that show them. The panelsShown flag picks between an immediate fill and a slide-out with
 * a delayed refill.
 */
package app.panels;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.brivetor.stairscalculator.R;

import java.util.Objects;

import app.chart.config.AppSettings;
import app.chart.config.DemoMode;
import app.chart.config.FloatHolder;
import app.chart.config.DrawingRegistry;
import app.chart.device.DimensionAlerts;
import app.chart.device.StairsValidator;
import app.drawing.SummaryBitmapFactory;
import app.drawing.ZigzagAdapter;
import app.format.SlideAnimator;
import app.legend.StairInputRowView;
import app.calc.TreadLayout;
import app.model.view.FormView;
import app.plan.BowstringPlan;

import app.panel.PanelDrawer;

import stairs.presenter.CalculatorPresenter;

public final class StringerPanelPresenter extends CalculatorPresenter {

    /**
     * Built from the view's context in the constructor; loads the results panel animations and
     * performs its slide-out in togglePanel.
     */
    private SlideAnimator animations;
    /**
     * Written only by showPanel's first fill, from its shown argument, and by togglePanel, from
     * the result of slideOutIfNeeded.
     */
    private boolean panelsShown = false;
    /**
     * applyStairSettings replaces this with a new factory on each call, so a value given to
     * setCalculator lasts only until the next sketch.
     */
    private SummaryBitmapFactory calculator;

    public StringerPanelPresenter(@NonNull FormView mView) {
        super(mView);
        animations = new SlideAnimator(mView.getContext());
    }

    /**
     * Controller inputs are cleared first, then the text fields are emptied and the unit spinners
     * go back to index 0. Unlike the stair form, nothing here depends on a U-type layout.
     */
    private void clearInputs() {
        getStringerController().clearInputs(getInputValues());
        getView().getEighteenthInput().setText(null);
        getView().getFourthInput().setText(null);
        getView().getThirteenthInput().setText(null);
        getView().getFourteenthInput().setText(null);
        getView().getFirstInput().setText(null);
        getView().getSecondInput().setText(null);
        getView().getFifthInput().setText(null);
        getView().getTenthInput().setText(null);
        getInputValues().getRightMarginInput().setText(null);
        getInputValues().getTopMarginInput().setText(null);

        getInputValues().getInput18().setSelection(0);
        getInputValues().getInput4().setSelection(0);
        getInputValues().getInput13().setSelection(0);
        getInputValues().getInput14().setSelection(0);
        getInputValues().getInput1().setSelection(0);
        getInputValues().getInput2().setSelection(0);
        getInputValues().getInput5().setSelection(0);
        getInputValues().getInput10().setSelection(0);
        getInputValues().getInput25().setSelection(0);
        getInputValues().getInput24().setSelection(0);
    }

    /**
     * Renders the three bitmaps into the shared DrawingRegistry holder that drawSideAndTopViews
     * reads back, so it must run first.
     */
    private void applyStairSettings() {
        calculator = new SummaryBitmapFactory();
        DrawingRegistry sketchBitmaps = DrawingRegistry.instance;
        sketchBitmaps.setSideView(calculator.renderSummary(getView().getContext()));
        sketchBitmaps.setTopView(calculator != null ? calculator.renderDetails(getView().getContext()) : null);
        sketchBitmaps.setInfoView(new ZigzagAdapter().renderZigzag(getView().getContext()));
    }

    /**
     * Passes the font scale, layout B alone and the stair angle to StairsValidator. On failure the
     * alert is shown on the host context and nothing is drawn into the row.
     */
    private void fillSketch(LinearLayout lv) {
        float sx = FloatHolder.instance.getFontScale();
        AppSettings settings = AppSettings.instance;
        int sy = settings.getScreenLayoutB();
        float minSizeLong = settings.getStairAngle();
        StairsValidator validator = new StairsValidator();
        boolean result = validator.isValidMeasurement(sx, sy, minSizeLong);
        if(result){
            drawSideAndTopViews(lv);
        } else {
            validator.showMeasureAlert(getView().getHostContext());
        }
    }

    /**
     * The animated-transitions setting picks the layout: on uses layoutShort, off uses
     * layoutPlainC. The same setting chooses the side rows in fillPanelLayout.
     */
    private void calculateStringer() {
        BowstringPlan bowstringPlan = new BowstringPlan(getView(), getInputValues());
        AppSettings settings = AppSettings.instance;
        if (settings.getAnimatedTransitions()) {
            bowstringPlan.layoutShort();
        } else {
            bowstringPlan.layoutPlainC();
        }
    }

    /**
     * Plain-number form used for any language other than fr. It has ten rows, each pairing a label
     * or spinner with an input. Old rows are removed first, so repeated calls do not stack.
     */
    private void fillPanelOne(LinearLayout lv, Spinner spinnerT, Spinner spinnerQ) {
        lv.removeAllViews();
        // the trailing mask and marker leave the last parameter at its default value
        StairInputRowView.addNumberWithUnitRow(getLayoutBuilder(), lv, R.string.total_rise, getView().getEighteenthInput(), null, 8, null);
        getLayoutBuilder().addSpinnerRow(lv, spinnerT, getView().getFourthInput(), getSymbolsView().getHeightSymbol());
        StairInputRowView.addSpinnerWithUnitRow(getLayoutBuilder(), lv, spinnerQ, getView().getThirteenthInput(), null, 8, null);
        StairInputRowView.addNumberWithUnitRow(getLayoutBuilder(), lv, R.string.stringer_width, getView().getFourteenthInput(), null, 8, null);
        StairInputRowView.addNumberWithUnitRow(getLayoutBuilder(), lv, R.string.tread_length, getView().getFirstInput(), null, 8, null);
        StairInputRowView.addNumberWithUnitRow(getLayoutBuilder(), lv, R.string.tread_thickness, getView().getSecondInput(), null, 8, null);
        StairInputRowView.addNumberWithUnitRow(getLayoutBuilder(), lv, R.string.rise_thickness, getView().getFifthInput(), null, 8, null);
        StairInputRowView.addNumberWithUnitRow(getLayoutBuilder(), lv, R.string.nosing, getView().getTenthInput(), null, 8, null);
        StairInputRowView.addNumberWithUnitRow(getLayoutBuilder(), lv, R.string.tread_depth, getInputValues().getRightMarginInput(), null, 8, null);
        StairInputRowView.addNumberWithUnitRow(getLayoutBuilder(), lv, R.string.tread_thickness, getInputValues().getTopMarginInput(), null, 8, null);
    }

    /**
     * Fraction form for fr. The same ten fields are each paired with a unit spinner, and every one
     * of those ten spinners then receives the symbols adapter.
     */
    private void fillPanelTwo(LinearLayout lv, Spinner spinnerT, Spinner spinnerQ) {
        lv.removeAllViews();
        // the trailing mask and marker leave the last parameter at its default value
        StairInputRowView.addFractionRow(getLayoutBuilder(), lv, R.string.total_rise, getView().getEighteenthInput(), getInputValues().getInput18(), null, 16, null);
        // This spinner row takes the height unit label, where the plain form used the height
        // symbol.
        getLayoutBuilder().addSpinnerFractionRow(lv, spinnerT, getView().getFourthInput(), getInputValues().getInput4(), getInputValues().getHeightUnitLabel());
        StairInputRowView.addSpinnerFractionWithUnitRow(getLayoutBuilder(), lv, spinnerQ, getView().getThirteenthInput(), getInputValues().getInput13(), null, 16, null);
        StairInputRowView.addFractionRow(getLayoutBuilder(), lv, R.string.stringer_width, getView().getFourteenthInput(), getInputValues().getInput14(), null, 16, null);
        StairInputRowView.addFractionRow(getLayoutBuilder(), lv, R.string.tread_length, getView().getFirstInput(), getInputValues().getInput1(), null, 16, null);
        StairInputRowView.addFractionRow(getLayoutBuilder(), lv, R.string.tread_thickness, getView().getSecondInput(), getInputValues().getInput2(), null, 16, null);
        StairInputRowView.addFractionRow(getLayoutBuilder(), lv, R.string.rise_thickness, getView().getFifthInput(), getInputValues().getInput5(), null, 16, null);
        StairInputRowView.addFractionRow(getLayoutBuilder(), lv, R.string.nosing, getView().getTenthInput(), getInputValues().getInput10(), null, 16, null);
        StairInputRowView.addFractionRow(getLayoutBuilder(), lv, R.string.tread_depth, getInputValues().getRightMarginInput(), getInputValues().getInput25(), null, 16, null);
        StairInputRowView.addFractionRow(getLayoutBuilder(), lv, R.string.tread_thickness, getInputValues().getTopMarginInput(), getInputValues().getInput24(), null, 16, null);

        setSymbolsSpinner(getInputValues().getInput18());
        setSymbolsSpinner(getInputValues().getInput4());
        setSymbolsSpinner(getInputValues().getInput13());
        setSymbolsSpinner(getInputValues().getInput14());
        setSymbolsSpinner(getInputValues().getInput1());
        setSymbolsSpinner(getInputValues().getInput2());
        setSymbolsSpinner(getInputValues().getInput5());
        setSymbolsSpinner(getInputValues().getInput10());
        setSymbolsSpinner(getInputValues().getInput25());
        setSymbolsSpinner(getInputValues().getInput24());
    }

    /**
     * Objects.equals lets a null language fall through to the plain form.
     */
    public final void fillPanel(LinearLayout lv, Spinner spinnerT, Spinner spinnerQ) {
        if (Objects.equals(getLanguage(), "fr")) {
            fillPanelTwo(lv, spinnerT, spinnerQ);
        } else {
            fillPanelOne(lv, spinnerT, spinnerQ);
        }
    }

    /**
     * Each call uses a new PanelDrawer. Side rows depend on animated transitions and RTL. With
     * both on, the secondary side row comes before the total run. With transitions on and RTL off,
     * the primary side row comes before the total run. With transitions off and RTL on, only the
     * total run is added. With both off, only the primary side row is added.
     */
    public final void fillPanelLayout(LinearLayout lv) {
        PanelDrawer drawer = new PanelDrawer(getView().getContext());
        lv.removeAllViews();
        drawer.addResultHeader(lv);

        AppSettings settings = AppSettings.instance;
        if (settings.getUseHaptics() && settings.getScaleX() > settings.getScrollSpeed()) {
            drawer.addWarningRow(lv);
        }

        if (settings.getAnimatedTransitions()) {
            if (settings.getUseRtl()) {
                drawer.addSecondarySideRow(lv);
            } else {
                drawer.addPrimarySideRow(lv);
            }
        }

        if (!settings.getAnimatedTransitions()) {
            if (settings.getUseRtl()) {
                drawer.addTotalRunRow(lv);
            } else {
                drawer.addPrimarySideRow(lv);
            }
        }

        if (settings.getAnimatedTransitions()) {
            drawer.addTotalRunRow(lv);
        }

        // Needs compact mode and a thumb size strictly below the track height.
        if (settings.getCompactMode() && settings.getThumbSize() < settings.getTrackHeight()) {
            drawer.addThumbRow(lv);
        }

        // These four rows are always added, after all the conditional ones.
        drawer.addStepCountRow(lv);
        drawer.addTreadRow(lv);
        drawer.addStringerRow(lv);
        drawer.addSubtotalRow(lv);

        Animation obj_slide_in_down = animations.loadAnimation(R.anim.obj_slide_in_down);
        lv.startAnimation(obj_slide_in_down);
    }

    public final boolean isPanelShown(){
        return panelsShown;
    }

    /**
     * Inputs are cleared on every call, and the result of slideOutIfNeeded becomes the new shown
     * flag.
     */
    public final void togglePanel(LinearLayout lv) {
        clearInputs();
        panelsShown = animations.slideOutIfNeeded(lv, panelsShown);
    }

    /**
     * On the first fill the panel is built at once and the flag takes the shown argument. When
     * already shown, the panel slides out up and is refilled 600 ms later on the calling thread's
     * looper, leaving the flag unchanged.
     */
    public final void showPanel(LinearLayout lv, boolean shown) {
        lv.setVisibility(View.VISIBLE);
        if (!panelsShown) {
            fillPanelLayout(lv);
            panelsShown = shown;
        } else {
            lv.startAnimation(animations.loadAnimation(R.anim.obj_slide_out_up));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fillPanelLayout(lv);
                }
            }, 600);
        }
    }

    public final void setCalculator(SummaryBitmapFactory calculator){
        this.calculator = calculator;
    }

    /**
     * The bitmaps are rendered before addSideTopAndInfoViews runs. fillSketch calls this only
     * after StairsValidator accepts, while a direct call skips that check.
     */
    public void drawSideAndTopViews(@NonNull LinearLayout lv) {
        applyStairSettings();
        addSideTopAndInfoViews(lv);
    }

    /**
     * True when the eighteenth field has at least one character. Unlike the stair presenter, no
     * second field is required.
     */
    @Override
    public boolean isValid() {
        return !(getView().getEighteenthInput().getText() == null || getView().getEighteenthInput().getText().length() == 0);
    }

    /**
     * Works only when isValid is false: it clears the inputs, computes the stringer, updates the
     * tread layout and draws the sketch. It then clears the inputs again, whether or not a toast
     * reported an exception.
     */
    @Override
    public void show() {
        if (!isValid()) {
            clearInputs();
            calculateStringer();
            try {
                TreadLayout treadLayout = new TreadLayout(getView());
                treadLayout.updateLayout(getInputValues());

                fillSketch(getView().getThirdRow());
            } catch (Exception ex) {
                Toast.makeText(getView().getContext(), "Error on displaying drawings - " + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
            clearInputs();
        }
    }

    /**
     * The tread layout is updated before validation, and the checks short-circuit left to right.
     * When they all pass, the results panel in the second row is shown before the sketch is drawn
     * into the third row.
     */
    @Override
    public void dismiss() {
        new TreadLayout(getView()).updateLayout(getInputValues());

        DimensionAlerts measurements = new DimensionAlerts(getView());
        boolean valid = measurements.validateWidth() && measurements.validateDepth() && measurements.validateThickness();
        if (valid) {
            showPanel(getView().getSecondRow(), true);

            fillSketch(getView().getThirdRow());
        }
    }

    /**
     * Enables demo mode after clearing the inputs and computing the stringer, then runs dismiss.
     * Only exceptions thrown inside dismiss become a toast.
     */
    @Override
    public void startDemo() {
        clearInputs();
        DemoMode.instance.enable();
        calculateStringer();
        try {
            dismiss();
        } catch (Exception ex) {
            Toast.makeText(getView().getContext(), "Demo calculation doesn't work with your device - " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
