/*
 * Declares writes of single values and of structures, and gives implementations access to the
 * serializers module. Serializable values go through encodeSerializableValue, which hands the
 * encoder to the serializer; encodeNullableSerializableValue chooses between that path and
 * encodeNull.
 */
package codec.stream

import app.serialization3.Serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule

public interface Encoder {

    public fun  encodeNull()

    public val serializersModule: SerializersModule

    // Primitives
    public fun  encodeBoolean(value: Boolean)
    public fun  encodeByte(value: Byte)
    public fun  encodeShort(value: Short)
    public fun  encodeInt(value: Int)
    public fun  encodeLong(value: Long)
    public fun  encodeFloat(value: Float)
    public fun  encodeDouble(value: Double)
    public fun  encodeChar(value: Char)
    public fun  encodeString(value: String)
    public fun  encodeEnum(enumDescriptor: SerialDescriptor, index: Int)

    public fun  encodeInline(descriptor: SerialDescriptor): Encoder
    public fun  beginStructure(descriptor: SerialDescriptor): CompositeEncoder
    /**
     * With a non-nullable descriptor, a null value becomes encodeNull and any other value goes on
     * to encodeSerializableValue.
     */
    public fun  <T : Any?> encodeNullableSerializableValue(serializer: Serializer<T>, value: T?) {
        if (serializer.descriptor.isNullable) {
            // a nullable descriptor handles null itself
            encodeSerializableValue(serializer as Serializer<T?>, value)
            return
        }
        if (value == null) encodeNull() else {
            encodeSerializableValue(serializer, value)
        }
    }

    public fun  <T : Any?> encodeSerializableValue(serializer: Serializer<T>, value: T) {
        serializer.serialize(this, value)
    }
}
