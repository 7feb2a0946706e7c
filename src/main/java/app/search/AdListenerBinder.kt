/*
 * Attaches a StickyAdListener that shares the caller's loaded flag to the ad view, then loads the
 * request; kind 0 passes 1, otherwise 4.
 */
package app.search

import androidx.compose.runtime.MutableState
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.BaseAdView

class AdListenerBinder(
    val adView: BaseAdView,
    val adRequest: AdRequest,
    val kind: Int
) : Function1<MutableState<Boolean>, Unit> {

    override fun invoke(isAdLoaded: MutableState<Boolean>) {
        adView.setAdListener(StickyAdListener(isAdLoaded, if (kind == 0) 1 else 4))
        adView.loadAd(adRequest)
    }
}
