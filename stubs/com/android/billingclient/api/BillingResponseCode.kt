// Stand-in for the Google Play Billing library, which can't be had here: a reduced API, no store.
package com.android.billingclient.api

object BillingResponseCode {
    const val OK = 0
    const val USER_CANCELED = 1
    const val SERVICE_DISCONNECTED = -1
    const val BILLING_UNAVAILABLE = 3
    const val ITEM_NOT_OWNED = 8
}
