// Stand-in for the Google Mobile Ads SDK type of this name: a mediation adapter for interstitial ads.
package com.google.android.gms.ads.mediation;

/**
 * Declares no request or show methods, unlike the SDK.
 */
public interface MediationInterstitialAdapter {
}
