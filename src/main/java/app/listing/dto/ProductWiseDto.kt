/*
 * Carries one product's allocated, available, used and expiring amounts and its percentage used,
 * all optional.
 */
package app.listing.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProductWiseDto(
    val id: Int? = null,
    val name: String? = null,
    val allocated: Double? = null,
    val available: Double? = null,
    val used: Double? = null,
    val expiring: Double? = null,
    val percentageUsed: Double? = null,
)
