/*
 * Writes debug messages and exceptions to logcat under one fixed tag.
 */
package tracking

import android.util.Log

object Logger {
    private const val TAG = "KingsApp"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun logException(e: Throwable) {
        Log.e(TAG, e.message, e)
    }
}
