/*
 * Maps InitInput to and from a JSON object with the keys appKey, adUnits and callback. Only
 * adUnits is enforced while reading: a JSON null for it fails at once, and its absence fails after
 * endObject. appKey and callback fall back to null. The String adapter built for appKey also reads
 * and writes callback, while a separate array adapter handles adUnits, and toJson emits all three
 * keys in the same order.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InitInputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InitInput>() {

  private val jsonOptions: JsonReader.Options = JsonReader.Options.of("appKey", "adUnits", "callback")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "appKey")
  /**
   * Types.arrayOf builds the String[] type, so Moshi supplies an array adapter that reads a JSON
   * array such as ["a","b"] into Array<String>.
   */
  private val stringArrayAdapter: JsonAdapter<Array<String>> =
    moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "adUnits")

  override fun fromJson(reader: JsonReader): InitInput {
    var appKey: String? = null
    var adUnits: Array<String>? = null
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
          appKey = stringAdapter.fromJson(reader)
        }
        1 -> {
          adUnits =
            stringArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "adUnits", "adUnits", reader
            )
        }
        2 -> {
          callback = stringAdapter.fromJson(reader)
        }
      }
    }

    reader.endObject()

    // Example: {"appKey":"k"} leaves adUnits null after the loop and throws here, while
    // {"adUnits":[]} succeeds with an empty array and two nulls.
    val finalAdUnits =
      adUnits
        ?: throw Util.missingProperty("adUnits", "adUnits", reader)

    return InitInput(
      appKey = appKey,
      adUnits = finalAdUnits,
      callback = callback
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: InitInput?
  ) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()

    writer.name("appKey")
    stringAdapter.toJson(writer, value.appKey)

    writer.name("adUnits")
    stringArrayAdapter.toJson(writer, value.adUnits)

    writer.name("callback")
    stringAdapter.toJson(writer, value.callback)

    writer.endObject()
  }

  override fun toString(): String {
    return buildString(31) { append("GeneratedJsonAdapter(").append("InitInput").append(')') }
  }
}
