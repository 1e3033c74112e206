package app.ads.mediation;

/**
 * Only load failure is reported here, carrying an f1.a_2 error object.
 */
public interface AdLoadListener {
    void onAdFailedToLoad(f1.a_2 error);
}
