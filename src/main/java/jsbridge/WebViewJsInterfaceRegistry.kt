package jsbridge

import android.annotation.SuppressLint
import android.webkit.WebView

class WebViewJsInterfaceRegistry(private val webView: WebView) : JsInterfaceRegistry {

    // Only methods marked @JavascriptInterface are reachable from the page.
    @SuppressLint("JavascriptInterface")
    override fun add(entry: JsInterfaceEntry) {
        webView.addJavascriptInterface(entry.jsInterface, entry.name)
    }
}
