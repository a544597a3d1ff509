/*
 * Carries the one required observer string read from JSON input.
 */
package com.welsaza.ironsource_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LoadInterstitialInput(val observer: String)
