/*
 * Reads and writes ProductInformationDto by hand through kotlinx.serialization's internal
 * serializer interfaces, which the file-wide suppression and the opt-in make reachable. The
 * descriptor fixes ten optional elements by index, from platform_id at 0 to auto_renewable_item at
 * 9. That index is the key shared by the descriptor, childSerializers, serialize and deserialize,
 * so all four must change together. serialize walks the indices in order and leaves out null
 * values unless the format asks for defaults. deserialize takes keys in whatever order the input
 * gives, keeps each value in a local, then builds the DTO once the structure ends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Needed because GeneratedSerializer and PluginGeneratedSerialDescriptor are marked as internal
 * serialization API.
 */
@OptIn(InternalSerializationApi::class)
public object ProductInformationDtoSerializer : GeneratedSerializer<ProductInformationDto> {
    /**
     * The count 10 must equal the number of addElement calls. The true flag marks each element
     * optional, so the descriptor reports every key as allowed to be missing.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("telvoza.data.dto.response.ApplyProductsResponse.ProductInformationDto",
            ProductInformationDtoSerializer, 10).apply {
            addElement("platform_id", true)
            addElement("is_applied", true)
            addElement("start_date", true)
            addElement("end_date", true)
            addElement("is_applicable", true)
            addElement("title", true)
            addElement("title_l1", true)
            addElement("status", true)
            addElement("slug", true)
            addElement("auto_renewable_item", true)
        }

    /**
     * Holds one serializer per element, in descriptor order. The descriptor draws its element
     * descriptors from this array, so swapping two entries would give an element the wrong type;
     * for example, index 9 must stay AutoRenewableItemSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer().nullable,
        Boolean.serializer().nullable, String.serializer().nullable,
        String.serializer().nullable, Boolean.serializer().nullable,
        String.serializer().nullable, String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        AutoRenewableItemSerializer.nullable)

    /**
     * Opens one structure, writes the present elements by index, then closes it.
     */
    override fun serialize(encoder: Encoder, value: ProductInformationDto) {
        val serialDesc = descriptor
        val compositeOutput = encoder.beginStructure(serialDesc)
        compositeOutput.run {
            // An element is written when it is non-null or when the format asks for defaults, as
            // Json with encodeDefaults does. With platformId = 7 the output gets platform_id: 7,
            // while with null and defaults off the key is left out altogether.
            if (shouldEncodeElementDefault(serialDesc, 0) || value.platformId != null) encodeNullableSerializableElement(serialDesc,
                0, Int.serializer(), value.platformId)
            // The same rule holds for each element. The index passed here must match the element's
            // addElement position, or the value goes out under another key.
            if (shouldEncodeElementDefault(serialDesc, 1) || value.isApplied != null) encodeNullableSerializableElement(serialDesc, 1,
                Boolean.serializer(), value.isApplied)
            if (shouldEncodeElementDefault(serialDesc, 2) || value.startDate != null) encodeNullableSerializableElement(serialDesc, 2,
                String.serializer(), value.startDate)
            if (shouldEncodeElementDefault(serialDesc, 3) || value.endDate != null) encodeNullableSerializableElement(serialDesc, 3,
                String.serializer(), value.endDate)
            if (shouldEncodeElementDefault(serialDesc, 4) || value.isApplicable != null) encodeNullableSerializableElement(serialDesc, 4,
                Boolean.serializer(), value.isApplicable)
            if (shouldEncodeElementDefault(serialDesc, 5) || value.title != null) encodeNullableSerializableElement(serialDesc, 5,
                String.serializer(), value.title)
            if (shouldEncodeElementDefault(serialDesc, 6) || value.titleL1 != null) encodeNullableSerializableElement(serialDesc, 6,
                String.serializer(), value.titleL1)
            if (shouldEncodeElementDefault(serialDesc, 7) || value.status != null) encodeNullableSerializableElement(serialDesc, 7,
                String.serializer(), value.status)
            if (shouldEncodeElementDefault(serialDesc, 8) || value.slug != null) encodeNullableSerializableElement(serialDesc, 8,
                String.serializer(), value.slug)
            // The nested item goes through AutoRenewableItemSerializer, the same one listed at
            // index 9 of childSerializers.
            if (shouldEncodeElementDefault(serialDesc, 9) || value.autoRenewableItem != null) encodeNullableSerializableElement(
                serialDesc,
                9, AutoRenewableItemSerializer, value.autoRenewableItem)
        }
        // Closes the object and must come after every element write; without it the encoder's
        // output is left unfinished.
        compositeOutput.endStructure(serialDesc)
    }

    /**
     * Unlike a direct constructor call, this accepts the keys in any order and any subset of them.
     */
    override fun deserialize(decoder: Decoder): ProductInformationDto {
        val serialDesc = descriptor
        // One bit per element that was present in the input
        var bitMask0 = 0

        var platformId: Int? = null
        var isApplied: Boolean? = null
        var startDate: String? = null
        var endDate: String? = null
        var isApplicable: Boolean? = null
        var title: String? = null
        var titleL1: String? = null
        var status: String? = null
        var slug: String? = null
        var autoRenewableItem: AutoRenewableItem? = null

        decoder.decodeStructure(serialDesc) {
            var input = true
            while (input) {
                // decodeElementIndex maps the next key name to its descriptor index. DECODE_DONE
                // ends the loop, and any other index outside 0 to 9 throws UnknownFieldException.
                when (val index = decodeElementIndex(serialDesc)) {
                    CompositeDecoder.DECODE_DONE -> input = false
                    0 -> {
                        // The current value goes in as the previous one. For a repeated key the
                        // later value replaces it, so platform_id given as 1 and then 2 yields 2.
                        platformId = decodeNullableSerializableElement(serialDesc, 0, Int.serializer(), platformId)
                        // Each element owns the bit 1 shl its index. After platform_id and slug
                        // are read, the mask is 0x1 or 0x100 = 0x101.
                        bitMask0 = bitMask0 or 0x1

                    }

                    1 -> {
                        isApplied = decodeNullableSerializableElement(serialDesc, 1, Boolean.serializer(), isApplied)
                        bitMask0 = bitMask0 or 0x2

                    }

                    2 -> {
                        startDate = decodeNullableSerializableElement(serialDesc, 2, String.serializer(), startDate)
                        bitMask0 = bitMask0 or 0x4

                    }

                    3 -> {
                        endDate = decodeNullableSerializableElement(serialDesc, 3, String.serializer(), endDate)
                        bitMask0 = bitMask0 or 0x8

                    }

                    4 -> {
                        isApplicable = decodeNullableSerializableElement(serialDesc, 4, Boolean.serializer(), isApplicable)
                        bitMask0 = bitMask0 or 0x10

                    }

                    5 -> {
                        title = decodeNullableSerializableElement(serialDesc, 5, String.serializer(), title)
                        bitMask0 = bitMask0 or 0x20

                    }

                    6 -> {
                        titleL1 = decodeNullableSerializableElement(serialDesc, 6, String.serializer(), titleL1)
                        bitMask0 = bitMask0 or 0x40

                    }

                    7 -> {
                        status = decodeNullableSerializableElement(serialDesc, 7, String.serializer(), status)
                        bitMask0 = bitMask0 or 0x80

                    }

                    8 -> {
                        slug = decodeNullableSerializableElement(serialDesc, 8, String.serializer(), slug)
                        bitMask0 = bitMask0 or 0x100

                    }

                    9 -> {
                        // A null in the input gives null here without calling
                        // AutoRenewableItemSerializer.
                        autoRenewableItem = decodeNullableSerializableElement(serialDesc, 9, AutoRenewableItemSerializer, autoRenewableItem)
                        // Bit 0x200 is 1 shl 9, the highest of the ten bits, so every combination
                        // of present elements fits in 0x3FF.
                        bitMask0 = bitMask0 or 0x200

                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Every field defaults to null, so one left unread stays null.
        return ProductInformationDto(
            platformId,
            isApplied,
            startDate,
            endDate,
            isApplicable,
            title,
            titleL1,
            status,
            slug,
            autoRenewableItem)
    }

}
