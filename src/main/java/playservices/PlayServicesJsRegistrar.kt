/*
 * Adds Google sign-in to the page under "PlayServices". Each register call builds a
 * PlayServicesImplementation from the given activity provider and the shared storage helper and
 * callback, then wraps it, with the shared parser, in the interface the page calls.
 */
package playservices

import activity.ActivityProvider
import com.welsaza.play_services_integration.PlayServicesJsInterface
import jsbridge.DynamicCallback
import jsbridge.InputParser
import jsbridge.JsInterfaceEntry
import jsbridge.JsInterfaceRegistry
import storage.StorageHelper

class PlayServicesJsRegistrar(
    private val jsInterfaceRegistry: JsInterfaceRegistry,
    private val jsInputParser: InputParser,
    private val dynamicCallback: DynamicCallback,
    private val storageHelper: StorageHelper,
) {
    fun register(activityProvider: ActivityProvider) {
        val implementation = PlayServicesImplementation(activityProvider, storageHelper, dynamicCallback)
        jsInterfaceRegistry.add(JsInterfaceEntry("PlayServices", PlayServicesJsInterface(jsInputParser, implementation)))
    }
}
