/*
 * Output carrying the ad unit string, serialized under key adUnit.
 */
package com.welsaza.admob_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LoadAdOutput(val adUnit: String)
