/*
 * Builds the descriptor of a sealed class in two steps. Kind 0 adds a "type" element and a "value"
 * element. The descriptor of the "value" element is filled by a new kind-1 builder over the same
 * serializer. That builder adds one element per entry of serializersByName, named by the entry's
 * key. Kind 0 then copies the serializer's annotations.
 */
package app.serialization3

import app.listing6.NavGraphHelper
import bw.r1_2

/**
 * Descriptor builder lambdas of [SealedClassSerializer].
 * kind == 0: builds the "type"/"value" descriptor of the sealed class
 * kind == 1: adds one element per subclass serializer
 */
internal class SealedDescriptorBuilder(
    private val serializer: SealedClassSerializer,
    private val kind: Int,
) : (zv.a_2) -> Unit {

    override fun invoke(obj: zv.a_2) {
        when (kind) {
            0 -> {
                obj.a("type", r1_2.b)
                val serializer = this.serializer
                val name = "kotlinx.serialization.Sealed<" + serializer.baseClass.f() + ">"
                // The nested builder shares this serializer, so the "value" element lists exactly
                // the subclasses registered in serializersByName.
                obj.a(
                    "value",
                    NavGraphHelper.buildSerialDescriptor(
                        name,
                        zv.i_2.b,
                        arrayOf<kotlinx.serialization.descriptors.SerialDescriptor>(),
                        SealedDescriptorBuilder(serializer, 1)
                    )
                )
                obj.b = serializer.annotations
            }

            else -> {
                // Elements are added in the map's iteration order, and a key that is not a String
                // or a value that is not a KSerializer fails the cast.
                for (entry in serializer.serializersByName.entries) {
                    obj.a(entry.key as String, (entry.value as kotlinx.serialization.KSerializer<*>).descriptor)
                }
            }
        }
    }
}
