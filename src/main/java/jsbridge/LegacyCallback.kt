package jsbridge

/**
 * The page's legacy events: calls the page function `name` with the payload as it is given.
 */
class LegacyCallback(private val runner: WebViewScriptRunner) {
    fun send(name: String, payload: String = "") {
        runner.run("$name($payload)")
    }
}
