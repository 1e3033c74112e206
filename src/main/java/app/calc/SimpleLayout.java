/*
 * Computes a stair geometry from form fields in one pass. computeGeometry parses the inputs,
 * derives a step count and a per-step elevation, then works out angles and lengths from the step
 * angle and the base width. applySettings then writes them into AppSettings. All values live in
 * inherited base-class properties, so applySettings reflects the last computeGeometry run.
 */
package app.calc;

import app.chart.config.AppSettings;
import app.chart.config.CalcOffsets;
import app.model.view.FormView;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleLayout extends CalculatorBase {

    private final FormView view;

    public SimpleLayout(FormView mView) {
        super();
        Intrinsics.checkNotNullParameter(mView, "mView");
        view = mView;
    }

    /**
     * The first five values use parseDouble, so empty text there throws NumberFormatException;
     * step length alone gets no CalcOffsets correction.
     */
    private void applyInputValues() {
        setAnchorArea(
                Double.parseDouble(view.getEighteenthInput().getText().toString()) +
                CalcOffsets.instance.getWidthOffset()
        );
        setStepLength(
                Double.parseDouble(view.getSixthInput().getText().toString())
        );
        setBaseWidth(
                Double.parseDouble(view.getTwentiethInput().getText().toString()) +
                CalcOffsets.instance.getLengthOffset()
        );
        setXShift(
                Double.parseDouble(view.getFourthInput().getText().toString()) +
                CalcOffsets.instance.getXShiftOffset()
        );
        setGauge(
                Double.parseDouble(view.getFirstInput().getText().toString()) +
                CalcOffsets.instance.getGaugeOffset()
        );
        setBeamBreadth(
                readEditText(view.getSecondInput()) +
                CalcOffsets.instance.getSpanOffset()
        );
        setDepth(
                readEditText(view.getSeventhInput()) +
                CalcOffsets.instance.getGapOffset()
        );
    }

    private void applySettings() {
        AppSettings settings = AppSettings.instance;
        settings.setIconSizeC((float) getStepLength());
        settings.setCardWidth((float) getBaseWidth());
        settings.setSliderMax((float) getGauge());
        settings.setGutterSize((float) getBeamBreadth());
        settings.setElevation((float) getDepth());
        settings.setTrackWidth((float) getIndex());
        settings.setCardRadius((float) (getChordCount() + getDepth()));
        settings.setCardPadding((float) (getDiameter() + getDepth()));
        settings.setScrollSpeed((float) getElevation());
        settings.setButtonRadius((float) getEdgeLength());
        settings.setButtonPadding((float) getGapWidth());
        settings.setScreenLayoutA((int) getOuterDiameter());
        settings.setScreenLayoutB((int) getPitchAngle());
        settings.setMinWidth((float) getRowHeight());
        // Fixed at 30 here rather than derived.
        settings.setStairAngle(30f);
    }

    public final void computeGeometry() {
        applyInputValues();
        AppSettings settings = AppSettings.instance;
        settings.setHeaderSize((float) getAnchorArea());
        double ratio = getBaseWidth() / 2;
        // With the riser height given, the count is anchor area divided by x shift, rounded. A zero x shift
        // gives an infinite or NaN quotient. Otherwise it is x shift, plus 1 unless compact mode is
        // on.
        setOuterDiameter(
                settings.getUseRiserHeight()
                        ? Math.round(getAnchorArea() / getXShift())
                        : getXShift() +
                          (settings.getCompactMode() ? 0 : 1)
        );
        setElevation(getAnchorArea() / getOuterDiameter());
        setPitchAngle(settings.getCompactMode() ? getOuterDiameter() : getOuterDiameter() - 1);
        // Outside compact mode one elevation is removed from the anchor area before it feeds the
        // edge length.
        setAnchorArea(
                settings.getCompactMode()
                        ? getAnchorArea()
                        : getAnchorArea() - getElevation()
        );
        setGapWidth(getBaseWidth() + 2 * getGauge());
        // Arc of stepLength degrees on a circle of diameter gapWidth, π·d·θ/360.
        double arcLength = Math.PI * getGapWidth() * (getStepLength() / 360);
        // Base angle of an isosceles triangle whose apex is the per-step angle: stepLength 90 over
        // pitchAngle 15 gives apex 6 and rowHeight 87 degrees.
        setRowHeight((180 - (getStepLength() / getPitchAngle())) / 2);
        double rakeRad = Math.toRadians(getRowHeight());
        setIndex(getGauge() * Math.sin(rakeRad));
        setDiameter(getGapWidth() * Math.cos(rakeRad));
        setChordCount(2 * ratio * Math.cos(rakeRad));
        // Hypotenuse of the arc length and the reduced anchor area.
        setEdgeLength(Math.sqrt(
                Math.pow(arcLength, 2) + Math.pow(getAnchorArea(), 2)
        ));
        applySettings();
    }
}
