/*
 * Moshi adapter that maps LoadAdInput to a JSON object with two required string fields, adUnit and
 * callback. fromJson matches names by their index in options, skips any others, and checks both
 * fields once the object closes. toJson writes adUnit first, then callback.
 */
package com.welsaza.admob_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoadAdInputJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LoadAdInput>() {
    private val options: JsonReader.Options = JsonReader.Options.of("adUnit", "callback")

    /**
     * One string adapter is shared by both fields, since they have the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "adUnit")

    override fun fromJson(reader: JsonReader): LoadAdInput {
        var adUnit: String? = null
        var callback: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is adUnit and 1 is callback, matching their order in options. If a name is
            // repeated, the last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    adUnit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adUnit", "adUnit", reader)
                }
                1 -> {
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
        // The checks run in order, so an object missing both fields reports adUnit first.
        return LoadAdInput(
                adUnit =  adUnit ?: throw Util.missingProperty("adUnit", "adUnit", reader),
                callback =  callback ?: throw Util.missingProperty("callback", "callback", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: LoadAdInput?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adUnit")
        stringAdapter.toJson(writer, value.adUnit)
        writer.name("callback")
        stringAdapter.toJson(writer, value.callback)
        writer.endObject()
    }

    /**
     * The capacity of 33 is the length of GeneratedJsonAdapter(LoadAdInput).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LoadAdInput").append(')')
    }
}
