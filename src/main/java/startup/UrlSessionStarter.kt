package startup

import android.webkit.CookieManager

/**
 * Turns cookies on so the page keeps its session on the app's URL.
 */
class UrlSessionStarter(@Suppress("UNUSED_PARAMETER") urlProvider: WrappedUrlProvider) {
    fun start() {
        CookieManager.getInstance().setAcceptCookie(true)
    }
}
