/*
 * Builds the IronSource command chain and adds it to the JS interface registry under the name
 * IronSource.
 */
package app.core

import com.welsaza.ironsource_integration.IronSourceJsInterface
import activity.ActivityProvider
import jsbridge.DynamicCallback
import jsbridge.InputParser
import jsbridge.JsInterfaceRegistry
import jsbridge.JsInterfaceEntry

class IronSourceJsRegistrar(
    private val jsInterfaceRegistry: JsInterfaceRegistry,
    private val ironSourceConfig: IronSourceConfig,
    private val jsInputParser: InputParser,
    private val dynamicCallback: DynamicCallback,
    private val activityProvider: ActivityProvider,
) {
    /**
     * Each call constructs a new IronSourceBanner, IronSourceCommands and interface, so banner
     * state is not shared between registrations.
     */
    fun register() {
        jsInterfaceRegistry.add(
            JsInterfaceEntry(
                name = "IronSource",
                jsInterface = IronSourceJsInterface(
                    jsInputParser,
                    IronSourceCommands(
                        activityProvider,
                        ironSourceConfig,
                        dynamicCallback,
                        IronSourceBanner(activityProvider, dynamicCallback)
                    )
                )
            )
        )
    }
}
