package app.placement

/**
 * Where a banner ad is shown; each placement has its own ad unit: the home screen, the listings
 * page, the listing detail page and the sticky banner.
 */
enum class AdPlacement {
    HOME,
    LPV,
    DPV,
    STICKY
}
