/*
 * Immutable, serializable record of one ad image that ties a local id to an optional uri, remote
 * url, backend id and cover-photo flag.
 */
package qy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.listing.ui.ListingContent

/**
 * The fixed SerialName is the type name used in polymorphic serialization, so renaming the class
 * keeps serialized data readable.
 */
@Serializable
@SerialName("postlisting.presentation.model.AdImage")
data class AdImage(
    val id: Long,
    val uuid: String? = null,
    val imageUri: String? = null,
    val state: ListingContent,
    val url: String? = null,
    val isCoverPhoto: Boolean = false,
    val backendId: Long? = null
)
