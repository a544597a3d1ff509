/*
 * Turns an SDK error into a JSON string of its code and message; putOpt leaves out a null message
 * instead of writing null.
 */
package app.core

import com.ironsource.mediationsdk.logger.IronSourceError
import org.json.JSONObject

class IronSourceErrorConverter {

    fun toJson(ironSourceError: IronSourceError): String {
        return JSONObject().apply {
            putOpt("errorCode", ironSourceError.errorCode)
            putOpt("errorMessage", ironSourceError.errorMessage)
        }.toString()
    }
}
