/*
 * Maps GetAppsFlyerIdInput to and from a JSON object whose only recognized name is callback.
 * Parsing loops over every name, stores callback, discards the rest with skipName and skipValue,
 * and then requires that callback was seen.
 */
package com.welsaza.apps_flyer_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetAppsFlyerIdInputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAppsFlyerIdInput>() {
    /**
     * The Options list lets selectName return index 0 for callback and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("callback")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "callback")

    override fun fromJson(reader: JsonReader): GetAppsFlyerIdInput? {
        var callback: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> callback = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callback",
                        "callback", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetAppsFlyerIdInput(
                callback = callback ?: throw Util.missingProperty("callback", "callback",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetAppsFlyerIdInput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("callback")
        stringAdapter.toJson(writer, value_.callback)
        writer.endObject()
    }

    /**
     * 41 matches the result's length: 21 + 19 + 1.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("GetAppsFlyerIdInput").append(')')
    }
}
