/*
 * Moshi adapter that maps IsAdReadyOutput to a JSON object with one boolean field, isAdReady.
 * Reading skips unknown names and requires the field to be present and non-null. Writing emits an
 * object holding only that field.
 */
package com.welsaza.admob_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IsAdReadyOutputJsonAdapter(
        moshi: Moshi
) : JsonAdapter<IsAdReadyOutput>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isAdReady")

    /**
     * javaPrimitiveType selects Moshi's primitive boolean adapter, which reads with nextBoolean,
     * so a JSON string or null fails there.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
            emptySet(), "isAdReady")

    override fun fromJson(reader: JsonReader): IsAdReadyOutput {
        var isAdReady: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isAdReady = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAdReady", "isAdReady", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"isAdReady":true,"extra":2} yields IsAdReadyOutput(true), while {} throws
        // the missing-property error.
        return IsAdReadyOutput(
                isAdReady =  isAdReady ?: throw Util.missingProperty("isAdReady", "isAdReady", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: IsAdReadyOutput?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isAdReady")
        booleanAdapter.toJson(writer, value.isAdReady)
        writer.endObject()
    }

    /**
     * The capacity of 37 is the length of GeneratedJsonAdapter(IsAdReadyOutput).
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("IsAdReadyOutput").append(')')
    }
}
