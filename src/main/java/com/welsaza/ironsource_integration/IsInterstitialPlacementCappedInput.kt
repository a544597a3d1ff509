/*
 * Holds two required strings, callback and placement, that are mapped to and from JSON.
 */
package com.welsaza.ironsource_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class IsInterstitialPlacementCappedInput(
    val callback: String,
    val placement: String
)
