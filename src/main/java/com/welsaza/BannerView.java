/*
 * Wraps an ad view inflated from a layout into this container, which stays hidden until an ad
 * arrives. loadAd requests an ad on a transparent background; the listener set in onFinishInflate
 * then shows the container and paints the ad black on success, or hides the container on failure.
 */
package com.welsaza;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import tracking.Logger;

import core.IdResources;
import core.LayoutResources;

public class BannerView extends FrameLayout {
    public final AdView adView;


    public BannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflating with this as root makes the layout's views children of this container, so the
        // findViewById on the next line searches them.
        LayoutInflater.from(context).inflate(LayoutResources.include_banner, this);
        adView = findViewById(IdResources.ad_view);
    }

    /**
     * Hides the container and destroys the AdView, which loads no ad after it. MainActivity calls
     * this when the user leaves with back.
     */
    public void destroyAds() {
        setVisibility(View.GONE);
        adView.destroy();
    }

    public void loadAd()
    {
        // Transparent until onAdLoaded switches the background to black, so an empty slot shows
        // nothing.
        adView.setBackgroundColor(Color.TRANSPARENT);
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The listener reads adView, which the constructor has already set by the time inflation
        // from XML finishes.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Logger.log("Advert loaded successfully");
                // BannerView.this is the outer container; a plain setVisibility here would not
                // compile, since the anonymous AdListener is not a View.
                BannerView.this.setVisibility(View.VISIBLE);
                adView.setBackgroundColor(Color.BLACK);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Logger.log("Failed to load advert " + loadAdError.toString());
                // A failed request hides the whole container, not just the ad.
                BannerView.this.setVisibility(View.GONE);
            }
        });
    }
}
