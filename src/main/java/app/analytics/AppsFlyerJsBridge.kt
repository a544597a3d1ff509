/*
 * Exposes AppsFlyerJsApi to page scripts under the name "AppsFlyer". register builds the API for
 * the given context around the shared integration and callback, wraps it with the input parser in
 * AppsFlyerJsInterface, and adds that to the registry.
 */
package app.analytics

import android.content.Context
import com.welsaza.apps_flyer_integration.AppsFlyerJsInterface
import jsbridge.DynamicCallback
import jsbridge.InputParser
import jsbridge.JsInterfaceRegistry
import jsbridge.JsInterfaceEntry

class AppsFlyerJsBridge(
    private val registry : JsInterfaceRegistry,
    private val inputParser: InputParser,
    private val dynamicCallback: DynamicCallback,
    private val integration: AppsFlyerIntegration,
) {
    fun register(context: Context) {
        val jsInterface = AppsFlyerJsInterface(inputParser, AppsFlyerJsApi(
            context = context,
            dynamicCallback = dynamicCallback,
            integration = integration,
        ))
        registry.add(JsInterfaceEntry("AppsFlyer", jsInterface))
    }
}
