/*
 * Checks the page's AppsFlyer, IronSource and Amplitude JS interfaces against the launched app,
 * reading their answers as "callback(error, result)" scripts. One test withholds conversion data
 * on the app's own integration, and another builds the API by hand around a separate integration,
 * to reach the delayed and failing answers. Malformed input must throw rather than answer.
 */
package com.welsaza

import android.view.ViewGroup
import app.analytics.ApiKey
import app.analytics.AppsFlyerIntegration
import app.analytics.AppsFlyerJsApi
import com.elnerel.KingsApplication
import com.squareup.moshi.JsonDataException
import com.welsaza.apps_flyer_integration.AppsFlyerJsInterface
import com.welsaza.apps_flyer_integration.GetConversionDataInput
import com.welsaza.ironsource_integration.IronSourceJsInterface
import com.welsaza.webengine.js.AmplitudeJsInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import jsbridge.DynamicCallback
import jsbridge.MoshiProvider
import jsbridge.OutputSerializer
import jsbridge.WebViewScriptRunner
import com.squareup.moshi.Moshi

class BridgeTest : AppHarness() {

    @Test
    fun appsFlyerAnswersIdConversionDataCustomerIdAndEvents() {
        launch()
        val appsFlyer = js<AppsFlyerJsInterface>("AppsFlyer")
        appsFlyer.getAppsFlyerId("""{"callback": "id"}""")
        appsFlyer.getConversionData("""{"callback": "conversion"}""")
        appsFlyer.setCustomerId("""{"customerId": "player-9", "callback": "customer"}""")
        appsFlyer.trackEvent("""{"eventName": "level_up", "params": {"level": 2}, "callback": "tracked"}""")
        appsFlyer.trackEvent("""{"eventName": "", "params": {}, "callback": "refused"}""")
        val answers = scripts()
        // Only the shape of the ID is checked, digits then a dash then digits, and not a fixed
        // value.
        assertTrue(answers[0], answers[0].matches(Regex("""id\(null, \{"appsFlyerId":"\d+-\d+"\}\)""")))
        // Conversion data is matched by prefix only, and the rest of its map is left open.
        assertTrue(answers[1], answers[1].startsWith("""conversion(null, {"data":{"af_status":"Organic","is_first_launch":true"""))
        // The expected event echo has level 2 as 2.0. An empty event name is answered as an error
        // rather than thrown.
        assertEquals(
            listOf("customer(null, null)", """tracked(null, {"eventName":"level_up","params":{"level":2.0}})""",
                """refused({"message":"[10] event name is empty"}, null)"""),
            answers.drop(2)
        )
    }

    @Test
    fun conversionDataIsAnsweredOnceItArrives() {
        launch()
        val app = activity.application as KingsApplication
        // With the map emptied, the next request waits instead of being answered.
        app.appsFlyerIntegration.conversionData = emptyMap()
        js<AppsFlyerJsInterface>("AppsFlyer").getConversionData("""{"callback": "later"}""")
        assertEquals(emptyList<String>(), scripts())
        // Starting the integration again delivers the data, which answers the waiting callback,
        // this time with is_first_launch false.
        app.appsFlyerIntegration.start(app)
        assertTrue(scripts().single().startsWith("""later(null, {"data":{"af_status":"Organic","is_first_launch":false"""))
    }

    @Test
    fun failedConversionDataIsAnsweredAsAnError() {
        launch()
        // A separate integration rather than the app's own, so its failing start affects only this
        // hand-built API; the request below is registered before start so that the failure reaches
        // it.
        val integration = AppsFlyerIntegration(ApiKey(""))
        val api = AppsFlyerJsApi(activity, callbackOnThePage(), integration)
        api.getConversionData(GetConversionDataInput("failed"))
        integration.start(activity.application)
        assertEquals(listOf("""failed({"message":"dev key is missing"}, null)"""), scripts())
    }

    @Test
    fun ironSourceInitInterstitialAndBanner() {
        launch()
        val ironSource = js<IronSourceJsInterface>("IronSource")
        ironSource.init("""{"appKey": "key-1", "adUnits": ["interstitial", "banner"], "callback": "ready"}""")
        ironSource.loadInterstitial("""{"observer": "inter"}""")
        // init answers its callback, and the load reports readiness through the observer.
        assertEquals(listOf("ready(null, null)", "inter.onInterstitialAdReady(null, null)"), scripts())
        ironSource.isInterstitialReady("""{"callback": "isReady"}""")
        // In the expected list, the callback answers for show and for the capped check come before
        // the observer's show events. After one show the placement reads as capped, and the show
        // with a null argument fails through the same observer.
        ironSource.showInterstitial("""{"placement": "bridge_end", "callback": "shown"}""")
        ironSource.isInterstitialPlacementCapped("""{"placement": "bridge_end", "callback": "capped"}""")
        ironSource.showInterstitial(null)
        assertEquals(
            listOf("""isReady(null, {"isReady":true})""", "shown(null, null)", """capped(null, {"isCapped":true})""",
                "inter.onInterstitialAdOpened(null, null)", "inter.onInterstitialAdShowSucceeded(null, null)",
                "inter.onInterstitialAdClosed(null, null)", """inter.onInterstitialAdShowFailed({"message":"No interstitial ready"}, null)"""),
            scripts()
        )

        val bannerLayout = activity.findViewById<ViewGroup>(R.id.iron_source_banner_layout)
        ironSource.loadBannerBottom("""{"observer": "banner"}""")
        // Two loads are both reported, yet the layout ends up holding a single banner view.
        ironSource.loadBannerBottom("""{"observer": "banner"}""")
        assertEquals(listOf("banner.onBannerAdLoaded(null, null)", "banner.onBannerAdLoaded(null, null)"), scripts())
        assertEquals(1, bannerLayout.childCount)
        ironSource.destroyBannerBottom("""{"callback": "destroyed"}""")
        assertEquals(listOf("destroyed(null, null)"), scripts())
        assertEquals(0, bannerLayout.childCount)
    }

    @Test
    fun bannerLoadFailureHidesTheLayoutAndAnswersTheError() {
        launch()
        val ironSource = js<IronSourceJsInterface>("IronSource")
        // Unlike the test above, init names no banner ad unit. The bottom banner load then fails,
        // and the layout is both emptied and hidden.
        ironSource.init("""{"adUnits": ["interstitial"]}""")
        ironSource.loadBannerBottom("""{"placement": "bottom", "observer": "banner"}""")
        assertTrue(scripts().single().startsWith("""banner.onBannerAdLoadFailed({"message":"""))
        val bannerLayout = activity.findViewById<ViewGroup>(R.id.iron_source_banner_layout)
        assertEquals(0, bannerLayout.childCount)
        assertEquals(android.view.View.GONE, bannerLayout.visibility)
    }

    @Test
    fun amplitudeAcceptsItsCalls() {
        launch()
        js<AmplitudeJsInterface>("Amplitude").run {
            logEvent("{}")
            setProperties("{}")
            addProperty("{}")
            setCustomerId("{}")
        }
        assertEquals(emptyList<String>(), scripts())
    }

    @Test
    fun malformedInputIsRefusedNotAnswered() {
        launch()
        // init lacks adUnits, and trackEvent lacks params and callback. Both throw
        // JsonDataException to the caller, and nothing reaches the page.
        assertThrows(JsonDataException::class.java) { js<IronSourceJsInterface>("IronSource").init("""{"callback": "ready"}""") }
        assertThrows(JsonDataException::class.java) { js<AppsFlyerJsInterface>("AppsFlyer").trackEvent("""{"eventName": "e"}""") }
        assertEquals(emptyList<String>(), scripts())
    }

    /**
     * A callback that writes into the launched page's WebView with a plain Moshi, so its scripts
     * are recorded just like the app's.
     */
    private fun callbackOnThePage() = DynamicCallback(OutputSerializer(MoshiProvider(Moshi.Builder().build())), WebViewScriptRunner(webView))
}
