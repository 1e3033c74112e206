/*
 * Loads view animations from the given context and slides views out to the left, hiding them in
 * two stages.
 */
package app.format;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.brivetor.stairscalculator.R;

public final class SlideAnimator {
    private final Context context;

    public SlideAnimator(Context context) {
        this.context = context;
    }

    public Animation loadAnimation(int animId) {
        Animation at = android.view.animation.AnimationUtils.loadAnimation(context, animId);
        return at;
    }

    /**
     * Slides the view out only when forceMove is true, and returns false in both cases.
     */
    public boolean slideOutIfNeeded(LinearLayout slideLeft, boolean forceMove) {
        if (forceMove) {
            slideOutView(slideLeft);
        }
        return false;
    }

    public void slideOutView(View slideItem) {
        android.view.animation.Animation at = loadAnimation(R.anim.obj_slide_out_left);
        slideItem.startAnimation(at);
        // INVISIBLE keeps the view's layout space while the animation plays.
        slideItem.setVisibility(View.INVISIBLE);

        // After 600 ms, GONE releases that space. The no-argument Handler uses the calling
        // thread's Looper, so that thread needs one.
        new android.os.Handler().postDelayed(() -> slideItem.setVisibility(View.GONE), 600L);
    }
}
