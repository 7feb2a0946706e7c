/*
 * Converts PermittedActionFlagsDto to and from any kotlinx.serialization format by hand,
 * implementing GeneratedSerializer. The descriptor fixes the seven element names at indices 0 to
 * 6, and serialize, deserialize and childSerializers all address elements by those same indices.
 * Every element is optional, so a missing key is not an error here, and an empty object yields a
 * DTO with all flags null. The file-level suppression silences visibility errors for the library
 * internals referenced below.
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
object PermittedActionFlagsDtoSerializer : GeneratedSerializer<PermittedActionFlagsDto> {

    /**
     * The count 7 must equal the number of addElement calls. The descriptor is given this object
     * so that its element descriptors come from childSerializers(). Reordering only one of
     * descriptor, childSerializers, serialize or deserialize breaks the index mapping.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("data.talrozo.dto.PermittedActionFlagsDto", this, 7).apply {
            // The true argument marks each key optional, which is why a missing can_be_previewed
            // decodes to null instead of failing.
            addElement("can_be_previewed", true)
            addElement("can_be_edited", true)
            addElement("can_be_deleted", true)
            addElement("can_be_published", true)
            addElement("can_be_auto_renewed", true)
            addElement("can_show_stats", true)
            addElement("can_be_shared", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer().nullable,
        Boolean.serializer().nullable,
        Boolean.serializer().nullable,
        Boolean.serializer().nullable,
        Boolean.serializer().nullable,
        Boolean.serializer().nullable,
        Boolean.serializer().nullable
    )

    /**
     * Each element is written only when the format asks for default values or the property is
     * non-null. For example, with canBeEdited = true and the rest null, a format that skips
     * defaults writes just can_be_edited: true.
     */
    override fun serialize(encoder: Encoder, value: PermittedActionFlagsDto) {
        val output = encoder.beginStructure(descriptor)
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.canBePreviewed != null) {
            output.encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), value.canBePreviewed)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.canBeEdited != null) {
            output.encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), value.canBeEdited)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.canBeDeleted != null) {
            output.encodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), value.canBeDeleted)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.canBePublished != null) {
            output.encodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), value.canBePublished)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.canBeAutoRenewed != null) {
            output.encodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), value.canBeAutoRenewed)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.canShowStats != null) {
            output.encodeNullableSerializableElement(descriptor, 5, Boolean.serializer(), value.canShowStats)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.canBeShared != null) {
            output.encodeNullableSerializableElement(descriptor, 6, Boolean.serializer(), value.canBeShared)
        }
        output.endStructure(descriptor)
    }

    /**
     * Reads keys in whatever order the decoder reports them until DECODE_DONE. Each decode
     * receives the slot's current value as the previous value, and a repeated key assigns the slot
     * again.
     */
    override fun deserialize(decoder: Decoder): PermittedActionFlagsDto {
        val input = decoder.beginStructure(descriptor)
        var doDecode = true
        var index: Int
        // Slots start null, so any key the input lacks keeps the constructor default of null.
        var slot0: Boolean? = null // canBePreviewed
        var slot1: Boolean? = null // canBeEdited
        var slot2: Boolean? = null // canBeDeleted
        var slot3: Boolean? = null // canBePublished
        var slot4: Boolean? = null // canBeAutoRenewed
        var slot5: Boolean? = null // canShowStats
        var slot6: Boolean? = null // canBeShared

        while (doDecode) {
            index = input.decodeElementIndex(descriptor)
            // Any index other than DECODE_DONE or 0 to 6 ends decoding with UnknownFieldException.
            when (index) {
                CompositeDecoder.DECODE_DONE -> doDecode = false
                0 -> slot0 = input.decodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), slot0)
                1 -> slot1 = input.decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), slot1)
                2 -> slot2 = input.decodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), slot2)
                3 -> slot3 = input.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), slot3)
                4 -> slot4 = input.decodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), slot4)
                5 -> slot5 = input.decodeNullableSerializableElement(descriptor, 5, Boolean.serializer(), slot5)
                6 -> slot6 = input.decodeNullableSerializableElement(descriptor, 6, Boolean.serializer(), slot6)
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure follows the loop so the decoder can finish the object before the DTO is
        // built.
        input.endStructure(descriptor)
        return PermittedActionFlagsDto(
            canBePreviewed = slot0,
            canBeEdited = slot1,
            canBeDeleted = slot2,
            canBePublished = slot3,
            canBeAutoRenewed = slot4,
            canShowStats = slot5,
            canBeShared = slot6
        )
    }
}
