package activity

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Hands out the activity it was built with while it is alive: null once it is finishing or
 * destroyed.
 */
class ActivityProvider(activity: Activity) {
    private val reference = WeakReference(activity)

    val activity: Activity?
        get() = reference.get()?.takeUnless { it.isFinishing || it.isDestroyed }
}
