// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** Serializer of [SimpleEntity], an object with no elements. */
class PairSerializer private constructor() : GeneratedSerializer<SimpleEntity> {

    /**
     * No elements are declared, so the encoded form is an empty structure, such as {} in JSON.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.serialization.SimpleEntity", this, 0)

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf()

    override fun serialize(encoder: Encoder, value: SimpleEntity) {
        // Nothing is written between beginning and ending the structure, because the entity has no
        // fields.
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SimpleEntity {
        decoder.beginStructure(descriptor).apply {
            while (true) {
                // Any index other than -1 is an element this descriptor never declared, so it
                // throws UnknownFieldException; an empty input just breaks out of the loop.
                val index = decodeElementIndex(descriptor)
                if (index == -1) break
                throw UnknownFieldException(index)
            }
        }.endStructure(descriptor)
        // A new SimpleEntity is returned on each call, and no input field contributes to it.
        return SimpleEntity()
    }

    companion object {
        @JvmField
        val instance = PairSerializer()
    }
}
