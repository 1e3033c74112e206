// Stand-in for the Google Mobile Ads SDK initialization status.
package com.google.android.gms.ads.initialization;

/**
 * No adapter status map; the SDK type is an interface.
 */
public class InitializationStatus {
}
