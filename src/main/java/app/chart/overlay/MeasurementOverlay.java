/*
 * Collects named values in a DebugReport. Each setter stores its argument under a fixed key, and
 * show writes the collected report.
 */
package app.chart.overlay;

import app.debug.DebugReport;

/** Debug output of the measurements an arrow scale derived for its labels. */
public final class MeasurementOverlay extends DebugReport {
    public MeasurementOverlay(float reference) {
        super(reference);
    }

    /**
     * The keys are the literal strings here, so renaming a setter keeps its old key unless the
     * string changes too.
     */
    public void setInset(float value) { put("inset", value); }
    public void setSideHeight(float value) { put("sideHeight", value); }
    public void setCrossOffset(float value) { put("crossOffset", value); }
    public void setStep(float value) { put("step", value); }
    public void setOffsetSideX(float value) { put("offsetSideX", value); }
    public void setTopOffset(float value) { put("topOffset", value); }
    public void setAngleOffset(float value) { put("angleOffset", value); }
    public void setSideWidth(float value) { put("sideWidth", value); }
    public void setInnerOffset(float value) { put("innerOffset", value); }
    public void setCapWidth(float value) { put("capWidth", value); }
    public void setBaseHeight(float value) { put("baseHeight", value); }

    /**
     * Call after the setters: show only forwards to write, so the report holds whatever was put
     * before it.
     */
    public void show() {
        write();
    }
}
