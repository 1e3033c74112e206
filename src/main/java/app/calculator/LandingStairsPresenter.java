/*
 * Drives the landing-stair screen: it lays out nine input rows, runs LandingStairCalculator on the
 * form's input values, and fills three result panels and a drawing column from the shared
 * AppSettings and DrawingRegistry singletons. dismiss is the main path: it calculates, installs a
 * fresh PanelDrawer, shows or rebuilds the panels, and then draws only if StairsValidator accepts
 * the current measurement. panelsVisible records whether the panels have been built. On the first
 * call showPanels builds them at once; on later calls it slides them out and rebuilds them after a
 * delay. clearInputs, shared by show, hidePanels and startDemo, empties the same nine fields that
 * the input builders create.
 */
package app.calculator;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brivetor.stairscalculator.R;

import app.bitmap.BadgeBitmapRenderer;
import app.bitmap.SignBitmapRenderer;
import app.bitmap.SummaryBitmapRenderer;
import app.calc.LandingStairCalculator;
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

public final class LandingStairsPresenter extends CalculatorPresenter {
    /**
     * Assigned by setResultDrawer and read only through getResultDrawer; buildPanel1, buildPanel2
     * and buildPanel3 all add their rows through it.
     */
    public PanelDrawer resultDrawer;
    /**
     * True once showPanels has built the panels, until hidePanels slides them out; it decides
     * between an immediate build and an animate-then-rebuild.
     */
    private boolean panelsVisible;
    /**
     * Loads the slide animations and performs the slide-outs; it is created from the view's
     * context in the constructor, so every later method can use it without a null check.
     */
    private SlideAnimator animations;
    public LandingStairsPresenter(@NotNull FormView mView) {
        super(mView);
        Intrinsics.checkNotNullParameter(mView, "mView");

        animations = new SlideAnimator(mView.getContext());
    }
    /**
     * Empties the nine text fields that buildInputs creates and puts each matching unit spinner
     * back to position 0, after the stringer controller clears its own input values. The field
     * numbers here must match the row builders, or a value would survive a reset.
     */
    private void clearInputs() {
        // clear inputs
        getStringerController().clearInputs(getInputValues());
        this.getView().getEighteenthInput().setText(null);
        this.getView().getFourthInput().setText(null);
        this.getView().getThirteenthInput().setText(null);
        this.getView().getEleventhInput().setText(null);
        this.getView().getFifteenthInput().setText(null);
        this.getView().getFirstInput().setText(null);
        this.getView().getSecondInput().setText(null);
        this.getView().getFifthInput().setText(null);
        this.getView().getTenthInput().setText(null);
        // The spinners are reset even for the English layout, where no row attaches them, so both
        // layouts start from index 0 after a reset.
        this.getInputValues().getInput18().setSelection(0);
        this.getInputValues().getInput4().setSelection(0);
        this.getInputValues().getInput13().setSelection(0);
        this.getInputValues().getInput11().setSelection(0);
        this.getInputValues().getInput15().setSelection(0);
        this.getInputValues().getInput1().setSelection(0);
        this.getInputValues().getInput2().setSelection(0);
        this.getInputValues().getInput5().setSelection(0);
        this.getInputValues().getInput10().setSelection(0);
    }

    /**
     * Makes a title view visible and drops any slide-out animation still attached from hidePanels,
     * so the view shows in place.
     */
    private void showTextView(TextView textView) {
        textView.setVisibility(View.VISIBLE);
        textView.clearAnimation();
    }

    /**
     * Rebuilds the lower-flight panel. It removes the old rows first so repeated calls don't stack
     * them, then adds title, steps, tread and riser rows. The lower stringer row is added only
     * when getScreenLayoutF is positive: a value of 0 leaves four rows, and 2 gives five.
     */
    private void buildPanel3(LinearLayout lvPanel3) {
        //---clear layout---
        lvPanel3.removeAllViews();

        this.getResultDrawer().addLowerFlightTitleRow(lvPanel3);
        this.getResultDrawer().addLowerFlightStepsRow( lvPanel3);
        this.getResultDrawer().addLowerFlightTreadRow(lvPanel3);
        this.getResultDrawer().addLowerFlightRiserRow(lvPanel3);

        //---lower stringer---
        if ((AppSettings.instance.getScreenLayoutF() > 0)) {
            this.getResultDrawer().addLowerStringerRow(lvPanel3);
        }

        //--- animate layout---
        lvPanel3.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_in_down));
    }

    /**
     * Rebuilds the upper-flight panel in the same clear, add, animate order as buildPanel3. The
     * warning row sits between the steps and tread rows and needs all three conditions: for
     * example, compact mode on, thumb size 10 below track height 20, and getScreenLayoutC at 1. A
     * thumb size of 20 with a track height of 20 leaves it out.
     */
    private void buildPanel2(LinearLayout lvPanel2) {
        //---clear layout---
        lvPanel2.removeAllViews();

        this.getResultDrawer().addUpperFlightTitleRow(lvPanel2);
        this.getResultDrawer().addUpperFlightStepsRow(lvPanel2);

        if (((AppSettings.instance.getCompactMode() && (AppSettings.instance.getThumbSize() < AppSettings.instance.getTrackHeight())) && (AppSettings.instance.getScreenLayoutC() > 0))) {
            this.getResultDrawer().addUpperFlightWarningRow(lvPanel2);
        }

        this.getResultDrawer().addUpperFlightTreadRow(lvPanel2);
        this.getResultDrawer().addUpperFlightRiserRow(lvPanel2);

        //---upper stringer---
        if (AppSettings.instance.getScreenLayoutD() > 0) {
            this.getResultDrawer().addStringerRow(lvPanel2);
        }

        //--- animate layout---
        lvPanel2.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_in_down));
    }

    /**
     * Renders five fresh bitmaps from the view's context and stores them in the shared
     * DrawingRegistry, replacing whatever was stored before. drawViews calls this before reading
     * the registry, so it shows images rendered in the same call.
     */
    private void registerRenderers() {
        // reset imagesets
        DrawingRegistry.instance.setSideView(new SummaryBitmapRenderer().renderPrimary(this.getView().getContext()));
        DrawingRegistry.instance.setTopView(new SummaryBitmapRenderer().renderSecondary(this.getView().getContext()));
        DrawingRegistry.instance.setStringerView(new BadgeBitmapRenderer().renderFive(this.getView().getContext()));
        DrawingRegistry.instance.setLowerStringerView(new BadgeBitmapRenderer().renderThree(this.getView().getContext()));
        DrawingRegistry.instance.setInfoView(new SignBitmapRenderer().renderMirrored(this.getView().getContext()));
    }

    /**
     * Gates drawing on StairsValidator. The width value sums getScreenLayoutD and
     * getScreenLayoutF, so values of 3 and 2 pass 5. With the font scale and stair angle, the
     * validator either lets drawViews fill the row or shows its alert on the host context, leaving
     * the row as it was.
     */
    private void drawIfValid(LinearLayout lv) {
        // draw only if the measurement passes the validator
        float scale = FloatHolder.instance.getFontScale();
        int stairWidth = AppSettings.instance.getScreenLayoutD() + AppSettings.instance.getScreenLayoutF();
        float fontMultiplier = AppSettings.instance.getStairAngle();
        StairsValidator validator = new StairsValidator();
        if(validator.isValidMeasurement(scale, stairWidth, fontMultiplier)) {
            this.drawViews(lv);
        }
        else {
            validator.showMeasureAlert(this.getView().getHostContext());
        }
    }


    /**
     * Builds the plain-number layout: it clears the container and adds nine rows in a fixed order.
     * Three rows pair a field with a caller-supplied spinner (height or steps, tread or run,
     * landing); the unit spinners from the input values are not attached here.
     */
    private void buildInputsEn(LinearLayout lv,
                               Spinner spinHeightOrSteps,
                               Spinner spinTreadOrRun,
                               Spinner spinLanding) {

        lv.removeAllViews();
        // total rise
        StairInputRowView.addNumberWithUnitRow(getLayoutBuilder(), lv, R.string.total_rise,
                this.getView().getEighteenthInput(),
                null, 8, null
        );

        // spinner height or steps
        getLayoutBuilder().addSpinnerRow(lv, spinHeightOrSteps, this.getView().getFourthInput(),
                this.getSymbolsView().getHeightSymbol()
        );

        // spinner tread or run
        StairInputRowView.addSpinnerRow(getLayoutBuilder(), lv, spinTreadOrRun,
                this.getView().getThirteenthInput(),
                null, 8, null
        );

        // spinner landing
        getLayoutBuilder().addSpinnerRow(lv, spinLanding, this.getView().getEleventhInput(),
                this.getSymbolsView().getLandingSymbol());



        // landing length
        StairInputRowView.addNumberWithUnitRow(getLayoutBuilder(), lv, R.string.landing_length,
                this.getView().getFifteenthInput(),
                null, 8, null
        );

        // tread length
        StairInputRowView.addNumberWithUnitRow(getLayoutBuilder(), lv, R.string.tread_length, this.getView().getFirstInput(),
                null, 8, null
        );

        // tread thickness
        StairInputRowView.addNumberWithUnitRow(getLayoutBuilder(), lv, R.string.tread_thickness,
                this.getView().getSecondInput(),
                null, 8, null
        );

        // riser thickness
        StairInputRowView.addNumberWithUnitRow(getLayoutBuilder(), lv, R.string.rise_thickness,
                this.getView().getFifthInput(),
                null, 8, null
        );

        // tread overhang
        StairInputRowView.addNumberWithUnitRow(getLayoutBuilder(), lv, R.string.nosing, this.getView().getTenthInput(),
                null, 8, null
        );
    }

    /**
     * Builds the fraction layout, with the same nine fields in the same order as buildInputsEn,
     * but every row also attaches that field's unit spinner from the input values.
     */
    private void buildInputsFr(LinearLayout lv,
                               Spinner spinHeightOrSteps,
                               Spinner spinTreadOrRun,
                               Spinner spinLanding)
    {

        lv.removeAllViews();

        // ---total rise---
        StairInputRowView.addFractionRow(getLayoutBuilder(), lv, R.string.total_rise,
                this.getView().getEighteenthInput(),
                this.getInputValues().getInput18(), null, 16, null);

        // ---steps---
        this.getLayoutBuilder().addSpinnerFractionRow(lv, spinHeightOrSteps,
                this.getView().getFourthInput(), this.getInputValues().getInput4(), this.getInputValues().getHeightUnitLabel());

        // ---tread or run---
        StairInputRowView.addSpinnerFractionRow(getLayoutBuilder(),lv, spinTreadOrRun,
                this.getView().getThirteenthInput(), this.getInputValues().getInput13(), null, 16, null);

        // ---landing---
        this.getLayoutBuilder().addSpinnerFractionRow(lv, spinLanding, this.getView().getEleventhInput(), this.getInputValues().getInput11(), this.getInputValues().getLandingUnitLabel());

        // landing length
        StairInputRowView.addFractionRow(getLayoutBuilder(), lv, R.string.landing_length, this.getView().getFifteenthInput(),
                this.getInputValues().getInput15(), null, 16, null);

        // tread length
        StairInputRowView.addFractionRow(getLayoutBuilder(), lv, R.string.tread_length, this.getView().getFirstInput(),
                this.getInputValues().getInput1(), null, 16, null);

        // tread thickness
        StairInputRowView.addFractionRow(getLayoutBuilder(), lv, R.string.tread_thickness,
                this.getView().getSecondInput(), this.getInputValues().getInput2(), null, 16, null);

        // riser thickness
        StairInputRowView.addFractionRow(getLayoutBuilder(), lv, R.string.rise_thickness, this.getView().getFifthInput(),
                this.getInputValues().getInput5(), null, 16, null);

        // tread overhang
        StairInputRowView.addFractionRow(getLayoutBuilder(), lv, R.string.nosing, this.getView().getTenthInput(),
                this.getInputValues().getInput10(), null, 16, null);

        // Each unit spinner attached above gets its symbols only after all rows exist; this list
        // mirrors the nine spinners passed to the rows.
        setSymbolsSpinner(this.getInputValues().getInput18());
        setSymbolsSpinner(this.getInputValues().getInput4());
        setSymbolsSpinner(this.getInputValues().getInput13());
        setSymbolsSpinner(this.getInputValues().getInput11());
        setSymbolsSpinner(this.getInputValues().getInput15());
        setSymbolsSpinner(this.getInputValues().getInput1());
        setSymbolsSpinner(this.getInputValues().getInput2());
        setSymbolsSpinner(this.getInputValues().getInput5());
        setSymbolsSpinner(this.getInputValues().getInput10());
    }

    /**
     * Picks the layout by language: only a value exactly equal to "fr" selects the fraction rows.
     * Any other value, including null, which Intrinsics.areEqual treats as unequal, falls back to
     * the plain-number rows.
     */
    public final void buildInputs(@NotNull LinearLayout lv,
                                  @NotNull Spinner spinHeightOrSteps,
                                  @NotNull Spinner spinTreadOrRun,
                                  @NotNull Spinner spinLanding)
    {

        if(Intrinsics.areEqual(getLanguage(),"fr"))
        {
            buildInputsFr(lv, spinHeightOrSteps, spinTreadOrRun, spinLanding);
        }
        else {
            buildInputsEn(lv, spinHeightOrSteps, spinTreadOrRun, spinLanding);
        }
    }

    /**
     * Rebuilds the summary panel: first the title, then a warning row only when haptics are on and
     * getScaleX exceeds getScrollSpeed. For example, 1.5 over 1.0 adds it, while equal values do
     * not. Rise and tread, total run and subtotal rows follow, and the slide-in animation comes
     * last.
     */
    public final void buildPanel1(@NotNull LinearLayout lv) {
        // ---clear layout---
        lv.removeAllViews();
        this.getResultDrawer().addTitleRow( lv);
        if (AppSettings.instance.getUseHaptics() && (AppSettings.instance.getScaleX() > AppSettings.instance.getScrollSpeed())) {
            getResultDrawer().addWarningRow(lv);
        }

        getResultDrawer().addRiseAndTreadRow(lv);
        getResultDrawer().addTotalRunRow(lv);
        getResultDrawer().addSubtotalRow(lv);
        // --- animate layout---
        lv.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_in_down));
    }

    /**
     * Throws through Intrinsics.throwUninitializedPropertyAccessException if no drawer has been set yet, so setResultDrawer must run first, as
     * dismiss does before showPanels.
     */
    @NotNull
    public final PanelDrawer getResultDrawer() {

        PanelDrawer panelDrawer = this.resultDrawer;
        if(panelDrawer != null ) {
            return panelDrawer;
        }
        Intrinsics.throwUninitializedPropertyAccessException("resultImpl");
        return null;
    }

    public final boolean getPanelsVisible() {
        return this.panelsVisible;
    }

    /**
     * Always clears the inputs, but slides out the three panels and both title views only while
     * they are showing, so a call with the panels already hidden does nothing beyond the reset.
     * The flag then drops to false, so the next showPanels builds from scratch.
     */
    public final void hidePanels(@NotNull LinearLayout lvPanel1, @NotNull LinearLayout lvPanel2,
                                 @NotNull LinearLayout lvPanel3)
    {

        // clear inputs
        clearInputs();

        if (this.panelsVisible) {
            // --- animate layout---
            animations.slideOutView(lvPanel1);
            animations.slideOutView(lvPanel2);
            animations.slideOutView(lvPanel3);
            animations.slideOutView(this.getView().getSubtitleView());
            animations.slideOutView(this.getView().getTitleView());
            this.panelsVisible = false;
        }
    }

    /**
     * Makes the three panels and both titles visible. On the first show it builds the panels
     * immediately. When they are already shown, it plays the slide-out-up animation on each and
     * rebuilds them 600 ms later, so the new content appears after the old has moved away.
     */
    public final void showPanels(
            LinearLayout lvPanel1,
            LinearLayout lvPanel2,
            LinearLayout lvPanel3)
    {
        // make panels visible
        lvPanel1.setVisibility(View.VISIBLE);
        lvPanel2.setVisibility(View.VISIBLE);
        lvPanel3.setVisibility(View.VISIBLE);

        showTextView(this.getView().getSubtitleView());
        showTextView(this.getView().getTitleView());
        //---show or rebuild panels---
        if (!panelsVisible) {
            // build panels
            buildPanel1(lvPanel1);
            buildPanel2(lvPanel2);
            buildPanel3(lvPanel3);
            this.panelsVisible = true;
        } else {
            //---animate layout---
            lvPanel1.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_out_up));
            lvPanel2.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_out_up));
            lvPanel3.startAnimation(this.animations.loadAnimation(R.anim.obj_slide_out_up));

            //---wait until the animation ends---
            Handler handler = new Handler();
            // The Handler is bound to the calling thread's looper, so the rebuild runs later on
            // that same thread; panelsVisible stays true on this path.
            handler.postDelayed(() -> {
                //---build panels---
                buildPanel1(lvPanel1);
                buildPanel2(lvPanel2);
                buildPanel3(lvPanel3);

            }, 600);
        }
    }

    /**
     * Treats the form as filled when the total rise field, the eighteenth input, holds any
     * non-empty text; the other eight fields are not checked.
     */
    @Override
    public boolean isValid() {
        return this.getView().getEighteenthInput().getText() != null && !this.getView().getEighteenthInput().getText().toString().isEmpty();
    }

    /**
     * Replaces the drawer used by every panel builder; the parameter check throws on null before
     * anything is assigned.
     */
    public final void setResultDrawer(@NotNull PanelDrawer drawer) {
        Intrinsics.checkNotNullParameter(drawer, "<set-?>");
        this.resultDrawer = drawer;
    }

    /**
     * The body runs only when isValid returns false. It clears the inputs, applies the standard
     * plan layout, calculates, draws into the third row, and clears the inputs again. Any
     * exception from the calculation or drawing is caught and shown as a short toast instead of
     * propagating.
     */
    @Override
    public void show() {

        if (!isValid()) {

            // clear inputs
            this.clearInputs();

            // The plan layout is applied after the first reset and before the calculator reads the
            // input values.
            new BowstringPlan(this.getView(), this.getInputValues()).layoutStandard();

            try {
                // calculate stairs
                new LandingStairCalculator(this.getView()).computeStairs(this.getInputValues());

                // draw stair image
                LinearLayout relLayout0 = this.getView().getThirdRow();
                // The drawing goes into the third row, the same row that dismiss draws into.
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
     * Rebuilds the drawing column from freshly rendered bitmaps: name label and divider, then the
     * captioned side and top views. The upper stringer is added only when getRotationZ is above
     * zero, and the lower stringer only when getScreenLayoutF is positive, the same test
     * buildPanel3 uses. The info view comes last.
     */
    public void drawViews(LinearLayout lv) {

        this.registerRenderers();

        // ---clear---
        lv.removeAllViews();
        StairResultRowView configurator = this.getLabelSet();

        // ---name label---
        configurator.addNameLabel(lv, this.getView().getHintView());
        configurator.addDivider(lv, 5F, 10F);

        // side view
        StairResultRowView.addCaption(getLabelSet(), lv, R.string.side_view, 2F, 0F, 8, null );
        getLabelSet().addImage(lv, DrawingRegistry.instance.getSideView());

        // space
        getLabelSet().addDivider(lv, 10F, 10F);

        // top-view
        StairResultRowView.addCaption(getLabelSet(), lv, R.string.top_view, 0F, 0F, 12, null );
        getLabelSet().addImage(lv, DrawingRegistry.instance.getTopView());

        //space
        getLabelSet().addDivider(lv, 10F, 10F);

        if (AppSettings.instance.getRotationZ() > 0F) {
            //---upper stringer---
            StairResultRowView.addCaption(getLabelSet(), lv, R.string.upper_stringer_length, 0F, 0F, 8, null );
            getLabelSet().addImage(lv, DrawingRegistry.instance.getStringerView());
        }

        if (AppSettings.instance.getScreenLayoutF() > 0) {
            //---lower stringer---
            getLabelSet().addCaption(lv, R.string.lower_stringer_length, 0F, -10F);
            getLabelSet().addImage(lv, DrawingRegistry.instance.getLowerStringerView());
        }

        //space
        getLabelSet().addDivider(lv, 10F, 10F);

        // ---info view---
        StairResultRowView.addCaption(getLabelSet(), lv, R.string.info_view, 10F, 0F, 8, null );
        getLabelSet().addImage(lv, DrawingRegistry.instance.getInfoView());
    }

    /**
     * This is the main calculation path. It computes from the current input values, then installs
     * a new PanelDrawer bound to the view's context before calling showPanels, because every panel
     * builder draws through getResultDrawer. Finally, drawIfValid decides whether the third row
     * gets drawings. Exceptions are not caught here.
     */
    @Override
    public void dismiss() {
        // calculate stairs
        new LandingStairCalculator(this.getView()).computeStairs(this.getInputValues());

        // set result panels
        setResultDrawer(new PanelDrawer(this.getView().getContext()));
        showPanels(this.getView().getSecondRow(), this.getView().getFifthRow(), this.getView().getButtonRow());

        // draw stair image
        this.drawIfValid(this.getView().getThirdRow());
    }


    /**
     * Resets the inputs, switches the shared DemoMode on, applies the standard plan layout and
     * runs dismiss. Any exception from the calculation or panel building becomes a toast carrying
     * its message.
     */
    @Override
    public void startDemo() {
        // clear input panel data
        this.clearInputs();

        DemoMode.instance.enable();

        new BowstringPlan(this.getView(), this.getInputValues()).layoutStandard();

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
