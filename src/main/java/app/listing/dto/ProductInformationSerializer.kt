/*
 * Reads and writes a ProductInformation as a structure of ten keys, from "platform_id" to
 * "auto_renewable_item", in any kotlinx.serialization format. The descriptor assigns each key an
 * index, and childSerializers gives the matching serializer per index. serialize and deserialize
 * use those same pairs, so the three must change together. Every element type here is a built-in
 * or a named serializer object, so no entry is taken from the DTO's own childSerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object ProductInformationSerializer : GeneratedSerializer<ProductInformation> {
    /**
     * The count 10 must match the ten addElement calls. Each true makes its key optional, so a
     * missing key decodes as null instead of failing.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("mylisting.data.dto.response.ProductInformation", this, 10).apply {
        addElement("platform_id", true)
        addElement("is_applied", true)
        // start_date and end_date are carried as plain strings, and nothing here parses or checks
        // their format.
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
     * Order matches the addElement calls. Index 9 is the only non-primitive element and uses
     * AutoRenewableItemSerializer, which must be the same serializer used at index 9 in serialize
     * and deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer().nullable,
        Boolean.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        AutoRenewableItemSerializer.nullable
    )

    /**
     * A null property is written only when the format requests default values. For example, with
     * default-omitting JSON, isApplied = false is written as "is_applied":false, while isApplied =
     * null writes nothing for that key.
     */
    override fun serialize(encoder: Encoder, value: ProductInformation) {
        val compositeOutput = encoder.beginStructure(descriptor)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.platformId != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.platformId)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.isApplied != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), value.isApplied)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.startDate != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.startDate)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || value.endDate != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.endDate)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 4) || value.isApplicable != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), value.isApplicable)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 5) || value.title != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.title)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 6) || value.titleL1 != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.titleL1)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 7) || value.status != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.status)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 8) || value.slug != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.slug)
        }
        // The nested autoRenewableItem is written through AutoRenewableItemSerializer inside this
        // same structure, before the structure is closed.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 9) || value.autoRenewableItem != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 9, AutoRenewableItemSerializer, value.autoRenewableItem)
        }
        compositeOutput.endStructure(descriptor)
    }

    /**
     * Collects keys, in whatever order the input gives them, into ten nullable locals, then builds
     * the result once the format reports the end of the structure.
     */
    override fun deserialize(decoder: Decoder): ProductInformation {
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
        var index: Int
        // Every decode call must happen between beginStructure and endStructure on this same
        // compositeInput.
        val compositeInput = decoder.beginStructure(descriptor)
        loop@
        while (true) {
            // Returns the index of the next key present in the input, or -1 when none remain. A
            // repeated key runs its branch again and the later value wins.
            index = compositeInput.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    break@loop
                }
                0 -> {
                    platformId = compositeInput.decodeNullableSerializableElement(descriptor, index, Int.serializer(),
                        platformId)
                }
                // The Boolean serializer expects a boolean value here. A missing or null
                // is_applied gives isApplied = null, not false.
                1 -> {
                    isApplied = compositeInput.decodeNullableSerializableElement(descriptor, index, Boolean.serializer(),
                        isApplied)
                }
                2 -> {
                    startDate = compositeInput.decodeNullableSerializableElement(descriptor, index, String.serializer(),
                        startDate)
                }
                3 -> {
                    endDate = compositeInput.decodeNullableSerializableElement(descriptor, index, String.serializer(),
                        endDate)
                }
                4 -> {
                    isApplicable = compositeInput.decodeNullableSerializableElement(descriptor, index, Boolean.serializer(),
                        isApplicable)
                }
                5 -> {
                    title = compositeInput.decodeNullableSerializableElement(descriptor, index, String.serializer(),
                        title)
                }
                6 -> {
                    titleL1 = compositeInput.decodeNullableSerializableElement(descriptor, index, String.serializer(),
                        titleL1)
                }
                7 -> {
                    status = compositeInput.decodeNullableSerializableElement(descriptor, index, String.serializer(),
                        status)
                }
                8 -> {
                    slug = compositeInput.decodeNullableSerializableElement(descriptor, index, String.serializer(),
                        slug)
                }
                9 -> {
                    autoRenewableItem = compositeInput.decodeNullableSerializableElement(descriptor, index, AutoRenewableItemSerializer,
                        autoRenewableItem)
                }
                else -> {
                    // Reached only for an index that has no branch, outside 0 to 9.
                    throw UnknownFieldException(index)
                }
            }
        }
        // Runs after the loop so the format can finish reading the structure before the object is
        // returned.
        compositeInput.endStructure(descriptor)
        // Named arguments tie each local to its property regardless of constructor order, so a key
        // that never appeared reaches the constructor as null.
        return ProductInformation(
            platformId = platformId,
            isApplied = isApplied,
            startDate = startDate,
            endDate = endDate,
            isApplicable = isApplicable,
            title = title,
            titleL1 = titleL1,
            status = status,
            slug = slug,
            autoRenewableItem = autoRenewableItem
        )
    }
}
