/*
 * Computes the dimensions of a stringer structure from the form plus extra StairInputs fields and
 * publishes them to the AppSettings singleton. calculate parses inputs, adjusts the main length,
 * derives a unit count and per-unit height, then picks one of two families of formulas by the
 * animations flag and one of three cases by the footer-lines setting; both families fill the
 * shared count and span fields through computeOffsetsA or computeOffsetsB. The phase angle follows
 * from those, and the min and nominal spans, built from the small compute helpers, come last
 * because every helper reads phase. pushDisplayValues then copies the results out.
 */
package app.calc;

import app.chart.config.AppSettings;
import app.chart.config.CalcOffsets;
import app.chart.device.StairLayoutTypes;
import form.StairInputs;
import app.model.view.FormView;
import app.pattern.StairSelection;
import app.pattern.StairType;
import app.chart.math.MathUtil;

/**
 * Calculator of parameters for stringer structures.
 *
 * @property view View's values.
 */
public final class StringerCalculator extends CalculatorBase {
    /**
     * The form whose inputs are parsed and whose tenth field may be cleared.
     */
    private final FormView view;

    public StringerCalculator(FormView mView) {
        super();
        this.view = mView;
    }

    /**
     * Converts phase to degrees and takes 45° minus half of it, e.g. a 30° phase gives 30°, then
     * passes that angle in radians with verticalSpan to MathUtil.scaleByAngle.
     */
    private final float computeCorrection() {
        // Half of the complement of the phase angle, in degrees
        double turnRadius = 45 - Math.toDegrees(getPhase()) / 2;

        return MathUtil.scaleByAngle((float) getVerticalSpan(), Math.toRadians(turnRadius));
    }

    /**
     * Scales the per-unit length by the phase through MathUtil.divideByCos; both span sums
     * multiply this by a count.
     */
    private final float computeFactor() {
        return MathUtil.divideByCos((float) getJointLength(), getPhase());
    }

    private final float computeFrontDistance() {
        return MathUtil.scaleByCos((float) (getElevation() + computeCorrection()), getPhase());
    }

    /**
     * The nominal span: totalTurns times the per-unit factor plus the front distance, correction
     * and side term; every term depends on phase, so it is only valid once phase is final.
     */
    private final double computeMaxSpan() {
        return getTotalTurns() * computeFactor()
                + computeFrontDistance()
                + computeCorrection()
                + computeSideFactor();
    }

    /**
     * Same sum as the nominal span, but counted over rotation instead of totalTurns.
     */
    private final double computeMinSpan() {
        return getRotation() * computeFactor()
                + computeFrontDistance()
                + computeCorrection()
                + computeSideFactor();
    }

    /**
     * Used when the animations flag is off: starting from totalTurns and liftHeight, it derives
     * jointLength, the remaining counts and the spans.
     */
    private final void computeOffsetsA() {
        // Divides the lift span across the turns, e.g. 1250 / 5 = 250; with no turns it uses yaw -
        // depth instead of dividing by zero.
        this.setJointLength(
                getTotalTurns() > 0.0D ? getLiftHeight() / getTotalTurns() : getYaw() - getDepth());
        // One more than totalTurns, e.g. 6 for 5.
        double targetDistance = (double) 1 + getTotalTurns();
        this.setSlopeRatio(targetDistance);
        // Units left after that, e.g. 16 - 6 = 10; outside compact mode rotation is one fewer, 9.
        this.setQuotaCount(getOuterDiameter() - getSlopeRatio());
        AppSettings cfg = AppSettings.instance;
        this.setRotation(
                cfg.getCompactMode() ? getQuotaCount() : getQuotaCount() - (double) 1);
        // In compact mode chordLength is subtracted from the span these units cover.
        this.setKerfWidth(
                cfg.getCompactMode()
                        ? getRotation() * getJointLength() - getChordLength()
                        : getRotation() * getJointLength());
        // The height reached by 1 + totalTurns units, e.g. 175 * 6 = 1050, so innerRadius is the
        // rest of mainLength, e.g. 2800 - 1050 = 1750.
        this.setJointAngle(getElevation() * ((double) 1 + getTotalTurns()));
        this.setInnerRadius(getMainLength() - getJointAngle());
        this.setTension(getRate());
        this.setScale(getKerfWidth() + getKinkZero());
    }

    /**
     * Counterpart of computeOffsetsA for the animations path: it starts from rotation and the span
     * difference and derives totalTurns, jointLength and the spans the other way round.
     */
    private final void computeOffsetsB(double spanDiff) {
        AppSettings cfg = AppSettings.instance;
        // Turns rotation back into the quota count (plus one outside compact mode), e.g. 9 gives
        // 10, then slopeRatio 16 - 10 = 6 and totalTurns 5.
        this.setQuotaCount(
                cfg.getCompactMode() ? getRotation() : getRotation() + (double) 1);
        this.setSlopeRatio(getOuterDiameter() - getQuotaCount());
        this.setTotalTurns(getSlopeRatio() - (double) 1);
        // Here innerRadius is the height of the quota units, the opposite split from
        // computeOffsetsA.
        this.setInnerRadius(getQuotaCount() * getElevation());
        this.setJointAngle(getMainLength() - getInnerRadius());
        // Per-unit length over rotation, e.g. 2250 / 9 = 250; when rotation is not above 0 it uses
        // yaw - depth.
        double indexLoop = getRotation() > 0.0D ? spanDiff / getRotation() : getYaw() - getDepth();
        this.setJointLength(indexLoop);
        this.setKerfWidth(getRate() - getKinkZero());
        this.setLiftHeight(getTotalTurns() * getJointLength());
        // The total span on this path: kinkZero, the lift span and the fixed thicknesses added
        // together.
        this.setTension(
                getKinkZero()
                        + getLiftHeight()
                        + getChordLength()
                        + getDepth()
                        + getVerticalSpan());
        this.setScale(getRate());
    }

    private final float computeSideFactor() {
        return MathUtil.scaleBySin(
                (float) (getDepth() + getChordLength()), getPhase());
    }

    /**
     * Adds the phase-scaled frame span and beam breadth to the stringer top and bottom inputs; it
     * reads phase.
     */
    private final double computeSpan() {
        return MathUtil.scaleByCos((float) (getFrameSpan() + getChordLength()), getPhase())
                + MathUtil.scaleBySin((float) getBeamBreadth(), getPhase())
                + getVerticalSpan()
                + getWindowWidth();
    }

    /**
     * Copies fields into the shared settings as float or truncated int; RotationZ and PivotY stay
     * 0 unless their count is positive.
     */
    private final void pushDisplayValues() {
        AppSettings cfg = AppSettings.instance;
        cfg.setMinHeight((float) getKinkZero());
        cfg.setSliderMax((float) getGauge());
        cfg.setGutterSize((float) getBeamBreadth());
        cfg.setMargin((float) getChordLength());
        cfg.setElevation((float) getDepth());
        cfg.setOffsetX((float) getVelocity());
        cfg.setRotationX((float) getWeight());
        cfg.setDividerWidth((float) getFrameSpan());
        cfg.setFooterSize((float) getInnerRadius());
        cfg.setBodySize((float) getJointAngle());
        cfg.setThumbSize((float) (getJointLength() - getChordLength()));
        cfg.setTrackHeight((float) getJointLength());
        cfg.setScrollSpeed((float) getElevation());
        cfg.setOpacity((float) (getElevation() - getBeamBreadth()));
        cfg.setStepSize((float) getKerfWidth());
        cfg.setIndentSize(
                (float)
                        (getLiftHeight()
                                + getChordLength()
                                + getDepth()
                                + getVerticalSpan()));
        cfg.setStairAngle((float) Math.toDegrees(getPhase()));
        cfg.setScaleX(
                (float) (getElevation() - getBeamBreadth() + getWeight()));
        cfg.setRotationZ(getRotation() > 0.0D ? (float) getMinSpan() : 0.0F);
        cfg.setPivotY(getTotalTurns() > 0.0D ? (float) getNominalSpan() : 0.0F);
        cfg.setSpacingBottom((float) getTension());
        cfg.setSpacingEnd((float) getScale());
        cfg.setStairAngleRadians((float) getPhase());
        cfg.setScreenLayoutC((int) getQuotaCount());
        cfg.setScreenLayoutD((int) getRotation());
        cfg.setScreenLayoutE((int) getSlopeRatio());
        cfg.setScreenLayoutF((int) getTotalTurns());
        cfg.setChipWidth((float) getVerticalSpan());
        cfg.setChipRadius((float) getWindowWidth());
        cfg.setTileSpacing((float) computeSpan());
        cfg.setSliderMax((float) getGauge());
        cfg.setIconTint(computeFactor());
        cfg.setSpacingTop((float) getLoopZero());
        cfg.setIconSizeB(computeCorrection());
    }

    /**
     * Five required inputs use Double.parseDouble, which throws on empty or non-numeric text; the
     * rest use readEditText, where blank becomes 0.0. Each value gets its own offset from
     * CalcOffsets, and the stringer top, bottom and extra values come from stairInputs rather than
     * the form.
     */
    private final void readInputs(StairInputs stairInputs) {
        this.setMainLength(
                Double.parseDouble(this.view.getEighteenthInput().getText().toString())
                        + CalcOffsets.instance.getAnchorAreaOffset());
        this.setXShift(
                Double.parseDouble(this.view.getFourthInput().getText().toString())
                        + CalcOffsets.instance.getXShiftOffset());
        this.setYaw(
                Double.parseDouble(this.view.getSeventeenthInput().getText().toString())
                        + CalcOffsets.instance.getYawOffset());
        this.setRate(
                Double.parseDouble(this.view.getThirdInput().getText().toString())
                        + CalcOffsets.instance.getRateOffset());
        this.setGauge(
                Double.parseDouble(this.view.getFirstInput().getText().toString())
                        + CalcOffsets.instance.getGaugeOffset());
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
        this.setUnitWidth(
                this.readEditText(this.view.getFourteenthInput()) + CalcOffsets.instance.getUnitWidthOffset());
        this.setVerticalSpan(
                this.readEditText(stairInputs.getStringerTopInput())
                        + CalcOffsets.instance.getVerticalSpanOffset());
        this.setWindowWidth(
                this.readEditText(stairInputs.getStringerBottomInput())
                        + CalcOffsets.instance.getWindowWidthOffset());
        this.setLoopZero(
                this.readEditText(stairInputs.getExtraInput())
                        + CalcOffsets.instance.getLoopZeroOffset());
        this.setLoopLength(
                this.readEditText(this.view.getFifteenthInput())
                        + CalcOffsets.instance.getLoopLengthOffset());
    }

    /**
     * readInputs must complete first; if it throws, no field is derived and nothing is published.
     */
    public final void calculate(StairInputs stairInputs) {
        this.readInputs(stairInputs);
        AppSettings cfg = AppSettings.instance;
        // Taken before weight and velocity adjust mainLength below.
        cfg.setHeaderSize((float) (this.getMainLength() + this.getVelocity()));
        this.setKinkZero((double)
                (StairLayoutTypes.isUType()
                        ? this.getLoopLength()
                        : this.getGauge()));
        // With no beam breadth the depth is dropped and the tenth field cleared, so the next
        // calculation reads it as blank.
        if (this.getBeamBreadth() == 0.0D) {
            this.setDepth(0.0D);
            this.view.getTenthInput().setText(null);
        }
        // Weight is removed and velocity added, e.g. 2800 - 100 + 50 = 2750.
        this.setMainLength(this.getMainLength() - this.getWeight() + this.getVelocity());
        // Unit count, e.g. round(2800 / 175) = 16 with riser height; otherwise xShift, plus one
        // outside compact mode.
        this.setOuterDiameter(
                cfg.getUseRiserHeight()
                        ? Math.round(this.getMainLength() / this.getXShift())
                        : (cfg.getCompactMode() ? this.getXShift() : this.getXShift() + 1.0D));
        // Published as an int, one fewer than the count outside compact mode.
        cfg.setScreenLayoutB(cfg.getCompactMode() ? (int) this.getOuterDiameter() : (int) (this.getOuterDiameter() - (double) 1));
        this.setElevation(this.getMainLength() / this.getOuterDiameter());
        // The span left after kinkZero, e.g. 2800 - 300 = 2500; both paths start from it.
        double spanDiff = this.getRate() - this.getKinkZero();
        // A footer-lines value other than 0, 1 or 2 runs no case, leaving counts and spans from
        // the previous calculation.
        if (cfg.getUseAnimations()) {
            switch (cfg.getFooterLines()) {
                case 0:

                    // Case 0: yaw is a count; slopeRatio is yaw + 1 and rotation is the rest of
                    // the count, e.g. 15 - 6 = 9.
                    this.setSlopeRatio((double) 1 + this.getYaw());
                    this.setRotation((double) (cfg.getCompactMode() ? this.getOuterDiameter() : this.getOuterDiameter() - 1) - this.getSlopeRatio());
                    this.computeOffsetsB(spanDiff);
                    break;
                case 1:
                    // Case 1: yaw is used as rotation directly.
                    this.setRotation(this.getYaw());
                    this.computeOffsetsB(spanDiff);
                    break;
                case 2:
                    // Case 2: yaw is a per-unit size and rotation is rounded spanDiff / yaw, e.g.
                    // 2500 / 250 = 10; a yaw of 0 gives Infinity, which Math.round turns into
                    // Long.MAX_VALUE, or NaN, which it turns into 0.
                    this.setRotation((double) Math.round(spanDiff / this.getYaw()));
                    this.computeOffsetsB(spanDiff);
                    break;
            }
        } else {
            // Without animations the lift span is the span difference minus chord, depth and
            // vertical span, e.g. 2500 - 30 - 40 - 50 = 2380.
            this.setLiftHeight(spanDiff - this.getChordLength() - this.getDepth() - this.getVerticalSpan());
            switch (cfg.getFooterLines()) {
                case 0:
                    // Case 0: yaw is the number of turns.
                    this.setTotalTurns(this.getYaw());
                    this.computeOffsetsA();
                    break;
                case 1:

                    // Case 1: yaw counts quota units and totalTurns is what remains less one, e.g.
                    // 16 - 10 - 1 = 5 for yaw 9 outside compact mode.
                    this.setQuotaCount(cfg.getCompactMode() ? this.getYaw() : this.getYaw() + 1);
                    this.setTotalTurns((double) (this.getOuterDiameter() - this.getQuotaCount() - (double) 1));
                    this.computeOffsetsA();
                    break;
                case 2:
                    // Case 2: yaw is a per-unit size, e.g. 2380 / 250 = 9.52 rounds to 10 turns.
                    this.setTotalTurns((double) Math.round(this.getLiftHeight() / this.getYaw()));
                    this.computeOffsetsA();
                    break;
            }
        }
        this.setFrameSpan(this.getJointLength() + this.getDepth());
        // First phase, from the rise innerRadius over the horizontal run; compact mode adds
        // chordLength to the run instead of removing elevation from the rise.
        this.setPhase(
                Math.atan(
                        cfg.getCompactMode()
                                ? (this.getInnerRadius())
                                / (this.getKerfWidth() + this.getChordLength())
                                : (this.getInnerRadius() - this.getElevation()) / this.getKerfWidth()));
        // When there are turns, phase is recomputed from the rise jointAngle - elevation over
        // liftHeight and replaces the value above.
        this.setPhase(
                this.getTotalTurns() > 0.0D
                        ? Math.atan((this.getJointAngle() - this.getElevation()) /
                        this.getLiftHeight()) : this.getPhase());
        StairType selectedType = StairSelection.instance.getSelectedType();
        if (selectedType == StairType.STRINGER_L
                || selectedType == StairType.STRINGER_U
                || selectedType == StairType.STRINGER_WINDER_L
                || selectedType != StairType.STRINGER_WINDER_U) {
            // No type-specific handling
        }
        // Both span sums read the final phase, so they come after both phase assignments.
        this.setMinSpan(this.computeMinSpan());
        selectedType = StairSelection.instance.getSelectedType();
        if (selectedType == StairType.STRINGER_L
                || selectedType == StairType.STRINGER_U
                || selectedType == StairType.STRINGER_WINDER_L
                || selectedType != StairType.STRINGER_WINDER_U) {
            // No type-specific handling
        }
        this.setNominalSpan(this.computeMaxSpan());
        this.pushDisplayValues();
    }
}
