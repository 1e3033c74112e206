/*
 * Turns the stair form's numbers into a landing stair layout and publishes the results into the
 * shared AppSettings singleton. calculate drives the whole run in a fixed order. readInputs fills
 * the inherited CalculatorBase properties and three private fields, each input shifted by its
 * CalcOffsets value. It then derives the step count and per-step elevation, and computeSpacing
 * sets the joint length. One of four layout methods, chosen by the header line mode, turns those
 * into step counts and heights. The phase angle and two lengths, chosen by stair type, come next;
 * writeResults copies everything to AppSettings, and applyGeometry finally reads the stair angle
 * back from there.
 */
package app.miderex;

import app.calc.CalculatorBase;
import app.chart.config.AppSettings;
import app.chart.config.CalcOffsets;
import form.StairInputs;
import app.model.view.FormView;
import app.pattern.StairSelection;
import app.pattern.StairType;
import app.chart.math.MathUtil;

/**
 * Keeps per-run state in the inherited properties plus three private fields, so each calculate
 * call overwrites the previous run's values instead of starting from zero.
 */
public final class LandingCalculator extends CalculatorBase {
    private final FormView view;

    public LandingCalculator(FormView mView) {
        this.view = mView;
    }

    /**
     * The base, height and angle come from StairInputs rather than the view; applyGeometry,
     * computeSlackA and writeResults all read them after readInputs sets them.
     */
    private double baseDistance;
    private double heightValue;
    private double angleDegrees;

    private void readInputs(StairInputs inputs) {
        // These view fields go through Double.parseDouble, so an empty or non-numeric entry throws
        // NumberFormatException and aborts calculate before any setting is written; the fields
        // read later use readEditText instead.
        double value = Double.parseDouble(this.view.getEighteenthInput().getText().toString());
        CalcOffsets offsets = CalcOffsets.instance;
        setAnchorArea(value + offsets.getAnchorOffset());
        setXShift(Double.parseDouble(this.view.getFourthInput().getText().toString()) + offsets.getXShiftOffset());
        setUpper(Double.parseDouble(this.view.getThirteenthInput().getText().toString()) + offsets.getUpperOffset());
        setMass(Double.parseDouble(this.view.getEleventhInput().getText().toString()) + offsets.getQuotaOffset());
        setLoopLength(Double.parseDouble(this.view.getFifteenthInput().getText().toString()) + offsets.getLoopLengthOffset());
        setGauge(Double.parseDouble(this.view.getFirstInput().getText().toString()) + offsets.getTurnsOffset());
        setBeamBreadth(readEditText(this.view.getSecondInput()) + offsets.getHookOffset());
        setChordLength(readEditText(this.view.getFifthInput()) + offsets.getTensionOffset());
        setDepth(readEditText(this.view.getTenthInput()) + offsets.getDepthOffset());
        setVelocity(readEditText(this.view.getNinthInput()) + offsets.getVelocityOffset());
        setWeight(readEditText(this.view.getNineteenthInput()) + offsets.getElevationOffset());
        setUnitWidth(readEditText(this.view.getFourteenthInput()) + offsets.getSpacingOffset());
        // The three private fields are read from the inputs object passed to calculate, not from
        // the FormView held by this instance.
        this.baseDistance = readEditText(inputs.getBaseInput()) + offsets.getBaseOffset();
        this.heightValue = readEditText(inputs.getHeightInput()) + offsets.getHeightOffset();
        this.angleDegrees = readEditText(inputs.getAngleInput()) + offsets.getAngleOffset();
    }

    /**
     * Must follow writeResults, which sets the stair angle to this run's phase in degrees.
     */
    private void applyGeometry() {
        // Takes the complement of the entered angle, e.g. an angle of 30 gives 60 degrees, about
        // 1.047 rad.
        double angleRad = Math.toRadians((double) (90 - this.angleDegrees));
        AppSettings settings = AppSettings.instance;
        // Uses the stair angle that writeResults stored in degrees, e.g. a stair angle of 40 with
        // an angle of 30 gives 90 - 40 + 30 = 80 degrees.
        double altAngleRad = Math.toRadians((double) ((90 - settings.getStairAngle()) + this.angleDegrees));
        // The sine is rounded to float before dividing; for a height of 100 at 60 degrees, lengthA
        // = 100 / 0.866 ≈ 115.5.
        double lengthA = this.heightValue / ((double) ((float) Math.sin(angleRad)));
        double lengthB = this.heightValue / ((double) ((float) Math.sin(altAngleRad)));
        // Phase is in radians (set by computeLandingAngle), so the base distance is divided by its
        // tangent directly.
        double baseOffset = this.baseDistance / Math.tan(getPhase());
        double remainder = getJointLength() - lengthA;
        double two = 2;
        // Centers lengthA inside the joint length, e.g. a joint length of 250 with lengthA 115.5
        // leaves 134.5, and half of it, 67.25, is added to the base offset.
        double centerX = baseOffset + (remainder / two);
        double outerX = centerX + lengthA;
        double projA = Math.sin(angleRad) * centerX;
        double projB = Math.sin(angleRad) * outerX;
        // Scales the projections by the ratio of the two sines (law of sines) to get the matching
        // side lengths for the cosine-law step below.
        double yA = projA / Math.sin(altAngleRad);
        double yB = projB / Math.sin(altAngleRad);
        // Law of cosines for both sides of the tread
        float sideA = (float) Math.sqrt(Math.pow(centerX, two) + Math.pow(yA, two) - (((centerX * two) * yA) * Math.cos(getPhase())));
        float sideB = (float) Math.sqrt(Math.pow(outerX, two) + Math.pow(yB, two) - (((outerX * two) * yB) * Math.cos(getPhase())));
        Math.cos(angleRad);
        // Vertical component of the outer side.
        float tipHeight = ((float) Math.sin(angleRad)) * sideB;
        // The beam breadth is added and subtracted again, so the argument equals sideA's vertical
        // part plus the elevation minus tipHeight; it is passed with the stair angle in radians.
        float clamped = MathUtil.clampValue((sideA * ((float) Math.sin(angleRad))) + ((float) ((getElevation() + getBeamBreadth()) - (tipHeight + getBeamBreadth()))), settings.getStairAngleRadians());
        // Stores the angle in radians, not degrees, unlike the stair angle written by
        // writeResults.
        settings.setButtonRatio(angleRad);
        settings.setButtonBorder(sideB);
        settings.setTileRadius(sideA);
        settings.setTileElevation((float) lengthA);
        settings.setBadgeRadius((float) lengthB);
        settings.setChipHeight(tipHeight);
        settings.setChipSpacing(clamped);
    }

    /**
     * Derives the counts from the entered turns. E.g. an outer diameter of 16 and a mass of 5 give
     * turns 5, slope ratio 6, quota 10 and, outside compact mode, rotation 9. With a joint length
     * of 250 and elevation 175, kerf is 2250, lift 1250, joint angle 1050, and an anchor area of
     * 2800 leaves an inner radius of 1750.
     */
    private void layoutForward() {
        setTotalTurns(getMass());
        setSlopeRatio(getTotalTurns() + 1);
        setQuotaCount(getOuterDiameter() - getSlopeRatio());
        setRotation(!AppSettings.instance.getCompactMode() ? getQuotaCount() - 1 : getQuotaCount());
        setKerfWidth(getRotation() * getJointLength());
        setLiftHeight(getTotalTurns() * getJointLength());
        setJointAngle(getElevation() * getSlopeRatio());
        setInnerRadius(getAnchorArea() - getJointAngle());
    }

    /**
     * Same derivation run backwards from the rotation count. E.g. a mass of 9 outside compact mode
     * gives quota 10, slope ratio 16 - 10 = 6 and turns 5, matching the forward example.
     */
    private void layoutReverse() {
        setRotation(getMass());
        setQuotaCount(!AppSettings.instance.getCompactMode() ? getRotation() + 1 : getRotation());
        setSlopeRatio(getOuterDiameter() - getQuotaCount());
        setTotalTurns(getSlopeRatio() - 1);
        setKerfWidth(getRotation() * getJointLength());
        setLiftHeight(getJointLength() * getTotalTurns());
        setJointAngle(getElevation() * getSlopeRatio());
        setInnerRadius(getAnchorArea() - getJointAngle());
    }

    private float computeAngleFactor() {
        return MathUtil.scaleValue((float) getJointLength(), getPhase());
    }

    private void writeResults(StairInputs inputs) {
        AppSettings settings = AppSettings.instance;
        settings.setCornerSize((float) getKinkAmount());
        settings.setSliderMax((float) getGauge());
        settings.setMinHeight((float) getLoopLength());
        settings.setGutterSize((float) getBeamBreadth());
        settings.setElevation((float) getDepth());
        settings.setOffsetX((float) getVelocity());
        settings.setRotationX((float) getWeight());
        settings.setDividerWidth((float) getFrameSpan());
        settings.setFooterSize((float) getInnerRadius());
        settings.setBodySize((float) getJointAngle());
        settings.setThumbSize((float) getJointLength());
        settings.setTrackHeight((float) getJointLength());
        settings.setScrollSpeed((float) getElevation());
        settings.setOpacity((float) (getElevation() - getBeamBreadth()));
        settings.setStepSize((float) getKerfWidth());
        settings.setIndentSize((float) getLiftHeight());
        // applyGeometry reads this degree value back through getStairAngle, which is why it must
        // run after this method.
        settings.setStairAngle((float) Math.toDegrees(getPhase()));
        settings.setScaleX((float) ((getElevation() - getBeamBreadth()) + getWeight()));
        // The main length is written only when there is at least one rotation step; otherwise the
        // value is 0.
        settings.setRotationZ(getRotation() > 0.0d ? (float) getMainLength() : 0.0f);
        settings.setPivotY((float) getNominalSpan());
        settings.setSpacingBottom((float) getTension());
        settings.setSpacingEnd((float) getScale());
        settings.setStairAngleRadians((float) getPhase());
        // The counts are doubles and the int casts truncate any fractional part.
        settings.setScreenLayoutC((int) getQuotaCount());
        settings.setScreenLayoutD((int) getRotation());
        settings.setScreenLayoutE((int) getSlopeRatio());
        settings.setScreenLayoutF((int) getTotalTurns());
        settings.setTileSpacing((float) getUnitWidth());
        // The margin fields are read here at write time rather than in readInputs, each still
        // shifted by its offset.
        float firstValue = (float) readEditText(inputs.getRightMarginInput());
        CalcOffsets offsets = CalcOffsets.instance;
        settings.setMarginRight(firstValue + offsets.getPitchOffset());
        settings.setMarginTop((float) readEditText(inputs.getTopMarginInput()) + offsets.getMarginTopOffset());
        settings.setIconTint(computeAngleFactor());
        settings.setIconSizeD((float) this.baseDistance);
        settings.setCardHeight((float) this.heightValue);
        settings.setCardElevation((float) this.angleDegrees);
    }

    private double computeSlackA() {
        // Divides a vertical distance by the sine of the phase to get the length along the slope;
        // a phase of zero makes the divisor zero, giving an infinite or NaN double.
        return (getJointAngle() - getBeamBreadth() - this.baseDistance) / Math.sin(getPhase());
    }

    private double computeSpanA() {
        // Outside compact mode one elevation is removed from the inner radius before adding the
        // unit width and converting to slope length.
        return ((AppSettings.instance.getCompactMode() ? getInnerRadius() : getInnerRadius() - getElevation()) + getUnitWidth()) / Math.sin(getPhase());
    }

    private double computeDiagonal() {
        double span = getJointAngle() - getBeamBreadth();
        double two = 2;
        // Hypotenuse of the rise (joint angle less beam breadth) and the run (lift height plus
        // unit width); a rise of 300 and a run of 400 give 500.
        return Math.sqrt(Math.pow(span, two) + Math.pow(getLiftHeight() + getUnitWidth(), two));
    }

    private double computeDiagonalB() {
        double inner = AppSettings.instance.getCompactMode() ? getInnerRadius() : getInnerRadius() - getElevation();
        return Math.sqrt(Math.pow(inner + getUnitWidth(), 2.0d) + Math.pow(getKerfWidth(), 2.0d));
    }

    /**
     * Treats the mass input as a height for the lower flight. Slope ratio is the rounded step
     * count (Math.rint, halves go to even), and the last two lines snap inner radius and joint
     * angle to whole multiples of the elevation. E.g. a mass of 1000 with elevation 175 gives
     * 5.71, so 6 steps, 5 turns and a joint angle reset to 1050.
     */
    private void layoutA() {
        setJointAngle(getMass());
        setInnerRadius(getAnchorArea() - getJointAngle());
        setSlopeRatio(Math.rint(getJointAngle() / getElevation()));
        setTotalTurns(getSlopeRatio() - 1);
        setQuotaCount(getOuterDiameter() - getSlopeRatio());
        setRotation(AppSettings.instance.getCompactMode() ? getQuotaCount() : getQuotaCount() - 1);
        setKerfWidth(getRotation() * getJointLength());
        setLiftHeight(getTotalTurns() * getJointLength());
        setInnerRadius(getElevation() * getQuotaCount());
        setJointAngle(getElevation() * getSlopeRatio());
    }

    /**
     * As layoutA, but the mass input is the inner radius and the joint angle is what remains of
     * the anchor area before it is snapped to whole steps.
     */
    private void layoutB() {
        setInnerRadius(getMass());
        setJointAngle(getAnchorArea() - getInnerRadius());
        setSlopeRatio(Math.rint(getJointAngle() / getElevation()));
        setTotalTurns(getSlopeRatio() - 1);
        setQuotaCount(getOuterDiameter() - getSlopeRatio());
        setRotation(AppSettings.instance.getCompactMode() ? getQuotaCount() : getQuotaCount() - 1);
        setKerfWidth(getRotation() * getJointLength());
        setLiftHeight(getTotalTurns() * getJointLength());
        setInnerRadius(getElevation() * getQuotaCount());
        setJointAngle(getElevation() * getSlopeRatio());
    }

    /**
     * Needs the pitch angle, which calculate sets just before calling it. In RTL mode the upper
     * value less the loop length is shared over pitch - 1 gaps, so a pitch of 1 divides by zero.
     * Otherwise the joint length is upper minus depth, e.g. 280 - 30 = 250, and with a pitch of 15
     * the kink amount becomes 14 * 250 + loop length + 30.
     */
    private void computeSpacing() {
        AppSettings settings = AppSettings.instance;
        double spacing;
        if (settings.getUseRtl()) {
            settings.getCompactMode();
            setJointLength((getUpper() - getLoopLength()) / (getPitchAngle() - 1));
            spacing = getUpper();
        } else {
            setJointLength(getUpper() - getDepth());
            spacing = (getPitchAngle() - 1) * getJointLength() + getLoopLength() + getDepth();
        }
        setKinkAmount(spacing);
    }

    private float computeWindAngleA() {
        return MathUtil.limitValue((float) getUnitWidth(), getPhase());
    }

    /**
     * Returns radians. With more than one turn the angle comes from the joint angle less one
     * elevation over the lift height; otherwise it uses the inner radius over the kerf width.
     */
    private double computeLandingAngle() {
        double angle = Math.atan((AppSettings.instance.getCompactMode() ? getInnerRadius() : getInnerRadius() - getElevation()) / getKerfWidth());
        return getTotalTurns() > 1.0d ? Math.atan((getJointAngle() - getElevation()) / getLiftHeight()) : angle;
    }

    public void calculate(StairInputs inputs) {
        readInputs(inputs);
        AppSettings settings = AppSettings.instance;
        // The header size uses the anchor area before the weight and velocity adjustment two lines
        // below.
        settings.setHeaderSize((float) (getAnchorArea() + getVelocity()));
        // A zero beam breadth forces the depth to zero and clears the tenth form field, so later
        // steps ignore any entered depth.
        if (getBeamBreadth() == 0.0d) {
            setDepth(0.0d);
            this.view.getTenthInput().setText(null);
        }
        setAnchorArea((getAnchorArea() - getWeight()) + getVelocity());
        // With riser height in use the X shift is a height and the step count is anchor / shift
        // rounded, e.g. 2800 / 175 = 16. Otherwise the X shift is the count itself, plus one
        // outside compact mode.
        setOuterDiameter(settings.getUseRiserHeight() ? Math.rint(getAnchorArea() / getXShift()) : !settings.getCompactMode() ? getXShift() + ((double) 1) : getXShift());
        setPitchAngle(!settings.getCompactMode() ? getOuterDiameter() - 1 : getOuterDiameter());
        // Per-step elevation, e.g. 2800 / 16 = 175; an outer diameter of 0 would give an infinite
        // value.
        setElevation(getAnchorArea() / getOuterDiameter());
        computeSpacing();
        // Pick the layout from the selected line mode
        switch (settings.getHeaderLines()) {
            // Any header line value other than 0 to 3 runs no layout, so the counts keep the
            // values left from the previous run.
            case 0:
                layoutForward();
                break;
            case 1:
                layoutReverse();
                break;
            case 2:
                layoutA();
                break;
            case 3:
                layoutB();
                break;
        }
        setFrameSpan(getJointLength() + getDepth());
        // Must follow the layout step, since the phase reads the turns, lift height and joint
        // angle it sets.
        setPhase(computeLandingAngle());
        // One-stringer landings use the span less the limited unit width; every other stair type
        // uses the second diagonal.
        setMainLength(StairSelection.instance.getSelectedType() == StairType.ONE_STRINGER_LANDING ? computeSpanA() - computeWindAngleA() : computeDiagonalB());
        setNominalSpan(StairSelection.instance.getSelectedType() == StairType.ONE_STRINGER_LANDING ? computeSlackA() : computeDiagonal());
        // writeResults must come first because applyGeometry reads the stair angle it writes.
        writeResults(inputs);
        applyGeometry();
    }
}
