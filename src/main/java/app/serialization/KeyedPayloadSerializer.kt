// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** Serializer of [KeyedPayload]: the key and the values map, both required. */
class KeyedPayloadSerializer private constructor() : GeneratedSerializer<KeyedPayload> {

    /**
     * The descriptor is built once and handed this serializer so it can reach childSerializers;
     * both elements are declared not optional (the false argument), with key at index 0 and values
     * at index 1.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("app.serialization.KeyedPayload", this, 2).also {
            it.addElement("key", false)
            it.addElement("values", false)
        }

    /**
     * The values serializer is KeyedPayload.serializers at index 1, the same entry that serialize
     * and deserialize cast for that element.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), KeyedPayload.serializers[1])

    override fun serialize(encoder: Encoder, value: KeyedPayload) {
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(descriptor, 0, value.key)
            @Suppress("UNCHECKED_CAST")
            encodeSerializableElement(descriptor, 1, KeyedPayload.serializers[1] as KSerializer<Map<*, *>>, value.values)
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): KeyedPayload {
        // seen is a bit mask of the elements read, with bit 1 for key and bit 2 for values; an
        // input with only key ends with seen = 1, and one with both ends with 3.
        var seen = 0
        var key: String? = null
        var values: Map<*, *>? = null
        decoder.beginStructure(descriptor).apply {
            while (true) {
                // decodeElementIndex returns -1 once no elements remain; any index other than 0 or
                // 1 throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> { key = decodeStringElement(descriptor, 0); seen = seen or 1 }
                    1 -> {
                        @Suppress("UNCHECKED_CAST")
                        values = decodeSerializableElement(descriptor, 1, KeyedPayload.serializers[1] as KSerializer<Map<*, *>>, values)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }.endStructure(descriptor)
        // Either field may still be null here; both go to KeyedPayload's constructor together with
        // the mask that records which were present.
        return KeyedPayload(key, values, seen)
    }

    companion object {
        @JvmField
        val instance = KeyedPayloadSerializer()
    }
}
