/*
 * Abstract action bar contract for a window. Subclasses supply display options, the themed
 * context, key shortcuts, home button, title, animations and action mode start. The base returns
 * false for title truncation, menu keys, expanded views and embedded tabs, and onDestroy does
 * nothing. The nested LayoutParams add a gravity value to margin layout params.
 */
package window;

import androidx.appcompat.R;
import androidx.appcompat.view.ActionMode;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;

public abstract class ActionBarHost {

    /**
     * gravity starts at 0 and is changed only by the attribute, size and copy constructors.
     */
    public static abstract class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int gravity = 0;

        public LayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            this.gravity = 0;
            // Reads layout_gravity from the ActionBarLayout styleable, defaulting to 0, and then
            // recycles the TypedArray.
            TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ActionBarLayout);
            this.gravity = typedArrayObtainStyledAttributes.getInt(R.styleable.ActionBarLayout_android_layout_gravity, 0);
            typedArrayObtainStyledAttributes.recycle();
        }

        public LayoutParams(int i, int i2) {
            super(i, i2);
            this.gravity = 0;
            // Size-based construction always ends with the fixed gravity 8388627, replacing the 0
            // set just before.
            this.gravity = 8388627;
        }

        public LayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
            // Copies whatever the superclass constructor copies, and leaves gravity at 0.
            this.gravity = 0;
        }

        public LayoutParams(LayoutParams layoutParams) {
            super(layoutParams);
            this.gravity = 0;
            // Only this copy constructor carries gravity over from the source.
            this.gravity = layoutParams.gravity;
        }
    }

    public abstract int getDisplayOptions();

    public abstract Context getThemedContext();

    public boolean isTitleTruncated() {
        return false;
    }

    public abstract boolean collapseExpandedView();

    public abstract void onConfigurationChanged(Configuration configuration);

    void onDestroy() {
    }

    public abstract boolean onKeyShortcut(int keyCode, KeyEvent event);

    public boolean onMenuKeyEvent(KeyEvent event) {
        return false;
    }

    public boolean hasExpandedActionView() {
        return false;
    }

    public boolean hasEmbeddedTabs() {
        return false;
    }

    public abstract void setHomeAsUpEnabled(boolean z);

    public abstract void setHomeButtonEnabled(boolean z);

    public abstract void setShowHideAnimationEnabled(boolean z);

    public abstract void setWindowTitle(CharSequence charSequence);

    public abstract ActionMode startActionMode(ActionMode.Callback callback);
}
