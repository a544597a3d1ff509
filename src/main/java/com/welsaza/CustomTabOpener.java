/*
 * Opens a URL in a Custom Tab whose toolbar uses the brand color and which sends this app's
 * package as referrer. If launching throws, the same parsed Uri goes to FallbackOpener instead.
 */
package com.welsaza;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.ColorInt;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.res.ResourcesCompat;

import app.resources.ColorResources;
import core.FallbackOpener;

// external links with custom tab


public class CustomTabOpener {
    private final Context context;
    private final FallbackOpener fallbackOpener;

    CustomTabOpener(Context context, FallbackOpener fallbackOpener) {
        this.context = context;
        this.fallbackOpener = fallbackOpener;
    }

    public void openUrl(String url) {
        // The color is resolved on each call against the context's current theme.
        @ColorInt final int toolbarColor = ResourcesCompat.getColor(context.getResources(), ColorResources.main_brand_color, context.getTheme());
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().setToolbarColor(toolbarColor).enableUrlBarHiding().setShowTitle(true).build();
        customTabsIntent.intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + context.getPackageName()));

        final Uri uri = Uri.parse(url);
        try {
            customTabsIntent.launchUrl(context, uri);
        }
        catch (Exception e) {
            fallbackOpener.openUri(uri);
        }
    }
}
