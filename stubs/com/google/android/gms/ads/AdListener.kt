// Stands in for com.google.android.gms:play-services-ads's AdListener and FullScreenContentCallback
// (not served here): the callbacks of banner and full-screen ads that the app overrides, empty by
// default.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdLoaded() {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
}
