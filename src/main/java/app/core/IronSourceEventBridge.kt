/*
 * Forwards SDK interstitial and rewarded video events, plus the advertiser id and an init notice,
 * to the page through LegacyCallback under fixed event names. Arguments arrive as prepared text:
 * plain strings get single quotes here, booleans become true or false, and placements and errors
 * become JSON through the two converters. It keeps no state, and IronSourceListenerRegistry calls
 * it from the SDK listeners.
 */
package app.core

import android.webkit.WebView
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import jsbridge.LegacyCallback
import jsbridge.WebViewScriptRunner

class IronSourceEventBridge(
    private val legacyCallback: LegacyCallback,
    private val placementConverter: PlacementJsonConverter = PlacementJsonConverter(),
    private val ironSourceErrorConverter: IronSourceErrorConverter = IronSourceErrorConverter()
) {

    companion object {
        @JvmStatic
        fun create(webView: WebView): IronSourceEventBridge {
            return IronSourceEventBridge(
                LegacyCallback(WebViewScriptRunner(webView))
            )
        }
    }

    fun sendAdvertiserId(advertiserId: String) {
        // The single quotes send the id as a quoted string, unlike the bare JSON and boolean
        // arguments elsewhere.
        legacyCallback.send("onAdvertiserId", "'$advertiserId'")
    }

    fun sendIronInitialized() {
        legacyCallback.send("onIronInitialized")
    }

    fun sendInterstitialClicked() {
        legacyCallback.send("onInterstitialAdClicked")
    }

    fun sendInterstitialClosed() {
        legacyCallback.send("onInterstitialAdClosed")
    }

    fun sendInterstitialLoadFailed(ironSourceError: IronSourceError?) {
        // Precondition: ironSourceError must not be null, or the !! throws instead of sending.
        legacyCallback.send("onInterstitialAdLoadFailed", ironSourceErrorConverter.toJson(ironSourceError!!))
    }

    fun sendInterstitialOpened() {
        legacyCallback.send("onInterstitialAdOpened")
    }

    fun sendInterstitialReady() {
        legacyCallback.send("onInterstitialAdReady")
    }

    fun sendInterstitialShowFailed(ironSourceError: IronSourceError?) {
        // This has the same non-null error precondition as the load-failure sender.
        legacyCallback.send("onInterstitialAdShowFailed", ironSourceErrorConverter.toJson(ironSourceError!!))
    }

    fun sendInterstitialShowSucceeded() {
        legacyCallback.send("onInterstitialAdShowSucceeded")
    }

    fun sendInterstitialPlacementCapped(capped: Boolean) {
        // The boolean is sent as the text true or false.
        legacyCallback.send("onInterstitialPlacementCapped", capped.toString())
    }

    fun sendRewardedVideoClicked(placement: Placement) {
        legacyCallback.send("onRewardedVideoAdClicked", placementConverter.toJson(placement))
    }

    fun sendRewardedVideoClosed() {
        legacyCallback.send("onRewardedVideoAdClosed")
    }

    fun sendRewardedVideoEnded() {
        legacyCallback.send("onRewardedVideoAdEnded")
    }

    fun sendRewardedVideoOpened() {
        legacyCallback.send("onRewardedVideoAdOpened")
    }

    /**
     * A null placement sends nothing at all, unlike the clicked sender, which requires a
     * placement.
     */
    fun sendRewardedVideoRewarded(placement: Placement?) {
        placement?.let {
            val json = placementConverter.toJson(it)
            legacyCallback.send("onRewardedVideoAdRewarded", json)
        }
    }

    fun sendRewardedVideoShowFailed(ironSourceError: IronSourceError?) {
        // It also requires a non-null error, like the other failure senders.
        legacyCallback.send("onRewardedVideoAdShowFailed", ironSourceErrorConverter.toJson(ironSourceError!!))
    }

    fun sendRewardedVideoStarted() {
        legacyCallback.send("onRewardedVideoAdStarted")
    }

    fun sendRewardedVideoAvailabilityChanged(available: Boolean) {
        legacyCallback.send("onRewardedVideoAvailabilityChanged", available.toString())
    }

    fun sendRewardedVideoPlacementCapped(capped: Boolean) {
        legacyCallback.send("onRewardedVideoPlacementCapped", capped.toString())
    }

    /**
     * The value is wrapped in single quotes, as with the advertiser id.
     */
    fun sendRewardedVideoPlacementInfo(info: String) {
        legacyCallback.send("onRewardedVideoPlacementInfo", "'$info'")
    }

}
