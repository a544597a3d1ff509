/*
 * Carries one required boolean, isReady, that is mapped to and from JSON.
 */
package com.welsaza.ironsource_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class IsInterstitialReadyOutput(
    val isReady: Boolean
)
