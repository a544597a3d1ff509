/*
 * Connects the SDK's rewarded video and interstitial listeners to IronSourceEventBridge. Each
 * callback logs its name at error level under the tag IronSourceApp. It then calls the matching
 * bridge sender, which pushes a legacy event to the page. The listeners are built once per
 * instance and reach the SDK only when register runs. register also adds a LifecycleForwarder to
 * the application.
 */
package app.core

import android.app.Application
import android.util.Log
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.ironsource.mediationsdk.sdk.RewardedVideoListener

class IronSourceListenerRegistry(
    private val ironSourceBridge: IronSourceEventBridge
) {

    /**
     * It is kept as a field so this same instance is handed to the SDK in register.
     */
    private val rewardedVideoListener: RewardedVideoListener = object : RewardedVideoListener {

        override fun onRewardedVideoAdClicked(placement: Placement) {
            Log.e("IronSourceApp", "onRewardedVideoAdClicked")
            ironSourceBridge.sendRewardedVideoClicked(placement)
        }

        override fun onRewardedVideoAdClosed() {
            Log.e("IronSourceApp", "onRewardedVideoAdClosed")
            ironSourceBridge.sendRewardedVideoClosed()
        }

        override fun onRewardedVideoAdEnded() {
            Log.e("IronSourceApp", "onRewardedVideoAdEnded")
            ironSourceBridge.sendRewardedVideoEnded()
        }

        override fun onRewardedVideoAdOpened() {
            Log.e("IronSourceApp", "onRewardedVideoAdOpened")
            ironSourceBridge.sendRewardedVideoOpened()
        }

        // A null placement is passed on, and the bridge then sends no rewarded event.
        override fun onRewardedVideoAdRewarded(placement: Placement?) {
            Log.e("IronSourceApp", "onRewardedVideoAdRewarded")
            ironSourceBridge.sendRewardedVideoRewarded(placement)
        }

        // The error is non-null in this signature, so the bridge's !! holds on this path.
        override fun onRewardedVideoAdShowFailed(ironSourceError: IronSourceError) {
            Log.e("IronSourceApp", "onRewardedVideoAdShowFailed")
            ironSourceBridge.sendRewardedVideoShowFailed(ironSourceError)
        }

        override fun onRewardedVideoAdStarted() {
            Log.e("IronSourceApp", "onRewardedVideoAdStarted")
            ironSourceBridge.sendRewardedVideoStarted()
        }

        // Only the boolean is forwarded; the log line leaves it out.
        override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
            Log.e("IronSourceApp", "onRewardedVideoAvailabilityChanged")
            ironSourceBridge.sendRewardedVideoAvailabilityChanged(available)
        }
    }

    private val interstitialListener = object : InterstitialListener {
        override fun onInterstitialAdClicked() {
            Log.e("IronSourceApp", "onInterstitialAdClicked")
            ironSourceBridge.sendInterstitialClicked()
        }

        override fun onInterstitialAdClosed() {
            Log.e("IronSourceApp", "onInterstitialAdClosed")
            ironSourceBridge.sendInterstitialClosed()
        }

        override fun onInterstitialAdLoadFailed(ironSourceError: IronSourceError) {
            // The error's string form appears in the log line only in the two interstitial failure
            // callbacks.
            Log.e("IronSourceApp", "onInterstitialAdLoadFailed $ironSourceError")
            ironSourceBridge.sendInterstitialLoadFailed(ironSourceError)
        }

        override fun onInterstitialAdOpened() {
            Log.e("IronSourceApp", "onInterstitialAdOpened")
            ironSourceBridge.sendInterstitialOpened()
        }

        override fun onInterstitialAdReady() {
            Log.e("IronSourceApp", "onInterstitialAdReady")
            ironSourceBridge.sendInterstitialReady()
        }

        override fun onInterstitialAdShowFailed(ironSourceError: IronSourceError) {
            Log.e("IronSourceApp", "onInterstitialAdShowFailed $ironSourceError")
            ironSourceBridge.sendInterstitialShowFailed(ironSourceError)
        }

        override fun onInterstitialAdShowSucceeded() {
            Log.e("IronSourceApp", "onInterstitialAdShowSucceeded")
            ironSourceBridge.sendInterstitialShowSucceeded()
        }
    }

    /**
     * Each call sets both SDK listeners and registers another new LifecycleForwarder, so repeated
     * calls add repeated lifecycle callbacks.
     */
    fun register(application: Application) {
        IronSource.setRewardedVideoListener(rewardedVideoListener)
        IronSource.setInterstitialListener(interstitialListener)
        application.registerActivityLifecycleCallbacks(LifecycleForwarder())
    }
}
