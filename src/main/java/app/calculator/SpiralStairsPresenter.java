/*
 * Drives the spiral-stair screen with four inputs: total rise, steps, top tread diameter, and
 * tread or run. dismiss runs SpiralStairCalculator, then showPanel builds or rebuilds a single
 * result panel through a new PanelDrawer. drawIfValid then fills the third row with side, top and
 * info drawings only if StairsValidator accepts the current settings. panelsVisible decides
 * whether showPanel builds at once or animates out first, and togglePanel stores the flag returned
 * by the slide animator.
 */
package app.calculator;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.brivetor.stairscalculator.R;

import app.bitmap.SignBitmapRenderer;
import app.bitmap.StripBitmapRenderer2;
import app.calc.SpiralStairCalculator;
import app.chart.config.AppSettings;
import app.chart.config.DemoMode;
import app.chart.config.DrawingRegistry;
import app.chart.config.FloatHolder;
import app.chart.device.StairsValidator;
import app.format.SlideAnimator;
import app.legend.StairInputRowView;
import app.legend.StairResultRowView;
import app.model.view.FormView;
import app.plan.BowstringPlan;
import org.jetbrains.annotations.NotNull;
import app.panel.PanelDrawer;
import stairs.presenter.CalculatorPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class SpiralStairsPresenter extends CalculatorPresenter {
    private boolean panelsVisible;
    private SlideAnimator animations;
    public SpiralStairsPresenter(@NotNull FormView mView) {
        super(mView);
        Intrinsics.checkNotNullParameter(mView, "mView");

        animations = new SlideAnimator(mView.getContext());
    }
    /**
     * Resets the same four fields and unit spinners that the input builders create, after the
     * stringer controller clears its input values; the eighth input is the top tread diameter,
     * which is used only on this screen.
     */
    private void clearInputs() {
        // clear inputs
        this.getStringerController().clearInputs(this.getInputValues());
        this.getView().getEighteenthInput().setText(null);
        this.getView().getFourthInput().setText(null);
        this.getView().getEighthInput().setText(null);
        this.getView().getThirteenthInput().setText(null);
        this.getInputValues().getInput18().setSelection(0);
        this.getInputValues().getInput4().setSelection(0);
        this.getInputValues().getInput8().setSelection(0);
        this.getInputValues().getInput13().setSelection(0);
    }

    /**
     * Renders three fresh bitmaps into the shared DrawingRegistry; drawViews calls this first so
     * the images it reads come from the latest calculation. The stringer slots are not set here,
     * and drawViews never reads them.
     */
    private void prepareCalculators() {
        // reset imagesets
        DrawingRegistry.instance.setSideView(new StripBitmapRenderer2().renderFirst(this.getView().getContext()));
        DrawingRegistry.instance.setTopView(new StripBitmapRenderer2().renderSecond(this.getView().getContext()));
        DrawingRegistry.instance.setInfoView(new SignBitmapRenderer().renderMirrored(this.getView().getContext()));
    }

    /**
     * Uses the same validator gate as the landing screen, but the width value is only
     * getScreenLayoutB. A rejected measurement shows the validator's alert and leaves the row
     * untouched.
     */
    private void drawIfValid(LinearLayout lv) {
        // draw only if the measurement passes the validator
        float scale = FloatHolder.instance.getFontScale();
        int stairWidth = AppSettings.instance.getScreenLayoutB();
        float fontMultiplier = AppSettings.instance.getStairAngle();
        StairsValidator validator = new StairsValidator();
        if(validator.isValidMeasurement(scale,stairWidth, fontMultiplier))
        {
            this.drawViews(lv);
        }
        else {
            validator.showMeasureAlert(this.getView().getHostContext());
        }
    }

    /**
     * Builds the plain-number layout of four rows in a fixed order; the two caller spinners choose
     * steps and tread or run, and no unit spinners are attached.
     */
    private void buildInputsEn(LinearLayout lv, Spinner spinSteps,
                               Spinner spinTreadOrRun) {

        lv.removeAllViews();
        // total rise
        StairInputRowView.addNumberWithUnitRow(getLayoutBuilder(), lv, R.string.total_rise,
                this.getView().getEighteenthInput(), null, 8, null
        );

        // steps
        getLayoutBuilder().addSpinnerRow(lv, spinSteps, this.getView().getFourthInput(),
                this.getSymbolsView().getHeightSymbol()
        );

        // top tread diameter
        StairInputRowView.addNumberWithUnitRow(getLayoutBuilder(), lv, R.string.top_tread_diameter, this.getView().getEighthInput(),
                null, 8, null
        );

        // spinner tread or run
        StairInputRowView.addSpinnerRow(getLayoutBuilder(), lv, spinTreadOrRun, this.getView().getThirteenthInput(),
                null, 8, null
        );
    }

    /**
     * Builds the fraction layout of the same four fields; each row also attaches its unit spinner,
     * whose symbols are set once all rows exist.
     */
    private void buildInputsFr(LinearLayout lv, Spinner spinSteps, Spinner spinTreadOrRun) {
        lv.removeAllViews();

        // ---total rise---
        StairInputRowView.addFractionRow(getLayoutBuilder(), lv, R.string.total_rise,
                this.getView().getEighteenthInput(),
                this.getInputValues().getInput18(),
                null, 16, null
        );

        // ---step input---
        this.getLayoutBuilder().addSpinnerFractionRow(lv, spinSteps, this.getView().getFourthInput(),
                this.getInputValues().getInput4(),
                this.getInputValues().getHeightUnitLabel()
        );

        // ---top tread diameter---
        StairInputRowView.addFractionRow(getLayoutBuilder(), lv, R.string.top_tread_diameter, this.getView().getEighthInput(),
                this.getInputValues().getInput8(), null, 16, null
        );

        // ---tread or run---
        StairInputRowView.addSpinnerFractionRow(getLayoutBuilder(), lv, spinTreadOrRun, this.getView().getThirteenthInput(),
                this.getInputValues().getInput13(), null, 16, null
        );

        setSymbolsSpinner(this.getInputValues().getInput18());
        setSymbolsSpinner(this.getInputValues().getInput4());
        setSymbolsSpinner(this.getInputValues().getInput8());
        setSymbolsSpinner(this.getInputValues().getInput13());
    }

    /**
     * Only a language exactly equal to "fr" selects the fraction rows; anything else, null
     * included, gets the plain-number rows.
     */
    public final void buildInputs(@NotNull LinearLayout lv, @NotNull Spinner spinSteps, @NotNull Spinner spinTreadOrRun) {

        if (Intrinsics.areEqual(getLanguage(), "fr")) {
            buildInputsFr(lv, spinSteps, spinTreadOrRun);
        } else {
            buildInputsEn(lv, spinSteps, spinTreadOrRun);
        }
    }

    /**
     * Builds the result panel with a PanelDrawer created for each call, so no drawer is kept
     * between builds. The rise row depends on getUseRtl, and spiral details, tread and step count
     * rows follow.
     */
    public final void buildPanel(@NotNull LinearLayout lv) {
        PanelDrawer resultDrawer = new PanelDrawer(this.getView().getContext());

        // ---clear layout---
        lv.removeAllViews();
        resultDrawer.addTitleRow(lv);

        if (AppSettings.instance.getUseRtl()) {
            resultDrawer.addRiseAndTreadRow(lv);
        } else {
            resultDrawer.addPlainRiseRow(lv);
        }

        resultDrawer.addSpiralDetailsRow(lv);
        resultDrawer.addTreadRow(lv);
        resultDrawer.addStepCountRow(lv);

        // ---dimensions list, one row per item index---
        int size = AppSettings.instance.getItems().size();
        for (int i = 0; i < size; i++) {
            resultDrawer.addDimensionRow(lv, i);
        }

        // --- animate layout---
        lv.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_in_down));
    }


    public final boolean getPanelsVisible() {
        return this.panelsVisible;
    }

    /**
     * Clears the inputs, then replaces panelsVisible with the value slideOutIfNeeded returns for
     * the current flag; the next showPanel builds or rebuilds based on that value.
     */
    public final void togglePanel(@NotNull LinearLayout lv)
    {
        // clear inputs
        this.clearInputs();

        panelsVisible = animations.slideOutIfNeeded(lv,panelsVisible);
    }

    /**
     * On the first show it builds the panel immediately and stores the visible argument as the new
     * flag. When the panel is already shown, it slides it out and rebuilds it 600 ms later on the
     * calling thread's looper, leaving the flag unchanged.
     */
    public final void showPanel(@NotNull LinearLayout lv, boolean visible) {
        //---make panel visible---
        lv.setVisibility(View.VISIBLE);

        //---show or rebuild panel---
        if (!this.panelsVisible) {
            // build panel
            this.buildPanel(lv);
            this.panelsVisible = visible;
        } else {
            //---animate layout---
            lv.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_out_up));

            //---wait until the animation ends---
            Handler handler = new Handler();
            handler.postDelayed(() -> buildPanel(lv), 600);
        }
    }

    /**
     * Rebuilds the drawing column as captioned side, top and info views separated by dividers; it
     * renders the bitmaps first so each image matches the current calculation.
     */
    public void drawViews(LinearLayout lv) {

        // prepare helpers
        this.prepareCalculators();
        lv.removeAllViews();
        StairResultRowView configurator = this.getLabelSet();

        // ---side view---
        configurator.addCaption(lv, R.string.side_view, 5F, 8F);
        getLabelSet().addImage(lv, DrawingRegistry.instance.getSideView());

        // space
        getLabelSet().addDivider(lv, 20F, 10F);

        // ---top-view---
        StairResultRowView.addCaption(getLabelSet(), lv, R.string.top_view, 10F, 0F, 8, null);
        getLabelSet().addImage(lv, DrawingRegistry.instance.getTopView());

        // space
        getLabelSet().addDivider(lv, 25F, 10F);

        // ---info view---
        StairResultRowView.addCaption(getLabelSet(), lv, R.string.info_view, 10F, 0F, 8, null);
        getLabelSet().addImage(lv, DrawingRegistry.instance.getInfoView());
    }

    /**
     * Unlike on the landing screen, all four fields must hold non-empty text; a single empty or
     * null field makes the whole form invalid.
     */
    @Override
    public boolean isValid() {
        return this.getView().getEighteenthInput().getText() != null && !this.getView().getEighteenthInput().getText().toString().isEmpty()
                && this.getView().getFourthInput().getText() != null && !this.getView().getFourthInput().getText().toString().isEmpty()
                && this.getView().getEighthInput().getText() != null && !this.getView().getEighthInput().getText().toString().isEmpty()
                && this.getView().getThirteenthInput().getText() != null && !this.getView().getThirteenthInput().getText().toString().isEmpty();
    }

    /**
     * The body runs only when isValid returns false: it resets, fills the plan labels, calculates
     * and draws into the third row, then resets again. Exceptions from the calculation or drawing
     * become a short toast.
     */
    @Override
    public void show() {
        if(!this.isValid()) {

            // clear inputs
            this.clearInputs();

        new BowstringPlan(this.getView(), this.getInputValues()).fillLabels();

        try {
            // calculate stairs
            new SpiralStairCalculator(this.getView()).computeSpiral();

            // draw stair image
            LinearLayout relLayout0 = this.getView().getThirdRow();
            this.drawIfValid(relLayout0);

        } catch (Exception e) {
            //---on error---
            Context context = this.getView().getContext();
            Toast.makeText(context, "Error on displaying drawings - " +
                    e.getMessage(), Toast.LENGTH_SHORT).show();
        }
            this.clearInputs();
        }
    }

    /**
     * Calculates, shows the result panel with true as the target flag, then draws; exceptions
     * propagate to the caller.
     */
    @Override
    public void dismiss() {
        // calculate stairs
        new SpiralStairCalculator(this.getView()).computeSpiral();

        // set result panel
        showPanel(this.getView().getSecondRow(), true);

        // draw stair image
        this.drawIfValid(this.getView().getThirdRow());
    }

    /**
     * Resets the inputs, turns on the shared DemoMode, fills the plan labels and runs dismiss,
     * turning any failure into a toast with the exception's message.
     */
    @Override
    public void startDemo() {
        // clear input panel data
        this.clearInputs();

        DemoMode.instance.enable();

        new BowstringPlan(this.getView(), this.getInputValues()).fillLabels();

        try {
            //---run the calculation with the demo values---
            this.dismiss();
        } catch (Exception e) {
            //---on error---
            Context context = this.getView().getContext();
            Toast.makeText(context, "Demo calculation doesn't work with your device - " +
                    e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
