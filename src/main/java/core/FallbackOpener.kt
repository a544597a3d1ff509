/*
 * Takes the links PageController finds neither on the app's host nor http(s). When no installed
 * app accepts the ACTION_VIEW intent, the ActivityNotFoundException is logged and nothing else
 * happens.
 */
package core

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import tracking.Logger

/**
 * Hands a URI to whichever app views it (ACTION_VIEW).
 */
class FallbackOpener(private val context: Context) {
    fun openUri(uri: Uri) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Logger.log("No app opens $uri")
        }
    }
}
