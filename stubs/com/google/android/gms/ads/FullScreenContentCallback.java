// Stand-in for the Google Mobile Ads SDK, which can't be had here: only what the app calls, no network, no ad server.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {}
    public void onAdDismissedFullScreenContent() {}
    public void onAdFailedToShowFullScreenContent(AdError adError) {}
    public void onAdClicked() {}
    public void onAdImpression() {}
}
