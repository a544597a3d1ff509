// Stand-in for the ironSource mediation SDK, which can't be had here: no ad network is reached;
// ads "show" by running their listener callbacks, and all state lives in this object.
package com.ironsource.mediationsdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import java.util.UUID

/**
 * Every ad call is answered from this object's own fields, with listener callbacks posted to the
 * main looper; unlike ironSource, which loads ads from its networks and can fail a load or show, a
 * load here succeeds whenever init named the unit, and a show runs the whole open-to-close
 * sequence at once.
 */
object IronSource {
    /** toString() is the entry name, e.g. "REWARDED_VIDEO", which lowercases to "rewarded_video". */
    enum class AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER }

    private const val TAG = "IronSource"
    private const val DEFAULT_INTERSTITIAL = "DefaultInterstitial"
    private const val DEFAULT_REWARDED = "DefaultRewardedVideo"

    internal var appKey: String? = null
        private set
    internal var units: Set<AD_UNIT> = emptySet()
        private set
    private var serverParams: Map<String, String>? = null
    private var rewardedListener: RewardedVideoListener? = null
    private var interstitialListener: InterstitialListener? = null
    private var rewardedAvailable = false
    private var interstitialReady = false
    // Capping rule of this stand-in: each placement can be shown once per session (process).
    private val shownInterstitials = mutableSetOf<String>()
    private val shownRewarded = mutableSetOf<String>()
    private val placementIds = mutableMapOf<String, Int>()
    /**
     * A random UUID made once per process; ironSource returns the device's advertising ID instead.
     */
    private val advertiserId: String by lazy { UUID.randomUUID().toString() }
    private var adaptersDebug = false
    private var userId: String? = null
    private var dynamicUserId: String? = null
    private var consent: Boolean? = null
    private var segment: IronSourceSegment? = null
    private var trackNetworkState = false
    private var paused = false

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    private fun has(unit: AD_UNIT) = appKey != null && unit in units

    fun init(activity: Activity, appKey: String, vararg adUnits: AD_UNIT) {
        if (appKey.isBlank()) {
            Log.e(TAG, "init: app key is blank, SDK stays uninitialised")
            return
        }
        this.appKey = appKey
        units = if (adUnits.isEmpty()) AD_UNIT.values().toSet() else adUnits.toSet()
        Log.i(TAG, "init: units $units")
        if (AD_UNIT.REWARDED_VIDEO in units) {
            // Availability turns true at init and no show sets it back to false, whereas
            // ironSource reports availability changing as videos are used and reloaded.
            rewardedAvailable = true
            val l = rewardedListener
            post { l?.onRewardedVideoAvailabilityChanged(true) }
        }
    }

    fun setAdaptersDebug(enabled: Boolean) {
        adaptersDebug = enabled
        Log.d(TAG, "adapters debug $enabled")
    }

    fun setRewardedVideoServerParameters(params: Map<String, String>?) {
        serverParams = params
    }

    fun clearRewardedVideoServerParameters() {
        serverParams = null
    }

    fun setUserId(userId: String) {
        this.userId = userId
        Log.d(TAG, "user id $userId")
    }

    fun setDynamicUserId(userId: String) {
        dynamicUserId = userId
        Log.d(TAG, "dynamic user id $userId")
    }

    fun setConsent(consent: Boolean) {
        this.consent = consent
        Log.d(TAG, "consent $consent")
    }

    fun setSegment(segment: IronSourceSegment?) {
        this.segment = segment
        Log.d(TAG, "segment set: ${segment != null}")
    }

    fun shouldTrackNetworkState(activity: Activity, track: Boolean) {
        trackNetworkState = track
        Log.d(TAG, "track network state $track")
    }

    fun getAdvertiserId(activity: Activity): String = advertiserId

    fun onPause(activity: Activity) {
        paused = true
        Log.d(TAG, "paused")
    }

    fun onResume(activity: Activity) {
        paused = false
        Log.d(TAG, "resumed")
    }

    fun setRewardedVideoListener(listener: RewardedVideoListener) {
        rewardedListener = listener
    }

    fun setInterstitialListener(listener: InterstitialListener) {
        interstitialListener = listener
    }

    // Rewarded video

    fun isRewardedVideoAvailable(): Boolean = rewardedAvailable

    fun isRewardedVideoPlacementCapped(placementName: String): Boolean = placementName in shownRewarded

    fun getRewardedVideoPlacementInfo(placementName: String): Placement? {
        if (placementName.isBlank() || appKey == null) return null
        val id = placementIds.getOrPut(placementName) { placementIds.size + 1 }
        // Reward name and amount come from the server parameters here; in ironSource those
        // parameters go to server-to-server callbacks and the reward is set per placement on its
        // side.
        val rewardName = serverParams?.get("rewardName") ?: "Reward"
        val rewardAmount = serverParams?.get("rewardAmount")?.toIntOrNull() ?: 1
        return Placement(id, placementName, placementName == DEFAULT_REWARDED, rewardName, rewardAmount)
    }

    fun showRewardedVideo(placementName: String) {
        val l = rewardedListener
        val name = placementName.ifBlank { DEFAULT_REWARDED }
        val placement = getRewardedVideoPlacementInfo(name)
        val error = when {
            !rewardedAvailable || placement == null -> IronSourceError(509, "No rewarded video available")
            name in shownRewarded -> IronSourceError(524, "Placement $name is capped")
            else -> null
        }
        if (error != null) {
            post { l?.onRewardedVideoAdShowFailed(error) }
            return
        }
        shownRewarded += name
        post {
            l?.run {
                onRewardedVideoAdOpened()
                onRewardedVideoAdStarted()
                onRewardedVideoAdEnded()
                onRewardedVideoAdRewarded(placement)
                onRewardedVideoAdClosed()
            }
        }
    }

    // Interstitial

    fun loadInterstitial() {
        val l = interstitialListener
        if (has(AD_UNIT.INTERSTITIAL)) {
            interstitialReady = true
            post { l?.onInterstitialAdReady() }
        } else {
            post { l?.onInterstitialAdLoadFailed(IronSourceError(510, "Interstitial not initialised")) }
        }
    }

    fun isInterstitialReady(): Boolean = interstitialReady

    fun isInterstitialPlacementCapped(placementName: String): Boolean = placementName in shownInterstitials

    fun showInterstitial() = showInterstitial(DEFAULT_INTERSTITIAL)

    fun showInterstitial(placementName: String) {
        val l = interstitialListener
        val name = placementName.ifBlank { DEFAULT_INTERSTITIAL }
        val error = when {
            !interstitialReady -> IronSourceError(520, "No interstitial ready")
            name in shownInterstitials -> IronSourceError(524, "Placement $name is capped")
            else -> null
        }
        if (error != null) {
            post { l?.onInterstitialAdShowFailed(error) }
            return
        }
        interstitialReady = false
        shownInterstitials += name
        post {
            l?.run {
                onInterstitialAdOpened()
                onInterstitialAdShowSucceeded()
                onInterstitialAdClosed()
            }
        }
    }

    // Banner

    fun createBanner(activity: Activity, size: ISBannerSize): IronSourceBannerLayout =
        IronSourceBannerLayout(activity, size)

    fun loadBanner(banner: IronSourceBannerLayout?) = loadBanner(banner, "DefaultBanner")

    fun loadBanner(banner: IronSourceBannerLayout?, placementName: String) {
        if (banner == null) {
            Log.e(TAG, "loadBanner: no banner layout")
            return
        }
        val l = banner.bannerListener
        if (has(AD_UNIT.BANNER) && !banner.destroyed) {
            Log.d(TAG, "banner loaded for $placementName")
            post { l?.onBannerAdLoaded() }
        } else {
            post { l?.onBannerAdLoadFailed(IronSourceError(606, "Banner not initialised or destroyed")) }
        }
    }

    fun destroyBanner(banner: IronSourceBannerLayout) {
        banner.destroyed = true
    }
}
