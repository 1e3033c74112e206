/*
 * The context is accepted but not kept, and isPremium returns false on every call.
 */
package premium;

import android.content.Context;

/**
 * Whether the user has the premium (ad-free) version. The Pro version is a separate app, so this
 * one is never premium.
 */
public final class PremiumState {

    public PremiumState(Context context) {
    }

    public final boolean isPremium() {
        return false;
    }
}
