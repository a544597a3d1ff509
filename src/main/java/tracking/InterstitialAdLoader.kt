package tracking

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Keeps one interstitial loaded for the ad unit it was last asked for, and loads the next one after
 * each show.
 */
class InterstitialAdLoader(private val adManager: AdManager) {
    private var ad: InterstitialAd? = null
    private var adUnit: String? = null

    val isReady: Boolean
        get() = ad != null

    fun load(adUnit: String) {
        this.adUnit = adUnit
        adManager.loadInterstitial(adUnit, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                if (this@InterstitialAdLoader.adUnit == adUnit) ad = interstitialAd
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Logger.log("Failed to load interstitial $error")
            }
        })
    }

    /** False when nothing is loaded. Must run on the UI thread. */
    fun show(activity: Activity): Boolean {
        val loaded = ad ?: return false
        ad = null
        loaded.show(activity)
        adUnit?.let(::load)
        return true
    }

    /** Drops the loaded ad; loads still under way are ignored when they finish. */
    fun release() {
        ad = null
        adUnit = null
    }
}
