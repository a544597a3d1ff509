/*
 * Wires the page's JavaScript bridges into a WebView. create builds one Moshi instance that the
 * input parser and the output serializer share. It also builds a DynamicCallback that serializes
 * results and runs script on the same WebView. registerInterfaces then hands the shared registry,
 * parser and callback to each feature registrar in turn, and adds the Amplitude object last.
 */
package com.welsaza.webengine.js

import activity.ActivityJsRegistrar
import app.core.IronSourceJsRegistrar
import android.content.Context
import android.webkit.WebView
import com.welsaza.BaseApplication
import com.squareup.moshi.Moshi
import common.CommonJsRegistrar
import debug.DebugJsRegistrar
import debug.DebugLogger
import jsbridge.DynamicCallback
import jsbridge.InputParser
import jsbridge.JsInterfaceEntry
import jsbridge.JsInterfaceRegistry
import jsbridge.MoshiProvider
import jsbridge.OutputSerializer
import jsbridge.WebViewJsInterfaceRegistry
import jsbridge.WebViewScriptRunner
import activity.ActivityProvider
import playservices.PlayServicesJsRegistrar
import app.analytics.AppsFlyerJsBridge

class JsInterfaceInstaller(
  private val jsInterfaceRegistry: JsInterfaceRegistry,
  private val jsInputParser: InputParser,
  private val dynamicCallback: DynamicCallback,
) {

  /**
   * The application context must be a BaseApplication, because three registrars take their
   * configuration objects from it; any other Application type fails with a ClassCastException.
   */
  fun registerInterfaces(context: Context, activityProvider: ActivityProvider, misterJSInterface: MisterJSInterface, debugLogger: DebugLogger) {
    ActivityJsRegistrar(jsInterfaceRegistry, jsInputParser, dynamicCallback).register(context, activityProvider)
    AppsFlyerJsBridge(jsInterfaceRegistry, jsInputParser, dynamicCallback, (context.applicationContext as BaseApplication).appsFlyerIntegration).register(context)
    CommonJsRegistrar(jsInterfaceRegistry, jsInputParser, dynamicCallback).register()
    MisterJsInterfaceRegistrar(misterJSInterface, jsInterfaceRegistry).register()
    IronSourceJsRegistrar(
      jsInterfaceRegistry,
      (context.applicationContext as BaseApplication).ironSourceConfig,
      jsInputParser,
      dynamicCallback,
      activityProvider,
    ).register()
    PlayServicesJsRegistrar(jsInterfaceRegistry, jsInputParser, dynamicCallback, (context.applicationContext as BaseApplication).storageHelper).register(activityProvider)
    DebugJsRegistrar(jsInterfaceRegistry, jsInputParser, dynamicCallback).register(activityProvider, debugLogger)
    // Registered under the name Amplitude with an object whose methods do nothing.
    jsInterfaceRegistry.add(
      JsInterfaceEntry(
        "Amplitude",
        AmplitudeJsInterface()
      ),
    )
  }

  companion object {

    @JvmStatic
    fun create(webView: WebView): JsInterfaceInstaller {
      // The registry and the script runner are both bound to the webView passed in.
      val jsInterfaceRegistry = WebViewJsInterfaceRegistry(webView)
      val moshi = Moshi.Builder().build()
      // One MoshiProvider is shared so that parsing and serializing use the same Moshi
      // configuration.
      val moshiProvider = MoshiProvider(moshi)
      val inputParser = InputParser(moshiProvider)
      val outputSerializer = OutputSerializer(moshiProvider)
      val scriptRunner = WebViewScriptRunner(webView)
      val dynamicCallback = DynamicCallback(outputSerializer, scriptRunner)
      return JsInterfaceInstaller(
        jsInterfaceRegistry,
        inputParser,
        dynamicCallback,
      )
    }
  }
}
