/*
 * Encodes and decodes ContactDetails as a structure of two required strings, name at index 0 and
 * mobile at index 1. serialize always writes both strings. deserialize records each element it
 * reads as a bit in a mask. It throws a missing-field exception unless both bits are set, and only
 * then builds the object.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object MyListingContactDetailsSerializer : GeneratedSerializer<ContactDetails> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "core.model.MyListingContactDetails",
        this,
        2
    ).apply {
        // These indices must stay aligned with the encodeStringElement and decodeStringElement
        // calls below.
        addElement("name", isOptional = false)
        addElement("mobile", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(), String.serializer()
        )
    }

    override fun serialize(encoder: Encoder, value: ContactDetails) {
        val localDesc = descriptor
        val output = encoder.beginStructure(localDesc)

        output.encodeStringElement(localDesc, 0, value.name)
        output.encodeStringElement(localDesc, 1, value.mobile)
        output.endStructure(localDesc)
    }

    override fun deserialize(decoder: Decoder): ContactDetails {
        val localDesc = descriptor
        val input = decoder.beginStructure(localDesc)

        // Bit 1 marks name and bit 2 marks mobile, so a complete read gives 3. If only name is
        // present, seen stays 1 and the check below throws.
        var seen = 0
        var name: String? = null
        var mobile: String? = null
        var isRunning = true

        while (isRunning) {
            val index = input.decodeElementIndex(localDesc)
            // -1 ends the loop, and any other unlisted index throws UnknownFieldException.
            when (index) {
                0 -> {
                    name = input.decodeStringElement(localDesc, 0)
                    seen = seen or 1
                }
                1 -> {
                    mobile = input.decodeStringElement(localDesc, 1)
                    seen = seen or 2
                }
                -1 -> isRunning = false
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(localDesc)
        // Both elements are required
        if ((seen and 3) != 3) {
            // Compares seen against the mask 3 and names the absent elements through the
            // descriptor.
            throwMissingFieldException(seen, 3, localDesc)
        }
        // The !! assertions hold because each bit is set only right after its string is assigned.
        return ContactDetails(
            name = name!!,
            mobile = mobile!!
        )
    }
}
