/*
 * Receives the result of a load started by InterstitialAdManager and writes it back into that
 * manager's shared fields, ending its loading state on both success and failure.
 */
package app.core

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

class InterstitialLoadCallback(private val manager: InterstitialAdManager) : AdManagerInterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: AdManagerInterstitialAd) {
        Log.d(TAG, "Ad loaded")
        
        manager.cachedAd = ad
        manager.isLoading = false
        // On success, the ad is given a full-screen callback bound to the same manager.
        ad.fullScreenContentCallback = InterstitialCallback(manager)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.w(TAG, "Ad failed to load: ${error.message}")
        // On failure, any cached ad is dropped along with the pending dismiss callback.
        manager.cachedAd = null
        manager.isLoading = false
        manager.onDismissed = null
    }

    companion object {
        private const val TAG = "InterstitialAdManager"
    }
}
