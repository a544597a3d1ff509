package storage

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task

/**
 * Google sign-in: starts the sign-in activity for a result and hands its answer to the one waiting
 * caller. MainActivity routes results with requestCode here.
 */
class StorageHelper {
    val requestCode = 9001

    private var pending: ((Task<GoogleSignInAccount>) -> Unit)? = null

    fun signIn(activity: Activity, onResult: (Task<GoogleSignInAccount>) -> Unit) {
        pending = onResult
        val client = GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN)
        activity.startActivityForResult(client.signInIntent, requestCode)
    }

    fun handleSignInResult(data: Intent) {
        val onResult = pending ?: return
        pending = null
        onResult(GoogleSignIn.getSignedInAccountFromIntent(data))
    }
}
