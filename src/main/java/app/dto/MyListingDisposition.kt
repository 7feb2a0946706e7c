/*
 * Listing disposition whose encoding and decoding go through MyListingDispositionSerializer rather
 * than plugin-generated code; actionOnMyListing may be null.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable(with = MyListingDispositionSerializer::class)
data class MyListingDisposition(
    val id: Int,
    val slug: String,
    val name: String,
    val description: String,
    val myListingTalroZo: ListingPermissions,
    val actionOnMyListing: ActionOnMyListing?,
)
