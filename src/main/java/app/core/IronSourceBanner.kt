/*
 * Places one IronSource smart banner in the activity's iron_source_banner_layout container and
 * reports its events to JS through DynamicCallback. loadBanner moves to the UI thread, where
 * createAndLoadBanner replaces any earlier banner, inserts the new one, attaches a
 * BannerEventListener and starts the load. The listener shows or hides the container on load
 * success or failure and sends events named from the observer string. The banner field is the
 * state shared by the outer class and the listener.
 */
package app.core

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import jsbridge.DynamicCallback
import jsbridge.ErrorResponse
import activity.ActivityProvider

class IronSourceBanner(
    private val activityProvider: ActivityProvider,
    private val dynamicCallback: DynamicCallback
) {

    /**
     * The one banner this instance owns; it is replaced on each load and read by
     * BannerEventListener through the outer instance.
     */
    private var banner: IronSourceBannerLayout? = null

    /**
     * With no activity it returns before anything, so the callback is not sent either. Otherwise
     * the callback is sent right after posting the UI work, so a caller off the UI thread may hear
     * back before the banner is removed.
     */
    fun destroyBanner(callback: String?) {
        val activity = activityProvider.activity ?: return
        activity.runOnUiThread {
            banner?.let {
                val ironSourceBannerLayout = activity.findViewById<ViewGroup>(R.id.iron_source_banner_layout)
                IronSource.destroyBanner(it)
                ironSourceBannerLayout.removeAllViews()
            }
        }
        callback?.let { dynamicCallback.send(it) }
    }

    /**
     * Returns silently, with no event, when there is no activity.
     */
    fun loadBanner(observer: String, placement: String?) {
        val activity = activityProvider.activity ?: return
        activity.runOnUiThread {
            createAndLoadBanner(activity, observer, placement)
        }
    }

    private fun createAndLoadBanner(activity: Activity, observer: String, placement: String?) {
        // A banner from an earlier load is destroyed and taken out of the layout first.
        banner?.let {
            IronSource.destroyBanner(it)
            (it.parent as? ViewGroup)?.removeView(it)
        }
        banner = IronSource.createBanner(activity, ISBannerSize.SMART)

        val ironSourceBannerLayout = activity.findViewById<ViewGroup>(R.id.iron_source_banner_layout)
        // Index 0 puts the banner ahead of any other children, at full width with the height taken
        // from the ad.
        ironSourceBannerLayout.addView(banner, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))

        banner!!.bannerListener = BannerEventListener(activity, this, observer, ironSourceBannerLayout)

        // A null placement uses the SDK overload without a placement name.
        placement?.let {
            IronSource.loadBanner(banner, it)
        } ?: IronSource.loadBanner(banner)
    }


    /**
     * Turns SDK banner callbacks into observer-named events, and on load or failure also switches
     * the container's visibility.
     */
    class BannerEventListener(
        private val activity: Activity,
        private val ironSourceBanner: IronSourceBanner,
        private val observer: String,
        private val group: ViewGroup
    ) : BannerListener {

        private fun hideBanner(group: ViewGroup, ironSourceBanner: IronSourceBanner) {
            group.visibility = View.GONE
            ironSourceBanner.banner?.visibility = View.GONE
            // Removing all children detaches the failed banner, so the next load starts from an
            // empty container.
            group.removeAllViews()
        }

        private fun showBanner(group: ViewGroup, ironSourceBanner: IronSourceBanner) {
            // This is needed because an earlier failure left the container GONE.
            group.visibility = View.VISIBLE
            ironSourceBanner.banner?.visibility = View.VISIBLE
        }

        override fun onBannerAdLoadFailed(ironSourceError: IronSourceError?) {
            // The visibility change is posted to the UI thread, while the event is sent on
            // whatever thread the SDK calls from.
            activity.runOnUiThread { hideBanner(group, ironSourceBanner) }
            ironSourceBanner.dynamicCallback.sendError(
                observer.bannerAdLoadFailedEvent(),
                ErrorResponse(ironSourceError?.errorMessage ?: "unknown_error")
            )
        }

        override fun onBannerAdLoaded() {
            activity.runOnUiThread { showBanner(group, ironSourceBanner) }
            ironSourceBanner.dynamicCallback.send(observer.bannerAdLoadedEvent())
        }

        override fun onBannerAdClicked() {
            ironSourceBanner.dynamicCallback.send(observer.bannerAdClickedEvent())
        }

        override fun onBannerAdLeftApplication() {
            ironSourceBanner.dynamicCallback.send(observer.bannerAdLeftApplicationEvent())
        }

        override fun onBannerAdScreenDismissed() {
            ironSourceBanner.dynamicCallback.send(observer.bannerAdScreenDismissedEvent())
        }

        override fun onBannerAdScreenPresented() {
            ironSourceBanner.dynamicCallback.send(observer.bannerAdScreenPresentedEvent())
        }
    }
}
