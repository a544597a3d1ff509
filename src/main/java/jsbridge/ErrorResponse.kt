/*
 * toJson gives {"message": ...} with the text escaped by JSONObject.
 */
package jsbridge

import org.json.JSONObject

data class ErrorResponse(val message: String) {
    fun toJson(): String = JSONObject().put("message", message).toString()
}
