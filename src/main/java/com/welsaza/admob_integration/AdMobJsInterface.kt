/*
 * Bridges WebView JavaScript to AdImplementation: each @JavascriptInterface method parses its JSON
 * string into an input type with Moshi and forwards it. @Keep preserves the method names that
 * JavaScript calls. Malformed JSON throws IOException out of the method, and a JSON null parses to
 * null, so nothing is forwarded.
 */
package com.welsaza.admob_integration

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import jsbridge.InputParser
import java.io.IOException
import y7.AdImplementation

@Keep
class AdMobJsInterface(
    private val inputParser: InputParser,
    private val implementation: AdImplementation
) {

    @JavascriptInterface
    @Throws(IOException::class)
    fun loadAd(params: String) {
        inputParser.moshiProvider().moshi().adapter(LoadAdInput::class.java).fromJson(params)
            ?.let { implementation.loadAd(it) }
    }

    @JavascriptInterface
    @Throws(IOException::class)
    fun isAdReady(params: String) {
        inputParser.moshiProvider().moshi().adapter(IsAdReadyInput::class.java).fromJson(params)
            ?.let { implementation.isAdReady(it) }
    }

    @JavascriptInterface
    @Throws(IOException::class)
    fun showAd(params: String) {
        inputParser.moshiProvider().moshi().adapter(ShowAdInput::class.java).fromJson(params)
            ?.let { implementation.showAd(it) }
    }
}
