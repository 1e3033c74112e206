/*
 * Holds the arguments of one ad load so the load can run later, on the executor AdLoader hands it
 * to. run builds the same z90 from these fields as the inline path and calls b with the stored
 * callback.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.z90;

import app.ads.api.AdRequestProvider;
import app.ads.api.AdType;

/**
 * Runnable that starts the ad request with the stored arguments.
 */
public final class LoadAdTask implements Runnable {

    public final Context context;
    public final AdType adFormat;
    public final AdRequestProvider adProvider;
    /**
     * Receives the fourth constructor argument, which AdLoader passes as its extras value, null
     * when started through loadAd.
     */
    public final String adUnitId;
    public final LoadCallback callback;

    public LoadAdTask(Context context, AdType adFormat, AdRequestProvider adRequestProvider, String adUnitId, LoadCallback callback) {
        this.context = context;
        this.adFormat = adFormat;
        this.adProvider = adRequestProvider;
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        new z90(
                this.context,
                this.adFormat,
                this.adProvider == null ? null : this.adProvider.getRequestData(),
                this.adUnitId
        ).b(callback);

    }

}
