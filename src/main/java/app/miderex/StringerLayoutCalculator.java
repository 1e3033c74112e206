/*
 * Computes a single-flight stringer layout from the form fields and writes every result into the
 * shared AppSettings singleton. calculate is the entry point. It reads the inputs, derives the
 * step count and the per-step elevation, then picks one of six count rules from the animations
 * flag and footerLines; each rule ends in applyFretAngle or applyFretLength. It then chooses the
 * phase angle and the two slanted lengths by stair type, publishes the values, and runs the
 * triangle geometry last, because that geometry reads the stair angle just published. The
 * intermediate values are held through the CalculatorBase getters and setters, so each step reads
 * what earlier steps stored.
 */
package app.miderex;

import app.calc.CalculatorBase;
import app.chart.config.AppSettings;
import app.chart.config.CalcOffsets;
import app.chart.device.StairLayoutTypes;
import form.StairInputs;
import app.pattern.StairSelection;
import app.pattern.StairType;
import app.chart.math.MathUtil;
import app.model.view.FormView;

public final class StringerLayoutCalculator extends CalculatorBase {

    /**
     * These three values are read from StairInputs fields plus their CalcOffsets corrections in
     * readInputs. They feed computeStringerGeometry and are echoed back unchanged at the end of
     * publishResults.
     */
    private double baseOffset;
    private double heightInput;
    private double angleInput;
    /**
     * Supplies the numbered input fields that readInputs reads. calculate also empties its tenth
     * field when the beam breadth is zero.
     */
    private final FormView view;

    public StringerLayoutCalculator(FormView mView) {
        super();
        this.view = mView;
    }

    /**
     * Solves two triangles beside the stringer from the angle, height and base inputs and the
     * phase. rp and rq are the two base angles, and baseL and baseM are the height divided by
     * their sines. Along the stringer, ach1 is the base run iFoot plus half of what jointLength
     * leaves after baseL, and ac adds baseL to it. The law of sines gives the sides rbA and rbB
     * opposite them. The law of cosines, with the phase as the included angle, gives aMin and
     * aMax.
     */
    private final void computeStringerGeometry() {
        // 计算三角形的一个锐角的余角
        double rp = Math.toRadians(90 - this.angleInput);
        // 导入设置
        AppSettings settings = AppSettings.instance;
        // getStairAngle holds the phase in degrees as set by publishResults, so rq depends on this
        // run's phase. With angleInput 0 and a 30° stair angle, rq is 60°.
        double rq = Math.toRadians(90 - settings.getStairAngle() + this.angleInput);
        // With angleInput 0, rp is 90° and sin(rp) is 1, so baseL equals heightInput; larger
        // angles make it longer.
        double baseL = this.heightInput / (float) Math.sin(rp);
        double baseM = this.heightInput / (float) Math.sin(rq);
        // Divides by tan(phase), so this run grows without bound as the phase approaches zero.
        double iFoot = this.baseOffset / Math.tan(this.getPhase());
        double jm = this.getJointLength() - baseL;
        double ach1 = iFoot + jm / 2.0;
        double ac = ach1 + baseL;
        double ach1_1 = Math.sin(rp) * ach1;
        double ac_1 = Math.sin(rp) * ac;
        double rbA = ach1_1 / Math.sin(rq);
        double rbB = ac_1 / Math.sin(rq);

        // This is the third side opposite the phase angle enclosed by ach1 and rbA; aMax does the
        // same with ac and rbB.
        float aMin = (float) Math.sqrt(Math.pow(ach1, 2) + Math.pow(rbA, 2) - 2 * ach1 * rbA * Math.cos(this.getPhase()));
        float aMax = (float) Math.sqrt(Math.pow(ac, 2) + Math.pow(rbB, 2) - 2 * ac * rbB * Math.cos(this.getPhase()));

        Math.cos(rp);
        // These are the vertical components of the two sides. In hMin the beam breadth terms
        // cancel, leaving elevation minus hMax.
        float hMax = (float) Math.sin(rp) * aMax;
        
        float eMin = (float) Math.sin(rp) * aMin;
        float hMin = (float) (this.getElevation() + this.getBeamBreadth() - (hMax + this.getBeamBreadth()));
        // The stair angle in radians is written by publishResults. It is passed as the second
        // argument here.
        float distance = MathUtil.clampValue(eMin + hMin, settings.getStairAngleRadians());
        
        // Results go into AppSettings rather than being returned: rp in radians, the two sides,
        // the two base lengths, hMax and the clamped distance.
        settings.setButtonRatio(rp);
        settings.setButtonBorder(aMax);
        settings.setTileRadius(aMin);
        settings.setTileElevation((float) baseL);
        settings.setBadgeRadius((float) baseM);
        settings.setChipHeight(hMax);
        settings.setChipSpacing(distance);
    }

    /**
     * Scale ratio of the step length at the phase angle, published as iconTint.
     */
    private final float computeGauge() {
        return MathUtil.scaleRatio((float) this.getJointLength(), this.getPhase());
    }

    /**
     * Copies the computed state into AppSettings. Doubles are cast to float, and counts are cast
     * to int, which truncates any fraction. Some outputs are combinations rather than stored
     * values, such as elevation minus beam breadth. stairAngle and stairAngleRadians must be
     * written here before computeStringerGeometry reads them.
     */
    private final void publishResults(StairInputs inputs) {
        AppSettings settings = AppSettings.instance;
        settings.setMinHeight((float) this.getKinkZero());
        settings.setSliderMax((float) this.getGauge());
        settings.setGutterSize((float) this.getBeamBreadth());
        settings.setElevation((float) this.getDepth());
        settings.setOffsetX((float) this.getVelocity());
        settings.setRotationX((float) this.getWeight());
        settings.setDividerWidth((float) this.getFrameSpan());
        settings.setFooterSize((float) this.getInnerRadius());
        settings.setBodySize((float) this.getJointAngle());
        settings.setThumbSize((float) this.getJointLength());
        settings.setTrackHeight((float) this.getJointLength());
        settings.setScrollSpeed((float) this.getElevation());
        settings.setOpacity((float) (this.getElevation() - this.getBeamBreadth()));
        settings.setStepSize((float) this.getKerfWidth());
        settings.setIndentSize((float) (this.getLiftHeight() + this.getDepth()));
        settings.setStairAngle((float) Math.toDegrees(this.getPhase()));
        settings.setScaleX((float) (this.getElevation() - this.getBeamBreadth() + this.getWeight()));
        // mainLength is published only when rotation is positive, and nominalSpan only when
        // totalTurns is positive; otherwise 0 is written.
        settings.setRotationZ(this.getRotation() > 0.0 ? (float) this.getMainLength() : 0.0f);
        settings.setPivotY(this.getTotalTurns() > 0.0 ? (float) this.getNominalSpan() : 0.0f);
        settings.setSpacingEnd((float) this.getScale());
        settings.setSpacingBottom((float) this.getTension());
        settings.setStairAngleRadians((float) this.getPhase());
        settings.setScreenLayoutC((int) this.getQuotaCount());
        settings.setScreenLayoutD((int) this.getRotation());
        settings.setScreenLayoutE((int) this.getSlopeRatio());
        settings.setScreenLayoutF((int) this.getTotalTurns());
        settings.setTileSpacing((float) this.getUnitWidth());
        // The margins are parsed from the form again here; readInputs does not store them.
        settings.setMarginRight((float) readEditText(inputs.getRightMarginInput()) + CalcOffsets.instance.getMarginRightOffset());
        settings.setMarginTop((float) readEditText(inputs.getTopMarginInput()) + CalcOffsets.instance.getMarginTopOffset());
        settings.setIconTint(this.computeGauge());
        settings.setSpacingTop((float) this.getLoopZero());
        settings.setIconSizeD((float) this.baseOffset);
        settings.setCardHeight((float) this.heightInput);
        settings.setCardElevation((float) this.angleInput);
    }

    /**
     * Vertical span jointAngle, less beam breadth and base offset, divided by sin(phase).
     * calculate uses it as nominalSpan for the four single-stringer types.
     */
    private final double computeRightLength() {
        return (this.getJointAngle() - this.getBeamBreadth() - this.baseOffset) / Math.sin(this.getPhase());
    }

    /**
     * Outside compact mode, one elevation is removed from innerRadius before unitWidth is added.
     * For example, innerRadius 1750, elevation 175, unitWidth 50 and a 30° phase give 1625 / 0.5 =
     * 3250.
     */
    private final double computeLeftLength() {
        double inner = AppSettings.instance.getCompactMode() ? this.getInnerRadius() : (this.getInnerRadius() - this.getElevation());
        return (inner + this.getUnitWidth()) / Math.sin(this.getPhase());
    }

    /**
     * Pythagorean length with legs jointAngle minus beam breadth minus unitWidth, and liftHeight
     * plus unitWidth. It becomes nominalSpan for stair types outside the single-stringer four.
     */
    private final double computeDiagonal() {
        return Math.sqrt(Math.pow(this.getJointAngle() - this.getBeamBreadth() - this.getUnitWidth(), 2.0) + Math.pow(this.getLiftHeight() + this.getUnitWidth(), 2.0));
    }

    /**
     * Pythagorean length with the same inner leg as computeLeftLength and kerfWidth as the other
     * leg. It becomes mainLength for the other stair types.
     */
    private final double computeRightDiagonal() {
        double inner = AppSettings.instance.getCompactMode() ? this.getInnerRadius() : (this.getInnerRadius() - this.getElevation());
        return Math.sqrt(Math.pow(inner + this.getUnitWidth(), 2.0) + Math.pow(this.getKerfWidth(), 2.0));
    }

    /**
     * Offset ratio of unitWidth at the phase; subtracted from computeLeftLength for the
     * single-stringer types.
     */
    private final float computeOffsetGauge() {
        return MathUtil.offsetRatio((float) this.getUnitWidth(), this.getPhase());
    }

    /**
     * Each value is shifted by its CalcOffsets correction before it is stored. The first five go
     * through Double.parseDouble, which throws NumberFormatException on empty or non-numeric text,
     * so calculate stops before anything reaches AppSettings.
     */
    private final void readInputs(StairInputs inputs) {
        this.setAnchorArea(Double.parseDouble(this.view.getEighteenthInput().getText().toString()) + CalcOffsets.instance.getAnchorOffset());
        this.setXShift(Double.parseDouble(this.view.getFourthInput().getText().toString()) + CalcOffsets.instance.getXShiftOffset());
        this.setYaw(Double.parseDouble(this.view.getSeventeenthInput().getText().toString()) + CalcOffsets.instance.getYawOffset());
        this.setRate(Double.parseDouble(this.view.getThirdInput().getText().toString()) + CalcOffsets.instance.getRateOffset());
        this.setGauge(Double.parseDouble(this.view.getFirstInput().getText().toString()) + CalcOffsets.instance.getGaugeOffset());
        this.setBeamBreadth(this.readEditText(this.view.getSecondInput()) + CalcOffsets.instance.getBeamBreadthOffset());
        this.setDepth(this.readEditText(this.view.getTenthInput()) + CalcOffsets.instance.getDepthOffset());
        this.setVelocity(this.readEditText(this.view.getNinthInput()) + CalcOffsets.instance.getVelocityOffset());
        this.setWeight(this.readEditText(this.view.getNineteenthInput()) + CalcOffsets.instance.getWeightOffset());
        this.setUnitWidth(this.readEditText(this.view.getFourteenthInput()) + CalcOffsets.instance.getUnitWidthOffset());
        this.setLoopZero(this.readEditText(inputs.getExtraInput()) + CalcOffsets.instance.getLoopZeroOffset());
        this.setLoopLength(this.readEditText(this.view.getFifteenthInput()) + CalcOffsets.instance.getLoopLengthOffset());
        this.baseOffset = this.readEditText(inputs.getBaseInput()) + CalcOffsets.instance.getBaseOffset();
        this.heightInput = this.readEditText(inputs.getHeightInput()) + CalcOffsets.instance.getHeightOffset();
        this.angleInput = this.readEditText(inputs.getAngleInput()) + CalcOffsets.instance.getAngleOffset();
    }

    public final void calculate(StairInputs inputs) {
        this.readInputs(inputs);

        AppSettings settings = AppSettings.instance;
        // headerSize uses the raw anchor area, before weight is subtracted and velocity is added
        // below.
        settings.setHeaderSize((float) (this.getAnchorArea() + this.getVelocity()));
        // U-type layouts measure from the loop length and the others from the gauge; spanGap
        // subtracts this value from rate.
        this.setKinkZero(StairLayoutTypes.isUType() ? this.getLoopLength() : this.getGauge());

        // A zero beam breadth forces depth to 0 and empties the tenth field, so the later sums
        // that include depth ignore the entered value.
        boolean isLZero = this.getBeamBreadth() == 0.0;
        if (isLZero) {
            this.setDepth(0.0);
            this.view.getTenthInput().setText(null);
        }

        // From here on, anchorArea is the adjusted total that elevation, innerRadius and
        // jointAngle are derived from.
        this.setAnchorArea(this.getAnchorArea() - this.getWeight() + this.getVelocity());
        // With the riser height given, the count is the rounded ratio of area to shift. Otherwise
        // it is xShift, plus 1 outside compact mode. For example, area 2800 with shift 175 gives
        // 16.
        double outerDiameter = settings.getUseRiserHeight() ? Math.round(this.getAnchorArea() / this.getXShift()) : (settings.getCompactMode() ? this.getXShift() : this.getXShift() + 1.0);
        this.setOuterDiameter(outerDiameter);
        // The published count is the step count less one outside compact mode, truncated to int.
        settings.setScreenLayoutB((int) (settings.getCompactMode() ? this.getOuterDiameter() : this.getOuterDiameter() - 1));
        // Per-step elevation: an area of 2800 over 16 steps gives 175. A count of 0 gives an
        // infinite or NaN elevation under double arithmetic.
        this.setElevation(this.getAnchorArea() / this.getOuterDiameter());

        boolean useAnimations = settings.getUseAnimations();
        double spanGap = this.getRate() - this.getKinkZero();

        // With animations on, the rotation count is fixed first and applyFretAngle derives the
        // rest. Otherwise liftHeight is spanGap, totalTurns is fixed first, and applyFretLength
        // follows. footerLines 0 derives the count from yaw as the other flight, 1 takes yaw
        // directly, and 2 rounds spanGap over yaw. Any other footerLines value runs neither method
        // in this call.
        if (useAnimations) {
            int footerLines = settings.getFooterLines();
            if (footerLines == 0) {
                this.setSlopeRatio(this.getYaw() + 1.0);
                // For example, outerDiameter 16 and yaw 5 outside compact mode give slopeRatio 6
                // and rotation 15 - 6 = 9. applyFretAngle then recomputes slopeRatio and gets 6
                // again.
                this.setRotation((settings.getCompactMode() ? this.getOuterDiameter() : this.getOuterDiameter() - 1.0) - this.getSlopeRatio());
                this.applyFretAngle(spanGap);
            } else if (footerLines == 1) {
                this.setRotation(this.getYaw());
                this.applyFretAngle(spanGap);
            } else if (footerLines == 2) {
                this.setRotation(Math.round(spanGap / this.getYaw()));
                this.applyFretAngle(spanGap);
            }
        } else {
            this.setLiftHeight(spanGap);
            int footerLines = settings.getFooterLines();
            if (footerLines == 0) {
                this.setTotalTurns(this.getYaw());
                this.applyFretLength();
            } else if (footerLines == 1) {
                this.setQuotaCount(settings.getCompactMode() ? this.getYaw() : this.getYaw() + 1.0);
                // applyFretLength recomputes quotaCount from this totalTurns and gets the same
                // value back.
                this.setTotalTurns(this.getOuterDiameter() - this.getQuotaCount() - 1.0);
                this.applyFretLength();
            } else if (footerLines == 2) {
                this.setTotalTurns(Math.round(this.getLiftHeight() / this.getYaw()));
                this.applyFretLength();
            }
        }
        this.setFrameSpan(this.getJointLength() + this.getDepth());

        // atanC uses the same inner leg as computeLeftLength over kerfWidth. atanD uses jointAngle
        // less one elevation over liftHeight. A positive totalTurns selects atanD.
        double atanC = Math.atan((double) (settings.getCompactMode() ? this.getInnerRadius() : (this.getInnerRadius() - this.getElevation())) / this.getKerfWidth());
        double atanD = Math.atan((double) (this.getJointAngle() - this.getElevation()) / this.getLiftHeight());
        this.setPhase(this.getTotalTurns() > 0.0 ? atanD : atanC);

        StairType type = StairSelection.instance.getSelectedType();
        // The four single-stringer types use the sine-based lengths, and every other type uses the
        // Pythagorean diagonals. isR below tests the same four types.
        boolean isL = (type == StairType.ONE_STRINGER_L) ||
                        (type == StairType.ONE_STRINGER_U) ||
                        (type == StairType.ONE_STRINGER_WINDER_L) ||
                        (type == StairType.ONE_STRINGER_WINDER_U);
        this.setMainLength(isL ? (this.computeLeftLength() - this.computeOffsetGauge()) : this.computeRightDiagonal());

        type = StairSelection.instance.getSelectedType();
        boolean isR = (type == StairType.ONE_STRINGER_L) ||
                        (type == StairType.ONE_STRINGER_U) ||
                        (type == StairType.ONE_STRINGER_WINDER_L) ||
                        (type == StairType.ONE_STRINGER_WINDER_U);
        this.setNominalSpan(isR ? this.computeRightLength() : this.computeDiagonal());

        // publishResults must run before computeStringerGeometry, which reads the stair angle
        // written here.
        this.publishResults(inputs);
        this.computeStringerGeometry();
    }

    /**
     * Derives the rest of the layout once totalTurns, and for that branch liftHeight, are set.
     * Each line reads what the one before it stored, so reordering the lines changes the results.
     * For example, outerDiameter 16, totalTurns 5, liftHeight 1000, elevation 175 and anchorArea
     * 2800 outside compact mode give jointLength 200, slopeRatio 6, quotaCount 10, rotation 9,
     * kerfWidth 1800, jointAngle 1050 and innerRadius 1750.
     */
    private final void applyFretLength() {
        boolean isTurnsPositive = this.getTotalTurns() > 0.0;
        // With no positive turns, the step length falls back to yaw minus depth instead of
        // dividing.
        double jointLength = isTurnsPositive ? (this.getLiftHeight() / this.getTotalTurns()) : (this.getYaw() - this.getDepth());
        this.setJointLength(jointLength);

        double slopeRatio = this.getTotalTurns() + 1.0;
        this.setSlopeRatio(slopeRatio);

        double quotaCount = this.getOuterDiameter() - this.getSlopeRatio();
        this.setQuotaCount(quotaCount);

        boolean isCompact = AppSettings.instance.getCompactMode();
        double rotation = isCompact ? this.getQuotaCount() : (this.getQuotaCount() - 1.0);
        this.setRotation(rotation);

        double kerfWidth = this.getRotation() * this.getJointLength();
        this.setKerfWidth(kerfWidth);

        double jointAngle = this.getElevation() * (this.getTotalTurns() + 1.0);
        this.setJointAngle(jointAngle);

        double innerRadius = this.getAnchorArea() - this.getJointAngle();
        this.setInnerRadius(innerRadius);

        double tension = this.getRate() + this.getDepth();
        this.setTension(tension);

        double scale = this.getKerfWidth() + this.getKinkZero();
        this.setScale(scale);
    }

    /**
     * Counterpart of applyFretLength for when rotation is already set. quotaCount adds one outside
     * compact mode, and the steps that remain become totalTurns. With outerDiameter 16 and
     * rotation 9 outside compact mode, this gives quotaCount 10, slopeRatio 6, totalTurns 5 and
     * innerRadius of 10 elevations.
     */
    private final void applyFretAngle(double spanGap) {
        boolean compact = AppSettings.instance.getCompactMode();
        double offset = compact ? 0.0 : 1.0;
        double quotaCount = this.getRotation() + offset;
        this.setQuotaCount(quotaCount);

        double slopeRatio = this.getOuterDiameter() - this.getQuotaCount();
        this.setSlopeRatio(slopeRatio);

        double totalTurns = this.getSlopeRatio() - 1.0;
        this.setTotalTurns(totalTurns);

        double innerRadius = this.getQuotaCount() * this.getElevation();
        this.setInnerRadius(innerRadius);

        double jointAngle = this.getAnchorArea() - this.getInnerRadius();
        this.setJointAngle(jointAngle);

        // Falls back to yaw minus depth when rotation is zero or negative.
        double jointLength = this.getRotation() > 0.0 ? (spanGap / this.getRotation()) : (this.getYaw() - this.getDepth());
        this.setJointLength(jointLength);

        // Equals the spanGap argument, since both are rate minus kinkZero.
        double kerfWidth = this.getRate() - this.getKinkZero();
        this.setKerfWidth(kerfWidth);

        double liftHeight = this.getTotalTurns() * this.getJointLength();
        this.setLiftHeight(liftHeight);

        double tension = this.getKinkZero() + this.getLiftHeight() + this.getDepth();
        this.setTension(tension);

        double scale = this.getRate();
        this.setScale(scale);
    }

}
