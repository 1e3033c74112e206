/*
 * Drives the stair calculator screen. It builds the straight or winder input form, clears it, and
 * shows results in three sliding panels plus a sketch. dismiss runs three dimension checks through
 * DimensionAlerts. Only when all three pass does it create the PanelDrawer, fill the panels and
 * draw the sketch; until then the drawer is null and the panel fills add no rows. show and
 * startDemo reset the inputs and run the StringerPresenter drawers. The panelsShown flag decides
 * whether showPanels fills the panels at once or slides them out and refills them after a delay,
 * and whether hidePanels slides anything out.
 */
package app.panels;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.brivetor.stairscalculator.R;

import java.util.Objects;

import app.chart.config.AppSettings;
import app.chart.config.DemoMode;
import app.chart.config.FloatHolder;
import app.chart.device.DimensionAlerts;
import app.chart.device.StairLayoutTypes;
import app.chart.device.StairsValidator;
import app.format.SlideAnimator;
import app.form.LandingFormBuilder;
import app.form.WindersFormBuilder;
import app.model.view.FormView;
import app.stairs.ui.PatternRenderer;
import app.stairs.ui.StairDrawer;
import app.stairs.ui.StringerPresenter;

import app.panel.PanelDrawer;

import stairs.presenter.CalculatorPresenter;

public final class StairPanelPresenter extends CalculatorPresenter{

    /**
     * Built once in the constructor and reused by show and dismiss to run the drawers and prepare
     * the views from the current input values.
     */
    private final StringerPresenter drawingCache;
    /**
     * Built from the view's context in the constructor; loads the slide-in and slide-out
     * animations and performs the slide-outs in hidePanels.
     */
    private SlideAnimator animations;
    /**
     * False until showPanels first fills the panels and false again after hidePanels slides them
     * out. While it is true, showPanels refreshes through a slide-out and a delayed refill instead
     * of filling at once.
     */
    private boolean panelsShown = false;
    /**
     * Null until initDrawer runs after a dismiss whose dimension checks all pass. Every panel fill
     * checks for null, so fills before that only clear and animate the panels.
     */
    private PanelDrawer drawer;

    public StairPanelPresenter(@NonNull FormView mView) {
        super(mView);
        animations = new SlideAnimator(mView.getContext());
        drawingCache = new StringerPresenter(mView);
    }

    /**
     * The stringer controller clears its own inputs first. Then each text field is emptied and
     * each unit spinner goes back to index 0. The fifteenth field and its spinner are reset only
     * when StairLayoutTypes reports a U-type layout.
     */
    private void clearInputs() {
        getStringerController().clearInputs(getInputValues());
        getView().getEighteenthInput().setText(null);
        getView().getFourthInput().setText(null);
        getView().getThirdInput().setText(null);
        getView().getSeventeenthInput().setText(null);
        if(StairLayoutTypes.isUType()){
            getView().getFifteenthInput().setText(null);
        }
        getView().getFourteenthInput().setText(null);
        getView().getFirstInput().setText(null);
        getView().getSecondInput().setText(null);
        getView().getFifthInput().setText(null);
        getView().getTenthInput().setText(null);
        getInputValues().getExtraInput().setText(null);
        getInputValues().getRightMarginInput().setText(null);
        getInputValues().getTopMarginInput().setText(null);

        getInputValues().getInput18().setSelection(0);
        getInputValues().getInput3().setSelection(0);
        getInputValues().getInput4().setSelection(0);
        getInputValues().getInput17().setSelection(0);
        if(StairLayoutTypes.isUType()){
            getInputValues().getInput15().setSelection(0);
        }
        getInputValues().getInput14().setSelection(0);
        getInputValues().getInput1().setSelection(0);
        getInputValues().getInput2().setSelection(0);
        getInputValues().getInput5().setSelection(0);
        getInputValues().getInput10().setSelection(0);
        getInputValues().getInput26().setSelection(0);

        getInputValues().getInput25().setSelection(0);
        getInputValues().getInput24().setSelection(0);
    }

    /**
     * Cancels any animation still running on the view, such as a slide-out started by hidePanels,
     * so the text stays visible.
     */
    private void revealText(TextView tv) {
        tv.setVisibility(View.VISIBLE);
        tv.clearAnimation();
    }

    /**
     * Rebuilds the lower-flight panel from scratch. The landing row is added here only when
     * animations are on, the opposite of fillPanelTwo, so across the two panels it appears once.
     */
    private void fillPanelThree(LinearLayout lv) {
        lv.removeAllViews();
        if(drawer != null){
            drawer.addLowerFlightTitleRow(lv);
        }
        if(drawer != null){
            drawer.addLowerRiseRow(lv);
        }
        AppSettings settings = AppSettings.instance;
        if (settings.getUseAnimations()) {
            if(drawer != null){
                drawer.addLowerLandingRow(lv);
            }
        }
        if(drawer != null){
            drawer.addLowerFlightStartRow(lv);
        }
        if(drawer != null){
            drawer.addLowerFlightEndRow(lv);
        }
        // A positive layout-F value adds the lower stringer row; zero or a negative value leaves
        // it out.
        if (settings.getScreenLayoutF() > 0) {
            if(drawer != null){
                drawer.addLowerStringerRow(lv);
            }
        }
        Animation ani = animations.loadAnimation(R.anim.obj_slide_in_down);
        lv.startAnimation(ani);
    }

    /**
     * Upper-flight counterpart of fillPanelThree; here the landing row is added only when
     * animations are off.
     */
    private void fillPanelTwo(LinearLayout lv) {
        lv.removeAllViews();
        if(drawer != null){
            drawer.addUpperFlightTitleRow(lv);
        }
        if(drawer != null){
            drawer.addUpperRiseRow(lv);
        }
        AppSettings settings = AppSettings.instance;
        if (!settings.getUseAnimations()) {
            if(drawer != null){
                drawer.addUpperLandingRow(lv);
            }
        }
        // Needs compact mode and a thumb size strictly below the track height: a thumb size of 12
        // against a track height of 16 adds the warning, 16 against 16 does not.
        if (settings.getCompactMode() && settings.getThumbSize() < settings.getTrackHeight()) {
            if(drawer != null){
                drawer.addUpperFlightWarningRow(lv);
            }
        }
        if(drawer != null){
            drawer.addUpperFlightStartRow(lv);
        }
        if(drawer != null){
            drawer.addUpperFlightEndRow(lv);
        }
        if (settings.getScreenLayoutD() > 0) {
            if(drawer != null){
                drawer.addStringerRow(lv);
            }
        }
        Animation ani = animations.loadAnimation(R.anim.obj_slide_in_down);
        lv.startAnimation(ani);
    }

    /**
     * The header, total run and subtotal rows are added whenever a drawer exists. The warning and
     * secondary-side rows depend on settings.
     */
    private void fillPanelOne(LinearLayout lv) {
        lv.removeAllViews();
        if(drawer != null){
            drawer.addResultHeader(lv);
        }
        AppSettings settings = AppSettings.instance;
        // Requires haptics on and scale X strictly greater than scroll speed; with equal values
        // the warning is skipped.
        if (settings.getUseHaptics() && settings.getScaleX() > settings.getScrollSpeed()) {
            if(drawer != null){
                drawer.addWarningRow(lv);
            }
        }
        if (settings.getAnimatedTransitions()) {
            if(drawer != null){
                drawer.addSecondarySideRow(lv);
            }
        }
        if(drawer != null){
            drawer.addTotalRunRow(lv);
        }
        if(drawer != null){
            drawer.addSubtotalRow(lv);
        }
        Animation ani = animations.loadAnimation(R.anim.obj_slide_in_down);
        lv.startAnimation(ani);
    }

    /**
     * Passes the font scale, the sum of layouts D and F, and the stair angle to StairsValidator.
     * With D of 2 and F of 1 it validates 3. On failure the alert is shown on the host context and
     * the row is not drawn.
     */
    private void updateDrawing(LinearLayout rowBottom) {
        float sx = FloatHolder.instance.getFontScale();
        AppSettings settings = AppSettings.instance;
        int sy = settings.getScreenLayoutD() + settings.getScreenLayoutF();
        float minSizeLong = settings.getStairAngle();
        StairsValidator validator = new StairsValidator();
        boolean result = validator.isValidMeasurement(sx, sy, minSizeLong);
        if(result){
            drawSketch(rowBottom);
        } else {
            validator.showMeasureAlert(getView().getHostContext());
        }
    }

    /**
     * Only for the language "fr" does it fill values and attach symbol spinners. Any other
     * language, including null through Objects.equals, gets the default form.
     */
    public final void drawStraightStairs(LinearLayout lv, Spinner spinnerT, Spinner spinnerQ, Spinner spinnerJ) {
        LandingFormBuilder formBuilder = new LandingFormBuilder(getView(), getLayoutBuilder(), getInputValues(), getSymbolsView());
        if (Objects.equals(getLanguage(), "fr")) {
            formBuilder.fillValues(lv, spinnerT, spinnerQ, spinnerJ);
            // Each unit spinner gets the symbols adapter. Input 15 is included only for U-type
            // layouts, matching clearInputs.
            setSymbolsSpinner(getInputValues().getInput18());
            setSymbolsSpinner(getInputValues().getInput3());
            setSymbolsSpinner(getInputValues().getInput4());
            setSymbolsSpinner(getInputValues().getInput17());
            if(StairLayoutTypes.isUType()){
                setSymbolsSpinner(getInputValues().getInput15());
            }
            setSymbolsSpinner(getInputValues().getInput26());
            setSymbolsSpinner(getInputValues().getInput14());
            setSymbolsSpinner(getInputValues().getInput1());
            setSymbolsSpinner(getInputValues().getInput2());
            setSymbolsSpinner(getInputValues().getInput5());
            setSymbolsSpinner(getInputValues().getInput10());
            setSymbolsSpinner(getInputValues().getInput25());
            setSymbolsSpinner(getInputValues().getInput24());
        }else{
            formBuilder.fillDefaults(lv, spinnerT, spinnerQ, spinnerJ);
        }
    }

    /**
     * Winder form with a fourth spinner. Its "fr" spinner list leaves out inputs 15 and 26, which
     * the straight form includes.
     */
    public final void drawWinders(LinearLayout lv, Spinner spinnerT, Spinner spinnerQ, Spinner spinnerJ, Spinner spinnerL) {
        WindersFormBuilder formBuilder = new WindersFormBuilder(getView(), getLayoutBuilder(), getInputValues(), getSymbolsView());
        if (Objects.equals(getLanguage(), "fr")) {
            formBuilder.fillValues(lv, spinnerT, spinnerQ, spinnerJ, spinnerL);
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
        }else{
            formBuilder.fillDefaults(lv, spinnerT, spinnerQ, spinnerJ, spinnerL);
        }
    }

    public final boolean isPanelsShown() {
        return panelsShown;
    }

    /**
     * Inputs are cleared on every call. The panels and titles slide out only while panels are
     * shown; the flag is then reset, so a second call only clears.
     */
    public final void hidePanels(LinearLayout lv1, LinearLayout lv2, LinearLayout lv3) {
        clearInputs();
        if (panelsShown) {
            animations.slideOutView(lv1);
            animations.slideOutView(lv2);
            animations.slideOutView(lv3);
            animations.slideOutView(getView().getSubtitleView());
            animations.slideOutView(getView().getTitleView());
            panelsShown = false;
        }
    }

    public final void showPanels(LinearLayout p1, LinearLayout p2, LinearLayout p3) {
        // The panels and titles become visible on every call, before either fill path runs.
        p1.setVisibility(View.VISIBLE);
        p2.setVisibility(View.VISIBLE);
        p3.setVisibility(View.VISIBLE);
        revealText(getView().getSubtitleView());
        revealText(getView().getTitleView());
        // The first fill builds the rows at once. A repeat call plays slide-out-up on all three
        // panels and rebuilds them 600 ms later, leaving panelsShown true.
        if (!panelsShown) {
            fillPanelOne(p1);
            fillPanelTwo(p2);
            fillPanelThree(p3);
            panelsShown = true;
        } else {
            p1.startAnimation(animations.loadAnimation(R.anim.obj_slide_out_up));
            p2.startAnimation(animations.loadAnimation(R.anim.obj_slide_out_up));
            p3.startAnimation(animations.loadAnimation(R.anim.obj_slide_out_up));
            // A no-argument Handler binds to the calling thread's looper, so the delayed refill
            // runs on that thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fillPanelOne(p1);
                    fillPanelTwo(p2);
                    fillPanelThree(p3);
                }
            }, 600);
        }
    }

    /**
     * Draws without the StairsValidator gate that updateDrawing applies. Both renderers are
     * created fresh on each call.
     */
    public void drawSketch(@NonNull LinearLayout lv) {
        PatternRenderer patternRenderer = new PatternRenderer(getView());
        patternRenderer.applyPattern();
        StairDrawer stairDrawer = new StairDrawer(getView());
        stairDrawer.drawResults(lv, getLabelSet());
    }

    /**
     * True only when both the eighteenth and the third fields hold at least one character; null
     * text counts as empty.
     */
    @Override
    public boolean isValid() {
        return !(getView().getEighteenthInput().getText()==null || getView().getEighteenthInput().getText().length() == 0)
                && !(getView().getThirdInput().getText()==null || getView().getThirdInput().getText().length() == 0);
    }

    /**
     * Works only when isValid is false. Inputs are cleared before the drawers run and cleared
     * again at the end, whether drawing succeeded or its exception was shown as a short toast.
     */
    @Override
    public void show() {
        if (!isValid()) {
            clearInputs();
            drawingCache.runDrawers(getInputValues());
            try {
                drawingCache.prepareViews(getInputValues());
                updateDrawing(getView().getThirdRow());
            } catch (Exception ex) {
                Toast.makeText(getView().getContext(), "Error on displaying drawings - " + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
            clearInputs();
        }
    }

    /**
     * prepareViews runs before validation. The checks short-circuit: depth is checked only if
     * width passes, and thickness only if both pass.
     */
    @Override
    public void dismiss() {
        drawingCache.prepareViews(getInputValues());
        DimensionAlerts measurements = new DimensionAlerts(getView());
        boolean valid = measurements.validateWidth() && measurements.validateDepth() && measurements.validateThickness();
        if (valid) {
            initDrawer();
        }
    }

    /**
     * The drawer must exist before showPanels, since the fills skip every row while it is null.
     * The second, fifth and button rows serve as the three panels, and the third row holds the
     * sketch.
     */
    private void initDrawer() {
        drawer = new PanelDrawer(getView().getContext());
        showPanels(getView().getSecondRow(), getView().getFifthRow(), getView().getButtonRow());
        updateDrawing(getView().getThirdRow());
    }

    /**
     * Enables demo mode after clearing the inputs and running the drawers, then goes through
     * dismiss. Only exceptions thrown inside dismiss become a toast; those from the earlier steps
     * propagate.
     */
    @Override
    public void startDemo() {
        clearInputs();
        DemoMode.instance.enable();
        drawingCache.runDrawers(getInputValues());
        try {
            dismiss();
        } catch (Exception ex) {
            Toast.makeText(getView().getContext(), "Demo calculation doesn't work with your device - " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
