/*
 * Carries out IronSource commands parsed from JS: SDK init, interstitial queries, load and show,
 * and banner requests. Replies take three forms. Plain callback names go through
 * dynamicCallback.send. Query results are serialized to JSON and sent through CallbackResponse.
 * Load events are named from the caller's observer string. Interstitial events come from a
 * listener built on each load. Banner commands are handed to the single IronSourceBanner given at
 * construction.
 */
package app.core

import android.app.Activity
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.welsaza.ironsource_integration.DestroyBannerBottomInput
import com.welsaza.ironsource_integration.InitInput
import com.welsaza.ironsource_integration.IsInterstitialPlacementCappedInput
import com.welsaza.ironsource_integration.IsInterstitialPlacementCappedOutput
import com.welsaza.ironsource_integration.IsInterstitialReadyInput
import com.welsaza.ironsource_integration.IsInterstitialReadyOutput
import com.welsaza.ironsource_integration.LoadBannerBottomInput
import com.welsaza.ironsource_integration.LoadInterstitialInput
import com.welsaza.ironsource_integration.ShowInterstitialInput
import jsbridge.CallbackResponse
import jsbridge.DynamicCallback
import jsbridge.ErrorResponse
import activity.ActivityProvider

class IronSourceCommands(
    private val activityProvider: ActivityProvider,
    private val ironSourceConfig: IronSourceConfig,
    private val dynamicCallback: DynamicCallback,
    private val ironSourceBanner: IronSourceBanner
) {

    // Initializes only the requested ad units, or the SDK default when none of them match.
    private fun initSdk(adUnits: Array<String>, mainActivity: Activity, appKey: String) {
        // Each input string is compared with a unit's lowercased name exactly, so inputs must
        // already be lowercase. An empty array or unknown names leave this empty.
        val selectedUnits =
            IronSource.AD_UNIT.values()
                .filter { unit -> adUnits.contains(unit.toString().lowercase()) }
                .toTypedArray()

        if (selectedUnits.isNotEmpty()) {
            IronSource.init(mainActivity, appKey, *selectedUnits)
        } else {
            IronSource.init(mainActivity, appKey)
        }
        // This runs on every init and takes its flag from config, not from the input.
        IronSource.setAdaptersDebug(ironSourceConfig.debugMode)
    }


    /**
     * The input's app key wins, with config's key as the fallback. With no activity it returns
     * before init and never sends the callback.
     */
    fun init(input: InitInput) {
        val mainActivity = activityProvider.activity ?: return
        val appKey = input.appKey ?: ironSourceConfig.appKey
        initSdk(input.adUnits, mainActivity, appKey)
        input.callback?.let { dynamicCallback.send(it) }
    }

    /**
     * Replies synchronously. The SDK answer is wrapped, serialized with the shared Moshi instance,
     * and delivered to input.callback through the script runner.
     */
    fun isInterstitialPlacementCapped(input: IsInterstitialPlacementCappedInput) {
        val data = IsInterstitialPlacementCappedOutput(
            IronSource.isInterstitialPlacementCapped(input.placement)
        )

        CallbackResponse(
            input.callback,
            null,
            dynamicCallback.moshi()
                .adapter(IsInterstitialPlacementCappedOutput::class.java)
                .toJson(data)
        ).send(dynamicCallback.scriptRunner())
    }

    /**
     * Uses the same reply path as the capped check, for the SDK's overall ready flag.
     */
    fun isInterstitialReady(input: IsInterstitialReadyInput) {
        val data = IsInterstitialReadyOutput(IronSource.isInterstitialReady())
        CallbackResponse(
            input.callback,
            null,
            dynamicCallback.moshi()
                .adapter(IsInterstitialReadyOutput::class.java)
                .toJson(data)
        ).send(dynamicCallback.scriptRunner())
    }

    /**
     * Each call builds a new listener that captures this input's observer and hands it to the SDK
     * before starting the load.
     */
    fun loadInterstitial(input: LoadInterstitialInput) {
        IronSource.setInterstitialListener(object : InterstitialListener {
            override fun onInterstitialAdLoadFailed(ironSourceError: IronSourceError?) {
                // A null error or a null message is reported as unknown_error.
                dynamicCallback.sendError(
                    input.observer.interstitialAdLoadFailedEvent(),
                    ErrorResponse(ironSourceError?.errorMessage ?: "unknown_error")
                )
            }

            override fun onInterstitialAdShowFailed(ironSourceError: IronSourceError?) {
                dynamicCallback.sendError(
                    input.observer.interstitialAdShowFailedEvent(),
                    ErrorResponse(ironSourceError?.errorMessage ?: "unknown_error")
                )
            }

            override fun onInterstitialAdClicked() {
                dynamicCallback.send(input.observer.interstitialAdClickedEvent())
            }

            override fun onInterstitialAdClosed() {
                dynamicCallback.send(input.observer.interstitialAdClosedEvent())
            }

            override fun onInterstitialAdOpened() {
                dynamicCallback.send(input.observer.interstitialAdOpenedEvent())
            }

            override fun onInterstitialAdReady() {
                dynamicCallback.send(input.observer.interstitialAdReadyEvent())
            }

            override fun onInterstitialAdShowSucceeded() {
                dynamicCallback.send(input.observer.interstitialAdShowSucceededEvent())
            }
        })
        IronSource.loadInterstitial()
    }

    /**
     * A null input or null placement shows with no placement name. The callback is sent right
     * after the show is requested, not when the ad closes.
     */
    fun showInterstitial(input: ShowInterstitialInput?) {
        input?.placement?.let {
            IronSource.showInterstitial(it)
        } ?: run {
            IronSource.showInterstitial()
        }
        input?.callback?.let { dynamicCallback.send(it) }
    }


    /**
     * Both banner commands only pass their fields through to the shared IronSourceBanner.
     */
    fun destroyBanner(input: DestroyBannerBottomInput) {
        ironSourceBanner.destroyBanner(input.callback)
    }

    fun loadBanner(input: LoadBannerBottomInput) {
        ironSourceBanner.loadBanner(input.observer, input.placement)
    }


}
