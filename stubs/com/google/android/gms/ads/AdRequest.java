// Stand-in for the Google Mobile Ads SDK, which can't be had here: only what the app calls, no network, no ad server.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {}

    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
