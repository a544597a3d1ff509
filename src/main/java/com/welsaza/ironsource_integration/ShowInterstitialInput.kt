/*
 * Holds an optional placement and an optional callback string, either of which may be null.
 */
package com.welsaza.ironsource_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ShowInterstitialInput(val placement: String?, val callback: String?)
