/*
 * Static colour helpers: one resolves a theme attribute to a colour value, the other lays a partly
 * transparent colour over another.
 */
package colors;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

/**
 * Reads colours from the theme and lays one colour over another.
 */
public abstract class AttributeResolver {
    /**
     * The colour the theme gives the attribute, or the default when the theme has none.
     */
    public static int resolveColor(Context context, int attr, int defaultColor) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return defaultColor;
        }
        // A nonzero resourceId means the attribute points to a colour resource, which
        // ContextCompat resolves for this context; otherwise data holds the colour literal itself.
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    public static int resolveColor(View view, int attr) {
        // Falls back to 0, fully transparent black, when the theme lacks the attribute.
        return resolveColor(view.getContext(), attr, 0);
    }

    /**
     * The overlay colour, its alpha scaled by the fraction, drawn over the background colour.
     */
    public static int blendColors(int backgroundColor, int overlayColor, float overlayAlpha) {
        // Example: an overlay alpha of 200 with a fraction of 0.5 rounds to 100 before
        // compositing.
        int alpha = Math.round(Color.alpha(overlayColor) * overlayAlpha);
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlayColor, alpha), backgroundColor);
    }
}
