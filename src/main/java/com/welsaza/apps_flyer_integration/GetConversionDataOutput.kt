/*
 * Carries conversion data as string keys mapped to nullable values.
 */
package com.welsaza.apps_flyer_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetConversionDataOutput(val data: Map<String, Any?>)
