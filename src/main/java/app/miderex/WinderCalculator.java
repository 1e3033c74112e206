/*
 * Works out a one-stringer winder stair (L or U turn) from the form inputs and stores the results
 * in the shared AppSettings singleton. calculate first reads inputs, derives the winder angle from
 * the stair type and quotient, stores it in settings as ratioDouble, and computes kinkZero from
 * the gauge and the polygon side length. The step count and elevation follow. The useAnimations
 * flag then picks rotation-driven or turns-driven counting, with the footer line mode deciding how
 * the yaw input is read. Phase, spans and the L or U winder offsets are computed next.
 * writeResults publishes everything before applyGeometry, which reads back the stair angle written
 * there.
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

public final class WinderCalculator extends CalculatorBase {
    private final FormView view;

    /**
     * The view supplies the form fields; all other results are kept in the inherited properties
     * and published through AppSettings.
     */
    public WinderCalculator(FormView mView) {
        this.view = mView;
    }

    private double baseDistance;
    private double heightValue;
    private double angleDegrees;

    /**
     * Reads the winder angle from settings, so it only gives the current value after calculate has
     * set ratioDouble. For a ratio of 45 degrees, (180 - 45) / 2 = 67.5 and cos 67.5 ≈ 0.383, so
     * the side is jointZero / 0.765 ≈ 1.31 times jointZero.
     */
    private double computeSideLength() {
        double jointZero = getJointZero();
        double two = 2;
        return jointZero / (two * Math.cos(Math.toRadians((180 - AppSettings.instance.getRatioDouble()) / two)));
    }

    private void readInputs(StairInputs inputs) {
        // Double.parseDouble throws NumberFormatException on empty or non-numeric text, ending
        // calculate before anything is stored.
        double value = Double.parseDouble(this.view.getEighteenthInput().getText().toString());
        CalcOffsets offsets = CalcOffsets.instance;
        setAnchorArea(value + offsets.getAnchorOffset());
        setRate(Double.parseDouble(this.view.getThirdInput().getText().toString()) + offsets.getRateOffset());
        setXShift(Double.parseDouble(this.view.getFourthInput().getText().toString()) + offsets.getXShiftOffset());
        setYaw(Double.parseDouble(this.view.getSeventeenthInput().getText().toString()) + offsets.getChordOffset());
        // The quotient comes from the settings column count, not from the form, and it divides the
        // winder angle and is subtracted from step counts below.
        setQuotient(AppSettings.instance.getColumnCount());
        setGauge(Double.parseDouble(this.view.getFirstInput().getText().toString()) + offsets.getTurnsOffset());
        setBeamBreadth(readEditText(this.view.getSecondInput()) + offsets.getHookOffset());
        setDepth(readEditText(this.view.getTenthInput()) + offsets.getDepthOffset());
        setVelocity(readEditText(this.view.getNinthInput()) + offsets.getVelocityOffset());
        setWeight(readEditText(this.view.getNineteenthInput()) + offsets.getElevationOffset());
        setUnitWidth(readEditText(this.view.getFourteenthInput()) + offsets.getSpacingOffset());
        setJointZero(readEditText(this.view.getTwelfthInput()) + offsets.getJointZeroOffset());
        this.baseDistance = readEditText(inputs.getBaseInput()) + offsets.getBaseOffset();
        this.heightValue = readEditText(inputs.getHeightInput()) + offsets.getHeightOffset();
        this.angleDegrees = readEditText(inputs.getAngleInput()) + offsets.getAngleOffset();
    }

    /**
     * Must run after writeResults. It reads the stair angle that writeResults has just set to
     * the phase in degrees, so calling it earlier would use the previous run's angle.
     */
    private void applyGeometry() {
        // Same tread geometry as the landing calculator: the complement of the entered angle, e.g.
        // 30 gives 60 degrees.
        double angleRad = Math.toRadians((double) (90 - this.angleDegrees));
        AppSettings settings = AppSettings.instance;
        double altAngleRad = Math.toRadians((double) ((90 - settings.getStairAngle()) + this.angleDegrees));
        double lengthA = this.heightValue / ((double) ((float) Math.sin(angleRad)));
        double lengthB = this.heightValue / ((double) ((float) Math.sin(altAngleRad)));
        // Phase is in radians; a phase of zero makes the tangent zero and the offset infinite.
        double baseOffset = this.baseDistance / Math.tan(getPhase());
        double remainder = getJointLength() - lengthA;
        double two = 2;
        // Places lengthA centered in the joint length by adding half of the leftover length to the
        // base offset.
        double centerX = baseOffset + (remainder / two);
        double outerX = centerX + lengthA;
        double projA = Math.sin(angleRad) * centerX;
        double projB = Math.sin(angleRad) * outerX;
        double yA = projA / Math.sin(altAngleRad);
        double yB = projB / Math.sin(altAngleRad);
        // Law of cosines for both sides of the winder tread
        float sideA = (float) Math.sqrt(Math.pow(centerX, two) + Math.pow(yA, two) - (((centerX * two) * yA) * Math.cos(getPhase())));
        float sideB = (float) Math.sqrt(Math.pow(outerX, two) + Math.pow(yB, two) - (((outerX * two) * yB) * Math.cos(getPhase())));
        Math.cos(angleRad);
        float tipHeight = ((float) Math.sin(angleRad)) * sideB;
        // Beam breadth cancels out, leaving sideA's vertical part plus the elevation minus
        // tipHeight.
        float clamped = MathUtil.clampValue((sideA * ((float) Math.sin(angleRad))) + ((float) ((getElevation() + getBeamBreadth()) - (tipHeight + getBeamBreadth()))), settings.getStairAngleRadians());
        settings.setButtonRatio(angleRad);
        settings.setButtonBorder(sideB);
        settings.setTileRadius(sideA);
        settings.setTileElevation((float) lengthA);
        settings.setBadgeRadius((float) lengthB);
        settings.setChipHeight(tipHeight);
        settings.setChipSpacing(clamped);
    }

    private double hypotenuseFor(double degrees) {
        // Length of a slanted edge whose horizontal leg is the depth, e.g. a depth of 30 at 30
        // degrees gives 30 / 0.866 ≈ 34.6.
        return getDepth() / Math.cos(Math.toRadians((double) degrees));
    }

    /**
     * Expects calculate to have set the total turns, joint length and lift height. E.g. an outer
     * diameter of 16, 5 turns and a quotient of 3 give quota 8 and, outside compact mode, rotation
     * 7.
     */
    private void layoutForward() {
        setSlopeRatio(getTotalTurns() + 1);
        setQuotaCount((getOuterDiameter() - getTotalTurns()) - getQuotient());
        setRotation(!AppSettings.instance.getCompactMode() ? getQuotaCount() - 1 : getQuotaCount());
        setKerfWidth(getRotation() * getJointLength());
        setJointAngle(getElevation() * getSlopeRatio());
        setInnerRadius(getElevation() * getQuotaCount());
        setTension(getRate());
        setScale(getKerfWidth() + getKinkZero());
    }

    /**
     * Works back from the rotation that calculate set. E.g. rotation 7 outside compact mode gives
     * quota 8, and with an outer diameter of 16 and a quotient of 3 the slope ratio is 16 - 8 - 3
     * + 1 = 6, so 5 turns.
     */
    private void layoutReverse() {
        setQuotaCount(!AppSettings.instance.getCompactMode() ? getRotation() + 1 : getRotation());
        setSlopeRatio((getOuterDiameter() - getQuotaCount()) - getQuotient() + 1);
        setTotalTurns(getSlopeRatio() - 1);
        setInnerRadius(getQuotaCount() * getElevation());
        setJointAngle(getSlopeRatio() * getElevation());
        // The kerf width here equals the span that calculate already shared among the rotation
        // steps.
        setKerfWidth(getRate() - getKinkZero());
        setLiftHeight(getTotalTurns() * getJointLength());
        setTension(getKinkZero() + getLiftHeight());
        setScale(getRate());
    }

    private double computeTanLength() {
        // Fallback joint length used when the step count is not positive. The float literal is
        // widened to double. E.g. a gauge of 900 and a wind angle of 30 degrees give 900 / 2.6 *
        // 0.577 ≈ 200.
        return getGauge() / 2.6f * Math.tan(computeWindAngle());
    }

    private float computeAngleFactor() {
        return MathUtil.scaleValue((float) getJointLength(), getPhase());
    }

    private void writeResults(StairInputs inputs) {
        AppSettings settings = AppSettings.instance;
        settings.setSliderMax((float) getGauge());
        settings.setGutterSize((float) getBeamBreadth());
        settings.setElevation((float) getDepth());
        settings.setOffsetX((float) getVelocity());
        settings.setRotationX((float) getWeight());
        settings.setDividerWidth((float) getFrameSpan());
        settings.setFooterSize((float) getInnerRadius());
        settings.setBodySize((float) getJointAngle());
        settings.setScaleY((float) getXOffset());
        settings.setThumbSize((float) getJointLength());
        settings.setTrackHeight((float) getJointLength());
        settings.setScrollSpeed((float) getElevation());
        settings.setOpacity((float) (getElevation() - getBeamBreadth()));
        settings.setStepSize((float) getKerfWidth());
        // Unlike the landing version, the depth is added to the indent size and to the bottom
        // spacing.
        settings.setIndentSize((float) (getLiftHeight() + getDepth()));
        // applyGeometry depends on this degree value, so it runs after this method.
        settings.setStairAngle((float) Math.toDegrees(getPhase()));
        settings.setScaleX((float) ((getElevation() - getBeamBreadth()) + getWeight()));
        settings.setRotationZ((float) getMainLength());
        settings.setPivotY((float) getNominalSpan());
        settings.setSpacingBottom((float) (getTension() + getDepth()));
        settings.setSpacingEnd((float) getScale());
        settings.setStairAngleRadians((float) getPhase());
        settings.setScreenLayoutC((int) getQuotaCount());
        settings.setScreenLayoutD((int) getRotation());
        settings.setScreenLayoutE((int) getSlopeRatio());
        settings.setScreenLayoutF((int) getTotalTurns());
        // Winder outputs from layoutLowerWinder or layoutUpperWinder; for other stair types they
        // keep the values from the previous run.
        settings.setBaseTextB((float) getDepthZero());
        settings.setLargeTextSize((float) getElevationZero());
        settings.setPaddingLeft((float) getFrameZero());
        settings.setPaddingRight((float) getGaugeZero());
        settings.setOffsetY((float) getYieldRate());
        settings.setRotationY((float) getZoneLength());
        settings.setPivotX((float) getAlphaZero());
        settings.setPivotZ((float) getChordZero());
        settings.setMarginBottom((float) getJointZero());
        // Recomputes the side length from the ratio set at the start of calculate.
        settings.setSpacingStart((float) computeSideLength());
        settings.setTileSpacing((float) getUnitWidth());
        settings.setIconTint(computeAngleFactor());
        float firstValue = (float) readEditText(inputs.getRightMarginInput());
        CalcOffsets offsets = CalcOffsets.instance;
        settings.setMarginRight(firstValue + offsets.getPitchOffset());
        settings.setMarginTop((float) readEditText(inputs.getTopMarginInput()) + offsets.getMarginTopOffset());
        settings.setIconSizeD((float) this.baseDistance);
        settings.setCardHeight((float) this.heightValue);
        settings.setCardElevation((float) this.angleDegrees);
    }

    /**
     * Offsets from kinkZero at the full angle. E.g. a kinkZero of 1000 at 30 degrees gives a
     * depthZero of 577.4 and an elevationZero of 422.6. With a depth of 30, chordZero is 577.4 +
     * 34.6 ≈ 612.
     */
    private void layoutWithAngle(double degrees) {
        setDepthZero(offsetForAngle(degrees));
        setElevationZero(getKinkZero() - getDepthZero());
        setYieldRate(getDepthZero() + getDepth());
        setZoneLength((getKinkZero() - getDepthZero()) + hypotenuseFor(degrees));
        setAlphaZero(getElevationZero());
        setChordZero(getDepthZero() + hypotenuseFor(degrees));
    }

    private double computeSlack() {
        // Converts the remaining height above the beam and base into a length along the slope; a
        // zero phase divides by zero.
        return (getJointAngle() - getBeamBreadth() - this.baseDistance) / Math.sin(getPhase());
    }

    private double computeSpan() {
        double top;
        double bottom;
        // In compact mode the elevation is added to the inner radius plus the unit width;
        // otherwise only the inner radius and unit width are summed.
        if (AppSettings.instance.getCompactMode()) {
            top = getInnerRadius() + getUnitWidth();
            bottom = getElevation();
        } else {
            top = getInnerRadius();
            bottom = getUnitWidth();
        }
        return ((top + bottom) / Math.sin(getPhase())) - MathUtil.limitValue((float) getUnitWidth(), getPhase());
    }

    /**
     * gaugeZero is twice the tangent offset, and frameZero works out to kinkZero minus one offset.
     * E.g. a kinkZero of 1000 at 30 degrees gives a gaugeZero of 1154.7 and a frameZero of 422.6.
     */
    private void layoutCentered(double degrees) {
        double two = 2;
        setGaugeZero(offsetForAngle(degrees) * two);
        setFrameZero(((getKinkZero() * two) - getGaugeZero()) / two);
    }

    private double offsetForAngle(double degrees) {
        // The tangent grows without bound toward 90 degrees, so angles near it give very large
        // offsets.
        return getKinkZero() * Math.tan(Math.toRadians((double) degrees));
    }

    private void layoutUpperWinder() {
        // The height left above the inner radius and the joint angle.
        setXOffset(getAnchorArea() - (getInnerRadius() + getJointAngle()));
        // The quotient selects the layout variant (3, 5 or 6); other values leave it unchanged
        int type = (int) getQuotient();
        if (type != 3) {
            if (type != 5) {
                if (type == 6) {
                    layoutWithAngle(AppSettings.instance.getRatioDouble());
                    return;
                }
                return;
            }
            layoutWithWindAngle(AppSettings.instance.getRatioDouble());
            return;
        }
        // For a U turn, ratioDouble is 180 / quotient, so a quotient of 3 gives 60 degrees and the
        // centered layout uses 30.
        layoutCentered(AppSettings.instance.getRatioDouble() / 2);
    }

    /**
     * Uses the gauge where the other winder layouts use kinkZero, with a 90-degree turn split by
     * the quotient. E.g. a quotient of 3 gives 30 degrees, and a gauge of 900 gives a depthZero of
     * 519.6 and alpha and elevation values of 380.4.
     */
    private void layoutLowerWinder() {
        setXOffset(getAnchorArea() - (getInnerRadius() + getJointAngle()));
        double angle = (double) (90 / getQuotient());
        setDepthZero(getGauge() * Math.tan(Math.toRadians((double) angle)));
        setYieldRate(getDepthZero() + getDepth());
        setZoneLength((getGauge() - getDepthZero()) + hypotenuseFor(angle));
        setAlphaZero(getGauge() - getDepthZero());
        setElevationZero(getGauge() - getDepthZero());
        setChordZero(getDepthZero() + hypotenuseFor(angle));
    }

    private double computeWindAngle() {
        // An L winder splits 90 degrees by the quotient and every other type splits 180. A
        // quotient of 3 gives 30 or 60 degrees, returned in radians; a quotient of 0 gives an
        // infinite angle.
        return Math.toRadians((double) ((StairSelection.instance.getSelectedType() == StairType.ONE_STRINGER_WINDER_L) ? 90 : 180) / getQuotient());
    }

    /**
     * Combines layoutWithAngle's full-angle offsets with layoutCentered's half-angle gauge and
     * frame values, and takes the alpha value from frameZero instead of elevationZero.
     */
    private void layoutWithWindAngle(double degrees) {
        setDepthZero(offsetForAngle(degrees));
        setElevationZero(getKinkZero() - getDepthZero());
        double two = 2;
        setGaugeZero(offsetForAngle(degrees / two) * two);
        setFrameZero(((getKinkZero() * two) - getGaugeZero()) / two);
        setYieldRate(getDepthZero() + getDepth());
        setZoneLength((getKinkZero() - getDepthZero()) + hypotenuseFor(degrees));
        setAlphaZero(getFrameZero());
    }

    public void calculate(StairInputs inputs) {
        readInputs(inputs);
        AppSettings settings = AppSettings.instance;
        // Must come before kinkZero below, because computeSideLength reads this ratio back from
        // settings.
        settings.setRatioDouble(Math.toDegrees(computeWindAngle()));
        setKinkZero(getGauge() + computeSideLength());
        settings.setHeaderSize((float) (getAnchorArea() + getVelocity()));
        if (getBeamBreadth() == 0.0d) {
            setDepth(0.0d);
            this.view.getTenthInput().setText(null);
        }
        setAnchorArea((getAnchorArea() - getWeight()) + getVelocity());
        // With the riser height given, the outer diameter is the rounded count of the anchor area divided
        // by the X shift. Otherwise it is the X shift, plus one outside compact mode.
        setOuterDiameter(settings.getUseRiserHeight() ? Math.round(getAnchorArea() / getXShift()) : !settings.getCompactMode() ? getXShift() + ((double) 1) : getXShift());
        setElevation(getAnchorArea() / getOuterDiameter());
        // Published step count: one less than the outer diameter outside compact mode.
        settings.setScreenLayoutB((int) (!settings.getCompactMode() ? getOuterDiameter() - 1 : getOuterDiameter()));
        // With animations on the counts are driven by rotation and finished by layoutReverse;
        // otherwise by turns and layoutForward. Footer line values other than 0 to 2 derive no
        // joint length.
        if (settings.getUseAnimations()) {
            settings.getCompactMode();
            // Length left after the winder, shared among the rotation steps.
            double span = getRate() - getKinkZero();
            // Derive the step counts from the selected line mode
            switch (settings.getFooterLines()) {
                case 0:
                    // The yaw is the slope ratio here. E.g. an outer diameter of 16 outside
                    // compact mode, a yaw of 6 and a quotient of 3 give a rotation of 15 - 6 - 3 =
                    // 6.
                    setSlopeRatio(getYaw());
                    setRotation((settings.getCompactMode() ? getOuterDiameter() : getOuterDiameter() - 1) - getSlopeRatio() - getQuotient());
                    // A rotation of zero or less falls back to the tangent length, as in case 1.
                    setJointLength(getRotation() > 0.0d ? span / getRotation() : computeTanLength());
                    layoutReverse();
                    break;
                case 1:
                    setRotation(getYaw());
                    setJointLength(getRotation() > 0.0d ? span / getRotation() : computeTanLength());
                    layoutReverse();
                    break;
                case 2:
                    // The yaw is a target step length, e.g. a span of 1800 and a yaw of 250 round
                    // to 7 steps of about 257.1; with no steps the joint length is the yaw less
                    // the depth.
                    setRotation(Math.round(span / getYaw()));
                    setJointLength(getRotation() > 0.0d ? span / getRotation() : getYaw() - getDepth());
                    layoutReverse();
                    break;
            }
        } else {
            // layoutForward does not set the lift height, so it is fixed here before the switch.
            setLiftHeight(getRate() - getKinkZero());
            switch (settings.getFooterLines()) {
                case 0:
                    setTotalTurns(getYaw());
                    setJointLength(getTotalTurns() > 0.0d ? getLiftHeight() / getTotalTurns() : computeTanLength());
                    layoutForward();
                    break;
                case 1:
                    setQuotaCount(!settings.getCompactMode() ? getYaw() + 1 : getYaw());
                    setTotalTurns((getOuterDiameter() - getQuotaCount()) - getQuotient());
                    // Total turns of zero or less fall back to the tangent length, as in case 0.
                    setJointLength(getTotalTurns() > 0.0d ? getLiftHeight() / getTotalTurns() : computeTanLength());
                    layoutForward();
                    break;
                case 2:
                    // As in case 2 above, the yaw is a target length and the turn count is the
                    // rounded quotient of the lift height.
                    setTotalTurns(Math.round(getLiftHeight() / getYaw()));
                    setJointLength(getTotalTurns() > 0.0d ? getLiftHeight() / getTotalTurns() : getYaw() - getDepth());
                    layoutForward();
                    break;
            }
        }
        setFrameSpan(getJointLength() + getDepth());
        double angle = Math.atan((settings.getCompactMode() ? getInnerRadius() : getInnerRadius() - getElevation()) / getKerfWidth());
        // Needs only one turn to use the lift-height angle, where the landing calculator needs
        // more than one.
        setPhase(getTotalTurns() > 0.0d ? Math.atan((getJointAngle() - getElevation()) / getLiftHeight()) : angle);
        // The main length is zero only when the quotient is 2 and there are no rotation steps.
        setMainLength((getQuotient() != 2.0d || getRotation() != 0.0d) ? computeSpan() : 0.0d);
        setNominalSpan(computeSlack());
        StairType type = StairSelection.instance.getSelectedType();
        // Only the L and U winder types compute winder offsets; other types leave those values
        // from the previous run.
        if (type == StairType.ONE_STRINGER_WINDER_L) {
            layoutLowerWinder();
        } else if (type == StairType.ONE_STRINGER_WINDER_U) {
            layoutUpperWinder();
        }
        writeResults(inputs);
        applyGeometry();
    }
}
