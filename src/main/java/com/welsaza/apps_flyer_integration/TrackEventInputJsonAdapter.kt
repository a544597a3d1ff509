/*
 * Reads and writes TrackEventInput as a JSON object holding "eventName", "params" and "callback".
 * Three Moshi adapters are resolved once per instance, and the params adapter handles a
 * String-to-Any map. fromJson walks the object key by key, ignores unknown keys and lets a
 * repeated key overwrite the earlier value, then checks the required fields before building.
 * toJson always writes all three keys in the same order.
 */
package com.welsaza.apps_flyer_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TrackEventInputJsonAdapter(moshi: Moshi) : JsonAdapter<TrackEventInput>() {

  /**
   * The order here fixes the indexes that the when branches below test: 0 is eventName, 1 is
   * params and 2 is callback.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("eventName", "params", "callback")

  private val eventNameAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "eventName")

  private val paramsAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "params")

  private val callbackAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "callback")

  override fun fromJson(reader: JsonReader): TrackEventInput {
    var eventName: String? = null
    var params: Map<String, Any>? = null
    var callback: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          eventName = eventNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName",
              "eventName", reader)
        }
        1 -> {
          // Values inside the map are typed only as Any, so a JSON number such as 3 arrives
          // through Moshi's standard map handling as the Double 3.0.
          params = paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params", "params",
              reader)
        }
        2 -> callback = callbackAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only callback may be absent. For the input {"eventName":"x","callback":null}, this throws
    // for the missing params.
    return TrackEventInput(
        eventName = eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
        params = params ?: throw Util.missingProperty("params", "params", reader),
        callback = callback
    )
  }

  override fun toJson(writer: JsonWriter, value_: TrackEventInput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventName")
    eventNameAdapter.toJson(writer, value_.eventName)
    writer.name("params")
    paramsAdapter.toJson(writer, value_.params)
    writer.name("callback")
    callbackAdapter.toJson(writer, value_.callback)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TrackEventInput").append(')') }
}
