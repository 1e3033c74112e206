/*
 * Passes touches that fall outside a dialog's content area to the dialog as an outside touch.
 * Touches inside the content area are left alone. The content bounds are rebuilt on every call
 * from the stored window offsets and the content view's current position and size.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener {
    private final Dialog dialog;
    private final int top,left,touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect window) {
        this.dialog = dialog;
        this.left = window.left;
        this.top = window.top;
        // The scaled window touch slop is read once here, from the dialog's context.
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final View rootView = v.findViewById(android.R.id.content);
        final float l = left+rootView.getLeft();
        final float r = l+rootView.getWidth();
        final float t = top+rootView.getTop();
        final float b = t + rootView.getHeight();
        // For a touch inside the offset content rectangle, returning false lets the event carry on
        // through normal dispatch.
        if (new RectF(l,t,r,b).contains(event.getX(),event.getY())) {
            return false;
        }
        // The copy keeps the caller's event unchanged while its action and location are rewritten.
        final MotionEvent outsideEvent = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Below API 28 the copy becomes a down event just past the slop on both axes: with a slop
        // of 16 it sits at (-17, -17). This replaces the outside action set above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            outsideEvent.setAction(MotionEvent.ACTION_DOWN);
            outsideEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        v.performClick();
        return dialog.onTouchEvent(outsideEvent);
    }
}
