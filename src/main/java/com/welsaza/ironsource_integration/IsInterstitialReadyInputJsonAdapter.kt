/*
 * Converts IsInterstitialReadyInput to and from a JSON object whose only required key is callback.
 * fromJson reads keys in any order, stores callback and skips everything else, then builds the
 * object after endObject. toJson writes just that key.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IsInterstitialReadyInputJsonAdapter(moshi: Moshi) :
        JsonAdapter<IsInterstitialReadyInput>() {

    /**
     * Index 0 here is the callback branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("callback")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "callback")

    override fun fromJson(reader: JsonReader): IsInterstitialReadyInput {
        var callback: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched keys return -1 and are skipped as a name and then a value. A repeated
            // callback key keeps the last value. A JSON null for callback throws.
            when (reader.selectName(options)) {
                0 -> callback = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("callback", "callback", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without callback, such as {"other":1}, fails here after being read in full.
        return IsInterstitialReadyInput(
            callback = callback ?: throw Util.missingProperty("callback", "callback", reader))
    }

    override fun toJson(writer: JsonWriter, value: IsInterstitialReadyInput?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("callback")
        stringAdapter.toJson(writer, value.callback)
        writer.endObject()
    }

    /**
     * The capacity of 46 is 21 characters for the prefix, 24 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("IsInterstitialReadyInput")
                .append(')')
    }
}
