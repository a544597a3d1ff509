/*
 * Exposes an authenticate method to page JavaScript that takes a JSON string, decodes it into an
 * AuthenticateInput and passes the result to the PlayServicesImplementation.
 */
package com.welsaza.play_services_integration

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import jsbridge.InputParser
import playservices.PlayServicesImplementation
import java.io.IOException

@Keep
class PlayServicesJsInterface(
  private val inputParser: InputParser,
  private val implementation: PlayServicesImplementation,
) {
    @JavascriptInterface
    @Throws(IOException::class)
    fun authenticate(params: String) {
      // A JSON null yields no object, and the call is then skipped; malformed input throws to the
      // caller.
      inputParser.moshiProvider().moshi().adapter(AuthenticateInput::class.java).fromJson(params)?.let {
        implementation.authenticate(it)
      }

    }
}
