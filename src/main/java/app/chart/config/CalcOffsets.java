/*
 * A process-wide singleton holds one fraction offset per input slot. Slot-specific setters write a
 * slot, and named getters read it back. The code that reacts to a picked fraction calls
 * setOffsetN, and each calculator later reads the same slot under whatever name fits its formula,
 * which is why several getters share one slot. Nothing here clears the values, so they last until
 * they are overwritten or the process ends.
 */
package app.chart.config;

/**
 * The fractions of an inch picked in the spinners beside the inputs (unit "fr"), added to the typed
 * values by the calculators. Slot N (1..20) belongs to the N-th FormView input, e.g. slot 18 to
 * getEighteenthInput (total rise); slots 21..26 to the StairInputs fields height, base, angle, top
 * margin, right margin and extra. FractionSelectionListener fills slot N from StairInputs.getInputN.
 */
public final class CalcOffsets {
    /**
     * The array has 27 entries so slots can be numbered 1..26 like the inputs; index 0 is never
     * written or read. Every slot starts at 0f, so an input whose fraction was never picked adds
     * nothing to its typed value.
     */
    private final float[] offsets = new float[27];

    /**
     * The singleton is created eagerly; INSTANCE is the same object under a second name, so writes
     * through either name are seen through both.
     */
    public static final CalcOffsets instance = new CalcOffsets();
    public static final CalcOffsets INSTANCE = instance;

    /**
     * The constructor is private, so the shared instance is the only one and every screen reads
     * the same offsets.
     */
    private CalcOffsets() {
    }

    /**
     * Setters overwrite their slot without any check. A later pick replaces the earlier value
     * instead of adding to it.
     */
    public final void setOffset1(float value) { offsets[1] = value; }
    public final void setOffset2(float value) { offsets[2] = value; }
    public final void setOffset3(float value) { offsets[3] = value; }
    public final void setOffset4(float value) { offsets[4] = value; }
    public final void setOffset5(float value) { offsets[5] = value; }
    public final void setOffset6(float value) { offsets[6] = value; }
    public final void setOffset7(float value) { offsets[7] = value; }
    public final void setOffset8(float value) { offsets[8] = value; }
    public final void setOffset9(float value) { offsets[9] = value; }
    public final void setOffset10(float value) { offsets[10] = value; }
    public final void setOffset11(float value) { offsets[11] = value; }
    public final void setOffset12(float value) { offsets[12] = value; }
    public final void setOffset13(float value) { offsets[13] = value; }
    public final void setOffset14(float value) { offsets[14] = value; }
    public final void setOffset15(float value) { offsets[15] = value; }
    public final void setOffset16(float value) { offsets[16] = value; }
    public final void setOffset17(float value) { offsets[17] = value; }
    public final void setOffset18(float value) { offsets[18] = value; }
    public final void setOffset19(float value) { offsets[19] = value; }
    public final void setOffset20(float value) { offsets[20] = value; }
    public final void setOffset21(float value) { offsets[21] = value; }
    public final void setOffset22(float value) { offsets[22] = value; }
    public final void setOffset23(float value) { offsets[23] = value; }
    public final void setOffset24(float value) { offsets[24] = value; }
    public final void setOffset25(float value) { offsets[25] = value; }
    public final void setOffset26(float value) { offsets[26] = value; }

    // slot 1
    public final float getGaugeOffset() { return offsets[1]; }
    /**
     * Reads the same slot as getGaugeOffset, so a fraction picked for the first input is returned
     * under either name.
     */
    public final float getTurnsOffset() { return offsets[1]; }
    // slot 2
    public final float getBeamBreadthOffset() { return offsets[2]; }
    /**
     * All four names in this group return slot 2. If a slot is renumbered, every alias in its
     * group has to move with it, otherwise calculators reading different names would get different
     * values.
     */
    public final float getHookOffset() { return offsets[2]; }
    public final float getRotationOffset() { return offsets[2]; }
    public final float getSpanOffset() { return offsets[2]; }
    // slot 3
    public final float getRateOffset() { return offsets[3]; }
    // slot 4
    public final float getJointOffset() { return offsets[4]; }
    /**
     * getXShiftOffset and getJointOffset both return whatever was last stored by setOffset4.
     */
    public final float getXShiftOffset() { return offsets[4]; }
    // slot 5
    public final float getChordLengthOffset() { return offsets[5]; }
    /**
     * Slot 5 is read as a chord length, a slope or a tension, depending on which calculator asks.
     */
    public final float getSlopeOffset() { return offsets[5]; }
    public final float getTensionOffset() { return offsets[5]; }
    // slot 7
    public final float getGapOffset() { return offsets[7]; }
    // slot 8
    public final float getWindowWidthOffset() { return offsets[8]; }
    // slot 9
    public final float getCountOffset() { return offsets[9]; }
    /**
     * Worked example: after setOffset9(0.25f), getCountOffset, getScaleOffset and
     * getVelocityOffset all return 0.25f.
     */
    public final float getScaleOffset() { return offsets[9]; }
    public final float getVelocityOffset() { return offsets[9]; }
    // slot 10
    public final float getDepthOffset() { return offsets[10]; }
    /**
     * The loop and depth names both return slot 10.
     */
    public final float getLoopOffset() { return offsets[10]; }
    // slot 11
    public final float getMassOffset() { return offsets[11]; }
    /**
     * Mass and quota share slot 11.
     */
    public final float getQuotaOffset() { return offsets[11]; }
    // slot 12
    public final float getJointZeroOffset() { return offsets[12]; }
    // slot 13
    public final float getUpperOffset() { return offsets[13]; }
    // slot 14
    public final float getCornerOffset() { return offsets[14]; }
    /**
     * The corner, spacing and unit-width names all return the fourteenth input's fraction.
     */
    public final float getSpacingOffset() { return offsets[14]; }
    public final float getUnitWidthOffset() { return offsets[14]; }
    // slot 15
    public final float getLoopLengthOffset() { return offsets[15]; }
    // slot 16
    public final float getHookHeightOffset() { return offsets[16]; }
    // slot 17
    public final float getChordOffset() { return offsets[17]; }
    /**
     * Four names return slot 17, the fraction beside the seventeenth input.
     */
    public final float getRiseOffset() { return offsets[17]; }
    public final float getStepOffset() { return offsets[17]; }
    public final float getYawOffset() { return offsets[17]; }
    // slot 18
    public final float getAnchorAreaOffset() { return offsets[18]; }
    /**
     * Slot 18 is the total-rise input, so after setOffset18(0.5f), getAnchorAreaOffset,
     * getAnchorOffset and getWidthOffset all return 0.5f.
     */
    public final float getAnchorOffset() { return offsets[18]; }
    public final float getWidthOffset() { return offsets[18]; }
    // slot 19
    public final float getBeamOffset() { return offsets[19]; }
    /**
     * Beam, elevation and weight share slot 19.
     */
    public final float getElevationOffset() { return offsets[19]; }
    public final float getWeightOffset() { return offsets[19]; }
    // slot 20
    public final float getLengthOffset() { return offsets[20]; }
    // slot 21
    public final float getHeightOffset() { return offsets[21]; }
    /**
     * Slot 21 is the StairInputs height field, so getSideOffset and getTargetRiseOffset also
     * return the fraction picked beside the height.
     */
    public final float getSideOffset() { return offsets[21]; }
    public final float getTargetRiseOffset() { return offsets[21]; }
    // slot 22
    public final float getBaseOffset() { return offsets[22]; }
    // slot 23
    public final float getAngleOffset() { return offsets[23]; }
    // slot 24
    public final float getDeltaOffset() { return offsets[24]; }
    /**
     * Slot 24 is the StairInputs top margin, which is also read as a delta and a top offset.
     */
    public final float getMarginTopOffset() { return offsets[24]; }
    public final float getTopOffset() { return offsets[24]; }
    // slot 25
    public final float getMarginOffset() { return offsets[25]; }
    /**
     * Slot 25 is the StairInputs right margin, also read as a pitch or a plain margin.
     */
    public final float getMarginRightOffset() { return offsets[25]; }
    public final float getPitchOffset() { return offsets[25]; }
    // slot 26
    public final float getExtraOffset() { return offsets[26]; }
    /**
     * Slot 26 is the StairInputs extra field; four names read it.
     */
    public final float getLoopZeroOffset() { return offsets[26]; }
    public final float getThicknessOffset() { return offsets[26]; }
    public final float getVerticalSpanOffset() { return offsets[26]; }
}
