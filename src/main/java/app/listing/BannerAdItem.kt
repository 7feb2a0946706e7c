package app.listing

import androidx.compose.runtime.MutableState
import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * A banner ad shown among a screen's items (the search results' banner every eighth position, the
 * offer detail's banner): its view, the view's lifecycle calls the screen forwards, and the load of
 * an ad into it, which sets the state it is given once an ad has arrived.
 */
class BannerAdItem(
    val adView: AdManagerAdView,
    val destroy: () -> Unit,
    val pause: () -> Unit,
    val resume: () -> Unit,
    val load: (MutableState<Boolean>) -> Unit,
) : StateMarker
