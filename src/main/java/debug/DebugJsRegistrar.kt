/*
 * Adds a "Debug" interface that passes page text to a DebugLogger. The provider and logger are
 * captured at registration, so messages sent after the activity is gone are dropped without any
 * answer to the page.
 */
package debug

import activity.ActivityProvider
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import jsbridge.DynamicCallback
import jsbridge.InputParser
import jsbridge.JsInterfaceEntry
import jsbridge.JsInterfaceRegistry

class DebugJsRegistrar(
    private val jsInterfaceRegistry: JsInterfaceRegistry,
    @Suppress("UNUSED_PARAMETER") jsInputParser: InputParser,
    @Suppress("UNUSED_PARAMETER") dynamicCallback: DynamicCallback,
) {
    fun register(activityProvider: ActivityProvider, debugLogger: DebugLogger) {
        jsInterfaceRegistry.add(JsInterfaceEntry("Debug", DebugJsInterface(activityProvider, debugLogger)))
    }

    /**
     * Debug.log(message): the line is written on the UI thread while the activity lives.
     */
    @Keep
    class DebugJsInterface(private val activityProvider: ActivityProvider, private val debugLogger: DebugLogger) {
        @JavascriptInterface
        fun log(message: String) {
            // log returns nothing to the page, so it cannot tell whether the line was written or
            // dropped.
            activityProvider.activity?.runOnUiThread { debugLogger.log(message) }
        }
    }
}
