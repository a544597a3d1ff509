// Stand-in for the Facebook Android SDK, which can't be had here: only what the app calls, no Facebook server.
// Login starts an activity for "com.facebook.LOGIN"; its result Intent carries the answer in its extras.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Login starts an activity and turns its result Intent's extras into the current AccessToken and a
 * LoginResult; unlike the Facebook SDK, which takes granted and denied permissions from the token
 * the server returns, this stub reports every requested permission as granted and none as denied.
 */
public class LoginManager {
    public static final int LOGIN_REQUEST_CODE = 64206;
    private static final LoginManager INSTANCE = new LoginManager();

    private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
    private Set<String> requestedPermissions = Collections.emptySet();

    private LoginManager() {}

    public static LoginManager getInstance() { return INSTANCE; }

    public synchronized void setLoginBehavior(LoginBehavior loginBehavior) { this.loginBehavior = loginBehavior; }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        synchronized (this) { requestedPermissions = new LinkedHashSet<>(permissions); }
        Intent intent = new Intent("com.facebook.LOGIN").putExtra("permissions", permissions.toArray(new String[0]));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Registry) callbackManager).register(LOGIN_REQUEST_CODE,
                (requestCode, resultCode, data) -> onLoginResult(resultCode, data, callback));
    }

    public void logOut() { AccessToken.setCurrentAccessToken(null); }

    private boolean onLoginResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        String token = data == null ? null : data.getStringExtra("access_token");
        String error = data == null ? null : data.getStringExtra("error");
        if (resultCode == Activity.RESULT_CANCELED || data == null) {
            callback.onCancel();
        } else if (error != null) {
            callback.onError(new FacebookException(error));
        } else if (token == null) {
            callback.onError(new FacebookException("no access token in the login result"));
        } else {
            AccessToken accessToken = new AccessToken(token, null, data.getStringExtra("user_id"));
            AccessToken.setCurrentAccessToken(accessToken);
            Set<String> granted;
            synchronized (this) { granted = requestedPermissions; }
            callback.onSuccess(new LoginResult(accessToken, granted, Collections.emptySet()));
        }
        return true;
    }
}
