package app.listing.dto

import kotlinx.serialization.Serializable

/**
 * Product information of an apply-products reply (ApplyProductsResponseDto.ProductInformation),
 * the same fields as [ProductInformation] under its own serial name.
 */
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
