package app.ui.components

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.ads.BannerAdState

/**
 * Shows the banner's ad view in the given bounds. The view outlives the composition (its state
 * holder keeps it), so it is detached from any former parent before it is placed again.
 */
@Composable
fun BannerAd(ad: BannerAdState, modifier: Modifier = Modifier) {
    AndroidView(
        factory = { ad.adView.also { (it.parent as? ViewGroup)?.removeView(it) } },
        modifier = modifier
    )
}
