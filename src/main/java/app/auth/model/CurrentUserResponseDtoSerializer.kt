/*
 * Reads and writes a CurrentUserResponseDto as a two-element structure: a nested UserDto under
 * user at index 0 and a Boolean under success at index 1. Decoding takes keys in whatever order
 * the decoder yields them and dispatches on the element index. An index other than 0 or 1 raises
 * UnknownFieldException. Encoding always writes both elements, in index order.
 */
package app.auth.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object CurrentUserResponseDtoSerializer : GeneratedSerializer<CurrentUserResponseDto> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("auth.data.model.CurrentUserResponseDto", this, 2).apply {
            addElement("user", false)
            addElement("success", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(UserDto.serializer(), Boolean.serializer())

    override fun deserialize(decoder: Decoder): CurrentUserResponseDto {
        val serialDescriptor = descriptor
        val composite = decoder.beginStructure(serialDescriptor)
        var user: UserDto? = null
        var readMore = true
        var seen = 0
        // Stays false when success is absent; unlike user, a missing success raises no error here.
        var success = false
        while (readMore) {
            val index = composite.decodeElementIndex(serialDescriptor)
            if (index == -1) {
                readMore = false
            } else if (index == 0) {
                // The value decoded so far is passed as the previous value, so a repeated user key
                // is decoded with the earlier object available to the decoder.
                user = composite.decodeSerializableElement(serialDescriptor, 0, UserDto.serializer(), user)
                seen = seen or 1
            } else {
                if (index != 1) {
                    throw UnknownFieldException(index)
                }
                success = composite.decodeBooleanElement(serialDescriptor, 1)
                seen = seen or 2
            }
        }
        composite.endStructure(serialDescriptor)
        // A missing user key leaves user null and fails here with SerializationException, after
        // endStructure has already run.
        return CurrentUserResponseDto(
            user ?: throw SerializationException("Field 'user' is required for CurrentUserResponseDto"),
            success
        )
    }

    override fun serialize(encoder: Encoder, value: CurrentUserResponseDto) {
        val serialDescriptor = descriptor
        val composite = encoder.beginStructure(serialDescriptor)
        composite.encodeSerializableElement(serialDescriptor, 0, UserDto.serializer(), value.user)
        composite.encodeBooleanElement(serialDescriptor, 1, value.success)
        composite.endStructure(serialDescriptor)
    }
}
