/*
 * Builds a PorterDuffColorFilter using the tint list's color for the drawable's current state,
 * which is 0 when no state matches; it returns null when the tint list or the mode is null.
 */
package app.tint;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public abstract class TintHelper {
    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList tintList, PorterDuff.Mode mode) {
        if (tintList != null && mode != null) {
            int color = tintList.getColorForState(drawable.getState(), 0);
            return new PorterDuffColorFilter(color, mode);
        }
        return null;
    }
}
