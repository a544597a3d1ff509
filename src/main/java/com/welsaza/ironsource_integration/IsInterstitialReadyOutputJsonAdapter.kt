/*
 * Converts IsInterstitialReadyOutput to and from a JSON object with a single required boolean key,
 * isReady. fromJson keeps isReady, skips other keys and builds the object after endObject. toJson
 * writes only isReady.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IsInterstitialReadyOutputJsonAdapter(moshi: Moshi) :
        JsonAdapter<IsInterstitialReadyOutput>() {

    /**
     * Index 0 of these options is the isReady branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isReady")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isReady")

    override fun fromJson(reader: JsonReader): IsInterstitialReadyOutput {
        var isReady: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys outside options return -1 and are skipped. A JSON null for isReady throws
            // rather than becoming false.
            when (reader.selectName(options)) {
                0 -> isReady = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isReady", "isReady", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing isReady, as in {}, throws here instead of being given a default.
        return IsInterstitialReadyOutput(
            isReady = isReady ?: throw Util.missingProperty("isReady", "isReady", reader))
    }

    override fun toJson(writer: JsonWriter, value: IsInterstitialReadyOutput?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isReady")
        booleanAdapter.toJson(writer, value.isReady)
        writer.endObject()
    }

    /**
     * The capacity of 47 is 21 characters for the prefix, 25 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("IsInterstitialReadyOutput").append(')')
    }
}
