package app.listing.ui

/** Upload status of an Image whose upload succeeded. */
data object ImageUploaded : ListingContent
