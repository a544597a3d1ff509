/*
 * Adds the Firebase topic interface to the page under "Firebase". Each call parses its JSON
 * argument with the shared Moshi and starts a subscribe or unsubscribe task on the messaging
 * instance. When the task completes, it answers the named callback with no data on success or with
 * an error message on failure.
 */
package common

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.welsaza.firebase_integration.SubscribeToTopicInput
import com.welsaza.firebase_integration.UnsubscribeFromTopicInput
import jsbridge.DynamicCallback
import jsbridge.ErrorResponse
import jsbridge.InputParser
import jsbridge.JsInterfaceEntry
import jsbridge.JsInterfaceRegistry

class CommonJsRegistrar(
    private val jsInterfaceRegistry: JsInterfaceRegistry,
    private val jsInputParser: InputParser,
    private val dynamicCallback: DynamicCallback,
) {
    fun register() {
        jsInterfaceRegistry.add(JsInterfaceEntry("Firebase", FirebaseJsInterface(jsInputParser, dynamicCallback)))
    }

    /**
     * Push topics for the page; each call answers its callback once the topic change is done.
     */
    @Keep
    class FirebaseJsInterface(private val inputParser: InputParser, private val dynamicCallback: DynamicCallback) {
        @JavascriptInterface
        fun subscribeToTopic(params: String) {
            // If fromJson gives null for a JSON null, no task starts and the callback is never
            // answered; malformed JSON throws from Moshi instead.
            inputParser.moshiProvider().moshi().adapter(SubscribeToTopicInput::class.java).fromJson(params)?.let {
                answer(it.callback, FirebaseMessaging.getInstance().subscribeToTopic(it.topicName))
            }
        }

        @JavascriptInterface
        fun unsubscribeFromTopic(params: String) {
            inputParser.moshiProvider().moshi().adapter(UnsubscribeFromTopicInput::class.java).fromJson(params)?.let {
                answer(it.callback, FirebaseMessaging.getInstance().unsubscribeFromTopic(it.topicName))
            }
        }

        private fun answer(callback: String, task: Task<*>) {
            // The listener runs once, on the main thread by default, so the answer arrives after
            // the page's call has returned.
            task.addOnCompleteListener { done ->
                if (done.isSuccessful) {
                    dynamicCallback.send(callback)
                } else {
                    // A failure with no exception message is reported as "unknown_error".
                    dynamicCallback.sendError(callback, ErrorResponse(done.exception?.message ?: "unknown_error"))
                }
            }
        }
    }
}
