/*
 * Turns ApplicableProductsResponse into a two-element structure and back, written out by hand in
 * the shape the serialization plugin would generate. The file-level suppression lets it reference
 * classes from the kotlinx.serialization internal package. The descriptor built in init fixes
 * index 0 for the products object and index 1 for the success flag. childSerializers, serialize
 * and deserialize all depend on those indices, so reordering one addElement call means changing
 * all three. serialize omits null elements unless the format asks for defaults. deserialize
 * accepts elements in any order and builds the response once the structure ends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ApplicableProductsResponseSerializer : GeneratedSerializer<ApplicableProductsResponse> {
    override val descriptor: SerialDescriptor
    init {
        // Passing this as the generated serializer lets the descriptor take its element
        // descriptors from childSerializers, and 2 is the element count.
        val serialDesc = PluginGeneratedSerialDescriptor("telvoza.data.dto.response.ApplicableProductsResponse", this, 2)
        // The JSON key "brarotia" maps to the productsDto property; renaming either side alone
        // breaks the mapping.
        serialDesc.addElement("brarotia", true)
        // The true flag marks the element optional, so input without this key still decodes and
        // leaves success null.
        serialDesc.addElement("success", true)
        descriptor = serialDesc
    }

    /**
     * Returned in descriptor index order, and each one is wrapped as nullable because both
     * properties may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            ProductsDtoSerializer.nullable,
            BooleanSerializer.nullable
        )
    }

    override fun serialize(encoder: Encoder, value: ApplicableProductsResponse) {
        val target = value
        val success = target.success
        val productsDto = target.productsDto
        val cOut: CompositeEncoder = encoder.beginStructure(descriptor)

        // With a format that does not encode defaults, a response with null products writes no
        // element 0 at all.
        if ((cOut.shouldEncodeElementDefault(descriptor, 0)) || productsDto != null) {
            // The non-nullable ProductsDtoSerializer is passed because this call handles the null
            // case itself.
            cOut.encodeNullableSerializableElement(descriptor, 0, ProductsDtoSerializer, productsDto)
        }
        if ((cOut.shouldEncodeElementDefault(descriptor, 1)) || success != null) {
            cOut.encodeNullableSerializableElement(descriptor, 1, BooleanSerializer, success)
        }
        cOut.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ApplicableProductsResponse {
        var productsDto: ProductsDto? = null
        var success: Boolean? = null
        // bit n is set once element n has been read
        var seenMask = 0
        var reading = true
        val cIn: CompositeDecoder = decoder.beginStructure(descriptor)

        while (reading) {
            // Returns -1 when the object ends; otherwise it returns an index from the descriptor,
            // in whatever order the input lists the keys.
            val index: Int = cIn.decodeElementIndex(descriptor)
            // Any index other than -1, 0 or 1 throws UnknownFieldException.
            when (index) {
                -1 -> reading = false
                0 -> {
                    productsDto = cIn.decodeNullableSerializableElement(descriptor, 0, ProductsDtoSerializer, productsDto)
                    seenMask = seenMask or 1
                }
                1 -> {
                    success = cIn.decodeNullableSerializableElement(descriptor, 1, BooleanSerializer, success)
                    seenMask = seenMask or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Must run after the loop so the decoder finishes the object before the response is built.
        cIn.endStructure(descriptor)
        // Every field defaults to null, so one left unread stays null.
        return ApplicableProductsResponse(productsDto, success)
    }

}
