// Stand-in for the AppsFlyer SDK, which can't be had here: no attribution server is reached;
// conversion data is worked out from this install's own first start, kept in SharedPreferences.
package com.appsflyer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.appsflyer.attribution.AppsFlyerRequestListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.random.Random

class AppsFlyerLib private constructor() {
    private var devKey: String? = null
    private var listener: AppsFlyerConversionListener? = null
    private var started = false
    private var customerUserId: String? = null

    companion object {
        private const val TAG = "AppsFlyer"
        private const val PREFS = "appsflyer_stand_in"
        private const val KEY_FIRST_START = "first_start"
        private const val KEY_UID = "uid"
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun init(devKey: String, listener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        this.devKey = devKey
        this.listener = listener
        return this
    }

    fun start(context: Context) {
        val l = listener
        if (devKey.isNullOrBlank()) {
            post { l?.onConversionDataFail("dev key is missing") }
            return
        }
        started = true
        val prefs = prefs(context)
        val firstLaunch = !prefs.contains(KEY_FIRST_START)
        if (firstLaunch) prefs.edit().putLong(KEY_FIRST_START, System.currentTimeMillis()).apply()
        val installTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(prefs.getLong(KEY_FIRST_START, 0L)))
        // Unlike the AppsFlyer SDK, whose conversion data comes from its servers and can report a
        // non-organic install, this stub always reports af_status as Organic.
        val data = mutableMapOf<String, Any>(
            "af_status" to "Organic",
            "is_first_launch" to firstLaunch,
            "install_time" to installTime
        )
        post { l?.onConversionDataSuccess(data) }
    }

    fun getAppsFlyerUID(context: Context): String {
        val prefs = prefs(context)
        prefs.getString(KEY_UID, null)?.let { return it }
        val firstStart = prefs.getLong(KEY_FIRST_START, System.currentTimeMillis())
        val uid = "$firstStart-${Random.nextLong(Long.MAX_VALUE)}"
        prefs.edit().putString(KEY_UID, uid).apply()
        return uid
    }

    fun setCustomerUserId(id: String?) {
        customerUserId = id
        Log.d(TAG, "customer user id $id")
    }

    fun logEvent(context: Context, eventName: String, values: Map<String, Any>?, listener: AppsFlyerRequestListener?) {
        val error = when {
            !started || devKey.isNullOrBlank() -> 41 to "SDK not started"
            eventName.isBlank() -> 10 to "event name is empty"
            else -> null
        }
        Log.d(TAG, "logEvent $eventName $values -> ${error ?: "ok"}")
        if (listener == null) return
        post { if (error == null) listener.onSuccess() else listener.onError(error.first, error.second) }
    }
}
