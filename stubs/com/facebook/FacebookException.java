// Stand-in for the Facebook Android SDK, which can't be had here: only what the app calls, no Facebook server.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) { super(message); }
}
