/*
 * Reads and writes DestroyBannerBottomInput as a JSON object with a single callback key. fromJson
 * never throws for a missing or null callback: both cases leave callback null, and unknown keys
 * are skipped. toJson rejects only a null value object and then writes the callback key.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DestroyBannerBottomInputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DestroyBannerBottomInput>() {

  private val jsonOptions: JsonReader.Options = JsonReader.Options.of("callback")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "callback")

  override fun fromJson(reader: JsonReader): DestroyBannerBottomInput {
    var callback: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(jsonOptions)) {
        -1 -> {
          // unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // With no null check here, {"callback":null} and {} both yield
          // DestroyBannerBottomInput(null).
          callback = stringAdapter.fromJson(reader)
        }
      }
    }

    reader.endObject()

    return DestroyBannerBottomInput(
      callback = callback
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: DestroyBannerBottomInput?
  ) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()

    writer.name("callback")
    stringAdapter.toJson(writer, value.callback)

    writer.endObject()
  }

  override fun toString(): String {
    // The capacity of 46 is the exact length: 21 characters for the prefix, 24 for the class name
    // and 1 for the closing parenthesis.
    return buildString(46) { append("GeneratedJsonAdapter(").append("DestroyBannerBottomInput").append(')') }
  }
}
