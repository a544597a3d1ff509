/*
 * Base for the app tests. launch builds MainActivity through Robolectric, and PageRecorder,
 * installed as the WebView's shadow, collects the scripts and JS interfaces the app gives the page
 * in static collections that all tests share.
 */
package com.welsaza

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import core.IdResources
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow

/**
 * Starts the app as Android would (KingsApplication and MainActivity from the manifest) and reads
 * what it tells the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PageRecorder::class])
abstract class AppHarness {
    /**
     * Only launch sets this, so reading activity or webView before launch throws.
     */
    lateinit var controller: ActivityController<MainActivity>

    val activity: MainActivity get() = controller.get()

    val webView: WebView get() = activity.findViewById<ViewGroup>(IdResources.page_content).getChildAt(0) as WebView

    val page: PageRecorder get() = Shadow.extract(webView)

    /**
     * The recorder's collections are static, so without this each test would also see the previous
     * test's scripts and interfaces.
     */
    @Before
    fun clearPage() {
        PageRecorder.scripts.clear()
        PageRecorder.interfaces.clear()
    }

    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return activity
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> js(name: String): T = PageRecorder.interfaces.getValue(name) as T

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The scripts evaluated in the page since the last call. */
    fun scripts(): List<String> {
        // Idles the main looper first, so answers the app has posted are included.
        idle()
        return PageRecorder.scripts.toList().also { PageRecorder.scripts.clear() }
    }
}
