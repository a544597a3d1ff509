/*
 * Carries one optional callback string that may be null or absent.
 */
package com.welsaza.ironsource_integration

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DestroyBannerBottomInput(val callback: String?)
