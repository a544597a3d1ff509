/*
 * Converts LoadInterstitialInput to and from a JSON object with one field, observer, using Moshi's
 * String adapter for the value. Reading accepts extra keys and skips them. It fails if observer is
 * null or absent. Writing always emits the observer key.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoadInterstitialInputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoadInterstitialInput>() {
  /**
   * selectName returns 0 for observer and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("observer")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "observer")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LoadInterstitialInput").append(')') }

  override fun fromJson(reader: JsonReader): LoadInterstitialInput {
    var observer: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
              // An explicit JSON null is rejected here, separately from a missing key, which is
              // checked after the loop.
              observer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("observer",
                  "observer", reader)
            }
        -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
      }
    }
    reader.endObject()
    // If the key never appeared, observer is still null and this throws; for example {"x":1} fails
    // here after x is skipped.
    return LoadInterstitialInput(
        observer = observer ?: throw Util.missingProperty("observer", "observer", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LoadInterstitialInput?) {
    // Null values are refused rather than written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("observer")
    stringAdapter.toJson(writer, value.observer)
    writer.endObject()
  }
}
