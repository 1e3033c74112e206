/*
 * Static screen facts; the private constructor prevents instances.
 */
package device;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Facts about the device's screen.
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    /**
     * The screen's diagonal in inches, from its size in pixels and its pixel density.
     */
    public static float getScreenDiagonal(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: 1080 by 1920 pixels at 400 dpi on both axes gives 2.7 by 4.8 inches, a diagonal
        // of about 5.5 inches.
        return (float) Math.hypot(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi);
    }
}
