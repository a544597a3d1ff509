/*
 * Reads typed values from a JSONObject without throwing. Each public optional function delegates
 * to a private reader, which passes the matching JSONObject getter into readOptional; absent keys
 * and unconvertible values both come back as null, so callers cannot tell the two apart.
 */
package app.core

import org.json.JSONObject

object JsonValueAccessors {
    fun optionalInt(json: JSONObject, key: String): Int? =
        readInt(json, key)

    fun optionalLong(json: JSONObject, key: String): Long? =
        readLong(json, key)

    fun optionalDouble(json: JSONObject, key: String): Double? =
        readDouble(json, key)

    fun optionalBoolean(json: JSONObject, key: String): Boolean? =
        readBoolean(json, key)

    fun optionalString(json: JSONObject, key: String): String? =
        readString(json, key)

    private fun readInt(json: JSONObject, key: String): Int? =
        readOptional(json, key, JSONObject::getInt)

    private fun readLong(json: JSONObject, key: String): Long? =
        readOptional(json, key, JSONObject::getLong)

    private fun readDouble(json: JSONObject, key: String): Double? =
        readOptional(json, key, JSONObject::getDouble)

    private fun readBoolean(json: JSONObject, key: String): Boolean? =
        readOptional(json, key, JSONObject::getBoolean)

    private fun readString(json: JSONObject, key: String): String? =
        readOptional(json, key, JSONObject::getString)

    // Returns null when the key is missing or its value cannot be read as the requested type.
    private fun <T> readOptional(
        json: JSONObject,
        key: String,
        accessor: JSONObject.(String) -> T
    ): T? =
        if (!json.has(key)) null else try {
            // The getter runs with json as receiver; org.json getters may coerce, so getInt on
            // "12" gives 12.
            accessor(json, key)
        } catch (_: Exception) {
            // Any failure, such as getInt on "abc", becomes null instead of propagating.
            null
        }
}
