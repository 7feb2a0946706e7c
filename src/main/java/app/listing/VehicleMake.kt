/*
 * Serializable vehicle make whose five fields, labelL1 included, are nullable and default to null.
 */
package app.listing

import kotlinx.serialization.Serializable

@Serializable
data class VehicleMake(
    val id: Int? = null,
    val slug: String? = null,
    val label: String? = null,
    val labelL1: String? = null,
    val value: String? = null
)
