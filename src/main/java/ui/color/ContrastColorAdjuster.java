/*
 * Tints surface-colored backgrounds according to elevation, using theme values and screen density
 * read once in the constructor. applyElevationOverlay leaves other colors unchanged. For the
 * surface color, it turns elevation into an alpha with calculateOverlayAlpha and mixes in the
 * overlay color through blendOverlay.
 */
package ui.color;

import android.content.Context;
import android.graphics.Color;

import app.res.ThemeAttributeKeys;
import colors.AttributeResolver;
import attrs.ThemeUtils;

public class ContrastColorAdjuster {
    private final boolean overlayEnabled;
    private final int surfaceColor;
    private final int overlayColor;
    private final float density;

    public ContrastColorAdjuster(Context context) {
        // false and 0 are passed as the fallback values for these theme lookups.
        this.overlayEnabled = ThemeUtils.resolveBoolean(context, ThemeAttributeKeys.elevationOverlayEnabled, false);
        this.surfaceColor = AttributeResolver.resolveColor(context, ThemeAttributeKeys.colorSurface, 0);
        this.overlayColor = AttributeResolver.resolveColor(context, ThemeAttributeKeys.elevationOverlayColor, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Compares with alpha forced to 255, so a translucent copy of the surface color still matches.
     */
    private boolean matchesSurfaceColor(int color) {
        int alphaChannel = 255;

        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alphaChannel) == this.surfaceColor;
    }

    public float calculateOverlayAlpha(float elevation) {
        // Zero or negative elevation gives no overlay, and the density check keeps the division
        // below from dividing by zero.
        if (this.density <= 0.0f || elevation <= 0.0f) {
            return 0.0f;
        }

        float elevationInDp = elevation / this.density;

        // Example: 8 px at density 2 is 4 dp; ln(5) ≈ 1.609, so 4.5 × 1.609 + 2 ≈ 9.24 percent,
        // which is returned as 0.0924. The cap at 1 matters only for very large elevations.
        float overlayAlpha = (float) Math.log1p(elevationInDp) * 4.5f + 2.0f;
        return Math.min(overlayAlpha / 100.0f, 1.0f);
    }

    public int blendOverlay(int baseColor, float elevation) {
        float overlayAlpha = calculateOverlayAlpha(elevation);
        int originalAlpha = Color.alpha(baseColor);

        // The blend runs on the opaque color so the original alpha does not enter the mix, and
        // that alpha is put back afterwards.
        int colorWithoutAlpha = androidx.core.graphics.ColorUtils.setAlphaComponent(baseColor, 255);
        int blendedColor = AttributeResolver.blendColors(colorWithoutAlpha, this.overlayColor, overlayAlpha);

        return androidx.core.graphics.ColorUtils.setAlphaComponent(blendedColor, originalAlpha);
    }

    public int applyElevationOverlay(int backgroundColor, float elevation) {
        // The color comes back unchanged when overlays are off or it doesn't match the surface
        // color.
        if (!this.overlayEnabled || !matchesSurfaceColor(backgroundColor)) {
            return backgroundColor;
        }
        return blendOverlay(backgroundColor, elevation);
    }

    public boolean isOverlayEnabled() {
        return this.overlayEnabled;
    }
}
