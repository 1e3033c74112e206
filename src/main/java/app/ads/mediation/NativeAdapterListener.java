/*
 * Callbacks a native ad adapter raises, each taking the MediationNativeAdapter that raised it.
 * Together they cover loading or failing with an AdError, opening, clicks, impressions, leaving
 * the app and closing, plus the mapped-ad result.
 */
package app.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;

/**
 * onAdLoaded receives a NativeCustomTemplateAd, whereas onNativeAdMapped receives a MediatedNativeAd, and an
 * impression also carries an id.
 */
public interface NativeAdapterListener {

    void onAdClosed(MediationNativeAdapter adapter);

    void onAdFailedToLoad(MediationNativeAdapter adapter, AdError error);

    void onAdOpened(MediationNativeAdapter adapter);

    void onAdClicked(MediationNativeAdapter adapter);

    void onAdImpression(MediationNativeAdapter adapter, NativeCustomTemplateAd ad, String id);

    void onAdLoaded(MediationNativeAdapter adapter, NativeCustomTemplateAd ad);

    void onAdLeftApplication(MediationNativeAdapter adapter);

    void onNativeAdMapped(MediationNativeAdapter adapter, MediatedNativeAd ad);

}
