/*
 * Feeds AppsFlyer attribution results into shared state that other code reads. start initializes
 * the SDK with the configured key and this listener, then starts it. The listener copies a
 * successful conversion map, or stores a single "error" entry on failure, under the instance lock,
 * and then runs callback.
 */
package app.analytics

import android.app.Application
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib

class AppsFlyerIntegration(private val config: ApiKey) {

    var callback: () -> Unit = NoOpCallback
    var conversionData: Map<String, Any> = emptyMap()

    private val listener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {

        override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
        }

        override fun onAttributionFailure(error: String?) {
        }

        override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
            if (data != null) {
                synchronized(this@AppsFlyerIntegration) { conversionData = data.toMap() }
                callback()
            }
        }

        override fun onConversionDataFail(error: String?) {
            // A null message becomes "Unknown error", so the map is never empty after a failure.
            synchronized(this@AppsFlyerIntegration) { conversionData = mapOf("error" to (error ?: "Unknown error")) }
            callback()
        }
    }

    fun start(
        application: Application
    ) {
        AppsFlyerLib.getInstance().init(
            config.key,
            listener,
            application
        )
        AppsFlyerLib.getInstance().start(application)
    }

    private object NoOpCallback : () -> Unit {
        override fun invoke() {}
    }
}
