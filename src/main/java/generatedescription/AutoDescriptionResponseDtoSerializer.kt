/*
 * Encodes and decodes AutoDescriptionResponseDto as a two-element structure, where description
 * travels under the serial name "content" and success under "success". The descriptor fixes names
 * and indices 0 and 1, childSerializers lists each index's serializer in the same order, and
 * serialize and deserialize rely on those indices. On output, nulls are skipped unless the format
 * asks for defaults, and on input, absent elements stay null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package generatedescription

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
object AutoDescriptionResponseDtoSerializer :
    GeneratedSerializer<AutoDescriptionResponseDto> {
    /**
     * Both elements are marked optional (true), so input that lacks either one still decodes.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "postlisting.data.postad.dto.response.generatedescription.AutoDescriptionResponseDto",
            this,
            2,
        ).apply {
            // The wire key is "content", not "description", so renaming it changes which key is
            // read and written.
            addElement("content", true)
            addElement("success", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerialzier = String.serializer()
        return arrayOf(
            stringSerialzier.nullable,
            Boolean.serializer().nullable,
        )
    }

    override fun serialize(encoder: Encoder, value: AutoDescriptionResponseDto) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)

        // Null is the default here, so a null is written only when the format requests defaults,
        // and then it is written explicitly.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || value.description != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), value.description)
        }

        if (output.shouldEncodeElementDefault(serialDesc, 1) || value.success != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, Boolean.serializer(), value.success)
        }

        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): AutoDescriptionResponseDto {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        var continueDecoding = true
        var description: String? = null
        var success: Boolean? = null

        while (continueDecoding) {
            // -1 marks the end of the structure. Indices arrive in input order, and a repeated key
            // overwrites the earlier value.
            when (val index = input.decodeElementIndex(serialDesc)) {

                -1 -> continueDecoding = false

                0 -> {
                    description = input.decodeNullableSerializableElement(
                        serialDesc,
                        0,
                        String.serializer(),
                        description
                    )
                }

                1 -> {
                    success = input.decodeNullableSerializableElement(
                        serialDesc,
                        1,
                        Boolean.serializer(),
                        success,
                    )
                }

                else -> throw UnknownFieldException(index)
            }
        }

        // endStructure must follow the loop so the decoder finishes reading the structure before
        // the object is built.
        input.endStructure(serialDesc)
        return AutoDescriptionResponseDto(description = description, success = success)
    }
}
