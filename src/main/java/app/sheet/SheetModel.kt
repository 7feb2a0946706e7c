package app.sheet

import app.listing4.ListingDetail

/**
 * What the my-listing sheet shows: the loaded listing, and which of its sections to draw, in
 * order.
 */
data class SheetModel(
    val listing: ListingDetail,
    val items: List<SheetItem>,
)
