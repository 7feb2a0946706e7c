/*
 * Holds per-listing counters. All fields are nullable with no defaults, so every argument must be
 * passed when constructing it.
 */
package app.dto2

import kotlinx.serialization.Serializable

@Serializable(with = ListingStatDtoSerializer::class)
data class ListingStatDto(
    val listingId: String?,
    val sumViewCount: Int?,
    val sumSearchCount: Int?,
    val sumPhoneViewCount: Int?,
    val sumWhatsappViewCount: Int?,
    val phoneWhatsappViewCount: Int?
)
