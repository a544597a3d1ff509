/*
 * Wraps the static IronSource SDK behind one method per command, each logging its call and then
 * forwarding it. Query methods do not return their answers; they push them through
 * ironSourceBridge, so callers must listen there. String inputs for segments and server parameters
 * are parsed by the injected converters, and placement results are turned into JSON before
 * sending. Methods that need an Activity read it from activityProvider and return silently when it
 * is null, sending nothing. The app key and the adapter debug flag come from ironSourceConfig at
 * init time.
 */
package app.core

import android.app.Activity
import android.util.Log
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.integration.IntegrationHelper
import activity.ActivityProvider

class IronSourceManager(
    private val activityProvider: ActivityProvider,
    private val ironSourceBridge: IronSourceEventBridge,
    private val segmentParser: SegmentJsonParser,
    private val placementConverter: PlacementJsonConverter,
    private val videoServerParamsConverter: ServerParamsConverter,
    private val ironSourceConfig: IronSourceConfig
) {

    /**
     * The converter yields null when paramsJson is not a JSON object of readable values, and that
     * null is handed to the SDK unchanged.
     */
    fun setRewardedVideoServerParameters(paramsJson: String) {
        Log.e("IronSourceMister", "ironRewardedVideoServerParameters $paramsJson")
        IronSource.setRewardedVideoServerParameters(
            videoServerParamsConverter.parseServerParams(paramsJson)
        )
    }

    fun setUserId(userId: String) {
        Log.e("IronSourceMister", "ironSetUserID $userId")
        IronSource.setUserId(userId)
    }

    /**
     * The initialized event is sent right after IronSource.init returns, not on any SDK callback.
     * When no activity is available, neither init nor the event happens.
     */
    fun initSdk(adUnits: Array<String>) {
        Log.e("IronSourceMister", "ironSourceInit $adUnits")
        val activity = activityProvider.activity ?: return
        initAdUnits(adUnits, activity, ironSourceConfig.appKey)
        ironSourceBridge.sendIronInitialized()
    }

    /**
     * The availability is read synchronously and pushed as an event each time this is called,
     * whether or not it changed.
     */
    fun reportRewardedVideoAvailable() {
        Log.e("IronSourceMister", "ironSourceIsRewardedVideoAvailable")
        val isAvailable = IronSource.isRewardedVideoAvailable()
        ironSourceBridge.sendRewardedVideoAvailabilityChanged(isAvailable)
    }

    fun setConsent(consent: Boolean) {
        Log.e("IronSourceMister", "ironSourceSetConsent $consent")
        IronSource.setConsent(consent)
    }

    fun setSegment(segmentJson: String) {
        Log.e("IronSourceMister", "ironSourceSetSegment $segmentJson")
        IronSource.setSegment(segmentParser.parseSegment(segmentJson))
    }

    /**
     * When the SDK has no placement for the name, nothing is sent, so a listener waiting for a
     * reply gets none.
     */
    fun reportRewardedVideoPlacementInfo(placementName: String) {
        Log.e("IronSourceMister", "ironRewardedVideoPlacementInfo $placementName")
        val placement = IronSource.getRewardedVideoPlacementInfo(placementName)
        val value = placement?.let(placementConverter::toJson)
        if (value != null) {
            ironSourceBridge.sendRewardedVideoPlacementInfo(value)
        }
    }

    /**
     * The capped flag is sent even for unknown placement names, with whatever the SDK reports for
     * them.
     */
    fun reportRewardedVideoPlacementCapped(placementName: String) {
        Log.e("IronSourceMister", "ironRewardedVideoPlacementCapped $placementName")
        val isCapped = IronSource.isRewardedVideoPlacementCapped(placementName)
        ironSourceBridge.sendRewardedVideoPlacementCapped(isCapped)
    }

    fun showRewardedVideo(placementName: String) {
        Log.e("IronSourceMister", "ironRewardedVideo $placementName")
        IronSource.showRewardedVideo(placementName)
    }

    /**
     * The advertiser id lookup needs an activity; without one, nothing is sent.
     */
    fun reportAdvertiserId() {
        Log.e("IronSourceMister", "ironAdvertiserId")
        val activity = activityProvider.activity ?: return
        val advertiserId = IronSource.getAdvertiserId(activity)
        ironSourceBridge.sendAdvertiserId(advertiserId)
    }

    fun clearRewardedVideoServerParameters() {
        Log.e("IronSourceMister", "ironClearRewardedVideoServerParameters")
        IronSource.clearRewardedVideoServerParameters()
    }

    fun setDynamicUserId(userId: String) {
        Log.e("IronSourceMister", "ironDynamicUserId $userId")
        IronSource.setDynamicUserId(userId)
    }

    fun loadInterstitial() {
        Log.e("IronSourceMister", "loadInsterstitial")
        IronSource.loadInterstitial()
    }

    /**
     * Without a current activity, the network tracking setting is silently not applied.
     */
    fun setShouldTrackNetworkState(shouldTrack: Boolean) {
        Log.e("IronSourceMister", "setShouldTrackNetworkState $shouldTrack")
        val activity = activityProvider.activity ?: return
        IronSource.shouldTrackNetworkState(activity, shouldTrack)
    }

    fun reportInterstitialPlacementCapped(placementName: String) {
        Log.e("IronSourceMister", "isInterstitialPlacementCapped $placementName")
        val isPlacementCapped = IronSource.isInterstitialPlacementCapped(placementName)
        ironSourceBridge.sendInterstitialPlacementCapped(isPlacementCapped)
    }

    fun showInterstitial(placementName: String) {
        Log.e("IronSourceMister", "showInterstitial $placementName")
        IronSource.showInterstitial(placementName)
    }

    /**
     * Exactly one event is sent per call: ready, or a load failure carrying the shared NoAvailable
     * error with code -1.
     */
    fun reportInterstitialReady() {
        Log.e("IronSourceMister", "isInterstitialReady")
        if (IronSource.isInterstitialReady()) {
            ironSourceBridge.sendInterstitialReady()
        } else {
            ironSourceBridge.sendInterstitialLoadFailed(NoAvailableError.noAvailableError)
        }
    }

    fun validateIntegration() {
        Log.e("IronSourceMister", "validateIntegration")
        val activity = activityProvider.activity ?: return
        IntegrationHelper.validateIntegration(activity)
    }

    // Initializes only the ad units whose lowercase names were requested; none selected means a plain init.
    private fun initAdUnits(adUnits: Array<String>, mainActivity: Activity, appKey: String) {
        // Only the enum side is lowercased, so entries in adUnits must already be lowercase to
        // match.
        val selectedAdUnits = IronSource.AD_UNIT.values()
            .filter { it.toString().lowercase() in adUnits }
            .toTypedArray()

        if (selectedAdUnits.isNotEmpty()) {
            // The selected units are spread as varargs, so only requested units are initialized.
            IronSource.init(mainActivity, appKey, *selectedAdUnits)
        } else {
            IronSource.init(mainActivity, appKey)
        }

        // The debug flag is applied after init on every call, taken from config rather than from
        // the caller.
        IronSource.setAdaptersDebug(ironSourceConfig.debugMode)
    }
}
