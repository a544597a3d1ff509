/*
 * Carries the one required callback string read from JSON input.
 */
package com.welsaza.play_services_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AuthenticateInput(val callback: String)
