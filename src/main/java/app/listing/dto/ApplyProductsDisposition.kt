package app.listing.dto

import kotlinx.serialization.Serializable

/** A listing's disposition in the apply-products response ("ApplyProductsResponseDto.Disposition"). */
@Serializable(with = ApplyProductsDispositionSerializer::class)
data class ApplyProductsDisposition(
    val id: Int? = null,
    val name: String? = null,
    val slug: String? = null,
    val nameL1: String? = null,
    val description: String? = null,
    val descriptionL1: String? = null,
)
