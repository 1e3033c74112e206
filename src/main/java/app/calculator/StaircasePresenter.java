/*
 * Drives the multi-flight staircase calculator screen: it builds the input form, fills three
 * result panels and draws the staircase into the drawing row. The form has a plain style and a
 * fraction-spinner style chosen by language, and U-type layouts add a landing width field to both
 * the form and clearInputs. dismiss prepares values through the stringer presenter, creates the
 * panel drawer, shows the panels and then validates and draws. The three populatePanel methods
 * depend on that drawer, which stays null until dismiss has run. The panelsVisible flag, shared by
 * showPanels, hidePanels and arePanelsVisible, decides between filling the panels directly and
 * sliding them out before a delayed refill.
 */
package app.calculator;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brivetor.stairscalculator.R;

import app.panel.PanelDrawer;

import app.format.SlideAnimator;
import app.bitmap.ToolBitmapRenderer;
import app.chart.config.AppSettings;
import app.chart.config.DemoMode;
import app.chart.config.FloatHolder;
import app.chart.device.StairLayoutTypes;
import app.chart.device.StairsValidator;
import app.model.view.FormView;
import app.stairs.ui.PatternRenderer;
import app.stairs.ui.StairDrawer;
import app.stairs.ui.StringerPresenter;

import stairs.presenter.CalculatorPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class StaircasePresenter extends CalculatorPresenter {

    /**
     * Runs the drawers on the input values and prepares the views; one is created per presenter
     * and used by show, dismiss and startDemo.
     */
    private final StringerPresenter formStore;
    private SlideAnimator animations;
    /**
     * Null until dismiss first runs. Every populatePanel method checks it before each row, so
     * before then those methods add no rows but still play the slide-in animation.
     */
    private PanelDrawer drawer;
    /**
     * True after showPanels has filled the panels, and false again once hidePanels has slid them
     * out.
     */
    private boolean panelsVisible;
    private ToolBitmapRenderer listener;

    public StaircasePresenter(FormView view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "mView");
        animations = new SlideAnimator(view.getContext());
        formStore = new StringerPresenter(view);
    }

    /**
     * Lets the stringer and dimension controllers clear their own state, then resets the text
     * inputs and their unit spinners. The landing width field and its spinner are touched only for
     * U-type layouts, the only layouts whose form adds them; the spinners reset here are the same
     * ones the French layout sets up.
     */
    private void clearInputs() {
        getStringerController().clearInputs(getInputValues());
        getDimensionController().clearInputs();
        getView().getEighteenthInput().setText(null);
        getView().getFourthInput().setText(null);
        getView().getThirdInput().setText(null);
        getView().getSeventeenthInput().setText(null);
        if (StairLayoutTypes.isUType()) {
            getView().getFifteenthInput().setText(null);
        }
        getView().getFirstInput().setText(null);
        getView().getSecondInput().setText(null);
        getView().getFifthInput().setText(null);
        getView().getTenthInput().setText(null);
        getInputValues().getExtraInput().setText(null);
        getInputValues().getInput18().setSelection(0);
        getInputValues().getInput3().setSelection(0);
        getInputValues().getInput4().setSelection(0);
        getInputValues().getInput17().setSelection(0);
        if (StairLayoutTypes.isUType()) {
            getInputValues().getInput15().setSelection(0);
        }
        getInputValues().getInput1().setSelection(0);
        getInputValues().getInput2().setSelection(0);
        getInputValues().getInput5().setSelection(0);
        getInputValues().getInput10().setSelection(0);
        getInputValues().getInput26().setSelection(0);
    }

    /**
     * Makes a title view visible and removes any animation still attached to it, so a slide-out
     * started by hidePanels stops affecting the shown view.
     */
    private void showTextView(TextView editText) {
        editText.setVisibility(View.VISIBLE);
        editText.clearAnimation();
    }

    /**
     * Lower-flight panel. The landing row appears here only when the animations setting is on, the
     * opposite of populatePanel2, so exactly one of the two flight panels gets a landing row. The
     * stringer row needs layout value F above zero: with F = 0 only the title, rise, start and end
     * rows appear, plus the landing row when the setting is on.
     */
    private void populatePanel3(LinearLayout lvPanel3) {
        lvPanel3.removeAllViews();
        PanelDrawer drawer = this.drawer;
        if (drawer != null) drawer.addLowerFlightTitleRow(lvPanel3);
        PanelDrawer drawer1 = this.drawer;
        if (drawer1 != null) drawer1.addLowerRiseRow(lvPanel3);
        AppSettings settings = AppSettings.instance;
        if (settings.getUseAnimations()) {
            PanelDrawer drawer2 = this.drawer;
            if (drawer2 != null) drawer2.addLowerLandingRow(lvPanel3);
        }
        PanelDrawer drawer3 = this.drawer;
        if (drawer3 != null) drawer3.addLowerFlightStartRow(lvPanel3);
        PanelDrawer drawer4 = this.drawer;
        if (drawer4 != null) drawer4.addLowerFlightEndRow(lvPanel3);
        if (settings.getScreenLayoutF() > 0) {
            PanelDrawer drawer2 = this.drawer;
            if (drawer2 != null) drawer2.addLowerStringerRow(lvPanel3);
        }
        lvPanel3.startAnimation(animations.loadAnimation(R.anim.obj_slide_in_down));
    }

    /**
     * Upper-flight panel. The landing row appears only when the animations setting is off. The
     * warning row needs compact mode with a thumb size below the track height: thumb 8 and track
     * 10 add it, while 10 and 10 do not. The stringer row needs layout value D above zero.
     */
    private void populatePanel2(LinearLayout lvPanel2) {
        lvPanel2.removeAllViews();
        PanelDrawer drawer = this.drawer;
        if (drawer != null) drawer.addUpperFlightTitleRow(lvPanel2);
        PanelDrawer drawer1 = this.drawer;
        if (drawer1 != null) drawer1.addUpperRiseRow(lvPanel2);
        AppSettings settings = AppSettings.instance;
        if (!settings.getUseAnimations()) {
            PanelDrawer drawer2 = this.drawer;
            if (drawer2 != null) drawer2.addUpperLandingRow(lvPanel2);
        }
        if (settings.getCompactMode() && settings.getThumbSize() < settings.getTrackHeight()) {
            PanelDrawer drawer2 = this.drawer;
            if (drawer2 != null) drawer2.addUpperFlightWarningRow(lvPanel2);
        }
        PanelDrawer drawer3 = this.drawer;
        if (drawer3 != null) drawer3.addUpperFlightStartRow(lvPanel2);
        PanelDrawer drawer4 = this.drawer;
        if (drawer4 != null) drawer4.addUpperFlightEndRow(lvPanel2);
        if (settings.getScreenLayoutD() > 0) {
            PanelDrawer drawer5 = this.drawer;
            if (drawer5 != null) drawer5.addStringerRow(lvPanel2);
        }
        lvPanel2.startAnimation(animations.loadAnimation(R.anim.obj_slide_in_down));
    }

    /**
     * Draws only when the validator accepts the font scale, the summed layout values D + F and the
     * stair angle; otherwise an alert goes to the host context instead.
     */
    private void validateAndDraw(LinearLayout mPanel1) {
        float fontScale = FloatHolder.instance.getFontScale();
        AppSettings settings = AppSettings.instance;
        // The same two values gate the stringer rows of populatePanel2 and populatePanel3. For
        // example, D = 2 and F = 1 pass 3 to the validator.
        int sense = settings.getScreenLayoutD() + settings.getScreenLayoutF();
        float textSize = settings.getStairAngle();
        StairsValidator validator = new StairsValidator();
        if (validator.isValidMeasurement(fontScale, sense, textSize)) {
            drawStaircase(mPanel1);
        } else {
            validator.showMeasureAlert(getView().getHostContext());
        }
    }

    /**
     * Target of the delayed refill in showPanels; it refills all three panels in order, using
     * whatever drawer is current at that moment.
     */
    private static void populateAllPanels(StaircasePresenter owner, LinearLayout lvPanel1, LinearLayout lvPanel2,
            LinearLayout lvPanel3) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(lvPanel1, "$lvPanel1");
        Intrinsics.checkNotNullParameter(lvPanel2, "$lvPanel2");
        Intrinsics.checkNotNullParameter(lvPanel3, "$lvPanel3");
        owner.populatePanel1(lvPanel1);
        owner.populatePanel2(lvPanel2);
        owner.populatePanel3(lvPanel3);
    }

    public final void populateLayout(LinearLayout mTextRow, Spinner mTempSpinner1, Spinner mTempSpinner2,
            Spinner mTempSpinner3) {
        Intrinsics.checkNotNullParameter(mTextRow, "lv");
        Intrinsics.checkNotNullParameter(mTempSpinner1, "spinStaircase");
        Intrinsics.checkNotNullParameter(mTempSpinner2, "spinHeightOrSteps");
        Intrinsics.checkNotNullParameter(mTempSpinner3, "spinTreadOrSteps");
        // Only a language equal to "fr" picks the fraction layout; every other value gets the
        // default one.
        if (Intrinsics.areEqual(getLanguage(), "fr")) {
            populateFrenchLayout(mTextRow, mTempSpinner1, mTempSpinner2, mTempSpinner3);
        } else {
            populateDefaultLayout(mTextRow, mTempSpinner1, mTempSpinner2, mTempSpinner3);
        }
    }

    /**
     * Summary panel: a header, then a warning row when haptics are on and scale X exceeds scroll
     * speed (1.5 against 1.0 adds it, equal values do not), then the side, total run and subtotal
     * rows before the slide-in.
     */
    public final void populatePanel1(LinearLayout mPanel1) {
        Intrinsics.checkNotNullParameter(mPanel1, "lv");
        mPanel1.removeAllViews();
        PanelDrawer drawer = this.drawer;
        if (drawer != null) drawer.addResultHeader(mPanel1);
        AppSettings settings = AppSettings.instance;
        if (settings.getUseHaptics() && settings.getScaleX() > settings.getScrollSpeed()) {
            PanelDrawer drawer1 = this.drawer;
            if (drawer1 != null) drawer1.addWarningRow(mPanel1);
        }
        PanelDrawer drawer2 = this.drawer;
        if (drawer2 != null) drawer2.addSecondarySideRow(mPanel1);
        PanelDrawer drawer3 = this.drawer;
        if (drawer3 != null) drawer3.addTotalRunRow(mPanel1);
        PanelDrawer drawer4 = this.drawer;
        if (drawer4 != null) drawer4.addSubtotalRow(mPanel1);
        mPanel1.startAnimation(animations.loadAnimation(R.anim.obj_slide_in_down));
    }

    /**
     * Rows go in form order. The staircase spinner pairs with the third input and has no symbol,
     * and the next two spinner rows carry the height and steps symbols. The landing width row
     * appears only for U-type layouts, and old rows are removed first so repeated calls don't
     * stack rows.
     */
    public final void populateDefaultLayout(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps,
            Spinner spinTreadOrSteps) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(spinStaircase, "spinStaircase");
        Intrinsics.checkNotNullParameter(spinHeightOrSteps, "spinHeightOrSteps");
        Intrinsics.checkNotNullParameter(spinTreadOrSteps, "spinTreadOrSteps");
        lv.removeAllViews();
        getLayoutBuilder().addInputRow(lv, R.string.total_rise, getView().getEighteenthInput(), null);
        getLayoutBuilder().addSpinnerRow(lv, spinStaircase, getView().getThirdInput(), null);
        getLayoutBuilder().addSpinnerRow(lv, spinHeightOrSteps, getView().getFourthInput(),
                getSymbolsView().getHeightSymbol());
        getLayoutBuilder().addSpinnerRow(lv, spinTreadOrSteps, getView().getSeventeenthInput(),
                getSymbolsView().getStepsSymbol());
        if (StairLayoutTypes.isUType()) {
            getLayoutBuilder().addInputRow(lv, R.string.landing_width, getView().getFifteenthInput(), null);
        }
        getLayoutBuilder().addInputRow(lv, R.string.tread_length, getView().getFirstInput(), null);
        getLayoutBuilder().addInputRow(lv, R.string.tread_thickness, getView().getSecondInput(), null);
        getLayoutBuilder().addInputRow(lv, R.string.rise_thickness, getView().getFifthInput(), null);
        getLayoutBuilder().addInputRow(lv, R.string.nosing, getView().getTenthInput(), null);
        getLayoutBuilder().addInputRow(lv, R.string.space_between_flights, getInputValues().getExtraInput(),
                null);
    }

    /**
     * Same rows as the default layout, each paired with its unit spinner from the input values.
     * The symbol list then goes onto every one of those spinners, and onto the landing width
     * spinner only for U-type layouts.
     */
    public final void populateFrenchLayout(LinearLayout lv, Spinner spinStaircase, Spinner spinHeightOrSteps,
            Spinner spinTreadOrSteps) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(spinStaircase, "spinStaircase");
        Intrinsics.checkNotNullParameter(spinHeightOrSteps, "spinHeightOrSteps");
        Intrinsics.checkNotNullParameter(spinTreadOrSteps, "spinTreadOrSteps");
        lv.removeAllViews();
        getLayoutBuilder().addFractionRow(lv, R.string.total_rise, getView().getEighteenthInput(),
                getInputValues().getInput18(), null);
        getLayoutBuilder().addSpinnerFractionRow(lv, spinStaircase, getView().getThirdInput(),
                getInputValues().getInput3(), null);
        getLayoutBuilder().addSpinnerFractionRow(lv, spinHeightOrSteps, getView().getFourthInput(),
                getInputValues().getInput4(), getInputValues().getHeightUnitLabel());
        getLayoutBuilder().addSpinnerFractionRow(lv, spinTreadOrSteps, getView().getSeventeenthInput(),
                getInputValues().getInput17(), getInputValues().getTreadCountUnitLabel());
        if (StairLayoutTypes.isUType()) {
            getLayoutBuilder().addFractionRow(lv, R.string.landing_width, getView().getFifteenthInput(),
                    getInputValues().getInput15(), null);
        }
        getLayoutBuilder().addFractionRow(lv, R.string.tread_length, getView().getFirstInput(),
                getInputValues().getInput1(), null);
        getLayoutBuilder().addFractionRow(lv, R.string.tread_thickness, getView().getSecondInput(),
                getInputValues().getInput2(), null);
        getLayoutBuilder().addFractionRow(lv, R.string.rise_thickness, getView().getFifthInput(),
                getInputValues().getInput5(), null);
        getLayoutBuilder().addFractionRow(lv, R.string.nosing, getView().getTenthInput(),
                getInputValues().getInput10(), null);
        getLayoutBuilder().addFractionRow(lv, R.string.space_between_flights,
                getInputValues().getExtraInput(),
                getInputValues().getInput26(), null);

        setSymbolsSpinner(getInputValues().getInput18());
        setSymbolsSpinner(getInputValues().getInput3());
        setSymbolsSpinner(getInputValues().getInput4());
        setSymbolsSpinner(getInputValues().getInput17());
        if (StairLayoutTypes.isUType()) setSymbolsSpinner(getInputValues().getInput15());
        setSymbolsSpinner(getInputValues().getInput1());
        setSymbolsSpinner(getInputValues().getInput2());
        setSymbolsSpinner(getInputValues().getInput5());
        setSymbolsSpinner(getInputValues().getInput10());
        setSymbolsSpinner(getInputValues().getInput26());
    }

    public final boolean arePanelsVisible() {
        return panelsVisible;
    }

    /**
     * Inputs are always cleared. The panels, title and subtitle slide out only when they were
     * showing, so a second call in a row does nothing beyond clearing.
     */
    public final void hidePanels(LinearLayout lvPanel1, LinearLayout lvPanel2, LinearLayout lvPanel3) {
        Intrinsics.checkNotNullParameter(lvPanel1, "lvPanel1");
        Intrinsics.checkNotNullParameter(lvPanel2, "lvPanel2");
        Intrinsics.checkNotNullParameter(lvPanel3, "lvPanel3");
        clearInputs();
        if (panelsVisible) {
            animations.slideOutView(lvPanel1);
            animations.slideOutView(lvPanel2);
            animations.slideOutView(lvPanel3);
            animations.slideOutView(getView().getSubtitleView());
            animations.slideOutView(getView().getTitleView());
            panelsVisible = false;
        }
    }

    public final void showPanels(LinearLayout mPanel1, LinearLayout mPanel2, LinearLayout mPanel3) {
        Intrinsics.checkNotNullParameter(mPanel1, "lvPanel1");
        Intrinsics.checkNotNullParameter(mPanel2, "lvPanel2");
        Intrinsics.checkNotNullParameter(mPanel3, "lvPanel3");
        // Panels and titles are made visible before the fill is chosen, so they reappear even
        // after an earlier hidePanels.
        mPanel1.setVisibility(View.VISIBLE);
        mPanel2.setVisibility(View.VISIBLE);
        mPanel3.setVisibility(View.VISIBLE);
        showTextView(getView().getSubtitleView());
        showTextView(getView().getTitleView());
        // Hidden panels are filled at once and marked visible. Panels already showing slide out
        // and keep the flag true; Handler() with no argument posts the refill to the calling
        // thread's looper after a fixed 600 ms.
        if (!panelsVisible) {
            populatePanel1(mPanel1);
            populatePanel2(mPanel2);
            populatePanel3(mPanel3);
            panelsVisible = true;
        } else {
            mPanel1.startAnimation(animations.loadAnimation(R.anim.obj_slide_out_up));
            mPanel2.startAnimation(animations.loadAnimation(R.anim.obj_slide_out_up));
            mPanel3.startAnimation(animations.loadAnimation(R.anim.obj_slide_out_up));
            // Refill the panels once the slide-out animation has finished
            new Handler().postDelayed(() -> populateAllPanels(this, mPanel1, mPanel2, mPanel3), 600);
        }
    }

    public final void setListener(ToolBitmapRenderer listener) {
        this.listener = listener;
    }

    /**
     * The pattern is applied to the view before the drawer writes the results into the given
     * layout with the shared label set.
     */
    public void drawStaircase(LinearLayout lv) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        new PatternRenderer(getView()).applyPattern();
        new StairDrawer(getView()).drawResults(lv, getLabelSet());
    }

    @Override
    public boolean isValid() {
        // True only when both the total-rise input and the third input hold at least one
        // character, and the third is read only after the first is non-empty. For example, "250"
        // with "" gives false, and "250" with "3" gives true.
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
                mTempText1 = getView().getThirdInput().getText();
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
            }
        }

        return valid;
    }

    @Override
    public void show() {
        // Runs only when isValid returns false. runDrawers sits outside the try, so its exceptions
        // propagate, while failures in preparing views or drawing become a short toast. Inputs are
        // cleared before the drawers run and again afterwards.
        if (!isValid()) {
            clearInputs();
            formStore.runDrawers(getInputValues());
            try {
                formStore.prepareViews(getInputValues());
                validateAndDraw(getView().getThirdRow());
            } catch (Exception e) {
                Toast.makeText(getView().getContext(), "Error on displaying drawings - " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            clearInputs();
        }
    }

    @Override
    public void dismiss() {
        // Views are prepared first. The new drawer must exist before showPanels, or the panels get
        // no rows, and the drawing row is validated and drawn last.
        formStore.prepareViews(getInputValues());
        drawer = new PanelDrawer(getView().getContext());
        showPanels(getView().getSecondRow(), getView().getFifthRow(), getView().getButtonRow());
        validateAndDraw(getView().getThirdRow());
    }

    @Override
    public void startDemo() {
        // Demo mode is switched on in the shared singleton before the drawers run; only exceptions
        // from dismiss become a toast.
        clearInputs();
        DemoMode.instance.enable();
        formStore.runDrawers(getInputValues());
        try {
            dismiss();
        } catch (Exception e) {
            Toast.makeText(getView().getContext(), "Demo calculation doesn't work with your device - "
                    + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
