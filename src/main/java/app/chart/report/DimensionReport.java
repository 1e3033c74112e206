/*
 * Gathers a drawing's computed values under fixed keys in a DebugReport and writes them with
 * commit. The setters only store, so commit must come after them.
 */
package app.chart.report;

import app.debug.DebugReport;

/** Debug output of the values a drawing computed. */
public final class DimensionReport extends DebugReport {
    /**
     * reference is handed to DebugReport as given.
     */
    public DimensionReport(float reference) {
        super(reference);
    }

    /**
     * Each setter passes its value unchanged to put, under a literal key equal to the setter's
     * name without set and with a lower-case first letter.
     */
    public void setInnerLeg(float value) {
        put("innerLeg", value);
    }

    public void setTotalLength(float value) {
        put("totalLength", value);
    }

    public void setOuterLeg(float value) {
        put("outerLeg", value);
    }

    public void setDiagonalY(float value) {
        put("diagonalY", value);
    }

    public void setDiagonalX(float value) {
        put("diagonalX", value);
    }

    public void setBaseDelta(float value) {
        put("baseDelta", value);
    }

    public void setTreadWidth(float value) {
        put("treadWidth", value);
    }

    public void setOffsetY(float value) {
        put("offsetY", value);
    }

    public void setSlope(float value) {
        put("slope", value);
    }

    public void setLabelOffset(float value) {
        put("labelOffset", value);
    }

    public void setTotalHeight(float value) {
        put("totalHeight", value);
    }

    public void commit() {
        write();
    }
}
