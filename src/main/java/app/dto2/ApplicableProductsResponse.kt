package app.dto2

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so an empty object decodes to an instance with nothing set.
 */
@Serializable
public data class ApplicableProductsResponse(
    val productsDto: ProductsDto? = null,
    val success: Boolean? = null
)
