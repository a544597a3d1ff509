/*
 * Result type wrapping the AppsFlyer ID as one required string.
 */
package com.welsaza.apps_flyer_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetAppsFlyerIdOutput(val appsFlyerId: String)
