/*
 * Pairs a nullable products response with a nullable success flag, serialized by
 * ApplicableProductsResponseSerializer.
 */
package app.listing.dto

import kotlinx.serialization.Serializable

@Serializable(with = ApplicableProductsResponseSerializer::class)
public data class ApplicableProductsResponseDto(
  public val productsResponse: ProductsResponseDto? = null,
  public val success: Boolean? = null,
) {
  public companion object
}
