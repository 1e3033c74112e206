// Stand-in for the Google Mobile Ads SDK class of this name: the image options of a native ad request.
package com.google.android.gms.ads.formats;

/**
 * No builder or options, unlike the SDK class.
 */
public final class NativeAdOptions {
}
