package app.ads.mediation;

import java.util.Map;

/**
 * Adds native-only options, and the extras map is raw.
 */
public interface NativeAdRequestOptions extends AdRequestOptions {
    Map getExtras();

    u1.d_2 getAdChoicesOptions();

    i1.e_2 getImageOptions();
    boolean isAdSizeFlexible();

    boolean isMuted();
}
