/*
 * Reads and writes ShowAdOutput as a JSON object holding a single required string, reward.
 * fromJson collects reward and skips unknown names, and toJson emits only reward.
 */
package com.welsaza.admob_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShowAdOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShowAdOutput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reward")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "reward")

  override fun fromJson(reader: JsonReader): ShowAdOutput? {
    var reward: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A reward that reads as null throws unexpectedNull at once. An absent reward is
        // different: it is caught after the loop by missingProperty.
        0 -> reward = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reward",
            "reward", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShowAdOutput(
        reward = reward ?: throw Util.missingProperty("reward", "reward", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ShowAdOutput?) {
    // Null values are refused here, so callers that want null output must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reward")
    stringAdapter.toJson(writer, value_.reward)
    writer.endObject()
  }

  /**
   * 34 = 21 prefix characters + 12 for ShowAdOutput + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("ShowAdOutput").append(')')
  }
}
