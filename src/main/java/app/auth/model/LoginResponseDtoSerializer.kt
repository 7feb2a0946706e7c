/*
 * Serializer for LoginResponseDto with two required elements: data, a LoginDataDto, and success, a
 * boolean. serialize delegates the field writes to LoginResponseDto's own write method between
 * beginStructure and endStructure. deserialize loops over element indices until DECODE_DONE and
 * builds the result from what it read plus a bit mask.
 */
package app.auth.model

import auth.data.model.LoginResponseDto
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object LoginResponseDtoSerializer : GeneratedSerializer<LoginResponseDto> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(serialName = "auth.data.model.LoginResponseDto", generatedSerializer = this, elementsCount = 2).apply {
        // Both elements are required, so a payload missing either one leaves that element's bit
        // unset in the mask passed to the constructor.
        addElement("data", isOptional = false)
        addElement("success", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            LoginDataDto.serializer(),
            Boolean.serializer()
        )
    }

    override fun serialize(encoder: Encoder, value: LoginResponseDto) {
        val output = encoder.beginStructure(descriptor)
        LoginResponseDto.`write$Self$data_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): LoginResponseDto {
        // bit mask of the elements read, checked by the constructor
        var seen = 0
        var data: LoginDataDto? = null
        var success = false

        val input = decoder.beginStructure(descriptor)

        loop@ while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // Decodes the nested object with LoginDataDto's generated serializer, passing
                    // the current data as the previous value.
                    data = input.decodeSerializableElement(descriptor, 0, LoginDataDto.serializer(), data)
                    seen = seen or 1
                }
                1 -> {
                    success = input.decodeBooleanElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)

        // Reading both elements gives seen = 1 or 2 = 3; a response with only success gives 2,
        // with data still null.
        return LoginResponseDto(seen, data, success, null)
    }

}
