/*
 * Holds poster details, including a nested Agency, with every field nullable and defaulting to
 * null.
 */
package app.listing.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * PostedBySerializer, not the generated serializer, handles this class's JSON encoding and
 * decoding.
 */
@Serializable(with = PostedBySerializer::class)
data class PostedByDto(
    val id: Int? = null,
    val name: String? = null,
    @SerialName("profile_image") val profileImage: String? = null,
    @SerialName("name_l1") val nameL1: String? = null,
    val agency: Agency? = null,
    @SerialName("license_number") val licenseNumber: String? = null,
)
