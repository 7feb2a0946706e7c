package app.core

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Follows a shown interstitial: once it is dismissed, or could not be shown, the ad is used up,
 * so the manager's state is cleared and the action that waited for the ad runs.
 */
class InterstitialCallback(private val manager: InterstitialAdManager) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        finish()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        Log.w("InterstitialAdManager", "Ad failed to show: ${error.message}")
        finish()
    }

    private fun finish() {
        val onDismiss = manager.onDismissed
        manager.cachedAd = null
        manager.isLoading = false
        manager.onDismissed = null
        onDismiss?.invoke()
    }
}
