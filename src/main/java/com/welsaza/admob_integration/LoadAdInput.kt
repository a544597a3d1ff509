/*
 * Parsed JSON input for loadAd: the ad unit and callback.
 */
package com.welsaza.admob_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LoadAdInput(
    val adUnit: String,
    val callback: String
)
