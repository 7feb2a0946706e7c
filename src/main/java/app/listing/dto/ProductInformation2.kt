package app.listing.dto

import kotlinx.serialization.Serializable

/** A product applied on a platform listing, in the apply-products response ("ApplyProductsResponseDto.ProductInformation"). */
@Serializable(with = ProductInformationSerializer2::class)
data class ProductInformation2(
    val platformId: Int? = null,
    val isApplied: Boolean? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val isApplicable: Boolean? = null,
    val title: String? = null,
    val titleL1: String? = null,
    val status: String? = null,
    val slug: String? = null,
    val autoRenewableItem: AutoRenewableItem? = null,
)
