/*
 * Carries a required customer ID and an optional callback through JSON.
 */
package com.welsaza.apps_flyer_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SetCustomerIdInput(
    val customerId: String,
    val callback: String?
)
