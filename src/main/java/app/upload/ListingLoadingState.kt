package app.upload

import app.listing.ui.ListingContent

/** Upload status of an ad image whose upload is still running. */
data object ListingLoadingState : ListingContent
