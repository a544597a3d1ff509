/*
 * Moshi adapter that maps IsAdReadyInput to a JSON object with one string field, callback.
 * fromJson matches names against options, skips unknown ones, and throws if callback is null or
 * never appears. toJson writes that single field.
 */
package com.welsaza.admob_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IsAdReadyInputJsonAdapter(
        moshi: Moshi
) : JsonAdapter<IsAdReadyInput>() {
    private val options: JsonReader.Options = JsonReader.Options.of("callback")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "callback")

    override fun fromJson(reader: JsonReader): IsAdReadyInput {
        var callback: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index in options, so 0 is callback and -1 is any other name.
            // For example, {"callback":"cb","x":1} sets callback to cb and skips x.
            when (reader.selectName(options)) {
                0 -> {
                    callback = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callback", "callback", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after the whole object has been read.
        return IsAdReadyInput(
                callback =  callback ?: throw Util.missingProperty("callback", "callback", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: IsAdReadyInput?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("callback")
        stringAdapter.toJson(writer, value.callback)
        writer.endObject()
    }

    /**
     * The capacity of 36 is the length of GeneratedJsonAdapter(IsAdReadyInput).
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("IsAdReadyInput").append(')')
    }
}
