package app.model

/** Where the listing gallery asks to go: back, or to the full-screen viewer at a photo. */
sealed interface ListingNavigation {
    data object Back : ListingNavigation

    data class ImageViewer(val index: Int) : ListingNavigation
}
