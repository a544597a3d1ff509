// Stand-in for Google Sign-In (Play services auth), which can't be had here: only what the app calls, no Google server.
// The sign-in activity's answer is read from the result Intent's extras.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The account is built from the result Intent's extras, with requested scopes fixed to profile and
 * email; unlike Play services, where getClient's options shape the sign-in and its requested
 * scopes, this stub ignores them.
 */
public final class GoogleSignIn {
    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) { return new GoogleSignInClient(); }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) return Tasks.forException(new ApiException(8));
        int statusCode = data.getIntExtra("statusCode", 0);
        if (statusCode != 0) return Tasks.forException(new ApiException(statusCode)); // 12501: cancelled
        String photoUrl = data.getStringExtra("photoUrl");
        Set<Scope> requested = new LinkedHashSet<>();
        requested.add(new Scope("profile"));
        requested.add(new Scope("email"));
        Set<Scope> granted = new LinkedHashSet<>();
        String[] grantedUris = data.getStringArrayExtra("grantedScopes");
        if (grantedUris != null) for (String uri : grantedUris) granted.add(new Scope(uri));
        return Tasks.forResult(new GoogleSignInAccount(
                data.getStringExtra("id"), data.getStringExtra("idToken"), data.getStringExtra("email"),
                data.getStringExtra("displayName"), data.getStringExtra("familyName"), data.getStringExtra("givenName"),
                photoUrl == null ? null : Uri.parse(photoUrl), data.getStringExtra("serverAuthCode"),
                Collections.unmodifiableSet(requested), Collections.unmodifiableSet(granted)));
    }
}
