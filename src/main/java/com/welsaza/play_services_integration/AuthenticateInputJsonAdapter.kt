/*
 * Converts AuthenticateInput to and from a JSON object with one required field, callback, read and
 * written through Moshi's String adapter. Reading skips unknown keys. It throws when callback is
 * null or missing, and writing always emits callback.
 */
package com.welsaza.play_services_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthenticateInputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthenticateInput>() {
  /**
   * Index 0 in selectName is callback; -1 means an unlisted name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("callback")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "callback")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AuthenticateInput").append(')') }

  override fun fromJson(reader: JsonReader): AuthenticateInput {
    var callback: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
              // A JSON null for callback fails immediately, naming the field in the error.
              callback = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callback",
                  "callback", reader)
            }
        -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
      }
    }
    reader.endObject()
    return AuthenticateInput(
        callback = callback ?: throw Util.missingProperty("callback", "callback", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AuthenticateInput?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("callback")
    stringAdapter.toJson(writer, value.callback)
    writer.endObject()
  }
}
