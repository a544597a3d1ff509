/*
 * Builds an AdManager on the application context, and is callable statically from Java.
 */
package tracking

import android.app.Application

object AdManagerFactory {
    @JvmStatic
    fun create(application: Application): AdManager = AdManager(application)
}
