package app.listing

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts payloads that omit any field.
 */
@Serializable
data class VehicleMake(
    val id: Int? = null,
    val slug: String? = null,
    val label: String? = null,
    val labelL1: String? = null,
    val value: String? = null
)
