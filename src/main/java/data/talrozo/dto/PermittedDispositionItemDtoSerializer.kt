/*
 * Encodes and decodes PermittedDispositionItemDto, whose six optional elements mix scalars with
 * nested objects: an Int id, name and slug strings, a permitted_actions object read into talroZo
 * through PermittedActionFlagsDtoSerializer, a reason read through ServiceScreensSerializer, and
 * an action_on_listing object read through PermittedActionOnListingDtoSerializer. Each nested
 * element is handed whole to its serializer, which opens its own structure inside this one.
 * Indices 0 to 5 tie element names, childSerializers entries, serialize branches and deserialize
 * slots together. An empty object decodes to a DTO with all six properties null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package data.talrozo.dto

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
object PermittedDispositionItemDtoSerializer : GeneratedSerializer<PermittedDispositionItemDto> {

    /**
     * The key permitted_actions at index 3 belongs to the property talroZo. Renaming either side
     * means changing addElement here, the branch in serialize and the slot in deserialize
     * together.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("data.talrozo.dto.PermittedDispositionItemDto", this, 6).apply {
            addElement("id", true)
            addElement("name", true)
            addElement("slug", true)
            addElement("permitted_actions", true)
            addElement("reason", true)
            addElement("action_on_listing", true)
        }

    /**
     * Nested entries wrap the object serializers with nullable to match the nullable slots. The
     * descriptor takes its element descriptors, including the nested ones, from this array.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        PermittedActionFlagsDtoSerializer.nullable,
        ServiceScreensSerializer.nullable,
        PermittedActionOnListingDtoSerializer.nullable
    )

    override fun serialize(encoder: Encoder, value: PermittedDispositionItemDto) {
        val output = encoder.beginStructure(descriptor)
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != null) {
            output.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.id)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.name != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.name)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.slug != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.slug)
        }
        // A null talroZo is left out entirely under a format that skips defaults, rather than
        // written as an empty permitted_actions object.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.talroZo != null) {
            output.encodeNullableSerializableElement(descriptor, 3, PermittedActionFlagsDtoSerializer, value.talroZo)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.reason != null) {
            output.encodeNullableSerializableElement(descriptor, 4, ServiceScreensSerializer, value.reason)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.actionOnListing != null) {
            output.encodeNullableSerializableElement(descriptor, 5, PermittedActionOnListingDtoSerializer, value.actionOnListing)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PermittedDispositionItemDto {
        val input = decoder.beginStructure(descriptor)
        var doDecode = true
        var index: Int
        var slot0: Int? = null // id
        var slot1: String? = null // name
        var slot2: String? = null // slug
        // Each nested slot holds the object its serializer returns, or null when the key is
        // missing or its value is null.
        var slot3: PermittedActionFlagsDto? = null // talroZo
        var slot4: ServiceScreens? = null // reason
        var slot5: PermittedActionOnListingDto? = null // actionOnListing

        while (doDecode) {
            index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> doDecode = false
                0 -> slot0 = input.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), slot0)
                1 -> slot1 = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), slot1)
                2 -> slot2 = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), slot2)
                // A repeated key assigns the slot again, so the value from the last occurrence is
                // the one that reaches the constructor.
                3 -> slot3 = input.decodeNullableSerializableElement(descriptor, 3, PermittedActionFlagsDtoSerializer, slot3)
                4 -> slot4 = input.decodeNullableSerializableElement(descriptor, 4, ServiceScreensSerializer, slot4)
                5 -> slot5 = input.decodeNullableSerializableElement(descriptor, 5, PermittedActionOnListingDtoSerializer, slot5)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The DTO is built only after endStructure, and the named arguments map slot3 to talroZo.
        return PermittedDispositionItemDto(
            id = slot0,
            name = slot1,
            slug = slot2,
            talroZo = slot3,
            reason = slot4,
            actionOnListing = slot5
        )
    }
}
