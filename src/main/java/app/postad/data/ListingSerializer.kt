/*
 * Encodes and decodes Listing as eight elements, each nullable and marked optional: category and
 * location ids, description, price, phone, the image list, the autorenewal flag and the nested
 * DynamicData. serialize writes an element only when its value is non-null or the encoder asks for
 * default values, so a Listing with all nulls can encode as an empty structure. The image list
 * serializer comes from slot 5 of Listing's companion childSerializers, and DynamicDataSerializer
 * handles dynamic_data. deserialize accepts any subset of keys in any order and leaves absent ones
 * null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.postad.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ListingSerializer : GeneratedSerializer<Listing> {
    override val descriptor: SerialDescriptor

    init {
        val serialDescriptor =
            PluginGeneratedSerialDescriptor(
                "postlisting.data.postad.dto.request.Listing",
                this,
                8,
            )
        // Every element is added with true, so no key is required and deserialize performs no
        // missing-field check.
        serialDescriptor.addElement("listing_category_id", true)
        serialDescriptor.addElement("location_id", true)
        serialDescriptor.addElement("description", true)
        serialDescriptor.addElement("price", true)
        serialDescriptor.addElement("phone", true)
        serialDescriptor.addElement("listing_images_attributes", true)
        serialDescriptor.addElement("is_autorenewal_on", true)
        serialDescriptor.addElement("dynamic_data", true)
        descriptor = serialDescriptor
    }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        // Listing.childSerializers is read by index, and only slot 5 is used. The !! assumes that
        // slot holds a lazy, and it must stay aligned with listing_images_attributes at index 5.
        val childSerializers = Listing.childSerializers
        val intSerializer = Int.serializer()
        val stringSerializer = String.serializer()
        // The array order must match descriptor indices 0 to 7. Each entry is wrapped with
        // nullable because every Listing property here may be null.
        return arrayOf(
            intSerializer.nullable,
            intSerializer.nullable,
            stringSerializer.nullable,
            Long.serializer().nullable,
            stringSerializer.nullable,
            (childSerializers[5]!!.value as KSerializer<List<*>>).nullable,
            Boolean.serializer().nullable,
            DynamicDataSerializer.nullable,
        )
    }

    /**
     * encodeNullableSerializableElement writes null itself, so the plain Int, String, Long and
     * Boolean serializers are passed without nullable.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(
        encoder: Encoder,
        value: Listing,
    ) {
        val serialDesc = descriptor
        // The composite output from beginStructure must receive every element write first and
        // endStructure last.
        val compositeOutput = encoder.beginStructure(serialDesc)
        val childSerializers = Listing.childSerializers
        val value2 = value.isAutorenewalOn
        val value3 = value.dynamicData
        // This pattern repeats for all eight elements. With Json's default of not encoding
        // defaults, Listing(listingCategoryId = 3, others null) produces only listing_category_id.
        // When shouldEncodeElementDefault returns true, nulls are written explicitly.
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 0) ||
            value.listingCategoryId != null
        ) {
            compositeOutput.encodeNullableSerializableElement(
                serialDesc,
                0,
                Int.serializer(),
                value.listingCategoryId,
            )
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 1) ||
            value.locationId != null
        ) {
            compositeOutput.encodeNullableSerializableElement(
                serialDesc,
                1,
                Int.serializer(),
                value.locationId,
            )
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 2) ||
            value.description != null
        ) {
            compositeOutput.encodeNullableSerializableElement(
                serialDesc,
                2,
                String.serializer(),
                value.description,
            )
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 3) ||
            value.price != null
        ) {
            compositeOutput.encodeNullableSerializableElement(
                serialDesc,
                3,
                Long.serializer(),
                value.price,
            )
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 4) ||
            value.phone != null
        ) {
            compositeOutput.encodeNullableSerializableElement(
                serialDesc,
                4,
                String.serializer(),
                value.phone,
            )
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 5) ||
            value.listingImagesAttributes != null
        ) {
            // The cast retypes the lazy's value as a list serializer. It is used here without
            // nullable because the nullable encode call already handles null.
            compositeOutput.encodeNullableSerializableElement(
                serialDesc,
                5,
                childSerializers[5]!!.value as KSerializer<List<*>>,
                value.listingImagesAttributes,
            )
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 6) ||
            value2 != null
        ) {
            compositeOutput.encodeNullableSerializableElement(
                serialDesc,
                6,
                Boolean.serializer(),
                value2,
            )
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 7) ||
            value3 != null
        ) {
            // dynamic_data is encoded as a nested structure, so DynamicDataSerializer writes its
            // own single dynamic_fields element inside it.
            compositeOutput.encodeNullableSerializableElement(
                serialDesc,
                7,
                DynamicDataSerializer,
                value3,
            )
        }
        compositeOutput.endStructure(serialDesc)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Listing {
        val serialDesc = descriptor
        val compositeInput = decoder.beginStructure(serialDesc)
        // The array is fetched once before the loop, so index 5 reuses the same lazy each time it
        // is reported.
        val childSerializers = Listing.childSerializers
        // All eight outputs start at null, which is also the value a Listing gets for any key the
        // input omits.
        var output: Int? = null
        var output1: Int? = null
        var output2: String? = null
        var output3: Long? = null
        var output4: String? = null
        var output5: List<*>? = null
        var output6: Boolean? = null
        var output7: DynamicData? = null
        var bitMask0 = 0
        var input = true
        while (input) {
            // Any index outside 0 to 7 ends decoding with UnknownFieldException.
            when (val index = compositeInput.decodeElementIndex(serialDesc)) {
                CompositeDecoder.DECODE_DONE -> input = false
                // For each index, the previous output is passed as the old value. A JSON null
                // decodes to null rather than failing.
                0 -> {
                    output =
                        compositeInput.decodeNullableSerializableElement(
                            serialDesc,
                            0,
                            Int.serializer(),
                            output,
                        ) as Int?
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    output1 =
                        compositeInput.decodeNullableSerializableElement(
                            serialDesc,
                            1,
                            Int.serializer(),
                            output1,
                        ) as Int?
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    output2 =
                        compositeInput.decodeNullableSerializableElement(
                            serialDesc,
                            2,
                            String.serializer(),
                            output2,
                        ) as String?
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    output3 =
                        compositeInput.decodeNullableSerializableElement(
                            serialDesc,
                            3,
                            Long.serializer(),
                            output3,
                        ) as Long?
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    output4 =
                        compositeInput.decodeNullableSerializableElement(
                            serialDesc,
                            4,
                            String.serializer(),
                            output4,
                        ) as String?
                    bitMask0 = bitMask0 or 0x10
                }
                // The element type of the list is whatever the slot 5 serializer produces. The
                // result is stored untyped as List<*>.
                5 -> {
                    output5 =
                        compositeInput.decodeNullableSerializableElement(
                            serialDesc,
                            5,
                            childSerializers[5]!!.value as KSerializer<List<*>>,
                            output5,
                        ) as List<*>?
                    bitMask0 = bitMask0 or 0x20
                }
                6 -> {
                    output6 =
                        compositeInput.decodeNullableSerializableElement(
                            serialDesc,
                            6,
                            Boolean.serializer(),
                            output6,
                        ) as Boolean?
                    bitMask0 = bitMask0 or 0x40
                }
                // A dynamic_data object without dynamic_fields makes this nested decode throw
                // DynamicDataSerializer's missing-field exception, which aborts the whole Listing.
                7 -> {
                    output7 =
                        compositeInput.decodeNullableSerializableElement(
                            serialDesc,
                            7,
                            DynamicDataSerializer,
                            output7,
                        ) as DynamicData?
                    bitMask0 = bitMask0 or 0x80
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // No element is required, so input {} yields a Listing whose eight properties are all
        // null.
        compositeInput.endStructure(serialDesc)
        return Listing(
            output,
            output1,
            output2,
            output3,
            output4,
            output5,
            output6,
            output7,
        )
    }
}
