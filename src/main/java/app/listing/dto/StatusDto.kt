package app.listing.dto

import kotlinx.serialization.Serializable

/** A platform listing's status ("mylisting.data.dto.response.Status"): id, name, slug, name_l1. */
@Serializable(with = StatusSerializer2::class)
data class StatusDto(
    val id: Int? = null,
    val name: String? = null,
    val slug: String? = null,
    val nameL1: String? = null,
)
