package app.ads.mediation;

import com.google.android.gms.ads.mediation.MediationNativeAdapter;

/**
 * onAdLoaded receives an i1.f_2, whereas onNativeAdMapped receives a MediatedNativeAd, and an
 * impression also carries an id.
 */
public interface NativeAdapterListener {

    void onAdClosed(MediationNativeAdapter adapter);

    void onAdFailedToLoad(MediationNativeAdapter adapter, f1.a_2 error);

    void onAdOpened(MediationNativeAdapter adapter);

    void onAdClicked(MediationNativeAdapter adapter);

    void onAdImpression(MediationNativeAdapter adapter, i1.f_2 ad, String id);

    void onAdLoaded(MediationNativeAdapter adapter, i1.f_2 ad);

    void onAdLeftApplication(MediationNativeAdapter adapter);

    void onNativeAdMapped(MediationNativeAdapter adapter, MediatedNativeAd ad);

}
