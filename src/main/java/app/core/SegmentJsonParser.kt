/*
 * Builds an IronSourceSegment from a JSON string, setting only the fields whose keys are present
 * and readable, so absent or mistyped keys leave the segment's defaults. Any exception, including
 * malformed JSON, makes the whole result null.
 */
package app.core

import com.ironsource.mediationsdk.IronSourceSegment
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class SegmentJsonParser {
    fun parseSegment(segmentJson: String): IronSourceSegment? =
        try {
            IronSourceSegment().also { segment ->
                val json = JSONObject(segmentJson)
                JsonValueAccessors.optionalInt(json, "age")
                    ?.let(segment::setAge)

                JsonValueAccessors.optionalInt(json, "level")
                    ?.let(segment::setLevel)

                JsonValueAccessors.optionalDouble(json, "iapTotal")
                    ?.let(segment::setIAPTotal)

                JsonValueAccessors.optionalBoolean(json, "paying")
                    ?.let(segment::setIsPaying)

                JsonValueAccessors.optionalString(json, "gender")
                    ?.let(segment::setGender)

                JsonValueAccessors.optionalString(json, "segmentName")
                    ?.let(segment::setSegmentName)

                // The input is in seconds and the segment receives milliseconds, so 1000 becomes
                // 1000000.
                JsonValueAccessors.optionalLong(json, "userCreationDate")
                    ?.let { timestampSeconds ->
                        segment.setUserCreationDate(
                            TimeUnit.SECONDS.toMillis(timestampSeconds)
                        )
                    }

                // customKeys is required: if it is missing or not an object, getJSONObject throws
                // and the parse returns null.
                val customKeysJson = json.getJSONObject("customKeys")
                // Each custom key is set only when its value reads as a string; unreadable values
                // are skipped one by one.
                customKeysJson.keys().asSequence().forEach { key ->
                    JsonValueAccessors.optionalString(customKeysJson, key)
                        ?.let { value ->
                            segment.setCustom(key, value)
                        }
                }
            }
        } catch (_: Exception) {
            null
        }
}
