// Stand-in for the Facebook Android SDK, which can't be had here: only what the app calls, no Facebook server.
// There is no Graph server: a request is answered from its own input and the current access token.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import java.util.Objects;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    /** Executes the request asynchronously: the callback is posted to the main looper. */
    public void executeAsync() {
        AccessToken current = AccessToken.getCurrentAccessToken();
        FacebookRequestError error = null;
        if (accessToken == null || current == null || !Objects.equals(accessToken.getToken(), current.getToken())) {
            error = new FacebookRequestError("invalid token");
        } else if (httpMethod != HttpMethod.DELETE || !"me/permissions".equals(graphPath)) {
            error = new FacebookRequestError("unsupported request");
        }
        GraphResponse response = new GraphResponse(error);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(response));
        }
    }
}
