/*
 * Forwards each call to an InAppPurchaseFlow; purchase wraps the sku in a PurchaseRequest whose
 * second argument is null and returns the flow's result.
 */
package com.welsaza.webengine.js

import billing.InAppPurchaseFlow
import billing.PurchaseRequest

class InAppPurchaseBridge(
  private val purchaseFlow: InAppPurchaseFlow,
) {
    fun consume(token: String?) {
        purchaseFlow.consume(token)
    }

    fun purchase(sku: String): Boolean {
        return purchaseFlow.purchase(PurchaseRequest(sku, null))
    }

    fun disconnect() {
        purchaseFlow.disconnect()
    }
}
