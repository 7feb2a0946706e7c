/*
 * Turns LocationBreadcrumbDto into a five-element structure of id, title, title_l1, level and
 * external_id and back, in the shape of plugin-generated serializer code, using the library
 * internals that the file-level suppression exposes. The init block builds the descriptor once,
 * and its indices 0 to 4 are shared by childSerializers, serialize and deserialize. serialize
 * writes each element in index order when it is non-null or when defaults are requested.
 * deserialize collects elements in any order and, once the structure ends, calls the constructor
 * with unread ones still null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object LocationBreadcrumbDtoSerializer : GeneratedSerializer<LocationBreadcrumbDto> {
    override val descriptor: SerialDescriptor
    init {
        // Keeps the "telvoza.data.dto.response" serial name; the count 5 must equal the addElement
        // calls.
        val serialDesc = PluginGeneratedSerialDescriptor("telvoza.data.dto.response.LocationBreadcrumbDto", this, 5)
        // The true flag marks each element optional, so a missing key leaves its property null
        // instead of causing a decoding error.
        serialDesc.addElement("id", true)
        serialDesc.addElement("title", true)
        // title_l1 and external_id are the wire names of titleL1 and externalId, and deserialize
        // writes indices 2 and 4 into those properties.
        serialDesc.addElement("title_l1", true)
        serialDesc.addElement("level", true)
        serialDesc.addElement("external_id", true)
        descriptor = serialDesc
    }

    /**
     * These line up with the descriptor indices: Long, String, String, Int and Long, each nullable
     * because every property may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            LongSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable,
            LongSerializer.nullable
        )
    }

    /**
     * Properties are captured in reverse order, but the checks below still emit elements from
     * index 0 to 4.
     */
    override fun serialize(encoder: Encoder, value: LocationBreadcrumbDto) {
        val target = value
        val externalId = target.externalId
        val level = target.level
        val titleL1 = target.titleL1
        val title = target.title
        val id = target.id
        val cOut: CompositeEncoder = encoder.beginStructure(descriptor)

        // For example, with a format that does not encode defaults, a breadcrumb with id 3 and
        // level 2 writes elements 0 and 3 only.
        if ((cOut.shouldEncodeElementDefault(descriptor, 0)) || id != null) {
            cOut.encodeNullableSerializableElement(descriptor, 0, LongSerializer, id)
        }
        if ((cOut.shouldEncodeElementDefault(descriptor, 1)) || title != null) {
            cOut.encodeNullableSerializableElement(descriptor, 1, StringSerializer, title)
        }
        if ((cOut.shouldEncodeElementDefault(descriptor, 2)) || titleL1 != null) {
            cOut.encodeNullableSerializableElement(descriptor, 2, StringSerializer, titleL1)
        }
        if ((cOut.shouldEncodeElementDefault(descriptor, 3)) || level != null) {
            cOut.encodeNullableSerializableElement(descriptor, 3, IntSerializer, level)
        }
        if ((cOut.shouldEncodeElementDefault(descriptor, 4)) || externalId != null) {
            // external_id is written through LongSerializer, the same as id, so it takes a
            // whole-number value.
            cOut.encodeNullableSerializableElement(descriptor, 4, LongSerializer, externalId)
        }
        cOut.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): LocationBreadcrumbDto {
        // For example, input of {"level":1,"title":"T"} is reported as index 3 and then index 1,
        // giving LocationBreadcrumbDto(null, "T", null, 1, null).
        var id: Long? = null
        var title: String? = null
        var titleL1: String? = null
        var level: Int? = null
        var externalId: Long? = null
        // bit n is set once element n has been read
        var seenMask = 0
        var reading = true
        val cIn: CompositeDecoder = decoder.beginStructure(descriptor)

        while (reading) {
            // -1 signals the end of the object. Any other value is a descriptor index, reported in
            // input order rather than index order.
            val index: Int = cIn.decodeElementIndex(descriptor)
            // An index outside -1 to 4 throws UnknownFieldException.
            when (index) {
                -1 -> reading = false
                0 -> {
                    id = cIn.decodeNullableSerializableElement(descriptor, 0, LongSerializer, id)
                    seenMask = seenMask or 1
                }
                1 -> {
                    title = cIn.decodeNullableSerializableElement(descriptor, 1, StringSerializer, title)
                    seenMask = seenMask or 2
                }
                2 -> {
                    titleL1 = cIn.decodeNullableSerializableElement(descriptor, 2, StringSerializer, titleL1)
                    seenMask = seenMask or 4
                }
                3 -> {
                    level = cIn.decodeNullableSerializableElement(descriptor, 3, IntSerializer, level)
                    seenMask = seenMask or 8
                }
                4 -> {
                    externalId = cIn.decodeNullableSerializableElement(descriptor, 4, LongSerializer, externalId)
                    // 0x10 is 1 shl 4, the bit for element 4.
                    seenMask = seenMask or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Runs after the loop so the decoder consumes the end of the object before the DTO is
        // built with arguments in descriptor order.
        cIn.endStructure(descriptor)
        // Every field defaults to null, so one left unread stays null.
        return LocationBreadcrumbDto(id, title, titleL1, level, externalId)
    }

}
