/*
 * Builds the rewarded-ad bridge for one activity and adds it to the page's interfaces under
 * "AdMob". The interface and its AdImplementation share the registrar's parser and
 * DynamicCallback, so ad answers reach the page through the same callback path as the other
 * bridges.
 */
package activity

import android.app.Application
import android.content.Context
import com.welsaza.admob_integration.AdMobJsInterface
import jsbridge.DynamicCallback
import jsbridge.InputParser
import jsbridge.JsInterfaceEntry
import jsbridge.JsInterfaceRegistry
import tracking.AdManagerFactory
import tracking.RewardedAdLoader
import y7.AdImplementation

class ActivityJsRegistrar(
    private val jsInterfaceRegistry: JsInterfaceRegistry,
    private val jsInputParser: InputParser,
    private val dynamicCallback: DynamicCallback,
) {
    /**
     * Exposes AdMob rewarded ads to the page as "AdMob".
     */
    fun register(context: Context, activityProvider: ActivityProvider) {
        // The ad manager is built from the application context rather than the activity, while the
        // activity itself is reached only through activityProvider.
        val rewardedAdLoader = RewardedAdLoader(AdManagerFactory.create(context.applicationContext as Application))
        jsInterfaceRegistry.add(
            JsInterfaceEntry("AdMob", AdMobJsInterface(jsInputParser, AdImplementation(activityProvider, rewardedAdLoader, dynamicCallback)))
        )
    }
}
