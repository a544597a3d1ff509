// Stand-in for the Google Mobile Ads SDK, which can't be had here: only what the app calls, no network, no ad server.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}
    public void onAdFailedToLoad(LoadAdError error) {}
}
