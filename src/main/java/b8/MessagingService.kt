/*
 * start returns at once after switching auto-init on and asking for the token. Later, the task's
 * listener logs either the token or the task's exception. Nothing here keeps the token.
 */
package b8

import android.app.Application
import com.google.firebase.messaging.FirebaseMessaging
import tracking.Logger

/**
 * Turns push messaging on and logs the device's messaging token.
 */
class MessagingService {
    fun start(application: Application) {
        val messaging = FirebaseMessaging.getInstance()
        messaging.isAutoInitEnabled = true
        messaging.token.addOnCompleteListener { task ->
            if (task.isSuccessful) Logger.log("Messaging token ${task.result}") else Logger.logException(task.exception!!)
        }
    }
}
