/*
 * Parsed JSON input for showAd, holding the required observer string.
 */
package com.welsaza.admob_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ShowAdInput(
    val observer: String
)
