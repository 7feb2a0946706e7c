/*
 * Serializable, mutable section DTO; every field nullable and defaulting to null.
 */
package dynamicfield

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let any key be absent when decoding.
 */
@Serializable
data class DynamicSectionDto(
    var id: Int? = null,
    var name: String? = null,
    @SerialName("name_l1")
    var nameL1: String? = null,
    var slug: String? = null,
    @SerialName("display_order")
    var displayOrder: Int? = null
)
