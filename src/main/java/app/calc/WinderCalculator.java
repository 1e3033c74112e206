/*
 * Computes the dimensions of a winder structure from the form and StairInputs and publishes them
 * to the AppSettings singleton. calculate reads inputs, adjusts the main length, derives the unit
 * count and per-unit height, then splits the run into per-unit lengths in one of two directions
 * chosen by the RTL setting. The phase angle is taken from that run before the fixed thicknesses
 * are added to it, and the outer span, built from compute helpers that all read phase, comes last
 * before pushDisplayValues copies the fields out.
 */
package app.calc;

import app.chart.config.AppSettings;
import app.chart.config.CalcOffsets;
import form.StairInputs;
import app.model.view.FormView;
import app.chart.math.MathUtil;

/**
 * Calculator of parameters for winder structure.
 *
 * @property view View's values.
 */
public final class WinderCalculator extends CalculatorBase {
    /**
     * The form whose inputs are parsed and whose tenth field may be cleared.
     */
    private final FormView view;

    /**
     * Caculator of winder structures.
     *
     * @param mView View.
     */
    public WinderCalculator(FormView mView) {
        super();
        this.view = mView;
    }

    /**
     * Half of 90° minus phase, e.g. a 30° phase gives 30°, passed in radians with verticalSpan to
     * MathUtil.scaleByAngle.
     */
    private final float computeCorrection() {
        // Half of the complement of the phase angle, in degrees
        double turnRadius = 45 - Math.toDegrees(getPhase()) / 2;

        return MathUtil.scaleByAngle((float) getVerticalSpan(), Math.toRadians(turnRadius));
    }

    /**
     * Must run after calculate, since computeSpan, computeFactor and computeCorrection read phase
     * and the fields set there.
     */
    private final void pushDisplayValues() {
        AppSettings cfg = AppSettings.instance;
        cfg.setGutterSize((float) getBeamBreadth());
        cfg.setMargin((float) getChordLength());
        cfg.setElevation((float) getDepth());
        cfg.setOffsetX((float) getVelocity());
        cfg.setRotationX((float) getWeight());
        cfg.setDividerWidth((float) getFrameSpan());
        cfg.setTrackHeight((float) getJointLength());
        cfg.setScrollSpeed((float) getElevation());
        cfg.setOpacity((float) (getElevation() - getBeamBreadth()));
        cfg.setCornerSize((float) getKinkAmount());
        cfg.setStairAngle((float) Math.toDegrees(getPhase()));
        cfg.setScaleX((float)
                (getElevation() - getBeamBreadth() + getWeight()));
        // The outer span computed in calculate.
        cfg.setRotationZ((float) getOffset());
        // The stair angle is stored twice: in radians here, and in degrees above.
        cfg.setStairAngleRadians((float) getPhase());
        cfg.setScreenLayoutA((int) getOuterDiameter());
        cfg.setScreenLayoutB((int) getPitchAngle());
        cfg.setChipWidth((float) getVerticalSpan());
        cfg.setChipRadius((float) getWindowWidth());
        cfg.setTileSpacing((float) computeSpan());
        cfg.setSliderMax((float) getGauge());
        cfg.setIconTint(computeFactor());
        cfg.setIconSizeB(computeCorrection());
    }

    private final float computeSideFactor() {
        return MathUtil.scaleBySin(
                (float) (getDepth() + getChordLength()), getPhase());
    }

    private final float computeFactor() {
        return MathUtil.divideByCos((float) getJointLength(), getPhase());
    }

    private final float computeFrontDistance() {
        return MathUtil.scaleByCos((float) (getElevation() + computeCorrection()), getPhase());
    }

    /**
     * The per-unit factor times pitchAngle plus the front distance, correction and side term;
     * every term reads phase.
     */
    private final double computeOuterSpan() {
        return getPitchAngle() * computeFactor()
                + computeFrontDistance()
                + computeCorrection()
                + computeSideFactor();
    }

    private final double computeSpan() {
        return MathUtil.scaleByCos((float) (getFrameSpan() + getChordLength()), getPhase())
                + MathUtil.scaleBySin((float) getBeamBreadth(), getPhase())
                + getVerticalSpan()
                + getWindowWidth();
    }

    /**
     * Main length, x shift and upper go through Double.parseDouble and throw on blank text; the
     * rest, gauge included, use readEditText and default to 0.0 plus their offsets.
     */
    private final void readInputs(StairInputs stairInputs) {
        this.setMainLength(
                Double.parseDouble(this.view.getEighteenthInput().getText().toString())
                        + CalcOffsets.instance.getAnchorAreaOffset());
        this.setXShift(
                Double.parseDouble(this.view.getFourthInput().getText().toString())
                        + CalcOffsets.instance.getXShiftOffset());
        this.setUpper(
                Double.parseDouble(this.view.getThirteenthInput().getText().toString())
                        + CalcOffsets.instance.getUpperOffset());
        this.setBeamBreadth(
                this.readEditText(this.view.getSecondInput())
                        + CalcOffsets.instance.getBeamBreadthOffset());
        this.setChordLength(
                this.readEditText(this.view.getFifthInput())
                        + CalcOffsets.instance.getChordLengthOffset());
        this.setDepth(
                this.readEditText(this.view.getTenthInput()) + CalcOffsets.instance.getDepthOffset());
        this.setVelocity(
                this.readEditText(this.view.getNinthInput()) + CalcOffsets.instance.getVelocityOffset());
        this.setWeight(
                this.readEditText(this.view.getNineteenthInput()) + CalcOffsets.instance.getWeightOffset());
        this.setVerticalSpan(
                this.readEditText(stairInputs.getStringerTopInput())
                        + CalcOffsets.instance.getVerticalSpanOffset());
        this.setWindowWidth(
                this.readEditText(stairInputs.getStringerBottomInput())
                        + CalcOffsets.instance.getWindowWidthOffset());
        this.setGauge(
                this.readEditText(this.view.getFirstInput()) + CalcOffsets.instance.getGaugeOffset());
    }

    /**
     * Calculates input values.
     *
     * @param stairInputs View's values.
     */
    public final void calculate(StairInputs stairInputs) {
        this.readInputs(stairInputs);
        AppSettings cfg = AppSettings.instance;
        cfg.setHeaderSize((float) (this.getMainLength() + this.getVelocity()));
        // The vertical span is used again in both kink sums below.
        double vert = this.getVerticalSpan();
        // With no beam breadth the depth is dropped and the tenth field cleared, so the next
        // calculation reads it as blank.
        if (this.getBeamBreadth() == 0.0D) {
            this.setDepth(0.0D);
            this.view.getTenthInput().setText(null);
        }
        this.setMainLength(this.getMainLength() - this.getWeight() + this.getVelocity());
        // No compact-mode case here: without riser height the count is always xShift + 1.
        this.setOuterDiameter(
                cfg.getUseRiserHeight()
                        ? Math.round(this.getMainLength() / this.getXShift())
                        : this.getXShift() + 1);
        this.setElevation(this.getMainLength() / this.getOuterDiameter());
        // One fewer than the count, e.g. 16 gives 15.
        this.setPitchAngle(this.getOuterDiameter() - 1);
        // With RTL, upper is the total run, e.g. 3000 - 40 - 30 - 50 = 2880, split over 15 units
        // to 192 and a frame span of 232; without it, upper is the per-unit frame span, e.g. 232
        // gives 192 and 2880, so the two branches invert each other.
        if (cfg.getUseRtl()) {
            this.setKinkAmount(this.getUpper() - this.getDepth() - this.getChordLength() - vert);
            this.setJointLength(this.getKinkAmount() / this.getPitchAngle());
            this.setFrameSpan(this.getJointLength() + this.getDepth());
        } else {
            this.setFrameSpan(this.getUpper());
            this.setJointLength(this.getFrameSpan() - this.getDepth());
            this.setKinkAmount(this.getJointLength() * this.getPitchAngle());
        }
        // Uses the run before the next statement enlarges it, so this order must stay.
        this.setPhase(Math.atan((this.getMainLength() - this.getElevation()) / this.getKinkAmount()));
        // Adds chord, depth and vertical span back, e.g. 2880 + 120 = 3000.
        this.setKinkAmount(
                this.getKinkAmount() + (this.getChordLength() + this.getDepth() + vert));
        // Must follow the phase assignment, since every helper in the outer span reads phase.
        this.setOffset(this.computeOuterSpan());
        this.pushDisplayValues();
        String teste = "distanta fata " + this.computeFrontDistance();
        System.out.println((Object) teste);
    }
}
