/*
 * Moshi adapter that maps LoadAdOutput to a JSON object with a single required string field,
 * adUnit. Reading skips unknown names and throws if adUnit is null or missing. Writing emits that
 * one field.
 */
package com.welsaza.admob_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoadAdOutputJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LoadAdOutput>() {
    private val options: JsonReader.Options = JsonReader.Options.of("adUnit")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "adUnit")

    override fun fromJson(reader: JsonReader): LoadAdOutput {
        var adUnit: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws at once, naming the field, instead of reaching the
                    // missing-property check.
                    adUnit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adUnit", "adUnit", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"adUnit":"u1"} gives LoadAdOutput("u1"), while {"other":1} ends the loop
        // with adUnit null and throws.
        return LoadAdOutput(
                adUnit =  adUnit ?: throw Util.missingProperty("adUnit", "adUnit", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: LoadAdOutput?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adUnit")
        stringAdapter.toJson(writer, value.adUnit)
        writer.endObject()
    }

    /**
     * The capacity of 34 is the length of GeneratedJsonAdapter(LoadAdOutput).
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("LoadAdOutput").append(')')
    }
}
