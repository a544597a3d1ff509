/*
 * Converts IsInterstitialPlacementCappedOutput to and from a JSON object with a single required
 * boolean key, isCapped. fromJson scans every key, keeps isCapped and skips all others, then
 * builds the object after endObject. toJson writes only that one key.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IsInterstitialPlacementCappedOutputJsonAdapter(moshi: Moshi) :
        JsonAdapter<IsInterstitialPlacementCappedOutput>() {

    /**
     * Index 0 of these options is the isCapped branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isCapped")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isCapped")

    override fun fromJson(reader: JsonReader): IsInterstitialPlacementCappedOutput {
        var isCapped: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key comes back as -1 and is skipped, first its name and then its value. A
            // JSON null for isCapped is rejected instead of being treated as false.
            when (reader.selectName(options)) {
                0 -> isCapped = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isCapped", "isCapped", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If isCapped never appeared, as in {}, this throws rather than assuming false.
        return IsInterstitialPlacementCappedOutput(
            isCapped = isCapped ?: throw Util.missingProperty("isCapped", "isCapped", reader))
    }

    override fun toJson(writer: JsonWriter, value: IsInterstitialPlacementCappedOutput?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isCapped")
        booleanAdapter.toJson(writer, value.isCapped)
        writer.endObject()
    }

    /**
     * The capacity of 57 is 21 characters for the prefix, 35 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("IsInterstitialPlacementCappedOutput")
                .append(')')
    }
}
