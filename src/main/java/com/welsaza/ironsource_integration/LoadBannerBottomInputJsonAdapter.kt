/*
 * Converts LoadBannerBottomInput to and from JSON, where observer is a required string and
 * placement may be null or absent. Each key has its own string adapter. fromJson fills local
 * variables while scanning the keys and builds the object after endObject. toJson always writes
 * both keys, placement first.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoadBannerBottomInputJsonAdapter(moshi: Moshi) : JsonAdapter<LoadBannerBottomInput>() {

  /**
   * In the when below, index 0 is placement and 1 is observer.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("placement", "observer")

  private val placementAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "placement")

  private val observerAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "observer")

  override fun fromJson(reader: JsonReader): LoadBannerBottomInput {
    var placement: String? = null
    var observer: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike observer, a null here is kept. For example, {"placement":null,"observer":"o"}
        // gives placement = null.
        0 -> placement = placementAdapter.fromJson(reader)
        1 -> observer = observerAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("observer", "observer", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent placement simply stays null, but an absent observer throws, as in
    // {"placement":"p"}.
    return LoadBannerBottomInput(
        placement = placement,
        observer = observer ?: throw Util.missingProperty("observer", "observer", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LoadBannerBottomInput?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("placement")
    placementAdapter.toJson(writer, value.placement)
    writer.name("observer")
    observerAdapter.toJson(writer, value.observer)
    writer.endObject()
  }

  /**
   * 43 is the 21-character prefix, the 21-character class name and the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LoadBannerBottomInput").append(')')
    }
}
