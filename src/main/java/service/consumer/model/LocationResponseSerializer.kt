/*
 * Serializes LocationResponse as a structure of id, name, name_l1 and breadcrumbs, all marked
 * optional. Encoding omits an element that still holds its default (null, or an empty breadcrumbs
 * list) unless the format asks for defaults to be written. Decoding collects whichever elements
 * appear and records them in a bitmask. It then passes the mask and the values to
 * LocationResponse's mask-taking constructor. The breadcrumbs serializer comes lazily from slot 3
 * of LocationResponse.childSerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package service.consumer.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

// Uses the library-internal serializers, descriptor and exception the same way plugin-generated serializers do.
object LocationResponseSerializer : GeneratedSerializer<LocationResponse> {
    /**
     * true marks each element optional, so input missing any of them still decodes; element order
     * sets indices 0 to 3 and bits 1, 2, 4 and 8.
     */
    private val generatedDescriptor = PluginGeneratedSerialDescriptor("service.consumer.model.LocationResponse", this, 4).apply {
        addElement("id", true)
        addElement("name", true)
        addElement("name_l1", true)
        addElement("breadcrumbs", true)
    }

    override val descriptor: SerialDescriptor
        get() = generatedDescriptor

    override fun childSerializers(): Array<KSerializer<*>> {
        val type = LocationResponse.childSerializers
        // Unlike the first three entries, breadcrumbs uses its serializer as is, without nullable,
        // and the !! needs slot 3 of childSerializers to be set.
        return arrayOf(IntSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, type[3]!!.value)
    }

    override fun serialize(encoder: Encoder, value: LocationResponse) {
        val breadcrumbs: kotlin.collections.List<BreadcrumbItem?> = value.breadcrumbs
        val nameL1: kotlin.String? = value.nameL1
        val name: kotlin.String? = value.name
        val id: kotlin.Int? = value.id
        val mask: SerialDescriptor = descriptor
        val output = encoder.beginStructure(mask)
        val serializers = LocationResponse.childSerializers

        // shouldEncodeElementDefault lets the format force defaults out, for example Json with
        // encodeDefaults; otherwise a null id is left out entirely.
        if (output.shouldEncodeElementDefault(mask, 0) || id != null) {
            output.encodeNullableSerializableElement(mask, 0, IntSerializer, id)
        }
        if (output.shouldEncodeElementDefault(mask, 1) || name != null) {
            output.encodeNullableSerializableElement(mask, 1, StringSerializer, name)
        }
        if (output.shouldEncodeElementDefault(mask, 2) || nameL1 != null) {
            output.encodeNullableSerializableElement(mask, 2, StringSerializer, nameL1)
        }
        // The default for breadcrumbs is an empty list, compared by equality, so any non-empty
        // list is written, even one holding only nulls, while an empty one is dropped unless
        // defaults are requested.
        if (output.shouldEncodeElementDefault(mask, 3) || breadcrumbs != emptyList<Any?>()) {
            output.encodeSerializableElement(mask, 3, serializers[3]!!.value, breadcrumbs)
        }
        output.endStructure(mask)
    }

    override fun deserialize(decoder: Decoder): LocationResponse {
        val mask: SerialDescriptor = descriptor
        val serializers = LocationResponse.childSerializers
        var id: Int? = null
        var name: String? = null
        var nameL1: String? = null
        var breadcrumbs: Any? = null
        val output = decoder.beginStructure(mask)
        var loop = true
        var bitMask = 0

        while (loop) {
            // -1 ends the loop, and an index outside 0 to 3 throws UnknownFieldException.
            when (val index = output.decodeElementIndex(mask)) {
                -1 -> loop = false
                0 -> {
                    id = output.decodeNullableSerializableElement(mask, 0, IntSerializer, id)
                    bitMask = bitMask or 1
                }

                1 -> {
                    name = output.decodeNullableSerializableElement(mask, 1, StringSerializer, name)
                    bitMask = bitMask or 2
                }

                2 -> {
                    nameL1 = output.decodeNullableSerializableElement(mask, 2, StringSerializer, nameL1)
                    bitMask = bitMask or 4
                }

                3 -> {
                    // breadcrumbs is held as Any?, decoded with the non-nullable list serializer,
                    // and cast to a nullable list only when it is passed to the constructor.
                    breadcrumbs = output.decodeSerializableElement(mask, 3, serializers[3]!!.value, breadcrumbs)
                    bitMask = bitMask or 8
                }

                else -> throw UnknownFieldException(index)
            }
        }

        output.endStructure(mask)
        @Suppress("UNCHECKED_CAST")
        return LocationResponse(
            bitMask,
            id,
            name,
            nameL1,
            breadcrumbs as kotlin.collections.List<service.consumer.model.BreadcrumbItem?>?
        )
    }
}
