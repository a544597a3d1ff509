/*
 * Answers JavaScript bridge calls for AppsFlyer data and events. Each public method takes a parsed
 * input, queries or drives the SDK, and replies through dynamicCallback. Outputs are serialized to
 * JSON with its Moshi adapter and sent as a CallbackResponse on its script runner, while failures
 * go through sendError. Conversion data comes from the shared AppsFlyerIntegration; if none has
 * arrived yet, the reply is deferred by installing that integration's callback.
 */
package app.analytics

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.welsaza.apps_flyer_integration.GetAppsFlyerIdInput
import com.welsaza.apps_flyer_integration.GetAppsFlyerIdOutput
import com.welsaza.apps_flyer_integration.GetConversionDataInput
import com.welsaza.apps_flyer_integration.GetConversionDataOutput
import com.welsaza.apps_flyer_integration.SetCustomerIdInput
import com.welsaza.apps_flyer_integration.TrackEventInput
import com.welsaza.apps_flyer_integration.TrackEventOutput
import jsbridge.CallbackResponse
import jsbridge.DynamicCallback
import jsbridge.ErrorResponse

class AppsFlyerJsApi(
    private val context: Context,
    private val dynamicCallback: DynamicCallback,
    private val integration: AppsFlyerIntegration,
) {

    /**
     * An "error" key marks a failed conversion request, and its value is sent as the error.
     * Otherwise the whole map is wrapped and serialized.
     */
    private fun replyWithConversionData(input: GetConversionDataInput) {

        if (integration.conversionData.containsKey("error")) {
            val error = integration.conversionData["error"] as String
            dynamicCallback.sendError(
                input.callback,
                ErrorResponse(error)
            )
        } else {
            val output = GetConversionDataOutput(integration.conversionData)

            val serialized = dynamicCallback.serializer().moshiProvider().moshi().adapter(
                GetConversionDataOutput::class.java
            )
                .toJson(output)

            CallbackResponse(
                input.callback,
                null,
                serialized,
            ).send(dynamicCallback.scriptRunner())

        }
    }

    /**
     * Reads the device's AppsFlyer ID synchronously and replies with no error field.
     */
    fun getAppsFlyerId(input: GetAppsFlyerIdInput) {
        val appsFlyerUID = AppsFlyerLib.getInstance().getAppsFlyerUID(context)

        val output = GetAppsFlyerIdOutput(appsFlyerUID)

        val serialized = dynamicCallback.serializer().moshiProvider().moshi().adapter(
            GetAppsFlyerIdOutput::class.java
        )
            .toJson(output)

        CallbackResponse(
            input.callback,
            null,
            serialized,
        ).send(dynamicCallback.scriptRunner())
    }

    /**
     * Each deferred call overwrites callback, so while the result is pending only the most recent
     * input gets the reply.
     */
    fun getConversionData(input: GetConversionDataInput) = synchronized(integration) {
        if (integration.conversionData.any())
            replyWithConversionData(input)
        else {
            // No conversion data yet: reply once the conversion listener delivers it. The lock
            // keeps a result from landing between the check and this assignment.
            integration.callback = { replyWithConversionData(input) }
        }
    }
    /**
     * Sets the customer user ID and then calls start again. When a callback is given, it is sent
     * through dynamicCallback.send without any output.
     */
    fun setCustomerId(input: SetCustomerIdInput) {
        AppsFlyerLib.getInstance().setCustomerUserId(input.customerId)
        AppsFlyerLib.getInstance().start(context)
        val callback = input.callback
        if (callback != null) {
            dynamicCallback.send(callback)
        }
    }

    /**
     * The reply waits for the SDK's request listener. Success echoes the event name and params as
     * TrackEventOutput, and failure reports "[code] message", so code 40 with "bad" gives "[40]
     * bad". Without a callback the result is dropped.
     */
    fun trackEvent(input: TrackEventInput) {
        AppsFlyerLib.getInstance().logEvent(context, input.eventName, input.params, object : AppsFlyerRequestListener {
            override fun onSuccess() {

                val callback = input.callback
                if (callback != null) {

                    val output = TrackEventOutput(input.eventName,input.params)

                    val serialized = dynamicCallback.serializer().moshiProvider().moshi().adapter(
                        TrackEventOutput::class.java
                    )
                        .toJson(output)

                    CallbackResponse(callback,null,serialized).send(dynamicCallback.scriptRunner())
                }
            }
            override fun onError(code: Int, error: String) {
                val callback = input.callback
                if (callback != null) {
                    dynamicCallback.sendError(callback, ErrorResponse("[$code] $error"))
                }
            }
        })
    }
}
