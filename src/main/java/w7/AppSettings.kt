package w7

import startup.AppConfigProvider

/**
 * The keys are placeholders: put the real IronSource app key and Adjust app token here.
 */
object AppSettings : AppConfigProvider {
    override val appKey = "YOUR_APP_KEY"
    override val adjustAppToken = "YOUR_ADJUST_APP_TOKEN"
    override val isAdjustEnabled = true
    override val isAppsFlyerEnabled = true
    override val isMessagingEnabled = true
    override val isSessionTrackingEnabled = true
    override val isSplashEnabled = true
    override val settings = """{"platform": "android"}"""
}
