package app.postad.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * The body of a post-ad or edit-ad request; every part is optional so an edit sends only what
 * changed.
 */
@Serializable(with = ListingSerializer::class)
data class Listing(
    val listingCategoryId: Int? = null,
    val locationId: Int? = null,
    val description: String? = null,
    val price: Long? = null,
    val phone: String? = null,
    val listingImagesAttributes: List<*>? = null,
    val isAutorenewalOn: Boolean? = null,
    val dynamicData: DynamicData? = null,
) {
    companion object {
        /** Indexed by element; only the image list (5) needs a built serializer. */
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ListingImageSerializer) },
            null, null,
        )
    }
}
