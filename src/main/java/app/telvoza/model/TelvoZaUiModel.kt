package app.telvoza.model

import app.listing4.ListingDetail

/**
 * What the my-listing detail screen shows of one listing: its sections (header, info card and
 * badges, upgrade options, statistics, details), which applying a product patches through copy.
 */
data class TelvoZaUiModel(
    val product: ListingDetail
)
