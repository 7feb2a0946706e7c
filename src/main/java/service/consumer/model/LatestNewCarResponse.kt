/*
 * Listing model for a new car, serialized by LatestNewCarResponseSerializer instead of a
 * plugin-generated serializer; its companion array lines up with the sixteen properties by
 * position, so index 15 serves newListingImage. Properties without defaults must be passed
 * explicitly when constructing it in code.
 */
package service.consumer.model

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = LatestNewCarResponseSerializer::class)
data class LatestNewCarResponse(
    val id: String?,
    val title: String?,
    val price: Double? = null,
    val maxMarketPrice: Double? = null,
    val minMarketPrice: Double? = null,
    val maxOfficialPrice: Double? = null,
    val minOfficialPrice: Double? = null,
    val model: DynamicFieldResponse? = null,
    val make: DynamicFieldResponse? = null,
    val variant: DynamicFieldResponse? = null,
    val launchDate: String? = null,
    val titleL1: String?,
    val variantCount: Int?,
    val discount: Int?,
    val listingCategoryResponse: ListingCategoryResponse?,
    val newListingImage: List<NewListingImageResponse> = emptyList()

) {
    /**
     * PUBLICATION mode lets concurrent first reads each build a ListSerializer, but all callers
     * then see one stored instance.
     */
    companion object {
        // Element serializers built on first use; null where the serializer uses a shared one.
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(NewListingImageResponseSerializer) },
        )
    }
}
