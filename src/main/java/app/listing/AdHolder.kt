package app.listing

import androidx.compose.runtime.MutableState
import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * A banner ad view with the action that loads it; the action sets the state it is given to true
 * once the ad has loaded (HomeViewModel's used-cars and new-cars banners).
 */
class AdHolder(val adView: AdManagerAdView, val load: (MutableState<Boolean>) -> Unit)
