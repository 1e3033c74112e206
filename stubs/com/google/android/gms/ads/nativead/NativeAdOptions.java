// Stand-in for the Google Mobile Ads SDK class of this name: the options of a native ad request.
package com.google.android.gms.ads.nativead;

/**
 * No builder or options, unlike the SDK class.
 */
public final class NativeAdOptions {
}
