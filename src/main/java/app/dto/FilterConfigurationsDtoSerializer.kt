/*
 * Serializes FilterConfigurationsDto as a structure of three elements: budgets, cc_ranges and
 * body_types. Each element is handled by a serializer taken from the lazily filled array
 * FilterConfigurationsDto.childSerializers. childSerializers, serialize and deserialize all use
 * that one array, so its index i must correspond to descriptor element i. Deserialization reads
 * elements in any order and records which ones arrived in a bit mask. It then hands that mask,
 * with the three decoded values, to the constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException

object FilterConfigurationsDtoSerializer : GeneratedSerializer<FilterConfigurationsDto> {
    override val descriptor: SerialDescriptor

    init {
        // The serial names cc_ranges and body_types map to the properties ccRanges and bodyTypes
        // in serialize. Renaming an element here changes the key that a format reads and writes.
        val desc = PluginGeneratedSerialDescriptor("core.model.FilterConfigurationsDto", this, 3)
        desc.addElement("budgets", false)
        desc.addElement("cc_ranges", false)
        desc.addElement("body_types", false)
        descriptor = desc
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = arrayOfNulls<KSerializer<*>>(3)
        val lazySerializers = FilterConfigurationsDto.childSerializers
        // Reading .value forces each lazy serializer to be created.
        // PluginGeneratedSerialDescriptor takes its element descriptors for indices 0 to 2 from
        // this array.
        serializers[0] = lazySerializers[0].value
        serializers[1] = lazySerializers[1].value
        serializers[2] = lazySerializers[2].value
        return (serializers as Array<KSerializer<*>>)
    }

    override fun serialize(encoder: Encoder, value: FilterConfigurationsDto) {
        val desc = descriptor
        val encoderV = encoder.beginStructure(desc)
        val lazySerializers = FilterConfigurationsDto.childSerializers
        val serializer = lazySerializers
        // The casts to KSerializer<Any?> only erase the element type, so the lazily typed
        // serializers can accept the property values.
        encoderV.encodeSerializableElement(desc, 0, (serializer[0].value as KSerializer<Any?>), value.budgets)
        encoderV.encodeSerializableElement(desc, 1, (serializer[1].value as KSerializer<Any?>), value.ccRanges)
        encoderV.encodeSerializableElement(desc, 2, (serializer[2].value as KSerializer<Any?>), value.bodyTypes)
        encoderV.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): FilterConfigurationsDto {
        val desc = descriptor
        val encoderV = decoder.beginStructure(desc)
        val lazySerializers = FilterConfigurationsDto.childSerializers
        val deserializer = lazySerializers
        // bit mask of the elements that were present in the input
        var seen = 0
        // magnetConfig collects the budgets element at index 0. All three locals stay null if
        // their element never appears.
        var magnetConfig: List<Any?>? = null
        var ccRanges: List<Any?>? = null
        var bodyTypes: List<Any?>? = null
        var decode = true
        while (decode) {
            val decoderDx = encoderV.decodeElementIndex(desc)
            when (decoderDx) {
                -1 -> decode = false
                0 -> {
                    // The value decoded so far is passed back in, so if an element occurs twice
                    // its serializer is given the earlier result.
                    magnetConfig = encoderV.decodeSerializableElement(
                            desc, 0, (deserializer[0].value as KSerializer<Any?>), magnetConfig
                                                                          ) as List<Any?>?
                    seen = seen or 1
                }
                1 -> {
                    ccRanges = encoderV.decodeSerializableElement(
                            desc, 1, (deserializer[1].value as KSerializer<Any?>), ccRanges
                                                                       ) as List<Any?>?
                    seen = seen or 2
                }
                2 -> {
                    bodyTypes = encoderV.decodeSerializableElement(
                            desc, 2, (deserializer[2].value as KSerializer<Any?>), bodyTypes
                                                                       ) as List<Any?>?
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(decoderDx)
            }
        }
        encoderV.endStructure(desc)
        // The mask goes to the constructor as its first argument. Example: budgets and body_types
        // present but cc_ranges absent gives seen = 1 or 4 = 5, and ccRanges stays null.
        return FilterConfigurationsDto(seen, magnetConfig, ccRanges, bodyTypes)
    }
}
