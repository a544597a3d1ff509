/*
 * Exposes four methods to WebView JavaScript. Each takes a JSON string, decodes it with a Moshi
 * adapter for that method's input type and passes the result to the matching AppsFlyerJsApi call.
 */
package com.welsaza.apps_flyer_integration

import app.analytics.AppsFlyerJsApi
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import jsbridge.InputParser

@Keep
class AppsFlyerJsInterface constructor(
  private val inputParser: InputParser,
  private val implementation: AppsFlyerJsApi,
) {
  @JavascriptInterface
  fun getAppsFlyerId(params: String) {
    // A JSON literal null decodes to null, so the call is skipped. Malformed JSON, or a missing or
    // null field, throws out of this method instead.
    inputParser.moshiProvider().moshi().adapter(GetAppsFlyerIdInput::class.java).fromJson(params)?.let { input ->
        implementation.getAppsFlyerId(input)
    }
  }

  @JavascriptInterface
  fun getConversionData(params: String) {
    inputParser.moshiProvider().moshi().adapter(GetConversionDataInput::class.java).fromJson(params)?.let { input ->
        implementation.getConversionData(input)
    }
  }

  @JavascriptInterface
  fun setCustomerId(params: String) {
    inputParser.moshiProvider().moshi().adapter(SetCustomerIdInput::class.java).fromJson(params)?.let { input ->
        implementation.setCustomerId(input)
    }
  }

  @JavascriptInterface
  fun trackEvent(params: String) {
    inputParser.moshiProvider().moshi().adapter(TrackEventInput::class.java).fromJson(params)?.let { input ->
        implementation.trackEvent(input)
    }
  }
}
