/*
 * Declares reads of single values, each returning the next value as its type. beginStructure
 * handles composite values and returns kotlinx's CompositeDecoder rather than a type from this
 * package.
 */
package codec.stream

import kotlinx.serialization.encoding.CompositeDecoder
import app.serialization3.Serializer
import kotlinx.serialization.descriptors.SerialDescriptor

public interface Decoder {
    public fun  decodeFloat(): Float
    public fun  decodeInline(descriptor: SerialDescriptor): Decoder
    public fun  decodeDouble(): Double
    public fun  beginStructure(descriptor: SerialDescriptor): CompositeDecoder
    public fun  decodeBoolean(): Boolean
    public fun  decodeChar(): Char
    public fun  decodeInt(): Int
    public fun  decodeString(): String
    public fun  decodeLong(): Long
    public fun  decodeEnum(enumDescriptor: SerialDescriptor): Int
    public fun  decodeNotNullMark(): Boolean
    public fun  decodeByte(): Byte
    public fun  decodeShort(): Short
    /**
     * Hands this decoder to the deserializer, which pulls whatever reads its type needs.
     */
    public fun  <T> decodeSerializableValue(deserializer: Serializer<T>): T {
        return deserializer.deserialize(this)
    }
}
