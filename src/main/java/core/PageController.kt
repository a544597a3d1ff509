/*
 * start must run before attach, handleIntent and the navigation methods, since all of them read
 * the lateinit webView and throw UninitializedPropertyAccessException otherwise. start hands the
 * new WebView to Callbacks.onWebViewReady. attach then installs the clients that keep app links in
 * the WebView, send web links to custom tabs and other schemes to FallbackOpener, and report
 * main-frame errors and renderer crashes back to Callbacks.
 */
package core

import activity.ActivityProvider
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.RenderProcessGoneDetail
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.welsaza.CustomTabOpener
import debug.DebugLogger
import jsbridge.WebViewScriptRunner
import startup.AppConfigProvider
import startup.WrappedUrlProvider
import tracking.ErrorLogger

/**
 * Owns the page's WebView: creates it in page_content, loads what PageSource says, and routes the
 * page's links, load errors, file chooser and console.
 */
class PageController(
    private val callbacks: Callbacks,
    private val pageContent: ViewGroup,
    private val errorLogger: ErrorLogger,
    @Suppress("UNUSED_PARAMETER") urlProvider: WrappedUrlProvider,
    private val pageSource: PageSource,
    @Suppress("UNUSED_PARAMETER") config: AppConfigProvider,
) {
    interface Callbacks {
        fun onWebViewReady(webView: WebView)

        fun onLoadError()

        fun onRestartRequested()
    }

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    fun start() {
        webView = WebView(pageContent.context)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        pageContent.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        callbacks.onWebViewReady(webView)
    }

    fun attach(
        activityResultRouter: ActivityResultRouter,
        customTabOpener: CustomTabOpener,
        fallbackOpener: FallbackOpener,
        offlineListener: OfflinePageView.Listener,
        @Suppress("UNUSED_PARAMETER") activityProvider: ActivityProvider,
        debugLogger: DebugLogger,
    ) {
        // The offline views are looked up from pageContent's root view; if either id is missing
        // there, OfflinePageView's constructor throws.
        val offlinePageView = OfflinePageView(pageContent.rootView, offlineListener)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                // isAppUrl goes first because an app URL also passes isWebUrl. With base host H,
                // an https link on H stays in the WebView, an https link elsewhere opens a custom
                // tab, and a tel: link goes to FallbackOpener.
                when {
                    pageSource.urlParser.isAppUrl(url) -> return false
                    pageSource.urlParser.isWebUrl(url) -> customTabOpener.openUrl(url)
                    else -> fallbackOpener.openUri(request.url)
                }
                // true stops the WebView from loading a URL that another app or tab now handles.
                return true
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Failures of subresources such as images or scripts are ignored; only a failed
                // main page shows the offline view.
                if (!request.isForMainFrame) return
                errorLogger.logError(RuntimeException("Page failed to load: ${error.errorCode} ${error.description}"))
                callbacks.onLoadError()
                offlinePageView.show()
            }

            // Returning true keeps the app process alive after the renderer dies; this WebView is
            // then unusable, so the host is asked to restart.
            override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
                callbacks.onRestartRequested()
                return true
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            // Returning false when no activity is live tells the WebView no chooser opened, so it
            // will not wait on filePathCallback.
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams,
            ): Boolean = activityResultRouter.startFileChooser(fileChooserParams.createIntent(), filePathCallback)

            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                debugLogger.log("${consoleMessage.message()} (${consoleMessage.sourceId()}:${consoleMessage.lineNumber()})")
                return true
            }
        }
    }

    /** Loads the intent's deep link; without one, the start URL, unless a page is already loaded. */
    fun handleIntent(intent: Intent?) {
        // An intent whose URL is on the app's host loads even over a loaded page. A null intent or
        // a foreign link falls back to the start URL only while webView.url is null; otherwise
        // nothing loads.
        val url = pageSource.deepLink(intent) ?: pageSource.startUrl().takeIf { webView.url == null } ?: return
        webView.loadUrl(url)
    }

    fun canGoBack(): Boolean = webView.canGoBack()

    fun goBack() = webView.goBack()

    fun reload() = webView.reload()

    fun loadUrl(url: String) = webView.loadUrl(url)

    /** Runs script in the page, on the UI thread. */
    fun runScript(script: String) = WebViewScriptRunner(webView).run(script)
}
