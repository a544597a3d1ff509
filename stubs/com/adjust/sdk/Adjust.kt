// Stand-in for the Adjust SDK, which can't be had here: no tracking server is reached; it only
// keeps an enabled flag and logs sessions.
package com.adjust.sdk

import android.util.Log

object Adjust {
    private const val TAG = "Adjust"
    private var enabled = false

    @JvmStatic
    fun onCreate(config: AdjustConfig) {
        enabled = config.appToken.isNotBlank()
        if (enabled) Log.i(TAG, "started (${config.environment})") else Log.e(TAG, "app token is blank, Adjust stays disabled")
    }

    @JvmStatic
    fun onResume() {
        if (enabled) Log.i(TAG, "session resumed")
    }

    @JvmStatic
    fun onPause() {
        if (enabled) Log.i(TAG, "session paused")
    }

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
