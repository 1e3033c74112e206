// Stand-in for the Google Mobile Ads SDK type of this name: a native ad of a custom template.
package com.google.android.gms.ads.formats;

/**
 * Declares none of the SDK's asset methods.
 */
public interface NativeCustomTemplateAd {
}
