/*
 * Treats an activity as main only when its exact runtime class name matches.
 */
package app.core

import android.app.Activity

object MainActivityChecks {
    fun isMainActivity(activity: Activity): Boolean =
        hasMainActivityClassName(activity)

    private fun hasMainActivityClassName(activity: Activity): Boolean =
        activity::class.java.name == "com.welsaza.MainActivity"
}
