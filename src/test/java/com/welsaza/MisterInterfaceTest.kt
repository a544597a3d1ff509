/*
 * Exercises the page's MRInterface calls on a launched app: Facebook login and logout, IronSource
 * calls answered as bare JavaScript events such as "onIronInitialized()", AdMob rewarded and
 * interstitial ads, splash, banner, URL loading, device info and billing. Most answers are read as
 * page scripts. SDK settings and ad outcomes are read from logcat through ShadowLog instead.
 */
package com.welsaza

import android.app.Activity
import android.content.Intent
import android.view.View
import com.android.billingclient.api.BillingClient
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.welsaza.webengine.js.MisterJSInterface
import core.IdResources
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class MisterInterfaceTest : AppHarness() {
    /**
     * Looked up on each use, so it always reads the current launch's interface.
     */
    private val mr get() = js<MisterJSInterface>("MRInterface")

    @Test
    fun facebookLoginSavesTheTokenAndLogoutRevokesIt() {
        launch()
        mr.facebookLogin()
        // Login starts an activity for a result, and the test then answers it as the login screen
        // would.
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginManager.LOGIN_REQUEST_CODE, login.requestCode)
        // The token and user ID extras come back to the page in the onFacebookLogin call.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, Intent().putExtra("access_token", "fb-1").putExtra("user_id", "42"))
        assertEquals(listOf("""onFacebookLogin("fb-1", "42")"""), scripts())

        mr.facebookLogout()
        assertEquals(listOf("onFacebookLogout(true)"), scripts())
        // Logout clears the current token as well as telling the page.
        assertNull(AccessToken.getCurrentAccessToken())
    }

    @Test
    fun cancelledLoginAndLogoutWithoutTokenChangeNothing() {
        launch()
        // With no token set, the logout below has nothing to revoke and sends nothing.
        AccessToken.setCurrentAccessToken(null)
        mr.facebookLogin()
        val login = shadowOf(activity).nextStartedActivityForResult
        // Neither a cancel nor an OK result that carries an error reaches the page.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null)
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, Intent().putExtra("error", "denied"))
        mr.facebookLogout()
        assertEquals(emptyList<String>(), scripts())
    }

    @Test
    fun ironSourceLegacyCallsAnswerAsLegacyEvents() {
        launch()
        mr.ironSourceInit("""["rewarded_video", "interstitial"]""")
        assertEquals(listOf("onIronInitialized()", "onRewardedVideoAvailabilityChanged(true)"), scripts())

        mr.ironRewardedVideoServerParameters("""{"rewardName": "Gems", "rewardAmount": "5"}""")
        mr.ironRewardedVideoPlacementInfo("mr_home")
        mr.ironRewardedVideoPlacementCapped("mr_home")
        mr.ironSourceIsRewardedVideoAvailable()
        val info = scripts()
        // Placement info arrives as a JSON string in single quotes. The server parameters set
        // above appear in it as rewardedName and rewardedAmount, with the amount as an int.
        val placement = JSONObject(info[0].removePrefix("onRewardedVideoPlacementInfo('").removeSuffix("')"))
        assertEquals("Gems", placement.getString("rewardedName"))
        assertEquals(5, placement.getInt("rewardedAmount"))
        assertEquals(listOf("onRewardedVideoPlacementCapped(false)", "onRewardedVideoAvailabilityChanged(true)"), info.drop(1))

        // Once the server parameters are cleared, the reward falls back to "Reward" and 1; the
        // expectation reuses the placement JSON from above.
        mr.ironClearRewardedVideoServerParameters()
        mr.ironRewardedVideo("mr_home")
        assertEquals(
            listOf("onRewardedVideoAdOpened()", "onRewardedVideoAdStarted()", "onRewardedVideoAdEnded()",
                "onRewardedVideoAdRewarded(${placement.put("rewardedName", "Reward").put("rewardedAmount", 1)})", "onRewardedVideoAdClosed()"),
            scripts()
        )

        mr.ironAdvertiserId()
        // Only the form of the ID is checked: 36 characters of hex digits and dashes.
        assertTrue(scripts().single().matches(Regex("onAdvertiserId\\('[0-9a-f-]{36}'\\)")))
    }

    @Test
    fun interstitialReadinessAndNoAvailableError() {
        launch()
        mr.ironSourceInit("""["interstitial"]""")
        mr.loadInterstitial()
        mr.isInterstitialReady()
        mr.isInterstitialPlacementCapped("mr_end")
        mr.showInterstitial("mr_end")
        // The capped answer comes before the second ready event, so answers do not always arrive
        // in call order.
        assertEquals(
            listOf("onIronInitialized()", "onInterstitialAdReady()", "onInterstitialPlacementCapped(false)", "onInterstitialAdReady()",
                "onInterstitialAdOpened()", "onInterstitialAdShowSucceeded()", "onInterstitialAdClosed()"),
            scripts()
        )
        // Once the ad has been shown, readiness is answered with a load failure.
        mr.isInterstitialReady()
        assertEquals(listOf("""onInterstitialAdLoadFailed({"errorCode":-1,"errorMessage":"NoAvailable"})"""), scripts())
    }

    @Test
    fun segmentUserAndNetworkSettingsReachTheSdk() {
        launch()
        ShadowLog.clear()
        mr.ironSourceSetSegment("""{"level": 3, "customKeys": {"tier": "gold"}}""")
        mr.ironSourceSetSegment("""{"level": 3}""")
        mr.ironSetUserID("u-1")
        mr.ironDynamicUserId("d-1")
        mr.ironSourceSetConsent(true)
        mr.setShouldTrackNetworkState(true)
        mr.validateIntegration()
        assertEquals(
            listOf("segment set: true", "segment set: false", "user id u-1", "dynamic user id d-1", "consent true", "track network state true"),
            ShadowLog.getLogsForTag("IronSource").map { it.msg }.take(6)
        )
    }

    @Test
    fun splashBannerOfflineAndDeviceInfo() {
        launch()
        mr.hideSplash()
        assertEquals(View.GONE, activity.findViewById<View>(IdResources.splash_container).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(IdResources.content_container).visibility)

        val banner = activity.findViewById<View>(IdResources.banner_view)
        mr.showBanner()
        // The banner becomes visible only after idling, while hideBanner hides it at once.
        idle()
        assertEquals(View.VISIBLE, banner.visibility)
        mr.hideBanner()
        assertEquals(View.GONE, banner.visibility)
        mr.showBanner()
        idle()
        assertEquals(View.VISIBLE, banner.visibility)

        mr.openUrl("https://game.example.com/offline-help")
        assertEquals("https://game.example.com/offline-help", page.lastLoadedUrl)
        mr.retry()
        assertEquals(1, page.reloadInvocations)

        val info = JSONObject(mr.getDeviceInfo())
        assertEquals(35, info.getJSONObject("deviceInfo").getInt("osVersion"))
        assertEquals(0, info.getJSONArray("browserApps").length())
    }

    @Test
    fun rewardedAdIsLoadedThenShown() {
        launch()
        // One call loads and shows the ad; idling lets the load finish so the reward is logged.
        // With an empty ad unit the failure is only logged.
        mr.showRewardedAd("ca-app-pub-rewarded")
        idle()
        assertTrue(logged("Rewarded with 1 reward"))
        mr.showRewardedAd("")
        idle()
        assertTrue(logged("Rewarded ad failed to load"))
    }

    @Test
    fun engineInterstitialIsLoadedAtInitAndReleasedOnDestroy() {
        launch()
        // The first call shows the interstitial loaded at startup. The second finds nothing,
        // because the reload started by that show has not finished yet.
        mr.showAdMobInterstitial()
        assertFalse(logged("No interstitial loaded"))
        mr.showAdMobInterstitial()
        assertTrue(logged("No interstitial loaded"))
        idle()
        // Idling lets the reload finish, but destroying the activity drops that ad, so the call
        // after destroy still finds nothing.
        controller.pause().stop().destroy()
        ShadowLog.clear()
        mr.showAdMobInterstitial()
        assertTrue(logged("No interstitial loaded"))
    }

    @Test
    fun purchasesAreRefusedUnlessTheStoreAnswersPaid() {
        launch()
        // Purchases fail until the test billing client is told the product is paid, and after
        // disconnect even a paid product is refused.
        assertFalse(mr.purchase("gems_100"))
        BillingClient.setPaidForTest("gems_500")
        assertTrue(mr.purchase("gems_500"))
        mr.consume("token-gems_500-1")
        mr.consume(null)
        mr.disconnect()
        assertFalse(mr.purchase("gems_500"))
        assertTrue(logged("Consume of token-gems_500-1: 0"))
    }

    /**
     * Matches log lines by prefix under the Logger tag, so text that follows the expected message
     * does not matter.
     */
    private fun logged(text: String) = ShadowLog.getLogsForTag("KingsApp").any { it.msg.startsWith(text) }
}
