/*
 * Holds shared animation timing curves as static instances, plus a linear interpolation helper for
 * blending two float values.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public abstract class Interpolators {
    /**
     * Extrapolates when fraction is outside 0..1: lerp(10, 20, 0.25) gives 10 + 10 * 0.25 = 12.5,
     * while lerp(10, 20, 1.5) gives 25.
     */
    public static float lerp(float start, float end, float fraction) {
        return start + ((end - start) * fraction);
    }

    public static final TimeInterpolator linear = new LinearInterpolator();
    public static final TimeInterpolator easeInOut = new FastOutSlowInInterpolator();
    public static final TimeInterpolator easeIn = new FastOutLinearInInterpolator();
    public static final TimeInterpolator easeOut = new LinearOutSlowInInterpolator();
    public static final TimeInterpolator decelerate = new DecelerateInterpolator();
}
