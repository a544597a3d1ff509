package jsbridge

import android.webkit.WebView

/**
 * Evaluates script in the page. JS interface calls arrive on a background thread, so the script is
 * always posted to the WebView's UI thread.
 */
class WebViewScriptRunner(private val webView: WebView) {
    fun run(script: String) {
        webView.post { webView.evaluateJavascript(script, null) }
    }
}
