// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package dto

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

/**
 * Serializer for HierarchyDto with five optional elements, id, level, title, title_l1 and slug, at
 * indexes 0 to 4, matching the data class fields by position.
 */
internal object HierarchyDtoSerializer : GeneratedSerializer<HierarchyDto> {
    
    override val descriptor: SerialDescriptor

    init {
        // The element count of 5 and the order of the addElement calls fix the indexes that every
        // method below relies on, so adding a field means renumbering all of them together.
        val serialDescriptor = PluginGeneratedSerialDescriptor("sync.data.dto.HierarchyDto", this, 5).also {
            it.addElement("id", isOptional = true)
            it.addElement("level", isOptional = true)
            it.addElement("title", isOptional = true)
            // The wire name title_l1 reaches the titleL1 property only through this index, not
            // through any naming rule.
            it.addElement("title_l1", isOptional = true)
            it.addElement("slug", isOptional = true)
        }

        descriptor = serialDescriptor
    }

    /**
     * Element types by index: two nullable Int serializers followed by three nullable String
     * serializers, and the descriptor reads element descriptors from here.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
        )
    }

    override fun serialize(encoder: Encoder, value: HierarchyDto) {
        val slug = value.slug
        val titleL1 = value.titleL1
        val title = value.title
        val level = value.level
        val id = value.id

        encoder.beginStructure(descriptor).apply {
            // Every field follows the same rule: a non-null value is always written, and a null
            // one only when shouldEncodeElementDefault returns true for that index, so
            // HierarchyDto(3, 1, null, null, null) normally encodes only id and level.
            if (shouldEncodeElementDefault(descriptor, 0) || id != null) {
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    serializer = Int.serializer(),
                    value = id,
                )
            }

            if (shouldEncodeElementDefault(descriptor, 1) || level != null) {
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 1,
                    serializer = Int.serializer(),
                    value = level,
                )
            }

            if (shouldEncodeElementDefault(descriptor, 2) || title != null) {
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 2,
                    serializer = String.serializer(),
                    value = title,
                )
            }

            if (shouldEncodeElementDefault(descriptor, 3) || titleL1 != null) {
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 3,
                    serializer = String.serializer(),
                    value = titleL1,
                )
            }

            // slug is the last element, and endStructure then closes the object that
            // beginStructure opened.
            if (shouldEncodeElementDefault(descriptor, 4) || slug != null) {
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 4,
                    serializer = String.serializer(),
                    value = slug,
                )
            }
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): HierarchyDto {
        // Local variables for the fields
        var id: Int? = null
        var level: Int? = null
        var title: String? = null
        var titleL1: String? = null
        var slug: String? = null

        // The loop runs inside the composite decoder returned by beginStructure, and endStructure
        // is called on that same decoder after the loop exits.
        decoder.beginStructure(descriptor).apply {
            var index: Int
            do {
                // Keys come back as element indexes in the order they appear in the input, so the
                // when below must cover each index from 0 to 4, and -1 ends the loop.
                index = decodeElementIndex(descriptor)
                
                when (index) {
                    -1 -> break
                    0 -> {
                        // previousValue is null here unless the id key already appeared earlier in
                        // the same input, and the newer decoded value replaces the field either
                        // way.
                        id = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 0,
                            deserializer = Int.serializer(),
                            previousValue = id,
                        )
                    }
                    1 -> {
                        level = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 1,
                            deserializer = Int.serializer(),
                            previousValue = level,
                        )
                    }
                    2 -> {
                        title = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 2,
                            deserializer = String.serializer(),
                            previousValue = title,
                        )
                    }
                    3 -> {
                        // The title_l1 key lands in titleL1 because it sits at index 3 in the
                        // descriptor.
                        titleL1 = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 3,
                            deserializer = String.serializer(),
                            previousValue = titleL1,
                        )
                    }
                    // slug at index 4 is the highest index, and any larger index reaches the else
                    // branch and raises UnknownFieldException.
                    4 -> {
                        slug = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 4,
                            deserializer = String.serializer(),
                            previousValue = slug,
                        )
                    }
                    else -> throw UnknownFieldException(index)
                }
            } while (true)
        }.endStructure(descriptor)

        // Fields whose keys never appeared stay null; no element is required, so even an empty
        // object decodes without error.
        return HierarchyDto(
            id = id,
            level = level,
            title = title,
            titleL1 = titleL1,
            slug = slug,
        )
    }
}
