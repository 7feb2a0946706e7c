// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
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

/**
 * Serializer for LocationDTO with ten optional elements; index 6 goes through
 * CoordinatesDtoSerializer, index 7 goes through the lazily built list serializer in
 * LocationDTO.childSerializers, and the rest use built-in primitive serializers.
 */
internal object LocationDtoSerializer : GeneratedSerializer<LocationDTO> {
    
    override val descriptor: SerialDescriptor

    init {
        // The ten addElement calls fix indexes 0 to 9, and the childSerializers array, the encode
        // calls and the decode branches all use these same numbers; title_l1 and allow_posting are
        // the wire names for titleL1 and allowPosting.
        val serialDescriptor = PluginGeneratedSerialDescriptor("sync.data.dto.LocationDTO", this, 10).also {
            it.addElement("id", isOptional = true)
            it.addElement("title", isOptional = true)
            it.addElement("title_l1", isOptional = true)
            it.addElement("level", isOptional = true)
            it.addElement("breadcrumbs", isOptional = true)
            it.addElement("slug", isOptional = true)
            it.addElement("coordinates", isOptional = true)
            // hierarchy is encoded as a list of HierarchyDto objects under this single key.
            it.addElement("hierarchy", isOptional = true)
            it.addElement("rank", isOptional = true)
            it.addElement("allow_posting", isOptional = true)
        }

        descriptor = serialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Only slot 7 of this array is non-null, so the !! below holds as long as LocationDTO
        // keeps its lazy entry at that index.
        val childSerializers = LocationDTO.childSerializers
        
        // Element types in index order; reading .value here builds the hierarchy list serializer
        // if nothing has read it yet, and the cast to KSerializer<Any> gives nullable the non-null
        // type parameter that the star-projected slot type lacks.
        return arrayOf(
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            CoordinatesDtoSerializer.nullable,
            (childSerializers[7]!!.value as KSerializer<Any>).nullable,
            String.serializer().nullable,
            Boolean.serializer().nullable,
        )
    }

    /**
     * The output lists elements in the index order below, 0 through 9.
     */
    override fun serialize(encoder: Encoder, value: LocationDTO) {
        val allowPosting = value.allowPosting
        val rank = value.rank
        // hierarchy is typed List<HierarchyDto>? here but is encoded through the erased
        // KSerializer<Any> at index 7.
        val hierarchy = value.hierarchy
        val coordinates = value.coordinates
        val slug = value.slug
        val breadcrumbs = value.breadcrumbs
        val level = value.level
        val titleL1 = value.titleL1
        val title = value.title
        val id = value.id

        encoder.beginStructure(descriptor).apply {
            // The array is fetched once per structure so that the index 7 branch reads the shared
            // lazy holder.
            val childSerializers = LocationDTO.childSerializers

            // Every element follows one rule: a non-null field is always written, and a null one
            // only when the format's shouldEncodeElementDefault says defaults are encoded, so with
            // Json and encodeDefaults off, LocationDTO(id = 5, all else null) encodes as just the
            // id key.
            if (shouldEncodeElementDefault(descriptor, 0) || id != null) {
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    serializer = Int.serializer(),
                    value = id,
                )
            }

            if (shouldEncodeElementDefault(descriptor, 1) || title != null) {
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 1,
                    serializer = String.serializer(),
                    value = title,
                )
            }

            if (shouldEncodeElementDefault(descriptor, 2) || titleL1 != null) {
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 2,
                    serializer = String.serializer(),
                    value = titleL1,
                )
            }

            if (shouldEncodeElementDefault(descriptor, 3) || level != null) {
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 3,
                    serializer = Int.serializer(),
                    value = level,
                )
            }

            if (shouldEncodeElementDefault(descriptor, 4) || breadcrumbs != null) {
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 4,
                    serializer = String.serializer(),
                    value = breadcrumbs,
                )
            }

            if (shouldEncodeElementDefault(descriptor, 5) || slug != null) {
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 5,
                    serializer = String.serializer(),
                    value = slug,
                )
            }

            // A non-null coordinates value is written as a nested structure by
            // CoordinatesDtoSerializer, which applies its own null-omission rule to lat and lon
            // inside it.
            if (shouldEncodeElementDefault(descriptor, 6) || coordinates != null) {
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 6,
                    serializer = CoordinatesDtoSerializer,
                    value = coordinates,
                )
            }

            // The list serializer writes each entry through HierarchyDtoSerializer; an empty list
            // is not null, so it is still written, as an empty collection.
            if (shouldEncodeElementDefault(descriptor, 7) || hierarchy != null) {
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 7,
                    serializer = childSerializers[7]!!.value as KSerializer<Any>,
                    value = hierarchy,
                )
            }

            if (shouldEncodeElementDefault(descriptor, 8) || rank != null) {
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 8,
                    serializer = String.serializer(),
                    value = rank,
                )
            }

            // allowPosting is index 9, the highest, and after it endStructure closes the object.
            if (shouldEncodeElementDefault(descriptor, 9) || allowPosting != null) {
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 9,
                    serializer = Boolean.serializer(),
                    value = allowPosting,
                )
            }
        }.endStructure(descriptor)
    }

    /**
     * Collects each element into a local var, then builds the data class once the loop has read
     * every key present.
     */
    override fun deserialize(decoder: Decoder): LocationDTO {
        // Local variables for the fields
        var id: Int? = null
        var title: String? = null
        var titleL1: String? = null
        var level: Int? = null
        var breadcrumbs: String? = null
        var slug: String? = null
        var coordinates: CoordinatesDTO? = null
        var hierarchy: List<HierarchyDto>? = null
        var rank: String? = null
        var allowPosting: Boolean? = null

        // Decoding runs inside the composite decoder from beginStructure, and endStructure after
        // the loop closes it.
        decoder.beginStructure(descriptor).apply {
            // This is the same lazy holder that serialize uses, so the list serializer is created
            // on its first read, whichever method gets there first.
            val childSerializers = LocationDTO.childSerializers

            var index: Int
            do {
                // Indexes arrive in input order rather than index order, and -1 ends the loop once
                // the structure is exhausted.
                index = decodeElementIndex(descriptor)
                
                when (index) {
                    -1 -> break
                    0 -> {
                        // A key seen twice is decoded twice and the later value replaces the
                        // earlier one, while previousValue hands the earlier value to the decoder.
                        id = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 0,
                            deserializer = Int.serializer(),
                            previousValue = id,
                        )
                    }
                    1 -> {
                        title = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 1,
                            deserializer = String.serializer(),
                            previousValue = title,
                        )
                    }
                    2 -> {
                        titleL1 = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 2,
                            deserializer = String.serializer(),
                            previousValue = titleL1,
                        )
                    }
                    3 -> {
                        level = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 3,
                            deserializer = Int.serializer(),
                            previousValue = level,
                        )
                    }
                    4 -> {
                        breadcrumbs = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 4,
                            deserializer = String.serializer(),
                            previousValue = breadcrumbs,
                        )
                    }
                    5 -> {
                        slug = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 5,
                            deserializer = String.serializer(),
                            previousValue = slug,
                        )
                    }
                    6 -> {
                        // A null in the input yields null coordinates; otherwise
                        // CoordinatesDtoSerializer builds a CoordinatesDTO whose missing keys stay
                        // null.
                        coordinates = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 6,
                            deserializer = CoordinatesDtoSerializer,
                            previousValue = coordinates,
                        )
                    }
                    7 -> {
                        // The erased list serializer returns Any?, so the result is cast back to
                        // List<HierarchyDto>?; input [{"id":1,"level":0}] yields one
                        // HierarchyDto(1, 0, null, null, null).
                        hierarchy = (decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 7,
                            deserializer = childSerializers[7]!!.value as KSerializer<Any>,
                            previousValue = hierarchy,
                        ) as List<HierarchyDto>?)
                    }
                    8 -> {
                        rank = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 8,
                            deserializer = String.serializer(),
                            previousValue = rank,
                        )
                    }
                    // Index 9 is the highest element, and any other index the decoder reports
                    // reaches the else branch and raises UnknownFieldException.
                    9 -> {
                        allowPosting = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 9,
                            deserializer = Boolean.serializer(),
                            previousValue = allowPosting,
                        )
                    }
                    else -> throw UnknownFieldException(index)
                }
            } while (true)
        }.endStructure(descriptor)

        // No element is required, so absent keys leave their fields null, and an empty object
        // yields a LocationDTO with all ten fields null.
        return LocationDTO(
            id = id,
            title = title,
            titleL1 = titleL1,
            level = level,
            breadcrumbs = breadcrumbs,
            slug = slug,
            coordinates = coordinates,
            hierarchy = hierarchy,
            rank = rank,
            allowPosting = allowPosting,
        )
    }
}
