package app.listing.ui

/** Upload status of an Image whose upload failed. */
data object ImageFailed : ListingContent
