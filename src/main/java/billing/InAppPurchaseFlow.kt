/*
 * Wraps a billing client made from the given context. purchase launches the store flow from the
 * live activity and reports whether the store answered OK. consume releases a purchase token
 * asynchronously, and disconnect ends the client's connection. Every store result is logged with
 * its response code and debug message.
 */
package billing

import activity.ActivityProvider
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResponseCode
import tracking.Logger

/**
 * Purchases through Play billing. A purchase counts only when the store answers OK.
 */
class InAppPurchaseFlow(private val activityProvider: ActivityProvider, context: Context) {
    private val billingClient = BillingClient(context)

    fun purchase(request: PurchaseRequest): Boolean {
        // With no live activity, no flow starts and the purchase reports false.
        val activity = activityProvider.activity ?: return false
        val result = billingClient.launchBillingFlow(activity, request.sku)
        Logger.log("Purchase of ${request.sku}: ${result.responseCode} ${result.debugMessage}")
        return result.responseCode == BillingResponseCode.OK
    }

    fun consume(token: String?) {
        // A null token is ignored without logging.
        if (token == null) return
        billingClient.consumeAsync(token) { result, purchaseToken ->
            Logger.log("Consume of $purchaseToken: ${result.responseCode} ${result.debugMessage}")
        }
    }

    fun disconnect() {
        billingClient.endConnection()
    }
}
