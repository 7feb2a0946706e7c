/*
 * Holds one product's id, name, and its allocated, available, used and expiring amounts plus used
 * percentage, all nullable.
 */
package app.dto2

import kotlinx.serialization.Serializable

/**
 * Encoding goes through ProductWiseDtoSerializer rather than a plugin-generated serializer.
 */
@Serializable(with = ProductWiseDtoSerializer::class)
data class ProductWiseDto(
    val id:             Int?    = null,
    val name:           String? = null,
    val allocated:      Double? = null,
    val available:      Double? = null,
    val used:           Double? = null,
    val expiring:       Double? = null,
    val percentageUsed: Double? = null
)
