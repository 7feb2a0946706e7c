/*
 * Converts ApplyProductResponse, which has a nullable success flag and a nullable list of error
 * strings, to and from kotlinx.serialization formats. Both fields are optional, so input may omit
 * either one. Encoding is handed to the class's own write$Self$domain_release function. Decoding
 * reads the fields here and passes the mask of seen fields to the class's constructor. The errors
 * serializer comes from the class's child serializer array at index 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package upsell.domain.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ApplyProductResponseSerializer : GeneratedSerializer<ApplyProductResponse> {
    /**
     * Both elements are optional, which is why no missing-field check follows decoding.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("upsell.domain.model.ApplyProductResponse", this@ApplyProductResponseSerializer, 2).apply {
        addElement("success", isOptional = true)
        addElement("errors", isOptional = true)
    }

    /**
     * Success uses the nullable Boolean serializer. Errors uses the nullable form of the lazy
     * serializer at index 1, which is read only when this method is called.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = ApplyProductResponse.`$childSerializers`
        return arrayOf(
            BooleanSerializer.nullable,
            lazySerializers[1].value.nullable,
        )
    }

    override fun serialize(encoder: Encoder, value: ApplyProductResponse) {
        val composite = encoder.beginStructure(this@ApplyProductResponseSerializer.descriptor)
        ApplyProductResponse.`write$Self$domain_release`(value, composite, this@ApplyProductResponseSerializer.descriptor)
        composite.endStructure(this@ApplyProductResponseSerializer.descriptor)
    }

    override fun deserialize(decoder: Decoder): ApplyProductResponse {
        val lazySerializers = ApplyProductResponse.`$childSerializers`
        var flags: CompositeDecoder = decoder.beginStructure(this@ApplyProductResponseSerializer.descriptor)
        var next = true
        var seenMask = 0
        var success: Boolean? = null
        var errors: List<String>? = null
        while (next) {
            val index = flags.decodeElementIndex(this@ApplyProductResponseSerializer.descriptor)
            when {
                index == 0 -> {
                    success = flags.decodeNullableSerializableElement(this@ApplyProductResponseSerializer.descriptor, 0, BooleanSerializer, success)
                    seenMask = seenMask or 1
                }
                index == 1 -> {
                    errors = flags.decodeNullableSerializableElement(this@ApplyProductResponseSerializer.descriptor, 1, lazySerializers[1].value as KSerializer<List<String>?>, errors)
                    seenMask = seenMask or 2
                }
                index == -1 -> next = false
                else -> throw UnknownFieldException(index)
            }
        }
        flags.endStructure(this@ApplyProductResponseSerializer.descriptor)
        // A field absent from the input stays null here and its bit stays clear; for example,
        // input holding only success gives seenMask 1. The final null fills the constructor's last
        // parameter.
        return ApplyProductResponse(seenMask, success, errors, null)
    }
}
