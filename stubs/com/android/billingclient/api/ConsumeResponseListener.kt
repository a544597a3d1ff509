// Stand-in for the Google Play Billing library, which can't be had here: a reduced API, no store.
package com.android.billingclient.api

fun interface ConsumeResponseListener {
    fun onConsumeResponse(result: BillingResult, purchaseToken: String)
}
