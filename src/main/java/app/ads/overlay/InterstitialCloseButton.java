/*
 * Builds the close control of an interstitial overlay: a FrameLayout holding one centered
 * ImageButton. The button's icon, size and fade-in come from OverlayParams and from RemoteFlags
 * values. Clicks on either the frame or the button reach onClick, which forwards them to the
 * OverlayListener when one was given. setHidden later hides the button or shows it again.
 */
package app.ads.overlay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.gh0;
import com.google.android.gms.internal.ads.ht;
import com.google.android.gms.internal.ads.ys;
import com.google.android.gms.internal.ads.zg0;

import client.AdConfig;
import client.RemoteFlags;
import platform.DeviceInfo;
import resources.ResourceIds;
import services.ServiceLocator;

public final class InterstitialCloseButton extends FrameLayout implements View.OnClickListener {

    private final ImageButton closeButton;

    private final OverlayListener listener;

    public InterstitialCloseButton(Context context, OverlayParams params, OverlayListener listener) {
        super(context);
        this.listener = listener;
        setOnClickListener(this);
        ImageButton imageButton = new ImageButton(context);
        this.closeButton = imageButton;
        // This must run after closeButton is assigned, because applyCloseIcon writes the icon
        // through the field rather than the local.
        applyCloseIcon();
        imageButton.setBackgroundColor(0);
        imageButton.setOnClickListener(this);
        AdConfig.get();
        int paddingLeft = zg0.z(context, params.paddingLeft);
        AdConfig.get();
        int paddingTop = zg0.z(context, 0);
        AdConfig.get();
        int paddingRight = zg0.z(context, params.paddingRight);
        AdConfig.get();
        imageButton.setPadding(paddingLeft, paddingTop, paddingRight, zg0.z(context, params.paddingBottom));
        imageButton.setContentDescription("Interstitial close button");
        AdConfig.get();
        // Width adds both horizontal paddings but height adds only the bottom padding, matching
        // the zero top padding. For example, size 32 with paddingLeft 8, paddingRight 8 and
        // paddingBottom 8 passes 48 for the width and 40 for the height to zg0.z. Gravity 17 is
        // Gravity.CENTER.
        int buttonWidth = zg0.z(context, params.size + params.paddingLeft + params.paddingRight);
        AdConfig.get();
        int buttonHeight = zg0.z(context, params.size + params.paddingBottom);
        addView(imageButton, new FrameLayout.LayoutParams(buttonWidth, buttonHeight, 17));
        ys fadeInDurationFlag = ht.b1;
        long longValue = ((Long) RemoteFlags.getInstance().get(fadeInDurationFlag)).longValue();
        // A value of zero or less skips the fade and leaves the button opaque. Otherwise the
        // button starts at alpha 0 and animates to 1 over that many milliseconds. An
        // AnimationListener is attached only when the ht.c1 value is true.
        if (longValue > 0) {
            ys fadeListenerFlag = ht.c1;
            AnimationListener animationListener = ((Boolean) RemoteFlags.getInstance().get(fadeListenerFlag)).booleanValue() ? new AnimationListener(this) : null;
            imageButton.setAlpha(0.0f);
            imageButton.animate().alpha(1.0f).setDuration(longValue).setListener(animationListener);
        }
    }

    /**
     * Gives same-package code, such as the AnimationListener that receives this instance, access
     * to the private button.
     */
    static ImageButton getCloseButton(InterstitialCloseButton button) {
        return button.closeButton;
    }

    /**
     * A custom icon is used only when the device check passes, the flag string is neither empty
     * nor "default", and resources exist. "white" or "black" picks the drawable. Any other value,
     * or a missing resource (which is logged), falls back to btn_dialog. Custom drawables are
     * centered without scaling.
     */
    private final void applyCloseIcon() {
        ys iconStyleFlag = ht.a1;
        String str = (String) RemoteFlags.getInstance().get(iconStyleFlag);
        if (DeviceInfo.isSupported() && !TextUtils.isEmpty(str) && !"default".equals(str)) {
            Resources resources = ServiceLocator.getInstance().getResources();
            if (resources != null) {
                Drawable drawable = null;
                try {
                    if ("white".equals(str)) {
                        drawable = resources.getDrawable(ResourceIds.closeButtonWhite);
                    } else if ("black".equals(str)) {
                        drawable = resources.getDrawable(ResourceIds.closeButtonBlack);
                    }
                } catch (Resources.NotFoundException unused) {
                    gh0.b("Close button resource not found, falling back to default.");
                }
                ImageButton imageButton = this.closeButton;
                if (drawable == null) {
                    imageButton.setImageResource(android.R.drawable.btn_dialog);
                    return;
                } else {
                    imageButton.setImageDrawable(drawable);
                    this.closeButton.setScaleType(ImageView.ScaleType.CENTER);
                    return;
                }
            }
            this.closeButton.setImageResource(android.R.drawable.btn_dialog);
            return;
        }
        this.closeButton.setImageResource(android.R.drawable.btn_dialog);
    }

    /**
     * When fades are enabled, hiding also cancels and clears the fade so it stops running on a
     * gone view. Showing only sets VISIBLE and does not replay the fade.
     */
    public final void setHidden(boolean hidden) {
        if (hidden) {
            this.closeButton.setVisibility(View.GONE);
            ys fadeInDurationFlag = ht.b1;
            if (((Long) RemoteFlags.getInstance().get(fadeInDurationFlag)).longValue() > 0) {
                this.closeButton.animate().cancel();
                this.closeButton.clearAnimation();
                return;
            }
            return;
        }
        this.closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onClick(View view) {
        OverlayListener overlayListener = this.listener;
        if (overlayListener != null) {
            overlayListener.onCloseClicked();
        }
    }
}
