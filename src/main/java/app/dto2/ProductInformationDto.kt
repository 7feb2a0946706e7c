/*
 * Holds optional product information fields that all default to null, and routes its serialization
 * through ProductInformationDtoSerializer instead of a plugin-built serializer.
 */
package app.dto2

import kotlinx.serialization.Serializable

@Serializable(with = ProductInformationDtoSerializer::class)
data class ProductInformationDto(
    val platformId: Int? = null,
    val isApplied: Boolean? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val isApplicable: Boolean? = null,
    val title: String? = null,
    val titleL1: String? = null,
    val status: String? = null,
    val slug: String? = null,
    val autoRenewableItem: AutoRenewableItem? = null
)
