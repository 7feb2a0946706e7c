/*
 * Converts LatestNewCarResponse to and from kotlinx.serialization formats through a descriptor of
 * sixteen snake_case elements. The index order is shared by childSerializers, serialize,
 * deserialize and the final constructor call, so each field must sit at the same index in all of
 * them. Only the image list at index 15 takes its serializer from
 * LatestNewCarResponse.childSerializers, a lazily built array on the response class; the other
 * elements use built-in or object serializers directly. Elements 0, 1 and 11 to 14 are always
 * passed to the encoder, while the rest are written only when they differ from their defaults or
 * the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package service.consumer.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object LatestNewCarResponseSerializer : GeneratedSerializer<LatestNewCarResponse> {
    /**
     * The second argument of addElement marks whether an element may be absent. Six elements are
     * marked required: id, title, title_l1, variant_count, discount and listing_category.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("service.consumer.model.LatestNewCarResponse", this, 16).apply {
            addElement("id", false)
            addElement("title", false)
            addElement("price", true)
            addElement("max_market_price", true)
            addElement("min_market_price", true)
            addElement("max_official_price", true)
            addElement("min_official_price", true)
            addElement("model", true)
            addElement("make", true)
            addElement("variant", true)
            addElement("launch_date", true)
            addElement("title_l1", false)
            addElement("variant_count", false)
            addElement("discount", false)
            addElement("listing_category", false)
            addElement("new_listing_images", true)
        }

    /**
     * Returns element serializers in descriptor order. Index 15 forces the lazy list serializer
     * from the response class, so that slot must be non-null or the !! throws
     * NullPointerException.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = LatestNewCarResponse.childSerializers
        val stringSerializer = String.serializer()
        val doubleSerializer = Double.serializer()
        // One serializer object handles model, make and variant alike, at indices 7 to 9.
        val dynamicFieldSerializer = DynamicFieldResponseSerializer
        val intSerializer = Int.serializer()
        return arrayOf(
            stringSerializer.nullable,
            stringSerializer.nullable,
            doubleSerializer.nullable,
            doubleSerializer.nullable,
            doubleSerializer.nullable,
            doubleSerializer.nullable,
            doubleSerializer.nullable,
            dynamicFieldSerializer.nullable,
            dynamicFieldSerializer.nullable,
            dynamicFieldSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            intSerializer.nullable,
            intSerializer.nullable,
            ListingCategoryResponseSerializer.nullable,
            lazySerializers[15]!!.value
        )
    }

    /**
     * The cast is unchecked because the lazy array stores KSerializer<*>, while
     * encodeSerializableElement needs the list's exact type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: LatestNewCarResponse) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        val lazySerializers = LatestNewCarResponse.childSerializers
        val stringSerializer = String.serializer()
        // id and title skip the default check and go to the encoder even when null; how a null is
        // written is left to the format.
        output.encodeNullableSerializableElement(descriptor, 0, stringSerializer, value.id)
        output.encodeNullableSerializableElement(descriptor, 1, stringSerializer, value.title)
        // Elements 2 to 10 all follow one pattern: they are skipped when null unless the format
        // asks for defaults. For example, a Json without encodeDefaults leaves out price when it
        // is null.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.price != null)
            output.encodeNullableSerializableElement(descriptor, 2, Double.serializer(), value.price)
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.maxMarketPrice != null)
            output.encodeNullableSerializableElement(descriptor, 3, Double.serializer(), value.maxMarketPrice)
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.minMarketPrice != null)
            output.encodeNullableSerializableElement(descriptor, 4, Double.serializer(), value.minMarketPrice)
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.maxOfficialPrice != null)
            output.encodeNullableSerializableElement(descriptor, 5, Double.serializer(), value.maxOfficialPrice)
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.minOfficialPrice != null)
            output.encodeNullableSerializableElement(descriptor, 6, Double.serializer(), value.minOfficialPrice)
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.model != null)
            output.encodeNullableSerializableElement(descriptor, 7, DynamicFieldResponseSerializer, value.model)
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.make != null)
            output.encodeNullableSerializableElement(descriptor, 8, DynamicFieldResponseSerializer, value.make)
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.variant != null)
            output.encodeNullableSerializableElement(descriptor, 9, DynamicFieldResponseSerializer, value.variant)
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.launchDate != null)
            output.encodeNullableSerializableElement(descriptor, 10, stringSerializer, value.launchDate)
        // Indices 11 to 14 are passed to the encoder whether or not they are null, the same as id
        // and title.
        output.encodeNullableSerializableElement(descriptor, 11, stringSerializer, value.titleL1)
        output.encodeNullableSerializableElement(descriptor, 12, Int.serializer(), value.variantCount)
        output.encodeNullableSerializableElement(descriptor, 13, Int.serializer(), value.discount)
        output.encodeNullableSerializableElement(descriptor, 14, ListingCategoryResponseSerializer, value.listingCategoryResponse)
        // The list is compared with an empty list by content. An empty image list is left out
        // unless defaults are requested, and any non-empty list is written with the non-null list
        // serializer.
        if (output.shouldEncodeElementDefault(descriptor, 15) || value.newListingImage != emptyList<NewListingImageResponse>())
            output.encodeSerializableElement(descriptor, 15, lazySerializers[15]!!.value as KSerializer<List<NewListingImageResponse>>, value.newListingImage)
        output.endStructure(descriptor)
    }

    /**
     * Same unchecked cast as in serialize, this time on the value decoded at index 15.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): LatestNewCarResponse {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        val lazySerializers = LatestNewCarResponse.childSerializers
        // Every field starts at null. One the input omits stays null in the result, except the
        // image list, which falls back to empty.
        var model: DynamicFieldResponse? = null
        var discount: Int? = null
        var variantCount: Int? = null
        var titleL1: String? = null
        var variant: DynamicFieldResponse? = null
        var launchDate: String? = null
        var listingCategory: ListingCategoryResponse? = null
        var newListingImages: List<NewListingImageResponse>? = null
        var minOfficialPrice: Double? = null
        var maxMarketPrice: Double? = null
        var minMarketPrice: Double? = null
        var maxOfficialPrice: Double? = null
        var make: DynamicFieldResponse? = null
        var id: String? = null
        var title: String? = null
        var price: Double? = null
        // Keys may arrive in any order. The loop ends when decodeElementIndex returns -1, and any
        // index outside 0 to 15 throws UnknownFieldException.
        while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break
                0 -> id = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), id)
                1 -> title = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), title)
                2 -> price = input.decodeNullableSerializableElement(descriptor, 2, Double.serializer(), price)
                3 -> maxMarketPrice = input.decodeNullableSerializableElement(descriptor, 3, Double.serializer(), maxMarketPrice)
                4 -> minMarketPrice = input.decodeNullableSerializableElement(descriptor, 4, Double.serializer(), minMarketPrice)
                5 -> maxOfficialPrice = input.decodeNullableSerializableElement(descriptor, 5, Double.serializer(), maxOfficialPrice)
                6 -> minOfficialPrice = input.decodeNullableSerializableElement(descriptor, 6, Double.serializer(), minOfficialPrice)
                7 -> model = input.decodeNullableSerializableElement(descriptor, 7, DynamicFieldResponseSerializer, model)
                8 -> make = input.decodeNullableSerializableElement(descriptor, 8, DynamicFieldResponseSerializer, make)
                9 -> variant = input.decodeNullableSerializableElement(descriptor, 9, DynamicFieldResponseSerializer, variant)
                10 -> launchDate = input.decodeNullableSerializableElement(descriptor, 10, String.serializer(), launchDate)
                11 -> titleL1 = input.decodeNullableSerializableElement(descriptor, 11, String.serializer(), titleL1)
                12 -> variantCount = input.decodeNullableSerializableElement(descriptor, 12, Int.serializer(), variantCount)
                13 -> discount = input.decodeNullableSerializableElement(descriptor, 13, Int.serializer(), discount)
                14 -> listingCategory = input.decodeNullableSerializableElement(descriptor, 14, ListingCategoryResponseSerializer, listingCategory)
                // Uses the non-nullable decode call, because the element's serializer describes a
                // list rather than a nullable list.
                15 -> newListingImages = input.decodeSerializableElement(descriptor, 15, lazySerializers[15]!!.value, newListingImages) as List<NewListingImageResponse>
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Arguments are positional and listed in descriptor order; newListingImages ?: emptyList()
        // turns an absent image list into an empty one.
        return LatestNewCarResponse(id, title, price, maxMarketPrice, minMarketPrice, maxOfficialPrice, minOfficialPrice, model, make, variant, launchDate, titleL1, variantCount, discount, listingCategory, newListingImages ?: emptyList())
    }
}
