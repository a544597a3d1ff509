/*
 * Parsed JSON input for isAdReady, carrying the required callback string.
 */
package com.welsaza.admob_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class IsAdReadyInput(val callback: String)
