/*
 * An abstract holder for the overlay's host activity and a progress counter. Subclasses implement
 * onCreate, which receives the activity's bundle.
 */
package app.ads.overlay;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of what an ad overlay shows inside its activity; the state says how far the overlay got.
 */
public abstract class OverlayActivityBase {
    protected final Activity activity;
    /**
     * Starts at 0 and is never changed in this class.
     */
    protected int state;

    public OverlayActivityBase(Activity activity) {
        this.activity = activity;
    }

    public abstract void onCreate(Bundle bundle);
}
