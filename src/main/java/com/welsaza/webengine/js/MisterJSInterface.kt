/*
 * Each page method either forwards straight to a collaborator or wraps its work in runOnUiThread.
 * The IronSource, device info and purchase methods run on the calling thread. The Facebook,
 * splash, banner, ad and offline methods return before their block runs. State lives in the
 * collaborators, which MisterJSInterfaceFactory wires; both rewarded-ad steps use the single
 * RewardedAdLoader passed in.
 */
package com.welsaza.webengine.js

import android.app.Activity
import android.view.View
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import app.core.IronSourceManager
import com.google.android.gms.ads.FullScreenContentCallback
import com.welsaza.BannerView
import com.welsaza.FacebookAuth
import com.welsaza.OfflineController
import engine.WebEngine
import org.json.JSONArray
import startup.SplashScreen
import tracking.Logger
import tracking.RewardedAdLoader

/**
 * The page's legacy API, "MRInterface". The IronSource calls answer through IronSourceEventBridge's
 * legacy events; view work is posted to the UI thread, since the page calls in on another thread.
 */
@Keep
class MisterJSInterface(
    private val activity: Activity,
    private val ironSourceManager: IronSourceManager,
    private val facebookAuth: FacebookAuth,
    private val splashScreen: SplashScreen,
    private val bannerView: BannerView,
    private val webEngine: WebEngine,
    private val rewardedAdLoader: RewardedAdLoader,
    private val offlineController: OfflineController,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val inAppPurchaseBridge: InAppPurchaseBridge,
) {
    /** adUnits is a JSON array of lowercase ad unit names, e.g. ["rewarded_video","interstitial"]. */
    @JavascriptInterface
    fun ironSourceInit(adUnits: String) {
        // Text that is not a JSON array makes JSONArray throw JSONException; nothing here catches
        // it, so initSdk is not called.
        val units = JSONArray(adUnits)
        // Copies the elements in order, e.g. ["rewarded_video","interstitial"] becomes a
        // two-element String array; an empty JSON array passes an empty array.
        ironSourceManager.initSdk(Array(units.length()) { units.getString(it) })
    }

    /**
     * This and the following iron* and interstitial methods are one-line forwards on the calling
     * thread; whatever IronSourceManager returns is what the page receives.
     */
    @JavascriptInterface
    fun ironSetUserID(userId: String) = ironSourceManager.setUserId(userId)

    @JavascriptInterface
    fun ironDynamicUserId(userId: String) = ironSourceManager.setDynamicUserId(userId)

    @JavascriptInterface
    fun ironSourceSetConsent(consent: Boolean) = ironSourceManager.setConsent(consent)

    @JavascriptInterface
    fun ironSourceSetSegment(segmentJson: String) = ironSourceManager.setSegment(segmentJson)

    @JavascriptInterface
    fun ironRewardedVideoServerParameters(paramsJson: String) = ironSourceManager.setRewardedVideoServerParameters(paramsJson)

    @JavascriptInterface
    fun ironClearRewardedVideoServerParameters() = ironSourceManager.clearRewardedVideoServerParameters()

    @JavascriptInterface
    fun ironSourceIsRewardedVideoAvailable() = ironSourceManager.reportRewardedVideoAvailable()

    @JavascriptInterface
    fun ironRewardedVideoPlacementInfo(placementName: String) = ironSourceManager.reportRewardedVideoPlacementInfo(placementName)

    @JavascriptInterface
    fun ironRewardedVideoPlacementCapped(placementName: String) = ironSourceManager.reportRewardedVideoPlacementCapped(placementName)

    @JavascriptInterface
    fun ironRewardedVideo(placementName: String) = ironSourceManager.showRewardedVideo(placementName)

    @JavascriptInterface
    fun ironAdvertiserId() = ironSourceManager.reportAdvertiserId()

    @JavascriptInterface
    fun loadInterstitial() = ironSourceManager.loadInterstitial()

    @JavascriptInterface
    fun showInterstitial(placementName: String) = ironSourceManager.showInterstitial(placementName)

    @JavascriptInterface
    fun isInterstitialReady() = ironSourceManager.reportInterstitialReady()

    @JavascriptInterface
    fun isInterstitialPlacementCapped(placementName: String) = ironSourceManager.reportInterstitialPlacementCapped(placementName)

    @JavascriptInterface
    fun setShouldTrackNetworkState(shouldTrack: Boolean) = ironSourceManager.setShouldTrackNetworkState(shouldTrack)

    @JavascriptInterface
    fun validateIntegration() = ironSourceManager.validateIntegration()

    /**
     * runOnUiThread runs the block at once when already on the UI thread, otherwise it posts it.
     * Either way the page gets no result from it.
     */
    @JavascriptInterface
    fun facebookLogin() = activity.runOnUiThread { facebookAuth.login() }

    @JavascriptInterface
    fun facebookLogout() = activity.runOnUiThread { facebookAuth.logout() }

    @JavascriptInterface
    fun hideSplash() = activity.runOnUiThread { splashScreen.hide() }

    @JavascriptInterface
    fun showBanner() = activity.runOnUiThread { bannerView.loadAd() }

    /**
     * Only visibility changes here; showBanner calls loadAd and does not set visibility back
     * itself.
     */
    @JavascriptInterface
    fun hideBanner() = activity.runOnUiThread { bannerView.visibility = View.GONE }

    /** Loads a rewarded ad of adUnit and shows it once loaded. */
    @JavascriptInterface
    fun showRewardedAd(adUnit: String) = activity.runOnUiThread {
        // Each call starts a new load for adUnit, and show is attempted only inside the load
        // callback once the error is null.
        rewardedAdLoader.load(adUnit) { error ->
            if (error != null) {
                // A failed load is only logged; the page is not told.
                Logger.log("Rewarded ad failed to load $error")
            } else {
                // The empty FullScreenContentCallback ignores dismiss and show-failure events, and
                // the reward is only logged, so the page hears of neither.
                rewardedAdLoader.show(activity, object : FullScreenContentCallback() {}) { reward ->
                    Logger.log("Rewarded with ${reward.amount} ${reward.type}")
                }
            }
        }
    }

    /** Shows the interstitial that WebEngine has loaded, if any. */
    @JavascriptInterface
    fun showAdMobInterstitial() = activity.runOnUiThread { webEngine.showInterstitial() }

    /**
     * retry and openUrl reach the offline controller on the UI thread, returning to the page
     * before it runs.
     */
    @JavascriptInterface
    fun retry() = activity.runOnUiThread { offlineController.onRetry() }

    @JavascriptInterface
    fun openUrl(url: String) = activity.runOnUiThread { offlineController.onUrlSelected(url) }

    /**
     * Runs on the calling thread, and the JSON text goes straight back to the page as the return
     * value.
     */
    @JavascriptInterface
    fun getDeviceInfo(): String = deviceInfoProvider.buildInfoJson()

    /**
     * The Boolean goes straight back to the JavaScript caller, which waits until
     * inAppPurchaseBridge returns.
     */
    @JavascriptInterface
    fun purchase(sku: String): Boolean = inAppPurchaseBridge.purchase(sku)

    /**
     * The page may pass null, and it is handed on as is.
     */
    @JavascriptInterface
    fun consume(token: String?) = inAppPurchaseBridge.consume(token)

    @JavascriptInterface
    fun disconnect() = inAppPurchaseBridge.disconnect()
}
