// Stand-in for the Facebook Android SDK, which can't be had here: only what the app calls, no Facebook server.
package com.facebook;

public class FacebookRequestError {
    private final String errorMessage;

    FacebookRequestError(String errorMessage) { this.errorMessage = errorMessage; }

    public String getErrorMessage() { return errorMessage; }
}
