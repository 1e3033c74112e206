package app.chart.config;

/**
 * Holds global scale factors.
 */
public final class FloatHolder {
    /** Density scale factor. */
    private static float densityScale;

    /** Width scale factor. */
    private static float widthScale;

    /** Height scale factor. */
    private static float heightScale;

    /** Font scale factor. */
    private static float fontScale;

    /** Singleton instance. */
    public static final FloatHolder instance = new FloatHolder();
    public static final FloatHolder INSTANCE = instance;

    /**
     * Only the static instance exists. All four values are static, so they are shared across the
     * whole process and read as 0 until their setters are called.
     */
    private FloatHolder() {
    }

    /** Returns font scale. */
    public final float getFontScale() {
        // Returns 0 until setFontScale has been called.
        return fontScale;
    }

    /** Returns width scale. */
    public final float getWidthScale() {
        return widthScale;
    }

    /** Returns height scale. */
    public final float getHeightScale() {
        return heightScale;
    }

    /** Returns density scale. */
    public final float getDensityScale() {
        return densityScale;
    }

    /** Sets font scale.
     * @param value new font scale */
    public final void setFontScale(float value) {
        fontScale = value;
    }

    /** Sets width scale.
     * @param value new width scale */
    public final void setWidthScale(float value) {
        // Overwrites the shared value for every caller. Nothing here validates the value, so zero,
        // negative or NaN values are stored as given.
        widthScale = value;
    }

    /** Sets height scale.
     * @param value new height scale */
    public final void setHeightScale(float value) {
        heightScale = value;
    }

    /** Sets density scale.
     * @param value new density scale */
    public final void setDensityScale(float value) {
        densityScale = value;
    }
}
