/*
 * Places banner and interstitial ads through Google Mobile Ads, and skips every load and show when
 * the system's first locale country is CN or HK. A banner is attached at most once per instance
 * and never for premium users. One interstitial field is shared by the load callbacks and the show
 * path: resume or reloadInterstitial fill it, and showInterstitial uses it once and clears it. The
 * consent-aware reload also brings up the GDPR consent form, 3 seconds after a successful load, or
 * on failure only when ConsentCheck allows it.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.core.os.ConfigurationCompat
import checks.ConsentCheck
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.brivetor.stairscalculator.R
import consent.ConsentFormGDPR
import consent.ConsentPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import premium.PremiumState

class AdManager(val context: Context) {

    /**
     * Null until a load succeeds, and null again after a failed load, a reload or a show, so
     * non-null means an ad is ready.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Set only by showBannerIfNeeded, where a non-null value stops a second banner from being
     * added.
     */
    var bannerView: AdView? = null


    // ---------------------------
    // BANNER ADS
    // ---------------------------

    fun loadBanner(adView: AdView) {
        // The region check runs before the request is built, so a restricted region makes no ad
        // request at all.
        if (isRestrictedRegion()) return
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    // Adds a banner at the bottom of the screen once and loads it, unless the user has the premium
    // version
    fun showBannerIfNeeded(activity: Activity, premiumState: PremiumState) {
        if (premiumState.isPremium() || bannerView != null) return
        bannerView = AdView(activity).also {
            // addContentView lays the banner over the current layout instead of replacing it, and
            // Gravity.BOTTOM pins it to the bottom edge.
            activity.addContentView(it, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM))
            loadBanner(it)
        }
    }

    fun destroy(adView: AdView) {
        adView.destroy()
    }

    // ---------------------------
    // Region
    // ---------------------------

    // No ads are requested when the system's first locale is from CN or HK
    private fun isRestrictedRegion(): Boolean {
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
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            context,
            adUnitId,
            adRequest,
            object : InterstitialAdLoadCallback() {

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Clearing the field lets the next resume call try another load.
                    interstitialAd = null
                }

                override fun onAdLoaded(loadedAd: InterstitialAd) {
                    interstitialAd = loadedAd
                }
            }
        )
    }

    private fun loadInterstitialWithConsent(activity: Activity, consentForm: ConsentFormGDPR) {

        val adUnitId = context.getString(R.string.interstitial_ad)
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            context,
            adUnitId,
            adRequest,
            object : InterstitialAdLoadCallback() {

                override fun onAdFailedToLoad(adError: LoadAdError) {

                    interstitialAd = null
                    // Without a loaded ad, the consent form still gets a chance, but only if
                    // ConsentCheck allows it.
                    checkAndShowConsent(activity, consentForm)
                    println("----- ads loaded = false")
                }

                override fun onAdLoaded(loadedAd: InterstitialAd) {

                    interstitialAd = loadedAd
                    // Records in ConsentPreferences that an ad loaded; the failure path records
                    // false before it shows the form.
                    ConsentPreferences(context).setAdLoaded(true)

                    // The form is shown on the main thread 3000 ms after the ad loads, and this
                    // path does not consult ConsentCheck.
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

    // Runs when a screen resumes, so an interstitial is ready for its next show
    fun resume() {
        // An ad that is already waiting is kept, so repeated resumes make no extra requests.
        if (interstitialAd != null) return
        if (isRestrictedRegion()) return
        loadInterstitialAd()
    }

    fun reloadInterstitial(activity: Activity, consentFormGDPR: ConsentFormGDPR) {
        // The field is cleared first, so an unshown ad is dropped even when the region check then
        // skips the new load.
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

    // Leaving a screen is a break where an interstitial may show
    fun handleBackPressed(activity: Activity) = showInterstitial(activity)

    fun showInterstitial(activity: Activity) {

        // The region is checked again at show time; if the region is restricted, the loaded ad
        // stays in the field.
        if (interstitialAd == null || isRestrictedRegion()) return
        interstitialAd?.show(activity)
        // Clearing the field after the show means no ad object is shown twice, and resume or
        // reloadInterstitial must load the next one.
        interstitialAd = null
    }
}
