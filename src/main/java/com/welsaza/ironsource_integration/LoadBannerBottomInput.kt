/*
 * Carries an optional placement string and a required observer string for JSON mapping.
 */
package com.welsaza.ironsource_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LoadBannerBottomInput(
    val placement: String?,
    val observer: String
)
