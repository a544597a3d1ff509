package core

import activity.ActivityProvider
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback

/**
 * Starts the page's file chooser for a result and returns the chosen file to the page.
 */
class ActivityResultRouter(private val activityProvider: ActivityProvider) {
    private var pending: ValueCallback<Array<Uri>>? = null

    /** False when there is no live activity to start it from. */
    fun startFileChooser(intent: Intent, callback: ValueCallback<Array<Uri>>): Boolean {
        val activity = activityProvider.activity ?: return false
        pending = callback
        activity.startActivityForResult(Intent.createChooser(intent, null), FILE_CHOOSER_REQUEST_CODE)
        return true
    }

    fun canHandle(requestCode: Int): Boolean = requestCode == FILE_CHOOSER_REQUEST_CODE && pending != null

    /** A cancelled chooser answers null, which the WebView takes as no file. */
    fun handle(resultCode: Int, data: Intent?) {
        val callback = pending ?: return
        pending = null
        callback.onReceiveValue(data?.data?.takeIf { resultCode == Activity.RESULT_OK }?.let { arrayOf(it) })
    }

    companion object {
        const val FILE_CHOOSER_REQUEST_CODE = 4201
    }
}
