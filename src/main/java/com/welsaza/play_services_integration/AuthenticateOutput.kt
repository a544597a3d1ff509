/*
 * Holds account details produced by authentication: optional profile and token strings, non-null
 * lists of requested and granted scopes, and an expiry flag.
 */
package com.welsaza.play_services_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AuthenticateOutput(
  val id: String?,
  val idToken: String?,
  val email: String?,
  val displayName: String?,
  val familyName: String?,
  val givenName: String?,
  val photoUrl: String?,
  val requestedScopes: List<String>,
  val grantedScopes: List<String>,
  val isExpired: Boolean,
  val serverAuthCode: String?
)
