package tracking

import android.app.Activity
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * Loads one rewarded ad at a time and shows it once.
 */
class RewardedAdLoader(private val adManager: AdManager) {
    private var ad: RewardedAd? = null

    val isReady: Boolean
        get() = ad != null

    /** onResult gets null when the ad loaded, else the load error. */
    fun load(adUnit: String, onResult: (LoadAdError?) -> Unit) {
        adManager.loadRewarded(adUnit, object : RewardedAdLoadCallback() {
            override fun onAdLoaded(rewardedAd: RewardedAd) {
                ad = rewardedAd
                onResult(null)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                ad = null
                onResult(error)
            }
        })
    }

    /** False when nothing is loaded. Must run on the UI thread. */
    fun show(activity: Activity, callback: FullScreenContentCallback, onReward: (RewardItem) -> Unit): Boolean {
        val loaded = ad ?: return false
        ad = null
        loaded.fullScreenContentCallback = callback
        loaded.show(activity) { onReward(it) }
        return true
    }
}
