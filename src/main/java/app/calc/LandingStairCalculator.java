/*
 * Computes the dimensions of a stair with a landing from form fields and publishes them to the
 * shared AppSettings singleton. computeStairs is the only public entry point. It reads and offsets
 * the inputs, then derives the step count and the rise per step. Next it picks one of four build
 * routines by AppSettings.getHeaderLines(), and each sets the two step groups before running the
 * shared tread recalculations in a fixed order. After that it sets the stringer angle (phase),
 * chooses layout lengths by whether the selected type is STRINGER_LANDING, and lets writeOutputs
 * copy everything out. All working values live in inherited setters and getters, so each helper
 * reads what earlier steps wrote.
 */
package app.calc;

import app.chart.config.AppSettings;
import app.chart.config.CalcOffsets;
import form.StairInputs;
import app.model.view.FormView;
import app.pattern.StairSelection;
import app.pattern.StairType;
import app.chart.math.MathUtil;

public final class LandingStairCalculator extends CalculatorBase {

    /**
     * Form whose inputs are parsed; its tenth input is also cleared when beam breadth is zero.
     */
    private final FormView view;

    public LandingStairCalculator(final FormView mView) {
        super();
        this.view = mView;
    }

    /**
     * Non-zero only in compact mode, where it is MathUtil.divideByCos of chordLength and phase; it
     * reads phase, so it is only meaningful after computeStairs has set it.
     */
    private final float calcTreadInset() {
        return AppSettings.INSTANCE.getCompactMode() ? MathUtil.divideByCos((float) this.getChordLength(), this.getPhase()) : 0.0F;
    }

    /**
     * Passes half of calcTotalSpan, together with phase, to MathUtil.spanTerm.
     */
    private final float calcHalfSpan() {
        return MathUtil.spanTerm(this.calcTotalSpan() / 2, this.getPhase());
    }

    /**
     * Compact mode measures innerRadius against kerfWidth + chordLength; otherwise it measures
     * innerRadius minus one rise against kerfWidth alone. When totalTurns exceeds 1 that result is
     * discarded for atan((jointAngle − elevation) / liftHeight), e.g. (1050 − 175) / 1250 = 0.7 →
     * about 0.611 rad (35°).
     */
    private final double calcStringerAngle() {
        double n;
        double n2;
        if (AppSettings.INSTANCE.getCompactMode()) {
            n = this.getInnerRadius();
            n2 = this.getKerfWidth() + this.getChordLength();
        } else {
            n = this.getInnerRadius() - this.getElevation();
            n2 = this.getKerfWidth();
        }

        // Double division by a zero n2 gives an infinity, so atan returns ±π/2; 0/0 gives NaN.
        final double atan = Math.atan(n / n2);
        return this.getTotalTurns() > 1.0D ? Math.atan((this.getJointAngle() - this.getElevation()) / this.getLiftHeight()) : atan;
    }

    /**
     * Each value is the field plus its CalcOffsets offset. The first six use Double.parseDouble,
     * which throws NumberFormatException on empty or non-numeric text, and that exception leaves
     * computeStairs before anything is written.
     */
    private final void readInputs() {
        final double parseDouble = Double.parseDouble(this.view.getEighteenthInput().getText().toString());
        final CalcOffsets instance = CalcOffsets.INSTANCE;
        this.setAnchorArea(parseDouble + instance.getAnchorOffset());
        this.setXShift(Double.parseDouble(this.view.getFourthInput().getText().toString()) + instance.getXShiftOffset());
        this.setUpper(Double.parseDouble(this.view.getThirteenthInput().getText().toString()) + instance.getUpperOffset());
        this.setMass(Double.parseDouble(this.view.getEleventhInput().getText().toString()) + instance.getMassOffset());
        this.setLoopLength(Double.parseDouble(this.view.getFifteenthInput().getText().toString()) + instance.getLoopLengthOffset());
        this.setGauge(Double.parseDouble(this.view.getFirstInput().getText().toString()) + instance.getGaugeOffset());
        this.setBeamBreadth(this.readEditText(this.view.getSecondInput()) + instance.getBeamBreadthOffset());
        this.setChordLength(this.readEditText(this.view.getFifthInput()) + instance.getChordLengthOffset());
        this.setDepth(this.readEditText(this.view.getTenthInput()) + instance.getDepthOffset());
        this.setVelocity(this.readEditText(this.view.getNinthInput()) + instance.getVelocityOffset());
        this.setWeight(this.readEditText(this.view.getNineteenthInput()) + instance.getWeightOffset());
        this.setUnitWidth(this.readEditText(this.view.getFourteenthInput()) + instance.getUnitWidthOffset());
    }

    /**
     * The two summed terms are identical, so the result is twice spanOffset(jointLength, phase).
     */
    private final float calcTotalSpan() {
        return MathUtil.spanOffset((float) this.getJointLength(), this.getPhase()) + MathUtil.spanOffset((float) this.getJointLength(), this.getPhase());
    }

    /**
     * Needs kinkAmount from recalcLandingTreads, so it runs last in every build routine. Example:
     * jointLength 250 and totalTurns 5 give liftHeight 1250; kinkAmount 3000 and loopLength 900
     * then give kerfWidth 850.
     */
    private final void applyTreadDimensions() {
        this.setLiftHeight(this.getJointLength() * this.getTotalTurns());
        this.setKerfWidth(this.getKinkAmount() - this.getLiftHeight() - this.getLoopLength());
        this.setInnerRadius(this.getElevation() * this.getQuotaCount());
        this.setJointAngle(this.getElevation() * this.getSlopeRatio());
    }

    /**
     * Header mode 0: mass is totalTurns, and slopeRatio counts one more step. Example:
     * outerDiameter 16 and mass 5 give slopeRatio 6, quotaCount 10 and rotation 9 outside compact
     * mode.
     */
    private final void buildStraightRun() {
        this.setTotalTurns(this.getMass());
        this.setSlopeRatio(this.getTotalTurns() + 1);
        this.recalcRiseAndStep();
        this.recalcLandingTreads();
        this.applyTreadDimensions();
    }

    /**
     * Header mode 1 mirrors mode 0 from the other group. Here mass is rotation, so 16 steps with
     * mass 9 give quotaCount 10, slopeRatio 6 and totalTurns 5.
     */
    private final void buildLandingRun() {
        this.setRotation(this.getMass());
        this.setQuotaCount(AppSettings.INSTANCE.getCompactMode() ? this.getRotation() : this.getRotation() + 1);
        this.setSlopeRatio(this.getOuterDiameter() - this.getQuotaCount());
        this.setTotalTurns(this.getSlopeRatio() - 1);
        this.recalcLandingTreads();
        this.applyTreadDimensions();
    }

    /**
     * Math.rint rounds to the nearest whole step, with halves going to even, e.g. 1000 / 175 =
     * 5.71 → 6.
     */
    private final void adjustLandingSteps() {
        this.setSlopeRatio(Math.rint(this.getJointAngle() / this.getElevation()));
        this.setTotalTurns(this.getSlopeRatio() - 1);
    }

    /**
     * quotaCount is whatever slopeRatio leaves of outerDiameter; rotation drops one more outside
     * compact mode.
     */
    private final void recalcRiseAndStep() {
        this.setQuotaCount(this.getOuterDiameter() - this.getSlopeRatio());
        this.setRotation(AppSettings.INSTANCE.getCompactMode() ? this.getQuotaCount() : this.getQuotaCount() - 1);
    }

    /**
     * quotaCount must already be set, since compact mode checks it. In RTL mode upper is a total
     * length divided over pitchAngle − 1 treads. Otherwise upper minus depth is one tread, e.g.
     * 280 − 30 = 250, multiplied back out and plus loopLength. A pitchAngle of 1 makes the RTL
     * division infinite or NaN.
     */
    private final void recalcLandingTreads() {
        if (AppSettings.INSTANCE.getUseRtl()) {
            this.setKinkAmount(AppSettings.INSTANCE.getCompactMode() && this.getQuotaCount() > 0.0D ? this.getUpper() - this.getLoopLength() : this.getUpper() - this.getLoopLength() - this.getChordLength());
            this.setJointLength(this.getKinkAmount() / (this.getPitchAngle() - 1));
            // The value set just above was only an intermediate for the division; kinkAmount is
            // replaced here.
            this.setKinkAmount(this.getUpper() - this.getChordLength());
        } else {
            this.setJointLength(this.getUpper() - this.getDepth());
            this.setKinkAmount(this.getJointLength() * (this.getPitchAngle() - 1) + this.getLoopLength());
            this.setKinkAmount(AppSettings.INSTANCE.getCompactMode() && this.getQuotaCount() > 0.0D ? this.getKinkAmount() - this.getChordLength() : this.getKinkAmount());
        }

    }

    /**
     * Gives the same value as calcLandingOffset.
     */
    private final float calcSlope() {
        return MathUtil.divideByCos((float) this.getJointLength(), this.getPhase());
    }

    /**
     * Doubles are narrowed to float, and counts are truncated toward zero by the int casts, e.g.
     * 9.7 → 9.
     */
    private final void writeOutputs(final StairInputs inputs) {
        AppSettings.INSTANCE.setCornerSize((float) this.getKinkAmount() + (float) this.getChordLength());
        AppSettings.INSTANCE.setSliderMax((float) this.getGauge());
        AppSettings.INSTANCE.setMinHeight((float) this.getLoopLength());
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
        // Zeroed when rotation is not positive; pivotY below is zeroed the same way for
        // totalTurns.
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
        // The margin fields come from StairInputs at write time, not from readInputs.
        AppSettings.INSTANCE.setMarginRight((float) this.readEditText(inputs.getRightMarginInput()) + CalcOffsets.INSTANCE.getMarginRightOffset());
        AppSettings.INSTANCE.setMarginTop((float) this.readEditText(inputs.getTopMarginInput()) + CalcOffsets.INSTANCE.getMarginTopOffset());
        AppSettings.INSTANCE.setIconTint(this.calcSlope());
    }

    /**
     * totalTurns slope lengths plus the landing offset, minus the run offset of beamBreadth.
     */
    private final double calcLowerStringerX() {
        return this.getTotalTurns() * (double) this.calcSlope() + (double) this.calcLandingOffset() - (double) this.calcRunOffset();
    }

    /**
     * Combines half the total span, rotation slope lengths, the compact tread inset and the signed
     * diagonal correction.
     */
    private final double calcUpperStringerY() {
        return (double) this.calcHalfSpan() + this.getRotation() * (double) this.calcSlope() - (double) this.calcTreadInset() + (double) this.calcDiagonalOffset();
    }

    /**
     * The nudge distance is projected at a fixed 45° rather than at phase.
     */
    private final double calcStringerEndX() {
        return this.getTotalTurns() * (double) this.calcSlope() + (double) MathUtil.spanOffset((float) this.getNudgeDistance(), Math.toRadians((double) 45));
    }

    private final double calcStringerEndY() {
        return this.getRotation() * (double) this.calcSlope() - (double) this.calcTreadInset();
    }

    private final float calcLandingOffset() {
        return MathUtil.divideByCos((float) this.getJointLength(), this.getPhase());
    }

    /**
     * Header mode 2: mass is the height up to the break (jointAngle), and the remaining height is
     * innerRadius. Example: 2800 − 1050 = 1750.
     */
    private final void buildLandingFromEnd() {
        this.setJointAngle(this.getMass());
        this.setInnerRadius(this.getAnchorArea() - this.getJointAngle());
        this.adjustLandingSteps();
        this.recalcRiseAndStep();
        this.recalcLandingTreads();
        // applyTreadDimensions then replaces innerRadius and jointAngle with whole multiples of
        // elevation, so an entered 1000 at a 175 rise becomes 6 × 175 = 1050.
        this.applyTreadDimensions();
    }

    /**
     * Header mode 3 is mode 2 with the roles swapped: mass is innerRadius and jointAngle takes the
     * rest.
     */
    private final void buildLandingFromStart() {
        this.setInnerRadius(this.getMass());
        this.setJointAngle(this.getAnchorArea() - this.getInnerRadius());
        this.adjustLandingSteps();
        this.recalcRiseAndStep();
        this.recalcLandingTreads();
        this.applyTreadDimensions();
    }

    private final float calcRunOffset() {
        return MathUtil.spanOffset((float) this.getBeamBreadth(), this.getPhase());
    }

    /**
     * Non-zero only in compact mode with rotation allowed and a positive velocity. Its size is
     * spanOffset of |beamBreadth − velocity|, positive when beamBreadth is larger, e.g. 40 vs 25 →
     * spanOffset(15, phase).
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

    /**
     * Must run in this order: every later step reads fields written by earlier ones.
     */
    public final void computeStairs(final StairInputs inputs) {
        this.readInputs();
        // Written before anchorArea is netted, so it keeps the entered total plus velocity.
        AppSettings.INSTANCE.setHeaderSize((float) (this.getAnchorArea() + this.getVelocity()));
        // With no beam breadth, depth is forced to zero and its field is cleared to match.
        if (this.getBeamBreadth() == 0.0D) {
            this.setDepth(0.0D);
            this.view.getTenthInput().setText(null);
        }

        // Net height: weight is removed and velocity added.
        this.setAnchorArea(this.getAnchorArea() - this.getWeight() + this.getVelocity());
        // With useRiserHeight, xShift is a target rise and the count is rint(anchor / xShift),
        // e.g. 2800 / 175 = 16. Otherwise xShift is the count itself, plus one outside compact
        // mode.
        this.setOuterDiameter(AppSettings.INSTANCE.getUseRiserHeight() ? Math.rint(this.getAnchorArea() / this.getXShift()) : (AppSettings.INSTANCE.getCompactMode() ? this.getXShift() : this.getXShift() + 1));
        this.setPitchAngle(AppSettings.INSTANCE.getCompactMode() ? this.getOuterDiameter() : this.getOuterDiameter() - 1);
        // Rise per step, e.g. 2800 / 16 = 175; a zero count gives an infinity.
        this.setElevation(this.getAnchorArea() / this.getOuterDiameter());
        // Any other header value matches no case, so the step fields keep whatever they already
        // hold.
        switch (AppSettings.INSTANCE.getHeaderLines()) {
            case 0:
                this.buildStraightRun();
                break;
            case 1:
                this.buildLandingRun();
                break;
            case 2:
                this.buildLandingFromEnd();
                break;
            case 3:
                this.buildLandingFromStart();
        }

        this.setFrameSpan(this.getJointLength() + this.getDepth());
        // Set before the span helpers below, all of which read phase.
        this.setPhase(this.calcStringerAngle());
        // Only STRINGER_LANDING replaces the entered unit width with the computed span.
        this.setUnitWidth(StairSelection.INSTANCE.getSelectedType() == StairType.STRINGER_LANDING ? this.calcTotalSpan() : this.getUnitWidth());
        this.setMainLength(StairSelection.INSTANCE.getSelectedType() == StairType.STRINGER_LANDING ? this.calcUpperStringerY() : this.calcStringerEndY());
        this.setNominalSpan(StairSelection.INSTANCE.getSelectedType() == StairType.STRINGER_LANDING ? this.calcLowerStringerX() : this.calcStringerEndX());
        this.writeOutputs(inputs);
    }
}
