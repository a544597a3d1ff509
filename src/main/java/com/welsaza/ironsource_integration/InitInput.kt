/*
 * Holds an optional app key and callback together with a required, non-null array of ad units.
 */
package com.welsaza.ironsource_integration

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class InitInput(val appKey: String?, val adUnits: Array<String>, val callback: String?)
