package app.dto

import kotlinx.serialization.Serializable

/**
 * This class uses the plugin-generated serializer, so property names are the wire keys, for
 * example titleL1 rather than title_l1.
 */
@Serializable(with = ProductsInformationSerializer::class)
public data class ProductsInformationDto(
  public val title: String? = null,
  public val titleL1: String? = null,
  public val slug: String? = null,
) {
  public companion object
}
