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
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for GenerationDto in which both elements, end_year at index 0 and start_year at index
 * 1, are required when decoding but may still carry null.
 */
internal object GenerationDtoSerializer : GeneratedSerializer<GenerationDto> {
    
    override val descriptor: SerialDescriptor

    init {
        val serialDescriptor = PluginGeneratedSerialDescriptor("sync.data.dto.GenerationDto", this, 2).also {
            // isOptional = false marks the key as required, and the seen mask in deserialize
            // enforces this.
            it.addElement("end_year", isOptional = false)
            it.addElement("start_year", isOptional = false)
        }

        descriptor = serialDescriptor
    }

    /**
     * Element types by index for the descriptor; both are nullable Int.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer().nullable,
            Int.serializer().nullable,
        )
    }

    override fun serialize(encoder: Encoder, value: GenerationDto) {
        // Unlike the serializers with optional fields, this one always writes both elements, null
        // values included, so decoding its own output passes the required-field check.
        encoder.beginStructure(descriptor).apply {
            encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = Int.serializer(),
                value = value.endYear,
            )
            encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = Int.serializer(),
                value = value.startYear,
            )
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GenerationDto {
        // Local variables for the fields
        var endYear: Int? = null
        var startYear: Int? = null
        // Bit 0 records that end_year was read and bit 1 that start_year was read; a key that is
        // present with a null value still sets its bit.
        var seen = 0

        decoder.beginStructure(descriptor).apply {
            var index: Int
            do {
                // Returns -1 once every key in the structure has been read; keys may arrive in any
                // order.
                index = decodeElementIndex(descriptor)
                
                when (index) {
                    -1 -> break
                    0 -> {
                        endYear = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 0,
                            deserializer = Int.serializer(),
                            previousValue = endYear,
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        startYear = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 1,
                            deserializer = Int.serializer(),
                            previousValue = startYear,
                        )
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            } while (true)
        }.endStructure(descriptor)

        // Both fields are required, even though they may be null
        if ((seen and 3) != 3) {
            // Passes the seen bits and the required mask 3 so that the exception can name the
            // missing elements; for input holding only end_year, seen is 1, 1 and 3 is 1, and
            // start_year is reported as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }

        // Both keys were present if control reaches here, so any null field came from an explicit
        // null in the input.
        return GenerationDto(
            endYear = endYear,
            startYear = startYear,
        )
    }
}
