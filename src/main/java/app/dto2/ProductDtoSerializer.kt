/*
 * Encodes and decodes ProductDto as a structure of fourteen optional elements, from id at index 0
 * to is_recommended at index 13, and that index order is shared by the descriptor,
 * childSerializers, serialize and deserialize. Twelve elements are nullable and are skipped on
 * output when null unless the encoder asks for defaults. free_ad_posting_durations and
 * allowed_expiry_durations are instead skipped when empty and become an empty list when their key
 * is missing. Elements 6 to 9 use serializers from ProductDto.childSerializers, and the map values
 * at 6 and 7 reach the constructor through the unchecked cast helper at the end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException

object ProductDtoSerializer : GeneratedSerializer<ProductDto> {

    /**
     * The 14 addElement names are the JSON keys, and their call order fixes each element's index;
     * elementsCount must equal that count.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "telvoza.data.dto.response.ProductDto",
        generatedSerializer = this,
        elementsCount = 14,
    ).apply {
        addElement(name = "id", isOptional = true)
        addElement(name = "title", isOptional = true)
        addElement(name = "title_l1", isOptional = true)
        addElement(name = "description", isOptional = true)
        addElement(name = "description_l1", isOptional = true)
        addElement(name = "usage_type", isOptional = true)
        addElement(name = "required_quantity", isOptional = true)
        addElement(name = "price", isOptional = true)
        addElement(name = "free_ad_posting_durations", isOptional = true)
        addElement(name = "allowed_expiry_durations", isOptional = true)
        addElement(name = "default_expiry_days", isOptional = true)
        addElement(name = "is_add_on", isOptional = true)
        addElement(name = "slug", isOptional = true)
        addElement(name = "is_recommended", isOptional = true)
    }

    /**
     * Entries 6 to 9 come from ProductDto.childSerializers through .value. Entries 6 and 7 are
     * wrapped as nullable, while 8 and 9 stay unwrapped because those list elements are encoded
     * and decoded as non-null values.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazyChildren = ProductDto.childSerializers
        return arrayOf(
            IntSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            lazyChildren[6].value.nullable,
            lazyChildren[7].value.nullable,
            lazyChildren[8].value,
            lazyChildren[9].value,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
        )
    }

	/**
	 * Locals are read in reverse, but elements are written by explicit index in ascending order
	 * from 0 to 13, the same order as the descriptor.
	 */
	override fun serialize(encoder: Encoder, value: ProductDto) {
        val isRecommended = value.isRecommended
        val slug = value.slug
        val isAddOn = value.isAddOn
        val defaultExpiryDays = value.defaultExpiryDays
        val allowedExpiryDurations = value.allowedExpiryDurations
        val freeAdPostingDurations = value.freeAdPostingDurations
        val price = value.price
        val requiredQuantity = value.requiredQuantity
        val usageType = value.usageType
        val descriptionL1 = value.descriptionL1
        val description = value.description
        val titleL1 = value.titleL1
        val title = value.title
        val id = value.id
        val compositeEncoder = encoder.beginStructure(descriptor)
        val lazyChildren = ProductDto.childSerializers
        // An element still holding its default is written only when the encoder asks for it
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 0) || id != null) compositeEncoder.encodeNullableSerializableElement(this.descriptor, 0, IntSerializer, id)
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 1) || title != null) compositeEncoder.encodeNullableSerializableElement(this.descriptor, 1, StringSerializer, title)
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 2) || titleL1 != null) compositeEncoder.encodeNullableSerializableElement(this.descriptor, 2, StringSerializer, titleL1)
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 3) || description != null) compositeEncoder.encodeNullableSerializableElement(this.descriptor, 3, StringSerializer, description)
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 4) || descriptionL1 != null) compositeEncoder.encodeNullableSerializableElement(this.descriptor, 4, StringSerializer, descriptionL1)
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 5) || usageType != null) compositeEncoder.encodeNullableSerializableElement(this.descriptor, 5, StringSerializer, usageType)
        // Indices 6 and 7 use the serializers reported by ProductDto.childSerializers for those
        // entries, so the types behind requiredQuantity and price are set there.
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 6) || requiredQuantity != null) compositeEncoder.encodeNullableSerializableElement(this.descriptor, 6, lazyChildren[6].value, requiredQuantity)
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 7) || price != null) compositeEncoder.encodeNullableSerializableElement(this.descriptor, 7, lazyChildren[7].value, price)
        // Here the skip test is emptiness, not null: the list is compared by equality with an
        // empty list. So listOf(7, 30) is written, while an empty list is left out unless the
        // encoder asks for defaults. The non-null encodeSerializableElement matches the unwrapped
        // serializer at this index.
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 8) || freeAdPostingDurations != emptyList<Int>()) compositeEncoder.encodeSerializableElement(this.descriptor, 8, lazyChildren[8].value, freeAdPostingDurations)
        // Same emptiness test for allowed_expiry_durations, which keeps its empty-list default out
        // of the output.
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 9) || allowedExpiryDurations != emptyList<Int>()) compositeEncoder.encodeSerializableElement(this.descriptor, 9, lazyChildren[9].value, allowedExpiryDurations)
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 10) || defaultExpiryDays != null) compositeEncoder.encodeNullableSerializableElement(this.descriptor, 10, StringSerializer, defaultExpiryDays)
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 11) || isAddOn != null) compositeEncoder.encodeNullableSerializableElement(this.descriptor, 11, BooleanSerializer, isAddOn)
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 12) || slug != null) compositeEncoder.encodeNullableSerializableElement(this.descriptor, 12, StringSerializer, slug)
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 13) || isRecommended != null) compositeEncoder.encodeNullableSerializableElement(this.descriptor, 13, BooleanSerializer, isRecommended)
        compositeEncoder.endStructure(this.descriptor)
    }

	/**
	 * Every element is decoded into values at its index, so keys can arrive in any order and
	 * absent keys leave their slot null. For example, input holding only id 5 and a slug fills
	 * values[0] with 5 and values[12] with the slug. The other twelve slots stay null until the
	 * constructor call maps them to null or to an empty list.
	 */
	override fun deserialize(decoder: Decoder): ProductDto {
        val values = arrayOfNulls<Any>(14)
        var stop = false
        val compositeDecoder = decoder.beginStructure(this.descriptor)
        val lazyChildren = ProductDto.childSerializers
        while (!stop) {
            when (val elementIndex = compositeDecoder.decodeElementIndex(this.descriptor)) {
                -1 -> stop = true
                0 -> {
                    values[0] = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 0, IntSerializer, values[0])
                }
                1 -> {
                    values[1] = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 1, StringSerializer, values[1])
                }
                2 -> {
                    values[2] = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 2, StringSerializer, values[2])
                }
                3 -> {
                    values[3] = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 3, StringSerializer, values[3])
                }
                4 -> {
                    values[4] = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 4, StringSerializer, values[4])
                }
                5 -> {
                    values[5] = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 5, StringSerializer, values[5])
                }
                6 -> {
                    values[6] = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 6, lazyChildren[6].value, values[6])
                }
                7 -> {
                    values[7] = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 7, lazyChildren[7].value, values[7])
                }
                8 -> {
                    // decodeSerializableElement is the non-nullable variant, used with the
                    // unwrapped list serializer registered at index 8; index 9 follows the same
                    // pattern.
                    values[8] = compositeDecoder.decodeSerializableElement(this.descriptor, 8, lazyChildren[8].value, values[8])
                }
                9 -> {
                    values[9] = compositeDecoder.decodeSerializableElement(this.descriptor, 9, lazyChildren[9].value, values[9])
                }
                10 -> {
                    values[10] = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 10, StringSerializer, values[10])
                }
                11 -> {
                    values[11] = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 11, BooleanSerializer, values[11])
                }
                12 -> {
                    values[12] = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 12, StringSerializer, values[12])
                }
                13 -> {
                    values[13] = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 13, BooleanSerializer, values[13])
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        // endStructure follows the loop so the decoder has consumed the whole structure before the
        // product is built.
        compositeDecoder.endStructure(this.descriptor)
        // requiredQuantity and price are first narrowed to Map<*, *>? and then retyped with
        // uncheckedAs to whatever the constructor parameter declares; a missing key stays null
        // through both steps. For the two lists, as? binds tighter than ?:, so a missing key gives
        // null and then falls back to an empty list. An absent key and an explicit [] therefore
        // both end as an empty list, mirroring the emptiness test used when encoding.
        return ProductDto(
            id = values[0] as? Int?,
            title = values[1] as? String?,
            titleL1 = values[2] as? String?,
            description = values[3] as? String?,
            descriptionL1 = values[4] as? String?,
            usageType = values[5] as? String?,
            requiredQuantity = (values[6] as? Map<*, *>?).uncheckedAs(),
            price = (values[7] as? Map<*, *>?).uncheckedAs(),
            freeAdPostingDurations = values[8] as? List<Int> ?: emptyList<Int>(),
            allowedExpiryDurations = values[9] as? List<Int> ?: emptyList<Int>(),
            defaultExpiryDays = values[10] as? String?,
            isAddOn = values[11] as? Boolean?,
            slug = values[12] as? String?,
            isRecommended = values[13] as? Boolean?,
        )
	}

    /**
     * Casts to T with no runtime check inside the function, since T is erased; the call site
     * decides T from the constructor parameter, and the suppression silences the unchecked-cast
     * warning.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any?.uncheckedAs(): T = this as T
}
