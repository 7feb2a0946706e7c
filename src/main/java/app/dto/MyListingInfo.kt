/*
 * A serializable listing record whose timestamps are plain strings and whose dynamicFields map
 * keeps arbitrary JSON values. Only the view, click, lead and source fields default to null, and
 * myListingBadges defaults to an empty list, so input may omit just those keys.
 */
package app.dto

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.Serializable

@Serializable
data class MyListingInfo(
    val id: Int,
    val externalId: Int,
    val userId: Int,
    var myListingImages: List<MyListingImage>,
    val adUrl: String,
    val price: Long,
    val myListingLocation: MyListingLocation,
    val description: String,
    val purpose: String,
    val status: MyListingStatus,
    val disposition: MyListingDisposition,
    val myListingProductInformation: List<MyListingProductInformation>,
    val views: Int? = null,
    val clicks: Int? = null,
    val totalLeads: Int? = null,
    val callLeads: Int? = null,
    val whatsappLeads: Int? = null,

    val contactDetails: ContactDetails,
    val postedBy: PostedBy,
    val postedAt: String,
    val createdAt: String,
    val expiryDate: String,
    val dynamicFields: Map<String, JsonElement>,
    val source: String? = null,
    val myListingBadges: List<MyListingBadge> = emptyList(),
)
