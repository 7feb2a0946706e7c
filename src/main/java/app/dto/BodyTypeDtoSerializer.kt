/*
 * Converts BodyTypeDto to and from a structured encoding through kotlinx.serialization, covering
 * seven nullable fields: two integers and five strings. The descriptor fixes each field's index
 * and encoded name, and childSerializers lists the element serializers in that same order.
 * serialize and deserialize address fields by those same indices. Null fields are left out on
 * output unless the format asks for defaults; on input, keys may come in any order and absent ones
 * stay null. The file-level suppression lets the code reach library members that are otherwise not
 * visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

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
internal object BodyTypeDtoSerializer : GeneratedSerializer<BodyTypeDto> {

    /**
     * Seven elements in fixed index order, each flagged optional, so a missing key is allowed on
     * decode. The encoded names label_l1 and value_l1 differ from the properties labelL1 and
     * valueL1, so input must use the snake-case keys.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("core.model.BodyTypeDto", this, 7).apply {
            addElement("id", true)
            addElement("slug", true)
            addElement("label", true)
            addElement("value", true)
            addElement("label_l1", true)
            addElement("value_l1", true)
            addElement("imageRes", true)
        }

    /**
     * Index-aligned with the descriptor: positions 0 and 6 are nullable Int and positions 1 to 5
     * are nullable String. Reordering one list without the other would pair elements with the
     * wrong types.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Int.serializer().nullable
    )

    /**
     * Each null field is skipped unless shouldEncodeElementDefault asks for defaults. For example,
     * with id = null and that check false, no id key is written, while id = 3 is always written.
     */
    override fun serialize(encoder: Encoder, value: BodyTypeDto) {
        val composite = encoder.beginStructure(descriptor)

        // Encode each element from the DTO
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.id != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.id)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.slug != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.slug)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.label != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.label)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.value != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.value)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.labelL1 != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.labelL1)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.valueL1 != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.valueL1)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.imageRes != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), value.imageRes)
        }

        composite.endStructure(descriptor)
    }

    /**
     * Reads indices until -1, meaning decoding is done; any other index outside 0..6 throws
     * UnknownFieldException. Fields that never arrive stay null, so an empty object yields a
     * BodyTypeDto with all seven fields null. Each decode call receives the field's current value
     * as its previous value.
     */
    override fun deserialize(decoder: Decoder): BodyTypeDto {
        val composite = decoder.beginStructure(descriptor)

        var id: Int? = null
        var slug: String? = null
        var label: String? = null
        var value: String? = null
        var labelL1: String? = null
        var valueL1: String? = null
        var imageRes: Int? = null

        var cont = true
        while (cont) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> id = composite.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), id)
                1 -> slug = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), slug)
                2 -> label = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), label)
                3 -> value = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), value)
                4 -> labelL1 = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), labelL1)
                5 -> valueL1 = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), valueL1)
                6 -> imageRes = composite.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), imageRes)
                -1 -> cont = false
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)

        // Positional arguments follow descriptor indices 0 through 6, so this order must match the
        // BodyTypeDto constructor.
        return BodyTypeDto(id, slug, label, value, labelL1, valueL1, imageRes)
    }
}
