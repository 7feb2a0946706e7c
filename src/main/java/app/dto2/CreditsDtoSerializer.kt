/*
 * Converts CreditsDto to and from any kotlinx.serialization format as a structure of six optional,
 * nullable elements: five Double values and a list of ProductWiseDto. The descriptor fixes each
 * element's wire name and index, and serialize and deserialize both address elements by those
 * indices, so all three must keep the same order. Writing emits elements in index order and skips
 * nulls unless the format asks for defaults. Reading accepts elements in any order until the
 * decoder reports the end, and takes the list's serializer lazily from slot 5 of
 * CreditsDto.childSerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CreditsDtoSerializer : GeneratedSerializer<CreditsDto> {
    /**
     * The true flag makes each element optional, so input may omit any of them. The names are the
     * wire keys; for example, the percentageUsed property travels as percentage_used at index 4.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("telvoza.data.dto.response.CreditsDto", this, 6).apply {
        addElement("allocated", true)
        addElement("available", true)
        addElement("used", true)
        addElement("expiring", true)
        addElement("percentage_used", true)
        addElement("product_wise", true)
    }

    /**
     * The order must match the descriptor indices. Slot 5 needs CreditsDto.childSerializers to
     * hold a Lazy at index 5, or the !! throws on first use.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        DoubleSerializer.nullable, DoubleSerializer.nullable, DoubleSerializer.nullable, DoubleSerializer.nullable, DoubleSerializer.nullable, CreditsDto.childSerializers[5]!!.value.nullable)

    override fun serialize(encoder: Encoder, value: CreditsDto) {
        val productWiseDto_ = value.productWiseDto
        val percentageUsed_ = value.percentageUsed
        val expiring_ = value.expiring
        val used_ = value.used
        val available_ = value.available
        val allocated_ = value.allocated
        val descriptor2 = descriptor
        val composite = encoder.beginStructure(descriptor2)
        val childSerializers = CreditsDto.childSerializers
        // A null value is left out unless the format encodes defaults. With defaults off,
        // allocated = null writes no allocated key, while allocated = 2.5 is always written.
        if (composite.shouldEncodeElementDefault(descriptor2, 0) || allocated_ != null) composite.encodeNullableSerializableElement(descriptor2, 0, DoubleSerializer, allocated_)
        if (composite.shouldEncodeElementDefault(descriptor2, 1) || available_ != null) composite.encodeNullableSerializableElement(descriptor2, 1, DoubleSerializer, available_)
        if (composite.shouldEncodeElementDefault(descriptor2, 2) || used_ != null) composite.encodeNullableSerializableElement(descriptor2, 2, DoubleSerializer, used_)
        if (composite.shouldEncodeElementDefault(descriptor2, 3) || expiring_ != null) composite.encodeNullableSerializableElement(descriptor2, 3, DoubleSerializer, expiring_)
        if (composite.shouldEncodeElementDefault(descriptor2, 4) || percentageUsed_ != null) composite.encodeNullableSerializableElement(descriptor2, 4, DoubleSerializer, percentageUsed_)
        // This uses the same lazily built list serializer that deserialize reads with, so both
        // directions agree on the element format.
        if (composite.shouldEncodeElementDefault(descriptor2, 5) || productWiseDto_ != null) composite.encodeNullableSerializableElement(descriptor2, 5, childSerializers[5]!!.value, productWiseDto_)
        composite.endStructure(descriptor2)
    }

    override fun deserialize(decoder: Decoder): CreditsDto {
        val descriptor2 = descriptor
        val composite = decoder.beginStructure(descriptor2)
        val childSerializers = CreditsDto.childSerializers
        // Records which elements appeared, one bit per index (1 shl index). For example, reading
        // allocated and used leaves 1 or 4 = 5.
        var bitField = 0
        // Each local starts as null, so any element missing from the input ends up null, the same
        // as the constructor defaults.
        var allocated_: Double? = null
        var available_: Double? = null
        var used_: Double? = null
        var expiring_: Double? = null
        var percentageUsed_: Double? = null
        var productWiseDto_: List<ProductWiseDto>? = null
        var indexDesc = true
        while (indexDesc) {
            // The decoder yields indices in whatever order the input holds them and -1 once the
            // structure is exhausted. Any index outside 0..5 ends decoding with
            // UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor2)) {
                -1 -> indexDesc = false
                0 -> {
                    allocated_ = composite.decodeNullableSerializableElement(descriptor2, 0, DoubleSerializer, allocated_)
                    bitField = bitField or 1
                }

                1 -> {
                    available_ = composite.decodeNullableSerializableElement(descriptor2, 1, DoubleSerializer, available_)
                    bitField = bitField or 2
                }

                2 -> {
                    used_ = composite.decodeNullableSerializableElement(descriptor2, 2, DoubleSerializer, used_)
                    bitField = bitField or 4
                }

                3 -> {
                    expiring_ = composite.decodeNullableSerializableElement(descriptor2, 3, DoubleSerializer, expiring_)
                    bitField = bitField or 8
                }

                4 -> {
                    percentageUsed_ = composite.decodeNullableSerializableElement(descriptor2, 4, DoubleSerializer, percentageUsed_)
                    bitField = bitField or 16
                }

                5 -> {
                    // The serializer is typed KSerializer<*>, so the result needs an unchecked
                    // cast back to the list type. The current value is passed in as the previous
                    // value.
                    productWiseDto_ = composite.decodeNullableSerializableElement(
                        descriptor2,
                        5,
                        childSerializers[5]!!.value,
                        productWiseDto_
                    ) as List<ProductWiseDto>?; bitField = bitField or 32
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed only after the loop, so the decoder finishes consuming it before
        // the object is built.
        composite.endStructure(descriptor2)
        return CreditsDto(allocated_, available_, used_, expiring_, percentageUsed_, productWiseDto_)
    }
}
