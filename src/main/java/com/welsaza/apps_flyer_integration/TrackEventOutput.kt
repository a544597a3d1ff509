/*
 * Pairs an event name with its parameter map for JSON conversion.
 */
package com.welsaza.apps_flyer_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TrackEventOutput(
    val eventName: String,
    val params: Map<String, Any>
)
