/*
 * Converts a flat JSON object into a string map. It returns null on malformed JSON, or when any
 * single value cannot be read as a string, since requireNoNulls then throws.
 */
package app.core

import org.json.JSONObject

class ServerParamsConverter {
    fun parseServerParams(params: String): Map<String, String>? =
        try {
            JSONObject(params).let { json ->
                json.keys()
                    .asSequence()
                    .map { key -> json.keyValuePair(key) }
                    .toList()
                    .toTypedArray()
                    .let { pairs -> mapOf(*pairs.requireNoNulls()) }
            }
        } catch (_: Exception) {
            null
        }

    /**
     * A null return marks an unreadable value, which later makes requireNoNulls fail the whole
     * map.
     */
    private fun JSONObject.keyValuePair(key: String): Pair<String, String>? =
        try {
            key to getString(key)
        } catch (_: Exception) {
            null
        }
}
