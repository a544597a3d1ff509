/*
 * Holds a single required reward string, read and written by ShowAdOutputJsonAdapter.
 */
package com.welsaza.admob_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ShowAdOutput(val reward: String)
