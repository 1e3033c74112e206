/*
 * Adds native-ad settings to AdRequestOptions: untyped extras, two options objects from different
 * SDK packages, a flexible-size flag and a mute flag.
 */
package app.ads.mediation;

import java.util.Map;

public interface NativeAdRequestOptions extends AdRequestOptions {
    Map getExtras();

    com.google.android.gms.ads.nativead.NativeAdOptions getAdChoicesOptions();

    com.google.android.gms.ads.formats.NativeAdOptions getImageOptions();
    boolean isAdSizeFlexible();

    boolean isMuted();
}
