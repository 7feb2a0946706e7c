/*
 * Declares the calls for writing the elements of one structure. Each encode*Element call names the
 * structure's descriptor, the element's index and its value, and endStructure closes the
 * structure. Element values that have their own serializer go through encodeSerializableElement,
 * or through encodeNullableSerializableElement when they may be null.
 */
package codec.stream

import app.serialization3.Serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import support.InAppUtils

public interface CompositeEncoder  {
    public fun  encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String)
    public fun  encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean)
    public fun  encodeFloatElement(descriptor: InAppUtils, index: Int, value: Float)
    public fun  endStructure(descriptor: SerialDescriptor)
    public fun  encodeByteElement(descriptor: InAppUtils, index: Int, value: Byte)
    public fun  encodeShortElement(descriptor: InAppUtils, index: Int, value: Short)
    public fun  encodeCharElement(descriptor: InAppUtils, index: Int, value: Char)
    public fun  encodeIntElement(index: Int, value: Int, descriptor: SerialDescriptor)
    public fun  encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double)
    public fun  <T : Any?> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: Serializer<T>,
        value: T?
    )
    public fun  encodeInlineElement(descriptor: InAppUtils, index: Int): Encoder
    public fun  encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long)
    public fun  <T : Any?> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: Serializer<T>,
        value: T
    )

    /**
     * The default answers true for every descriptor, so every element is written unless an
     * implementation overrides this.
     */
    public fun  shouldEncodeElement(descriptor: SerialDescriptor): Boolean {
        return true
    }
}
