package tracking

/**
 * Logs errors the app carries on after. Built after the AdManager, which it is handed.
 */
class ErrorLogger(@Suppress("UNUSED_PARAMETER") adManager: AdManager) {
    fun logError(e: Throwable) {
        Logger.logException(e)
    }
}
