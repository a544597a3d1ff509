// Stand-in for the Facebook Android SDK, which can't be had here: only what the app calls, no Facebook server.
package com.facebook;

public class AccessToken {
    private static AccessToken current;
    private final String token;
    private final String applicationId;
    private final String userId;

    public AccessToken(String token, String applicationId, String userId) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
    }

    public String getToken() { return token; }
    public String getUserId() { return userId; }
    public String getApplicationId() { return applicationId; }

    public static synchronized AccessToken getCurrentAccessToken() { return current; }
    public static synchronized void setCurrentAccessToken(AccessToken token) { current = token; }

    @Override
    public String toString() { return "{AccessToken token:ACCESS_TOKEN_REMOVED userId:" + userId + "}"; }
}
