/*
 * Drives the winder-stair screen with four inputs: total rise, steps, tread or run, and tread
 * length. dismiss runs WinderStairCalculator, builds or rebuilds the single result panel through
 * showPanel, and lets StairsValidator decide whether drawViews fills the third row with side, top,
 * stringer and info drawings. The helper field holds the chart renderer that prepareCalculators
 * creates anew on each drawing pass. panelsVisible chooses between an immediate build and an
 * animate-then-rebuild.
 */
package app.calculator;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.brivetor.stairscalculator.R;

import app.bitmap.ChartBitmapRenderer;
import app.bitmap.SignBitmapRenderer;
import app.calc.WinderStairCalculator;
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
import org.jetbrains.annotations.Nullable;
import app.panel.PanelDrawer;
import stairs.presenter.CalculatorPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class WinderStairsPresenter extends CalculatorPresenter {
    private boolean panelsVisible;
    /**
     * Replaced by a new renderer on every prepareCalculators call, so a renderer passed to
     * setHelper lasts only until the next drawing pass.
     */
    private ChartBitmapRenderer helper;
    private SlideAnimator animations;
    public WinderStairsPresenter(@NotNull FormView mView) {
        super(mView);
        Intrinsics.checkNotNullParameter(mView, "mView");

        animations = new SlideAnimator(mView.getContext());
    }
    /**
     * Clears the four fields and unit spinners that the input builders create, after the stringer
     * controller resets its own input values.
     */
    private void clearInputs() {
        // clear inputs
        getStringerController().clearInputs(getInputValues());
        this.getView().getEighteenthInput().setText(null);
        this.getView().getFourthInput().setText(null);
        this.getView().getThirteenthInput().setText(null);
        this.getView().getFirstInput().setText(null);
        this.getInputValues().getInput18().setSelection(0);
        this.getInputValues().getInput4().setSelection(0);
        this.getInputValues().getInput13().setSelection(0);
        this.getInputValues().getInput1().setSelection(0);
    }

    /**
     * Builds the result panel through a drawer created for each call. It adds the title, then a
     * warning row only when haptics are on and getScaleX exceeds getScrollSpeed (2 over 1 adds it,
     * equal values do not). A rise row chosen by getUseRtl follows, then the tread, step count,
     * stringer and subtotal rows, and finally the slide-in animation.
     */
    private void buildPanel(LinearLayout lv) {
        PanelDrawer resultDrawer = new PanelDrawer(this.getView().getContext());

        // ---clear layout---
        lv.removeAllViews();
        resultDrawer.addTitleRow(lv);

        if (AppSettings.instance.getUseHaptics() && (AppSettings.instance.getScaleX() > AppSettings.instance.getScrollSpeed())) {
            resultDrawer.addWarningRow(lv);
        }

        if (AppSettings.instance.getUseRtl()) {
            resultDrawer.addRiseAndTreadRow(lv);
        } else {
            resultDrawer.addPlainRiseRow(lv);
        }

        resultDrawer.addTreadRow(lv);
        resultDrawer.addStepCountRow(lv);
        resultDrawer.addStringerRow(lv);
        resultDrawer.addSubtotalRow(lv);

        // --- animate layout---
        lv.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_in_down));
    }


    /**
     * Renders the side, top and stringer bitmaps from one renderer plus an info sign, storing all
     * four in the shared DrawingRegistry so that drawViews reads images from this pass.
     */
    private void prepareCalculators() {
        this.helper = new ChartBitmapRenderer();

        // reset imagesets
        DrawingRegistry.instance.setSideView(this.helper.renderTop(this.getView().getContext()));
        DrawingRegistry.instance.setTopView((this.helper != null) ? this.helper.renderBottom(this.getView().getContext()): null);
        DrawingRegistry.instance.setStringerView((this.helper != null) ? this.helper.renderCompact(this.getView().getContext()): null);
        DrawingRegistry.instance.setInfoView(new SignBitmapRenderer().renderMirrored(this.getView().getContext()));
    }

    /**
     * Gates drawing on the validator, with getScreenLayoutB as the width value; on rejection the
     * alert is shown on the host context and the row keeps its previous content.
     */
    private void drawIfValid(LinearLayout lv) {
        // draw only if the measurement passes the validator
        float scale = FloatHolder.instance.getFontScale();
        int stairWidth = AppSettings.instance.getScreenLayoutB();
        float fontMultiplier = AppSettings.instance.getStairAngle();
        StairsValidator validator = new StairsValidator();
        if(validator.isValidMeasurement(scale, stairWidth, fontMultiplier))
        {
            this.drawViews(lv);
        }
        else {
            validator.showMeasureAlert(this.getView().getHostContext());
        }
    }

    /**
     * Builds the plain-number layout of four rows in a fixed order, with the caller's spinners for
     * steps and tread or run, and no unit spinners attached.
     */
    private void buildInputsEn(LinearLayout lv, Spinner spinSteps,
                               Spinner spinTreadOrRun)
    {

        lv.removeAllViews();
        // total rise
        StairInputRowView.addNumberWithUnitRow(getLayoutBuilder(), lv, R.string.total_rise,
                this.getView().getEighteenthInput(), null, 8, null
        );

        // steps
        getLayoutBuilder().addSpinnerRow(lv, spinSteps, this.getView().getFourthInput(),
                this.getSymbolsView().getHeightSymbol()
        );

        // spinner tread or run
        StairInputRowView.addSpinnerRow(getLayoutBuilder(), lv, spinTreadOrRun, this.getView().getThirteenthInput(),
                null, 8, null
        );

        // tread length
        StairInputRowView.addNumberWithUnitRow(getLayoutBuilder(), lv,
                R.string.tread_length, this.getView().getFirstInput(), null, 8, null
        );
    }

    /**
     * Builds the fraction layout of the same four fields; every row also attaches its unit
     * spinner, and the symbols are set after all four rows exist.
     */
    private void buildInputsFr(LinearLayout lv, Spinner spinSteps,
                               Spinner spinTreadOrRun)
    {

        lv.removeAllViews();
        // total rise
        StairInputRowView.addFractionRow(getLayoutBuilder(), lv, R.string.total_rise,
                this.getView().getEighteenthInput(),
                this.getInputValues().getInput18(),
                null, 16, null
        );

        // steps
        this.getLayoutBuilder().addSpinnerFractionRow(lv, spinSteps,
                this.getView().getFourthInput(),
                this.getInputValues().getInput4(),
                this.getInputValues().getHeightUnitLabel()
        );

        // spinner tread or run
        StairInputRowView.addSpinnerFractionRow(getLayoutBuilder(), lv, spinTreadOrRun,
                this.getView().getThirteenthInput(),
                this.getInputValues().getInput13(),
                null, 16, null
        );

        // tread length
        StairInputRowView.addFractionRow(getLayoutBuilder(), lv, R.string.tread_length,
                this.getView().getFirstInput(),
                this.getInputValues().getInput1(),
                null, 16, null
        );

        setSymbolsSpinner(this.getInputValues().getInput18());
        setSymbolsSpinner(this.getInputValues().getInput4());
        setSymbolsSpinner(this.getInputValues().getInput13());
        setSymbolsSpinner(this.getInputValues().getInput1());
    }

    /**
     * Only a language exactly equal to "fr" selects the fraction rows; any other value, null
     * included, gets the plain-number rows.
     */
    public final void buildInputs(@NotNull LinearLayout lv, @NotNull Spinner spinSteps, @NotNull Spinner spinTreadOrRun) {

        if (Intrinsics.areEqual(getLanguage(),"fr")) {
            buildInputsFr(lv, spinSteps, spinTreadOrRun);
        } else {
            buildInputsEn(lv, spinSteps, spinTreadOrRun);
        }
    }

    public final boolean getPanelsVisible() {
        return this.panelsVisible;
    }


    /**
     * Clears the inputs, then stores whatever slideOutIfNeeded returns for the current flag as the
     * new visibility.
     */
    public final void togglePanel(@NotNull LinearLayout lv)
    {

        // clear inputs
        this.clearInputs();

        panelsVisible = animations.slideOutIfNeeded(lv,panelsVisible);
    }

    /**
     * Renders the bitmaps first, then rebuilds the column: name label, divider, and captioned
     * side, top, stringer and info images separated by dividers. Unlike on the landing screen, the
     * stringer image is added without a condition.
     */
    public void drawViews(LinearLayout lv)
    {
        // prepare helpers
        this.prepareCalculators();
        lv.removeAllViews();
        StairResultRowView configurator = this.getLabelSet();

        // ---name label---
        configurator.addNameLabel(lv, this.getView().getHintView());
        configurator.addDivider(lv, 5F, 10F);

        // side-view---
        StairResultRowView.addCaption(getLabelSet(), lv, R.string.side_view, 2F, 0F, 8, null );
        getLabelSet().addImage(lv, DrawingRegistry.instance.getSideView());

        // space
        getLabelSet().addDivider(lv, 20F, 10F);

        // ---top view---
        StairResultRowView.addCaption(getLabelSet(), lv, R.string.top_view, 8F, 0F, 8, null );
        getLabelSet().addImage(lv, DrawingRegistry.instance.getTopView());

        // space
        getLabelSet().addDivider(lv, 14F, 10F);

        // ---stringer view---
        StairResultRowView.addCaption(getLabelSet(), lv, R.string.stringer_view, 10F, 0F, 8, null );
        getLabelSet().addImage(lv, DrawingRegistry.instance.getStringerView());

        // space
        getLabelSet().addDivider(lv, 20F, 10F);

        // ---info view---
        StairResultRowView.addCaption(getLabelSet(), lv, R.string.info_view, 10F, 0F, 8, null );
        getLabelSet().addImage(lv, DrawingRegistry.instance.getInfoView());
    }

    public final void setHelper(@Nullable ChartBitmapRenderer helper)
    {
        this.helper = helper;
    }

    /**
     * Only the total rise field is checked; any non-empty text there counts as valid.
     */
    @Override
    public boolean isValid() {
        return this.getView().getEighteenthInput().getText() != null && !this.getView().getEighteenthInput().getText().toString().isEmpty();
    }

    /**
     * The body runs only when isValid returns false: it resets, sets up the plan base, calculates
     * and draws into the third row, then resets again. Calculation or drawing errors become a
     * short toast.
     */
    @Override
    public void show() {
        if (!this.isValid()) {

            // clear inputs
            this.clearInputs();

            new BowstringPlan(this.getView(), this.getInputValues()).setupBase();

            try {
                // calculate stairs
                new WinderStairCalculator(this.getView()).computeStairs();

                // draw stair image
                LinearLayout relLayout0 = this.getView().getThirdRow();
                this.drawIfValid(relLayout0);

            } catch (Exception e) {
                // on error
                Context context = this.getView().getContext();
                CharSequence text = "Error on displaying drawings - " + e.getMessage();
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
           this.clearInputs();
        }
    }

    /**
     * Calculates, shows the panel with true as the target flag, then draws; exceptions reach the
     * caller.
     */
    @Override
    public void dismiss() {
        // calculate stairs
        new WinderStairCalculator(this.getView()).computeStairs();

        // set result panel
        showPanel(this.getView().getSecondRow(),true);

        // draw stair image
        this.drawIfValid(this.getView().getThirdRow());
    }

    /**
     * On the first show it builds the panel at once and stores visible as the flag. Otherwise it
     * slides the panel out and rebuilds it 600 ms later on the calling thread's looper, keeping
     * the flag as it is.
     */
    private void showPanel(LinearLayout lv, boolean visible) {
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
     * Resets the inputs, enables the shared DemoMode, sets up the plan base and runs dismiss,
     * turning any exception into a toast with its message.
     */
    @Override
    public void startDemo() {
        // clear input panel data
        this.clearInputs();

        DemoMode.instance.enable();

        new BowstringPlan(this.getView(), this.getInputValues()).setupBase();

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
