/*
 * Starts an ad load for a given format and callback, either on the calling thread or on an
 * executor. The static loadAd forwards to loadAdInternal with null extras, which first calls
 * ht.a(context) and then checks two Boolean flags. Both paths build the same z90 from the context,
 * format, request data and extras, and call b(callback) on it: directly here, or inside a
 * LoadAdTask. An instance only exposes the version string of the SdkInfo it was constructed with.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.av;
import com.google.android.gms.internal.ads.ht;
import com.google.android.gms.internal.ads.vg0;
import com.google.android.gms.internal.ads.z90;

import app.ads.api.AdRequestProvider;
import app.ads.api.AdType;
import app.ads.internal.RemoteFlags;
import app.ads.internal.SdkInfo;

public class AdLoader {

    private final SdkInfo sdkInfo;

    public AdLoader(SdkInfo newSdkInfo) {
        sdkInfo = newSdkInfo;
    }

    public static void loadAd(
            Context context, AdType format, AdRequestProvider adRequestProvider, LoadCallback callback) {
        loadAdInternal(context, format, adRequestProvider, null, callback);
    }

    private static void loadAdInternal(
            final Context context,
            final AdType format,
            final AdRequestProvider adRequestProvider,
            final String extras,
            final LoadCallback callback) {
        // This call comes before either flag is read, so it runs on every load, whichever path is
        // taken.
        ht.a(context);
        // When both flags are on, the request is handed to an executor instead of running here.
        if (((Boolean) av.k.e()).booleanValue()) {
            // The remote store is read only when the first flag is true, because of the nested if.
            if (((Boolean) RemoteFlags.getStore().read(ht.ta)).booleanValue()) {
                vg0.b.execute(new LoadAdTask(context, format, adRequestProvider, extras, callback));
                return;
            }
        }
        // A null provider gives null request data rather than an exception; a non-null one is
        // asked for its data on this thread.
        z90 custom =
                new z90(
                        context,
                        format,
                        (adRequestProvider == null ? null : adRequestProvider.getRequestData()),
                        extras);
        custom.b(callback);
    }

    public String getVersionString() {
        return sdkInfo.getVersionString();
    }

}
