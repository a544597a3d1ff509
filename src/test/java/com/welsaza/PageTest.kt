/*
 * Robolectric tests of the main screen. Most tests launch it through the harness, then call the
 * WebView clients' callbacks directly with the fake requests and errors built by the helpers at
 * the end. They read back view visibility, the page's last loaded URL, the next started activity,
 * log lines by tag and the interface names PageRecorder kept. The renderer test builds its own
 * PageController, and the last test checks URL building and host matching without launching.
 */
package com.welsaza

import activity.ActivityProvider
import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.RenderProcessGoneDetail
import android.webkit.RoboCookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.resources.ColorResources
import core.ActivityResultRouter
import core.FallbackOpener
import core.IdResources
import core.PageController
import core.PageSource
import core.SettingsParser
import core.UrlParser
import debug.DebugJsRegistrar.DebugJsInterface
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCookieManager
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import tracking.AdManager
import tracking.ErrorLogger
import w7.AppSettings
import w7.AppUrls
import webinterface.WebInterfaceSettings

class PageTest : AppHarness() {
    private val startUrl = "https://game.example.com/?platform=android"

    @Test
    fun mainScreenLoadsTheStartUrlWithEveryInterface() {
        launch()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        // The exact constants are asserted: content starts INVISIBLE, not GONE, and the banner
        // starts GONE, so swapping either constant fails here.
        assertEquals(View.VISIBLE, activity.findViewById<View>(IdResources.splash_container).visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(IdResources.content_container).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(IdResources.banner_view).visibility)
        assertEquals(startUrl, page.lastLoadedUrl)
        // Compared as an ordered list, so the interfaces must be registered in exactly this order.
        assertEquals(
            listOf("AdMob", "AppsFlyer", "Firebase", "MRInterface", "IronSource", "PlayServices", "Debug", "Amplitude"),
            PageRecorder.interfaces.keys.toList()
        )
        assertTrue(CookieManager.getInstance().acceptCookie())
    }

    @Test
    fun recentsEntryHasTheAppNameIconAndColour() {
        launch()
        // The task description set on the activity is read back from its private field by
        // reflection.
        val description = ReflectionHelpers.getField<ActivityManager.TaskDescription>(activity, "mTaskDescription")
        assertEquals("Kings", description.label)
        assertEquals(48, description.icon.width)
        assertEquals(activity.getColor(ColorResources.actionBarBg_system), description.primaryColor)
        // Nothing logged under the KingsApp tag may mention onPostCreate.
        assertFalse(ShadowLog.getLogsForTag("KingsApp").any { it.msg.contains("onPostCreate") })
    }

    @Test
    fun deepLinksOnTheAppHostLoadInThePage() {
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://game.example.com/level/3")))
        assertEquals("https://game.example.com/level/3", page.lastLoadedUrl)
        // The host check ignores case, and the accepted URL is loaded with its original casing.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://GAME.example.com/shop")))
        assertEquals("https://GAME.example.com/shop", page.lastLoadedUrl)
        // A foreign host and an intent with no data load nothing, so the shop page stays the last
        // loaded URL.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example.org/")))
        controller.newIntent(Intent(Intent.ACTION_MAIN))
        assertEquals("https://GAME.example.com/shop", page.lastLoadedUrl)
    }

    @Test
    fun backWalksThePageHistoryThenFinishes() {
        launch()
        // With history, back calls goBack once and keeps the activity open; without history, the
        // second back finishes the activity.
        page.setCanGoBack(true)
        activity.onBackPressed()
        assertEquals(1, page.goBackInvocations)
        assertFalse(activity.isFinishing)
        page.setCanGoBack(false)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(View.GONE, activity.findViewById<View>(IdResources.banner_view).visibility)
    }

    @Test
    fun loadFailureShowsTheOfflineViewAndRetryReloads() {
        launch()
        val offline = activity.findViewById<View>(IdResources.offline_container)
        // A failed subresource is ignored: the offline view stays GONE.
        page.webViewClient.onReceivedError(webView, request(startUrl, mainFrame = false), error())
        assertEquals(View.GONE, offline.visibility)
        // A main-frame failure shows the offline view, hides the splash and the banner, and logs
        // the -2 that error() supplies.
        page.webViewClient.onReceivedError(webView, request(startUrl, mainFrame = true), error())
        assertEquals(View.VISIBLE, offline.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(IdResources.splash_container).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(IdResources.banner_view).visibility)
        assertTrue(ShadowLog.getLogsForTag("KingsApp").any { it.msg.contains("Page failed to load: -2") })
        // Retry hides the offline view and reloads exactly once.
        activity.findViewById<View>(IdResources.offline_retry).performClick()
        assertEquals(View.GONE, offline.visibility)
        assertEquals(1, page.reloadInvocations)
        // The banner shows again once an ad loads and idle() has run the queued main-looper work.
        activity.findViewById<BannerView>(IdResources.banner_view).loadAd()
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(IdResources.banner_view).visibility)
    }

    @Test
    fun lostRendererAsksForARestart() {
        launch()
        var restarts = 0
        val callbacks = object : PageController.Callbacks {
            override fun onWebViewReady(webView: WebView) {}
            override fun onLoadError() {}
            override fun onRestartRequested() { restarts++ }
        }
        // A second PageController over the same page_content container, so restart requests reach
        // this test's callbacks instead of the activity's.
        val pageSource = PageSource(AppUrls, SettingsParser(AppSettings.settings), UrlParser(AppUrls.baseUrl))
        val pageController = PageController(callbacks, activity.findViewById(IdResources.page_content),
            ErrorLogger(AdManager(activity)), AppUrls, pageSource, AppSettings)
        pageController.start()
        val fallbackOpener = FallbackOpener(activity)
        pageController.attach(ActivityResultRouter(ActivityProvider(activity)), CustomTabOpener(activity, fallbackOpener),
            fallbackOpener, OfflineController(pageController, View(activity), View(activity)), ActivityProvider(activity), WebInterfaceSettings())
        // The new WebView is taken as child 1 of page_content, so this depends on that container's
        // child order.
        val webView = (activity.findViewById<android.view.ViewGroup>(IdResources.page_content)).getChildAt(1) as WebView
        // Returning true tells Android the lost renderer was handled; with false the framework
        // kills the app's process. Exactly one restart is asked for.
        val handled = shadowOf(webView).webViewClient.onRenderProcessGone(webView, object : RenderProcessGoneDetail() {
            override fun didCrash() = true
            override fun rendererPriorityAtExit() = 0
        })
        assertTrue(handled)
        assertEquals(1, restarts)
    }

    @Test
    fun linksOffTheHostOpenInACustomTabAndOtherSchemesInAnotherApp() {
        launch()
        val client = page.webViewClient
        // A link on the app host is not overridden: the WebView loads it and no activity starts.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://game.example.com/next")))
        assertNull(shadowOf(activity).nextStartedActivity)

        // A foreign https link opens as a Custom Tab, with a session extra, the brand toolbar
        // colour and an android-app referrer for this package.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://news.example.org/")))
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(Uri.parse("https://news.example.org/"), tab.data)
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"))
        assertEquals(activity.getColor(ColorResources.main_brand_color), tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0))
        assertEquals(Uri.parse("android-app://com.welsaza"), tab.getParcelableExtra<Uri>("android.intent.extra.REFERRER"))

        // Other schemes go out as a plain ACTION_VIEW intent with no Custom Tab session.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("tel:123")))
        val other = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, other.action)
        assertEquals(Uri.parse("tel:123"), other.data)
        assertFalse(other.hasExtra("android.support.customtabs.extra.SESSION"))
    }

    @Test
    fun fileChooserResultReturnsToThePage() {
        launch()
        var chosen: Array<Uri>? = null
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        }
        // true means the app keeps the ValueCallback and answers it from the activity result; what
        // it starts is an ACTION_CHOOSER intent.
        assertTrue(page.webChromeClient.onShowFileChooser(webView, ValueCallback { chosen = it }, params))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
        val file = Uri.parse("content://media/1")
        // An OK result with one data URI reaches the callback as a one-element array.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(file))
        assertArrayEquals(arrayOf(file), chosen)
    }

    @Test
    fun cancelledFileChooserAnswersNoFile() {
        val router = ActivityResultRouter(ActivityProvider(launch()))
        var answered = false
        var chosen: Array<Uri>? = arrayOf()
        router.startFileChooser(Intent(Intent.ACTION_GET_CONTENT)) { answered = true; chosen = it }
        assertFalse(router.canHandle(ActivityResultRouter.FILE_CHOOSER_REQUEST_CODE + 1))
        // On RESULT_CANCELED the callback gets null, even though the result intent carries a URI.
        router.handle(Activity.RESULT_CANCELED, Intent().setData(Uri.parse("content://media/1")))
        assertTrue(answered)
        assertNull(chosen)
        // Once answered, the router no longer claims the chooser request code.
        assertFalse(router.canHandle(ActivityResultRouter.FILE_CHOOSER_REQUEST_CODE))
    }

    @Test
    fun resumeReportsAFacebookActivationAndPauseFlushesCookies() {
        launch()
        assertTrue(ShadowLog.getLogsForTag("AppEventsLogger").any { it.msg.contains("activateApp") })
        // Swaps Robolectric's static cookie manager for one whose flush throws; pause must catch
        // the exception and log its message under KingsApp.
        ReflectionHelpers.setStaticField(ShadowCookieManager::class.java, "cookieManager", object : RoboCookieManager() {
            override fun flush() = throw IllegalStateException("cookie store is closed")
        })
        controller.pause()
        assertTrue(ShadowLog.getLogsForTag("KingsApp").any { it.msg == "cookie store is closed" })
    }

    @Test
    fun debugInterfaceAndPageConsoleWriteToTheDebugLogger() {
        launch()
        // Both the Debug interface and console messages reach WebConsole after idle(), in call
        // order; console lines read message (source:line).
        js<DebugJsInterface>("Debug").log("from the page")
        page.webChromeClient.onConsoleMessage(ConsoleMessage("console line", "game.js", 12, ConsoleMessage.MessageLevel.LOG))
        idle()
        assertEquals(listOf("from the page", "console line (game.js:12)"), ShadowLog.getLogsForTag("WebConsole").map { it.msg })
    }

    @Test
    fun lifecycleReachesIronSourceAndTheTracker() {
        launch()
        // Pause and stop reach IronSource and the app's stop log; after start and resume, resumed
        // is IronSource's latest entry.
        controller.pause().stop()
        assertTrue(ShadowLog.getLogsForTag("IronSource").any { it.msg == "paused" })
        assertTrue(ShadowLog.getLogsForTag("KingsApp").any { it.msg == "MainActivity stopped" })
        controller.start().resume()
        assertEquals("resumed", ShadowLog.getLogsForTag("IronSource").last().msg)
    }

    @Test
    fun settingsBecomeStartUrlParametersAndOnlyTheAppHostIsOurs() {
        val parser = UrlParser("https://game.example.com/")
        val source = PageSource(AppUrls, SettingsParser("""{"lang": "de", "v": 2, "debug": true}"""), parser)
        // Each JSON key becomes a query parameter in source order, with values written bare: "de",
        // 2 and true give lang=de&v=2&debug=true.
        assertEquals("https://game.example.com/?lang=de&v=2&debug=true", source.startUrl())
        // A host that only begins with the app host is rejected, and so is an ftp URL on the right
        // host.
        assertFalse(parser.isAppUrl("https://game.example.com.evil.org/"))
        assertFalse(parser.isAppUrl("ftp://game.example.com/"))
        assertNull(source.deepLink(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=x"))))
    }

    /**
     * mainFrame defaults to true; it decides whether onReceivedError treats the failure as the
     * page's own.
     */
    private fun request(url: String, mainFrame: Boolean = true) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun error() = object : WebResourceError() {
        override fun getErrorCode() = -2
        override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
    }
}
