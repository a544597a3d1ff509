// Stand-in for the Google Mobile Ads SDK, which can't be had here: only what the app calls, no network, no ad server.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) { super(code, message, domain); }
}
