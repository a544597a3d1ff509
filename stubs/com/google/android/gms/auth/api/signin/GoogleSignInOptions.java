// Stand-in for Google Sign-In (Play services auth), which can't be had here: only what the app calls, no Google server.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {}
}
