/*
 * Drives the AdMob JS interface and the banner through the whole app under Robolectric and asserts
 * the exact scripts the app evaluates in the page. Answers take the form "callback(error,
 * result)": success puts null first, and failure puts the error first with a null result.
 */
package com.welsaza

import android.view.View
import com.google.android.gms.ads.LoadAdError
import com.welsaza.admob_integration.AdMobJsInterface
import core.IdResources
import org.junit.Assert.assertEquals
import org.junit.Test

class AdsTest : AppHarness() {

    @Test
    fun adMobLoadsReportsReadinessAndShowsARewardedAd() {
        launch()
        val adMob = js<AdMobJsInterface>("AdMob")
        adMob.isAdReady("""{"callback": "before"}""")
        adMob.loadAd("""{"adUnit": "ca-app-pub-1/2", "callback": "loaded"}""")
        // Readiness is answered immediately, before any load has happened, so the first answer is
        // false.
        assertEquals(listOf("""before(null, {"isAdReady":false})""", """loaded(null, {"adUnit":"ca-app-pub-1/2"})"""), scripts())
        adMob.isAdReady("""{"callback": "after"}""")
        adMob.showAd("""{"observer": "rewarded"}""")
        adMob.isAdReady("""{"callback": "shown"}""")
        assertEquals(
            listOf("""after(null, {"isAdReady":true})""", "rewarded.onAdShowed(null, null)",
                """rewarded.onUserEarnedReward(null, {"reward":"1 reward"})""", "rewarded.onAdDismissed(null, null)",
                """shown(null, {"isAdReady":false})"""),
            scripts()
        )
    }

    @Test
    fun emptyAdUnitAndShowWithNothingLoadedAreErrors() {
        launch()
        val adMob = js<AdMobJsInterface>("AdMob")
        adMob.loadAd("""{"adUnit": "", "callback": "loaded"}""")
        adMob.showAd("""{"observer": "rewarded"}""")
        // The expected order puts show's failure before the load's, so the failed load is answered
        // later than the show.
        assertEquals(
            listOf("""rewarded.onAdFailedToShow({"message":"No ad is loaded"}, null)""", """loaded({"message":"Invalid ad unit id"}, null)"""),
            scripts()
        )
    }

    @Test
    fun bannerShowsWhenItsAdLoadsAndHidesWhenLoadingFails() {
        launch()
        val banner = activity.findViewById<BannerView>(IdResources.banner_view)
        assertEquals(View.GONE, banner.visibility)
        banner.loadAd()
        idle()
        assertEquals(View.VISIBLE, banner.visibility)
        // Calls the banner's listener directly with a no-fill error to act out a failed load.
        banner.adView.adListener.onAdFailedToLoad(LoadAdError(3, "No fill", "com.google.android.gms.ads"))
        assertEquals(View.GONE, banner.visibility)
        // A later load shows the banner again, so one failure does not switch the banner off for
        // good.
        banner.loadAd()
        idle()
        assertEquals(View.VISIBLE, banner.visibility)
    }
}
