// Stand-in for the Google Play Billing library, which can't be had here: a reduced API, no store.
package com.android.billingclient.api

class BillingResult(val responseCode: Int, val debugMessage: String)
