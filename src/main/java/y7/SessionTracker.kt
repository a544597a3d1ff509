/*
 * Counts sessions from the number of started activities, logging when the count leaves zero and
 * when it returns to zero. It takes effect only after start registers it with the application, and
 * it ignores all other lifecycle events.
 */
package y7

import android.app.Activity
import android.app.Application
import android.os.Bundle
import tracking.Logger

/**
 * A session runs from the first started activity to the last stopped one.
 */
class SessionTracker : Application.ActivityLifecycleCallbacks {
    private var startedActivities = 0

    private var sessionCount = 0

    fun start(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        // The post-increment compares the old value, so only the start that takes the count from 0
        // to 1 opens a session.
        if (startedActivities++ == 0) {
            sessionCount++
            Logger.log("Session $sessionCount started")
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (--startedActivities == 0) Logger.log("Session $sessionCount ended")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
