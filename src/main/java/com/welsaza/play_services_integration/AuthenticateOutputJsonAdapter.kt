/*
 * Converts AuthenticateOutput to and from a JSON object with Moshi, using one named key per
 * property. fromJson matches each key against a fixed option table and hands it to one of three
 * shared delegate adapters. It builds the object only after the whole JSON object has been read,
 * so key order does not matter. requestedScopes, grantedScopes and isExpired must be present and
 * non-null, while the other eight values may be null or absent. toJson always writes all eleven
 * keys in the same order.
 */
package com.welsaza.play_services_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AuthenticateOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthenticateOutput>() {
  /**
   * The position of each name here is the index that selectName returns, so it must stay in step
   * with branches 0 to 10 in fromJson; inserting a name shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "idToken", "email", "displayName", "familyName",
      "givenName", "photoUrl", "requestedScopes", "grantedScopes", "isExpired", "serverAuthCode")

  /**
   * One delegate serves all eight String properties, both for reading and for writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Handles both scope lists, which are read and written as JSON arrays of strings.
   */
  private val listAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "requestedScopes")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isExpired")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AuthenticateOutput").append(')')
    }

  override fun fromJson(reader: JsonReader): AuthenticateOutput {
    var id: String? = null
    var idToken: String? = null
    var email: String? = null
    var displayName: String? = null
    var familyName: String? = null
    var givenName: String? = null
    var photoUrl: String? = null
    var requestedScopes: List<String>? = null
    var grantedScopes: List<String>? = null
    var isExpired: Boolean? = null
    var serverAuthCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key listed twice is read twice, and the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader)
        1 -> idToken = stringAdapter.fromJson(reader)
        2 -> email = stringAdapter.fromJson(reader)
        3 -> displayName = stringAdapter.fromJson(reader)
        4 -> familyName = stringAdapter.fromJson(reader)
        5 -> givenName = stringAdapter.fromJson(reader)
        6 -> photoUrl = stringAdapter.fromJson(reader)
        // An explicit JSON null here throws at once, naming the property, instead of being stored.
        7 -> requestedScopes = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestedScopes",
            "requestedScopes", reader)
        8 -> grantedScopes = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grantedScopes",
            "grantedScopes", reader)
        9 -> isExpired = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isExpired", "isExpired", reader)
        10 -> serverAuthCode = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Absent required keys are caught only here. For example,
    // {"isExpired":false,"grantedScopes":[]} throws missingProperty for requestedScopes, because
    // requestedScopes is checked first.
    return AuthenticateOutput(
        id,
        idToken,
        email,
        displayName,
        familyName,
        givenName,
        photoUrl,
        requestedScopes ?: throw Util.missingProperty("requestedScopes", "requestedScopes", reader),
        grantedScopes ?: throw Util.missingProperty("grantedScopes", "grantedScopes", reader),
        isExpired ?: throw Util.missingProperty("isExpired", "isExpired", reader),
        serverAuthCode
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthenticateOutput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null String properties are passed to stringAdapter as they are, so the key is still written
    // and the delegate decides what value goes after it.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("idToken")
    stringAdapter.toJson(writer, value_.idToken)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("familyName")
    stringAdapter.toJson(writer, value_.familyName)
    writer.name("givenName")
    stringAdapter.toJson(writer, value_.givenName)
    writer.name("photoUrl")
    stringAdapter.toJson(writer, value_.photoUrl)
    writer.name("requestedScopes")
    listAdapter.toJson(writer, value_.requestedScopes)
    writer.name("grantedScopes")
    listAdapter.toJson(writer, value_.grantedScopes)
    writer.name("isExpired")
    booleanAdapter.toJson(writer, value_.isExpired)
    writer.name("serverAuthCode")
    stringAdapter.toJson(writer, value_.serverAuthCode)
    writer.endObject()
  }
}
