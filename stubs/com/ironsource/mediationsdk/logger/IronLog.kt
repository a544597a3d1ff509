// Stand-in for the ironSource mediation SDK's logger, which can't be had here: writes to android.util.Log.
package com.ironsource.mediationsdk.logger

import android.util.Log

enum class IronLog {
    API;

    fun error(message: String) {
        Log.e("IronSource", "$name: $message")
    }
}
