/*
 * Transmission entry with four nullable fields, all defaulting to null, serialized by
 * TransmissionDtoSerializer.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable(with = TransmissionDtoSerializer::class)
data class TransmissionDto(
    val id: Int? = null,
    val slug: String? = null,
    val label: String? = null,
    val labelL1: String? = null,
)
