/*
 * Holds one shared IronSource error, code -1, for reporting interstitial unavailability.
 */
package app.core

import com.ironsource.mediationsdk.logger.IronSourceError

object NoAvailableError {
    val noAvailableError: IronSourceError = IronSourceError(
        -1,
        "NoAvailable"
    )
}
