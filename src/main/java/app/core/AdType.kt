package app.core

/** The kinds of full-screen ad the app loads. */
enum class AdType {
    INTERSTITIAL
}

/**
 * The ad unit id of an ad kind. The app's published unit ids are not in this source tree (see
 * app.ads.AdUnitIds), so every kind answers an empty id: loads go out as usual and end without a fill.
 */
fun adUnitIdFor(type: AdType): String = when (type) {
    AdType.INTERSTITIAL -> ""
}
