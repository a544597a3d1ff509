/*
 * authenticate finds the live activity, starts sign-in from it on the UI thread, and answers
 * input.callback once the task completes. With no live activity, nothing starts and the callback
 * is never answered.
 */
package playservices

import activity.ActivityProvider
import com.welsaza.play_services_integration.AuthenticateInput
import com.welsaza.play_services_integration.AuthenticateOutput
import jsbridge.DynamicCallback
import jsbridge.ErrorResponse
import storage.StorageHelper

/**
 * Google sign-in for the page: the signed-in account is answered as AuthenticateOutput, a failed or
 * cancelled sign-in as an error.
 */
class PlayServicesImplementation(
    private val activityProvider: ActivityProvider,
    private val storageHelper: StorageHelper,
    private val dynamicCallback: DynamicCallback,
) {
    fun authenticate(input: AuthenticateInput) {
        val activity = activityProvider.activity ?: return
        activity.runOnUiThread {
            storageHelper.signIn(activity) { task ->
                if (!task.isSuccessful) {
                    // A failure with no exception message becomes "Sign-in failed".
                    dynamicCallback.sendError(input.callback, ErrorResponse(task.exception?.message ?: "Sign-in failed"))
                } else {
                    val account = task.result
                    // Optional fields such as photoUrl, email or serverAuthCode pass through as
                    // null when missing. Both scope sets are turned into their URI strings, in the
                    // account's order.
                    val output = AuthenticateOutput(
                        account.id, account.idToken, account.email, account.displayName, account.familyName,
                        account.givenName, account.photoUrl?.toString(),
                        account.requestedScopes.map { it.scopeUri }, account.grantedScopes.map { it.scopeUri },
                        account.isExpired, account.serverAuthCode,
                    )
                    dynamicCallback.send(input.callback, AuthenticateOutput::class.java, output)
                }
            }
        }
    }
}
