/*
 * Receives activity lifecycle callbacks and splits them. Created, started, stopped, save-state and
 * destroyed events go straight to ActivityLifecycleTracker. Pause and resume never reach the
 * tracker; they go to IronSource, and only when the activity passes MainActivityChecks.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ironsource.mediationsdk.IronSource
import lifecycle.ActivityLifecycleTracker

class LifecycleForwarder : Application.ActivityLifecycleCallbacks {

    /**
     * The tracker is a shared object, so its state is common to every forwarder instance.
     */
    private val delegate = ActivityLifecycleTracker

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        delegate.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        delegate.onActivityDestroyed(activity)
    }

    /**
     * Activities other than the main one are ignored here entirely.
     */
    override fun onActivityPaused(activity: Activity) {
        if (MainActivityChecks.isMainActivity(activity)) {
            IronSource.onPause(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (MainActivityChecks.isMainActivity(activity)) {
            IronSource.onResume(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        delegate.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityStarted(activity: Activity) {
        delegate.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        delegate.onActivityStopped(activity)
    }
}
