/*
 * Each callback logs the activity's simple class name followed by the event: an activity class
 * named X that stops logs "X stopped". The Bundle arguments are ignored, and nothing is kept
 * between calls.
 */
package lifecycle

import android.app.Activity
import android.os.Bundle
import tracking.Logger

/**
 * Logs the activities' lifecycle (pause and resume go to IronSource instead, see LifecycleForwarder).
 */
object ActivityLifecycleTracker {
    fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = track("created", activity)

    fun onActivityStarted(activity: Activity) = track("started", activity)

    fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = track("saving state", activity)

    fun onActivityStopped(activity: Activity) = track("stopped", activity)

    fun onActivityDestroyed(activity: Activity) = track("destroyed", activity)

    private fun track(event: String, activity: Activity) {
        Logger.log("${activity.javaClass.simpleName} $event")
    }
}
