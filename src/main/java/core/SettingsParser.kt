package core

import org.json.JSONObject

/**
 * The settings are a JSON object of page parameters; every value is passed on as text.
 */
class SettingsParser(private val settings: String) {
    fun parameters(): Map<String, String> {
        val json = JSONObject(settings)
        return json.keys().asSequence().associateWith { json.getString(it) }
    }
}
