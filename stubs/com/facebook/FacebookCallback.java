// Stand-in for the Facebook Android SDK, which can't be had here: only what the app calls, no Facebook server.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);
    void onCancel();
    void onError(FacebookException error);
}
