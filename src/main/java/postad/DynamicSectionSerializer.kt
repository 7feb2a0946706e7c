/*
 * Converts DynamicSection to and from a kotlinx.serialization structure of four required, non-null
 * elements, indexed in the same order by the descriptor, childSerializers, serialize and
 * deserialize. DynamicFieldOptionSerializer uses it for an option's section. Decoding tracks the
 * indices it reads in a bitmask and throws when any is absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package postad

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object DynamicSectionSerializer : GeneratedSerializer<DynamicSection> {
    /**
     * All four elements are non-optional, which gives the mask 15 = 1 + 2 + 4 + 8 checked in
     * deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("postlisting.domain.model.postad.DynamicSection", this, 4).apply {
        addElement("displayOrder", false)
        addElement("id", false)
        addElement("name", false)
        addElement("slug", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer(),
            Int.serializer(),
            String.serializer(),
            String.serializer()
        )
    }

    /**
     * Uses the primitive Int and String element calls, since none of the properties can be null.
     */
    override fun serialize(encoder: Encoder, value: DynamicSection) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.displayOrder)
        output.encodeIntElement(descriptor, 1, value.id)
        output.encodeStringElement(descriptor, 2, value.name)
        output.encodeStringElement(descriptor, 3, value.slug)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DynamicSection {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var index: Int
        var seen = 0
        // The zero and null starting values are placeholders; the mask check stops any of them
        // from being returned unread.
        var displayOrder: Int = 0
        var id: Int = 0
        var name: String? = null
        var slug: String? = null
        var reading: Boolean = true
        while (reading) {
            index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    displayOrder = input.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    id = input.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    name = input.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    slug = input.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // all four elements are required
        if (15 != (seen and 15)) {
            // For example, input lacking slug ends with seen = 7, and 7 and 15 = 7 ≠ 15, so
            // decoding throws before the constructor call.
            throwMissingFieldException(seen, 15, descriptor)
        }
        // The !! assertions cannot fail here, because passing the mask check means
        // decodeStringElement assigned both strings.
        return DynamicSection(displayOrder, id, name!!, slug!!)
    }

}
