/*
 * Converts IsInterstitialPlacementCappedInput to and from a JSON object whose string keys callback
 * and placement are both required. fromJson accepts the keys in any order and matches each one
 * against options. Both values go through one shared string adapter, and the object is built only
 * after the whole JSON object has been read. toJson always writes callback first, then placement.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IsInterstitialPlacementCappedInputJsonAdapter(moshi: Moshi) :
        JsonAdapter<IsInterstitialPlacementCappedInput>() {

    /**
     * These indices must match the branches in fromJson: 0 is callback and 1 is placement.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("callback", "placement")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "callback")

    override fun fromJson(reader: JsonReader): IsInterstitialPlacementCappedInput {
        var callback: String? = null
        var placement: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For a key that is not in options, selectName returns -1 without consuming the name,
            // so the name is skipped before its value. If a key is repeated, the later value
            // overwrites the earlier one. A JSON null for either key is rejected with a
            // JsonDataException.
            when (reader.selectName(options)) {
                0 -> callback = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("callback", "callback", reader)
                1 -> placement = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("placement", "placement", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local variable null and fails here. For example,
        // {"callback":"x"} throws for placement.
        return IsInterstitialPlacementCappedInput(
            callback = callback ?: throw Util.missingProperty("callback", "callback", reader),
            placement = placement ?: throw Util.missingProperty("placement", "placement", reader))
    }

    override fun toJson(writer: JsonWriter, value: IsInterstitialPlacementCappedInput?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("callback")
        stringAdapter.toJson(writer, value.callback)
        writer.name("placement")
        stringAdapter.toJson(writer, value.placement)
        writer.endObject()
    }

    /**
     * The capacity of 56 is 21 characters for the prefix, 34 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("IsInterstitialPlacementCappedInput")
                .append(')')
    }
}
