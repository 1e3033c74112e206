/*
 * Builds and runs the zigzag-with-landing form. fillPanelWithLanding lays out twelve input rows:
 * fraction rows with spinners for "fr", number-with-unit rows otherwise. show draws a preset
 * sample while the form is empty. dismiss calculates and, if the width, depth and thickness checks
 * pass, shows the landing result panels and the drawings. startDemo clears the form, enables demo
 * mode, fills the preset and runs dismiss. Every path that draws goes through drawIfValid, which
 * checks a measurement before rendering into the shared registry.
 */
package app.panels;

import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.brivetor.stairscalculator.R;

import java.util.Objects;

import app.calc.LandingStairCalculator;
import app.calculator.LandingStairsPresenter;
import app.chart.config.AppSettings;
import app.chart.config.DemoMode;
import app.chart.config.DrawingRegistry;
import app.chart.config.FloatHolder;
import app.chart.device.DimensionAlerts;
import app.chart.device.StairsValidator;
import app.drawing.ScaleImageRenderer;
import app.drawing.ZigzagAdapter;
import app.legend.StairInputRowView;
import app.model.view.FormView;
import app.panel.PanelDrawer;
import app.plan.BowstringPlan;

import stairs.presenter.CalculatorPresenter;

/**
 * Presenter for the zigzag form with a landing: the landing form's rows plus the stringer width
 * and the zigzag tread fields. The result panels are those of the stringer stair with a landing,
 * whose presenter fills them here; the drawings are the zigzag side view, plan and info view.
 */
public final class ZigzagLandingPresenter extends CalculatorPresenter {

    /**
     * Shows and hides the landing result panels; it is built on the same FormView, so both
     * presenters work on one form.
     */
    private final LandingStairsPresenter landingPanels;
    /**
     * The calculator of the last run; the screen drops it when its window goes.
     */
    private LandingStairCalculator calculator;

    public ZigzagLandingPresenter(@NonNull FormView mView) {
        super(mView);
        landingPanels = new LandingStairsPresenter(mView);
    }

    /**
     * Clears the fields and fraction spinners of this form, in row order, after the controller.
     */
    private void clearInputs() {
        // The controller clears its own fields first, then this form's twelve fields are emptied
        // in row order and every fraction spinner goes back to index 0.
        getStringerController().clearInputs(getInputValues());
        getView().getEighteenthInput().setText(null);
        getView().getFourthInput().setText(null);
        getView().getThirteenthInput().setText(null);
        getView().getEleventhInput().setText(null);
        getView().getFifteenthInput().setText(null);
        getView().getFourteenthInput().setText(null);
        getView().getFirstInput().setText(null);
        getView().getSecondInput().setText(null);
        getView().getFifthInput().setText(null);
        getView().getTenthInput().setText(null);
        getInputValues().getRightMarginInput().setText(null);
        getInputValues().getTopMarginInput().setText(null);
        // This runs in every language, although the spinners only sit in rows in the "fr" layout.
        for (Spinner spinner : fractionSpinners()) {
            spinner.setSelection(0);
        }
    }

    /**
     * Same order as the fraction rows in fillPanelWithLanding, so the nth spinner belongs to the
     * nth row; Input25 and Input24 pair with the zigzag tread fields.
     */
    private Spinner[] fractionSpinners() {
        return new Spinner[]{getInputValues().getInput18(), getInputValues().getInput4(),
                getInputValues().getInput13(), getInputValues().getInput11(), getInputValues().getInput15(),
                getInputValues().getInput14(), getInputValues().getInput1(), getInputValues().getInput2(),
                getInputValues().getInput5(), getInputValues().getInput10(), getInputValues().getInput25(),
                getInputValues().getInput24()};
    }

    /**
     * Each run builds a new calculator from the view, replacing the previous one, and computes
     * from the current inputs. Exceptions reach the caller; show and startDemo catch them.
     */
    private void calculate() {
        calculator = new LandingStairCalculator(getView());
        calculator.computeStairs(getInputValues());
    }

    /**
     * The tread-in variant leaves out the zigzag tread fields.
     */
    private void layoutPlan() {
        // The animated-transitions setting picks which preset layout fills the form.
        BowstringPlan plan = new BowstringPlan(getView(), getInputValues());
        if (AppSettings.instance.getAnimatedTransitions()) {
            plan.layoutCompact();
        } else {
            plan.layoutFull();
        }
    }

    private void drawIfValid(LinearLayout lv) {
        AppSettings settings = AppSettings.instance;
        StairsValidator validator = new StairsValidator();
        // The validator gets the font scale, the sum of screen layouts D and F, and the stair
        // angle. When it fails, an alert is shown instead and nothing is rendered or stored in the
        // registry.
        if (validator.isValidMeasurement(FloatHolder.instance.getFontScale(),
                settings.getScreenLayoutD() + settings.getScreenLayoutF(), settings.getStairAngle())) {
            drawViews(lv);
        } else {
            validator.showMeasureAlert(getView().getHostContext());
        }
    }

    /**
     * The side view, plan and info view, as the saving screen reads them back.
     */
    private void drawViews(LinearLayout lv) {
        // All three bitmaps go into the shared registry before addSideTopAndInfoViews adds the
        // side, top and info views to lv.
        DrawingRegistry registry = DrawingRegistry.instance;
        registry.setSideView(new ScaleImageRenderer().renderPrimary(getView().getContext()));
        registry.setTopView(new ScaleImageRenderer().renderSecondary(getView().getContext()));
        registry.setInfoView(new ZigzagAdapter().renderZigzag(getView().getContext()));
        addSideTopAndInfoViews(lv);
    }

    /**
     * Rows 7-9 are the tread, riser and nosing fields and rows 10-11 the zigzag tread fields,
     * which the screen shows or hides by index.
     */
    public final void fillPanelWithLanding(LinearLayout lv, Spinner spinHeightOrSteps, Spinner spinTreadOrRun, Spinner spinLanding) {
        // Old rows are removed first, so repeated calls do not stack rows. Both branches add the
        // same twelve rows in the same order, so row indices match in every language. The fraction
        // branch passes 16 where the other branch passes 8.
        lv.removeAllViews();
        // Objects.equals sends a null language to the plain branch without throwing.
        if (Objects.equals(getLanguage(), "fr")) {
            StairInputRowView.addFractionRow(getLayoutBuilder(), lv, R.string.total_rise, getView().getEighteenthInput(), getInputValues().getInput18(), null, 16, null);
            // The height-or-steps and landing rows go straight to the layout builder with unit
            // labels from the inputs; the other rows go through StairInputRowView.
            getLayoutBuilder().addSpinnerFractionRow(lv, spinHeightOrSteps, getView().getFourthInput(), getInputValues().getInput4(), getInputValues().getHeightUnitLabel());
            StairInputRowView.addSpinnerFractionRow(getLayoutBuilder(), lv, spinTreadOrRun, getView().getThirteenthInput(), getInputValues().getInput13(), null, 16, null);
            getLayoutBuilder().addSpinnerFractionRow(lv, spinLanding, getView().getEleventhInput(), getInputValues().getInput11(), getInputValues().getLandingUnitLabel());
            StairInputRowView.addFractionRow(getLayoutBuilder(), lv, R.string.landing_length, getView().getFifteenthInput(), getInputValues().getInput15(), null, 16, null);
            StairInputRowView.addFractionRow(getLayoutBuilder(), lv, R.string.stringer_width, getView().getFourteenthInput(), getInputValues().getInput14(), null, 16, null);
            StairInputRowView.addFractionRow(getLayoutBuilder(), lv, R.string.tread_length, getView().getFirstInput(), getInputValues().getInput1(), null, 16, null);
            StairInputRowView.addFractionRow(getLayoutBuilder(), lv, R.string.tread_thickness, getView().getSecondInput(), getInputValues().getInput2(), null, 16, null);
            StairInputRowView.addFractionRow(getLayoutBuilder(), lv, R.string.rise_thickness, getView().getFifthInput(), getInputValues().getInput5(), null, 16, null);
            StairInputRowView.addFractionRow(getLayoutBuilder(), lv, R.string.nosing, getView().getTenthInput(), getInputValues().getInput10(), null, 16, null);
            StairInputRowView.addFractionRow(getLayoutBuilder(), lv, R.string.tread_depth, getInputValues().getRightMarginInput(), getInputValues().getInput25(), null, 16, null);
            StairInputRowView.addFractionRow(getLayoutBuilder(), lv, R.string.tread_thickness, getInputValues().getTopMarginInput(), getInputValues().getInput24(), null, 16, null);
            // Symbols are set only after every row exists, and only in the fraction branch.
            for (Spinner spinner : fractionSpinners()) {
                setSymbolsSpinner(spinner);
            }
        } else {
            StairInputRowView.addNumberWithUnitRow(getLayoutBuilder(), lv, R.string.total_rise, getView().getEighteenthInput(), null, 8, null);
            getLayoutBuilder().addSpinnerRow(lv, spinHeightOrSteps, getView().getFourthInput(), getSymbolsView().getHeightSymbol());
            StairInputRowView.addSpinnerRow(getLayoutBuilder(), lv, spinTreadOrRun, getView().getThirteenthInput(), null, 8, null);
            getLayoutBuilder().addSpinnerRow(lv, spinLanding, getView().getEleventhInput(), getSymbolsView().getLandingSymbol());
            StairInputRowView.addNumberWithUnitRow(getLayoutBuilder(), lv, R.string.landing_length, getView().getFifteenthInput(), null, 8, null);
            StairInputRowView.addNumberWithUnitRow(getLayoutBuilder(), lv, R.string.stringer_width, getView().getFourteenthInput(), null, 8, null);
            StairInputRowView.addNumberWithUnitRow(getLayoutBuilder(), lv, R.string.tread_length, getView().getFirstInput(), null, 8, null);
            StairInputRowView.addNumberWithUnitRow(getLayoutBuilder(), lv, R.string.tread_thickness, getView().getSecondInput(), null, 8, null);
            StairInputRowView.addNumberWithUnitRow(getLayoutBuilder(), lv, R.string.rise_thickness, getView().getFifthInput(), null, 8, null);
            StairInputRowView.addNumberWithUnitRow(getLayoutBuilder(), lv, R.string.nosing, getView().getTenthInput(), null, 8, null);
            StairInputRowView.addNumberWithUnitRow(getLayoutBuilder(), lv, R.string.tread_depth, getInputValues().getRightMarginInput(), null, 8, null);
            StairInputRowView.addNumberWithUnitRow(getLayoutBuilder(), lv, R.string.tread_thickness, getInputValues().getTopMarginInput(), null, 8, null);
        }
    }

    /**
     * Clears the form and slides the three result panels out.
     */
    public final void drawLandingViews(LinearLayout lvPanel1, LinearLayout lvPanel2, LinearLayout lvPanel3) {
        // The inputs are cleared before the panels slide out.
        clearInputs();
        landingPanels.hidePanels(lvPanel1, lvPanel2, lvPanel3);
    }

    /**
     * Stores the given calculator as is, including null, and replaces the one from the last
     * calculate.
     */
    public final void setCalculator(LandingStairCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public boolean isValid() {
        // Only the total-rise field (the eighteenth input) decides validity: null text and empty
        // text both count as invalid, and the other fields are not checked.
        return !(getView().getEighteenthInput().getText() == null || getView().getEighteenthInput().getText().length() == 0);
    }

    /**
     * With the form empty, draws the preset as a sample and clears the form again.
     */
    @Override
    public void show() {
        // If calculating or drawing fails, a short toast shows the message; the final clearInputs
        // runs either way.
        if (!isValid()) {
            clearInputs();
            layoutPlan();
            try {
                calculate();
                drawIfValid(getView().getThirdRow());
            } catch (Exception ex) {
                Toast.makeText(getView().getContext(), "Error on displaying drawings - " + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
            clearInputs();
        }
    }

    /**
     * The panels and drawings appear only when the zigzag treads fit the stringer.
     */
    @Override
    public void dismiss() {
        // The calculation runs before the checks. The width, depth and thickness checks run in
        // that order, and && stops at the first one that fails.
        calculate();
        DimensionAlerts measurements = new DimensionAlerts(getView());
        if (measurements.validateWidth() && measurements.validateDepth() && measurements.validateThickness()) {
            // A new PanelDrawer is set each time, before the panels are shown.
            landingPanels.setResultDrawer(new PanelDrawer(getView().getContext()));
            landingPanels.showPanels(getView().getSecondRow(), getView().getFifthRow(), getView().getButtonRow());
            drawIfValid(getView().getThirdRow());
        }
    }

    @Override
    public void startDemo() {
        // Demo mode is enabled before the preset fills the form. An exception from dismiss becomes
        // a toast instead of propagating.
        clearInputs();
        DemoMode.instance.enable();
        layoutPlan();
        try {
            dismiss();
        } catch (Exception ex) {
            Toast.makeText(getView().getContext(), "Demo calculation doesn't work with your device - " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
