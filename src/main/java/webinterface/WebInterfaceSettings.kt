package webinterface

import android.util.Log
import debug.DebugLogger

/**
 * The DebugLogger of the page: its console and its "Debug" interface write here.
 */
class WebInterfaceSettings : DebugLogger {
    override fun log(message: String) {
        Log.d("WebConsole", message)
    }
}
