/*
 * Assembles MisterJSInterface together with what it needs but is not given: an IronSourceManager
 * built from the event bridge, the config and new JSON converters, a DeviceInfoProvider, and a
 * purchase bridge over InAppPurchaseFlow. Each create call builds new instances of these, so two
 * interfaces share only what the caller passes in.
 */
package com.welsaza.webengine.js

import activity.ActivityProvider
import android.app.Activity
import app.core.IronSourceConfig
import app.core.IronSourceEventBridge
import app.core.IronSourceManager
import app.core.PlacementJsonConverter
import app.core.SegmentJsonParser
import app.core.ServerParamsConverter
import billing.InAppPurchaseFlow
import com.welsaza.BannerView
import com.welsaza.FacebookAuth
import com.welsaza.OfflineController
import engine.WebEngine
import startup.SplashScreen
import tracking.RewardedAdLoader

object MisterJSInterfaceFactory {
    @JvmStatic
    fun create(
        activityProvider: ActivityProvider,
        activity: Activity,
        facebookAuth: FacebookAuth,
        splashScreen: SplashScreen,
        bannerView: BannerView,
        webEngine: WebEngine,
        rewardedAdLoader: RewardedAdLoader,
        offlineController: OfflineController,
        ironSourceEventBridge: IronSourceEventBridge,
        ironSourceConfig: IronSourceConfig,
    ): MisterJSInterface {
        val ironSourceManager = IronSourceManager(
            activityProvider,
            ironSourceEventBridge,
            SegmentJsonParser(),
            PlacementJsonConverter(),
            ServerParamsConverter(),
            ironSourceConfig,
        )
        // The activity doubles as the billing Context, while purchases launch from
        // activityProvider's live activity.
        return MisterJSInterface(
            activity,
            ironSourceManager,
            facebookAuth,
            splashScreen,
            bannerView,
            webEngine,
            rewardedAdLoader,
            offlineController,
            DeviceInfoProvider(activity),
            InAppPurchaseBridge(InAppPurchaseFlow(activityProvider, activity)),
        )
    }
}
