// Stand-in for the Google Play Billing library, which can't be had here: a reduced API, no store.
// Every sku is unpaid unless a test's own call set it paid; then a purchase gives an owned token until consumed.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import androidx.annotation.VisibleForTesting

@Suppress("UNUSED_PARAMETER")
class BillingClient(context: Context) {
    @Volatile
    var isReady: Boolean = true
        private set

    /** On OK the debugMessage is the purchase token (this reduced API has no purchases listener). */
    fun launchBillingFlow(activity: Activity, sku: String): BillingResult {
        if (!isReady) return disconnected()
        synchronized(lock) {
            if (sku !in paidSkus) return BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "no store in this build: unpaid")
            val token = "token-$sku-${++purchaseCount}"
            ownedTokens += token
            return BillingResult(BillingResponseCode.OK, token)
        }
    }

    fun consumeAsync(purchaseToken: String, listener: ConsumeResponseListener) {
        val result = when {
            !isReady -> disconnected()
            synchronized(lock) { ownedTokens.remove(purchaseToken) } -> BillingResult(BillingResponseCode.OK, "consumed")
            else -> BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "purchase token not owned")
        }
        listener.onConsumeResponse(result, purchaseToken)
    }

    fun endConnection() {
        isReady = false
    }

    private fun disconnected() = BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "billing connection ended")

    companion object {
        private val lock = Any()
        private val paidSkus = mutableSetOf<String>()
        private val ownedTokens = mutableSetOf<String>()
        private var purchaseCount = 0

        @VisibleForTesting
        @JvmStatic
        fun setPaidForTest(sku: String) {
            synchronized(lock) { paidSkus += sku }
        }
    }
}
