/*
 * Encodes and decodes PlatformListingDto2 as a structure of seven optional elements, from platform
 * at index 0 to products_information at index 6. The descriptor, childSerializers, serialize and
 * deserialize all rely on that index order, so a change to one must be mirrored in the others.
 * Nested values go to PlatformDtoSerializer2, StatusDtoSerializer and DispositionDtoSerializer,
 * and the three string fields use StringSerializer. products_information uses the serializer at
 * index 6 of PlatformListingDto2.childSerializers, and the file-level suppression allows the
 * internal kotlinx.serialization classes imported here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException

object PlatformListingDtoSerializer2 : GeneratedSerializer<PlatformListingDto2> {

    /**
     * Element names are the exact JSON keys, snake_case included; the count of 7 must equal the
     * number of addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "telvoza.data.dto.response.ApplyProductsResponse.PlatformListingDto",
        generatedSerializer = this,
        elementsCount = 7,
    ).apply {
        addElement(name = "platform", isOptional = true)
        addElement(name = "status", isOptional = true)
        addElement(name = "disposition", isOptional = true)
        addElement(name = "updated_at", isOptional = true)
        addElement(name = "url", isOptional = true)
        addElement(name = "url_l1", isOptional = true)
        addElement(name = "products_information", isOptional = true)
    }

    /**
     * Six entries are named directly. The products_information entry is read from index 6 of
     * PlatformListingDto2.childSerializers through .value and then made nullable, so all three
     * methods use the serializer the data class declares for that map-typed field.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazyChildren = PlatformListingDto2.childSerializers
        return arrayOf(
            PlatformDtoSerializer2.nullable,
            StatusDtoSerializer.nullable,
            DispositionDtoSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            lazyChildren[6].value.nullable,
        )
    }

	/**
	 * Properties are copied into locals before the structure begins; the order of the locals does
	 * not matter, since elements are written by explicit index from 0 to 6.
	 */
	override fun serialize(encoder: Encoder, value: PlatformListingDto2) {
        val productsInformationDto = value.productsInformationDto
        val urlL1 = value.urlL1
        val url = value.url
        val updatedAt = value.updatedAt
        val disposition = value.dispositionDto
        val status = value.statusDto
        val platform = value.platformDto
        val compositeEncoder = encoder.beginStructure(descriptor)
        val lazyChildren = PlatformListingDto2.childSerializers
        // A null element is written only when the encoder asks for defaults
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 0) || platform != null) compositeEncoder.encodeNullableSerializableElement(this.descriptor, 0, PlatformDtoSerializer2, platform)
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 1) || status != null) compositeEncoder.encodeNullableSerializableElement(this.descriptor, 1, StatusDtoSerializer, status)
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 2) || disposition != null) compositeEncoder.encodeNullableSerializableElement(this.descriptor, 2, DispositionDtoSerializer, disposition)
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 3) || updatedAt != null) compositeEncoder.encodeNullableSerializableElement(this.descriptor, 3, StringSerializer, updatedAt)
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 4) || url != null) compositeEncoder.encodeNullableSerializableElement(this.descriptor, 4, StringSerializer, url)
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 5) || urlL1 != null) compositeEncoder.encodeNullableSerializableElement(this.descriptor, 5, StringSerializer, urlL1)
        // Unlike the other elements, index 6 is written with the serializer taken from
        // PlatformListingDto2.childSerializers rather than a named object.
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 6) || productsInformationDto != null) compositeEncoder.encodeNullableSerializableElement(this.descriptor, 6, lazyChildren[6].value, productsInformationDto)
        compositeEncoder.endStructure(this.descriptor)
    }

	/**
	 * Each decoded element is stored in values at its index, so JSON keys can arrive in any order.
	 * For example, input with a url key followed by a platform key returns index 4, then 0. That
	 * fills values[4] and values[0] and leaves the other five slots null. A repeated key is
	 * decoded with the earlier value passed in as the previous one.
	 */
	override fun deserialize(decoder: Decoder): PlatformListingDto2 {
        val values = arrayOfNulls<Any>(7)
        var stop = false
        val compositeDecoder = decoder.beginStructure(this.descriptor)
        val lazyChildren = PlatformListingDto2.childSerializers
        while (!stop) {
            // -1 is CompositeDecoder.DECODE_DONE and ends the loop; any other index outside 0..6,
            // such as the -3 UNKNOWN_NAME some decoders report, throws UnknownFieldException.
            when (val elementIndex = compositeDecoder.decodeElementIndex(this.descriptor)) {
                -1 -> stop = true
                0 -> {
                    values[0] = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 0, PlatformDtoSerializer2, values[0])
                }
                1 -> {
                    values[1] = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 1, StatusDtoSerializer, values[1])
                }
                2 -> {
                    values[2] = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 2, DispositionDtoSerializer, values[2])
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
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        // endStructure runs once the loop has consumed every element and before the object is
        // built.
        compositeDecoder.endStructure(this.descriptor)
        // as? gives null for empty slots; products_information is only checked to be a Map<*, *>,
        // and its key and value types are not checked here.
        return PlatformListingDto2(
            platformDto = values[0] as? PlatformDto2?,
            statusDto = values[1] as? StatusDto?,
            dispositionDto = values[2] as? DispositionDto?,
            updatedAt = values[3] as? String?,
            url = values[4] as? String?,
            urlL1 = values[5] as? String?,
            productsInformationDto = values[6] as? Map<*, *>?,
        )
	}
}
