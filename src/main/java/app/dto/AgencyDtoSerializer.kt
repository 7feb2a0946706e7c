// The primitive serializers and the plugin descriptor are internal to the library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializes AgencyDto by hand against a plugin-style descriptor, mapping each property to a fixed
 * element index from 0 to 8. The descriptor, childSerializers, serialize and the when branches in
 * deserialize must all keep the same index order, or values land in the wrong property.
 */
object AgencyDtoSerializer : GeneratedSerializer<AgencyDto> {
    /**
     * Every element is registered with the optional flag set, so input that lacks any key still
     * decodes. Strings such as name_l1 and agency_logo are the keys the format reads and writes,
     * while the Kotlin properties use camel case.
     */
    private val DESCRIPTOR: SerialDescriptor =
        PluginGeneratedSerialDescriptor("core.model.AgencyDto", this, 9).apply {
            addElement("id", true)
            addElement("name", true)
            addElement("name_l1", true)
            addElement("verified", true)
            addElement("slug", true)
            addElement("location", true)
            addElement("location_l1", true)
            addElement("agency_logo", true)
            addElement("member_since", true)
        }
    /**
     * Returns the single descriptor built above, so beginStructure sees the same element table in
     * both directions.
     */
    override val descriptor: SerialDescriptor
        get() = DESCRIPTOR
    /**
     * Each entry is nullable because every property of AgencyDto is nullable, and entry i serves
     * descriptor element i.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            IntSerializer.nullable, // 0 id
            StringSerializer.nullable, // 1 name
            StringSerializer.nullable, // 2 nameL1
            BooleanSerializer.nullable, // 3 verified
            StringSerializer.nullable, // 4 slug
            StringSerializer.nullable, // 5 location
            StringSerializer.nullable, // 6 locationL1
            StringSerializer.nullable, // 7 agencyLogo
            StringSerializer.nullable, // 8 memberSince
        )
    }

    /**
     * A property is written only when the encoder asks for defaults or the value differs from its
     * default. With default settings, a DTO of all nulls and verified false encodes as an empty
     * object.
     */
    override fun serialize(
        encoder: Encoder,
        value: AgencyDto
    ) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // For example, an id of 42 is written as 42, while a null id is skipped unless
        // shouldEncodeElementDefault returns true for element 0.
        if (composite.shouldEncodeElementDefault(desc, 0) || value.id != null) {
            composite.encodeNullableSerializableElement(desc, 0, IntSerializer, value.id)
        }
        if (composite.shouldEncodeElementDefault(desc, 1) || value.name != null) {
            composite.encodeNullableSerializableElement(desc, 1, StringSerializer, value.name)
        }
        if (composite.shouldEncodeElementDefault(desc, 2) || value.nameL1 != null) {
            composite.encodeNullableSerializableElement(desc, 2, StringSerializer, value.nameL1)
        }
        // The default here is false, not null, so a null verified counts as non-default and is
        // written as an explicit null, while false is omitted.
        if (composite.shouldEncodeElementDefault(desc, 3) || value.verified != false) {
            composite.encodeNullableSerializableElement(desc, 3, BooleanSerializer, value.verified)
        }
        if (composite.shouldEncodeElementDefault(desc, 4) || value.slug != null) {
            composite.encodeNullableSerializableElement(desc, 4, StringSerializer, value.slug)
        }
        if (composite.shouldEncodeElementDefault(desc, 5) || value.location != null) {
            composite.encodeNullableSerializableElement(desc, 5, StringSerializer, value.location)
        }
        if (composite.shouldEncodeElementDefault(desc, 6) || value.locationL1 != null) {
            composite.encodeNullableSerializableElement(desc, 6, StringSerializer, value.locationL1)
        }
        if (composite.shouldEncodeElementDefault(desc, 7) || value.agencyLogo != null) {
            composite.encodeNullableSerializableElement(desc, 7, StringSerializer, value.agencyLogo)
        }
        if (composite.shouldEncodeElementDefault(desc, 8) || value.memberSince != null) {
            composite.encodeNullableSerializableElement(desc, 8, StringSerializer, value.memberSince)
        }
        // Closes the structure opened by beginStructure above, which finishes the encoded object.
        composite.endStructure(desc)
    }

    /**
     * Reads elements in whatever order the decoder reports them and stores each one in a local. It
     * records each index in a bit mask, then builds the DTO once the decoder signals the end.
     */
    override fun deserialize(decoder: Decoder): AgencyDto {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)

        var id: Int? = null
        var name: String? = null
        var nameL1: String? = null
        var verified: Boolean? = null
        var slug: String? = null
        var location: String? = null
        var locationL1: String? = null
        var agencyLogo: String? = null
        var memberSince: String? = null
        // Bit i marks that element i was present: id sets 0x1, verified sets 0x8 and memberSince
        // sets 0x100. Only the verified bit is read afterwards.
        var bits = 0
        var loop = true
        while (loop) {
            // A result of -1 ends the loop, and any index outside 0 to 8 raises
            // UnknownFieldException carrying that index.
            when (val i = composite.decodeElementIndex(desc)) {
                -1 -> loop = false
                0 -> {
                    // The current local is passed as the previous value, and a repeated key leaves
                    // the later read in the local.
                    id = composite.decodeNullableSerializableElement(
                        desc,
                        0,
                        IntSerializer,
                        id
                    ); bits = bits or 0x1
                }

                1 -> {
                    name =
 composite.decodeNullableSerializableElement(desc, 1, StringSerializer, name); bits = bits or 0x2
                }

                2 -> {
                    nameL1 = composite.decodeNullableSerializableElement(
                        desc,
                        2,
                        StringSerializer,
                        nameL1
                    ); bits = bits or 0x4
                }

                // A verified key that is present but null sets bit 0x8 and stays null in the
                // result; only an absent key falls back to false.
                3 -> {
                    verified =
 composite.decodeNullableSerializableElement(desc, 3, BooleanSerializer, verified); bits =
                        bits or 0x8
                }

                4 -> {
                    slug =
 composite.decodeNullableSerializableElement(desc, 4, StringSerializer, slug); bits =
                        bits or 0x10
                }

                5 -> {
                    location = composite.decodeNullableSerializableElement(
                        desc,
                        5,
                        StringSerializer,
                        location
                    ); bits = bits or 0x20
                }

                6 -> {
                    locationL1 = composite.decodeNullableSerializableElement(
                        desc,
                        6,
                        StringSerializer,
                        locationL1
                    ); bits = bits or 0x40
                }

                7 -> {
                    agencyLogo = composite.decodeNullableSerializableElement(
                        desc,
                        7,
                        StringSerializer,
                        agencyLogo
                    ); bits = bits or 0x80
                }

                8 -> {
                    memberSince = composite.decodeNullableSerializableElement(
                        desc,
                        8,
                        StringSerializer,
                        memberSince
                    ); bits = bits or 0x100
                }

                else -> throw UnknownFieldException(i)
            }
        }
        // Ends decoding of the structure once all elements have been consumed and before the
        // constructor runs.
        composite.endStructure(desc)
        // A field whose bit is clear keeps its declared default instead of the null local; only
        // verified has a non-null default.
        return AgencyDto(id, name, nameL1, if ((bits and 0x8) == 0) false else verified, slug, location, locationL1, agencyLogo, memberSince)
    }
}
