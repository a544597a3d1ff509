/*
 * Builds a JSON text that describes the device, the apps that can open a web link, and the current
 * WebView package. It fills placeholders in string templates rather than using a serializer. The
 * device part and the browser list are read on each buildInfoJson call, but the WebView package is
 * read only once, when the object is created.
 */
package com.welsaza.webengine.js

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import androidx.webkit.WebViewCompat

class DeviceInfoProvider(context: Context) {
    /**
     * This is null when no WebView package can be found; buildInfoJson then substitutes an error
     * object for webViewInfo.
     */
    private val webViewPackage: PackageInfo? = WebViewCompat.getCurrentWebViewPackage(context)
    private val packageManager: PackageManager = context.packageManager

    // Quoted, comma-separated package names of the apps that can open a web URL.
    private fun queryBrowserApps(): String {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com"))
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which are the
        // ones an implicit VIEW intent can start.
        val resolveInfos: List<ResolveInfo> = packageManager.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY)

        // For two handlers a and b this yields "a","b". With no handlers it yields an empty
        // string, which leaves an empty JSON array.
        return resolveInfos.joinToString(",") { info ->
            "\"${info.activityInfo.packageName}\""
        }
    }

    /**
     * osVersion, isEnabled and lastUpdateTime are inserted without quotes so they read as a JSON
     * number or boolean; the other values are placed inside quotes.
     */
    fun buildInfoJson(): String = """
            {
                "osVersion": __OS_VERSION__,
                "manufacturer": "__MANUFACTURER__",
                "model": "__MODEL__"
            }
    """.trimIndent()
            .replace("__OS_VERSION__", "${Build.VERSION.SDK_INT}")
            .replace("__MANUFACTURER__", Build.MANUFACTURER)
            .replace("__MODEL__", Build.MODEL)
            .let { deviceInfo ->
                val webViewInfo = webViewPackage?.let { packageInfo ->
                    val packageName = packageInfo.applicationInfo.packageName
                    val isEnabled = packageInfo.applicationInfo.enabled
                    // This is in milliseconds since the epoch and is written as a plain number.
                    val lastUpdated = packageInfo.lastUpdateTime
                    val systemWebViewVersion = packageInfo.versionName

                    """
                        {
                            "packageName": "__PACKAGE_NAME__",
                            "isEnabled": __IS_ENABLED__,
                            "lastUpdateTime": __LAST_UPDATED__,
                            "versionName": "__VERSION_NAME__"
                        }
                    """.trimIndent()
                        .replace("__PACKAGE_NAME__", packageName)
                        .replace("__IS_ENABLED__", "$isEnabled")
                        .replace("__LAST_UPDATED__", "$lastUpdated")
                        .replace("__VERSION_NAME__", systemWebViewVersion)
                } ?: """
                        {
                            "error": "WebView package information not available"
                        }
                    """.trimIndent()

                val installedBrowserApps = """
                    [
                        __LIST__
                    ]
                """.trimIndent()
                    .replace("__LIST__", queryBrowserApps())

                """
                    {
                        "deviceInfo": __DEVICE_INFO__,
                        "browserApps": __BROWSER_APPS__,
                        "webViewInfo": __WEB_VIEW_INFO__
                    }
                """.trimIndent()
            .replace("__DEVICE_INFO__", deviceInfo)
            .replace("__BROWSER_APPS__", installedBrowserApps)
            .replace("__WEB_VIEW_INFO__", webViewInfo)
            }


}
