/*
 * Exposes seven methods to JavaScript in a WebView. Each takes a JSON string, turns it into a
 * typed input through a Moshi adapter and hands it to an IronSourceCommands implementation. The
 * adapter is fetched from inputParser on every call, so no parsing state is kept between calls.
 * When fromJson yields null, ?.let drops the call. A parse error propagates out of the bridge
 * method without reaching the implementation.
 */
package com.welsaza.ironsource_integration

import android.webkit.JavascriptInterface

import androidx.annotation.Keep

import app.core.IronSourceCommands

import jsbridge.InputParser

@Keep
class IronSourceJsInterface(private val inputParser: InputParser,
                            private val implementation: IronSourceCommands) {

  @JavascriptInterface
  fun init(params: String) {
    inputParser.moshiProvider().moshi()
      .adapter(InitInput::class.java)
      .fromJson(params)
      ?.let { implementation.init(it) }
  }

  @JavascriptInterface
  fun loadInterstitial(params: String) {
    inputParser.moshiProvider().moshi()
      .adapter(LoadInterstitialInput::class.java)
      .fromJson(params)
      ?.let { implementation.loadInterstitial(it) }
  }

  @JavascriptInterface
  fun showInterstitial(params: String?) {
    // Only showInterstitial accepts a missing argument: null skips parsing and reaches the
    // implementation as a null input, while an empty string still goes through the parser.
    if (params == null) {
      implementation.showInterstitial(null)
      return
    }

    inputParser.moshiProvider().moshi()
      .adapter(ShowInterstitialInput::class.java)
      .fromJson(params)
      ?.let { implementation.showInterstitial(it) }
  }

  @JavascriptInterface
  fun isInterstitialReady(params: String) {
    inputParser.moshiProvider().moshi()
      .adapter(IsInterstitialReadyInput::class.java)
      .fromJson(params)
      ?.let { implementation.isInterstitialReady(it) }
  }

  @JavascriptInterface
  fun isInterstitialPlacementCapped(params: String) {
    inputParser.moshiProvider().moshi()
      .adapter(IsInterstitialPlacementCappedInput::class.java)
      .fromJson(params)
      ?.let { implementation.isInterstitialPlacementCapped(it) }
  }

  @JavascriptInterface
  fun loadBannerBottom(params: String) {
    // The JavaScript name loadBannerBottom forwards to implementation.loadBanner, and
    // destroyBannerBottom likewise forwards to destroyBanner.
    inputParser.moshiProvider().moshi()
      .adapter(LoadBannerBottomInput::class.java)
      .fromJson(params)
      ?.let { implementation.loadBanner(it) }
  }

  @JavascriptInterface
  fun destroyBannerBottom(params: String) {
    inputParser.moshiProvider().moshi()
      .adapter(DestroyBannerBottomInput::class.java)
      .fromJson(params)
      ?.let { implementation.destroyBanner(it) }
  }
}
