/*
 * Reads and writes TrackEventOutput as a JSON object with the two required keys "eventName" and
 * "params". Moshi supplies a String adapter and a String-to-Any map adapter once in the
 * constructor. fromJson matches keys by index against the options table, keeps the last value of
 * any repeated key and skips the rest. It checks both fields after the closing brace. toJson
 * writes the two keys in a fixed order.
 */
package com.welsaza.apps_flyer_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TrackEventOutputJsonAdapter(moshi: Moshi) : JsonAdapter<TrackEventOutput>() {

  private val options: JsonReader.Options = JsonReader.Options.of("eventName", "params")

  private val eventNameAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "eventName")

  private val paramsAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "params")

  override fun fromJson(reader: JsonReader): TrackEventOutput {
    var eventName: String? = null
    var params: Map<String, Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives -1 for any name outside the options table. Skipping both the name and its
      // value leaves the reader positioned at the next key.
      when (reader.selectName(options)) {
        0 -> {
          eventName = eventNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName",
              "eventName", reader)
        }
        1 -> {
          params = paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params", "params",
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
    return TrackEventOutput(
        eventName = eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
        params = params ?: throw Util.missingProperty("params", "params", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TrackEventOutput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventName")
    eventNameAdapter.toJson(writer, value_.eventName)
    writer.name("params")
    paramsAdapter.toJson(writer, value_.params)
    writer.endObject()
  }

  /**
   * The capacity 38 is the 21-character prefix, plus 16 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TrackEventOutput").append(')') }
}
