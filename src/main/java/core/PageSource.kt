package core

import android.content.Intent
import android.net.Uri
import startup.WrappedUrlProvider

/**
 * Which URL the page loads: the start URL (base URL plus the settings' parameters), or a deep link
 * on the app's host.
 */
class PageSource(
    private val urlProvider: WrappedUrlProvider,
    private val settingsParser: SettingsParser,
    val urlParser: UrlParser,
) {
    fun startUrl(): String {
        val builder = Uri.parse(urlProvider.baseUrl).buildUpon()
        settingsParser.parameters().forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build().toString()
    }

    /** The intent's URL when it is on the app's host, else null. */
    fun deepLink(intent: Intent?): String? = intent?.dataString?.takeIf(urlParser::isAppUrl)
}
