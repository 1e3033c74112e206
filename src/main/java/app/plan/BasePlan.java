/*
 * Shared helpers for the demo presets. Subclasses call show methods in sequence to put sample
 * values into the FormView's twenty inputs and the StairInputs fields, each value chosen by
 * pickByUnit from the unit resolved at construction. Some values depend on settings and on fields
 * filled earlier, so order matters. showCommonFields must run before showUnitFields, and a flight
 * length plus a width field must be set before countSteps.
 */
package app.plan;

import android.widget.EditText;

import app.chart.config.AppSettings;
import app.chart.device.ZigzagChecker;
import app.model.view.FormView;
import form.StairInputs;
import locale.LanguageResolver;

/**
 * Base of the demo presets: each show method fills one group of form fields with a sample value
 * in the unit chosen by the user (cm, mm, in or fr), so a calculator can run on a typical stair.
 */
public abstract class BasePlan {
    private final FormView view;
    private final StairInputs inputs;
    /**
     * Resolved once in the constructor, so a unit change made later is not seen by this instance.
     */
    private final String unit;

    public BasePlan(FormView formView, StairInputs stairInputs) {
        this.view = formView;
        this.inputs = stairInputs;
        this.unit = new LanguageResolver(formView.getContext()).getUnit();
    }

    public final FormView getView() {
        return this.view;
    }

    /**
     * The form's own inputs besides the FormView's twenty.
     */
    public final StairInputs getResultView() {
        return this.inputs;
    }

    /**
     * The stringer width and zigzag tread fields are filled only for the zigzag types.
     */
    public final ZigzagChecker getOptions() {
        return new ZigzagChecker();
    }

    /**
     * Any unit other than mm, in or fr gets the cm value. Example: unit "mm" with ("25", "250",
     * "10", "10") returns "250". Callers here pass the same value for fr as for in.
     */
    public final String pickByUnit(String cm, String mm, String in, String fr) {
        switch (this.unit) {
            case "mm":
                return mm;
            case "in":
                return in;
            case "fr":
                return fr;
            default:
                return cm;
        }
    }

    /**
     * Tread depth, which the presets also use to count the steps that fit into a flight.
     */
    public final String getStepHeight() {
        return pickByUnit("25", "250", "10", "10");
    }

    /**
     * A riser height when the height-or-steps spinner asks for a height, else the number of steps
     * of that height in the total rise typed so far (16 without one), one fewer outside compact
     * mode.
     */
    public final String getDefaultFourthValue() {
        AppSettings settings = AppSettings.instance;
        String riser = pickByUnit("17.5", "175", "7", "7");
        if (settings.getUseRiserHeight()) {
            return riser;
        }
        String rise = view.getEighteenthInput().getText().toString();
        // Example in cm: a rise of 280 divided by a riser of 17.5 gives 16, so the method returns
        // 16 in compact mode and 15 otherwise. Text that is not a number throws
        // NumberFormatException.
        long risers = rise.isEmpty() ? 16 : Math.round(Double.parseDouble(rise) / Double.parseDouble(riser));
        return String.valueOf(settings.getCompactMode() ? risers : risers - 1);
    }

    /**
     * The total run when the tread-or-run spinner asks for a run (16 treads), else the tread depth.
     */
    public final String getDefaultThirteenthValue() {
        // The getUseRtl setting picks the run value; otherwise the tread depth is used.
        return AppSettings.instance.getUseRtl() ? pickByUnit("400", "4000", "160", "160") : getStepHeight();
    }

    public final void clearFields() {
        // All twenty FormView inputs are emptied; the StairInputs fields keep their values.
        EditText[] fields = {view.getFirstInput(), view.getSecondInput(), view.getThirdInput(), view.getFourthInput(),
                view.getFifthInput(), view.getSixthInput(), view.getSeventhInput(), view.getEighthInput(),
                view.getNinthInput(), view.getTenthInput(), view.getEleventhInput(), view.getTwelfthInput(),
                view.getThirteenthInput(), view.getFourteenthInput(), view.getFifteenthInput(), view.getSixteenthInput(),
                view.getSeventeenthInput(), view.getEighteenthInput(), view.getNineteenthInput(), view.getTwentiethInput()};
        for (EditText field : fields) {
            field.setText(null);
        }
    }

    /**
     * The tread-or-steps field takes the steps of the first or the second flight, or the tread
     * depth, as its spinner asks.
     */
    public final void setStepCounts(String right, String left) {
        // A footer-lines value of 0 picks left, 1 picks right, and any other value picks the tread
        // depth. Example: mode 1 with ("7", "5") writes 7.
        int mode = AppSettings.instance.getFooterLines();
        view.getSeventeenthInput().setText(mode == 0 ? left : mode == 1 ? right : getStepHeight());
    }

    public final void setTurnAngle(int degrees) {
        view.getSixthInput().setText(String.valueOf(degrees));
    }

    /**
     * The steps that fit into the flight length less the given width, rounded half to even.
     */
    protected final int countSteps(EditText width) {
        // Example in cm: (250 - 90) / 25 = 6.4, which rint turns into 6, while 6.5 would give 6 as
        // well. An empty field throws NumberFormatException.
        float length = Float.parseFloat(view.getThirdInput().getText().toString());
        return (int) Math.rint((length - Float.parseFloat(width.getText().toString())) / Float.parseFloat(getStepHeight()));
    }

    public final void showCommonFields() {
        view.getEighteenthInput().setText(pickByUnit("280", "2800", "110", "110"));
        view.getFirstInput().setText(pickByUnit("90", "900", "36", "36"));
    }

    public final void showUnitFields() {
        view.getFourthInput().setText(getDefaultFourthValue());
    }

    public final void showStraightFields() {
        view.getThirteenthInput().setText(getDefaultThirteenthValue());
    }

    private void showFlightLength(String cm, String mm, String in) {
        view.getThirdInput().setText(pickByUnit(cm, mm, in, in));
    }

    public final void showDefaultFields() {
        showFlightLength("250", "2500", "100");
    }

    public final void showUFields() {
        showFlightLength("350", "3500", "140");
    }

    public final void showWinderUFields() {
        showFlightLength("300", "3000", "120");
    }

    public final void showWinderAngledUFields() {
        showWinderUFields();
        showAngledWinderFields();
    }

    public final void showAngledWinderFields() {
        view.getTwelfthInput().setText(pickByUnit("10", "100", "4", "4"));
    }

    public final void showUOffsetField() {
        view.getFifteenthInput().setText(pickByUnit("100", "1000", "40", "40"));
    }

    /**
     * The landing halfway up: eight steps below or above it, or its height, as the landing spinner
     * asks.
     */
    public final void showSecondFlightFields() {
        // A header-lines value below 2 writes the step count 8; any other value writes a height in
        // the current unit.
        view.getEleventhInput().setText(AppSettings.instance.getHeaderLines() < 2 ? "8" : pickByUnit("140", "1400", "55", "55"));
    }

    public final void showQuarterTurnFields() {
        view.getSixteenthInput().setText(pickByUnit("20", "200", "8", "8"));
    }

    public final void showSpiralFields() {
        view.getTwentiethInput().setText(pickByUnit("15", "150", "6", "6"));
    }

    public final void showTreadFields() {
        view.getSecondInput().setText(pickByUnit("4", "40", "1.5", "1.5"));
    }

    public final void showRiserFields() {
        view.getFifthInput().setText(pickByUnit("2", "20", "0.75", "0.75"));
    }

    public final void showNosingField() {
        view.getTenthInput().setText(pickByUnit("3", "30", "1.25", "1.25"));
    }

    public final void showSpiralNosingField() {
        view.getSeventhInput().setText(pickByUnit("3", "30", "1.25", "1.25"));
    }

    /** A zigzag stringer fits under one riser (DimensionAlerts); other stringers are a wide board. */
    public final void showStringerFields() {
        view.getFourteenthInput().setText(getOptions().isZigzagType() ? pickByUnit("12", "120", "5", "5") : pickByUnit("30", "300", "12", "12"));
    }

    public final void showZigzagFields() {
        inputs.getRightMarginInput().setText(getStepHeight());
    }

    public final void showZigzagTreadFields() {
        inputs.getTopMarginInput().setText(pickByUnit("4", "40", "1.5", "1.5"));
    }

    public final void showCenterStringerField() {
        inputs.getExtraInput().setText(pickByUnit("10", "100", "4", "4"));
    }

    public final void showBowstringFields() {
        inputs.getStringerTopInput().setText(pickByUnit("5", "50", "2", "2"));
    }

    public final void showBowstringOffsetField() {
        inputs.getStringerBottomInput().setText(pickByUnit("5", "50", "2", "2"));
    }

    public final void showOneStringerWidthField() {
        inputs.getBaseInput().setText(pickByUnit("20", "200", "8", "8"));
    }

    public final void showOneStringerHeightField() {
        inputs.getHeightInput().setText(pickByUnit("5", "50", "2", "2"));
    }

    public final void showOneStringerOffsetField() {
        // The same value in every unit, unlike the other fields.
        inputs.getAngleInput().setText("45");
    }
}
