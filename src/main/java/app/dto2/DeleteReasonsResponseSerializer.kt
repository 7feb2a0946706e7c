/*
 * Converts DeleteReasonsResponse to and from any kotlinx.serialization format by hand, with two
 * optional elements: a reasons list whose serializer comes from the class's typeSerializers, and a
 * nullable success flag. The descriptor names the elements and takes its element descriptors from
 * childSerializers, so indices 0 and 1 must mean the same thing in the descriptor,
 * childSerializers, serialize and deserialize. The file-level suppression and opt-in allow use of
 * the internal library classes imported below.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.dto2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object DeleteReasonsResponseSerializer : GeneratedSerializer<DeleteReasonsResponse> {
    /**
     * Both elements are marked optional, so input may leave either one out.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("telvoza.data.dto.response.DeleteReasonsResponse", this, 2).apply {
        addElement("reasons", true)
        addElement("success", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        (DeleteReasonsResponse.typeSerializers[0].value as KSerializer<Any>).nullable,
        BooleanSerializer.nullable
    )

    override fun serialize(encoder: Encoder, value: DeleteReasonsResponse) {
        val obj = value
        val success = obj.success
        val reasons = obj.reasons
        
        val composite = encoder.beginStructure(descriptor)
        val ta = DeleteReasonsResponse.typeSerializers
        
        // A null element is written only when the format asks for defaults to be encoded; a
        // non-null one is always written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || reasons != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, ta[0].value as KSerializer<Any>, reasons)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || success != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, BooleanSerializer, success)
        }
        
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DeleteReasonsResponse {
        val ta = DeleteReasonsResponse.typeSerializers
        // bit mask of the elements found in the input
        var status = 0
        var reasons: List<ReasonDto>? = null
        var flag = true
        var success: Boolean? = null
        
        val composite = decoder.beginStructure(descriptor)
        
        // Elements may arrive in any order; the loop stops only when decodeElementIndex returns
        // -1, and an index other than 0 or 1 throws UnknownFieldException.
        while (flag) {
            val element = composite.decodeElementIndex(descriptor)
            // Element 0 sets bit 1 and element 1 sets bit 2, so input holding both keys leaves
            // status at 3.
            when (element) {
                -1 -> flag = false
                0 -> {
                    // The unchecked cast relies on typeSerializers[0] producing a List of
                    // ReasonDto.
                    reasons = composite.decodeNullableSerializableElement(descriptor, 0, ta[0].value as KSerializer<Any>, reasons) as List<ReasonDto>?
                    status = status or 1
                }
                1 -> {
                    success = composite.decodeNullableSerializableElement(descriptor, 1, BooleanSerializer, success) as Boolean?
                    status = status or 2
                }
                else -> throw UnknownFieldException(element)
            }
        }
        
        composite.endStructure(descriptor)
        // Every field defaults to null, so one left unread stays null.
        return DeleteReasonsResponse(reasons, success)
    }
}
