/*
 * Converts Platform to and from a structured format as three optional, nullable elements: an Int
 * id and String title and slug. The descriptor fixes each element's key and index, and
 * childSerializers lists the element types in that same order. serialize and deserialize address
 * the fields by those indexes. serialize opens a structure, writes the fields and closes it.
 * deserialize reads elements in whatever order the decoder reports them until it signals the end,
 * and only then builds the Platform.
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
object ApplyProductsPlatformSerializer : GeneratedSerializer<Platform> {
    /**
     * The keys are "id", "title" and "slug" at indexes 0, 1 and 2, matching the when branches and
     * encode calls below. The true flag marks each element as optional, so a missing key is not an
     * error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(serialName = "mylisting.data.dto.response.ApplyProductsResponseDto.Platform", this, 3).apply {
        addElement(name = "id", true)
        addElement(name = "title", true)
        addElement(name = "slug", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
    )

    override fun serialize(encoder: Encoder, value: Platform) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // A null field is written only when the format asks for default values, and a non-null
        // field is always written. For example, Platform(3, null, "x") with defaults off yields
        // only id and slug.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || value.id != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 0, Int.serializer(), value.id)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || value.title != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 1, String.serializer(), value.title)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || value.slug != null) {
            output.encodeNullableSerializableElement(descriptor = serialDesc, index = 2, String.serializer(), value.slug)
        }
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): Platform {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        var local0: Int? = null
        var local1: String? = null
        var local2: String? = null
        var index = 0
        do {
            // The decoder returns -1 once the structure is exhausted. A key absent from the input
            // leaves its local null, so {"id": 3} decodes to Platform(3, null, null).
            index = input.decodeElementIndex(serialDesc)
            when (index) {
                -1 -> break
                0 -> local0 = input.decodeNullableSerializableElement(serialDesc, 0, Int.serializer(), local0)
                1 -> local1 = input.decodeNullableSerializableElement(serialDesc, 1, String.serializer(), local1)
                2 -> local2 = input.decodeNullableSerializableElement(serialDesc, 2, String.serializer(), local2)
                else -> throw UnknownFieldException(index)
            }
        } while (true)
        input.endStructure(serialDesc)
        return Platform(local0, local1, local2)
    }

}
