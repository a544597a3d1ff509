/*
 * Converts ShowAdInput to and from a JSON object with one required string field, observer.
 * fromJson walks the object's names, keeps observer and skips any other name, then builds the
 * instance; toJson writes that single name back.
 */
package com.welsaza.admob_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShowAdInputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShowAdInput>() {
    private val options: JsonReader.Options = JsonReader.Options.of("observer")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "observer")

    override fun fromJson(reader: JsonReader): ShowAdInput? {
        var observer: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for observer and -1 for any other name. If observer appears more
            // than once, each match overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> observer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("observer",
                        "observer", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null observer here means the name never appeared, so missingProperty is thrown. For
        // example, {"x":1} fails, while {"observer":"a","x":1} yields ShowAdInput(observer="a").
        return ShowAdInput(
                observer = observer ?: throw Util.missingProperty("observer", "observer",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShowAdInput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("observer")
        stringAdapter.toJson(writer, value_.observer)
        writer.endObject()
    }

    /**
     * The capacity of 33 is the exact length: 21 characters of prefix, 11 for ShowAdInput and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ShowAdInput").append(')')
    }
}
