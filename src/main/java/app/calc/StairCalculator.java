/*
 * Turns the numbers typed into a form view into a stair layout and publishes the results into the
 * shared AppSettings singleton. calculate is the public entry point. It reads and offsets the
 * inputs, fixes the turn angle and the riser count, and sizes one flight through layoutUpperFlight
 * or layoutLowerFlight. It then derives the pitch angle and runs a layout chosen by stair type
 * before writeOutputs copies the values out. Intermediate values live in the inherited
 * CalculatorBase state and in AppSettings, so each helper relies on earlier steps having set the
 * ratio angle, kinkZero, the quotient and the phase.
 */
package app.calc;

import app.chart.config.AppSettings;
import app.chart.config.CalcOffsets;
import form.StairInputs;
import app.model.view.FormView;
import app.pattern.StairSelection;
import app.pattern.StairType;
import app.chart.math.MathUtil;

public final class StairCalculator extends CalculatorBase {
    /**
     * Form whose text fields readInputs parses; calculate also clears its tenth input when beam
     * breadth is zero.
     */
    private final FormView view;

    public StairCalculator(FormView mView) {
        this.view = mView;
    }

    /**
     * Non-zero only in compact mode with rotation allowed and a positive velocity. The magnitude
     * is the span of the absolute difference between beam breadth and velocity at the current
     * phase. The sign is positive only when beam breadth exceeds velocity.
     */
    private final float signedSpan() {
        AppSettings appSettings = AppSettings.instance;
        boolean useGap = appSettings.getCompactMode() && appSettings.getAllowRotation() && getVelocity() > 0.0d;
        double gap = (getBeamBreadth() > getVelocity() ? getBeamBreadth() - getVelocity() : getVelocity() - getBeamBreadth());
        float span = 0.0f;
        if(useGap) {
            span = MathUtil.spanAtAngle((float)gap, getPhase());
        }
        return getBeamBreadth() > getVelocity() ? span : -span;
    }

    /**
     * Zero outside compact mode. In compact mode it is the offset of the chord length at the
     * current phase, so it is valid only after calculate has set the phase.
     */
    private final float stepOffset() {
        float offset = 0.0f;
        AppSettings appSettings = AppSettings.instance;
        double chord = getChordLength();
        return appSettings.getCompactMode() ? MathUtil.offsetAtAngle((float)chord, getPhase()) : offset;
    }

    /**
     * Layout for quotient 8, using one full ratio angle (multiplied rather than divided) for both
     * the depth and the spacing; elevation, frame and alpha zero end up equal.
     */
    private final void layoutCaseEight() {
        setDepthZero(angledSpan(1.0f));
        setYieldRate((getDepthZero() + getChordLength()) + getDepth());
        setElevationZero(getKinkZero() - getDepthZero());
        setZoneLength(getElevationZero() + scaledStepSpacing(1.0f));
        setFrameZero(getElevationZero());
        setAlphaZero(getFrameZero());
        setChordZero(getDepthZero() + scaledStepSpacing(1.0f));
    }

    private final void layoutCaseFive() {
        // Gauge zero is twice the depth at half the ratio angle, and beam zero adds the spacing at
        // that same half angle.
        setGaugeZero(stepDepth(2) * 2.0d);
        setBeamZero(getGaugeZero() + ((float)stepSpacing(2)));
        setDepthZero(stepDepth(1));
        setYieldRate((getDepthZero() + getChordLength()) + getDepth());
        setElevationZero(getKinkZero() - getDepthZero());
        setZoneLength(getElevationZero() + stepSpacing(1));
        // Equals kinkZero minus half of gaugeZero; for example, kink 1000 and gauge zero 400 give
        // 800.
        setFrameZero((2.0d * getKinkZero() - getGaugeZero()) / 2);
        setAlphaZero(getFrameZero());
    }

    private final float halfHeightOffset() {
        // totalSpan is two identical terms, so halving it gives back a single span of the joint
        // length at the phase, which is then passed to depthAtAngle.
        float offset = MathUtil.depthAtAngle((float) (totalSpan() / 2), getPhase());
        return offset;
    }

    private final double stringerLength() {
        // Reads the ratio angle from settings, so it must run after calculate stores it. For
        // example, a ratio of 30 degrees gives cos(75°) ≈ 0.259, so the result is about 1.93 ×
        // jointZero.
        return getJointZero() / (2 * Math.cos(Math.toRadians((180 - AppSettings.instance.getRatioDouble()) / 2)));
    }

    /**
     * Each value gets its matching offset from CalcOffsets. Fields read with Double.parseDouble
     * throw NumberFormatException on empty or non-numeric text, which ends calculate before
     * writeOutputs runs. The quotient comes from the column-count setting rather than the form,
     * and it must be set here because stringerAngle divides by it right after.
     */
    private final void readInputs() {
        double parseDouble = Double.parseDouble(this.view.getEighteenthInput().getText().toString());
        CalcOffsets calcValues = CalcOffsets.instance;
        setAnchorArea(parseDouble + calcValues.getAnchorAreaOffset());
        setRate(Double.parseDouble(this.view.getThirdInput().getText().toString()) + calcValues.getRateOffset());
        setXShift(Double.parseDouble(this.view.getFourthInput().getText().toString()) + calcValues.getXShiftOffset());
        setYaw(Double.parseDouble(this.view.getSeventeenthInput().getText().toString()) + calcValues.getYawOffset());
        setQuotient(AppSettings.instance.getColumnCount());
        setGauge(Double.parseDouble(this.view.getFirstInput().getText().toString()) + calcValues.getGaugeOffset());
        setBeamBreadth(readEditText(this.view.getSecondInput()) + calcValues.getBeamBreadthOffset());
        setChordLength(readEditText(this.view.getFifthInput()) + calcValues.getChordLengthOffset());
        setDepth(readEditText(this.view.getTenthInput()) + calcValues.getDepthOffset());
        setVelocity(readEditText(this.view.getNinthInput()) + calcValues.getVelocityOffset());
        setWeight(readEditText(this.view.getNineteenthInput()) + calcValues.getWeightOffset());
        setUnitWidth(readEditText(this.view.getFourteenthInput()) + calcValues.getUnitWidthOffset());
        setJointZero(readEditText(this.view.getTwelfthInput()) + calcValues.getJointZeroOffset());
    }

    /**
     * Both terms are identical, so the result is twice the span of one joint length at the current
     * phase.
     */
    private final float totalSpan() {
        return MathUtil.spanAtAngle((float) getJointLength(), getPhase()) + MathUtil.spanAtAngle((float) getJointLength(), getPhase());
    }

    /**
     * Depth divided by the cosine of x degrees; for example, 60 degrees gives twice the depth.
     */
    private final double hypotenuseFromAngle(double x) {
        return getDepth() / Math.cos(Math.toRadians(x));
    }

    /**
     * Derives the rest of the flight from totalTurns and jointLength. For example, outer diameter
     * 15, five turns and quotient 3 give slope ratio 6 and quota count 7. Outside compact mode the
     * rotation is then 6, and a joint length of 250 gives a kerf width of 1500.
     */
    private final void layoutLowerFlight() {
        AppSettings appSettings = AppSettings.instance;
        setSlopeRatio(getTotalTurns() + 1.0d);
        setQuotaCount((getOuterDiameter() - getTotalTurns()) - getQuotient());
        setRotation(appSettings.getCompactMode() ? getQuotaCount() : getQuotaCount() - 1.0d);
        setKerfWidth(appSettings.getCompactMode() ? (getRotation() * getJointLength()) - getChordLength() : getRotation() * getJointLength());
        // A rotation of zero or less forces the kerf width to 0, even when compact mode's chord
        // subtraction has made it negative.
        setKerfWidth(getRotation() > 0.0d ? getKerfWidth() : 0.0d);
        setJointAngle(getElevation() * getSlopeRatio());
        setInnerRadius(getElevation() * getQuotaCount());
        setTension(getRate());
        setScale(getKerfWidth() + getKinkZero());
    }

    /**
     * Mirror of layoutLowerFlight, starting from rotation instead. For example, outside compact
     * mode, rotation 6, outer diameter 15 and quotient 3 give quota count 7, slope ratio 6 and
     * five turns.
     */
    private final void layoutUpperFlight() {
        AppSettings appSettings = AppSettings.instance;
        setQuotaCount(appSettings.getCompactMode() ? getRotation() : getRotation() + 1.0d);
        setSlopeRatio(1.0d + ((getOuterDiameter() - getQuotaCount()) - getQuotient()));
        setTotalTurns(getSlopeRatio() - 1.0d);
        setInnerRadius(getQuotaCount() * getElevation());
        setJointAngle(getSlopeRatio() * getElevation());
        setKerfWidth(getRate() - getKinkZero());
        setLiftHeight(getTotalTurns() * getJointLength());
        setTension(getKinkZero() + getLiftHeight() + getChordLength());
        setScale(getRate());
    }

    /**
     * Fallback joint length, used when the turn or rotation count is not positive; it depends on
     * the quotient through stringerAngle.
     */
    private final double treadDepthByAngle() {
        return (getGauge() / 2.60f) * Math.tan(stringerAngle());
    }

    /**
     * Divides the ratio angle by x, so stepSpacing(2) uses half the angle; scaledStepSpacing below
     * multiplies it instead.
     */
    private final float stepSpacing(int x) {
        float offset = MathUtil.radiusAtAngle((float) (getChordLength() + getDepth()), Math.toRadians(AppSettings.instance.getRatioDouble() / x));
        return offset;
    }

    private final float scaledStepSpacing(float x) {
        float offset = MathUtil.radiusAtAngle((float) (getChordLength() + getDepth()), Math.toRadians(AppSettings.instance.getRatioDouble() * x));
        return offset;
    }

    /**
     * Chord length divided by the cosine of x degrees, used by layoutZigzag for the riser part of
     * its lengths.
     */
    private final double riserCosLength(double x) {
        return getChordLength() / Math.cos(Math.toRadians(x));
    }

    private final float computeRadius() {
        float radius = MathUtil.radiusAtAngle((float) getJointLength(), getPhase());
        return radius;
    }

    /**
     * Copies the computed state into AppSettings, mostly narrowed to float and the counts
     * truncated to int; the stair angle is stored in both degrees and radians.
     */
    private final void writeOutputs(StairInputs form) {
        AppSettings appSettings = AppSettings.instance;
        appSettings.setMinHeight((float) getKinkZero());
        appSettings.setSliderMax((float) getGauge());
        appSettings.setGutterSize((float) getBeamBreadth());
        appSettings.setMargin((float) getChordLength());
        appSettings.setElevation((float) getDepth());
        appSettings.setOffsetX((float) getVelocity());
        appSettings.setRotationX((float) getWeight());
        appSettings.setDividerWidth((float) getFrameSpan());
        appSettings.setFooterSize((float) getInnerRadius());
        appSettings.setBodySize((float) getJointAngle());
        appSettings.setScaleY((float) getXOffset());
        appSettings.setThumbSize((float) (getJointLength() - getChordLength()));
        appSettings.setTrackHeight((float) getJointLength());
        appSettings.setScrollSpeed((float) getElevation());
        appSettings.setOpacity((float) (getElevation() - getBeamBreadth()));
        appSettings.setStepSize((float) getKerfWidth());
        appSettings.setIndentSize((float) (getLiftHeight() + getChordLength()));
        appSettings.setStairAngle((float) Math.toDegrees(getPhase()));
        appSettings.setScaleX((float) ((getElevation() - getBeamBreadth()) + getWeight()));
        // The main length and the nominal span are published only when their count is positive,
        // and 0 otherwise.
        appSettings.setRotationZ(getRotation() > 0.0d ? (float) getMainLength() : 0.0f);
        appSettings.setPivotY(getTotalTurns() > 0.0d ? (float) getNominalSpan() : 0.0f);
        appSettings.setSpacingBottom((float) getTension());
        appSettings.setSpacingEnd((float) getScale());
        appSettings.setStairAngleRadians((float) getPhase());
        appSettings.setScreenLayoutC((int) getQuotaCount());
        appSettings.setScreenLayoutD((int) getRotation());
        appSettings.setScreenLayoutE((int) getSlopeRatio());
        appSettings.setScreenLayoutF((int) getTotalTurns());
        appSettings.setBaseTextB((float) getDepthZero());
        appSettings.setLargeTextSize((float) getElevationZero());
        appSettings.setPaddingLeft((float) getFrameZero());
        appSettings.setPaddingRight((float) getGaugeZero());
        appSettings.setPaddingBottom((float) getHookZero());
        appSettings.setOffsetY((float) getYieldRate());
        appSettings.setRotationY((float) getZoneLength());
        appSettings.setPivotX((float) getAlphaZero());
        appSettings.setPaddingTop((float) getBeamZero());
        appSettings.setMarginLeft((float) getIndexZero());
        appSettings.setPivotZ((float) getChordZero());
        appSettings.setMarginBottom((float) getJointZero());
        appSettings.setSpacingStart((float) stringerLength());
        appSettings.setTileSpacing((float) getUnitWidth());
        appSettings.setIconTint(computeRadius());
        // These two margins are read from the form passed to calculate, not from the view.
        appSettings.setMarginRight((float) readEditText(form.getRightMarginInput()) + CalcOffsets.instance.getMarginRightOffset());
        appSettings.setMarginTop((float) readEditText(form.getTopMarginInput()) + CalcOffsets.instance.getMarginTopOffset());
    }

    /**
     * Layout for quotient 7: depth and spacing at the full ratio angle, gauge and beam zero at
     * half of it, and a hook zero at 1.5 ratio angles, less half the gauge zero.
     */
    private final void layoutCaseSeven() {
        setDepthZero(stepDepth(1));
        setYieldRate((getDepthZero() + getChordLength()) + getDepth());
        setElevationZero(getKinkZero() - getDepthZero());
        setZoneLength(getElevationZero() + stepSpacing(1));
        setGaugeZero(stepDepth(2) * 2.0d);
        setBeamZero(getGaugeZero() + ((float)stepSpacing(2)));
        setHookZero(angledSpan(1.5f) - (getGaugeZero() / 2.0d));
        setIndexZero(getHookZero() + scaledStepSpacing(1.5f));
        setFrameZero(getKinkZero() - (getHookZero() + (getGaugeZero() / 2.0d)));
        setAlphaZero(getFrameZero());
    }

    /**
     * Layout for quotient 6, the same as case eight except that it uses stepDepth and stepSpacing
     * at the full ratio angle.
     */
    private final void layoutCaseSix() {
        setDepthZero(stepDepth(1));
        setYieldRate((getDepthZero() + getChordLength()) + getDepth());
        setElevationZero(getKinkZero() - getDepthZero());
        setZoneLength(getElevationZero() + stepSpacing(1));
        setFrameZero(getElevationZero());
        setAlphaZero(getFrameZero());
        setChordZero(getDepthZero() + stepSpacing(1));
    }

    /**
     * Nominal span for the stringer types: turns times the radius, less the span of the beam
     * breadth.
     */
    private final double leftStringerOffset() {
        return (getTotalTurns() * computeRadius()) - halfTreadOffset();
    }

    /**
     * Main length for the stringer types. It depends on the phase through halfHeightOffset,
     * stepOffset and signedSpan, so it must follow setPhase.
     */
    private final double upperStringerOffset() {
        return ((getRotation() * computeRadius()) + halfHeightOffset()) - stepOffset() + signedSpan();
    }

    /**
     * Nominal span for the other types: turns times the radius, plus the span of the nudge
     * distance at 45 degrees.
     */
    private final double rightStringerOffset() {
        return (getTotalTurns() * computeRadius()) + (MathUtil.spanAtAngle((float) getNudgeDistance(), Math.toRadians(45.0d)));
    }

    private final double lowerStringerOffset() {
        return (getRotation() * computeRadius()) - stepOffset();
    }

    /**
     * Layout for quotient 3: elevation zero is always 0 because depth zero equals kinkZero.
     */
    private final void layoutCaseThree() {
        setDepthZero(getKinkZero());
        setElevationZero(getKinkZero() - getDepthZero());
        setGaugeZero(stepDepth(2) * 2.0d);
        setBeamZero(getGaugeZero() + ((float)stepSpacing(2)));
        setFrameZero(((2.0d * getKinkZero()) - getGaugeZero()) / 2);
    }

    /**
     * Layout for quotients 2 and 4; elevation zero always comes out 0.
     */
    private final void layoutSimple() {
        setDepthZero(getKinkZero());
        setElevationZero(getKinkZero() - getDepthZero());
    }

    /**
     * For quotients 0, 1 or above 8, only the x offset is set.
     */
    private final void layoutStringerCase() {
        // Anchor area minus the inner radius and the joint angle.
        setXOffset(getAnchorArea() - (getInnerRadius() + getJointAngle()));
        // The segment layout is chosen by the quotient value
        switch ((int) getQuotient()) {
            case 2:
            case 4:
                layoutSimple();
                return;
            case 3:
                layoutCaseThree();
                return;
            case 5:
                layoutCaseFive();
                return;
            case 6:
                layoutCaseSix();
                return;
            case 7:
                layoutCaseSeven();
                return;
            case 8:
                layoutCaseEight();
                return;
            default:
                return;
        }
    }

    /**
     * Layout for the L-shaped types. For example, quotient 3 gives 30 degrees, so a gauge of 900
     * gives a depth zero of about 520, and alpha and elevation zero of about 380.
     */
    private final void layoutZigzag() {
        setXOffset(getAnchorArea() - (getInnerRadius() + getJointAngle()));
        double angle = 90 / getQuotient();
        setDepthZero(getGauge() * Math.tan(Math.toRadians(angle)));
        setYieldRate((getDepthZero() + getChordLength()) + getDepth());
        setZoneLength(((getGauge() - getDepthZero()) + riserCosLength(angle)) + ((hypotenuseFromAngle(angle))));
        setAlphaZero(getGauge() - getDepthZero());
        setElevationZero(getGauge() - getDepthZero());
        setChordZero(getDepthZero() + riserCosLength(angle) + ((hypotenuseFromAngle(angle))));
    }

    /**
     * Depth of kinkZero at the ratio angle multiplied by x; stepDepth below divides the angle by x
     * instead.
     */
    private final double angledSpan(float x) {
        float offset = MathUtil.depthAtAngle((float) getKinkZero(), Math.toRadians(AppSettings.instance.getRatioDouble() * x));
        return offset;
    }

    private final double stepDepth(int x) {
        return MathUtil.depthAtAngle((float) getKinkZero(), Math.toRadians(AppSettings.instance.getRatioDouble() / x));
    }

    /**
     * Result in radians. For example, quotient 3 gives 30 degrees for an L-shaped type and 60
     * degrees otherwise.
     */
    private final double stringerAngle() {
        StairType type = StairSelection.instance.getSelectedType();
        // L-shaped types turn by 90 degrees, the others by 180
        return Math.toRadians((((type == StairType.STRINGER_WINDER_L || type == StairType.ZIGZAG_WINDER_L) ||
                type == StairType.ZIGZAG_WINDER_L_TREAD_IN) ? 90 : 180) / getQuotient());
    }

    /**
     * Span of the beam breadth at the current phase.
     */
    private final float halfTreadOffset() {
        float offset = MathUtil.spanAtAngle((float) getBeamBreadth(), getPhase());
        return offset;
    }

    /**
     * The order of steps matters: inputs first, then the ratio angle, kinkZero, the riser count,
     * one flight sizing, the phase, and only then the phase-based offsets and the type layouts.
     */
    public final void calculate(StairInputs inputs) {
        AppSettings appSettings = AppSettings.instance;
        StairSelection selectionManager = StairSelection.instance;

        // Reset before kinkZero reads it for the ZIGZAG_WINDER_U type.
        appSettings.setBadgeOffset(0.0f);
        readInputs();
        // Must come before setting kinkZero, because stringerLength reads this ratio.
        appSettings.setRatioDouble(Math.toDegrees(stringerAngle()));
        double kerfSpan;
        setKinkZero(selectionManager.getSelectedType() == StairType.ZIGZAG_WINDER_U ? getGauge() - appSettings.getBadgeOffset() / 2 : getGauge() + stringerLength());

        // Uses the anchor area as read, before it is adjusted two lines below.
        appSettings.setHeaderSize((float) (getAnchorArea() + getVelocity()));

        // A zero beam breadth forces the depth to 0 and clears its form field.
        if (getBeamBreadth() == 0.0d) {
            setDepth(0.0d);
            this.view.getTenthInput().setText((CharSequence)null);
        }
        setAnchorArea((getAnchorArea() - getWeight()) + getVelocity());

        // With the riser height given, the count is area over x-shift, rounded; otherwise x-shift is used,
        // plus one outside compact mode.
        setOuterDiameter(AppSettings.instance.getUseRiserHeight() ? Math.round(getAnchorArea() / getXShift()) : AppSettings.instance.getCompactMode() ? getXShift() : getXShift() + 1.0d);

        // For example, an anchor area of 2700 over 15 risers gives an elevation of 180.
        setElevation(getAnchorArea() / getOuterDiameter());
        appSettings.setScreenLayoutB((int) (appSettings.getCompactMode() ? getOuterDiameter() : getOuterDiameter() - 1.0d));

        // How the flight is sized depends on the footer-lines mode
        if (appSettings.getUseAnimations()) {
            // In compact mode the chord length is added back to the run that the rotation count
            // divides.
            double span = (appSettings.getCompactMode() ? (getRate() - getKinkZero()) + getChordLength() : getRate() - getKinkZero());
            switch (appSettings.getFooterLines()) {
                case 0:
                    setSlopeRatio(getYaw());
                    setRotation(appSettings.getCompactMode() ? getOuterDiameter() - getSlopeRatio() - getQuotient() : (getOuterDiameter() - 1) - getSlopeRatio() - getQuotient());
                    // A rotation of zero or less falls back to the tread depth by angle, as in case 1.
                    setJointLength(getRotation() > 0.0d ? span / getRotation() : treadDepthByAngle());
                    layoutUpperFlight();
                    break;
                case 1:
                    setRotation(getYaw());
                    setJointLength(getRotation() > 0.0d ? span / getRotation() : treadDepthByAngle());
                    layoutUpperFlight();
                    break;
                case 2:
                    // For example, a span of 2000 and a yaw of 270 round to 7, giving a joint
                    // length of about 285.7; when the rotation is zero, the fallback is yaw minus
                    // depth.
                    setRotation(Math.round(span / getYaw()));
                    setJointLength(getRotation() > 0.0d ? span / getRotation() : getYaw() - getDepth());
                    layoutUpperFlight();
                    break;
            }
        } else {
            // Footer-line values other than 0, 1 and 2 set no flight values in either branch.
            setLiftHeight((getRate() - getKinkZero()) - getChordLength());
            switch (appSettings.getFooterLines()) {
                case 0:
                    setTotalTurns(getYaw());
                    setJointLength(getTotalTurns() > 0.0d ? getLiftHeight() / getTotalTurns() : treadDepthByAngle());
                    layoutLowerFlight();
                    break;
                case 1:
                    setQuotaCount(appSettings.getCompactMode() ? getYaw() : getYaw() + 1.0d);
                    setTotalTurns((getOuterDiameter() - getQuotaCount()) - getQuotient());
                    setJointLength(getTotalTurns() > 0.0d ? getLiftHeight() / getTotalTurns() : treadDepthByAngle());
                    layoutLowerFlight();
                    break;
                case 2:
                    // For example, a lift height of 1500 and a yaw of 280 round to 5 turns of 300.
                    setTotalTurns(Math.round(getLiftHeight() / getYaw()));
                    setJointLength(getTotalTurns() > 0.0d ? getLiftHeight() / getTotalTurns() : getYaw() - getDepth());
                    layoutLowerFlight();
                    break;
            }
        }

        // Joint length plus depth, published as the divider width.
        setFrameSpan(getJointLength() + getDepth());

        double innerRadius = getInnerRadius();
        // Outside compact mode, one elevation is taken off the inner radius, and only the kerf
        // width is used, for the phase fallback below.
        if (appSettings.getCompactMode()) {
            kerfSpan = getKerfWidth() + getChordLength();
        } else {
            innerRadius -= getElevation();
            kerfSpan = getKerfWidth();
        }

        // The phase must be set before the offsets below, since stepOffset, signedSpan and
        // computeRadius all read it.
        setPhase(getTotalTurns() > 0.0d ? Math.atan((getJointAngle() - getElevation()) / getLiftHeight()) : Math.atan(innerRadius / kerfSpan));
        boolean isStringerLower = selectionManager.getSelectedType() == StairType.STRINGER_WINDER_L || selectionManager.getSelectedType() == StairType.STRINGER_WINDER_U || selectionManager.getSelectedType() == StairType.STRINGER_WINDER_ANGLED_U;

        setMainLength(isStringerLower ? upperStringerOffset() : lowerStringerOffset());

        setNominalSpan(isStringerLower ? leftStringerOffset() : rightStringerOffset());

        StairType type = selectionManager.getSelectedType();

        boolean isLShaped = type == StairType.STRINGER_WINDER_L || type == StairType.ZIGZAG_WINDER_L || type == StairType.ZIGZAG_WINDER_L_TREAD_IN;

        // L-shaped types, including STRINGER_WINDER_L, use the zigzag layout; U-shaped types use
        // the quotient-based layout; any other type gets neither.
        if(isLShaped) {
            layoutZigzag();
        } else {
            boolean hallways = type == StairType.STRINGER_WINDER_U || type == StairType.STRINGER_WINDER_ANGLED_U || type == StairType.ZIGZAG_WINDER_U || type == StairType.ZIGZAG_WINDER_U_TREAD_IN;

            if(hallways) layoutStringerCase();
        }

        StairType compactStair = selectionManager.getSelectedType();
        boolean angledStair = compactStair == StairType.ZIGZAG_WINDER_L || compactStair == StairType.ZIGZAG_WINDER_L_TREAD_IN || compactStair == StairType.ZIGZAG_WINDER_U || compactStair == StairType.ZIGZAG_WINDER_U_TREAD_IN;

        // The zigzag types keep their input unit width; the others replace it with twice the joint
        // span at the phase.
        setUnitWidth(angledStair ? getUnitWidth() : totalSpan());
        writeOutputs(inputs);
    }
}
