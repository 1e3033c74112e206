/*
 * Drives the spiral-stair calculator screen: it builds the input form, fills one result panel and
 * renders three drawings into a shared registry and then into the drawing row. The form comes in
 * two styles, and a language equal to "fr" adds a unit spinner beside each length. show and
 * startDemo lay out inputs through a plan builder, and dismiss runs the shape calculation before
 * filling the result panel and the drawing row. clearInputs resets the same text fields and
 * spinners that the form uses. The panelsVisible flag, shared by togglePanels, showPanel and
 * arePanelsVisible, decides whether the result panel is filled at once or slid out and refilled
 * later.
 */
package app.calculator;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.brivetor.stairscalculator.R;

import app.panel.PanelDrawer;

import app.format.SlideAnimator;
import app.bitmap.CardBitmapRenderer2;
import app.bitmap.HeaderBitmapRenderer;
import app.bitmap.SignBitmapRenderer;
import app.calc.ShapeCalculator;
import app.chart.config.AppSettings;
import app.chart.config.DemoMode;
import app.chart.config.DrawingRegistry;
import app.chart.config.FloatHolder;
import app.chart.device.StairsValidator;
import app.model.view.FormView;
import app.legend.StairResultRowView;
import app.plan.BowstringPlan;

import stairs.presenter.CalculatorPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class SpiralPresenter extends CalculatorPresenter {

    /**
     * Loads the slide animations for the result panel and, in togglePanels, decides whether a
     * slide-out is needed.
     */
    private SlideAnimator animations;
    /**
     * Set from the zoom argument when showPanel fills a hidden panel; togglePanels replaces it
     * with whatever the animator returns.
     */
    private boolean panelsVisible;

    public SpiralPresenter(FormView view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "mView");
        animations = new SlideAnimator(view.getContext());
    }

    /**
     * Lets the stringer controller reset its share of the input values, then empties the seven
     * text inputs the form shows and puts the six unit spinners of the French layout back on their
     * first item. The rotation angle field has no spinner, so only its text is cleared.
     */
    private void clearInputs() {
        getStringerController().clearInputs(getInputValues());
        getView().getEighteenthInput().setText(null);
        getView().getSixthInput().setText(null);
        getView().getSixteenthInput().setText(null);
        getView().getFourthInput().setText(null);
        getView().getFirstInput().setText(null);
        getView().getSecondInput().setText(null);
        getView().getTenthInput().setText(null);
        getInputValues().getInput18().setSelection(0);
        getInputValues().getInput4().setSelection(0);
        getInputValues().getInput16().setSelection(0);
        getInputValues().getInput2().setSelection(0);
        getInputValues().getInput1().setSelection(0);
        getInputValues().getInput10().setSelection(0);
    }

    private void initCalculators() {
        // Renders the top, tread and info bitmaps and stores them on the shared registry, where
        // drawResultPanels reads them back; each call replaces the images stored before.
        DrawingRegistry registry = DrawingRegistry.instance;
        registry.setTopView(new HeaderBitmapRenderer().render(getView().getContext()));
        registry.setTreadView(new CardBitmapRenderer2().renderRight(getView().getContext()));
        registry.setInfoView(new SignBitmapRenderer().renderMirrored(getView().getContext()));
    }

    /**
     * Passes the font scale, layout value B alone and the stair angle to the validator. Only when
     * it accepts them is the drawing row rebuilt; otherwise the validator shows its alert on the
     * host context and the row stays as it was.
     */
    private void showDrawing(LinearLayout mPanel1) {
        float fontScale = FloatHolder.instance.getFontScale();
        AppSettings settings = AppSettings.instance;
        int sense = settings.getScreenLayoutB();
        float textSize = settings.getStairAngle();
        StairsValidator validator = new StairsValidator();
        if (validator.isValidMeasurement(fontScale, sense, textSize)) {
            drawResultPanels(mPanel1);
        } else {
            validator.showMeasureAlert(getView().getHostContext());
        }
    }

    /**
     * Default layout: a plain row for each length, a degree row for the rotation angle, and a
     * spinner row where the given spinner sits beside the fourth input with the height symbol. Old
     * rows are removed first, so repeated calls don't stack rows.
     */
    private void populateDefaultPanel(LinearLayout lv, Spinner spinRiseOrSteps) {
        lv.removeAllViews();
        getLayoutBuilder().addInputRow(lv, R.string.total_rise, getView().getEighteenthInput(), null);
        getLayoutBuilder().addDegreeRow(lv, R.string.rotation_angle, getView().getSixthInput());
        getLayoutBuilder().addInputRow(lv, R.string.spiral_inside_radius, getView().getSixteenthInput(), null);
        getLayoutBuilder().addSpinnerRow(lv, spinRiseOrSteps, getView().getFourthInput(), getSymbolsView().getHeightSymbol());
        getLayoutBuilder().addInputRow(lv, R.string.tread_length, getView().getFirstInput(), null);
        getLayoutBuilder().addInputRow(lv, R.string.tread_thickness, getView().getSecondInput(), null);
        getLayoutBuilder().addInputRow(lv, R.string.nosing, getView().getTenthInput(), null);
    }

    private void populateFrenchPanel(LinearLayout lv, Spinner spinRiseOrSteps) {
        lv.removeAllViews();
        getLayoutBuilder().addFractionRow(lv, R.string.total_rise, getView().getEighteenthInput(), getInputValues().getInput18(), null);
        getLayoutBuilder().addDegreeRow(lv, R.string.rotation_angle, getView().getSixthInput());
        getLayoutBuilder().addFractionRow(lv, R.string.spiral_inside_radius, getView().getSixteenthInput(), getInputValues().getInput16(), null);
        getLayoutBuilder().addSpinnerFractionRow(lv, spinRiseOrSteps, getView().getFourthInput(), getInputValues().getInput4(), getInputValues().getHeightUnitLabel());
        getLayoutBuilder().addFractionRow(lv, R.string.tread_length, getView().getFirstInput(), getInputValues().getInput1(), null);
        getLayoutBuilder().addFractionRow(lv, R.string.tread_thickness, getView().getSecondInput(), getInputValues().getInput2(), null);
        getLayoutBuilder().addFractionRow(lv, R.string.nosing, getView().getTenthInput(), getInputValues().getInput10(), null);
        // The symbol list goes onto each fraction row's spinner; these six calls cover the same
        // six spinners that clearInputs resets.
        setSymbolsSpinner(getInputValues().getInput18());
        setSymbolsSpinner(getInputValues().getInput16());
        setSymbolsSpinner(getInputValues().getInput4());
        setSymbolsSpinner(getInputValues().getInput1());
        setSymbolsSpinner(getInputValues().getInput2());
        setSymbolsSpinner(getInputValues().getInput10());
    }

    /**
     * Target of the delayed refill in showPanel; it only forwards the captured presenter and panel
     * to populateResultPanels.
     */
    private static void refreshPanel(SpiralPresenter owner, LinearLayout lv) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(lv, "$lv");
        owner.populateResultPanels(lv);
    }

    public final void populateLayout(LinearLayout lv, Spinner spinRiseOrSteps) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(spinRiseOrSteps, "spinRiseOrSteps");
        // Only a language equal to "fr" picks the fraction layout; every other value falls through
        // to the default one.
        if (Intrinsics.areEqual(getLanguage(), "fr")) {
            populateFrenchPanel(lv, spinRiseOrSteps);
        } else {
            populateDefaultPanel(lv, spinRiseOrSteps);
        }
    }

    public final void populateResultPanels(LinearLayout mTextRow) {
        Intrinsics.checkNotNullParameter(mTextRow, "lv");
        // A new drawer is made on each call; the panel is emptied before the seven rows go in, in
        // fixed order, and then slides in from the top.
        PanelDrawer drawer = new PanelDrawer(getView().getContext());
        mTextRow.removeAllViews();
        drawer.addResultHeader(mTextRow);
        drawer.addTurnStartRow(mTextRow);
        drawer.addTurnEndRow(mTextRow);
        drawer.addStepCountRow(mTextRow);
        drawer.addTreadRow(mTextRow);
        drawer.addTurnSummaryRow(mTextRow);
        drawer.addSubtotalRow(mTextRow);
        mTextRow.startAnimation(animations.loadAnimation(R.anim.obj_slide_in_down));
    }

    public final boolean arePanelsVisible() {
        return panelsVisible;
    }

    /**
     * Inputs are cleared whether or not the panel is showing.
     */
    public final void togglePanels(LinearLayout lv) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        clearInputs();
        panelsVisible = animations.slideOutIfNeeded(lv, panelsVisible);
    }

    public final void showPanel(LinearLayout lv, boolean zoom) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        lv.setVisibility(View.VISIBLE);
        // A hidden panel is filled at once and the zoom argument becomes the new flag; a panel
        // already showing takes the other branch and keeps its flag.
        if (!panelsVisible) {
            populateResultPanels(lv);
            panelsVisible = zoom;
        } else {
            // Slides the old rows out; Handler() with no argument posts to the calling thread's
            // looper, so the refill runs on that thread 600 ms later.
            lv.startAnimation(animations.loadAnimation(R.anim.obj_slide_out_up));
            // Refill the panel once the slide-out animation has finished
            new Handler().postDelayed(() -> refreshPanel(this, lv), 600);
        }
    }

    public void drawResultPanels(LinearLayout lv) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        // The images must be rendered before the registry is read below, because the registry only
        // holds whatever was stored last.
        initCalculators();
        lv.removeAllViews();
        getLabelSet().addNameLabel(lv, getView().getHintView());
        // Content order: name label, then a caption and image each for the top, tread and info
        // views, with a divider between groups.
        getLabelSet().addDivider(lv, 5.0F, 10.0F);
        getLabelSet().addCaption(lv, R.string.top_view, 0.0F, 0.0F);
        StairResultRowView resultView = getLabelSet();
        DrawingRegistry registry = DrawingRegistry.instance;
        resultView.addImage(lv, registry.getTopView());
        getLabelSet().addDivider(lv, 20.0F, 10.0F);
        getLabelSet().addCaption(lv, R.string.tread_view, 2.0F, 0.0F);
        getLabelSet().addImage(lv, registry.getTreadView());
        getLabelSet().addDivider(lv, 20.0F, 10.0F);
        getLabelSet().addCaption(lv, R.string.info_view, 10.0F, 0.0F);
        getLabelSet().addImage(lv, registry.getInfoView());
    }

    @Override
    public boolean isValid() {
        // True only when the total-rise input holds at least one character: null text and "" both
        // give false, while "3" gives true.
        boolean valid = false;
        CharSequence mTempText1 = getView().getEighteenthInput().getText();
        boolean empty;
        if (mTempText1 != null) {
            if (mTempText1.length() == 0) {
                empty = true;
            } else {
                empty = false;
            }

            if (!empty) {
                valid = true;
            }
        }

        return valid;
    }

    @Override
    public void show() {
        // Runs only when isValid returns false. The plan builder sits outside the try, so its
        // exceptions propagate, while calculation or drawing failures become a short toast with
        // the exception message. Inputs are cleared both before the plan is laid out and after the
        // drawing attempt.
        if (!isValid()) {
            clearInputs();
            new BowstringPlan(getView(), getInputValues()).layoutAngled90();
            try {
                new ShapeCalculator(getView()).calculate();
                showDrawing(getView().getThirdRow());
            } catch (Exception e) {
                Toast.makeText(getView().getContext(), "Error on displaying drawings - " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            clearInputs();
        }
    }

    @Override
    public void dismiss() {
        // The calculation runs first, then the result panel is shown and the drawing row is drawn;
        // passing true leaves the panel counted as visible for the next call.
        new ShapeCalculator(getView()).calculate();
        showPanel(getView().getSecondRow(), true);
        showDrawing(getView().getThirdRow());
    }

    @Override
    public void startDemo() {
        clearInputs();
        DemoMode.instance.enable();
        new BowstringPlan(getView(), getInputValues()).layoutAngled90();
        try {
            dismiss();
        } catch (Exception e) {
            Toast.makeText(getView().getContext(), "Demo calculation doesn't work with your device - "
                    + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
