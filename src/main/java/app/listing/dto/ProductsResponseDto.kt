package app.listing.dto

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Wrapper for product listing API response.
 *
 * Contains the products for a listing with credit information.
 *
 * @property products List of products
 * @property listingId The listing ID these products apply to
 * @property creditUnitPrice Price per credit unit
 * @property credits Credit information
 * @property quotas Quota information
 */
@Serializable(with = ProductsResponseDtoSerializer::class)
public data class ProductsResponseDto(
  val products: List<ProductDto>? = null,
  val listingId: Long? = null,
  val creditUnitPrice: Double? = null,
  val credits: CreditsDto? = null,
  val quotas: JsonElement? = null,
) {
    companion object {
        /** Serializer of the products list (element index 0), built on first use. */
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ProductDto.serializer()) },
            null, null, null, null,
        )
    }
}
