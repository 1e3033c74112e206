// Stand-in for the Google Mobile Ads SDK class of this name: a native ad and its image asset.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
    /**
     * No drawable, URI or scale getters, unlike the SDK.
     */
    public abstract static class Image {
    }
}
