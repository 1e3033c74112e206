/*
 * Computes tread-based stair dimensions from form fields and writes them into AppSettings.
 * updateLayout reads the inputs and derives a step count and an elevation. It then splits an upper
 * value into a joint length and a kink amount, turns those into the phase angle, and computes an
 * offset from the phase. Every helper that calls sineScale or cosineScale reads the phase, so
 * setPhase must come before computeSpan, computeDoubleScale and pushOutputs.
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

public final class TreadLayout extends CalculatorBase {

    private final FormView view;

    public TreadLayout(FormView mView) {
        super();
        Intrinsics.checkNotNullParameter(mView, "mView");
        view = mView;
    }

    /**
     * Zero outside compact mode; subtracted in computeSpan.
     */
    private float computeCurveOffset() {
        return AppSettings.instance.getCompactMode()
                ? MathUtil.cosineScale((float) getChordLength(), getPhase())
                : 0f;
    }

    /**
     * In compact mode thickness is added to the rise, otherwise the offset is removed from the
     * length. Returns atan(length / rise) in radians.
     */
    private double computeAngleFromParts(double length, double rise, double thickness, double offsetZ) {
        // Example: length 2800, rise 2700, thickness 40, offset 175: compact mode gives atan(2800
        // / 2740), otherwise atan(2625 / 2700).
        if (AppSettings.instance.getCompactMode()) {
            rise += thickness;
        } else {
            length -= offsetZ;
        }

        return Math.atan(length / rise);
    }

    /**
     * Anchor area, upper and x shift use parseDouble, so empty text in those throws
     * NumberFormatException; the rest go through readEditText, each with its own CalcOffsets
     * correction.
     */
    private void readInputs() {
        setAnchorArea(
                Double.parseDouble(view.getEighteenthInput().getText().toString()) +
                CalcOffsets.instance.getWidthOffset()
        );
        setUpper(
                Double.parseDouble(view.getThirteenthInput().getText().toString()) +
                CalcOffsets.instance.getUpperOffset()
        );
        setXShift(
                Double.parseDouble(view.getFourthInput().getText().toString()) +
                CalcOffsets.instance.getXShiftOffset()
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
        setGauge(
                readEditText(view.getFirstInput()) +
                CalcOffsets.instance.getGaugeOffset()
        );
        setUnitWidth(
                readEditText(view.getFourteenthInput()) +
                CalcOffsets.instance.getCornerOffset()
        );
    }

    /**
     * Written out as icon tint and multiplied by pitchAngle in computeSpan.
     */
    private float computeScale() {
        return MathUtil.scaleFactor((float) getJointLength(), getPhase());
    }

    /**
     * Pitch angle times the scale, minus the beam-breadth and compact-mode corrections, plus the
     * signed offset; every term reads the phase.
     */
    private double computeSpan() {
        return (getPitchAngle() * computeScale()) - computeOffsetX() - computeCurveOffset() + computeSignedOffset();
    }

    /**
     * Adds the same sineScale call twice; used as unit width for non-zigzag types.
     */
    private float computeDoubleScale() {
        return MathUtil.sineScale((float) getJointLength(), getPhase()) +
                MathUtil.sineScale((float) getJointLength(), getPhase());
    }

    /**
     * Last step of updateLayout; the margins are read fresh from the inputs here rather than
     * stored.
     */
    private void pushOutputs(StairInputs inputs) {
        AppSettings settings = AppSettings.instance;
        settings.setGutterSize((float) getBeamBreadth());
        settings.setMargin((float) getChordLength());
        settings.setElevation((float) getDepth());
        settings.setOffsetX((float) getVelocity());
        settings.setRotationX((float) getWeight());
        settings.setDividerWidth((float) getFrameSpan());
        settings.setThumbSize((float) (getJointLength() - getChordLength()));
        settings.setTrackHeight((float) getJointLength());
        settings.setScrollSpeed((float) getElevation());
        settings.setOpacity((float) (getElevation() - getBeamBreadth()));
        settings.setCornerSize((float) (getKinkAmount() + getChordLength()));
        settings.setStairAngle((float) Math.toDegrees(getPhase()));
        settings.setScaleX((float) (getElevation() - getBeamBreadth() + getWeight()));
        settings.setRotationZ((float) getOffset());
        settings.setScreenLayoutA((int) getOuterDiameter());
        settings.setScreenLayoutB((int) getPitchAngle());
        settings.setSliderMax((float) getGauge());
        settings.setMarginRight(
                (float) readEditText(inputs.getRightMarginInput()) +
                CalcOffsets.instance.getMarginRightOffset()
        );
        settings.setMarginTop(
                (float) readEditText(inputs.getTopMarginInput()) +
                CalcOffsets.instance.getMarginTopOffset()
        );
        settings.setTileSpacing((float) getUnitWidth());
        settings.setIconTint(computeScale());
    }

    private float computeOffsetX() {
        return MathUtil.sineScale(
                (float) getBeamBreadth(),
                getPhase()
        );
    }

    /**
     * The result is negated when beam breadth does not exceed velocity. It is 0 unless stringer,
     * compact mode, rotation and a positive velocity all hold.
     */
    private float computeSignedOffset() {
        AppSettings settings = AppSettings.instance;
        boolean apply = StairLayoutTypes.isStringer() &&
                settings.getCompactMode() &&
                settings.getAllowRotation() &&
                getVelocity() > 0.0;
        // Absolute difference: breadth 2 and velocity 6 give 4, and the result is then minus
        // sineScale(4, phase).
        double delta = getBeamBreadth() > getVelocity()
                ? getBeamBreadth() - getVelocity()
                : getVelocity() - getBeamBreadth();
        float offset = apply
                ? MathUtil.sineScale((float) delta, getPhase())
                : 0f;
        return getBeamBreadth() > getVelocity()
                ? offset
                : -offset;
    }

    public final void updateLayout(StairInputs inputs) {
        Intrinsics.checkNotNullParameter(inputs, "inputs");
        readInputs();
        AppSettings settings = AppSettings.instance;
        // Header size uses the anchor area before the weight and velocity adjustment below.
        settings.setHeaderSize((float) (getAnchorArea() + getVelocity()));

        // A zero beam breadth forces depth to zero and empties the tenth input.
        if (getBeamBreadth() == 0.0) {
            setDepth(0.00);
            view.getTenthInput().setText(null);
        }

        setAnchorArea(getAnchorArea() - getWeight() + getVelocity());
        // With riser height on, the count is anchor area over x shift, rounded; otherwise x shift
        // is the count, plus 1 outside compact mode.
        setOuterDiameter(
                settings.getUseRiserHeight()
                        ? Math.round(getAnchorArea() / getXShift())
                        : getXShift() +
                          (settings.getCompactMode() ? 0 : 1)
        );
        setElevation(getAnchorArea() / getOuterDiameter());
        setPitchAngle(
                settings.getCompactMode()
                        ? getOuterDiameter()
                        : getOuterDiameter() - 1
        );

        // With RTL, upper is a total spread over pitchAngle steps. Otherwise upper minus depth is
        // the per-step length and the kink amount scales it up: upper 200, depth 20 and pitchAngle
        // 15 give 180 and 2700, less the chord in compact mode.
        if (settings.getUseRtl()) {
            setJointLength(
                    (settings.getCompactMode() ? getUpper() : getUpper() - getChordLength()) /
                    getPitchAngle()
            );
            setKinkAmount(getUpper() - getChordLength());
        } else {
            setJointLength(getUpper() - getDepth());
            setKinkAmount(getJointLength() * getPitchAngle());
            setKinkAmount(settings.getCompactMode() ? getKinkAmount() - getChordLength() : getKinkAmount());
        }

        setFrameSpan(getJointLength() + getDepth());
        // Uses the anchor area as length and the kink amount as rise; this must precede
        // computeSpan, which reads the phase.
        setPhase(
                computeAngleFromParts(
                        getAnchorArea(),
                        getKinkAmount(),
                        getChordLength(),
                        getElevation()
                )
        );
        setOffset(computeSpan());
        StairSelection selection = StairSelection.instance;
        // Zigzag types keep the unit width read from input; others replace it with
        // computeDoubleScale.
        setUnitWidth(
                (selection.getSelectedType() == StairType.ZIGZAG ||
                 selection.getSelectedType() == StairType.ZIGZAG_TREAD_IN)
                        ? getUnitWidth()
                        : computeDoubleScale()
        );
        pushOutputs(inputs);
    }
}
