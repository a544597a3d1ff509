// Stand-in for the ironSource mediation SDK's banner view, which can't be had here: a plain
// coloured placeholder whose height comes from its ISBannerSize.
package com.ironsource.mediationsdk

import android.app.Activity
import android.widget.FrameLayout
import com.ironsource.mediationsdk.sdk.BannerListener

class IronSourceBannerLayout(activity: Activity, internal val size: ISBannerSize) : FrameLayout(activity) {
    var bannerListener: BannerListener? = null
    internal var destroyed = false

    init {
        setBackgroundColor(0xFF2E7D32.toInt())
        minimumHeight = (size.heightDp * resources.displayMetrics.density).toInt()
    }
}
