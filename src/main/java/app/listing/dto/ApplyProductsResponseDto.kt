/*
 * Carries a listing with its platforms and a success flag, both nullable, and is encoded through
 * ApplyProductsResponseDtoSerializer.
 */
package app.listing.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = ApplyProductsResponseDtoSerializer::class)
public data class ApplyProductsResponseDto(
  @SerialName(value = "listing")
  public val listing: ListingWithPlatforms? = null,
  @SerialName(value = "success")
  public val success: Boolean? = null
)
