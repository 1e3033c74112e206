package app.ads.overlay;

import android.app.Activity;
import android.os.Bundle;

import logging.Logger;

public final class InterstitialOverlayActivity extends OverlayActivityBase {
    public InterstitialOverlayActivity(Activity activity) {
        super(activity);
    }

    // No usable overlay data: mark the state and close the activity right away.
    @Override
    public final void onCreate(Bundle bundle) {
        Logger.warn("AdOverlayParcel is null or does not contain valid overlay type.");
        this.state = 4;
        this.activity.finish();
    }
}
