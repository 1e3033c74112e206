/*
 * Turns the stair form's text fields into a full horizontal layout: it parses the inputs, splits
 * the total rise into groups of sections, derives a joint length, a slope angle and several
 * lengths, and writes the results into the shared AppSettings singleton. updateLayout is the only
 * public entry and calls the private helpers in a fixed order: readInputs, a count branch chosen
 * by bodyLines and footerLines, one of the layoutInner methods, computeAngle, the length helpers,
 * pushStateToModel and then applyCornerGeometry. The private fields carry intermediate results
 * between these steps.
 */
package app.miderex;

import app.calc.CalculatorBase;
import app.chart.config.AppSettings;
import app.chart.config.CalcOffsets;
import app.chart.math.MathUtil;
import form.StairInputs;
import locale.LanguageResolver;
import app.pattern.StairSelection;
import app.pattern.StairType;
import app.model.view.FormView;

public final class HorizontalRulerLayout extends CalculatorBase {
    private final FormView view;

    private double segmentBase;

    private double segmentHeight;

    private double segmentWidth;

    /**
     * Parsed middle-steps value plus its chord offset. The count formulas subtract it from
     * screenLayoutB, and it becomes innerHeight directly when bodyLines is 1.
     */
    private double startOffset;

    private double endOffset;

    /**
     * After any layoutInner method, innerWidth is always innerHeight + 1.
     */
    private double innerHeight;

    private double innerWidth;

    private double sideLength;

    /**
     * Corner inputs from StairInputs. topMargin also shortens computeStartLength.
     */
    private double topMargin;

    private double angleDegrees;

    public HorizontalRulerLayout(FormView mView) {
        this.view = mView;
    }

    /**
     * Returns zero unless compact mode is on, so computeBaseLengthLeft is reduced only in compact
     * mode.
     */
    private float computeHorizontalPadding() {
        return AppSettings.INSTANCE.getCompactMode() ? MathUtil.padding((float) getChordLength(), getPhase()) : 0.0f;
    }

    /**
     * The hash tests only narrow the choice, and each result is confirmed by equals on the tag.
     * "cm" gives 25, "mm" gives 250, and any other tag, "in" and "fr" included, gives 10.
     * updateLayout uses this as the fallback jointLength when the count it would divide by is not
     * positive.
     */
    private double getUnitScale() {
        String tag = new LanguageResolver(this.view.getContext()).getUnit();
        int hash = tag.hashCode();
        if (hash != 3178) {
            if (hash != 3276) {
                if (hash == 3365) {
                    if (tag.equals("in")) {
                        return 10.0d;
                    }
                } else if (hash == 3488 && tag.equals("mm")) {
                    return 250.0d;
                }
            } else if (tag.equals("fr")) {
                return 10.0d;
            }
            return 10.0d;
        }
        if (!tag.equals("cm")) {
            return 10.0d;
        }
        return 25.0d;
    }

    /**
     * Each value gets its matching CalcOffsets correction added. The fields read with
     * Double.parseDouble throw NumberFormatException on empty or non-numeric text, which stops
     * updateLayout before anything is pushed.
     */
    private void readInputs(StairInputs stairInputs) {
        setAnchorArea(Double.parseDouble(this.view.getEighteenthInput().getText().toString()) + CalcOffsets.INSTANCE.getAnchorOffset());
        setRate(Double.parseDouble(this.view.getThirdInput().getText().toString()) + CalcOffsets.INSTANCE.getRateOffset());
        setXShift(Double.parseDouble(this.view.getFourthInput().getText().toString()) + CalcOffsets.INSTANCE.getJointOffset());
        setYaw(Double.parseDouble(this.view.getSeventeenthInput().getText().toString()) + CalcOffsets.INSTANCE.getStepOffset());
        this.startOffset = Double.parseDouble(stairInputs.getMiddleStepsInput().getText().toString()) + CalcOffsets.INSTANCE.getChordOffset();
        setGauge(Double.parseDouble(this.view.getFirstInput().getText().toString()) + CalcOffsets.INSTANCE.getGaugeOffset());
        setBeamBreadth(readEditText(this.view.getSecondInput()) + CalcOffsets.INSTANCE.getRotationOffset());
        setDepth(readEditText(this.view.getTenthInput()) + CalcOffsets.INSTANCE.getLoopOffset());
        setVelocity(readEditText(this.view.getNinthInput()) + CalcOffsets.INSTANCE.getScaleOffset());
        setWeight(readEditText(this.view.getNineteenthInput()) + CalcOffsets.INSTANCE.getElevationOffset());
        setUnitWidth(readEditText(this.view.getFourteenthInput()) + CalcOffsets.INSTANCE.getUnitWidthOffset());
        this.topMargin = readEditText(stairInputs.getTopMarginInput()) + CalcOffsets.INSTANCE.getDeltaOffset();
        this.sideLength = readEditText(stairInputs.getHeightInput()) + CalcOffsets.INSTANCE.getHeightOffset();
        this.angleDegrees = readEditText(stairInputs.getAngleInput()) + CalcOffsets.INSTANCE.getAngleOffset();
    }

    /** Solves the two corner triangles with the law of cosines and stores the results. */
    private void applyCornerGeometry() {
        double cutAngle = Math.toRadians(90 - this.angleDegrees);
        AppSettings appSettings = AppSettings.INSTANCE;
        // apexAngle adds the entered angle to the complement of the stair angle. pushStateToModel
        // has just stored that stair angle in degrees, so this method must run after it.
        double apexAngle = Math.toRadians(90 - appSettings.getStairAngle() + this.angleDegrees);
        // Dividing by the sine gives the slanted width of the cut. For example, sideLength 20 at
        // angleDegrees 60 gives cutAngle 30° and a width of 40.
        double cutWidth = this.sideLength / (float) Math.sin(cutAngle);
        double apexWidth = this.sideLength / (float) Math.sin(apexAngle);
        double topOffset = this.topMargin / Math.tan(getPhase());
        double remaining = getJointLength() - cutWidth;
        double two = 2;
        // The cut is centred within one jointLength and shifted by the top margin's run. With
        // jointLength 250, cutWidth 40 and topOffset 10, nearSide is 10 + 105 = 115 and farSide is
        // 155.
        double nearSide = topOffset + remaining / two;
        double farSide = nearSide + cutWidth;
        double nearHeight = Math.sin(cutAngle) * nearSide;
        double farHeight = Math.sin(cutAngle) * farSide;
        double nearOpposite = nearHeight / Math.sin(apexAngle);
        double farOpposite = farHeight / Math.sin(apexAngle);
        // Law of cosines, using the stair phase as the included angle between each side and its
        // opposite.
        float nearLength = (float) Math.sqrt(Math.pow(nearSide, 2.0d) + Math.pow(nearOpposite, 2.0d) - nearSide * two * nearOpposite * Math.cos(getPhase()));
        float farLength = (float) Math.sqrt(Math.pow(farSide, 2.0d) + Math.pow(farOpposite, 2.0d) - two * farSide * farOpposite * Math.cos(getPhase()));
        Math.cos(cutAngle);
        float farDrop = (float) Math.sin(cutAngle) * farLength;
        // The two beam-breadth terms cancel, so the clamp receives the near drop plus elevation
        // minus the far drop, bounded by the stored radians angle.
        float fClamp = MathUtil.clampToRange((float) Math.sin(cutAngle) * nearLength + (float) (getElevation() + getBeamBreadth() - (farDrop + getBeamBreadth())), appSettings.getStairAngleRadians());
        appSettings.setButtonRatio(cutAngle);
        appSettings.setButtonBorder(farLength);
        appSettings.setTileRadius(nearLength);
        appSettings.setTileElevation((float) cutWidth);
        appSettings.setBadgeRadius((float) apexWidth);
        appSettings.setChipHeight(farDrop);
        appSettings.setChipSpacing(fClamp);
    }

    /**
     * Used after scale was fixed. It takes the scale and rotation groups out of outerDiameter to
     * get the inner counts, then multiplies counts by elevation for rises and by jointLength for
     * runs. Example, not compact: outerDiameter 12, rotation 3 and scale 4 give quotaCount 4,
     * slopeRatio 5, innerWidth 3 and innerHeight 2. Elevation and jointLength must already be set.
     */
    private void layoutInnerRight() {
        double scale = getScale();
        double one = 1;
        setSlopeRatio(scale + one);
        setQuotaCount(AppSettings.INSTANCE.getCompactMode() ? getRotation() : getRotation() + one);
        this.innerWidth = (getOuterDiameter() - getQuotaCount()) - getSlopeRatio();
        this.innerHeight = this.innerWidth - one;
        setInnerRadius(getQuotaCount() * getElevation());
        setJointAngle(getSlopeRatio() * getElevation());
        this.segmentWidth = this.innerWidth * getElevation();
        double kerfWidth = 0.0d;
        // With no rotation sections there is no kerf run, so kerfWidth stays 0 even when rotation
        // is negative.
        if (getRotation() > 0.0d) {
            kerfWidth = getRotation() * getJointLength();
        }
        setKerfWidth(kerfWidth);
        setLiftHeight(getScale() * getJointLength());
        this.segmentHeight = this.innerHeight * getJointLength();
        setTension(getLiftHeight() + getGauge());
        setKerfTotal(getKerfWidth() + getGauge());
        this.segmentBase = this.segmentHeight + (getGauge() * 2);
    }

    /**
     * Works in the reverse direction: updateLayout has already fixed innerHeight, so quotaCount
     * and rotation are solved from what is left. Example: outerDiameter 12, innerHeight 2 and
     * scale 4 give innerWidth 3, slopeRatio 5, quotaCount 4, then rotation 3, or 4 in compact
     * mode.
     */
    private void layoutInnerLeft() {
        this.innerWidth = this.innerHeight + 1;
        setSlopeRatio(getScale() + 1);
        setQuotaCount((getOuterDiameter() - this.innerWidth) - getSlopeRatio());
        // Rotation is written here because the bodyLines 1 branch never sets it before this call.
        setRotation(AppSettings.INSTANCE.getCompactMode() ? getQuotaCount() : getQuotaCount() - 1);
        setInnerRadius(getQuotaCount() * getElevation());
        setJointAngle(getSlopeRatio() * getElevation());
        this.segmentWidth = this.innerWidth * getElevation();
        double kerfWidth = 0.0d;
        if (getRotation() > 0.0d) {
            kerfWidth = getRotation() * getJointLength();
        }
        setKerfWidth(kerfWidth);
        setLiftHeight(getScale() * getJointLength());
        this.segmentHeight = this.innerHeight * getJointLength();
        setTension(getLiftHeight() + getGauge());
        setKerfTotal(getKerfWidth() + getGauge());
        this.segmentBase = this.segmentHeight + (getGauge() * 2);
    }

    /**
     * Same arithmetic as layoutInnerRight. It is used after the bodyLines 0 branch has fixed
     * rotation and scale.
     */
    private void layoutInnerCenter() {
        if (AppSettings.INSTANCE.getCompactMode()) {
            setQuotaCount(getRotation());
        } else {
            setQuotaCount(getRotation() + 1);
        }
        setSlopeRatio(getScale() + 1);
        this.innerWidth = (getOuterDiameter() - getQuotaCount()) - getSlopeRatio();
        this.innerHeight = this.innerWidth - 1;
        setInnerRadius(getQuotaCount() * getElevation());
        setJointAngle(getSlopeRatio() * getElevation());
        this.segmentWidth = this.innerWidth * getElevation();
        double kerfWidth = 0.0d;
        if (getRotation() > 0.0d) {
            kerfWidth = getRotation() * getJointLength();
        }
        setKerfWidth(kerfWidth);
        setLiftHeight(getScale() * getJointLength());
        this.segmentHeight = this.innerHeight * getJointLength();
        setTension(getLiftHeight() + getGauge());
        setKerfTotal(getKerfWidth() + getGauge());
        this.segmentBase = this.segmentHeight + (getGauge() * 2);
    }

    /**
     * Per-section factor for the base lengths, built from jointLength and the current phase, so it
     * is meaningful only after setPhase.
     */
    private float computeBaseScale() {
        return MathUtil.baseScale((float) getJointLength(), getPhase());
    }

    /**
     * Copies the calculator state into AppSettings as floats. The screenLayout counts are cast to
     * int, which truncates toward zero. The stair angle is stored in both degrees and radians, and
     * applyCornerGeometry reads both back.
     */
    private void pushStateToModel(StairInputs stairInputs) {
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.setMinHeight((float) getKinkZero());
        appSettings.setSliderMax((float) getGauge());
        appSettings.setGutterSize((float) getBeamBreadth());
        appSettings.setElevation((float) getDepth());
        appSettings.setOffsetX((float) getVelocity());
        appSettings.setRotationX((float) getWeight());
        appSettings.setDividerWidth((float) getFrameSpan());
        appSettings.setFooterSize((float) getInnerRadius());
        appSettings.setBodySize((float) getJointAngle());
        appSettings.setCaptionSize((float) this.segmentWidth);
        appSettings.setThumbSize((float) getJointLength());
        appSettings.setTrackHeight((float) getJointLength());
        appSettings.setScrollSpeed((float) getElevation());
        appSettings.setOpacity((float) (getElevation() - getBeamBreadth()));
        appSettings.setStepSize((float) getKerfWidth());
        appSettings.setTickSpacing((float) this.segmentHeight);
        appSettings.setIndentSize((float) (getLiftHeight() + getDepth()));
        appSettings.setStairAngle((float) Math.toDegrees(getPhase()));
        appSettings.setScaleX((float) ((getElevation() - getBeamBreadth()) + getWeight()));
        appSettings.setRotationZ((float) getMainLength());
        appSettings.setPivotY((float) getNominalSpan());
        appSettings.setBaseTextA((float) this.endOffset);
        appSettings.setSpacingBottom((float) (getTension() + getDepth()));
        appSettings.setSpacingEnd((float) getKerfTotal());
        appSettings.setIconSizeA((float) this.segmentBase);
        appSettings.setStairAngleRadians((float) getPhase());
        appSettings.setScreenLayoutC((int) getQuotaCount());
        appSettings.setScreenLayoutD((int) getRotation());
        appSettings.setScreenLayoutE((int) getSlopeRatio());
        appSettings.setScreenLayoutF((int) getScale());
        appSettings.setScreenLayoutG((int) this.innerWidth);
        appSettings.setScreenLayoutH((int) this.innerHeight);
        appSettings.setTileSpacing((float) getUnitWidth());
        appSettings.setIconTint(computeBaseScale());
        appSettings.setIconSizeD((float) this.topMargin);
        appSettings.setCardHeight((float) this.sideLength);
        appSettings.setCardElevation((float) this.angleDegrees);
    }

    /**
     * The slope lengths divide a vertical amount by sin(phase). For example, a rise of 30 at phase
     * 30° gives 60.
     */
    private double computeStartLength() {
        return ((getJointAngle() - getBeamBreadth()) - this.topMargin) / Math.sin(getPhase());
    }

    private double computeEndLength() {
        return (this.segmentWidth + getUnitWidth()) / Math.sin(getPhase());
    }

    private double computeSideLengthC() {
        double centerOffset;
        if (AppSettings.INSTANCE.getCompactMode()) {
            centerOffset = getInnerRadius();
        } else {
            centerOffset = getInnerRadius() - getElevation();
        }
        return (centerOffset + getUnitWidth()) / Math.sin(getPhase());
    }

    private double computeBaseLengthCenter() {
        return (getScale() * computeBaseScale()) + MathUtil.projectOffset((float) getNudgeDistance(), Math.toRadians(45.0d));
    }

    private double computeBaseLengthRight() {
        return (this.innerHeight * computeBaseScale()) + MathUtil.projectOffset((float) getElevation(), getPhase());
    }

    private double computeBaseLengthLeft() {
        return (getRotation() * computeBaseScale()) - computeHorizontalPadding();
    }

    /** Picks the slope of the first populated section: rotation, then inner steps, then the lift. */
    private double computeAngle() {
        double dAtan;
        // The non-compact slope drops one elevation from the rise. The compact slope adds
        // chordLength to the run.
        if (AppSettings.INSTANCE.getCompactMode()) {
            dAtan = getInnerRadius() / (getKerfWidth() + getChordLength());
        } else {
            dAtan = (getInnerRadius() - getElevation()) / getKerfWidth();
        }
        double slopeLeft = dAtan;
        double slopeRight = (this.segmentWidth - getElevation()) / this.segmentHeight;
        double slopeCenter = (getJointAngle() - getElevation()) / getLiftHeight();
        // All three ratios are computed, but a ratio is used only when its count is positive. With
        // rotation 0, kerfWidth is 0, so the left ratio may be infinite or NaN and is then
        // discarded.
        if (getRotation() > 0.0d) {
            return Math.atan(slopeLeft);
        }
        if (this.innerHeight > 0.0d) {
            return Math.atan(slopeRight);
        }
        return Math.atan(slopeCenter);
    }

    private float computeStartOffsetScale() {
        return MathUtil.segmentOffset((float) getUnitWidth(), getPhase());
    }

    /**
     * Order matters. The counts need elevation, the layoutInner methods need jointLength, the
     * lengths need phase, and applyCornerGeometry needs what pushStateToModel writes.
     */
    public final void updateLayout(StairInputs stairInputs) {
        double outerCount;
        double jointLength;
        readInputs(stairInputs);
        AppSettings appSettings = AppSettings.INSTANCE;
        // headerSize uses the anchor area before the weight and velocity adjustment made below.
        appSettings.setHeaderSize((float) (getAnchorArea() + getVelocity()));
        setKinkZero(getGauge());
        // A beam breadth of exactly zero forces depth to 0 and clears the tenth input, so every
        // later sum that adds depth drops that term.
        if ((getBeamBreadth() == 0.0d ? (char) 1 : (char) 0) != 0) {
            setDepth(0.0d);
            this.view.getTenthInput().setText(null);
        }
        setAnchorArea((getAnchorArea() - getWeight()) + getVelocity());
        // In riser-height mode the rise is divided by xShift and rounded, so 2800 over 175 gives
        // 16. Otherwise xShift is the count itself, and non-compact mode adds one.
        if (appSettings.getUseRiserHeight()) {
            outerCount = Math.round(getAnchorArea() / getXShift());
        } else {
            boolean compact = appSettings.getCompactMode();
            outerCount = getXShift();
            if (!compact) {
                outerCount = outerCount + 1;
            }
        }
        setOuterDiameter(outerCount);
        // screenLayoutB is one less than outerDiameter unless compact mode is on. The count
        // formulas below subtract from it.
        appSettings.setScreenLayoutB((int) (appSettings.getCompactMode() ? getOuterDiameter() : getOuterDiameter() - 1));
        setElevation(getAnchorArea() / getOuterDiameter());
        // bodyLines picks which count is fixed: 0 fixes rotation, 1 fixes innerHeight, and any
        // other value fixes scale. footerLines picks how. A footerLines value other than 0, 1 or 2
        // matches no branch, so jointLength and the counts keep their earlier values.
        if (appSettings.getBodyLines() == 0) {
            double rate = getRate() - getGauge();
            int footerLines = appSettings.getFooterLines();
            if (footerLines == 0) {
                // The remaining sections go to rotation: screenLayoutB 15, yaw 4 and startOffset 2
                // give 15 - 8 = 7. Because rotation + scale + startOffset + 2 equals
                // screenLayoutB, the later layout gives innerHeight equal to startOffset whenever
                // outerDiameter is a whole number.
                setRotation(appSettings.getScreenLayoutB() - (getYaw() + this.startOffset + 2));
                setScale(getYaw());
                if (getRotation() > 0.0d) {
                    jointLength = rate / getRotation();
                } else {
                    // With no rotation sections there is nothing to divide by, so the unit-based
                    // default is used.
                    jointLength = getUnitScale();
                }
                setJointLength(jointLength);
                layoutInnerCenter();
            } else if (footerLines == 1) {
                setRotation(getYaw());
                setScale(appSettings.getScreenLayoutB() - (getRotation() + this.startOffset + 2));
                if (getRotation() > 0.0d) {
                    jointLength = rate / getRotation();
                } else {
                    jointLength = getUnitScale();
                }
                setJointLength(jointLength);
                layoutInnerCenter();
            } else if (footerLines == 2) {
                // The count comes from a target run of yaw minus depth. For example, rate 2700
                // with yaw 280 and depth 30 gives round(10.8) = 11.
                setRotation(Math.round(rate / (getYaw() - getDepth())));
                setScale(appSettings.getScreenLayoutB() - (getRotation() + this.startOffset + 2));
                if (getRotation() > 0.0d) {
                    jointLength = rate / getRotation();
                } else {
                    jointLength = getYaw() - getDepth();
                }
                setJointLength(jointLength);
                layoutInnerCenter();
            }
        } else if (appSettings.getBodyLines() == 1) {
            // This branch subtracts two gauges; the other branches subtract one.
            double width = getRate() - getGauge() * 2;
            int footerLines = appSettings.getFooterLines();
            if (footerLines == 0) {
                this.innerHeight = this.startOffset;
                setScale(getYaw());
                if (this.innerHeight > 0.0d) {
                    jointLength = width / this.innerHeight;
                } else {
                    jointLength = getUnitScale();
                }
                setJointLength(jointLength);
                layoutInnerLeft();
            } else if (footerLines == 1) {
                this.innerHeight = this.startOffset;
                setScale(appSettings.getScreenLayoutB() - (this.innerHeight + getYaw() + 2));
                if (this.innerHeight > 0.0d) {
                    jointLength = width / this.innerHeight;
                } else {
                    jointLength = getUnitScale();
                }
                setJointLength(jointLength);
                layoutInnerLeft();
            } else if (footerLines == 2) {
                this.innerHeight = this.startOffset;
                // Half of what remains after the inner sections and two extra sections goes to
                // scale, rounded. screenLayoutB 15 and innerHeight 2 give round(5.5) = 6.
                setScale(Math.round((appSettings.getScreenLayoutB() - this.innerHeight - 2) / 2));
                if (this.innerHeight > 0.0d) {
                    jointLength = width / this.innerHeight;
                } else {
                    jointLength = getYaw() - getDepth();
                }
                setJointLength(jointLength);
                layoutInnerLeft();
            }
        } else {
            // In the scale-led branch, the run left after one gauge becomes liftHeight, and
            // jointLength splits it across the scale sections.
            setLiftHeight(getRate() - getGauge());
            int footerLines = appSettings.getFooterLines();
            if (footerLines == 0) {
                setScale(getYaw());
                setRotation(appSettings.getScreenLayoutB() - (getScale() + this.startOffset + 2));
                if (getScale() > 0.0d) {
                    jointLength = getLiftHeight() / getScale();
                } else {
                    jointLength = getUnitScale();
                }
                setJointLength(jointLength);
                layoutInnerRight();
            } else if (footerLines == 1) {
                setScale(appSettings.getScreenLayoutB() - (getYaw() + this.startOffset + 2));
                setRotation(getYaw());
                if (getScale() > 0.0d) {
                    jointLength = getLiftHeight() / getScale();
                } else {
                    jointLength = getUnitScale();
                }
                setJointLength(jointLength);
                layoutInnerRight();
            } else if (footerLines == 2) {
                setScale(Math.round(getLiftHeight() / (getYaw() - getDepth())));
                setRotation(appSettings.getScreenLayoutB() - (getScale() + this.startOffset + 2));
                if (getScale() > 0.0d) {
                    jointLength = getLiftHeight() / getScale();
                } else {
                    jointLength = getYaw() - getDepth();
                }
                setJointLength(jointLength);
                layoutInnerRight();
            }
        }
        setPhase(computeAngle());
        setFrameSpan(getJointLength() + getDepth());
        StairSelection stairSelection = StairSelection.INSTANCE;
        StairType mainType = stairSelection.getSelectedType();
        double mainLength;
        // Single-stringer types measure along the slope through the sine helpers, and other types
        // use the base-scale forms. For single-stringer types with no rotation sections, the main
        // length is 0.
        if (mainType == StairType.ONE_STRINGER_Z || mainType == StairType.ONE_STRINGER_C) {
            mainLength = getRotation() == 0.0d ? 0.0d : computeSideLengthC() - computeStartOffsetScale();
        } else {
            mainLength = computeBaseLengthLeft();
        }
        setMainLength(mainLength);
        StairType endType = stairSelection.getSelectedType();
        this.endOffset = (endType == StairType.ONE_STRINGER_Z || endType == StairType.ONE_STRINGER_C) ? computeEndLength() - computeStartOffsetScale() : computeBaseLengthRight();
        StairType spanType = stairSelection.getSelectedType();
        double nominalSpan;
        if (spanType == StairType.ONE_STRINGER_Z || spanType == StairType.ONE_STRINGER_C) {
            nominalSpan = computeStartLength();
        } else {
            nominalSpan = computeBaseLengthCenter();
        }
        setNominalSpan(nominalSpan);
        // Push first, because applyCornerGeometry reads the stair angle that this call writes.
        pushStateToModel(stairInputs);
        applyCornerGeometry();
    }
}
