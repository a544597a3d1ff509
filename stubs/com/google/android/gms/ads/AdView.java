// Stand-in for the Google Mobile Ads SDK, which can't be had here: only what the app calls, no network, no ad server.
// The banner is a plain solid placeholder; a load succeeds unless the view was destroyed, as there is no ad unit to refuse it.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) { this(context, null); }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    public AdListener getAdListener() { return adListener; }

    /** Posts the outcome; a destroyed view never loads again. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (listener == null) return;
            if (destroyed) {
                listener.onAdFailedToLoad(new LoadAdError(0, "Ad view was destroyed", "com.google.android.gms.ads"));
            } else {
                listener.onAdLoaded();
            }
        });
    }

    public void destroy() { destroyed = true; }
}
