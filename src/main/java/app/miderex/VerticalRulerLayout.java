/*
 * Computes a simpler vertical layout from the same form: the rise is split into equal risers with
 * one joint length, then the slope angle and a slope length are derived and written into
 * AppSettings. updateLayout drives it. readInputs fills the CalculatorBase state and three private
 * fields, the counts and joint length follow, and computeAngle and computeBaseLength use them.
 * pushStateToModel must come before applyCornerGeometry, which reads back the stair angle it
 * stores.
 */
package app.miderex;

import app.calc.CalculatorBase;
import app.chart.config.AppSettings;
import app.chart.config.CalcOffsets;
import app.chart.math.MathUtil;
import form.StairInputs;
import app.model.view.FormView;

public final class VerticalRulerLayout extends CalculatorBase {
    private final FormView view;

    /**
     * Corner inputs from StairInputs. topMargin also shortens computeBaseLength.
     */
    private double angleDegrees;

    private double sideLength;

    private double topMargin;

    public VerticalRulerLayout(FormView mView) {
        this.view = mView;
    }

    private float computeBaseScale() {
        return MathUtil.baseScale((float) getJointLength(), getPhase());
    }

    /**
     * Slope length of the rise left after the inset and top margin. Example, non-compact: rise
     * 2800, beamBreadth 40, elevation 175, top margin 0 and phase 30° give (2800 - 40 - 175) / 0.5
     * = 5170.
     */
    private double computeBaseLength() {
        double base;
        double inset;
        if (AppSettings.INSTANCE.getCompactMode()) {
            base = getAnchorArea();
            inset = getBeamBreadth();
        } else {
            base = getAnchorArea() - getBeamBreadth();
            inset = getElevation();
        }
        return (base - inset - this.topMargin) / Math.sin(getPhase());
    }

    /** Solves the two corner triangles with the law of cosines and stores the results. */
    private void applyCornerGeometry() {
        double cutAngle = Math.toRadians(90 - this.angleDegrees);
        AppSettings appSettings = AppSettings.INSTANCE;
        double apexAngle = Math.toRadians(90 - appSettings.getStairAngle() + this.angleDegrees);
        double cutWidth = this.sideLength / (float) Math.sin(cutAngle);
        double apexWidth = this.sideLength / (float) Math.sin(apexAngle);
        double topOffset = this.topMargin / Math.tan(getPhase());
        double remaining = getJointLength() - cutWidth;
        double two = 2;
        double nearSide = topOffset + remaining / two;
        double farSide = nearSide + cutWidth;
        double nearHeight = Math.sin(cutAngle) * nearSide;
        double farHeight = Math.sin(cutAngle) * farSide;
        double nearOpposite = nearHeight / Math.sin(apexAngle);
        double farOpposite = farHeight / Math.sin(apexAngle);
        float nearLength = (float) Math.sqrt(Math.pow(nearSide, 2.0d) + Math.pow(nearOpposite, 2.0d) - nearSide * two * nearOpposite * Math.cos(getPhase()));
        float farLength = (float) Math.sqrt(Math.pow(farSide, 2.0d) + Math.pow(farOpposite, 2.0d) - two * farSide * farOpposite * Math.cos(getPhase()));
        Math.cos(cutAngle);
        float farDrop = (float) Math.sin(cutAngle) * farLength;
        // Unlike the horizontal layout, no beam-breadth terms appear: the clamp gets the near drop
        // plus elevation minus the far drop.
        float fClamp = MathUtil.clampToRange((float) Math.sin(cutAngle) * nearLength + (float) (getElevation() - farDrop), appSettings.getStairAngleRadians());
        appSettings.setButtonRatio(cutAngle);
        appSettings.setButtonBorder(farLength);
        appSettings.setTileRadius(nearLength);
        appSettings.setTileElevation((float) cutWidth);
        appSettings.setBadgeRadius((float) apexWidth);
        appSettings.setChipHeight(farDrop);
        appSettings.setChipSpacing(fClamp);
    }

    private void pushStateToModel(StairInputs stairInputs) {
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.setGutterSize((float) getBeamBreadth());
        appSettings.setElevation((float) getDepth());
        appSettings.setOffsetX((float) getVelocity());
        appSettings.setRotationX((float) getWeight());
        appSettings.setDividerWidth((float) getFrameSpan());
        appSettings.setThumbSize((float) getJointLength());
        appSettings.setTrackHeight((float) getJointLength());
        appSettings.setScrollSpeed((float) getElevation());
        appSettings.setOpacity((float) (getElevation() - getBeamBreadth()));
        appSettings.setCornerSize((float) getKinkAmount());
        appSettings.setStairAngle((float) Math.toDegrees(getPhase()));
        appSettings.setStairAngleRadians((float) getPhase());
        appSettings.setScaleX((float) ((getElevation() - getBeamBreadth()) + getWeight()));
        appSettings.setRotationZ((float) getOffset());
        appSettings.setScreenLayoutA((int) getOuterDiameter());
        appSettings.setScreenLayoutB((int) getPitchAngle());
        appSettings.setSliderMax((float) getGauge());
        // These two margins are read straight from the inputs with their offsets, not from stored
        // fields.
        appSettings.setMarginRight((float) readEditText(stairInputs.getBaseInput()) + CalcOffsets.INSTANCE.getBaseOffset());
        appSettings.setMarginTop((float) readEditText(stairInputs.getTopMarginInput()) + CalcOffsets.INSTANCE.getMarginTopOffset());
        appSettings.setTileSpacing((float) getUnitWidth());
        appSettings.setIconTint(computeBaseScale());
        appSettings.setIconSizeD((float) this.topMargin);
        appSettings.setCardHeight((float) this.sideLength);
        appSettings.setCardElevation((float) this.angleDegrees);
    }

    /**
     * Each value gets its CalcOffsets correction. The three inputs parsed with Double.parseDouble
     * throw on empty or non-numeric text, which stops updateLayout before anything is written.
     */
    private void readInputs(StairInputs stairInputs) {
        setAnchorArea(Double.parseDouble(this.view.getEighteenthInput().getText().toString()) + CalcOffsets.INSTANCE.getAnchorOffset());
        setUpper(Double.parseDouble(this.view.getThirteenthInput().getText().toString()) + CalcOffsets.INSTANCE.getUpperOffset());
        setXShift(Double.parseDouble(this.view.getFourthInput().getText().toString()) + CalcOffsets.INSTANCE.getJointOffset());
        setBeamBreadth(readEditText(this.view.getSecondInput()) + CalcOffsets.INSTANCE.getRotationOffset());
        setDepth(readEditText(this.view.getTenthInput()) + CalcOffsets.INSTANCE.getLoopOffset());
        setVelocity(readEditText(this.view.getNinthInput()) + CalcOffsets.INSTANCE.getScaleOffset());
        setWeight(readEditText(this.view.getNineteenthInput()) + CalcOffsets.INSTANCE.getElevationOffset());
        setGauge(readEditText(this.view.getFirstInput()) + CalcOffsets.INSTANCE.getGaugeOffset());
        setUnitWidth(readEditText(this.view.getFourteenthInput()) + CalcOffsets.INSTANCE.getUnitWidthOffset());
        this.topMargin = readEditText(stairInputs.getTopMarginInput()) + CalcOffsets.INSTANCE.getDeltaOffset();
        this.sideLength = readEditText(stairInputs.getHeightInput()) + CalcOffsets.INSTANCE.getHeightOffset();
        this.angleDegrees = readEditText(stairInputs.getAngleInput()) + CalcOffsets.INSTANCE.getAngleOffset();
    }

    /**
     * Slope of total rise over total run, with one elevation dropped from the rise in non-compact
     * mode. It reads kinkAmount before updateLayout adds depth to it.
     */
    private double computeAngle() {
        return Math.atan((AppSettings.INSTANCE.getCompactMode() ? getAnchorArea() : getAnchorArea() - getElevation()) / getKinkAmount());
    }

    public final void updateLayout(StairInputs stairInputs) {
        double outerCount;
        readInputs(stairInputs);
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.setHeaderSize((float) (getAnchorArea() + getVelocity()));
        // A beam breadth of exactly zero forces depth to 0 and clears the tenth input.
        if ((getBeamBreadth() == 0.0d ? (char) 1 : (char) 0) != 0) {
            setDepth(0.0d);
            this.view.getTenthInput().setText(null);
        }
        setAnchorArea((getAnchorArea() - getWeight()) + getVelocity());
        // Riser count: the rise over xShift, rounded, in riser-height mode; otherwise xShift plus
        // one unless compact mode is on.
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
        setElevation(getAnchorArea() / getOuterDiameter());
        // pitchAngle holds the section count, one below the riser count unless compact mode is on.
        setPitchAngle(appSettings.getCompactMode() ? getOuterDiameter() : getOuterDiameter() - 1);
        // In RTL mode, upper minus depth is the total run and is divided by the count. Otherwise
        // it is one joint and is multiplied. For example, upper 300, depth 20 and pitchAngle 15
        // give jointLength 280 and kinkAmount 4200.
        if (appSettings.getUseRtl()) {
            setKinkAmount(getUpper() - getDepth());
            setJointLength(getKinkAmount() / getPitchAngle());
        } else {
            setJointLength(getUpper() - getDepth());
            setKinkAmount(getJointLength() * getPitchAngle());
        }
        setFrameSpan(getJointLength() + getDepth());
        // The angle uses kinkAmount before depth is added at the next step, so the pushed
        // cornerSize is one depth longer than the run the angle came from.
        setPhase(computeAngle());
        setOffset(computeBaseLength());
        setKinkAmount(getKinkAmount() + getDepth());
        pushStateToModel(stairInputs);
        // Runs after the push because it reads the stair angle stored there.
        applyCornerGeometry();
    }
}
