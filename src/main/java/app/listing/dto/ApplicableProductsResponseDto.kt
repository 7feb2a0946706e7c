package app.listing.dto

import app.serialization3.SerializerOverride

/**
 * Data holder whose fields all default to null, so absent input keys leave them unset.
 */
@SerializerOverride
public data class ApplicableProductsResponseDto(
  public val productsResponse: ProductsResponseDto? = null,
  public val success: Boolean? = null,
) {
  public companion object
}
