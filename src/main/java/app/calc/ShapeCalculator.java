/*
 * Computes the geometry of a shape-type layout from form inputs and publishes the results to the
 * shared AppSettings singleton. calculate is the single public entry: it calls readInputs to parse
 * the form into inherited fields, derives a unit count, per-unit height, angles and lengths, and
 * finishes with pushDisplayValues, which copies the fields into AppSettings. Each derived field
 * feeds later ones, so the order of assignments in calculate matters; computeSpacing reads phase
 * and must run after it is set.
 */
package app.calc;

import app.chart.config.AppSettings;
import app.chart.config.CalcOffsets;
import app.model.view.FormView;
import app.chart.math.MathUtil;

/**
 * Calculator of parameters for shape types.
 */
public final class ShapeCalculator extends CalculatorBase {
    /**
     * The form whose input fields readInputs parses; held for the calculator's lifetime.
     */
    private final FormView view;

    public ShapeCalculator(FormView mView) {
        super();
        this.view = mView;
    }

    /**
     * Copies derived fields into the shared settings, narrowing doubles to float and the two
     * counts to int by truncation; it must run after calculate has set every field it reads.
     */
    private final void pushDisplayValues() {
        AppSettings cfg = AppSettings.instance;
        cfg.setIconSizeC((float) getStepLength());
        cfg.setTileSize((float) getHookHeight());
        cfg.setSliderMax((float) getGauge());
        cfg.setGutterSize((float) getBeamBreadth());
        cfg.setElevation((float) getDepth());
        // Several settings are sums of two fields, e.g. diameter 300 and depth 40 give 340 here
        // and for the card padding.
        cfg.setMarginRight((float) (getDiameter() + getDepth()));
        cfg.setTrackHeight((float) getDiameter());
        cfg.setThumbSize((float) getDiameter());
        cfg.setTrackWidth((float) getIndex());
        cfg.setCardRadius((float) (getChordCount() + getDepth()));
        cfg.setCardPadding((float) (getDiameter() + getDepth()));
        cfg.setScrollSpeed((float) getElevation());
        cfg.setOpacity((float) (getElevation() - getBeamBreadth()));
        cfg.setButtonSize((float) getFabricWidth());
        cfg.setButtonRadius((float) getEdgeLength());
        cfg.setButtonPadding((float) getGapWidth());
        cfg.setScreenLayoutA((int) getOuterDiameter());
        cfg.setScreenLayoutB((int) getPitchAngle());
        cfg.setMinWidth((float) getRowHeight());
        // phase is in radians; the stair angle setting gets degrees.
        cfg.setStairAngle((float) Math.toDegrees(getPhase()));
        cfg.setTileSpacing((float) getUnitWidth());
    }

    /**
     * Adds the same MathUtil.scaleByCos(diameter, phase) term twice, so the result is double that
     * term; it reads phase, so it only makes sense after calculate has set it.
     */
    private final float computeSpacing() {
        return MathUtil.scaleByCos((float) getDiameter(), getPhase())
                + MathUtil.scaleByCos((float) getDiameter(), getPhase());
    }

    /**
     * The first five inputs go through Double.parseDouble directly, so an empty or non-numeric
     * field throws NumberFormatException and calculate stops before deriving anything; the second
     * and tenth inputs use readEditText and default to 0.0 plus their offsets. Step length is the
     * only value taken without an offset.
     */
    private final void readInputs() {
        this.setMainLength(
                Double.parseDouble(this.view.getEighteenthInput().getText().toString())
                        + CalcOffsets.instance.getAnchorAreaOffset());
        this.setStepLength(
                Double.parseDouble(this.view.getSixthInput().getText().toString()));
        this.setHookHeight(
                Double.parseDouble(this.view.getSixteenthInput().getText().toString())
                        + CalcOffsets.instance.getHookHeightOffset());
        this.setXShift(
                Double.parseDouble(this.view.getFourthInput().getText().toString())
                        + CalcOffsets.instance.getXShiftOffset());
        this.setGauge(
                Double.parseDouble(this.view.getFirstInput().getText().toString())
                        + CalcOffsets.instance.getGaugeOffset());
        this.setBeamBreadth(
                this.readEditText(this.view.getSecondInput())
                        + CalcOffsets.instance.getBeamBreadthOffset());
        this.setDepth(
                this.readEditText(this.view.getTenthInput()) + CalcOffsets.instance.getDepthOffset());
    }

    /**
     * Runs the whole pipeline; each step reads fields set by the ones before, so statements cannot
     * be reordered freely.
     */
    public final void calculate() {
        double angRad;
        double cornerWidth;
        this.readInputs();
        AppSettings cfg = AppSettings.instance;
        // Taken before mainLength is reduced below, so the header shows the entered length plus
        // its offset.
        cfg.setHeaderSize((float) this.getMainLength());
        // With the riser height given, the count is the rounded ratio of main length to x shift, for
        // example 2800 / 175 = 16; otherwise x shift, plus one unless in compact mode.
        this.setOuterDiameter(
                (double)
                        (cfg.getUseRiserHeight()
                                ? Math.round(this.getMainLength() / this.getXShift())
                                : (cfg.getCompactMode() ? this.getXShift() : this.getXShift() + 1.0D)));
        // Per-unit height, e.g. 2800 / 16 = 175; a zero count yields Infinity rather than an
        // exception because the division is on doubles.
        this.setElevation(this.getMainLength() / this.getOuterDiameter());
        // Outside compact mode one fewer than the count, e.g. 16 gives 15; this is the divisor of
        // stepLength below.
        this.setPitchAngle(cfg.getCompactMode() ? this.getOuterDiameter() : this.getOuterDiameter() - 1);
        // Outside compact mode one unit height is removed, e.g. 2800 - 175 = 2625, and every later
        // length uses this reduced value.
        this.setMainLength(cfg.getCompactMode() ? this.getMainLength() : this.getMainLength() - this.getElevation());
        this.setGapWidth((double) 2 * this.getHookHeight() + (double) 2 * this.getGauge());
        // Circumference of a circle of diameter gapWidth, e.g. 300 * π ≈ 942.48.
        double circumference = this.getGapWidth() * 3.141592653589793D;
        // Arc length of stepLength degrees on radius hookHeight, e.g. 100 * 2π * 90 / 360 ≈
        // 157.08.
        double correctedAngle = this.getHookHeight() * 2 * 3.141592653589793D
                * (this.getStepLength() / (double) 360);
        // Degrees left after spreading stepLength over pitchAngle, e.g. 180 - 90 / 15 = 174, so
        // rowHeight becomes 87; a pitchAngle of 0 makes this -Infinity for a positive step.
        double rotation = (double) 180 - this.getStepLength() / this.getPitchAngle();
        this.setRowHeight(rotation / 2);
        // Degrees to radians by π / 180.
        angRad = this.getRowHeight() * 0.017453292519943295D;
        this.setIndex(this.getGauge() * Math.sin(angRad));
        this.setDiameter(this.getGapWidth() * Math.cos(angRad));
        this.setChordCount((double) 2 * this.getHookHeight() * Math.cos(angRad));
        // Hypotenuse of the arc swept on the gapWidth circle and the reduced main length, e.g.
        // 942.48 * 0.25 ≈ 235.62 with 2625 gives ≈ 2635.55.
        this.setEdgeLength(
                Math.sqrt(
                        Math.pow(circumference * (this.getStepLength() / (double) 360), 2.0D)
                                + Math.pow(this.getMainLength(), 2.0D)));
        // Same hypotenuse, using the hookHeight arc instead of the gapWidth one.
        this.setFabricWidth(
                Math.sqrt(
                        Math.pow(correctedAngle, 2.0D) + Math.pow(this.getMainLength(), 2.0D)));
        // The turn angle picks the corner width: up to 180 degrees half of gapWidth; between 180
        // and 270 it grows with the sine, e.g. 210 gives 150 + 150 * sin 30° = 225 for gapWidth
        // 300; from 270 on the full width. A NaN stepLength matches no branch, so the corner size
        // keeps its previous setting.
        if (this.getStepLength() <= 180.0D) {
            cornerWidth = this.getGapWidth() / 2.0D;
            cfg.setCornerSize((float) cornerWidth);
        } else if (this.getStepLength() > 180.0D && this.getStepLength() < 270.0D) {
            cornerWidth =
                    this.getGapWidth() / (double) 2
                            + this.getGapWidth()
                            / (double) 2
                            * Math.sin(Math.toRadians(this.getStepLength() - 180.0D));
            cfg.setCornerSize((float) cornerWidth);
        } else if (this.getStepLength() >= 270.0D) {
            cornerWidth = this.getGapWidth();
            cfg.setCornerSize((float) cornerWidth);
        }
        // The factors of 3 cancel, so this equals atan(elevation / diameter).
        this.setPhase(Math.atan(this.getElevation() * 3 / (this.getDiameter() * 3)));
        // Must follow the phase assignment, since computeSpacing reads phase.
        this.setUnitWidth(this.computeSpacing());
        this.pushDisplayValues();
    }

}
