/*
 * Converts between a JSON object and GetConversionDataOutput, whose only field is a string-keyed
 * map stored under the key "data". Both directions go through one Moshi map adapter that the
 * constructor resolves once. fromJson scans the object's keys against a fixed options table and
 * builds the result after the closing brace. toJson writes that single key back.
 */
package com.welsaza.apps_flyer_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetConversionDataOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetConversionDataOutput>() {

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<Map<String, Any?>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "data")

  override fun fromJson(reader: JsonReader): GetConversionDataOutput {
    var data: Map<String, Any?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 matches "data". A repeated key overwrites the earlier value, so the last one wins,
      // and a JSON null for it throws a JsonDataException at once.
      when (reader.selectName(options)) {
        0 -> {
          data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without "data", such as {}, ends here with a JsonDataException instead of
    // producing a null field.
    return GetConversionDataOutput(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetConversionDataOutput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("GetConversionDataOutput").append(')') }
}
