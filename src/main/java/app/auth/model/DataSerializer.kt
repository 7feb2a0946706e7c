/*
 * Converts Data to and from a one-element structure whose only key, user_id, carries an Int.
 * serialize writes that element directly, while deserialize reads elements in whatever order the
 * format returns them, records each in a bitmask, and passes mask and value to Data's constructor.
 * Both methods depend on descriptor, which fixes the element name and index, and childSerializers
 * must list element serializers in that same index order.
 */
package app.auth.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

// @formatter:off
@Suppress(
    "RedundantVisibilityModifier",
    "unused",
    "ReplaceJavaStaticMethodWithKotlinAnalog",
    "KotlinRedundantDiagnosticSuppress",
)
@OptIn(InternalSerializationApi::class)
public object DataSerializer : GeneratedSerializer<Data> {

    /**
     * Index 0 holds Int.serializer() to match the single user_id element; the descriptor takes
     * element descriptors from this array by position.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer())

    override fun serialize(encoder: Encoder, `value`: Data) {
        val composite = encoder.beginStructure(descriptor = descriptor)
        composite.encodeIntElement(index = 0, `value` = `value`.userId, descriptor = descriptor)
        composite.endStructure(descriptor = descriptor)
    }

    override fun deserialize(decoder: Decoder): Data {
        // Bit 0 is set once user_id is read; if the key is absent, userId stays 0 and the mask
        // stays 0.
        var seen_: Int = 0
        var userId: Int = 0
        val result_ = decoder.beginStructure(descriptor = descriptor)
        var done_: Boolean = false
        while (!done_) {
            val index_ = result_.decodeElementIndex(descriptor = descriptor)
            when (index_) {
                0 -> {
                    userId = result_.decodeIntElement(descriptor = descriptor, index = 0)
                    seen_ = seen_ or 0b1
                }

                DECODE_DONE -> {
                    done_ = true
                }

                else -> {
                    throw UnknownFieldException(index_)
                }
            }
        }
        result_.endStructure(descriptor = descriptor)
        return Data(seen_, userId)
    }

    /**
     * descriptor is set up when the object is first used, so it is ready before serialize or
     * deserialize run; passing this lets it call back into childSerializers.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(serialName = "auth.data.model.Data",
            generatedSerializer = this, elementsCount = 1).apply {
            addElement(name = "user_id", isOptional = false)
        }
}
// @formatter:on
