package app.dto

import kotlinx.serialization.Serializable

/**
 * Decoded by ProductsInformationSerializer, whose wire keys are title, title_l1 and slug.
 */
@Serializable(with = ProductsInformationSerializer::class)
public data class ProductsInformationDto(
  public val title: String? = null,
  public val titleL1: String? = null,
  public val slug: String? = null,
) {
  public companion object
}
