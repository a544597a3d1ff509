/*
 * Adds a single JsInterfaceEntry to the registry, pairing the name MRInterface with the
 * MisterJSInterface object given at construction.
 */
package com.welsaza.webengine.js

import jsbridge.JsInterfaceEntry
import jsbridge.JsInterfaceRegistry

class MisterJsInterfaceRegistrar(
  private val misterJSInterface: MisterJSInterface,
  private val jsInterfaceRegistry: JsInterfaceRegistry,
) {
  fun register() {
    jsInterfaceRegistry.add(
      JsInterfaceEntry(
        "MRInterface",
        misterJSInterface
      ),
    )
  }
}
