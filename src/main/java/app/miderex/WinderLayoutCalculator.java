/*
 * Computes a stair layout with a winder section and writes the results into the shared AppSettings
 * singleton. calculate reads the form, sets the winder angle from the column count, and derives
 * the step count and elevation. It then picks a rule by bodyLines and footerLines: each rule fixes
 * two counts, and layoutFromTop, layoutFromFirstFret or layoutFromSecondFret fills in the rest so
 * that rotation, totalTurns, winderFretB and twice the quotient add up to screenLayoutB. Next come
 * the phase and the slanted lengths, plus extra winder values for the Z and C types. Finally it
 * publishes everything and runs the triangle geometry, which reads the published stair angle.
 */
package app.miderex;

import app.calc.CalculatorBase;
import app.chart.config.AppSettings;
import app.chart.config.CalcOffsets;
import form.StairInputs;
import locale.LanguageResolver;
import app.pattern.StairSelection;
import app.pattern.StairType;
import app.chart.math.MathUtil;
import app.model.view.FormView;

public final class WinderLayoutCalculator extends CalculatorBase {

    /**
     * State shared by calculate, the layout methods and publishResults. nutOffset is the rise over
     * winderFretA steps, and scaleShort and scaleLong are lengths over winderFretB steps.
     * extraLength is the parsed middle-steps count, and secondaryOffset holds the result of
     * computeRightOffset.
     */
    private double nutOffset;
    private double scaleShort;
    private double scaleLong;
    private double extraLength;
    private double secondaryOffset;
    /**
     * winderFretB is the winder step count; each layout method sets winderFretA to one more than
     * it.
     */
    private double winderFretA;
    private double winderFretB;
    private double baseOffset;
    private double heightInput;
    private double angleInput;
    private final FormView view;

    public WinderLayoutCalculator(FormView mView) {
        super();
        this.view = mView;
    }

    /**
     * Returns the leg of an isosceles triangle whose base is jointZero and whose apex angle is
     * ratioDouble degrees. The base angles are (180 − apex) / 2, and each leg is base / (2 cos
     * base angle). With quotient 3, the apex is 30° and the base angle 75°, so a jointZero of 100
     * gives about 193.2. calculate must set ratioDouble first.
     */
    private final double computeWinderSpan() {
        double depthAngle = Math.toRadians((double) (180 - AppSettings.instance.getRatioDouble()) / 2.0);
        return (this.getJointZero() / (2 * Math.cos(depthAngle)));
    }

    /**
     * Each value is the form value plus its CalcOffsets correction. Anchor, rate, shift, yaw,
     * middle steps and gauge go through Double.parseDouble, which throws NumberFormatException on
     * empty or non-numeric text. quotient comes from the column count setting, not from the form.
     */
    private final void readInputs(StairInputs inputs) {
        this.setAnchorArea(Double.parseDouble(this.view.getEighteenthInput().getText().toString()) + CalcOffsets.instance.getAnchorOffset());
        this.setRate(Double.parseDouble(this.view.getThirdInput().getText().toString()) + CalcOffsets.instance.getRateOffset());
        this.setXShift(Double.parseDouble(this.view.getFourthInput().getText().toString()) + CalcOffsets.instance.getXShiftOffset());
        this.setYaw(Double.parseDouble(this.view.getSeventeenthInput().getText().toString()) + CalcOffsets.instance.getYawOffset());
        this.extraLength = Double.parseDouble(inputs.getMiddleStepsInput().getText().toString()) + CalcOffsets.instance.getExtraOffset();
        this.setQuotient(AppSettings.instance.getColumnCount());
        this.setGauge(Double.parseDouble(this.view.getFirstInput().getText().toString()) + CalcOffsets.instance.getGaugeOffset());
        this.setBeamBreadth(this.readEditText(this.view.getSecondInput()) + CalcOffsets.instance.getBeamBreadthOffset());
        this.setChordLength(this.readEditText(this.view.getFifthInput()) + CalcOffsets.instance.getChordLengthOffset());
        this.setDepth(this.readEditText(this.view.getTenthInput()) + CalcOffsets.instance.getDepthOffset());
        this.setVelocity(this.readEditText(this.view.getNinthInput()) + CalcOffsets.instance.getVelocityOffset());
        this.setWeight(this.readEditText(this.view.getNineteenthInput()) + CalcOffsets.instance.getWeightOffset());
        this.setJointZero(this.readEditText(this.view.getTwelfthInput()) + CalcOffsets.instance.getJointZeroOffset());
        this.setUnitWidth(this.readEditText(this.view.getFourteenthInput()) + CalcOffsets.instance.getUnitWidthOffset());
        this.baseOffset = this.readEditText(inputs.getBaseInput()) + CalcOffsets.instance.getBaseOffset();
        this.heightInput = this.readEditText(inputs.getHeightInput()) + CalcOffsets.instance.getHeightOffset();
        this.angleInput = this.readEditText(inputs.getAngleInput()) + CalcOffsets.instance.getAngleOffset();
    }


    /**
     * Builds the same triangles beside the stringer: base angles rp and rq and lengths baseL and
     * baseM. The sides along the stringer come from the base run plus half the step length left
     * after baseL. The law of sines and the law of cosines then use the phase as the included
     * angle. It reads the stair angle that publishResults writes, so it runs last.
     */
    private final void computeStringerGeometry() {
        double rp = Math.toRadians(90 - this.angleInput);
        // 导入设置
        AppSettings settings = AppSettings.instance;
        double rq = Math.toRadians(90 - settings.getStairAngle() + this.angleInput);

        double baseL = this.heightInput / (float) Math.sin(rp);
        double baseM = this.heightInput / (float) Math.sin(rq);

        double iFoot = this.baseOffset / Math.tan(this.getPhase());
        double jm = this.getJointLength() - baseL;
        double ac = iFoot + jm / 2.0 + baseL;
        double rbX = Math.sin(rp) * (iFoot + jm / 2.0);
        double rbY = Math.sin(rp) * ac;
        double rbA = rbX / Math.sin(rq);
        double rbB = rbY / Math.sin(rq);

        // The first side is iFoot + jm / 2 written out again, so aMin is the law-of-cosines side
        // opposite the phase angle between that side and rbA.
        float aMin = (float) Math.sqrt(
            Math.pow(iFoot + ((this.getJointLength() - baseL) / 2.0), 2) + Math.pow(rbA, 2) - 
            2 * (iFoot + ((this.getJointLength() - baseL) / 2.0)) * rbA * 
            Math.cos(this.getPhase())
        );

        float aMax = (float) Math.sqrt(
            Math.pow(ac, 2) + Math.pow(rbB, 2) - 
            2 * ac * rbB * 
            Math.cos(this.getPhase())
        );

        Math.cos(rp);
        float hMax = (float) Math.sin(rp) * aMax;

        float eMin = (float) Math.sin(rp) * aMin;
        // The beam breadth cancels, leaving elevation minus hMax.
        float hMin = (float) (this.getElevation() + this.getBeamBreadth() - (hMax + this.getBeamBreadth()));

        // Uses the stair angle in radians published by publishResults earlier in this run.
        float distance = MathUtil.clampValue(eMin + hMin, settings.getStairAngleRadians());

        settings.setButtonRatio(rp);
        settings.setButtonBorder(aMax);
        settings.setTileRadius(aMin);
        settings.setTileElevation((float) baseL);
        settings.setBadgeRadius((float) baseM);
        settings.setChipHeight(hMax);
        settings.setChipSpacing(distance);
    }

    /**
     * Hypotenuse whose adjacent leg is depth at the given angle in degrees; at 30°, a depth of 40
     * gives about 46.2.
     */
    private final double computeSpanFromAngle(double angle) {
        return this.getDepth() / Math.cos(Math.toRadians(angle));
    }

    /**
     * Used when rotation and totalTurns are already fixed: winderFretB takes what screenLayoutB
     * leaves after them and twice the quotient. For example, screenLayoutB 15, rotation 5,
     * totalTurns 4 and quotient 2 give winderFretB 2 and winderFretA 3. Positions are then scaled
     * by elevation and lengths by jointLength. liftHeight is overwritten with totalTurns ×
     * jointLength.
     */
    private final void layoutFromTop() {
        setSlopeRatio(getTotalTurns() + 1.0);
        setQuotaCount(AppSettings.instance.getCompactMode() ? getRotation() : (getRotation() + 1.0));
        winderFretB = AppSettings.instance.getScreenLayoutB() - (getRotation() + getTotalTurns() + (getQuotient() * 2.0));
        winderFretA = winderFretB + 1.0;
        setInnerRadius(getQuotaCount() * getElevation());
        setJointAngle(getSlopeRatio() * getElevation());
        nutOffset = winderFretA * getElevation();
        setKerfWidth(getRotation() * getJointLength());
        setLiftHeight(getTotalTurns() * getJointLength());
        scaleShort = winderFretB * getJointLength();
        setTension(getLiftHeight() + getGauge());
        setScale(getKerfWidth() + getGauge());
        // scaleLong adds two gauges to the winder run.
        scaleLong = getGauge() * 2.0 + scaleShort;
    }

    /**
     * Used when winderFretB and totalTurns are fixed: rotation takes the remainder of
     * screenLayoutB instead. It is set before quotaCount because quotaCount reads it; the
     * derivations that follow match layoutFromTop.
     */
    private final void layoutFromFirstFret() {
        setSlopeRatio(getTotalTurns() + 1.0);
        setRotation(AppSettings.instance.getScreenLayoutB() - (winderFretB + getTotalTurns() + (getQuotient() * 2.0)));
        setQuotaCount(AppSettings.instance.getCompactMode() ? getRotation() : (getRotation() + 1.0));
        winderFretA = winderFretB + 1.0;
        setInnerRadius(getQuotaCount() * getElevation());
        setJointAngle(getSlopeRatio() * getElevation());
        nutOffset = winderFretA * getElevation();
        setKerfWidth(getRotation() * getJointLength());
        setLiftHeight(getTotalTurns() * getJointLength());
        scaleShort = winderFretB * getJointLength();
        setTension(getLiftHeight() + getGauge());
        setScale(getKerfWidth() + getGauge());
        scaleLong = getGauge() * 2.0 + scaleShort;
    }

    /**
     * Gives the same values as layoutFromTop for the same inputs. Setting quotaCount before
     * slopeRatio changes nothing, because neither reads the other.
     */
    private final void layoutFromSecondFret() {
        AppSettings settings = AppSettings.instance;
        setQuotaCount(settings.getCompactMode() ? getRotation() : (getRotation() + 1.0));
        setSlopeRatio(getTotalTurns() + 1.0);
        winderFretB = settings.getScreenLayoutB() - (getRotation() + getTotalTurns() + (getQuotient() * 2.0));
        winderFretA = winderFretB + 1.0;
        setInnerRadius(getQuotaCount() * getElevation());
        setJointAngle(getSlopeRatio() * getElevation());
        nutOffset = winderFretA * getElevation();
        setKerfWidth(getRotation() * getJointLength());
        setLiftHeight(getTotalTurns() * getJointLength());
        scaleShort = winderFretB * getJointLength();
        setTension(getLiftHeight() + getGauge());
        setScale(getKerfWidth() + getGauge());
        scaleLong = getGauge() * 2.0 + scaleShort;
    }

    /**
     * Scale ratio of jointLength at the phase, published as iconTint.
     */
    private final float computeStringerOffset() {
        return MathUtil.scaleRatio((float) getJointLength(), getPhase());
    }

    /**
     * Copies the state into AppSettings as floats, with counts truncated to int. Besides the
     * shared outputs, it publishes the winder values: nutOffset, scaleShort, scaleLong,
     * secondaryOffset, both winder counts and the values from layoutWinderFrets. spacingStart
     * recomputes the winder span from the ratio set at the start of calculate.
     */
    private final void publishResults() {
        AppSettings settings = AppSettings.instance;
        settings.setSliderMax((float) getGauge());
        settings.setGutterSize((float) getBeamBreadth());
        settings.setElevation((float) getDepth());
        settings.setOffsetX((float) getVelocity());
        settings.setRotationX((float) getWeight());
        settings.setDividerWidth((float) getFrameSpan());
        settings.setFooterSize((float) getInnerRadius());
        settings.setCaptionSize((float) nutOffset);
        settings.setBodySize((float) getJointAngle());
        settings.setScaleY((float) getXOffset());
        settings.setThumbSize((float) getJointLength());
        settings.setTrackHeight((float) getJointLength());
        settings.setScrollSpeed((float) getElevation());
        settings.setOpacity((float) (getElevation() - getBeamBreadth()));
        settings.setStepSize((float) getKerfWidth());
        settings.setTickSpacing((float) scaleShort);
        settings.setIndentSize((float) (getLiftHeight() + getDepth()));
        settings.setStairAngle((float) Math.toDegrees(getPhase()));
        settings.setScaleX((float) (getElevation() - getBeamBreadth() + getWeight()));
        settings.setRotationZ((float) getMainLength());
        settings.setBaseTextA((float) secondaryOffset);
        settings.setPivotY((float) getNominalSpan());
        settings.setSpacingBottom((float) (getTension() + getDepth()));
        settings.setIconSizeA((float) scaleLong);
        settings.setSpacingEnd((float) getScale());
        settings.setStairAngleRadians((float) getPhase());
        settings.setScreenLayoutC((int) getQuotaCount());
        settings.setScreenLayoutD((int) getRotation());
        settings.setScreenLayoutG((int) winderFretA);
        settings.setScreenLayoutH((int) winderFretB);
        settings.setScreenLayoutE((int) getSlopeRatio());
        settings.setScreenLayoutF((int) getTotalTurns());
        settings.setBaseTextB((float) getDepthZero());
        settings.setLargeTextSize((float) getElevationZero());
        settings.setPaddingLeft((float) getFrameZero());
        settings.setPaddingRight((float) getGaugeZero());
        settings.setOffsetY((float) getYieldRate());
        settings.setRotationY((float) getZoneLength());
        settings.setPivotX((float) getAlphaZero());
        settings.setPivotZ((float) getChordZero());
        settings.setMarginBottom((float) getJointZero());
        settings.setSpacingStart((float) this.computeWinderSpan());
        settings.setTileSpacing((float) getUnitWidth());
        settings.setIconTint(this.computeStringerOffset());
        settings.setIconSizeD((float) this.baseOffset);
        settings.setCardHeight((float) this.heightInput);
        settings.setCardElevation((float) this.angleInput);
    }

    /**
     * Divides jointAngle less beam breadth and base offset by sin(phase); calculate stores the
     * result as nominalSpan.
     */
    private final double computeLeftLength() {
        return (this.getJointAngle() - this.getBeamBreadth() - this.baseOffset) / Math.sin(this.getPhase());
    }

    /**
     * Slanted length of nutOffset plus one elevation and unitWidth, less the offset ratio of
     * unitWidth at the phase; stored as secondaryOffset.
     */
    private final double computeRightOffset() {
        double rbC = (this.nutOffset + this.getElevation() + this.getUnitWidth()) / Math.sin(this.getPhase());
        return rbC - MathUtil.offsetRatio((float) this.getUnitWidth(), this.getPhase());
    }

    /**
     * In both modes this leg is one elevation longer than the one atanC uses. The result is stored
     * as mainLength.
     */
    private final double computeTopLength() {
        double inner = AppSettings.instance.getCompactMode() ? (this.getInnerRadius() + this.getElevation()) : this.getInnerRadius();
        return (inner + this.getUnitWidth()) / Math.sin(this.getPhase()) - MathUtil.offsetRatio((float) this.getUnitWidth(), this.getPhase());
    }

    /**
     * Runs only for the Z and C winder types. xOffset splits evenly what anchorArea leaves after
     * both flights and the winder rise. With an angle step of 90 / quotient, depthZero is gauge ×
     * tan(step): quotient 3 and gauge 100 give 30° and about 57.7, so alphaZero and elevationZero
     * are about 42.3.
     */
    private final void layoutWinderFrets() {
        this.setXOffset(((this.getAnchorArea() - (this.getInnerRadius() + this.nutOffset + this.getJointAngle())) / 2));
        double angleStep = (double) 90 / this.getQuotient();
        this.setDepthZero(this.getGauge() * Math.tan(Math.toRadians(angleStep)));
        this.setYieldRate(this.getDepthZero() + this.getDepth());
        this.setZoneLength(this.getGauge() - this.getDepthZero() + this.computeSpanFromAngle(angleStep));
        this.setAlphaZero(this.getGauge() - this.getDepthZero());
        this.setElevationZero(this.getGauge() - this.getDepthZero());
        this.setChordZero(this.getDepthZero() + this.computeSpanFromAngle(angleStep));
    }

    /**
     * One winder step's share of a quarter turn; quotient 3 gives 30°, returned in radians.
     */
    private final double computeWinderAngle() {
        return Math.toRadians((double) 90 / this.getQuotient());
    }

    /**
     * Fallback step length for when the divisor count is not positive. The hash switch only
     * routes. "cm" gives 25 and "mm" gives 250, both after an equals check, while every other
     * unit, including the two other listed hash codes, gives 10.
     */
    private final double getUnitScale() {
        String language = new LanguageResolver(this.view.getContext()).getUnit();
        int hashCode = language.hashCode();
        switch (hashCode) {
            case 3178:
                if (language.equals("cm")) {
                    return 25.0;
                }
                break;
            case 3276:
                return 10.0;
            case 3365:
                return 10.0;
            case 3488:
                if (language.equals("mm")) {
                    return 250.0;
                }
                break;
        }
        return 10.0;
    }

    /**
     * Step order matters: ratioDouble before computeWinderSpan, counts before the layout method,
     * phase before the slanted lengths, and publishResults before computeStringerGeometry.
     */
    public final void calculate(StairInputs inputs) {
        this.readInputs(inputs);

        AppSettings settings = AppSettings.instance;
        settings.setRatioDouble(Math.toDegrees(this.computeWinderAngle()));
        // kinkZero is the gauge plus the winder span; spanVal below subtracts it from rate.
        this.setKinkZero(this.getGauge() + this.computeWinderSpan());
        settings.setHeaderSize((float) (this.getAnchorArea() + this.getVelocity()));

        // A zero beam breadth forces depth to 0 and clears the tenth field.
        boolean isLowLength = this.getBeamBreadth() == 0.0;
        if (isLowLength) {
            this.setDepth(0.0);
            this.view.getTenthInput().setText(null);
        }

        this.setAnchorArea(this.getAnchorArea() - this.getWeight() + this.getVelocity());
        // Step count is the rounded area over shift when riser height is used; otherwise it is
        // shift, plus one outside compact mode. Elevation is the area divided by that count.
        double outerDiameter = settings.getUseRiserHeight() ? Math.round(this.getAnchorArea() / this.getXShift()) : (settings.getCompactMode() ? this.getXShift() : this.getXShift() + 1.0);
        this.setOuterDiameter(outerDiameter);
        this.setElevation(this.getAnchorArea() / this.getOuterDiameter());
        settings.setScreenLayoutB((int) (settings.getCompactMode() ? this.getOuterDiameter() : this.getOuterDiameter() - 1));

        // bodyLines 0 fixes rotation and totalTurns, and layoutFromSecondFret gives winderFretB
        // the remainder. bodyLines 1 fixes winderFretB at extraLength, and layoutFromFirstFret
        // solves rotation. Any other value fixes totalTurns and rotation for layoutFromTop. In the
        // first and last cases the remainder equals extraLength, since the fixed counts were built
        // from it.
        if (settings.getBodyLines() == 0) {
            double spanVal = this.getRate() - this.getKinkZero();
            int footerLines = settings.getFooterLines();
            if (footerLines == 0) {
                this.setRotation(settings.getScreenLayoutB() - (this.getYaw() + this.extraLength + (this.getQuotient() * 2.0)));
                this.setTotalTurns(this.getYaw());
                // A rotation that is not positive falls back to the unit scale instead of
                // dividing.
                this.setJointLength(this.getRotation() > 0.0 ? (spanVal / this.getRotation()) : this.getUnitScale());
                this.layoutFromSecondFret();
            } else if (footerLines == 1) {
                this.setRotation(this.getYaw());
                this.setTotalTurns(settings.getScreenLayoutB() - (this.getRotation() + this.extraLength + (this.getQuotient() * 2.0)));
                this.setJointLength(this.getRotation() > 0.0 ? (spanVal / this.getRotation()) : this.getUnitScale());
                this.layoutFromSecondFret();
            } else if (footerLines == 2) {
                // Rounds the span over yaw less depth; for example, a span of 1800 with yaw 220
                // and depth 20 gives 9.
                this.setRotation(Math.round(spanVal / (this.getYaw() - this.getDepth())));
                this.setTotalTurns(settings.getScreenLayoutB() - (this.getRotation() + this.extraLength + (this.getQuotient() * 2.0)));
                this.setJointLength(this.getRotation() > 0.0 ? (spanVal / this.getRotation()) : (this.getYaw() - this.getDepth()));
                this.layoutFromSecondFret();
            }
        } else {
            if (settings.getBodyLines() == 1) {
                double rateVal = this.getRate();
                // The first-fret rule spreads rate less two gauges over the winderFretB steps.
                double spanMid = rateVal - (this.getGauge() * 2.0);
                int footerLines = settings.getFooterLines();
                if (footerLines == 0) {
                    this.winderFretB = this.extraLength;
                    this.setTotalTurns(this.getYaw());
                    this.setJointLength(this.winderFretB > 0.0 ? (spanMid / this.winderFretB) : this.getUnitScale());
                    this.layoutFromFirstFret();
                } else if (footerLines == 1) {
                    this.winderFretB = this.extraLength;
                    this.setTotalTurns(settings.getScreenLayoutB() - (this.winderFretB + this.getYaw() + (this.getQuotient() * 2.0)));
                    this.setJointLength(this.winderFretB > 0.0 ? (spanMid / this.winderFretB) : this.getUnitScale());
                    this.layoutFromFirstFret();
                } else if (footerLines == 2) {
                    this.winderFretB = this.extraLength;
                    // The steps left after the winder and twice the quotient are halved and
                    // rounded to give totalTurns; layoutFromFirstFret gives rotation the rest.
                    this.setTotalTurns(Math.round((settings.getScreenLayoutB() - this.winderFretB - (this.getQuotient() * 2.0)) / 2.0));
                    this.setJointLength(this.winderFretB > 0.0 ? (spanMid / this.winderFretB) : (this.getYaw() - this.getDepth()));
                    this.layoutFromFirstFret();
                }
                this.setPhase(Math.atan((this.nutOffset - this.getElevation()) / this.scaleShort));
            } else {
                double spanVal = this.getRate() - this.getKinkZero();
                // liftHeight holds the span here; layoutFromTop later replaces it with totalTurns
                // × jointLength.
                this.setLiftHeight(spanVal);
                int footerLines = settings.getFooterLines();
                if (footerLines == 0) {
                    this.setTotalTurns(this.getYaw());
                    this.setRotation(settings.getScreenLayoutB() - (this.getTotalTurns() + this.extraLength + (this.getQuotient() * 2.0)));
                    this.setJointLength(this.getTotalTurns() > 0.0 ? (this.getLiftHeight() / this.getTotalTurns()) : this.getUnitScale());
                    this.layoutFromTop();
                } else if (footerLines == 1) {
                    this.setTotalTurns(settings.getScreenLayoutB() - (this.getYaw() + this.extraLength + (this.getQuotient() * 2.0)));
                    this.setRotation(this.getYaw());
                    this.setJointLength(this.getTotalTurns() > 0.0 ? (this.getLiftHeight() / this.getTotalTurns()) : this.getUnitScale());
                    this.layoutFromTop();
                } else if (footerLines == 2) {
                    this.setTotalTurns(Math.round(this.getLiftHeight() / (this.getYaw() - this.getDepth())));
                    this.setRotation(settings.getScreenLayoutB() - (this.getTotalTurns() + this.extraLength + (this.getQuotient() * 2.0)));
                    this.setJointLength(this.getTotalTurns() > 0.0 ? (this.getLiftHeight() / this.getTotalTurns()) : (this.getYaw() - this.getDepth()));
                    this.layoutFromTop();
                }
            }
        }

        this.setFrameSpan(this.getJointLength() + this.getDepth());
        double atanC = Math.atan((double) (settings.getCompactMode() ? this.getInnerRadius() : (this.getInnerRadius() - this.getElevation())) / this.getKerfWidth());
        double atanE = Math.atan((double) (this.nutOffset - this.getElevation()) / this.scaleShort);
        double atanD = Math.atan((double) (this.getJointAngle() - this.getElevation()) / this.getLiftHeight());
        // A positive rotation selects atanC. Otherwise a positive winderFretB selects atanE, the
        // winder rise over scaleShort, and failing both, atanD is used.
        double phaseAngle = this.getRotation() > 0.0 ? atanC : (winderFretB > 0.0 ? atanE : atanD);
        this.setPhase(phaseAngle);

        // These three lengths divide by sin(phase), so they must follow setPhase.
        this.setMainLength(this.computeTopLength());
        this.secondaryOffset = this.computeRightOffset();
        this.setNominalSpan(this.computeLeftLength());

        StairType selectedType = StairSelection.instance.getSelectedType();
        // Only the Z and C winder types compute the extra winder values before publishing.
        boolean isWinderZC = (selectedType == StairType.ONE_STRINGER_WINDER_Z) || (selectedType == StairType.ONE_STRINGER_WINDER_C);
        if (isWinderZC) {
            this.layoutWinderFrets();
        }

        // publishResults writes the stair angle that computeStringerGeometry then reads.
        this.publishResults();
        this.computeStringerGeometry();
    }
}
