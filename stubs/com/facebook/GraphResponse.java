// Stand-in for the Facebook Android SDK, which can't be had here: only what the app calls, no Facebook server.
package com.facebook;

public class GraphResponse {
    private final FacebookRequestError error;

    GraphResponse(FacebookRequestError error) { this.error = error; }

    /** The request's error, or null on success. */
    public FacebookRequestError getError() { return error; }
}
