package jsbridge

/**
 * One answer to the page: calls the function `callback` as callback(error, data), where error is
 * null or {"message": "..."} and data is null or the output's JSON.
 */
class CallbackResponse(
    private val callback: String,
    private val error: ErrorResponse?,
    private val data: String?,
) {
    fun send(runner: WebViewScriptRunner) {
        runner.run("$callback(${error?.toJson() ?: "null"}, ${data ?: "null"})")
    }
}
