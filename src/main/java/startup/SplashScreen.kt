package startup

import android.view.View

/**
 * Shows either the splash or the content.
 */
class SplashScreen(private val splash: View, private val content: View) {
    fun show() {
        splash.visibility = View.VISIBLE
        content.visibility = View.INVISIBLE
    }

    fun hide() {
        splash.visibility = View.GONE
        content.visibility = View.VISIBLE
    }
}
