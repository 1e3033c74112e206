/*
 * Computes a spiral stair from four form fields and writes its step count, rise, run and per-step
 * arc lengths to AppSettings. computeSpiral reads the inputs, derives the count and rise, and then
 * either spreads the given total over the treads or builds the total from one tread. It ends in
 * writeSpiralOutputs, which also asks SpiralStepGenerator for one arc value per step, starting at
 * kinkAmount and shrinking by frameSpan.
 */
package app.calc;

import app.chart.config.AppSettings;
import app.chart.config.CalcOffsets;
import app.model.view.FormView;

public final class SpiralStairCalculator extends CalculatorBase {

    private final FormView view;
    /**
     * Creates the arc list for each computeSpiral call; it keeps no state between calls.
     */
    private final SpiralStepGenerator spiralGenerator = new SpiralStepGenerator();

    public SpiralStairCalculator(final FormView mView) {
        super();
        this.view = mView;
    }

    /**
     * The list has (int) outerDiameter entries, each π × radius, e.g. kink 2000, three steps and
     * frameSpan 200 give about 6283.2, 5654.9 and 5026.5.
     */
    private final void writeSpiralOutputs() {
        AppSettings.INSTANCE.setItems(this.spiralGenerator.generateSpiralSteps(this.getKinkAmount(), (int) this.getOuterDiameter(), this.getFrameSpan()));
        AppSettings.INSTANCE.setDividerWidth((float) this.getFrameSpan());
        AppSettings.INSTANCE.setTrackHeight((float) this.getFrameSpan());
        AppSettings.INSTANCE.setSliderMin((float) this.getZenith());
        AppSettings.INSTANCE.setScrollSpeed((float) this.getElevation());
        AppSettings.INSTANCE.setCornerSize((float) this.getKinkAmount());
        AppSettings.INSTANCE.setScreenLayoutA((int) this.getOuterDiameter());
        AppSettings.INSTANCE.setScreenLayoutB((int) this.getPitchAngle());
        AppSettings.INSTANCE.setStairAngle((float) Math.toDegrees(this.calcSpiralAngle()));
    }

    /**
     * Rise left after one step, over the run outside the top tread's radius.
     */
    private final double calcSpiralAngle() {
        return Math.atan((this.getAnchorArea() - this.getElevation()) / (this.getKinkAmount() - this.getZenith()));
    }

    /**
     * Double.parseDouble throws NumberFormatException on empty or non-numeric text.
     */
    private final void readInputs() {
        final double parseDouble = Double.parseDouble(this.view.getEighteenthInput().getText().toString());
        final CalcOffsets instance = CalcOffsets.INSTANCE;
        this.setAnchorArea(parseDouble + instance.getAnchorOffset());
        this.setUpper(Double.parseDouble(this.view.getThirteenthInput().getText().toString()) + instance.getUpperOffset());
        this.setXShift(Double.parseDouble(this.view.getFourthInput().getText().toString()) + instance.getXShiftOffset());
        this.setWindowWidth(Double.parseDouble(this.view.getEighthInput().getText().toString()) + instance.getWindowWidthOffset());
    }

    public final void computeSpiral() {
        this.readInputs();
        AppSettings.INSTANCE.setHeaderSize((float) this.getAnchorArea());
        // The top tread's radius is half its entered diameter.
        this.setZenith(this.getWindowWidth() / 2.0D);
        // With the riser height given, it rounds anchor / xShift. Otherwise one is always added here, since this
        // calculator has no compact-mode branch.
        this.setOuterDiameter(AppSettings.INSTANCE.getUseRiserHeight() ? (double) Math.round(this.getAnchorArea() / this.getXShift()) : this.getXShift() + 1);
        // Rise per step, e.g. 2800 / 16 = 175.
        this.setElevation(this.getAnchorArea() / this.getOuterDiameter());
        this.setPitchAngle(this.getOuterDiameter() - 1);
        // In RTL mode upper is the total run, shared over pitchAngle treads after the radius.
        // Otherwise upper is one tread, e.g. 200 × 15 + 400 = 3400.
        if (AppSettings.INSTANCE.getUseRtl()) {
            this.setKinkAmount(this.getUpper());
            this.setFrameSpan((this.getKinkAmount() - (double) this.getZenith()) / this.getPitchAngle());
        } else {
            this.setFrameSpan(this.getUpper());
            this.setKinkAmount((double) this.getFrameSpan() * this.getPitchAngle() + this.getZenith());
        }

        this.writeSpiralOutputs();
    }
}
