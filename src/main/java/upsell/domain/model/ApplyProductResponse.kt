@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package upsell.domain.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * The answer to the apply-products request: whether the products were applied and the errors the
 * server gave, each null when the answer leaves it out (both elements are optional).
 * ApplyProductResponseSerializer reads and writes it through the members that the serialization
 * plugin gives such a class: the lazy child serializers, the write method and the constructor that
 * takes the mask of the elements read.
 */
@Serializable(with = ApplyProductResponseSerializer::class)
data class ApplyProductResponse(
    val success: Boolean? = null,
    val errors: List<String>? = null,
) {
    /**
     * The decoder's constructor: an element that [seen] does not mark takes its default; [marker]
     * stands for the plugin's constructor marker, always null.
     */
    constructor(seen: Int, success: Boolean?, errors: List<String>?, marker: Nothing?) :
        this(if (seen and 1 != 0) success else null, if (seen and 2 != 0) errors else null)

    @Suppress("UNCHECKED_CAST")
    companion object {
        /** The child serializers by element: success, then the list of errors. */
        val `$childSerializers`: Array<Lazy<KSerializer<Any>>> = arrayOf(
            lazy { Boolean.serializer() as KSerializer<Any> },
            lazy { ListSerializer(String.serializer()) as KSerializer<Any> },
        )

        /** Writes the elements that hold a value, or all of them when the format encodes defaults. */
        fun `write$Self$domain_release`(self: ApplyProductResponse, output: CompositeEncoder, descriptor: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(descriptor, 0) || self.success != null) {
                output.encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), self.success)
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || self.errors != null) {
                output.encodeNullableSerializableElement(descriptor, 1, `$childSerializers`[1].value as KSerializer<List<String>>, self.errors)
            }
        }
    }
}
