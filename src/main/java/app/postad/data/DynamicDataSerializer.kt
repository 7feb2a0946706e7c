/*
 * Encodes and decodes DynamicData as a structure with one element, dynamic_fields, which is
 * required. The descriptor is built once in the object's initializer. Both serialize and
 * deserialize take the lazily created map serializer from DynamicData's companion, so both
 * directions use the same instance. Decoding takes elements in whatever order the decoder reports
 * them and records each one it sees in a bit mask before building the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.postad.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object DynamicDataSerializer : GeneratedSerializer<DynamicData> {
    override val descriptor: SerialDescriptor

    init {
        val serialDescriptor =
            PluginGeneratedSerialDescriptor(
                "postlisting.data.postad.dto.request.DynamicData",
                this,
                1,
            )
        // Passing false marks the element as not optional, which is what lets deserialize reject
        // input that lacks it.
        serialDescriptor.addElement("dynamic_fields", false)
        descriptor = serialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(DynamicData.childSerializers[0].value)

    @Suppress("UNCHECKED_CAST")
    override fun serialize(
        encoder: Encoder,
        value: DynamicData,
    ) {
        val serialDesc = descriptor
        val compositeOutput = encoder.beginStructure(serialDesc)
        // The cast lets the typed map serializer accept the Map<*, *> field. Keys and values still
        // have to be String and JsonElement.
        compositeOutput.encodeSerializableElement(
            serialDesc,
            0,
            DynamicData.childSerializers[0].value as KSerializer<Map<*, *>>,
            value.dynamicFields,
        )
        compositeOutput.endStructure(serialDesc)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): DynamicData {
        val serialDesc = descriptor
        val compositeInput = decoder.beginStructure(serialDesc)
        val childSerializers = DynamicData.childSerializers
        var output: Map<*, *>? = null
        var bitMask0 = 0
        var input = true
        while (input) {
            // Each reported index either ends the loop or fills dynamic_fields. Any other index
            // raises UnknownFieldException.
            when (val index = compositeInput.decodeElementIndex(serialDesc)) {
                CompositeDecoder.DECODE_DONE -> input = false
                0 -> {
                    output =
                        compositeInput.decodeSerializableElement(
                            serialDesc,
                            0,
                            childSerializers[0].value as KSerializer<Map<*, *>>,
                            output,
                        )
                    bitMask0 = bitMask0 or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(serialDesc)
        // Bit 1 is set only when dynamic_fields arrived. With input {} the mask stays 0, so
        // throwMissingFieldException reports the field before output!! is reached.
        if (1 != (bitMask0 and 1)) {
            throwMissingFieldException(bitMask0, 1, serialDesc)
        }
        return DynamicData(
            output!!,
        )
    }
}
