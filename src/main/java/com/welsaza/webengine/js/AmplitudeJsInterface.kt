package com.welsaza.webengine.js

import android.webkit.JavascriptInterface
import androidx.annotation.Keep

// Accepts the calls from the page and ignores them.
@Keep
class AmplitudeJsInterface {

    /**
     * These accept the page's calls so they resolve, and drop the argument.
     */
    @JavascriptInterface
    fun logEvent(params: String) {}

    @JavascriptInterface
    fun setProperties(params: String) {}

    @JavascriptInterface
    fun addProperty(params: String) {}

    @JavascriptInterface
    fun setCustomerId(params: String) {}
}
