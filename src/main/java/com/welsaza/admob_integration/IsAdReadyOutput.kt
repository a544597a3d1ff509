/*
 * Result of an ad readiness check, serialized as a boolean.
 */
package com.welsaza.admob_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class IsAdReadyOutput(val isAdReady: Boolean)
