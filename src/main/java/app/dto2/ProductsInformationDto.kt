/*
 * Data class of nine nullable fields, each defaulting to null so any of them may be omitted.
 * Encoding is handled by ProductsInformationSerializer, and the start and end dates are kept as
 * plain strings.
 */
package app.dto2

import kotlinx.serialization.Serializable

@Serializable(with = ProductsInformationSerializer::class)
public data class ProductsInformationDto(
    val platformId: Long? = null,
    val isApplied: Boolean? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val isApplicable: Boolean? = null,
    val title: String? = null,
    val titleL1: String? = null,
    val status: String? = null,
    val slug: String? = null
)
