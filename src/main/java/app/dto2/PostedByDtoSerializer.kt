/*
 * Encodes and decodes PostedByDto as a six-element structure whose fourth element, agency, is a
 * nested AgencyDto handled by AgencyDtoSerializer. The descriptor assigns indices 0 to 5,
 * childSerializers lists one nullable serializer per index in the same order, and serialize and
 * deserialize read and write each property by that index. Adding or moving an element therefore
 * means editing all four places together. Output skips null properties unless the encoder asks for
 * defaults, and input may present keys in any order, with absent ones left null. The suppressed
 * visibility checks give the file access to the library's internal serializer types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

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

// Every element is optional; null values are only written when defaults are encoded.
@OptIn(InternalSerializationApi::class)
object PostedByDtoSerializer : GeneratedSerializer<PostedByDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "telvoza.data.dto.response.PostedByDto",
        generatedSerializer = this,
        elementsCount = 6
    ).apply {
        // Call order sets the index: id 0, name 1, name_l1 2, agency 3, license_number 4 and
        // profile_image 5, six in all to match elementsCount.
        addElement(name = "id", isOptional = true)
        addElement(name = "name", isOptional = true)
        addElement(name = "name_l1", isOptional = true)
        addElement(name = "agency", isOptional = true)
        addElement(name = "license_number", isOptional = true)
        addElement(name = "profile_image", isOptional = true)
    }

    /**
     * id uses Int here, so a PostedByDto id must fit in Int's range. Position 3 holds the nullable
     * AgencyDtoSerializer, so agency nests as its own structure.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        AgencyDtoSerializer.nullable,
        String.serializer().nullable,
        String.serializer().nullable
    )

    override fun serialize(encoder: Encoder, value: PostedByDto) {
        val output = encoder.beginStructure(descriptor = descriptor)
        // Each guarded block writes one element. For example, with defaults off, a value with only
        // name and licenseNumber set emits indices 1 and 4 and nothing else.
        if (output.shouldEncodeElementDefault(descriptor = descriptor, index = 0) || value.id != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = Int.serializer(),
                value = value.id
            )
        }
        if (output.shouldEncodeElementDefault(descriptor = descriptor, index = 1) || value.name != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = String.serializer(),
                value = value.name
            )
        }
        if (output.shouldEncodeElementDefault(descriptor = descriptor, index = 2) || value.nameL1 != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                serializer = String.serializer(),
                value = value.nameL1
            )
        }
        // A non-null agency is handed to AgencyDtoSerializer, which writes it as a nested
        // structure under index 3.
        if (output.shouldEncodeElementDefault(descriptor = descriptor, index = 3) || value.agencyDto != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 3,
                serializer = AgencyDtoSerializer,
                value = value.agencyDto
            )
        }
        if (output.shouldEncodeElementDefault(descriptor = descriptor, index = 4) || value.licenseNumber != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 4,
                serializer = String.serializer(),
                value = value.licenseNumber
            )
        }
        if (output.shouldEncodeElementDefault(descriptor = descriptor, index = 5) || value.profileImage != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 5,
                serializer = String.serializer(),
                value = value.profileImage
            )
        }
        // Closes the structure opened at the start; every serialize call must pair beginStructure
        // with this call.
        output.endStructure(descriptor = descriptor)
    }

    override fun deserialize(decoder: Decoder): PostedByDto {
        val input = decoder.beginStructure(descriptor = descriptor)
        var decoding = true
        var id: Int? = null
        var name: String? = null
        var nameL1: String? = null
        var agencyDto: AgencyDto? = null
        var licenseNumber: String? = null
        var profileImage: String? = null
        while (decoding) {
            // The loop runs until DECODE_DONE. Indices arrive in input order, and an index outside
            // 0 to 5 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor = descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> id = input.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    deserializer = Int.serializer(),
                    previousValue = id
                )
                1 -> name = input.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 1,
                    deserializer = String.serializer(),
                    previousValue = name
                )
                2 -> nameL1 = input.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 2,
                    deserializer = String.serializer(),
                    previousValue = nameL1
                )
                // A nested agency object is decoded by AgencyDtoSerializer; a null agency in the
                // input leaves agencyDto null.
                3 -> agencyDto = input.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 3,
                    deserializer = AgencyDtoSerializer,
                    previousValue = agencyDto
                )
                4 -> licenseNumber = input.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 4,
                    deserializer = String.serializer(),
                    previousValue = licenseNumber
                )
                5 -> profileImage = input.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 5,
                    deserializer = String.serializer(),
                    previousValue = profileImage
                )
                else -> throw UnknownFieldException(index = index)
            }
        }
        // Ends the structure only after DECODE_DONE. The result uses null for every element the
        // input did not contain: input holding only id yields a PostedByDto with the other five
        // properties null.
        input.endStructure(descriptor = descriptor)
        return PostedByDto(
            id = id,
            name = name,
            nameL1 = nameL1,
            agencyDto = agencyDto,
            licenseNumber = licenseNumber,
            profileImage = profileImage
        )
    }
}
