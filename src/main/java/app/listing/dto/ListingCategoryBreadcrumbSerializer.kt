/*
 * Converts Breadcrumb to and from a structured format as four optional, nullable elements: Int id,
 * String name, Int level and String name_l1. The descriptor fixes each key at an index, and
 * childSerializers, serialize and deserialize use that same order. serialize skips null fields
 * unless the format asks for default values. deserialize loops over the indexes the decoder
 * reports and fills one local per element. It constructs the Breadcrumb only after the decoder
 * signals the end of the structure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing.dto

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ListingCategoryBreadcrumbSerializer : GeneratedSerializer<Breadcrumb> {
    /**
     * Keys "id", "name", "level" and "name_l1" sit at indexes 0 to 3. The key "name_l1" pairs with
     * nameL1. Each element is marked optional, so input lacking any key still decodes.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(serialName = "mylisting.data.dto.response.ListingCategory.Breadcrumb", this, 4).apply {
        addElement(name = "id", true)
        addElement(name = "name", true)
        addElement(name = "level", true)
        addElement(name = "name_l1", true)
    }

    /**
     * The element types are listed in descriptor order. Reordering either this list or the
     * addElement calls without the other would mismatch element types.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer().nullable,
        String.serializer().nullable,
        Int.serializer().nullable,
        String.serializer().nullable,
    )

    override fun serialize(encoder: Encoder, value: Breadcrumb) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // Non-null fields are always written, and null ones only when the format encodes defaults.
        // Breadcrumb(7, "Cars", 2, null) with defaults off writes id, name and level but no
        // name_l1.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || value.id != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 0, Int.serializer(), value.id)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || value.name != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 1, String.serializer(), value.name)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || value.level != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 2, Int.serializer(), value.level)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || value.nameL1 != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 3, String.serializer(), value.nameL1)
        }
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): Breadcrumb {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        var local0: Int? = null
        var local1: String? = null
        var local2: Int? = null
        var local3: String? = null
        var index = 0
        do {
            // The loop ends at -1 and rejects any index outside 0..3 with UnknownFieldException.
            // Keys may arrive in any order, because each branch assigns only its own local.
            index = input.decodeElementIndex(serialDesc)
            when (index) {
                -1 -> break
                0 -> local0 =
                    input.decodeNullableSerializableElement(
                        serialDesc,
                        0,
                        Int.serializer(),
                        local0
                    )
                1 -> local1 =
                    input.decodeNullableSerializableElement(
                        serialDesc,
                        1,
                        String.serializer(),
                        local1
                    )
                2 -> local2 =
                    input.decodeNullableSerializableElement(
                        serialDesc,
                        2,
                        Int.serializer(),
                        local2
                    )
                3 -> local3 =
                    input.decodeNullableSerializableElement(
                        serialDesc,
                        3,
                        String.serializer(),
                        local3
                    )
                else -> throw UnknownFieldException(index)
            }
        } while (true)
        input.endStructure(serialDesc)
        // Unset locals stay null. For example, {"name": "Cars", "level": 1} yields
        // Breadcrumb(null, "Cars", 1, null).
        return Breadcrumb(local0, local1, local2, local3)
    }

}
