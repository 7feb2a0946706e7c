/*
 * Holds one listing's data in a data class whose 22 properties are all nullable and default to
 * null, so an instance can be built from any subset of fields. The annotation binds
 * PlatformListingSerializer as its serializer. The companion keeps a 22-slot array of lazily built
 * serializers in which only the two list properties have entries.
 */
package app.listing.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement

@Serializable(with = PlatformListingSerializer::class)
data class PlatformListing(
    val id: Int? = null,
    val contactDetails: ContactDetailsDto? = null,
    val createdAt: String? = null,
    val disposition: Disposition? = null,
    val extension: JsonElement? = null,
    val postedAt: String? = null,
    val expiryDate: String? = null,
    val health: JsonElement? = null,
    val listingId: Int? = null,
    val platform: Platform? = null,
    val platformListingId: Int? = null,
    val productsInformation: List<ProductInformation>? = null,
    val badges: List<MyListingBadgeDto>? = null,
    val autoRenewalOn: Boolean? = null,
    val score: Int? = null,
    val showOnWeb: Boolean? = null,
    val source: String? = null,
    val status: Status? = null,
    val updatedAt: String? = null,
    val url: String? = null,
    val urlL1: String? = null,
    val regaInfo: RegaInfo? = null,
) {
    companion object {
        /** Serializers of the two list fields by element index (11 products_information, 12 badges), built on first use. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<Any>>?> = arrayOfNulls<Lazy<KSerializer<Any>>>(22).also {
            // PUBLICATION mode takes no lock. Threads racing on first access may each build a
            // ListSerializer, but only the first result is kept. The cast to KSerializer<Any> is
            // unchecked.
            it[11] = lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ProductInformation.serializer()) as KSerializer<Any> }
            it[12] = lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(MyListingBadgeDto.serializer()) as KSerializer<Any> }
        }
    }
}
