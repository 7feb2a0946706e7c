package app.listing.dto

import kotlinx.serialization.Serializable

/** One disposition under a listing status ("mylisting.data.dto.response.StatusAndDisposition.Disposition"). */
@Serializable(with = StatusAndDispositionDispositionSerializer::class)
data class StatusDisposition(
    val id: Int? = null,
    val name: String? = null,
    val nameL1: String? = null,
    val slug: String? = null,
    val description: String? = null,
    val descriptionL1: String? = null,
)
