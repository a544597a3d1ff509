/*
 * Reads and writes SetCustomerIdInput as a JSON object with the keys "customerId" and "callback".
 * Each key has its own String adapter from Moshi. fromJson matches keys by their position in the
 * options table, collects the values in local nullable variables and builds the object only after
 * the closing brace. toJson writes both keys in a fixed order.
 */
package com.welsaza.apps_flyer_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetCustomerIdInputJsonAdapter(moshi: Moshi) : JsonAdapter<SetCustomerIdInput>() {

  private val options: JsonReader.Options = JsonReader.Options.of("customerId", "callback")

  private val customerIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "customerId")

  private val callbackAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "callback")

  override fun fromJson(reader: JsonReader): SetCustomerIdInput {
    var customerId: String? = null
    var callback: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // customerId may not be JSON null, so that case throws a JsonDataException here rather
        // than at the end.
        0 -> {
          customerId = customerIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerId",
              "customerId", reader)
        }
        // callback is nullable, so a JSON null, or an absent key, leaves it null and no check
        // runs.
        1 -> callback = callbackAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing customerId throws at this point, after the whole object has been consumed.
    return SetCustomerIdInput(
        customerId = customerId ?: throw Util.missingProperty("customerId", "customerId", reader),
        callback = callback
    )
  }

  override fun toJson(writer: JsonWriter, value_: SetCustomerIdInput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customerId")
    customerIdAdapter.toJson(writer, value_.customerId)
    writer.name("callback")
    callbackAdapter.toJson(writer, value_.callback)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SetCustomerIdInput").append(')') }
}
