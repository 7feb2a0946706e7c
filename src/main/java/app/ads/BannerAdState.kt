package app.ads

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * A banner ad view and whether it holds a loaded ad: the view's listener sets [isLoaded] when a
 * load succeeds and clears it when one fails, so a screen shows the banner only once it loaded.
 */
class BannerAdState(val adView: AdManagerAdView) {
    val isLoaded: MutableState<Boolean> = mutableStateOf(false)

    init {
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                isLoaded.value = true
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                isLoaded.value = false
            }
        })
    }
}
