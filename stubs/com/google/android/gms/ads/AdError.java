// Stand-in for the Google Mobile Ads SDK class of this name: the error an ad callback reports.
package com.google.android.gms.ads;

/**
 * No code, message or domain getters, unlike the SDK class.
 */
public class AdError {
}
