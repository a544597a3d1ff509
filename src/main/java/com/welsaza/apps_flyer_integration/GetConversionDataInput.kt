/*
 * Request for conversion data, carrying one required callback string.
 */
package com.welsaza.apps_flyer_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetConversionDataInput(val callback: String)
