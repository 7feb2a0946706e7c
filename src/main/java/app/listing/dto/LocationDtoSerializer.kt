/*
 * Converts LocationDto to and from a structured format such as JSON through
 * kotlinx.serialization's element-by-element protocol. The descriptor fixes fifteen optional keys
 * by index. childSerializers, the encode sequence in serialize, the when-branches in deserialize
 * and the constructor call all follow that same index order, so a field added or moved must be
 * changed in each of them together. Only the breadcrumbs element borrows its serializer from slot
 * 4 of LocationDto.childSerializers; the rest use Int, Double and String serializers. Null values
 * are left out on output unless the format asks for defaults, and absent keys come back as null.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
// The plugin's internal serializer objects are referenced directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object LocationDtoSerializer : GeneratedSerializer<LocationDto> {
    /**
     * Keys on the wire are these strings, not the property names: titleL1 travels as title_l1, and
     * loc1 to loc7 travel as loc_1 to loc_7. The true flag marks every key optional, so an input
     * holding only some of them still decodes.
     */
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("mylisting.data.dto.response.LocationDto", this, 15).apply {
                addElement("id", true)
                addElement("title", true)
                addElement("title_l1", true)
                addElement("level", true)
                addElement("breadcrumbs", true)
                addElement("latitude", true)
                addElement("longitude", true)
                addElement("loc_1", true)
                addElement("loc_2", true)
                addElement("loc_3", true)
                addElement("loc_4", true)
                addElement("loc_5", true)
                addElement("loc_6", true)
                addElement("loc_7", true)
                addElement("slug", true)
            }

    /**
     * These are nullable serializers listed by descriptor index, for formats that inspect element
     * types. Slot 4 reuses the breadcrumbs serializer held lazily in LocationDto.childSerializers,
     * so the list serializer is defined in one place and must stay at index 4 there.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        IntSerializer.nullable,
        LocationDto.childSerializers[4]!!.value.nullable,
        DoubleSerializer.nullable,
        DoubleSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        StringSerializer.nullable,
    )

    /**
     * Writes elements 0 to 14 in index order. Each is written only when shouldEncodeElementDefault
     * returns true (with Json, when encodeDefaults is on) or the value is non-null. Example: with
     * title = "X", latitude = 1.5 and everything else null, default Json gives
     * {"title":"X","latitude":1.5}.
     */
    override fun serialize(encoder: Encoder, value: LocationDto) {
        val slug = value.slug
        val loc7 = value.loc7
        val loc6 = value.loc6
        val loc5 = value.loc5
        val loc4 = value.loc4
        val loc3 = value.loc3
        val loc2 = value.loc2
        val loc1 = value.loc1
        val longitude = value.longitude
        val latitude = value.latitude
        val breadcrumbs = value.breadcrumbs
        val level = value.level
        val titleL1 = value.titleL1
        val title = value.title
        val id = value.id
        // Read once for the breadcrumbs branch. The !! below throws NullPointerException only if
        // slot 4 is null and breadcrumbs is actually written.
        val dtoChildrens = LocationDto.childSerializers
        return encoder.run {
            val out = beginStructure(descriptor)
            val ee = descriptor
            val alwaysEncode = out.shouldEncodeElementDefault(ee, 0) || id != null
            if (alwaysEncode) out.encodeNullableSerializableElement(ee, 0, IntSerializer, id)
            val ee0 = descriptor
            val alwaysEncode0 = out.shouldEncodeElementDefault(ee0, 1) || title != null
            if (alwaysEncode0) out.encodeNullableSerializableElement(ee0, 1, StringSerializer, title)
            val ee1 = descriptor
            val alwaysEncode1 = out.shouldEncodeElementDefault(ee1, 2) || titleL1 != null
            if (alwaysEncode1) out.encodeNullableSerializableElement(ee1, 2, StringSerializer, titleL1)
            val ee2 = descriptor
            val alwaysEncode2 = out.shouldEncodeElementDefault(ee2, 3) || level != null
            if (alwaysEncode2) out.encodeNullableSerializableElement(ee2, 3, IntSerializer, level)
            val ee3 = descriptor
            val alwaysEncode3 = out.shouldEncodeElementDefault(ee3, 4) || breadcrumbs != null
            // The whole list is encoded as one nested element by the slot-4 serializer. An empty
            // list is non-null, so it is still written.
            if (alwaysEncode3)
                out.encodeNullableSerializableElement(
                    ee3,
                    4,
                    dtoChildrens[4]!!.value,
                    breadcrumbs
                )
            val ee4 = descriptor
            // Coordinates use DoubleSerializer. Json rejects NaN or infinity unless
            // allowSpecialFloatingPointValues is set.
            val alwaysEncode4 = out.shouldEncodeElementDefault(ee4, 5) || latitude != null
            if (alwaysEncode4) out.encodeNullableSerializableElement(ee4, 5, DoubleSerializer, latitude)
            val ee5 = descriptor
            val alwaysEncode5 = out.shouldEncodeElementDefault(ee5, 6) || longitude != null
            if (alwaysEncode5) out.encodeNullableSerializableElement(ee5, 6, DoubleSerializer, longitude)
            val ee6 = descriptor
            // loc_1 to loc_7 sit at indices 7 to 13 and are gated one by one. Output can therefore
            // hold loc_1 and loc_3 with no loc_2 between them.
            val alwaysEncode6 = out.shouldEncodeElementDefault(ee6, 7) || loc1 != null
            if (alwaysEncode6) out.encodeNullableSerializableElement(ee6, 7, IntSerializer, loc1)
            val ee7 = descriptor
            val alwaysEncode7 = out.shouldEncodeElementDefault(ee7, 8) || loc2 != null
            if (alwaysEncode7) out.encodeNullableSerializableElement(ee7, 8, IntSerializer, loc2)
            val ee8 = descriptor
            val alwaysEncode8 = out.shouldEncodeElementDefault(ee8, 9) || loc3 != null
            if (alwaysEncode8) out.encodeNullableSerializableElement(ee8, 9, IntSerializer, loc3)
            val ee9 = descriptor
            val alwaysEncode9 = out.shouldEncodeElementDefault(ee9, 10) || loc4 != null
            if (alwaysEncode9) out.encodeNullableSerializableElement(ee9, 10, IntSerializer, loc4)
            val ee10 = descriptor
            val alwaysEncode10 = out.shouldEncodeElementDefault(ee10, 11) || loc5 != null
            if (alwaysEncode10) out.encodeNullableSerializableElement(ee10, 11, IntSerializer, loc5)
            val ee11 = descriptor
            val alwaysEncode11 = out.shouldEncodeElementDefault(ee11, 12) || loc6 != null
            if (alwaysEncode11) out.encodeNullableSerializableElement(ee11, 12, IntSerializer, loc6)
            val ee12 = descriptor
            val alwaysEncode12 = out.shouldEncodeElementDefault(ee12, 13) || loc7 != null
            if (alwaysEncode12) out.encodeNullableSerializableElement(ee12, 13, IntSerializer, loc7)
            val ee13 = descriptor
            val alwaysEncode13 = out.shouldEncodeElementDefault(ee13, 14) || slug != null
            if (alwaysEncode13) out.encodeNullableSerializableElement(ee13, 14, StringSerializer, slug)
            // Closes the object opened by beginStructure. With Json this emits the closing brace.
            out.endStructure(descriptor)
        }
    }

    /**
     * Every field starts at null and is filled only for the indices the decoder reports, in
     * whatever order the input lists them. If a key appears twice, its branch runs again and the
     * later value replaces the earlier one.
     */
    override fun deserialize(decoder: Decoder): LocationDto {
        // Fetched once so the breadcrumbs branch can reach slot 4 without repeating the lookup on
        // each pass of the loop.
        val dtoChildrens = LocationDto.childSerializers
        var seen = 0
        var id: Int? = null
        var title: String? = null
        var titleL1: String? = null
        var level: Int? = null
        var breadcrumbs: List<Breadcrumb>? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var loc1: Int? = null
        var loc2: Int? = null
        var loc3: Int? = null
        var loc4: Int? = null
        var loc5: Int? = null
        var loc6: Int? = null
        var loc7: Int? = null
        var slug: String? = null
        decoder.run {
            val inp = beginStructure(descriptor)
            var keepGoing = true
            while (keepGoing) {
                // -1 means the object has ended. Indices 0 to 14 match descriptor positions, and
                // anything else throws UnknownFieldException.
                when (val idx = inp.decodeElementIndex(descriptor)) {
                    -1 -> keepGoing = false
                    0 -> { id = inp.decodeNullableSerializableElement(descriptor, idx, IntSerializer, id); seen = seen or 0x1 }
                    1 -> { title = inp.decodeNullableSerializableElement(descriptor, idx, StringSerializer, title); seen = seen or 0x2 }
                    2 -> { titleL1 = inp.decodeNullableSerializableElement(descriptor, idx, StringSerializer, titleL1); seen = seen or 0x4 }
                    3 -> { level = inp.decodeNullableSerializableElement(descriptor, idx, IntSerializer, level); seen = seen or 0x8 }
                    4 -> {
                        // The serializer taken from the array carries no static element type, so
                        // the decoded value comes back untyped. It is cast to List<Breadcrumb>? to
                        // fit the local.
                        breadcrumbs = inp.decodeNullableSerializableElement(descriptor, idx, dtoChildrens[4]!!.value, breadcrumbs) as List<Breadcrumb>?
                        seen = seen or 0x10
                    }
                    // The two coordinates decode independently, so an input may supply latitude
                    // without longitude, and the missing one stays null.
                    5 -> { latitude = inp.decodeNullableSerializableElement(descriptor, idx, DoubleSerializer, latitude); seen = seen or 0x20 }
                    6 -> { longitude = inp.decodeNullableSerializableElement(descriptor, idx, DoubleSerializer, longitude); seen = seen or 0x40 }
                    7 -> { loc1 = inp.decodeNullableSerializableElement(descriptor, idx, IntSerializer, loc1); seen = seen or 0x80 }
                    8 -> { loc2 = inp.decodeNullableSerializableElement(descriptor, idx, IntSerializer, loc2); seen = seen or 0x100 }
                    9 -> { loc3 = inp.decodeNullableSerializableElement(descriptor, idx, IntSerializer, loc3); seen = seen or 0x200 }
                    10 -> { loc4 = inp.decodeNullableSerializableElement(descriptor, idx, IntSerializer, loc4); seen = seen or 0x400 }
                    11 -> { loc5 = inp.decodeNullableSerializableElement(descriptor, idx, IntSerializer, loc5); seen = seen or 0x800 }
                    12 -> { loc6 = inp.decodeNullableSerializableElement(descriptor, idx, IntSerializer, loc6); seen = seen or 0x1000 }
                    13 -> { loc7 = inp.decodeNullableSerializableElement(descriptor, idx, IntSerializer, loc7); seen = seen or 0x2000 }
                    // slug is the last index, 14, so the descriptor's element count of 15 must
                    // stay one above it.
                    14 -> { slug = inp.decodeNullableSerializableElement(descriptor, idx, StringSerializer, slug); seen = seen or 0x4000 }
                    else -> throw UnknownFieldException(idx)
                }
            }
            // Ends the structure only after decodeElementIndex has reported -1, handing the
            // decoder back to the enclosing input.
            inp.endStructure(descriptor)
        }
        // Arguments follow the constructor, the fields by index; absent ones stay null.
        return LocationDto(
            id, title, titleL1, level, breadcrumbs, latitude, longitude, loc1, loc2, loc3,
            loc4, loc5, loc6, loc7, slug
        )
    }
}
