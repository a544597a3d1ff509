/*
 * Serves the page's rewarded-ad calls. loadAd and showAd run on the current activity's UI thread
 * and answer through DynamicCallback, while isAdReady answers at once from the shared
 * RewardedAdLoader. A load that succeeds sends LoadAdOutput with the ad unit to the named
 * callback, and a failure sends the SDK's error message instead. loadAd and showAd do nothing when
 * no activity is available, so the page then gets no answer at all.
 */
package y7

import activity.ActivityProvider
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.welsaza.admob_integration.IsAdReadyInput
import com.welsaza.admob_integration.IsAdReadyOutput
import com.welsaza.admob_integration.LoadAdInput
import com.welsaza.admob_integration.LoadAdOutput
import com.welsaza.admob_integration.ShowAdInput
import com.welsaza.admob_integration.ShowAdOutput
import jsbridge.DynamicCallback
import jsbridge.ErrorResponse
import tracking.RewardedAdLoader

/**
 * AdMob rewarded ads for the page. showAd sends the observer "<observer>.onAdShowed",
 * "<observer>.onUserEarnedReward" (ShowAdOutput), "<observer>.onAdDismissed", or
 * "<observer>.onAdFailedToShow" with an error.
 */
class AdImplementation(
    private val activityProvider: ActivityProvider,
    private val rewardedAdLoader: RewardedAdLoader,
    private val dynamicCallback: DynamicCallback,
) {
    fun loadAd(input: LoadAdInput) {
        val activity = activityProvider.activity ?: return
        activity.runOnUiThread {
            rewardedAdLoader.load(input.adUnit) { error ->
                if (error == null) {
                    dynamicCallback.send(input.callback, LoadAdOutput::class.java, LoadAdOutput(input.adUnit))
                } else {
                    dynamicCallback.sendError(input.callback, ErrorResponse(error.message))
                }
            }
        }
    }

    fun isAdReady(input: IsAdReadyInput) {
        // Readiness is read on the calling thread, so a load still in flight reads as false.
        dynamicCallback.send(input.callback, IsAdReadyOutput::class.java, IsAdReadyOutput(rewardedAdLoader.isReady))
    }

    fun showAd(input: ShowAdInput) {
        val activity = activityProvider.activity ?: return
        val observer = input.observer
        activity.runOnUiThread {
            val callback = object : FullScreenContentCallback() {
                // Event names are the observer prefix plus a fixed suffix: observer "rewarded"
                // gives "rewarded.onAdShowed".
                override fun onAdShowedFullScreenContent() = dynamicCallback.send("$observer.onAdShowed")

                override fun onAdDismissedFullScreenContent() = dynamicCallback.send("$observer.onAdDismissed")

                override fun onAdFailedToShowFullScreenContent(error: AdError) =
                    dynamicCallback.sendError("$observer.onAdFailedToShow", ErrorResponse(error.message))
            }
            // show clears the loaded ad before showing it, so a second showAd without a new loadAd
            // falls through to the error below.
            val shown = rewardedAdLoader.show(activity, callback) { reward ->
                dynamicCallback.send("$observer.onUserEarnedReward", ShowAdOutput::class.java, ShowAdOutput("${reward.amount} ${reward.type}"))
            }
            if (!shown) dynamicCallback.sendError("$observer.onAdFailedToShow", ErrorResponse("No ad is loaded"))
        }
    }
}
