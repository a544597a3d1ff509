/*
 * Loads rewarded and interstitial ads through Google Mobile Ads, building a fresh default
 * AdRequest on each call. The result reaches the caller only through the load callback it passes
 * in, so the loaders that use this class keep the loaded ad themselves.
 */
package tracking

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * The one entry to Google Mobile Ads for full-screen ads.
 */
class AdManager(private val context: Context) {
    fun loadRewarded(adUnit: String, callback: RewardedAdLoadCallback) {
        RewardedAd.load(context, adUnit, AdRequest.Builder().build(), callback)
    }

    fun loadInterstitial(adUnit: String, callback: InterstitialAdLoadCallback) {
        InterstitialAd.load(context, adUnit, AdRequest.Builder().build(), callback)
    }
}
