/*
 * Listing summary card joining ids, price, location, agent, dates, badges and ListingPermissions.
 */
package app.listing4

import app.dto.ListingPermissions

/**
 * Only year, km, transmission and fuel may be null; price is a Long.
 */
data class InfoCard(
    val title: String,
    val listingId: Int,
    val userId: Int,
    val year: Int?,
    val km: Int?,
    val transmission: String?,
    val fuel: String?,
    val purpose: String,
    val condition: String,
    val price: Long,
    val location: String,
    val badges: List<Badge>,
    val appliedBadges: List<Badge>,
    val agentName: String,
    val postedDate: String,
    val expiryDate:String,
    val agentAvatar: String,
    val permittedAction: ListingPermissions,
    val isDualPostedAd : Boolean
)
