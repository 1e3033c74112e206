package app.ads.mediation;

import com.google.android.gms.ads.AdError;

/**
 * Only load failure is reported here, carrying an AdError.
 */
public interface AdLoadListener {
    void onAdFailedToLoad(AdError error);
}
