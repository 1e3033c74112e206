/*
 * Computes a straight stair from total height, step count or riser height, and tread run, then
 * writes the results to AppSettings. computeStairs reads and offsets the inputs, nets the height,
 * and sets the count and rise with applyStepCount. It then turns the run input into total and
 * per-tread run with recalcRun, and sets phase last, because writeOutputs reads it through
 * calcSlope and calcTotalSpan. calcStepCountAdjust gives the tread count used throughout: the step
 * count in compact mode, one fewer otherwise.
 */
package app.calc;

import app.chart.config.AppSettings;
import app.chart.config.CalcOffsets;
import app.model.view.FormView;
import app.chart.math.MathUtil;

public final class WinderStairCalculator extends CalculatorBase {

    private final FormView view;

    public WinderStairCalculator(final FormView mView) {
        super();
        this.view = mView;
    }

    /**
     * Example: 16 steps give 16 treads in compact mode and 15 otherwise.
     */
    private final double calcStepCountAdjust() {
        return AppSettings.INSTANCE.getCompactMode() ? this.getOuterDiameter() : this.getOuterDiameter() - 1;
    }

    /**
     * With the riser height given, steps holds a rise height and the count is anchor / steps, rounded. Otherwise steps is the
     * count itself, plus one outside compact mode.
     */
    private final void applyStepCount(final double steps) {
        // Math.round yields a long here, widened back to double.
        final double adjusted;
        if (AppSettings.INSTANCE.getUseRiserHeight())
            adjusted = Math.round(this.getAnchorArea() / steps);
        else if (AppSettings.INSTANCE.getCompactMode())
            adjusted = steps;
        else
            adjusted = steps + 1;
        this.setOuterDiameter(adjusted);
        // Rise per step, e.g. 2800 / 16 = 175.
        this.setElevation(this.getAnchorArea() / this.getOuterDiameter());
    }

    private final float calcSlope() {
        return MathUtil.divideByCos((float) this.getJointLength(), this.getPhase());
    }

    /**
     * pitchAngle tread lengths along the slope.
     */
    private final double calcStringerSpan() {
        return this.getPitchAngle() * this.calcSlope();
    }

    /**
     * Twice spanOffset(jointLength, phase), since both terms are equal.
     */
    private final float calcTotalSpan() {
        return MathUtil.spanOffset((float) this.getJointLength(), this.getPhase()) + MathUtil.spanOffset((float) this.getJointLength(), this.getPhase());
    }

    /**
     * Unlike the landing calculators, opacity here is the plain rise with no beam breadth
     * subtracted.
     */
    private final void writeOutputs() {
        AppSettings.INSTANCE.setOffsetX((float) this.getVelocity());
        AppSettings.INSTANCE.setRotationX((float) this.getWeight());
        AppSettings.INSTANCE.setDividerWidth((float) this.getFrameSpan());
        AppSettings.INSTANCE.setTrackHeight((float) this.getFrameSpan());
        AppSettings.INSTANCE.setThumbSize((float) this.getJointLength());
        AppSettings.INSTANCE.setCornerSize((float) this.getKinkAmount());
        AppSettings.INSTANCE.setScrollSpeed((float) this.getElevation());
        AppSettings.INSTANCE.setOpacity((float) this.getElevation());
        AppSettings.INSTANCE.setStairAngle((float) Math.toDegrees(this.calcStringerAngle()));
        AppSettings.INSTANCE.setScaleX((float) (this.getElevation() + this.getWeight()));
        AppSettings.INSTANCE.setRotationZ((float) this.calcStringerSpan());
        AppSettings.INSTANCE.setScreenLayoutA((int) this.getOuterDiameter());
        AppSettings.INSTANCE.setScreenLayoutB((int) this.calcStepCountAdjust());
        AppSettings.INSTANCE.setSliderMax((float) this.getGauge());
        AppSettings.INSTANCE.setTileSpacing(this.calcTotalSpan());
        AppSettings.INSTANCE.setIconTint(this.calcSlope());
    }

    /**
     * In RTL mode upper is the total run, split over the treads. Otherwise it is one tread, e.g.
     * 280 × 15 = 4200.
     */
    private final void recalcRun() {
        if (AppSettings.INSTANCE.getUseRtl()) {
            this.setKinkAmount(this.getUpper());
            this.setFrameSpan(this.getKinkAmount() / this.calcStepCountAdjust());
        } else {
            this.setFrameSpan(this.getUpper());
            this.setKinkAmount((double) this.getFrameSpan() * this.calcStepCountAdjust());
        }

    }

    /**
     * Compact mode uses the full height; otherwise one rise less. Example: (2800 − 175) / 4200 =
     * 0.625 → about 0.559 rad (32°).
     */
    private final double calcStringerAngle() {
        final double elevation = AppSettings.INSTANCE.getCompactMode() ? this.getAnchorArea() : this.getAnchorArea() - this.getElevation();
        return Math.atan(elevation / this.getKinkAmount());
    }

    /**
     * The first three fields use Double.parseDouble, which throws NumberFormatException on
     * non-numeric text.
     */
    private final void readInputs() {
        final double parseDouble = Double.parseDouble(view.getEighteenthInput().getText().toString());
        final CalcOffsets instance = CalcOffsets.INSTANCE;
        this.setAnchorArea(parseDouble + instance.getAnchorOffset());
        this.setXShift(Double.parseDouble(view.getFourthInput().getText().toString()) + instance.getXShiftOffset());
        this.setUpper(Double.parseDouble(view.getThirteenthInput().getText().toString()) + instance.getUpperOffset());
        this.setVelocity(this.readEditText(view.getNinthInput()) + instance.getVelocityOffset());
        this.setWeight(this.readEditText(view.getNineteenthInput()) + instance.getWeightOffset());
        this.setGauge(this.readEditText(view.getFirstInput()) + instance.getGaugeOffset());
    }

    public final void computeStairs() {
        this.readInputs();
        // Written before netting, so it keeps the entered total plus velocity.
        AppSettings.INSTANCE.setHeaderSize((float) (this.getAnchorArea() + this.getVelocity()));
        this.setAnchorArea(this.getAnchorArea() - this.getWeight() + this.getVelocity());
        // xShift is either the count or a target rise, as applyStepCount decides.
        this.applyStepCount(this.getXShift());
        this.recalcRun();
        this.setJointLength(this.getFrameSpan());
        this.setPitchAngle(this.calcStepCountAdjust());
        // Needs kinkAmount from recalcRun, so it follows it.
        this.setPhase(this.calcStringerAngle());
        this.writeOutputs();
    }
}
