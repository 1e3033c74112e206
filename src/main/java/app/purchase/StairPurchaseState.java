/*
 * isPurchased always returns false, and the constructor keeps neither the context nor the stair
 * name.
 */
package app.purchase;

import android.content.Context;

/**
 * Whether the named stair type has been bought. The app sells nothing itself (the Pro version is a
 * separate app in the store), so no type counts as purchased here.
 */
public final class StairPurchaseState {

    public StairPurchaseState(Context context, String stairName) {
    }

    public final boolean isPurchased() {
        return false;
    }
}
