package app.ads2

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import checks.ConsentCheck
import com.google.android.gms.ads.AdView
import com.brivetor.stairscalculator.R
import consent.ConsentFormGDPR
import consent.ConsentPreferences
import f1.f_2
import f1.k_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import q1.a_2
import q1.b_2

class AdManager(val context: Context) {

    var interstitialAd: a_2? = null


    // ---------------------------
    // BANNER ADS
    // ---------------------------

    fun loadBanner(adView: AdView) {
        if (isRestrictedRegion()) return
        val adRequest = f_2.a_2().c()
        adView.b(adRequest)
    }

    fun disposeBanner(adView: AdView) {
        adView.a()
    }

    // ---------------------------
    // Region
    // ---------------------------

    // No ads are requested when the system's first locale is from CN or HK
    private fun isRestrictedRegion(): Boolean {
        // This reads the first system locale, not the app's. A null country counts as
        // unrestricted.
        val country =
            ConfigurationCompat.getLocales(Resources.getSystem().configuration)
                .get(0)
                ?.country

        return country == "CN" || country == "HK"
    }

    // ---------------------------
    // INTERSTITIAL
    // ---------------------------

    private fun loadInterstitialAd() {

        val adUnitId = context.getString(R.string.interstitial_ad)
        val adRequest = f_2.a_2().c()

        a_2.b(
            context,
            adUnitId,
            adRequest,
            object : b_2() {

                override fun a(adError: k_2) {
                    interstitialAd = null
                }

                override fun b(loadedAd: a_2) {
                    interstitialAd = loadedAd
                }
            }
        )
    }

    private fun loadInterstitialWithConsent(activity: Activity, consentForm: ConsentFormGDPR) {

        val adUnitId = context.getString(R.string.interstitial_ad)
        val adRequest = f_2.a_2().c()

        a_2.b(
            context,
            adUnitId,
            adRequest,
            object : b_2() {

                override fun a(adError: k_2) {

                    interstitialAd = null
                    // On a failed load the form appears only if ConsentCheck allows it, unlike the
                    // success path, which always shows it.
                    checkAndShowConsent(activity, consentForm)
                    println("----- ads loaded = false")
                }

                override fun b(loadedAd: a_2) {

                    interstitialAd = loadedAd
                    // Success is recorded as true before the delayed form. The failure path
                    // records false only when ConsentCheck lets the form show.
                    ConsentPreferences(context).setAdLoaded(true)

                    // The consent form is shown 3000 ms after a successful load, on the main
                    // dispatcher, in a new scope not tied to the activity.
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(3000L)
                        consentForm.show(activity)
                        println("----- consentForm = true")
                    }

                    println("----- ads loaded = true")
                }
            }
        )
    }

    fun preloadInterstitial() {
        // A loaded ad that is still held makes repeated calls no-ops, avoiding duplicate requests.
        if (interstitialAd != null) return
        if (isRestrictedRegion()) return
        loadInterstitialAd()
    }

    fun reloadInterstitial(activity: Activity, consentFormGDPR: ConsentFormGDPR) {
        // The held ad is cleared before the region check, so a restricted region ends with no ad
        // rather than a stale one.
        interstitialAd = null
        if (isRestrictedRegion()) return
        loadInterstitialWithConsent(activity, consentFormGDPR)
    }

    private fun checkAndShowConsent(activity: Activity, consentForm: ConsentFormGDPR) {

        if (ConsentCheck().canShow(context)) {
            ConsentPreferences(context).setAdLoaded(false)
            consentForm.show(activity)
        }
    }

    fun showInterstitial(activity: Activity) {

        // The region is checked again at show time because the system locale may change after
        // loading.
        if (interstitialAd == null || isRestrictedRegion()) return
        interstitialAd?.e(activity)
    }
}
