/*
 * Converts SubscribeToTopicInput to and from a JSON object keyed by topicName and callback.
 * fromJson walks the keys once and collects the values into nullable locals. Only after endObject
 * does it check that both values arrived, and then it builds the object. toJson writes both keys
 * in a fixed order through one shared String adapter, and neither field may be null in either
 * direction.
 */
package com.welsaza.firebase_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscribeToTopicInputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscribeToTopicInput>() {

  /**
   * selectName returns each key's index in this list, so "topicName" goes to branch 0 and
   * "callback" to branch 1; reordering the list without changing the when branches would swap the
   * fields.
   */
  private val jsonOptions: JsonReader.Options = JsonReader.Options.of("topicName", "callback")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "topicName")

  override fun fromJson(reader: JsonReader): SubscribeToTopicInput {
    var topicName: String? = null
    var callback: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(jsonOptions)) {
        -1 -> {
          // unknown name, skip it
          reader.skipName()
          // A -1 leaves the unmatched name unread, so the name and then its value are skipped,
          // e.g. all of "extra":[1,2].
          reader.skipValue()
        }
        0 -> {
          topicName =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "topicName", "topicName", reader
            )
        }
        1 -> {
          callback =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "callback", "callback", reader
            )
        }
      }
    }

    reader.endObject()

    // For {"callback":"cb"} the loop ends with topicName still null, so this throws a
    // missing-property error naming topicName.
    val finalTopicId =
      topicName
        ?: throw Util.missingProperty("topicName", "topicName", reader)

    val finalCallback =
      callback
        ?: throw Util.missingProperty("callback", "callback", reader)

    return SubscribeToTopicInput(
      topicName = finalTopicId,
      callback = finalCallback
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: SubscribeToTopicInput?
  ) {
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
    return buildString(43) { append("GeneratedJsonAdapter(").append("SubscribeToTopicInput").append(')') }
  }
}
