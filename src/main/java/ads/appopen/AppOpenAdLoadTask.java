/*
 * Keeps the arguments of one app-open ad load and, when run, builds a qn from them plus a request
 * taken from the provider at that moment, then calls its a(). An IllegalStateException raised
 * there is passed with the label "AppOpenAd.load" to fa0.c(context).a and does not leave run.
 */
package ads.appopen;

import android.content.Context;

import com.google.android.gms.internal.ads.fa0;
import com.google.android.gms.internal.ads.qn;

import ads.request.AdRequestProvider;

public final class AppOpenAdLoadTask implements Runnable {

    public final Context context;
    public final int requestFlags;
    public final String adUnitId;
    public final AdRequestProvider requestProvider;
    public final AppOpenAds.AppOpenAdLoadCallback loadCallback;

    public AppOpenAdLoadTask(Context context, String adUnitId, AdRequestProvider requestProvider,
                             int requestFlags, AppOpenAds.AppOpenAdLoadCallback loadCallback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.requestProvider = requestProvider;
        this.requestFlags = requestFlags;
        this.loadCallback = loadCallback;
    }

    @Override
    public final void run() {
        try {
            // getRequest() is called here on each run, not in the constructor, so the request
            // reflects the provider's state at run time.
            qn adManager = new qn(
                    this.context,
                    this.adUnitId,
                    this.requestProvider.getRequest(),
                    this.requestFlags,
                    this.loadCallback
            );
            adManager.a();
        } catch (IllegalStateException e) {
            fa0.c(this.context).a(e, "AppOpenAd.load");
        }
    }
}
