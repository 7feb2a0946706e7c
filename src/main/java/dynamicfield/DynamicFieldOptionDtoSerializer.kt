/*
 * Converts DynamicFieldOptionDto to and from any kotlinx.serialization format, written out by
 * hand. One descriptor with nine snake_case element names fixes the indices 0..8 that
 * childSerializers, serialize and deserialize all rely on. Encoding writes every element in index
 * order, nulls included. Decoding accepts elements in any order and records each one in a bitmask.
 * The mask goes to the DTO's secondary constructor, which rejects the object unless all nine keys
 * appeared. Visibility checks are suppressed to reach the library's internal serializer classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dynamicfield

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object DynamicFieldOptionDtoSerializer : GeneratedSerializer<DynamicFieldOptionDto> {
    override val descriptor: SerialDescriptor

    init {
        // Element names and their order define the indices 0..8 used in childSerializers, serialize and deserialize; the count 9
        // must match the addElement calls.
        descriptor = PluginGeneratedSerialDescriptor("postlisting.data.postad.dto.response.dynamicfield.DynamicFieldOptionDto", DynamicFieldOptionDtoSerializer, 9).apply {
            // Every element is marked non-optional (false), so each key is treated as required;
            // the constructor's 0x1ff check enforces the same on decode.
            addElement("color_code", false)
            addElement("dynamic_section", false)
            addElement("id", false)
            addElement("key_name", false)
            addElement("label", false)
            addElement("label_l1", false)
            addElement("slug", false)
            addElement("value", false)
            addElement("value_l1", false)
        }
    }

    /**
     * Each entry is the nullable serializer for the element at the same index, so reordering here
     * without reordering the descriptor pairs values with the wrong types.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(
            StringSerializer.nullable,
            DynamicSectionDto.serializer().nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable
        )

    override fun serialize(encoder: Encoder, value: DynamicFieldOptionDto) {
        // Elements are written in index order between opening and closing the composite; skipping
        // endStructure leaves the structure unterminated.
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.apply {
            // Nulls are passed through rather than skipped, so every key is written even when its
            // value is null.
            encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.colorCode)
            encodeNullableSerializableElement(descriptor, 1, DynamicSectionDto.serializer(), value.dynamicSectionDto)
            encodeNullableSerializableElement(descriptor, 2, IntSerializer, value.id)
            encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.keyName)
            encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.label)
            encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.labelL1)
            encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.slug)
            encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.value)
            encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.valueL1)
        }
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DynamicFieldOptionDto {
        // seen1 is the presence bitmask, with bit n for element n; seen2..seen10 hold elements
        // 0..8 in order and start as null.
        var seen1: Int = 0
        var seen2: String? = null
        var seen3: DynamicSectionDto? = null
        var seen4: Int? = null
        var seen5: String? = null
        var seen6: String? = null
        var seen7: String? = null
        var seen8: String? = null
        var seen9: String? = null
        var seen10: String? = null
        val compositeInput = decoder.beginStructure(descriptor)
        // Elements may arrive in any order; -1 from decodeElementIndex ends the loop.
        loop@ while (true) {
            // decodeElementIndex yields the next element's index 0..8, or -1 at the end; any other
            // value reaches the else branch and throws UnknownFieldException.
            val it: Int = compositeInput.decodeElementIndex(descriptor)
            when (it) {
                -1 -> break@loop
                0 -> {
                    // If a key appears twice, the element is decoded again and the later result is
                    // stored; the bit is simply set again.
                    seen2 = compositeInput.decodeNullableSerializableElement(descriptor, 0, StringSerializer, seen2) as String?
                    seen1 = (seen1 or 0x1)
                }
                1 -> {
                    seen3 = compositeInput.decodeNullableSerializableElement(descriptor, 1, DynamicSectionDto.serializer(), seen3) as DynamicSectionDto?
                    seen1 = (seen1 or 0x2)
                }
                2 -> {
                    seen4 = compositeInput.decodeNullableSerializableElement(descriptor, 2, IntSerializer, seen4) as Int?
                    seen1 = (seen1 or 0x4)
                }
                3 -> {
                    seen5 = compositeInput.decodeNullableSerializableElement(descriptor, 3, StringSerializer, seen5) as String?
                    seen1 = (seen1 or 0x8)
                }
                4 -> {
                    seen6 = compositeInput.decodeNullableSerializableElement(descriptor, 4, StringSerializer, seen6) as String?
                    seen1 = (seen1 or 0x10)
                }
                5 -> {
                    seen7 = compositeInput.decodeNullableSerializableElement(descriptor, 5, StringSerializer, seen7) as String?
                    seen1 = (seen1 or 0x20)
                }
                6 -> {
                    seen8 = compositeInput.decodeNullableSerializableElement(descriptor, 6, StringSerializer, seen8) as String?
                    seen1 = (seen1 or 0x40)
                }
                7 -> {
                    seen9 = compositeInput.decodeNullableSerializableElement(descriptor, 7, StringSerializer, seen9) as String?
                    seen1 = (seen1 or 0x80)
                }
                8 -> {
                    seen10 = compositeInput.decodeNullableSerializableElement(descriptor, 8, StringSerializer, seen10) as String?
                    seen1 = (seen1 or 0x100)
                }
                else -> throw UnknownFieldException(it)
            }
        }
        compositeInput.endStructure(descriptor)
        // For example, if only "slug" is missing, bit 0x40 is never set and seen1 is 0x1bf, so the
        // constructor throws a missing-field exception instead of returning an object.
        return DynamicFieldOptionDto(seen1, seen2, seen3, seen4, seen5, seen6, seen7, seen8, seen9, seen10)
    }

}
