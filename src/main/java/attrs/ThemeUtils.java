/*
 * Holds static theme lookups only; the class is abstract, so it is never instantiated itself.
 */
package attrs;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads plain values from the theme.
 */
public abstract class ThemeUtils {
    /**
     * The boolean the theme gives the attribute, or the default when it gives no boolean.
     */
    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        // Passing true follows references, so an attribute that points to a bool resource yields
        // that value; any other type falls back to the default.
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }
}
