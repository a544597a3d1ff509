/*
 * Robolectric tests of application start-up and the service bridges. The application Robolectric
 * builds is checked for its notification channel and the services it starts. A second application,
 * whose config turns four flags off, is checked for starting none of them. The Play Services and
 * Firebase JS interfaces are called directly and checked by the scripts they send back to the
 * page, and log lines are matched by substring through logged().
 */
package com.welsaza

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import app.resources.ColorResources
import com.elnerel.KingsApplication
import com.google.firebase.messaging.FirebaseMessaging
import com.welsaza.play_services_integration.PlayServicesJsInterface
import com.squareup.moshi.JsonDataException
import common.CommonJsRegistrar.FirebaseJsInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import startup.AppConfigProvider
import w7.AppSettings
import w7.AppUrls

class ServicesTest : AppHarness() {

    @Test
    fun appStartCreatesTheChannelAndStartsEveryEnabledService() {
        val app = RuntimeEnvironment.getApplication() as KingsApplication
        // Startup work posted to the main looper runs here; the AppsFlyer stub delivers its
        // conversion data that way, which the af_status check reads.
        idle()
        val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel("kings_default")
        assertEquals("Game news", channel.name)
        assertEquals("News and reminders from the game", channel.description)
        assertEquals(app.getColor(ColorResources.main_brand_color), channel.lightColor)
        // production is the environment the app configured for Adjust, echoed in the stub's start
        // log.
        assertTrue(logged("Adjust", "started (production)"))
        assertEquals("Organic", app.appsFlyerIntegration.conversionData["af_status"])
        assertTrue(FirebaseMessaging.getInstance().isAutoInitEnabled)
        assertTrue(logged("KingsApp", "Messaging token"))

        launch()
        assertTrue(logged("KingsApp", "Session 1 started"))
        controller.pause()
        assertTrue(logged("Adjust", "session paused"))
    }

    @Test
    @Config(application = FlagsOffApplication::class)
    fun servicesWhoseFlagIsOffStayOff() {
        val app = RuntimeEnvironment.getApplication() as FlagsOffApplication
        // A plain Activity is driven through setup and pause, so the lifecycle runs without the
        // app's main screen.
        Robolectric.buildActivity(Activity::class.java).setup().pause()
        idle()
        // Empty text matches every message, so this asserts that Adjust logged nothing at all.
        assertFalse(logged("Adjust", ""))
        assertTrue(app.appsFlyerIntegration.conversionData.isEmpty())
        assertFalse(logged("KingsApp", "Messaging token"))
        assertFalse(logged("KingsApp", "Session"))
    }

    @Test
    fun googleSignInAnswersThePageWithTheAccount() {
        launch()
        js<PlayServicesJsInterface>("PlayServices").authenticate("""{"callback": "signedIn"}""")
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(9001, started.requestCode)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra("id", "7").putExtra("email", "a@example.com").putExtra("grantedScopes", arrayOf("email")))
        // The page is answered by calling its callback as callback(error, result): a null error,
        // then the account with the requested scopes profile and email beside the granted ones.
        assertEquals(
            listOf("""signedIn(null, {"id":"7","email":"a@example.com","requestedScopes":["profile","email"],"grantedScopes":["email"],"isExpired":false})"""),
            scripts()
        )
    }

    @Test
    fun cancelledSignInAnswersAnErrorAndEmptyResultsAreIgnored() {
        launch()
        js<PlayServicesJsInterface>("PlayServices").authenticate("""{"callback": "signedIn"}""")
        val started = shadowOf(activity).nextStartedActivityForResult
        // A cancel with no data sends nothing; one carrying a statusCode answers with an error
        // message made of the code, a colon and empty text.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        assertEquals(emptyList<String>(), scripts())
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, Intent().putExtra("statusCode", 12501))
        assertEquals(listOf("""signedIn({"message":"12501: "}, null)"""), scripts())
    }

    @Test
    fun firebaseTopicsAnswerTheirCallback() {
        launch()
        val firebase = js<FirebaseJsInterface>("Firebase")
        firebase.subscribeToTopic("""{"topicName": "news", "callback": "subscribed"}""")
        firebase.unsubscribeFromTopic("""{"topicName": "news", "callback": "unsubscribed"}""")
        // A topic name containing a space is refused through the callback's error argument, not
        // thrown.
        firebase.subscribeToTopic("""{"topicName": "no spaces", "callback": "refused"}""")
        assertEquals(
            listOf("subscribed(null, null)", "unsubscribed(null, null)", """refused({"message":"Invalid topic name: no spaces"}, null)"""),
            scripts()
        )
        // A missing topicName is not answered through the callback: Moshi's JsonDataException
        // reaches the caller.
        assertThrows(JsonDataException::class.java) { firebase.subscribeToTopic("""{"callback": "noTopic"}""") }
    }

    private fun logged(tag: String, text: String) = ShadowLog.getLogsForTag(tag).any { it.msg.contains(text) }
}

class FlagsOffApplication : BaseApplication(FlagsOff, AppUrls)

/**
 * Delegates every member to AppSettings except the four service flags, which it turns off.
 */
object FlagsOff : AppConfigProvider by AppSettings {
    override val isAdjustEnabled = false
    override val isAppsFlyerEnabled = false
    override val isMessagingEnabled = false
    override val isSessionTrackingEnabled = false
}
