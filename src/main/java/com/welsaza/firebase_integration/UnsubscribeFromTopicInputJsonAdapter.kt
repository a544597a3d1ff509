/*
 * Serializes UnsubscribeFromTopicInput as a JSON object with topicName and callback, and parses it
 * back. Reading fills two nullable locals in one pass over the keys and ignores any other key. It
 * checks for missing fields only after the object is closed. Writing rejects a null value object
 * and emits topicName before callback through a single shared String adapter.
 */
package com.welsaza.firebase_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UnsubscribeFromTopicInputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UnsubscribeFromTopicInput>() {

  private val jsonOptions: JsonReader.Options = JsonReader.Options.of("topicName", "callback")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "topicName")

  override fun fromJson(reader: JsonReader): UnsubscribeFromTopicInput {
    var topicName: String? = null
    var callback: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(jsonOptions)) {
        -1 -> {
          // unknown name, skip it
          reader.skipName()
          // After a -1 result the unknown name is still pending, so skipName must come before
          // skipValue.
          reader.skipValue()
        }
        0 -> {
          topicName =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "topicName", "topicName", reader
            )
        }
        // A present but null callback throws unexpectedNull here; when a key appears twice, the
        // later value overwrites the earlier one.
        1 -> {
          callback =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "callback", "callback", reader
            )
        }
      }
    }

    reader.endObject()

    val finalTopicId =
      topicName
        ?: throw Util.missingProperty("topicName", "topicName", reader)

    val finalCallback =
      callback
        ?: throw Util.missingProperty("callback", "callback", reader)

    return UnsubscribeFromTopicInput(
      topicName = finalTopicId,
      callback = finalCallback
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: UnsubscribeFromTopicInput?
  ) {
    // Nullable values need this adapter wrapped with nullSafe(), which handles null before this
    // method is reached.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()

    writer.name("topicName")
    stringAdapter.toJson(writer, value.topicName)

    writer.name("callback")
    stringAdapter.toJson(writer, value.callback)

    writer.endObject()
  }

  override fun toString(): String {
    return buildString(47) { append("GeneratedJsonAdapter(").append("UnsubscribeFromTopicInput").append(')') }
  }
}
