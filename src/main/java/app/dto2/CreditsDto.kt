package app.dto2

import kotlinx.serialization.Serializable

/**
 * All fields default to null, so any subset of keys in the input decodes.
 */
@Serializable
data class CreditsDto(
    val allocated: Double? = null,
    val available: Double? = null,
    val used: Double? = null,
    val expiring: Double? = null,
    val percentageUsed: Double? = null,
    val productWiseDto: List<ProductWiseDto>? = null
)
