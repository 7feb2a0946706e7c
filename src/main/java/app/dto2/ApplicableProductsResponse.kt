/*
 * Data class of an optional products payload and success flag, both null by default, encoded
 * through ApplicableProductsResponseSerializer.
 */
package app.dto2

import kotlinx.serialization.Serializable

@Serializable(with = ApplicableProductsResponseSerializer::class)
public data class ApplicableProductsResponse(
    val productsDto: ProductsDto? = null,
    val success: Boolean? = null
)
