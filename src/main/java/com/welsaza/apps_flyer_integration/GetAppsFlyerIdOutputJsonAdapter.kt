/*
 * Serializes GetAppsFlyerIdOutput as a JSON object with the single required string appsFlyerId,
 * and parses it back. fromJson accepts extra names in any order but fails when appsFlyerId is null
 * or absent; toJson writes exactly one name.
 */
package com.welsaza.apps_flyer_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetAppsFlyerIdOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAppsFlyerIdOutput>() {
    private val options: JsonReader.Options = JsonReader.Options.of("appsFlyerId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "appsFlyerId")

    override fun fromJson(reader: JsonReader): GetAppsFlyerIdOutput? {
        var appsFlyerId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"appsFlyerId":null} throws unexpectedNull here, while {} gets past the loop and
                // throws missingProperty at the constructor call.
                0 -> appsFlyerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appsFlyerId",
                        "appsFlyerId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetAppsFlyerIdOutput(
                appsFlyerId = appsFlyerId ?: throw Util.missingProperty("appsFlyerId",
                        "appsFlyerId", reader)
        )
    }

    /**
     * A null value_ throws NullPointerException rather than writing JSON null; wrapping the
     * adapter with nullSafe() allows null.
     */
    override fun toJson(writer: JsonWriter, value_: GetAppsFlyerIdOutput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appsFlyerId")
        stringAdapter.toJson(writer, value_.appsFlyerId)
        writer.endObject()
    }

    /**
     * 42 = 21 + 20 + 1, the exact length of the built string.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("GetAppsFlyerIdOutput").append(')')
    }
}
