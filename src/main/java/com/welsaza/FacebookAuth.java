/*
 * Drives Facebook login and logout through the Facebook SDK and records the outcome in
 * SessionStore. login starts the SDK login screen and registers a callback on callbackManager.
 * That callback fires only after the host activity passes its onActivityResult into
 * handleActivityResult. logout deletes the app's granted permissions through the Graph API and
 * clears the SDK login only when that request succeeds.
 */
package com.welsaza;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.welsaza.webengine.js.SessionStore;

import tracking.Logger;
import activity.ActivityProvider;

import java.util.Collections;

public class FacebookAuth {
    private final LoginManager loginManager;
    private final ActivityProvider activityProvider;
    private final CallbackManager callbackManager;
    private final SessionStore sessionStore;

    FacebookAuth(LoginManager loginManager, ActivityProvider activityProvider, CallbackManager callbackManager, SessionStore sessionStore) {
        this.loginManager = loginManager;
        this.activityProvider = activityProvider;
        this.callbackManager = callbackManager;
        this.sessionStore = sessionStore;
    }

    public void login() {
        Activity activity = activityProvider.getActivity();
        // A null activity ends the call with only a log line, so no login screen opens and no
        // callback is registered.
        if(activity == null) {
            Logger.log("Unable to log in with Facebook, activity is finishing");
            return;
        }

        // The installed Facebook app is tried first, with the SDK's fallback used when it cannot
        // handle the login.
        loginManager.setLoginBehavior(
                LoginBehavior.NATIVE_WITH_FALLBACK);

        // Email is the only read permission requested.
        loginManager.logInWithReadPermissions(
                activity,
                Collections.singletonList("email"));

        // The callback is registered after launching, which works because the result arrives later
        // through handleActivityResult. It is registered again on every login call.
        loginManager.registerCallback(
                callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AccessToken loginResultAccessToken = loginResult.getAccessToken();
                        Logger.log("Facebook login success: " + loginResultAccessToken);
                        // Only a successful login writes to SessionStore; cancel and error just
                        // log.
                        sessionStore.saveToken(loginResultAccessToken);
                    }

                    @Override
                    public void onCancel() {
                        Logger.log("Canceled Facebook Login");
                    }

                    @Override
                    public void onError(FacebookException e) {
                        Logger.log("Facebook error");
                        Logger.logException(e);

                    }

                });
    }


    public void logout() {
        // With no current token there is nothing to revoke, so no request runs and SessionStore is
        // left unchanged.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if(accessToken == null) {
            return;
        }

        revokePermissions(accessToken).executeAsync();
    }

    private GraphRequest revokePermissions(AccessToken accessToken) {
        return new GraphRequest(
                accessToken,
                "me/permissions",
                new Bundle(),
                HttpMethod.DELETE,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        // Any error in the response counts as not logged out. setRevoked then
                        // receives false and the SDK login is kept.
                        boolean loggedOut = (response.getError() == null);
                        sessionStore.setRevoked(loggedOut);

                        if(loggedOut) {
                            loginManager.logOut();
                        }
                    }
                });
    }

    /**
     * Has to be called from the activity's onActivityResult, or the callback registered in login
     * never sees the result.
     */
    void handleActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
