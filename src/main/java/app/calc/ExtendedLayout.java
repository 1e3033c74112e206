/*
 * Turns form text fields into stair dimensions and writes the results into the shared AppSettings
 * singleton. updateLayout is the only public entry point. It reads the inputs, derives a step
 * count and a per-step elevation, then picks one of nine count assignments from the bodyLines and
 * footerLines settings. One of three recompute helpers then fills the shared dimension fields.
 * Only after that does it set the phase angle, which computeFirstX to computeSixthX and the scale
 * helpers all read, and pushOutputs copies everything out. State lives in inherited getters and
 * setters plus seven double fields, so running these steps out of order would read stale values.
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
import kotlin.jvm.internal.Intrinsics;

public final class ExtendedLayout extends CalculatorBase {

    /**
     * Source of every parsed value except the middle-steps and margin fields, which come from the
     * StairInputs passed to updateLayout.
     */
    private final FormView view;
    /**
     * Segment count times elevation; numerator term of the second angle candidate in computeAngle
     * and written out as caption size.
     */
    private double pitchLength;
    /**
     * Row count times joint length; the denominator of the second angle candidate.
     */
    private double frontLength;
    /**
     * frontLength plus twice the gauge, written out as icon size.
     */
    private double backLength;
    /**
     * Middle-steps input plus the thickness offset. It is subtracted, together with 2, wherever
     * one count is derived from screenLayoutB, and it is copied straight into rowCount on the
     * bodyLines 1 path.
     */
    private double startOffset;
    /**
     * Filled from computeSecondX or computeFifthX and written out as baseTextA only while rowCount
     * is positive.
     */
    private double sideAngle;
    /**
     * All three recompute paths keep this equal to rowCount + 1; it is truncated to int when
     * written out.
     */
    private double segmentCount;
    /**
     * Denominator of the joint length on the length-driven path, so a zero here gives an infinite
     * or NaN joint length.
     */
    private double rowCount;

    public ExtendedLayout(FormView mView) {
        super();
        Intrinsics.checkNotNullParameter(mView, "mView");
        view = mView;
    }

    /**
     * Zero unless compact mode, rotation and a positive velocity all hold. The sign is negative
     * when beam breadth does not exceed velocity.
     */
    private float computeBalance() {
        AppSettings settings = AppSettings.instance;
        boolean enabled = settings.getCompactMode()
                && settings.getAllowRotation()
                && getVelocity() > 0;
        // Absolute difference of the two values: breadth 3 and velocity 5 give 2, and since
        // breadth does not exceed velocity the result becomes minus sineScale(2, phase).
        double spread = getBeamBreadth() > getVelocity()
                ? getBeamBreadth() - getVelocity()
                : getVelocity() - getBeamBreadth();
        float balance = enabled ? MathUtil.sineScale((float) spread, getPhase()) : 0f;
        if (!(getBeamBreadth() > getVelocity())) {
            balance = -balance;
        }
        return balance;
    }

    /**
     * Zero outside compact mode; subtracted in computeThirdX and computeSixthX.
     */
    private float computeCurveFactor() {
        return AppSettings.instance.getCompactMode()
                ? MathUtil.cosineScale((float) getChordLength(), getPhase())
                : 0f;
    }

    /**
     * Applies tangentScale to half of computeFullSpan, so joint length and phase must both be set
     * first.
     */
    private float computeHalfSpan() {
        return MathUtil.tangentScale((float) (computeFullSpan() / 2), getPhase());
    }

    /**
     * The first six values use plain parseDouble, so empty or non-numeric text there throws
     * NumberFormatException; the rest go through readEditText. Each value gets its own CalcOffsets
     * correction.
     */
    private void readInputs(StairInputs inputs) {
        setAnchorArea(
                Double.parseDouble(view.getEighteenthInput().getText().toString()) +
                CalcOffsets.instance.getWidthOffset()
        );
        setRate(
                Double.parseDouble(view.getThirdInput().getText().toString()) +
                CalcOffsets.instance.getRateOffset()
        );
        setXShift(
                Double.parseDouble(view.getFourthInput().getText().toString()) +
                CalcOffsets.instance.getXShiftOffset()
        );
        setYaw(
                Double.parseDouble(view.getSeventeenthInput().getText().toString()) +
                CalcOffsets.instance.getRiseOffset()
        );
        startOffset = Double.parseDouble(inputs.getMiddleStepsInput().getText().toString())
                + CalcOffsets.instance.getThicknessOffset();
        setGauge(
                Double.parseDouble(view.getFirstInput().getText().toString()) +
                CalcOffsets.instance.getGaugeOffset()
        );
        setBeamBreadth(
                readEditText(view.getSecondInput()) +
                CalcOffsets.instance.getSpanOffset()
        );
        setChordLength(
                readEditText(view.getFifthInput()) +
                CalcOffsets.instance.getSlopeOffset()
        );
        setDepth(
                readEditText(view.getTenthInput()) +
                CalcOffsets.instance.getDepthOffset()
        );
        setVelocity(
                readEditText(view.getNinthInput()) +
                CalcOffsets.instance.getCountOffset()
        );
        setWeight(
                readEditText(view.getNineteenthInput()) +
                CalcOffsets.instance.getBeamOffset()
        );
        setUnitWidth(
                readEditText(view.getFourteenthInput()) +
                CalcOffsets.instance.getCornerOffset()
        );
    }

    /**
     * Adds the same sineScale call on joint length twice; used as unit width for non-zigzag types
     * and halved in computeHalfSpan.
     */
    private float computeFullSpan() {
        return MathUtil.sineScale((float) getJointLength(), getPhase())
                + MathUtil.sineScale((float) getJointLength(), getPhase());
    }

    /**
     * Lift-driven path, used when bodyLines is neither 0 nor 1; liftHeight and both counts are set
     * before the call. Joint length is lift over turns, or yaw minus depth when there are no
     * turns.
     */
    private void computeInitialDimensions() {
        setJointLength(
                getTotalTurns() > 0
                        ? (double) getLiftHeight() / (double) getTotalTurns()
                        : getYaw() - getDepth()
        );
        setSlopeRatio(getTotalTurns() + 1);
        setQuotaCount(
                AppSettings.instance.getCompactMode()
                        ? getRotation()
                        : getRotation() + 1
        );
        // Quota, slope and segment counts add up to outerDiameter, so innerRadius, jointAngle and
        // pitchLength add up to outerDiameter times elevation. Example: outerDiameter 16, rotation
        // 4 outside compact mode gives quota 5; turns 5 give slope 6, leaving 5 segments and 4
        // rows.
        segmentCount = getOuterDiameter() - getQuotaCount() - getSlopeRatio();
        rowCount = segmentCount - 1;
        setInnerRadius(getQuotaCount() * getElevation());
        setJointAngle(getSlopeRatio() * getElevation());
        pitchLength = segmentCount * getElevation();
        double termChord = AppSettings.instance.getCompactMode() ? getChordLength() : 0.0;
        // Kerf width is zero when rotation is not positive. In compact mode the chord length is
        // subtracted.
        setKerfWidth(
                getRotation() > 0
                        ? getRotation() * getJointLength() - termChord
                        : 0.0
        );
        // With positive turns this gives back the same lift it was divided from; with zero turns
        // it sets the lift to zero.
        setLiftHeight(getTotalTurns() * getJointLength());
        frontLength = rowCount * getJointLength();
        setTension(getLiftHeight() + getGauge() + getChordLength());
        setScale(getKerfWidth() + getGauge());
        backLength = frontLength + 2 * getGauge();
    }

    /**
     * Length-driven path for bodyLines 1: rowCount is set from startOffset beforehand, and
     * rotation is derived from the leftover quota instead of being set first. Example:
     * outerDiameter 16, rowCount 3, turns 5 give 4 segments, slope 6, quota 6 and, outside compact
     * mode, rotation 5.
     */
    private void recomputeFromLength(double length) {
        setJointLength(length / rowCount);
        segmentCount = rowCount + 1;
        setSlopeRatio(getTotalTurns() + 1);
        setQuotaCount(getOuterDiameter() - segmentCount - getSlopeRatio());
        AppSettings settings = AppSettings.instance;
        setRotation(settings.getCompactMode() ? getQuotaCount() : getQuotaCount() - 1);
        setInnerRadius(getQuotaCount() * getElevation());
        setJointAngle(getSlopeRatio() * getElevation());
        pitchLength = segmentCount * getElevation();
        double chord = settings.getCompactMode() ? getChordLength() : 0.0;
        // For positive rotation this is rotation times joint length, minus the chord only in
        // compact mode; otherwise it is zero.
        setKerfWidth(getRotation() > 0 ? getRotation() * getJointLength() - chord : 0.0);
        setLiftHeight(getTotalTurns() * getJointLength());
        frontLength = rowCount * getJointLength();
        setTension(getLiftHeight() + getGauge() + getChordLength());
        setScale(getKerfWidth() + getGauge());
        backLength = frontLength + 2 * getGauge();
    }

    /**
     * Height-driven path for bodyLines 0, with both counts already set. For positive rotation the
     * kerf width comes back to the height itself, less the chord in compact mode. Example: height
     * 100 and rotation 4 give joint length 25 and kerf 100.
     */
    private void recomputeFromHeight(double height) {
        setJointLength(
                getRotation() > 0
                        ? height / getRotation()
                        : getYaw() - getDepth()
        );
        setQuotaCount(
                AppSettings.instance.getCompactMode()
                        ? getRotation()
                        : getRotation() + 1
        );
        setSlopeRatio(getTotalTurns() + 1);
        segmentCount = getOuterDiameter() - getQuotaCount() - getSlopeRatio();
        rowCount = segmentCount - 1;
        setInnerRadius(getQuotaCount() * getElevation());
        setJointAngle(getSlopeRatio() * getElevation());
        pitchLength = segmentCount * getElevation();
        double frontChord = AppSettings.instance.getCompactMode() ? getChordLength() : 0.0;
        setKerfWidth(getRotation() > 0 ? getRotation() * getJointLength() - frontChord : 0.0);
        setLiftHeight(getTotalTurns() * getJointLength());
        frontLength = rowCount * getJointLength();
        setTension(getLiftHeight() + getGauge() + getChordLength());
        setScale(getKerfWidth() + getGauge());
        backLength = frontLength + 2 * getGauge();
    }

    /**
     * Multiplied by a count in each X helper and written out as icon tint.
     */
    private float computeScale() {
        return MathUtil.scaleFactor((float) getJointLength(), getPhase());
    }

    /**
     * Must run last: it converts fields and inherited values to float, truncating counts to int.
     * rotationZ, pivotY and baseTextA are written as 0 when their count is not positive. The
     * margins are read fresh from the inputs here and are not kept on this object.
     */
    private void pushOutputs(StairInputs inputs) {
        AppSettings settings = AppSettings.instance;
        settings.setMinHeight((float) getKinkZero());
        settings.setSliderMax((float) getGauge());
        settings.setGutterSize((float) getBeamBreadth());
        settings.setMargin((float) getChordLength());
        settings.setElevation((float) getDepth());
        settings.setOffsetX((float) getVelocity());
        settings.setRotationX((float) getWeight());
        settings.setDividerWidth((float) getFrameSpan());
        settings.setFooterSize((float) getInnerRadius());
        settings.setBodySize((float) getJointAngle());
        settings.setCaptionSize((float) pitchLength);
        settings.setThumbSize((float) (getJointLength() - getChordLength()));
        settings.setTrackHeight((float) getJointLength());
        settings.setScrollSpeed((float) getElevation());
        settings.setOpacity((float) (getElevation() - getBeamBreadth()));
        settings.setStepSize((float) getKerfWidth());
        settings.setIndentSize((float) (getLiftHeight() + getChordLength()));
        settings.setTickSpacing((float) frontLength);
        settings.setStairAngle((float) Math.toDegrees(getPhase()));
        settings.setScaleX((float) (getElevation() - getBeamBreadth() + getWeight()));
        settings.setRotationZ(
                getRotation() > 0 ? (float) getMainLength() : 0f
        );
        settings.setPivotY(
                getTotalTurns() > 0 ? (float) getNominalSpan() : 0f
        );
        settings.setBaseTextA(
                rowCount > 0 ? (float) sideAngle : 0f
        );
        settings.setSpacingBottom((float) getTension());
        settings.setSpacingEnd((float) getScale());
        settings.setIconSizeA((float) backLength);
        settings.setStairAngleRadians((float) getPhase());
        settings.setScreenLayoutC((int) getQuotaCount());
        settings.setScreenLayoutD((int) getRotation());
        settings.setScreenLayoutE((int) getSlopeRatio());
        settings.setScreenLayoutF((int) getTotalTurns());
        settings.setScreenLayoutG((int) segmentCount);
        settings.setScreenLayoutH((int) rowCount);
        settings.setTileSpacing((float) getUnitWidth());
        settings.setMarginRight(
                (float) readEditText(inputs.getRightMarginInput()) +
                CalcOffsets.instance.getMarginRightOffset()
        );
        settings.setMarginTop(
                (float) readEditText(inputs.getTopMarginInput()) +
                CalcOffsets.instance.getMarginTopOffset()
        );
        settings.setIconTint(computeScale());
    }

    public final void updateLayout(StairInputs inputs) {
        Intrinsics.checkNotNullParameter(inputs, "inputs");
        readInputs(inputs);
        AppSettings settings = AppSettings.instance;
        // Header size uses the anchor area before weight is removed and velocity added below.
        settings.setHeaderSize((float) (getAnchorArea() + getVelocity()));

        // kinkZero is only used later, written out as minHeight.
        setKinkZero(StairLayoutTypes.isUType() ? getLoopLength() : getGauge());

        // A zero beam breadth forces depth to zero and empties the tenth input so the form
        // matches.
        if (getBeamBreadth() == 0.0) {
            setDepth(0.0);
            view.getTenthInput().setText(null);
        }
        setAnchorArea(getAnchorArea() - getWeight() + getVelocity());
        // Example: anchor area 2800, riser height on and x shift 175 give round(16.0) = 16.
        // Without riser height, x shift is itself a count, so 15 gives 16 outside compact mode.
        // Elevation is then 2800 / 16 = 175.
        setOuterDiameter(
                settings.getUseRiserHeight()
                        ? Math.round(getAnchorArea() / getXShift())
                        : getXShift() +
                          (settings.getCompactMode() ? 0 : 1)
        );
        // One less than outerDiameter outside compact mode; the count formulas below split this
        // value.
        settings.setScreenLayoutB(
                (int) (settings.getCompactMode() ? getOuterDiameter() : getOuterDiameter() - 1)
        );
        setElevation(getAnchorArea() / getOuterDiameter());

        // Each case sets two counts and then runs a recompute helper. A footerLines value other
        // than 0, 1 or 2 matches no case, so the derived fields keep the values they held before.
        if (settings.getBodyLines() == 0) {
            double spareRise = getRate() - getGauge() +
                    (settings.getCompactMode() ? getChordLength() : 0);
            switch (settings.getFooterLines()) {
                case 0:
                    // The counts satisfy rotation + turns + startOffset + 2 = screenLayoutB; with
                    // B 14, yaw 5 and startOffset 3 this gives rotation 4 and turns 5.
                    setRotation(
                            settings.getScreenLayoutB() - (getYaw() + startOffset + 2)
                    );
                    setTotalTurns(getYaw());
                    recomputeFromHeight(spareRise);
                    break;
                case 1:
                    setRotation(getYaw());
                    setTotalTurns(settings.getScreenLayoutB() - (getRotation() +
                            startOffset + 2));
                    recomputeFromHeight(spareRise);
                    break;
                case 2:
                    // Yaw minus depth acts as the per-step height and is rounded to a whole count.
                    setRotation(Math.round(spareRise / (getYaw() - getDepth())));
                    setTotalTurns(
                            settings.getScreenLayoutB() - (getRotation() + startOffset + 2)
                    );
                    recomputeFromHeight(spareRise);
                    break;
            }
        } else if (settings.getBodyLines() == 1) {
            // Twice the gauge is removed here, and unlike bodyLines 0 no chord is added back.
            double spareRise = getRate() - (getGauge() * 2);
            switch (settings.getFooterLines()) {
                case 0:
                    rowCount = startOffset;
                    setTotalTurns(getYaw());
                    recomputeFromLength(spareRise);
                    break;
                case 1:
                    rowCount = startOffset;
                    setTotalTurns(settings.getScreenLayoutB() - (rowCount +
                            getYaw() + 2));
                    recomputeFromLength(spareRise);
                    break;
                case 2:
                    rowCount = startOffset;
                    // Splits what remains after rows and 2 evenly: B 14 with 4 rows gives
                    // round(4.0) = 4 turns.
                    setTotalTurns(Math.round(
                            (double) (settings.getScreenLayoutB() - rowCount - 2) / 2
                    ));
                    recomputeFromLength(spareRise);
                    break;
            }
        } else {
            // Set before the switch because computeInitialDimensions divides this lift by the
            // turns.
            setLiftHeight(getRate() - getGauge() - getChordLength());
            switch (settings.getFooterLines()) {
                case 0:
                    setTotalTurns(getYaw());
                    setRotation(settings.getScreenLayoutB() - (getTotalTurns() +
                            startOffset + 2));
                    computeInitialDimensions();
                    break;
                case 1:
                    setTotalTurns(settings.getScreenLayoutB() - (getYaw() + startOffset + 2));
                    setRotation(getYaw());
                    computeInitialDimensions();
                    break;
                case 2:
                    setTotalTurns(Math.round(getLiftHeight() / (getYaw() - getDepth())));
                    setRotation(
                            settings.getScreenLayoutB() - (getTotalTurns() + startOffset + 2)
                    );
                    computeInitialDimensions();
                    break;
            }
        }

        // Must follow the recompute step, which sets the values it reads, and precede the X
        // helpers and computeFullSpan, which read the phase.
        setPhase(computeAngle());
        setFrameSpan(getJointLength() + getDepth());
        StairSelection selection = StairSelection.instance;
        // Stringer Z and C use the first three X helpers; every other type uses the last three.
        setMainLength(
                selection.getSelectedType() == StairType.STRINGER_Z ||
                selection.getSelectedType() == StairType.STRINGER_C
                        ? computeThirdX()
                        : computeSixthX()
        );
        setNominalSpan(
                selection.getSelectedType() == StairType.STRINGER_Z ||
                selection.getSelectedType() == StairType.STRINGER_C
                        ? computeFirstX()
                        : computeFourthX()
        );
        sideAngle =
                selection.getSelectedType() == StairType.STRINGER_Z ||
                selection.getSelectedType() == StairType.STRINGER_C
                        ? computeSecondX()
                        : computeFifthX();
        // The four zigzag types keep the unit width read from input; all others replace it with
        // computeFullSpan.
        setUnitWidth(
                selection.getSelectedType() == StairType.ZIGZAG_Z ||
                selection.getSelectedType() == StairType.ZIGZAG_Z_TREAD_IN ||
                selection.getSelectedType() == StairType.ZIGZAG_C ||
                selection.getSelectedType() == StairType.ZIGZAG_C_TREAD_IN
                        ? getUnitWidth()
                        : computeFullSpan()
        );

        pushOutputs(inputs);
    }

    /**
     * Each X helper multiplies one count (turns, rows or rotation) by computeScale and adds or
     * subtracts sineScale, tangentScale or cosineScale corrections.
     */
    private double computeFirstX() {
        return (getTotalTurns() * computeScale()) - computeOffset();
    }

    private double computeSecondX() {
        return (rowCount * computeScale()) + computeHalfSpan();
    }

    private double computeThirdX() {
        return (getRotation() * computeScale()) + computeHalfSpan() - computeCurveFactor() + computeBalance();
    }

    private double computeFourthX() {
        // The only helper that uses a fixed 45-degree angle instead of the phase.
        return (getTotalTurns() * computeScale()) + MathUtil.sineScale((float)
                getNudgeDistance(), Math.toRadians(45.0));
    }

    private double computeFifthX() {
        return (rowCount * computeScale()) + MathUtil.sineScale((float) getElevation(), getPhase());
    }

    private double computeSixthX() {
        return (getRotation() * computeScale())
                - computeCurveFactor();
    }

    // Uses the first part that has a positive count: rotation, then rows, else the lift.
    private double computeAngle() {
        // All three candidates are computed although one is returned; double division by zero
        // yields infinity or NaN rather than throwing, so an unused candidate cannot fail the
        // call.
        double a1 = Math.atan(AppSettings.instance.getCompactMode()
                ? getInnerRadius() / (getKerfWidth() + getChordLength())
                : (getInnerRadius() - getElevation()) / getKerfWidth());
        double a2 = Math.atan((pitchLength - getElevation()) / frontLength);
        double a3 = Math.atan((getJointAngle() - getElevation()) / getLiftHeight());
        return !(getRotation() > 0) ? (!(rowCount > 0) ? a3 : a2) : a1;
    }

    /**
     * Subtracted in computeFirstX; reads the phase, so it is valid only after setPhase.
     */
    private float computeOffset() {
        return MathUtil.sineScale((float) getBeamBreadth(), getPhase());
    }
}
