/*
 * Turns the stair form's text inputs into stringer and step geometry and publishes the results to
 * the shared AppSettings singleton. computeLayout is the only public method and fixes the call
 * order. readInputs first fills inherited state, then the riser count and per-step elevation are
 * derived. A body-lines/footer-lines mode pair decides how the count is split between rotation,
 * turns and tread run and which layout helper fills in the lengths. The stringer angle, edge X
 * positions and winder offsets follow, and writeOutputs copies everything out; each helper reads
 * values written by the steps before it.
 */
package app.calc;

import app.chart.config.AppSettings;
import app.chart.config.CalcOffsets;
import app.model.view.FormView;
import app.pattern.StairSelection;
import app.pattern.StairType;
import app.chart.math.MathUtil;
import form.StairInputs;

/**
 * Calculates stringer/board dimensions, rotation angles, and step
 * positioning for stair layout.
 */
public final class StairStringerLayout extends CalculatorBase {

    /**
     * Tread count from the middle-steps input; body-line mode 1 copies it straight into treadRun,
     * while the other modes subtract it when splitting the remaining count.
     */
    private double targetRise;
    private final FormView view;

    /**
     * Horizontal run of the straight flight, treadRun times joint length; it is also the beta
     * denominator in stringerAngle.
     */
    private double horizontalLength;
    /**
     * Rise of the straight flight, stepCount times elevation.
     */
    private double stringerLength;
    private double stringerTotal;
    /**
     * Inner edge X from innerEdgeX or zigzagInnerX, not an angle; it is published as baseTextA
     * only when treadRun is positive.
     */
    private double slope;
    /**
     * Every layout helper sets this to treadRun plus one; it is written out truncated to an int.
     */
    private double stepCount;
    /**
     * Number of straight treads, set by a layout helper or taken directly from targetRise;
     * stringerAngle and writeOutputs check it against zero.
     */
    private double treadRun;

    public StairStringerLayout(FormView mView) {
        this.view = mView;
    }

    /** Scaled beam breadth at current phase angle. */
    private float scaledWidth() {
        return MathUtil.scale((float) getBeamBreadth(), getPhase());
    }

    /** Offset when rotation compensation is active. */
    private float sideOffset() {
        // The magnitude is the absolute gap between beam breadth and velocity, scaled only when
        // compact mode, rotation and a positive velocity all hold; the sign follows which is
        // larger. Example: breadth 40, velocity 25 gives +scale(15); breadth 25, velocity 40 gives
        // -scale(15); equal values give zero.
        AppSettings s = AppSettings.instance;
        boolean active = s.getCompactMode()
                && s.getAllowRotation() && getVelocity() > 0;
        double diff = (getBeamBreadth() > getVelocity())
                ? getBeamBreadth() - getVelocity()
                : getVelocity() - getBeamBreadth();
        float scaled = active
                ? MathUtil.scale((float) diff, getPhase()) : 0;
        return (getBeamBreadth() > getVelocity())
                ? scaled : -scaled;
    }

    /** Left edge clearance when in compact mode. */
    private float leftClearance() {
        return AppSettings.instance.getCompactMode()
                ? MathUtil.scaleOffset(
                        (float) getChordLength(), getPhase())
                : 0;
    }

    /** Horizontal center of the stringer assembly. */
    private float centerOffset() {
        // Half of totalWidth is one scaled joint length, so the centre sits one joint length out
        // at the phase angle.
        return MathUtil.scaleCenter(totalWidth() / 2, getPhase());
    }

    /** Cut length derived from the joint span and the ratio angle. */
    private double stringerCutLength() {
        // Divides the joint span by twice the cosine of half the supplement of the ratio angle.
        // Example: ratio 90 gives cos(45°) ≈ 0.707 and a denominator of ≈ 1.414, so a span of 100
        // yields ≈ 70.7. The ratio must already be set by computeLayout.
        double cs = getJointZero();
        double denom = 2 * Math.cos(
                Math.toRadians(
                        (180 - AppSettings.instance.getRatioDouble()) / 2));
        return cs / denom;
    }

    // ── Input collection ────────────────────────────────────────────

    private void readInputs(StairInputs inputs) {
        // Each value is parsed from its form field and shifted by its own CalcOffsets offset.
        // Fields read with Double.parseDouble throw NumberFormatException on empty or non-numeric
        // text, which aborts computeLayout before anything is written.
        setAnchorArea(
                Double.parseDouble(
                        view.getEighteenthInput().getText().toString())
                + CalcOffsets.instance.getAnchorOffset());
        setRate(
                Double.parseDouble(
                        view.getThirdInput().getText().toString())
                + CalcOffsets.instance.getRateOffset());
        setXShift(
                Double.parseDouble(
                        view.getFourthInput().getText().toString())
                + CalcOffsets.instance.getXShiftOffset());
        setYaw(
                Double.parseDouble(
                        view.getSeventeenthInput().getText().toString())
                + CalcOffsets.instance.getYawOffset());
        targetRise =
                Double.parseDouble(
                        inputs.getMiddleStepsInput().getText().toString())
                + CalcOffsets.instance.getTargetRiseOffset();

        // The quotient comes from the column-count setting rather than the form and gets no
        // offset; later steps divide by it and subtract twice it from the count.
        setQuotient(AppSettings.instance.getColumnCount());
        setGauge(
                Double.parseDouble(
                        view.getFirstInput().getText().toString())
                + CalcOffsets.instance.getGaugeOffset());
        // These fields go through readEditText rather than Double.parseDouble.
        setBeamBreadth(
                readEditText(view.getSecondInput())
                + CalcOffsets.instance.getBeamBreadthOffset());
        setChordLength(
                readEditText(view.getFifthInput())
                + CalcOffsets.instance.getChordLengthOffset());
        setDepth(
                readEditText(view.getTenthInput())
                + CalcOffsets.instance.getDepthOffset());
        setVelocity(
                readEditText(view.getNinthInput())
                + CalcOffsets.instance.getVelocityOffset());
        setWeight(
                readEditText(view.getNineteenthInput())
                + CalcOffsets.instance.getWeightOffset());
        setUnitWidth(
                readEditText(view.getFourteenthInput())
                + CalcOffsets.instance.getUnitWidthOffset());
        setJointZero(
                readEditText(view.getTwelfthInput())
                + CalcOffsets.instance.getJointZeroOffset());
    }

    // ── Geometry helpers ────────────────────────────────────────────

    /** Twice the scaled joint length at the current phase angle. */
    private float totalWidth() {
        return MathUtil.scale((float) getJointLength(), getPhase())
             + MathUtil.scale((float) getJointLength(), getPhase());
    }

    // ── Stringer layout strategies ──────────────────────────────────

    private boolean isZigzagWinder() {
        StairType type = StairSelection.instance.getSelectedType();
        // Only the two plain zigzag winder types match here; the tread-in variants take the
        // regular edge formulas in computeLayout.
        boolean zigzag = type == StairType.ZIGZAG_WINDER_C
                || type == StairType.ZIGZAG_WINDER_Z;
        return zigzag;
    }

    private void layoutStepsByHeight() {
        // Used when the rise is split by height: the caller has already set totalTurns, rotation
        // and jointLength. When totalTurns is positive, the liftHeight recomputed below equals the
        // value the caller set.
        setSlopeRatio(getTotalTurns() + 1);
        setQuotaCount(
                AppSettings.instance.getCompactMode()
                        ? getRotation()
                        : getRotation() + 1);

        // The count left for straight treads is the riser layout count minus the rotation, the
        // turns and two per quotient. Example: B 14, rotation 3, turns 3, quotient 2 gives 14 - 10
        // = 4 treads and 5 steps.
        double screenB = AppSettings.instance.getScreenLayoutB();
        treadRun = screenB
                 - (getRotation() + getTotalTurns()
                    + getQuotient() * 2);
        stepCount = treadRun + 1;
        setInnerRadius(getQuotaCount() * getElevation());
        setJointAngle(getSlopeRatio() * getElevation());

        stringerLength = stepCount * getElevation();

        // In compact mode the chord length is taken off the kerf width, matching the chord added
        // into the available width in body-line mode 0.
        double compactMargin =
                AppSettings.instance.getCompactMode()
                        ? getChordLength() : 0;
        setKerfWidth(getRotation() * getJointLength()
                - compactMargin);
        setLiftHeight(getTotalTurns() * getJointLength());
        horizontalLength = treadRun * getJointLength();

        // Tension, scale and stringerTotal each pad a length with the gauge: once on one end for
        // tension and scale, and twice for the full straight run.
        setTension(getLiftHeight() + getGauge() + getChordLength());
        setScale(getKerfWidth() + getGauge());
        stringerTotal = horizontalLength + getGauge() * 2;
    }

    private void layoutStepsByWidth(double available) {
        // The caller must set treadRun and totalTurns first; the joint length spreads the
        // available width evenly over the treads.
        setJointLength(available / treadRun);
        stepCount = treadRun + 1;
        setSlopeRatio(getTotalTurns() + 1);

        double screenB = AppSettings.instance.getScreenLayoutB();
        // Rotation takes whatever count is left after treads, turns and two per quotient, the
        // reverse of the derivation in the other helpers.
        setRotation(
                screenB - (treadRun + getTotalTurns()
                           + getQuotient() * 2));
        setQuotaCount(
                AppSettings.instance.getCompactMode()
                        ? getRotation()
                        : getRotation() + 1);
        setInnerRadius(getQuotaCount() * getElevation());
        setJointAngle(getSlopeRatio() * getElevation());

        stringerLength = stepCount * getElevation();

        double compactMargin =
                AppSettings.instance.getCompactMode()
                        ? getChordLength() : 0;
        setKerfWidth(getRotation() * getJointLength()
                - compactMargin);
        setLiftHeight(getTotalTurns() * getJointLength());
        horizontalLength = treadRun * getJointLength();

        setTension(getLiftHeight() + getGauge() + getChordLength());
        setScale(getKerfWidth() + getGauge());
        stringerTotal = horizontalLength + getGauge() * 2;
    }

    private void layoutStepsUniform() {
        // Unlike the height variant, the caller here sets rotation, totalTurns and jointLength,
        // and treadRun is rederived. In footer mode 0 with rotation = B - (yaw + targetRise + 2q)
        // and turns = yaw, the result is exactly targetRise: B 14, yaw 3, rise 4, q 2 gives
        // rotation 3, then treadRun 14 - (3 + 3 + 4) = 4.
        setQuotaCount(
                AppSettings.instance.getCompactMode()
                        ? getRotation()
                        : getRotation() + 1);
        setSlopeRatio(getTotalTurns() + 1);

        double screenB = AppSettings.instance.getScreenLayoutB();
        treadRun = screenB
                 - (getRotation() + getTotalTurns()
                    + getQuotient() * 2);
        stepCount = treadRun + 1;

        setInnerRadius(getQuotaCount() * getElevation());
        setJointAngle(getSlopeRatio() * getElevation());

        stringerLength = stepCount * getElevation();

        double compactMargin =
                AppSettings.instance.getCompactMode()
                        ? getChordLength() : 0;
        setKerfWidth(getRotation() * getJointLength()
                - compactMargin);
        setLiftHeight(getTotalTurns() * getJointLength());
        horizontalLength = treadRun * getJointLength();

        setTension(getLiftHeight() + getGauge() + getChordLength());
        setScale(getKerfWidth() + getGauge());
        stringerTotal = horizontalLength + getGauge() * 2;
    }

    private double minimumRunLength() {
        // Fallback joint length when no rotation or turns remain. Example: gauge 260 with a 45°
        // winder angle gives 260 / 2.6 × 1 = 100.
        return getGauge()
                / 2.6F
                * Math.tan(winderAngleRadians());
    }

    /** Projects a dimension along the ratio angle. */
    private float tiltedOffset(float dim) {
        // The angle is the ratio angle times dim in degrees; with dim 1, as computeWinderOffsets
        // passes, it is the ratio angle itself.
        return MathUtil.project(
                (float)(getChordLength() + getDepth()),
                Math.toRadians(
                        AppSettings.instance.getRatioDouble() * dim));
    }

    /** Projected joint length at the current phase angle. */
    private float baseSpacing() {
        return MathUtil.project(
                (float) getJointLength(), getPhase());
    }

    // ── Output writing ──────────────────────────────────────────────

    private void writeOutputs(StairInputs inputs) {
        // Copies the computed state into AppSettings. Counts are cast to int and so truncated, and
        // the rotationZ, baseTextA and pivotY values are zeroed when their count is not positive.
        // This must run last because it reads the phase, edges and winder offsets.
        AppSettings s = AppSettings.instance;
        s.setMinHeight((float) getKinkZero());
        s.setSliderMax((float) getGauge());
        s.setGutterSize((float) getBeamBreadth());
        s.setMargin((float) getChordLength());
        s.setElevation((float) getDepth());
        s.setOffsetX((float) getVelocity());
        s.setRotationX((float) getWeight());
        s.setDividerWidth((float) getFrameSpan());
        s.setFooterSize((float) getInnerRadius());
        s.setCaptionSize((float) stringerLength);
        s.setBodySize((float) getJointAngle());
        s.setScaleY((float) getXOffset());
        s.setThumbSize(
                (float)(getJointLength() - getChordLength()));
        s.setTrackHeight((float) getJointLength());
        s.setScrollSpeed((float) getElevation());
        s.setOpacity(
                (float)(getElevation() - getBeamBreadth()));
        s.setStepSize((float) getKerfWidth());
        s.setTickSpacing((float) horizontalLength);
        s.setIndentSize(
                (float)(getLiftHeight() + getChordLength()));
        s.setStairAngle((float) Math.toDegrees(getPhase()));
        s.setScaleX(
                (float)(getElevation() - getBeamBreadth()
                        + getWeight()));
        s.setRotationZ(
                getRotation() > 0
                        ? (float) getMainLength() : 0);
        s.setBaseTextA(
                treadRun > 0 ? (float) slope : 0);
        s.setPivotY(
                getTotalTurns() > 0
                        ? (float) getNominalSpan() : 0);
        s.setSpacingBottom((float) getTension());
        s.setIconSizeA((float) stringerTotal);
        s.setSpacingEnd((float) getScale());
        s.setStairAngleRadians((float) getPhase());
        s.setScreenLayoutC((int) getQuotaCount());
        s.setScreenLayoutD((int) getRotation());
        s.setScreenLayoutG((int) stepCount);
        s.setScreenLayoutH((int) treadRun);
        s.setScreenLayoutE((int) getSlopeRatio());
        s.setScreenLayoutF((int) getTotalTurns());
        s.setBaseTextB((float) getDepthZero());
        s.setLargeTextSize((float) getElevationZero());
        s.setPaddingLeft((float) getFrameZero());
        s.setPaddingRight((float) getGaugeZero());
        s.setOffsetY((float) getYieldRate());
        s.setRotationY((float) getZoneLength());
        s.setPivotX((float) getAlphaZero());
        s.setPivotZ((float) getChordZero());
        s.setMarginBottom((float) getJointZero());
        s.setSpacingStart((float) stringerCutLength());
        s.setTileSpacing((float) getUnitWidth());
        s.setIconTint(baseSpacing());
        // The margins are the only values read from the form here; they skip the layout math and
        // get just their offsets.
        s.setMarginRight(
                (float) readEditText(inputs.getRightMarginInput())
                + CalcOffsets.instance.getMarginOffset());
        s.setMarginTop(
                (float) readEditText(inputs.getTopMarginInput())
                + CalcOffsets.instance.getTopOffset());
    }

    // ── X-coordinate computations ───────────────────────────────────

    private double outerEdgeX() {
        // Every X helper scales by getPhase through baseSpacing, so these are valid only after
        // computeLayout has set the phase from stringerAngle.
        return getTotalTurns() * baseSpacing() - scaledWidth();
    }

    private double innerEdgeX() {
        return treadRun * baseSpacing() + centerOffset();
    }

    private double leftEdgeX() {
        return getRotation() * baseSpacing() + centerOffset()
                - leftClearance() + sideOffset();
    }

    private double zigzagOuterX() {
        // The zigzag outer edge adds a nudge distance scaled at a fixed 45° instead of subtracting
        // the scaled beam width.
        return getTotalTurns() * baseSpacing()
                + MathUtil.scale(
                        (float) getNudgeDistance(),
                        Math.toRadians(45));
    }

    private double zigzagInnerX() {
        return treadRun * baseSpacing()
                + MathUtil.scale(
                        (float) getElevation(), getPhase());
    }

    private double zigzagLeftX() {
        return getRotation() * baseSpacing() - leftClearance();
    }

    // ── Winder / zigzag positioning ─────────────────────────────────

    private void computeWinderOffsets() {
        // The X offset centres the stringer run in the anchor area by halving the leftover.
        // Example: anchor 2700 minus (720 + 900 + 720) leaves 360, giving an offset of 180.
        setXOffset((getAnchorArea()
                - (getInnerRadius() + stringerLength
                   + getJointAngle())) / 2);

        double anglePerTurn = 90.0 / getQuotient();
        // Depth zero is the gauge times the tangent of 90° divided by the quotient. With a
        // quotient of 2 it is tan 45° = 1, so depth zero equals the gauge and the alpha and
        // elevation zeros below become zero.
        setDepthZero(getGauge() * Math.tan(
                Math.toRadians(anglePerTurn)));
        setYieldRate(getDepthZero() + getChordLength() + getDepth());
        setZoneLength(
                getGauge() - getDepthZero()
                + tiltedOffset(1));
        setAlphaZero(getGauge() - getDepthZero());
        setElevationZero(getGauge() - getDepthZero());
        setChordZero(getDepthZero() + tiltedOffset(1));
    }

    // ── Stringer rotation angle ─────────────────────────────────────

    private double stringerAngle() {
        // Compact mode uses the full inner radius over kerf plus chord; otherwise one elevation is
        // removed from the rise and the chord is left out.
        double num, denom;
        if (AppSettings.instance.getCompactMode()) {
            num = getInnerRadius();
            denom = getKerfWidth() + getChordLength();
        } else {
            num = getInnerRadius() - getElevation();
            denom = getKerfWidth();
        }
        // All three candidates are computed in double arithmetic, so a zero denominator yields an
        // infinite or NaN value rather than an exception, and only the selected one is returned.
        double alpha = Math.atan(num / denom);
        double beta = Math.atan(
                (stringerLength - getElevation()) / horizontalLength);
        double gamma = Math.atan(
                (getJointAngle() - getElevation()) / getLiftHeight());

        // Rotation steps take priority, then straight treads, then turns; this matches the count
        // that writeOutputs guards for each edge.
        if (getRotation() > 0) return alpha;
        return treadRun > 0 ? beta : gamma;
    }

    // ── Winder angle helpers ────────────────────────────────────────

    private double winderAngleRadians() {
        StairType type = StairSelection.instance.getSelectedType();
        boolean isWinder =
                type == StairType.STRINGER_WINDER_Z
             || type == StairType.STRINGER_WINDER_C
             || type == StairType.ZIGZAG_WINDER_Z
             || type == StairType.ZIGZAG_WINDER_C;
        // Winder types spread 90° over the quotient and the others 180°. Example: quotient 3 gives
        // 30° for a winder and 60° otherwise.
        int arc = isWinder ? 90 : 180;
        return Math.toRadians(arc / getQuotient());
    }

    // ── Public entry point ──────────────────────────────────────────

    public final void computeLayout(StairInputs inputs) {
        readInputs(inputs);

        // The ratio angle is stored before any step that reads it, such as tiltedOffset in
        // computeWinderOffsets and stringerCutLength in writeOutputs.
        AppSettings.instance.setRatioDouble(
                Math.toDegrees(winderAngleRadians()));
        setKinkZero(getGauge());

        // The header size uses the anchor area before the weight and velocity adjustment below.
        AppSettings.instance.setHeaderSize(
                (float)(getAnchorArea() + getVelocity()));

        // With no beam breadth, depth is zeroed and its input cleared, overriding the value
        // readInputs just read, so every later depth term drops out.
        if (getBeamBreadth() == 0) {
            setDepth(0);
            view.getTenthInput().setText(null);
        }

        setAnchorArea(getAnchorArea() - getWeight() + getVelocity());

        // The riser count either rounds anchor area over xShift when riser height is in use, or
        // takes xShift directly, plus one outside compact mode. Example: xShift 14, non-compact,
        // anchor 2700 gives 15 risers of 180 each and B = 14.
        setOuterDiameter(
                AppSettings.instance.getUseRiserHeight()
                        ? Math.round(getAnchorArea() / getXShift())
                        : AppSettings.instance.getCompactMode()
                                ? getXShift()
                                : getXShift() + 1);

        setElevation(getAnchorArea() / getOuterDiameter());

        // B, the layout count every branch splits up, is one less than the riser count outside
        // compact mode.
        AppSettings.instance.setScreenLayoutB(
                (int)(AppSettings.instance.getCompactMode()
                        ? getOuterDiameter()
                        : getOuterDiameter() - 1));

        // Body-line mode 0 splits the available width over rotation steps, mode 1 over straight
        // treads, and any other value splits the lift height over turns. Footer-line modes 0 to 2
        // choose which count is taken from yaw; values outside 0 to 2 run no layout helper.
        switch (AppSettings.instance.getBodyLines()) {
            case 0 -> {
                double availW = AppSettings.instance.getCompactMode()
                        ? getRate() - getKinkZero() + getChordLength()
                        : getRate() - getKinkZero();
                switch (AppSettings.instance.getFooterLines()) {
                    case 0 -> {
                        // Here yaw sets the turns and rotation absorbs the rest of B after treads,
                        // turns and two per quotient.
                        setRotation(
                                AppSettings.instance.getScreenLayoutB()
                                - (getYaw() + targetRise
                                   + getQuotient() * 2));
                        setTotalTurns(getYaw());
                        // Rotation is guarded as in footer mode 1, falling back to the minimum
                        // run length.
                        setJointLength(
                                getRotation() > 0
                                        ? (availW / getRotation())
                                        : minimumRunLength());
                        layoutStepsUniform();
                    }
                    case 1 -> {
                        // The mirror of footer mode 0: yaw sets the rotation and the turns absorb
                        // the remaining count.
                        setRotation(getYaw());
                        setTotalTurns(
                                AppSettings.instance.getScreenLayoutB()
                                - (getRotation() + targetRise
                                   + getQuotient() * 2));
                        setJointLength(
                                getRotation() > 0
                                        ? (availW / getRotation())
                                        : minimumRunLength());
                        layoutStepsUniform();
                    }
                    case 2 -> {
                        // Rotation is the rounded number of (yaw minus depth) units that fit in
                        // the available width; if that rounds to zero, the joint length falls back
                        // to yaw minus depth.
                        setRotation(
                                Math.round(
                                        availW / (getYaw() - getDepth())));
                        setTotalTurns(
                                AppSettings.instance.getScreenLayoutB()
                                - (getRotation() + targetRise
                                   + getQuotient() * 2));
                        setJointLength(
                                getRotation() > 0
                                        ? availW / getRotation()
                                        : getYaw() - getDepth());
                        layoutStepsUniform();
                    }
                }
            }
            case 1 -> {
                // The straight-tread width is the rate minus a gauge at each end, so no kink or
                // chord term applies here.
                double availW = getRate() - getGauge() * 2;
                switch (AppSettings.instance.getFooterLines()) {
                    case 0 -> {
                        treadRun = targetRise;
                        setTotalTurns(getYaw());
                        layoutStepsByWidth(availW);
                    }
                    case 1 -> {
                        treadRun = targetRise;
                        setTotalTurns(
                                AppSettings.instance.getScreenLayoutB()
                                - (treadRun + getYaw()
                                   + getQuotient() * 2));
                        layoutStepsByWidth(availW);
                    }
                    case 2 -> {
                        treadRun = targetRise;
                        // The count left after treads and two per quotient is halved between turns
                        // and rotation. Example: B 14, treads 4, quotient 2 gives 3 turns, and
                        // layoutStepsByWidth leaves rotation 3.
                        setTotalTurns(Math.round(
                                (AppSettings.instance.getScreenLayoutB()
                                 - treadRun - getQuotient() * 2) / 2));
                        layoutStepsByWidth(availW);
                    }
                }
            }
            default -> {
                // The lift height is set before the switch because every footer mode below divides
                // it by the turn count.
                setLiftHeight(
                        getRate() - getKinkZero() - getChordLength());
                switch (AppSettings.instance.getFooterLines()) {
                    case 0 -> {
                        setTotalTurns(getYaw());
                        setRotation(
                                AppSettings.instance.getScreenLayoutB()
                                - (getTotalTurns() + targetRise
                                   + getQuotient() * 2));
                        setJointLength(
                                getTotalTurns() > 0
                                        ? getLiftHeight() / getTotalTurns()
                                        : minimumRunLength());
                        layoutStepsByHeight();
                    }
                    case 1 -> {
                        setTotalTurns(
                                AppSettings.instance.getScreenLayoutB()
                                - (getYaw() + targetRise
                                   + getQuotient() * 2));
                        setRotation(getYaw());
                        // Total turns are guarded as in footer mode 0.
                        setJointLength(
                                getTotalTurns() > 0
                                        ? getLiftHeight() / getTotalTurns()
                                        : minimumRunLength());
                        layoutStepsByHeight();
                    }
                    case 2 -> {
                        // Turns are the rounded number of (yaw minus depth) units that fit in the
                        // lift height, with the same fallback as body-line mode 0.
                        setTotalTurns(
                                Math.round(getLiftHeight()
                                         / (getYaw() - getDepth())));
                        setRotation(
                                AppSettings.instance.getScreenLayoutB()
                                - (getTotalTurns() + targetRise
                                   + getQuotient() * 2));
                        setJointLength(
                                getTotalTurns() > 0
                                        ? getLiftHeight() / getTotalTurns()
                                        : getYaw() - getDepth());
                        layoutStepsByHeight();
                    }
                }
            }
        }

        setFrameSpan(getJointLength() + getDepth());
        // The phase must be set before the edge positions below, since every X helper scales by
        // it.
        setPhase(stringerAngle());

        // The main length, the slope field and the nominal span are filled by the zigzag or
        // regular edge formulas, chosen by isZigzagWinder.
        setMainLength(
                isZigzagWinder() ? zigzagLeftX() : leftEdgeX());
        slope = isZigzagWinder()
                ? zigzagInnerX() : innerEdgeX();
        setNominalSpan(
                isZigzagWinder()
                        ? zigzagOuterX() : outerEdgeX());

        StairType selectedType = StairSelection.instance.getSelectedType();
        // All four winder types, zigzag and stringer alike, get the tread offsets; other types
        // keep whatever offset values are already held.
        boolean needsOffset =
                selectedType == StairType.STRINGER_WINDER_Z
             || selectedType == StairType.STRINGER_WINDER_C
             || selectedType == StairType.ZIGZAG_WINDER_Z
             || selectedType == StairType.ZIGZAG_WINDER_C;
        if (needsOffset) {
            computeWinderOffsets();
        }

        StairType activeType = StairSelection.instance.getSelectedType();
        boolean selectable =
                activeType == StairType.ZIGZAG_WINDER_C
             || activeType == StairType.ZIGZAG_WINDER_C_TREAD_IN
             || activeType == StairType.ZIGZAG_WINDER_Z
             || activeType == StairType.ZIGZAG_WINDER_Z_TREAD_IN;
        // Zigzag types, tread-in variants included, keep the unit width read from the form; every
        // other type replaces it with twice the scaled joint length.
        setUnitWidth(
                selectable ? getUnitWidth() : totalWidth());

        writeOutputs(inputs);
    }
}
