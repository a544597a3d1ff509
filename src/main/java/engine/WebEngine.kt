package engine

import android.app.Activity
import com.welsaza.webengine.js.SessionStore
import tracking.InterstitialAdLoader
import tracking.Logger

/**
 * The page's engine services: the interstitial that MRInterface shows, loaded at init and released
 * with the activity, and the Facebook session shared with FacebookAuth.
 */
class WebEngine(
    private val activity: Activity,
    private val interstitialAdLoader: InterstitialAdLoader,
    private val sessionStore: SessionStore,
) {
    fun init() {
        interstitialAdLoader.load(INTERSTITIAL_AD_UNIT)
    }

    fun showInterstitial() {
        if (!interstitialAdLoader.show(activity)) Logger.log("No interstitial loaded")
    }

    fun release() {
        interstitialAdLoader.release()
    }

    companion object {
        /** A placeholder: put the real AdMob interstitial ad unit here. */
        const val INTERSTITIAL_AD_UNIT = "YOUR_INTERSTITIAL_AD_UNIT"
    }
}
