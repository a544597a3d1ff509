/*
 * Builds event names by appending a fixed suffix to a prefix string, so
 * "banner".bannerAdLoadedEvent() yields "banner.onBannerAdLoaded". The banner and interstitial
 * functions differ only in their suffix, and nothing checks whether the prefix is empty or already
 * ends with a dot.
 */
package app.core

fun String.bannerAdLoadedEvent(): String = "$this.onBannerAdLoaded"
fun String.bannerAdLoadFailedEvent(): String = "$this.onBannerAdLoadFailed"
fun String.bannerAdScreenPresentedEvent(): String = "$this.onBannerAdScreenPresented"
fun String.bannerAdScreenDismissedEvent(): String = "$this.onBannerAdScreenDismissed"
fun String.bannerAdClickedEvent(): String = "$this.onBannerAdClicked"
fun String.bannerAdLeftApplicationEvent(): String = "$this.onBannerAdLeftApplication"

fun String.interstitialAdLoadFailedEvent(): String = "$this.onInterstitialAdLoadFailed"
fun String.interstitialAdReadyEvent(): String = "$this.onInterstitialAdReady"
fun String.interstitialAdShowFailedEvent(): String = "$this.onInterstitialAdShowFailed"
fun String.interstitialAdClickedEvent(): String = "$this.onInterstitialAdClicked"
fun String.interstitialAdOpenedEvent(): String = "$this.onInterstitialAdOpened"
fun String.interstitialAdClosedEvent(): String = "$this.onInterstitialAdClosed"
fun String.interstitialAdShowSucceededEvent(): String = "$this.onInterstitialAdShowSucceeded"
