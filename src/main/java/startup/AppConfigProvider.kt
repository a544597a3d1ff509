package startup

/**
 * The app's service keys and switches; each service starts only when its flag is set.
 */
interface AppConfigProvider {
    val appKey: String
    val adjustAppToken: String
    val isAdjustEnabled: Boolean
    val isAppsFlyerEnabled: Boolean
    val isMessagingEnabled: Boolean
    val isSessionTrackingEnabled: Boolean
    val isSplashEnabled: Boolean

    /** A JSON object whose entries are added to the start URL as query parameters. */
    val settings: String
}
