/*
 * Every send wraps its arguments in a CallbackResponse and gives it to the one runner. Answers
 * therefore reach the page on the WebView's UI thread in the order they are sent.
 */
package jsbridge

import com.squareup.moshi.Moshi

/**
 * Answers the page's callbacks and observer events by name, serializing outputs with Moshi.
 */
class DynamicCallback(
    private val serializer: OutputSerializer,
    private val runner: WebViewScriptRunner,
) {
    fun serializer(): OutputSerializer = serializer

    fun scriptRunner(): WebViewScriptRunner = runner

    fun moshi(): Moshi = serializer.moshiProvider().moshi()

    fun send(callback: String) {
        CallbackResponse(callback, null, null).send(runner)
    }

    fun sendError(callback: String, error: ErrorResponse) {
        CallbackResponse(callback, error, null).send(runner)
    }

    /**
     * type picks the Moshi adapter, e.g. send("cb", AuthenticateOutput::class.java, out) runs
     * cb(null, {...}).
     */
    fun <T> send(callback: String, type: Class<T>, data: T) {
        CallbackResponse(callback, null, serializer.toJson(type, data)).send(runner)
    }
}
