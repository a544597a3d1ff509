/*
 * Converts ShowInterstitialInput to and from a JSON object with placement and callback keys,
 * sharing one nullable String adapter for both. Reading skips unknown keys. A missing or null key
 * never fails; it just leaves that field null.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShowInterstitialInputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShowInterstitialInput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("placement", "callback")

  /**
   * The nullable type lets fromJson return null for a JSON null, and the same adapter serves both
   * fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "placement")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ShowInterstitialInput").append(')') }

  override fun fromJson(reader: JsonReader): ShowInterstitialInput {
    var placement: String? = null
    var callback: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> placement = stringAdapter.fromJson(reader)
        1 -> callback = stringAdapter.fromJson(reader)
        -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
      }
    }
    reader.endObject()
    // Absent keys leave nulls, so {} gives both fields null.
    return ShowInterstitialInput(
        placement = placement,
        callback = callback
    )
  }

  override fun toJson(writer: JsonWriter, value: ShowInterstitialInput?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("placement")
    stringAdapter.toJson(writer, value.placement)
    writer.name("callback")
    // Both names are always written; whether a null field appears as null or is dropped depends on
    // the writer's serializeNulls setting.
    stringAdapter.toJson(writer, value.callback)
    writer.endObject()
  }
}
