/*
 * Holds the shared numeric state of the calculators as private double fields, each starting at 0.0
 * and kept between calculations on the same instance. Subclasses write fields through the final
 * setters while parsing form inputs and deriving results, read them back through the final
 * getters, and finally copy selected values into settings. readEditText is the lenient input
 * reader: it turns an empty form field into 0.0 instead of failing. Fields named after physical
 * quantities often hold something else in the subclasses, such as counts, so the comments below
 * follow what the calculators store.
 */
package app.calc;

import android.widget.EditText;

/**
 * Base (parent) class of the app Calculators (engineering calculators)
 */

abstract public class CalculatorBase {
    /**
     * ShapeCalculator reads this from the sixth input with no offset and treats it as degrees: it
     * is divided by 360 to get an arc fraction and compared with 180 and 270 to choose the corner
     * width.
     */
    private double stepLength;
    private double instrumentLevel;
    /**
     * ShapeCalculator stores 2 * hookHeight * cos(rowHeight) here, so despite the name it holds a
     * length.
     */
    private double chordCount;
    /**
     * ShapeCalculator stores gapWidth * cos(rowHeight) here and later divides by it to get the
     * phase angle; a value of 0 gives an infinite ratio, so the phase becomes ±π/2.
     */
    private double diameter;
    private double edgeLength;
    private double fabricWidth;
    /**
     * In ShapeCalculator the sum 2 * hookHeight + 2 * gauge, e.g. 2 * 100 + 2 * 50 = 300; it is
     * also the base of the corner width.
     */
    private double gapWidth;
    /**
     * ShapeCalculator stores an angle in degrees here: half of 180 minus stepLength per pitch
     * unit.
     */
    private double rowHeight;
    private double innerRadius;
    /**
     * StringerCalculator keeps a length here, not an angle: elevation * (1 + totalTurns) on one
     * path and mainLength minus innerRadius on the other.
     */
    private double jointAngle;
    private double kerfWidth;
    /**
     * In StringerCalculator the span left for the counted units; it is the numerator of
     * jointLength when totalTurns is positive.
     */
    private double liftHeight;
    private double minSpan;
    private double nominalSpan;
    /**
     * Each of the three calculators stores a unit count here: the rounded mainLength / xShift when
     * riser height is used, otherwise xShift or xShift + 1. It is the divisor for elevation, so a
     * count of 0 gives an infinite elevation rather than an exception.
     */
    private double outerDiameter;
    /**
     * A count, not an angle: outerDiameter - 1 in WinderCalculator, and in ShapeCalculator too
     * unless compact mode keeps the full count.
     */
    private double pitchAngle;
    private double quotaCount;
    /**
     * StringerCalculator holds a count here, the multiplier of the per-unit factor in the minimum
     * span.
     */
    private double rotation;
    private double slopeRatio;
    /**
     * StringerCalculator holds a count here; the nominal span and the second phase formula are
     * only used when it is above 0.
     */
    private double totalTurns;
    private double unitWidth;
    /**
     * The stringer top input; it is added into several spans and also drives the correction term.
     */
    private double verticalSpan;
    private double windowWidth;
    private double zoneLength;
    private double zenith;
    private double mass;
    /**
     * Starts as the eighteenth input plus its offset and is then adjusted in place by each
     * calculator, so reading it before and after calculate gives different values.
     */
    private double mainLength;
    private double indexZero;
    /**
     * The second input; when it is exactly 0, StringerCalculator and WinderCalculator also zero
     * depth.
     */
    private double beamBreadth;
    private double beamZero;
    private double chordLength;
    private double baseWidth;
    private double depth;
    private double elevationZero;
    /**
     * The per-unit height mainLength / outerDiameter, e.g. 2800 / 16 = 175.
     */
    private double elevation;
    private double xOffset;
    /**
     * jointLength + depth in StringerCalculator and the RTL path of WinderCalculator;
     * WinderCalculator's other path sets it straight from the upper input.
     */
    private double frameSpan;
    private double quotient;
    private double gauge;
    private double alphaZero;
    private double hookHeight;
    private double yieldRate;
    /**
     * ShapeCalculator stores gauge * sin(rowHeight) here.
     */
    private double index;
    private double depthZero;
    /**
     * The per-unit length: a total span divided by a count, or in WinderCalculator's non-RTL path
     * frameSpan minus depth. When the divisor count is not positive, StringerCalculator uses yaw -
     * depth instead.
     */
    private double jointLength;
    private double hookZero;
    /**
     * WinderCalculator's total run: jointLength times pitchAngle, or the upper input minus depth,
     * chord length and vertical span; after phase is computed those three amounts are added back.
     */
    private double kinkAmount;
    /**
     * StringerCalculator sets this to loopLength for the U layout type and to gauge otherwise; it
     * is subtracted from rate to get the span difference.
     */
    private double kinkZero;
    private double loopLength;
    private double loopZero;
    private double chordZero;
    private double gaugeZero;
    /**
     * WinderCalculator stores its computed outer span here.
     */
    private double offset;
    /**
     * An angle in radians from Math.atan, so within [-π/2, π/2] unless NaN; settings receive it
     * both converted to degrees and raw.
     */
    private double phase;
    private double frameZero;
    /**
     * The third input in StringerCalculator, the total from which kinkZero is subtracted.
     */
    private double rate;
    /**
     * StringerCalculator sets this to kerfWidth + kinkZero without animations and to rate with
     * them.
     */
    private double scale;
    /**
     * StringerCalculator sets this to rate without animations and to the full sum of kinkZero,
     * liftHeight and the fixed thicknesses with them.
     */
    private double tension;
    private double upper;
    private double velocity;
    private double weight;
    private double xShift;
    /**
     * The seventeenth input in StringerCalculator; depending on the footer-lines setting it is a
     * count or a per-unit size, and yaw - depth is the fallback for jointLength.
     */
    private double yaw;
    private double jointZero;
    private double anchorArea;
    private double nudgeDistance;
    private double kerfTotal;

    public final double getAnchorArea() {
        return this.anchorArea;
    }

    public final void setAnchorArea(double d) {
        this.anchorArea = d;
    }

    public final double getNudgeDistance() {
        return this.nudgeDistance;
    }

    public final void setGaugeZero(double d) {
        this.gaugeZero = d;
    }

    public final double getKerfTotal() {
        return this.kerfTotal;
    }

    public final void setKerfTotal(double d) {
        this.kerfTotal = d;
    }

    public final double getJointLength() {
        return this.jointLength;
    }

    public final void setSlopeRatio(double d) {
        this.slopeRatio = d;
    }

    public final double getInstrumentLevel() {
        return this.instrumentLevel;
    }

    public final void setQuotaCount(double d) {
        this.quotaCount = d;
    }

    public final double getLoopZero() {
        return this.loopZero;
    }

    public final void setPitchAngle(double d) {
        this.pitchAngle = d;
    }

    public final double getRate() {
        return this.rate;
    }

    public final void setTotalTurns(double d) {
        this.totalTurns = d;
    }

    public final double getGapWidth() {
        return this.gapWidth;
    }

    public final void setRotation(double d) {
        this.rotation = d;
    }

    public final double getNominalSpan() {
        return this.nominalSpan;
    }

    public final void setFrameZero(double d) {
        this.frameZero = d;
    }

    public final double getOffset() {
        return this.offset;
    }

    public final void setEdgeLength(double d) {
        this.edgeLength = d;
    }

    public final double getMinSpan() {
        return this.minSpan;
    }

    public final void setKinkZero(double d) {
        this.kinkZero = d;
    }

    public final double getUnitWidth() {
        return this.unitWidth;
    }

    public final void setElevation(double d) {
        this.elevation = d;
    }

    public final double getWindowWidth() {
        return this.windowWidth;
    }

    public final void setChordLength(double d) {
        this.chordLength = d;
    }

    public final double getVerticalSpan() {
        return this.verticalSpan;
    }

    public final void setStepLength(double d) {
        this.stepLength = d;
    }

    public final double getJointZero() {
        return this.jointZero;
    }

    public final void setJointLength(double d) {
        this.jointLength = d;
    }

    public final double getMainLength() {
        return this.mainLength;
    }

    public final void setInstrumentLevel(double d) {
        this.instrumentLevel = d;
    }

    public final double getZoneLength() {
        return this.zoneLength;
    }

    public final void setLoopZero(double d) {
        this.loopZero = d;
    }

    public final double getKinkAmount() {
        return this.kinkAmount;
    }

    public final void setRate(double d) {
        this.rate = d;
    }

    public final double getRowHeight() {
        return this.rowHeight;
    }

    public final void setGapWidth(double d) {
        this.gapWidth = d;
    }

    public final double getIndex() {
        return this.index;
    }

    public final void setNominalSpan(double d) {
        this.nominalSpan = d;
    }

    public final double getFrameSpan() {
        return this.frameSpan;
    }

    public final void setOffset(double d) {
        this.offset = d;
    }

    public final double getChordCount() {
        return this.chordCount;
    }

    public final void setMinSpan(double d) {
        this.minSpan = d;
    }

    public final double getDiameter() {
        return this.diameter;
    }

    public final void setUnitWidth(double d) {
        this.unitWidth = d;
    }

    public final double getGauge() {
        return this.gauge;
    }

    public final void setWindowWidth(double d) {
        this.windowWidth = d;
    }

    public final double getUpper() {
        return this.upper;
    }

    public final void setVerticalSpan(double d) {
        this.verticalSpan = d;
    }

    public final double getBeamBreadth() {
        return this.beamBreadth;
    }

    public final void setJointZero(double d) {
        this.jointZero = d;
    }

    public final double getVelocity() {
        return this.velocity;
    }

    public final void setMainLength(double d) {
        this.mainLength = d;
    }

    public final double getScale() {
        return this.scale;
    }

    public final void setZoneLength(double d) {
        this.zoneLength = d;
    }

    public final double getInnerRadius() {
        return this.innerRadius;
    }

    public final void setKinkAmount(double d) {
        this.kinkAmount = d;
    }

    public final double getPhase() {
        return this.phase;
    }

    public final double getKerfWidth() {
        return this.kerfWidth;
    }

    public final void setRowHeight(double d) {
        this.rowHeight = d;
    }

    public final double getXShift() {
        return this.xShift;
    }

    public final double getAlphaZero() {
        return this.alphaZero;
    }

    public final void setIndex(double d) {
        this.index = d;
    }

    public final double getYaw() {
        return this.yaw;
    }

    public final double getBeamZero() {
        return this.beamZero;
    }

    public final void setFrameSpan(double d) {
        this.frameSpan = d;
    }

    public final double getGaugeZero() {
        return this.gaugeZero;
    }

    public final double getXOffset() {
        return this.xOffset;
    }

    public final void setChordCount(double d) {
        this.chordCount = d;
    }

    /**
     * Returns 0.0 for null or empty text so optional inputs can be left blank; any other text goes
     * to Double.parseDouble, so "12a" throws NumberFormatException, and so does a lone space,
     * because the length check runs on the untrimmed text while the parser trims it to nothing.
     */
    public final double readEditText(EditText editText) {
        CharSequence text = editText.getText();
        return text != null && text.length() != 0 ? Double.parseDouble(editText.getText().toString()) : 0.0;
    }

    public final double getQuotient() {
        return this.quotient;
    }

    public final void setDiameter(double d) {
        this.diameter = d;
    }

    public final double getFabricWidth() {
        return this.fabricWidth;
    }

    public final double getMass() {
        return this.mass;
    }

    public final void setGauge(double d) {
        this.gauge = d;
    }

    public final double getHookHeight() {
        return this.hookHeight;
    }

    public final double getIndexZero() {
        return this.indexZero;
    }

    public final void setUpper(double d) {
        this.upper = d;
    }

    public final double getChordZero() {
        return this.chordZero;
    }

    public final double getHookZero() {
        return this.hookZero;
    }

    public final void setBeamBreadth(double d) {
        this.beamBreadth = d;
    }

    public final double getLoopLength() {
        return this.loopLength;
    }

    public final double getElevationZero() {
        return this.elevationZero;
    }

    public final void setVelocity(double d) {
        this.velocity = d;
    }

    public final double getWeight() {
        return this.weight;
    }

    public final double getZenith() {
        return this.zenith;
    }

    public final void setScale(double d) {
        this.scale = d;
    }

    public final double getTension() {
        return this.tension;
    }

    public final double getBaseWidth() {
        return this.baseWidth;
    }

    public final void setInnerRadius(double d) {
        this.innerRadius = d;
    }

    public final double getJointAngle() {
        return this.jointAngle;
    }

    public final double getYieldRate() {
        return this.yieldRate;
    }

    public final void setKerfWidth(double d) {
        this.kerfWidth = d;
    }

    public final double getLiftHeight() {
        return this.liftHeight;
    }

    public final double getDepthZero() {
        return this.depthZero;
    }

    public final void setAlphaZero(double d) {
        this.alphaZero = d;
    }

    public final double getDepth() {
        return this.depth;
    }

    public final void setPhase(double d) {
        this.phase = d;
    }

    public final void setBeamZero(double d) {
        this.beamZero = d;
    }

    public final double getOuterDiameter() {
        return this.outerDiameter;
    }

    public final void setXShift(double d) {
        this.xShift = d;
    }

    public final void setXOffset(double d) {
        this.xOffset = d;
    }

    public final double getSlopeRatio() {
        return this.slopeRatio;
    }

    public final void setYaw(double d) {
        this.yaw = d;
    }

    public final void setQuotient(double d) {
        this.quotient = d;
    }

    public final double getQuotaCount() {
        return this.quotaCount;
    }

    public final void setFabricWidth(double d) {
        this.fabricWidth = d;
    }

    public final void setMass(double d) {
        this.mass = d;
    }

    public final double getPitchAngle() {
        return this.pitchAngle;
    }

    public final void setHookHeight(double d) {
        this.hookHeight = d;
    }

    public final void setIndexZero(double d) {
        this.indexZero = d;
    }

    public final double getTotalTurns() {
        return this.totalTurns;
    }

    public final void setChordZero(double d) {
        this.chordZero = d;
    }

    public final void setHookZero(double d) {
        this.hookZero = d;
    }

    public final double getRotation() {
        return this.rotation;
    }

    public final void setLoopLength(double d) {
        this.loopLength = d;
    }

    public final void setElevationZero(double d) {
        this.elevationZero = d;
    }

    public final double getFrameZero() {
        return this.frameZero;
    }

    public final void setWeight(double d) {
        this.weight = d;
    }

    public final void setZenith(double d) {
        this.zenith = d;
    }

    public final double getEdgeLength() {
        return this.edgeLength;
    }

    public final void setTension(double d) {
        this.tension = d;
    }

    public final void setBaseWidth(double d) {
        this.baseWidth = d;
    }

    public final double getKinkZero() {
        return this.kinkZero;
    }

    public final void setJointAngle(double d) {
        this.jointAngle = d;
    }

    public final void setYieldRate(double d) {
        this.yieldRate = d;
    }

    public final double getElevation() {
        return this.elevation;
    }

    public final void setLiftHeight(double d) {
        this.liftHeight = d;
    }

    public final void setDepthZero(double d) {
        this.depthZero = d;
    }

    public final double getChordLength() {
        return this.chordLength;
    }

    public final void setDepth(double d) {
        this.depth = d;
    }

    public final double getStepLength() {
        return this.stepLength;
    }

    public final void setOuterDiameter(double d) {
        this.outerDiameter = d;
    }
}
