/*
 * Holds a products response with five nullable fields defaulting to null. Quotas are kept as a raw
 * JsonElement rather than a typed object.
 */
package app.dto2

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable(with = ProductsDtoSerializer::class)
data class ProductsDto(
    val productsDto: List<ProductDto>? = null,
    val listingId: Long? = null,
    val creditUnitPrice: Double? = null,
    val creditsDto: CreditsDto? = null,
    val quotas: JsonElement? = null,
) {
    /**
     * The array is indexed by element position. PUBLICATION mode may let concurrent first reads
     * compute the serializer more than once, but every reader sees one published value.
     */
    companion object {
        // Only the products list needs a lazily created child serializer
        @JvmField
        val childSerializers = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION, DeferredProvider(11)),
            null,
            null,
            null,
            null
        )
    }
}
