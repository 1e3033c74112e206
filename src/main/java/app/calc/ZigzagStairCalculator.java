/*
 * Computes a stair whose steps split into two groups (totalTurns/slopeRatio and
 * rotation/quotaCount), then writes the results to AppSettings. computeStairs reads fields from
 * the form and from StairInputs, picks kinkZero by layout, nets the height, and derives the count
 * and rise. getUseAnimations then chooses how the groups are solved. One route uses a horizontal
 * distance in recalcStepsFromLength, the other a lift height in recalcStepsFromRise. Within each,
 * getFooterLines decides whether yaw is a count or a per-step length. Phase, the layout lengths
 * (chosen by the selected StairType) and writeOutputs follow, each reading fields set earlier.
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

public final class ZigzagStairCalculator extends CalculatorBase {

    private final FormView view;

    public ZigzagStairCalculator(final FormView mView) {
        super();
        this.view = mView;
    }

    /**
     * Non-zero only in compact mode; it reads phase, so it must run after phase is set.
     */
    private final float calcTreadInset() {
        return AppSettings.INSTANCE.getCompactMode() ? MathUtil.divideByCos((float) this.getChordLength(), this.getPhase()) : 0.0F;
    }

    /**
     * Half of calcTotalSpan, passed with phase to MathUtil.spanTerm.
     */
    private final float calcHalfSpan() {
        return MathUtil.spanTerm(this.calcTotalSpan() / 2, this.getPhase());
    }

    /**
     * The first five fields use Double.parseDouble and throw NumberFormatException on non-numeric
     * text; loopZero comes from the StairInputs extra field.
     */
    private final void readInputs(final StairInputs inputs) {
        final double parseDouble = Double.parseDouble(this.view.getEighteenthInput().getText().toString());
        final CalcOffsets instance = CalcOffsets.INSTANCE;
        this.setAnchorArea(parseDouble + instance.getAnchorOffset());
        this.setXShift(Double.parseDouble(this.view.getFourthInput().getText().toString()) + instance.getXShiftOffset());
        this.setYaw(Double.parseDouble(this.view.getSeventeenthInput().getText().toString()) + instance.getYawOffset());
        this.setRate(Double.parseDouble(this.view.getThirdInput().getText().toString()) + instance.getRateOffset());
        this.setGauge(Double.parseDouble(this.view.getFirstInput().getText().toString()) + instance.getGaugeOffset());
        this.setBeamBreadth(this.readEditText(this.view.getSecondInput()) + instance.getBeamBreadthOffset());
        this.setChordLength(this.readEditText(this.view.getFifthInput()) + instance.getChordLengthOffset());
        this.setDepth(this.readEditText(this.view.getTenthInput()) + instance.getDepthOffset());
        this.setVelocity(this.readEditText(this.view.getNinthInput()) + instance.getVelocityOffset());
        this.setWeight(this.readEditText(this.view.getNineteenthInput()) + instance.getWeightOffset());
        this.setUnitWidth(this.readEditText(this.view.getFourteenthInput()) + instance.getUnitWidthOffset());
        this.setLoopZero(this.readEditText(inputs.getExtraInput()) + instance.getLoopZeroOffset());
        this.setLoopLength(this.readEditText(this.view.getFifteenthInput()) + instance.getLoopLengthOffset());
    }

    /**
     * Twice spanOffset(jointLength, phase), since both terms are equal.
     */
    private final float calcTotalSpan() {
        return MathUtil.spanOffset((float) this.getJointLength(), this.getPhase()) + MathUtil.spanOffset((float) this.getJointLength(), this.getPhase());
    }

    /**
     * Needs totalTurns, liftHeight, outerDiameter, elevation and rate already set. Example:
     * liftHeight 1250 over 5 turns gives jointLength 250; with no turns it falls back to yaw −
     * depth.
     */
    private final void recalcStepsFromRise() {
        if (this.getTotalTurns() > 0.0D) {
            this.setJointLength(this.getLiftHeight() / this.getTotalTurns());
        } else {
            this.setJointLength(this.getYaw() - this.getDepth());
        }

        this.setSlopeRatio(this.getTotalTurns() + (double) 1);
        this.setQuotaCount(this.getOuterDiameter() - this.getSlopeRatio());
        this.setRotation(AppSettings.INSTANCE.getCompactMode() ? this.getQuotaCount() : this.getQuotaCount() - 1);
        if (AppSettings.INSTANCE.getCompactMode()) {
            // The compact subtraction can go negative, which the next line clamps to zero when
            // rotation is not positive.
            this.setKerfWidth(this.getRotation() * this.getJointLength() - this.getChordLength());
        } else {
            this.setKerfWidth(this.getRotation() * this.getJointLength());
        }

        this.setKerfWidth(this.getRotation() > 0.0D ? this.getKerfWidth() : 0.0D);
        // Height up to the break, e.g. 175 × 6 = 1050, leaving innerRadius 2800 − 1050 = 1750.
        this.setJointAngle(this.getElevation() * (this.getTotalTurns() + 1.0));
        this.setInnerRadius(this.getAnchorArea() - this.getJointAngle());
        this.setTension(this.getRate());
        this.setScale(this.getKerfWidth() + this.getKinkZero());
    }

    /**
     * The caller must set rotation first. jointLength is length spread over rotation treads, e.g.
     * 2100 / 8 = 262.5, or yaw − depth when rotation is not positive.
     */
    private final void recalcStepsFromLength(final double length) {
        this.setQuotaCount(AppSettings.INSTANCE.getCompactMode() ? this.getRotation() : this.getRotation() + 1);
        this.setSlopeRatio(this.getOuterDiameter() - this.getQuotaCount());
        this.setTotalTurns(this.getSlopeRatio() - 1);
        this.setInnerRadius(this.getQuotaCount() * this.getElevation());
        this.setJointAngle(this.getAnchorArea() - this.getInnerRadius());
        if (this.getRotation() > 0.0D) {
            this.setJointLength(length / this.getRotation());
        } else {
            this.setJointLength(this.getYaw() - this.getDepth());
        }

        // Compared with recalcStepsFromRise, tension and scale trade roles: rate goes to scale
        // here.
        this.setKerfWidth(this.getRate() - this.getKinkZero());
        this.setLiftHeight(this.getTotalTurns() * this.getJointLength());
        this.setTension(this.getKinkZero() + this.getLiftHeight() + this.getChordLength());
        this.setScale(this.getRate());
    }

    private final float calcSlope() {
        return MathUtil.divideByCos((float) this.getJointLength(), this.getPhase());
    }

    /**
     * Adds minHeight from kinkZero and spacingTop from loopZero; the int casts truncate counts
     * toward zero.
     */
    private final void writeOutputs(final StairInputs inputs) {
        AppSettings.INSTANCE.setMinHeight((float) this.getKinkZero());
        AppSettings.INSTANCE.setSliderMax((float) this.getGauge());
        AppSettings.INSTANCE.setGutterSize((float) this.getBeamBreadth());
        AppSettings.INSTANCE.setMargin((float) this.getChordLength());
        AppSettings.INSTANCE.setElevation((float) this.getDepth());
        AppSettings.INSTANCE.setOffsetX((float) this.getVelocity());
        AppSettings.INSTANCE.setRotationX((float) this.getWeight());
        AppSettings.INSTANCE.setDividerWidth((float) this.getFrameSpan());
        AppSettings.INSTANCE.setFooterSize((float) this.getInnerRadius());
        AppSettings.INSTANCE.setBodySize((float) this.getJointAngle());
        AppSettings.INSTANCE.setThumbSize((float) (this.getJointLength() - this.getChordLength()));
        AppSettings.INSTANCE.setTrackHeight((float) this.getJointLength());
        AppSettings.INSTANCE.setScrollSpeed((float) this.getElevation());
        AppSettings.INSTANCE.setOpacity((float) (this.getElevation() - this.getBeamBreadth()));
        AppSettings.INSTANCE.setStepSize((float) this.getKerfWidth());
        AppSettings.INSTANCE.setIndentSize((float) (this.getLiftHeight() + this.getChordLength()));
        AppSettings.INSTANCE.setStairAngle((float) Math.toDegrees(this.getPhase()));
        AppSettings.INSTANCE.setScaleX((float) (this.getElevation() - this.getBeamBreadth() + this.getWeight()));
        // Zeroed when rotation is not positive; pivotY is zeroed the same way for totalTurns.
        AppSettings.INSTANCE.setRotationZ(this.getRotation() > 0.0D ? (float) this.getMainLength() : 0.0F);
        AppSettings.INSTANCE.setPivotY(this.getTotalTurns() > 0.0D ? (float) this.getNominalSpan() : 0.0F);
        AppSettings.INSTANCE.setSpacingBottom((float) this.getTension());
        AppSettings.INSTANCE.setSpacingEnd((float) this.getScale());
        AppSettings.INSTANCE.setStairAngleRadians((float) this.getPhase());
        AppSettings.INSTANCE.setScreenLayoutC((int) this.getQuotaCount());
        AppSettings.INSTANCE.setScreenLayoutD((int) this.getRotation());
        AppSettings.INSTANCE.setScreenLayoutE((int) this.getSlopeRatio());
        AppSettings.INSTANCE.setScreenLayoutF((int) this.getTotalTurns());
        AppSettings.INSTANCE.setTileSpacing((float) this.getUnitWidth());
        // Margins are read from StairInputs at write time.
        AppSettings.INSTANCE.setMarginRight((float) this.readEditText(inputs.getRightMarginInput()) + CalcOffsets.INSTANCE.getMarginRightOffset());
        AppSettings.INSTANCE.setMarginTop((float) this.readEditText(inputs.getTopMarginInput()) + CalcOffsets.INSTANCE.getMarginTopOffset());
        AppSettings.INSTANCE.setIconTint(this.calcSlope());
        AppSettings.INSTANCE.setSpacingTop((float) this.getLoopZero());
    }

    /**
     * totalTurns slope lengths minus the run offset of beamBreadth.
     */
    private final double calcStringerStartX() {
        return this.getTotalTurns() * (double) this.calcSlope() - (double) this.calcRunOffset();
    }

    /**
     * Half span plus rotation slope lengths, less the compact inset, plus the signed diagonal
     * correction.
     */
    private final double calcUpperStringerY() {
        return (double) this.calcHalfSpan() + this.getRotation() * (double) this.calcSlope() - (double) this.calcTreadInset() + (double) this.calcDiagonalOffset();
    }

    /**
     * The nudge distance is projected at a fixed 45° rather than at phase.
     */
    private final double calcStringerOffsetX() {
        return this.getTotalTurns() * (double) this.calcSlope() + (double) MathUtil.spanOffset((float) this.getNudgeDistance(), Math.toRadians((double) 45));
    }

    private final double calcLowerStringerY() {
        return this.getRotation() * (double) this.calcSlope() - (double) this.calcTreadInset();
    }

    private final float calcRunOffset() {
        return MathUtil.spanOffset((float) this.getBeamBreadth(), this.getPhase());
    }

    /**
     * Non-zero only in compact mode with rotation allowed and a positive velocity; its sign is
     * positive when beamBreadth exceeds velocity.
     */
    private final float calcDiagonalOffset() {
        final boolean flag = AppSettings.INSTANCE.getCompactMode() && AppSettings.INSTANCE.getAllowRotation() && this.getVelocity() > 0.0D;
        float spanOffset;
        if (flag) {
            spanOffset = MathUtil.spanOffset((float) (this.getBeamBreadth() > this.getVelocity() ? this.getBeamBreadth() - this.getVelocity() : this.getVelocity() - this.getBeamBreadth()), this.getPhase());
        } else {
            spanOffset = 0.0F;
        }

        return this.getBeamBreadth() > this.getVelocity() ? spanOffset : -spanOffset;
    }

    public final void computeStairs(final StairInputs inputs) {
        this.readInputs(inputs);
        AppSettings.INSTANCE.setHeaderSize((float) (this.getAnchorArea() + this.getVelocity()));
        // U-type layouts measure from loopLength; every other layout uses gauge.
        this.setKinkZero(StairLayoutTypes.isUType() ? this.getLoopLength() : this.getGauge());
        // With no beam breadth, depth is zeroed and its field cleared.
        if (this.getBeamBreadth() == 0.0D) {
            this.setDepth(0.0D);
            this.view.getTenthInput().setText(null);
        }

        this.setAnchorArea(this.getAnchorArea() - this.getWeight() + this.getVelocity());
        // With the riser height given, the count comes from anchor / xShift, e.g. 2800 / 175 = 16. Otherwise
        // xShift is used directly, or plus one outside compact mode.
        this.setOuterDiameter(AppSettings.INSTANCE.getUseRiserHeight() ? (double) Math.round(this.getAnchorArea() / this.getXShift()) : (AppSettings.INSTANCE.getCompactMode() ? this.getXShift() : this.getXShift() + 1));
        // The tread count is published here, before the branches, from outerDiameter alone.
        AppSettings.INSTANCE.setScreenLayoutB((int) (AppSettings.INSTANCE.getCompactMode() ? this.getOuterDiameter() : this.getOuterDiameter() - 1));
        // Rise per step, e.g. 2800 / 16 = 175.
        this.setElevation(this.getAnchorArea() / this.getOuterDiameter());
        if (AppSettings.INSTANCE.getUseAnimations()) {
            // Horizontal distance to share out, e.g. 3000 − 900 = 2100, plus chordLength in
            // compact mode.
            final double distance = this.getRate() - this.getKinkZero() + (AppSettings.INSTANCE.getCompactMode() ? this.getChordLength() : 0);
            // Any other footer value matches no case, leaving rotation and the dependent fields as
            // they were.
            switch (AppSettings.INSTANCE.getFooterLines()) {
                case 0:
                    this.setSlopeRatio(this.getYaw() + 1);
                    // Example: 16 steps and yaw 5 give slopeRatio 6 and rotation 9, or 10 in
                    // compact mode.
                    this.setRotation(AppSettings.INSTANCE.getCompactMode() ? this.getOuterDiameter() - this.getSlopeRatio() : this.getOuterDiameter() - 1 - this.getSlopeRatio());
                    this.recalcStepsFromLength(distance);
                    break;
                case 1:
                    this.setRotation(this.getYaw());
                    this.recalcStepsFromLength(distance);
                    break;
                case 2:
                    // yaw is a target tread length here, e.g. round(2100 / 250) = 8.
                    this.setRotation(Math.round(distance / this.getYaw()));
                    this.recalcStepsFromLength(distance);
            }
        } else {
            // Lift height shares out the same distance minus chordLength.
            this.setLiftHeight(this.getRate() - this.getKinkZero() - this.getChordLength());
            switch (AppSettings.INSTANCE.getFooterLines()) {
                case 0:
                    this.setTotalTurns(this.getYaw());
                    this.recalcStepsFromRise();
                    break;
                case 1:
                    // yaw counts the other group, e.g. 16 steps and yaw 9 give quotaCount 10 and
                    // totalTurns 5.
                    this.setQuotaCount(AppSettings.INSTANCE.getCompactMode() ? this.getYaw() : this.getYaw() + 1);
                    this.setTotalTurns(this.getOuterDiameter() - this.getQuotaCount() - 1);
                    this.recalcStepsFromRise();
                    break;
                case 2:
                    // yaw is a target length, e.g. round(1250 / 250) = 5 turns.
                    this.setTotalTurns(Math.round(this.getLiftHeight() / this.getYaw()));
                    this.recalcStepsFromRise();
            }
        }

        this.setFrameSpan(this.getJointLength() + this.getDepth());
        double n;
        double n2;
        // Fallback angle from innerRadius against kerfWidth; it is used only when totalTurns is
        // not positive.
        if (AppSettings.INSTANCE.getCompactMode()) {
            n = this.getInnerRadius();
            n2 = this.getKerfWidth() + this.getChordLength();
        } else {
            n = this.getInnerRadius() - this.getElevation();
            n2 = this.getKerfWidth();
        }

        final double atan = Math.atan(n / n2);
        double phase;
        if (this.getTotalTurns() > 0.0D) {
            // Example: (1050 − 175) / 1250 = 0.7 → about 0.611 rad.
            phase = Math.atan((this.getJointAngle() - this.getElevation()) / this.getLiftHeight());
        } else {
            phase = atan;
        }

        this.setPhase(phase);
        // The stringer types use the half-span position with the diagonal correction; every other
        // type uses the plain lower value.
        if (StairSelection.INSTANCE.getSelectedType() == StairType.STRINGER_L || StairSelection.INSTANCE.getSelectedType() == StairType.STRINGER_U) {
            this.setMainLength(this.calcUpperStringerY());
        } else {
            this.setMainLength(this.calcLowerStringerY());
        }

        if (StairSelection.INSTANCE.getSelectedType() == StairType.STRINGER_L || StairSelection.INSTANCE.getSelectedType() == StairType.STRINGER_U) {
            this.setNominalSpan(this.calcStringerStartX());
        } else {
            this.setNominalSpan(this.calcStringerOffsetX());
        }

        // The zigzag types keep the entered unit width; all others take the computed total span.
        if (StairSelection.INSTANCE.getSelectedType() == StairType.ZIGZAG_L || StairSelection.INSTANCE.getSelectedType() == StairType.ZIGZAG_L_TREAD_IN || StairSelection.INSTANCE.getSelectedType() == StairType.ZIGZAG_U || StairSelection.INSTANCE.getSelectedType() == StairType.ZIGZAG_U_TREAD_IN) {
            this.setUnitWidth(this.getUnitWidth());
        } else {
            this.setUnitWidth(this.calcTotalSpan());
        }

        // Runs last because it publishes every field computed above.
        this.writeOutputs(inputs);
    }
}
