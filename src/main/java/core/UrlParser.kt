package core

import android.net.Uri

/**
 * Tells whether a URL is a web page on the app's own host (the base URL's).
 */
class UrlParser(baseUrl: String) {
    private val host = Uri.parse(baseUrl).host

    fun isAppUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        return uri.scheme in WEB_SCHEMES && uri.host.equals(host, ignoreCase = true)
    }

    fun isWebUrl(url: String): Boolean = Uri.parse(url).scheme in WEB_SCHEMES

    private companion object {
        val WEB_SCHEMES = setOf("http", "https")
    }
}
