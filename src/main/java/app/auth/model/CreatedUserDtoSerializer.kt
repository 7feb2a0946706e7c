/*
 * Reads and writes a SignUpUser as a structure with one Int element named id, under the serial
 * name auth.data.model.CreatedUserDto. The descriptor and childSerializers both list that single
 * element at index 0, and deserialize and serialize both address it by that index, so all three
 * must change together. Decoding loops over element indices until the decoder reports it is done
 * (index -1). It then passes a presence flag and the id to the SignUpUser constructor.
 */
package app.auth.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object CreatedUserDtoSerializer : GeneratedSerializer<SignUpUser> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("auth.data.model.CreatedUserDto", this, 1).apply {
            addElement("id", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer())

    override fun deserialize(decoder: Decoder): SignUpUser {
        val serialDescriptor = descriptor
        val composite = decoder.beginStructure(serialDescriptor)
        var readMore = true
        var seen = 0
        // Stays 0 when the input has no id, and seen is then still 0 when both values reach the
        // constructor.
        var id = 0
        while (readMore) {
            val index = composite.decodeElementIndex(serialDescriptor)
            if (index == -1) {
                readMore = false
            } else {
                if (index != 0) {
                    throw UnknownFieldException(index)
                }
                id = composite.decodeIntElement(serialDescriptor, 0)
                seen = 1
            }
        }
        composite.endStructure(serialDescriptor)
        return SignUpUser(seen, id)
    }

    override fun serialize(encoder: Encoder, value: SignUpUser) {
        val serialDescriptor = descriptor
        val composite = encoder.beginStructure(serialDescriptor)
        composite.encodeIntElement(serialDescriptor, 0, value.id)
        composite.endStructure(serialDescriptor)
    }
}
