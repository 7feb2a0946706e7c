/*
 * Turns AgencyResponse to and from a ten-element structure, mapping snake_case element names such
 * as "agency_logo" and "name_l1" to the camelCase properties when the object is built. Only "id"
 * is required; the other nine are optional and nullable and stay null when absent. Decoding
 * collects each element into a local and sets one mask bit per index seen, then checks just the id
 * bit before constructing the object. Encoding always writes id and writes each other element only
 * when it is non-null or the encoder asks for default values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package service.consumer.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object AgencyResponseSerializer : GeneratedSerializer<AgencyResponse> {
    /**
     * Element indexes 0 to 9 follow the addElement order below, and the index numbers in
     * deserialize, serialize and childSerializers rely on that order.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("service.consumer.model.AgencyResponse", this, 10).apply {
            // This is the only non-optional element, so a missing id fails decoding.
            addElement("id", isOptional = false)
            addElement("agency_logo", isOptional = true)
            addElement("name", isOptional = true)
            addElement("name_l1", isOptional = true)
            addElement("slug", isOptional = true)
            addElement("authorized", isOptional = true)
            addElement("featured", isOptional = true)
            addElement("deals_in", isOptional = true)
            addElement("location", isOptional = true)
            addElement("mobile", isOptional = true)
        }

    /**
     * Only id uses a plain Int serializer; every other slot is nullable, matching the nullable
     * locals in deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer().nullable,
            Boolean.serializer().nullable,
            String.serializer().nullable,
            LocationResponse.serializer().nullable,
            String.serializer().nullable
        )
    }

    /**
     * Elements are read in whatever order the decoder yields them, so key order in the input does
     * not matter.
     */
    override fun deserialize(decoder: Decoder): AgencyResponse {
        var bitMask0 = 0
        val localDesc = descriptor
        // Starts at 0, but that placeholder never reaches the constructor, because a missing id
        // throws before construction.
        var local0: Int = 0
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        var local5: Boolean? = null
        var local6: Boolean? = null
        var local7: String? = null
        var local8: LocationResponse? = null
        var local9: String? = null
        val inputClassDesc = decoder.beginStructure(localDesc)
        loop@ while (true) {
            // Any index outside 0 to 9 coming back from the decoder ends decoding with a
            // SerializationException.
            when (val index = inputClassDesc.decodeElementIndex(localDesc)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    local0 = inputClassDesc.decodeIntElement(localDesc, 0)
                    // Each branch ORs in 1 shl index, so index 9 sets 0x200 and a complete object
                    // sets 0x3ff.
                    bitMask0 = bitMask0 or 0x00000001
                }
                1 -> {
                    local1 = inputClassDesc.decodeNullableSerializableElement(localDesc, 1, String.serializer(), local1)
                    bitMask0 = bitMask0 or 0x00000002
                }
                2 -> {
                    local2 = inputClassDesc.decodeNullableSerializableElement(localDesc, 2, String.serializer(), local2)
                    bitMask0 = bitMask0 or 0x00000004
                }
                3 -> {
                    local3 = inputClassDesc.decodeNullableSerializableElement(localDesc, 3, String.serializer(), local3)
                    bitMask0 = bitMask0 or 0x00000008
                }
                4 -> {
                    local4 = inputClassDesc.decodeNullableSerializableElement(localDesc, 4, String.serializer(), local4)
                    bitMask0 = bitMask0 or 0x00000010
                }
                5 -> {
                    local5 = inputClassDesc.decodeNullableSerializableElement(localDesc, 5, Boolean.serializer(), local5)
                    bitMask0 = bitMask0 or 0x00000020
                }
                6 -> {
                    local6 = inputClassDesc.decodeNullableSerializableElement(localDesc, 6, Boolean.serializer(), local6)
                    bitMask0 = bitMask0 or 0x00000040
                }
                7 -> {
                    local7 = inputClassDesc.decodeNullableSerializableElement(localDesc, 7, String.serializer(), local7)
                    bitMask0 = bitMask0 or 0x00000080
                }
                8 -> {
                    local8 = inputClassDesc.decodeNullableSerializableElement(localDesc, 8, LocationResponse.serializer(), local8)
                    bitMask0 = bitMask0 or 0x00000100
                }
                9 -> {
                    local9 = inputClassDesc.decodeNullableSerializableElement(localDesc, 9, String.serializer(), local9)
                    bitMask0 = bitMask0 or 0x00000200
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        // The structure is closed before the required-field check, so the check sees every element
        // the input supplied.
        inputClassDesc.endStructure(localDesc)
        // "id" is the only required element
        if ((bitMask0 and 0x00000001) != 0x00000001) {
            // Example: input {"id": 7, "name": "X"} gives bitMask0 = 0x1 or 0x4 = 0x5, and 0x5 and
            // 0x1 = 0x1, so it passes. Input without id has bit 0 clear and throws here.
            throwMissingFieldException(bitMask0, 0x00000001, localDesc)
        }
        // Elements that never appeared keep their null initial values, so in the example above
        // every property except id and name is null.
        return AgencyResponse(
            id = local0,
            agencyLogo = local1,
            name = local2,
            nameL1 = local3,
            slug = local4,
            authorized = local5,
            featured = local6,
            dealsIn = local7,
            location = local8,
            mobile = local9
        )
    }

    /**
     * Writes elements in index order. id is written unconditionally because it has no default to
     * omit.
     */
    override fun serialize(encoder: Encoder, obj: AgencyResponse) {
        val localDesc = descriptor
        val output = encoder.beginStructure(localDesc)
        output.encodeIntElement(localDesc, 0, obj.id)
        // A null value is treated as the default and skipped unless shouldEncodeElementDefault is
        // true for that index, so with the example object only id and name are written.
        if (output.shouldEncodeElementDefault(localDesc, 1) || obj.agencyLogo != null) {
            output.encodeNullableSerializableElement(localDesc, 1, String.serializer(), obj.agencyLogo)
        }
        if (output.shouldEncodeElementDefault(localDesc, 2) || obj.name != null) {
            output.encodeNullableSerializableElement(localDesc, 2, String.serializer(), obj.name)
        }
        if (output.shouldEncodeElementDefault(localDesc, 3) || obj.nameL1 != null) {
            output.encodeNullableSerializableElement(localDesc, 3, String.serializer(), obj.nameL1)
        }
        if (output.shouldEncodeElementDefault(localDesc, 4) || obj.slug != null) {
            output.encodeNullableSerializableElement(localDesc, 4, String.serializer(), obj.slug)
        }
        if (output.shouldEncodeElementDefault(localDesc, 5) || obj.authorized != null) {
            output.encodeNullableSerializableElement(localDesc, 5, Boolean.serializer(), obj.authorized)
        }
        if (output.shouldEncodeElementDefault(localDesc, 6) || obj.featured != null) {
            output.encodeNullableSerializableElement(localDesc, 6, Boolean.serializer(), obj.featured)
        }
        if (output.shouldEncodeElementDefault(localDesc, 7) || obj.dealsIn != null) {
            output.encodeNullableSerializableElement(localDesc, 7, String.serializer(), obj.dealsIn)
        }
        if (output.shouldEncodeElementDefault(localDesc, 8) || obj.location != null) {
            output.encodeNullableSerializableElement(localDesc, 8, LocationResponse.serializer(), obj.location)
        }
        if (output.shouldEncodeElementDefault(localDesc, 9) || obj.mobile != null) {
            output.encodeNullableSerializableElement(localDesc, 9, String.serializer(), obj.mobile)
        }
        output.endStructure(localDesc)
    }
}
