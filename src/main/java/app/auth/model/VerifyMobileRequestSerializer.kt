/*
 * Reads and writes VerifyMobileRequest as an Int user_id and a String otp. serialize lets the
 * model's `write$Self$data_release` write both elements inside beginStructure and endStructure;
 * deserialize loops over element indices until DECODE_DONE, fills userId and otp, sets bit 0 or
 * bit 1 of seen_ for each, and passes mask and values to the constructor. Index 0 is user_id and
 * index 1 is otp in childSerializers, the decode branches and the descriptor alike.
 */
package app.auth.model

import auth.data.model.VerifyMobileRequest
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
public object VerifyMobileRequestSerializer : GeneratedSerializer<VerifyMobileRequest> {

    /**
     * Int serializer for user_id at index 0, String serializer for otp at index 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Int.serializer(), String.serializer())

    override fun serialize(encoder: Encoder, `value`: VerifyMobileRequest) {
        val composite = encoder.beginStructure(descriptor = descriptor)
        VerifyMobileRequest.`write$Self$data_release`(`value`, composite, descriptor)
        composite.endStructure(descriptor = descriptor)
    }

    override fun deserialize(decoder: Decoder): VerifyMobileRequest {
        var seen_: Int = 0
        // Absent keys leave userId at 0 and otp null, with the matching bit clear.
        var userId: Int = 0
        var otp: String? = null
        val result_ = decoder.beginStructure(descriptor = descriptor)
        var done_: Boolean = false
        while (!done_) {
            val index_ = result_.decodeElementIndex(descriptor = descriptor)
            when (index_) {
                0 -> {
                    userId = result_.decodeIntElement(descriptor = descriptor, index = 0)
                    seen_ = seen_ or 0b1
                }

                1 -> {
                    otp = result_.decodeStringElement(descriptor = descriptor, index = 1)
                    // Example: both keys present give seen_ 0b11; otp alone gives 0b10 and userId
                    // 0.
                    seen_ = seen_ or 0b10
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
        return VerifyMobileRequest(seen_, userId, otp, null)
    }

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(serialName = "auth.data.model.VerifyMobileRequest",
            generatedSerializer = this, elementsCount = 2).apply {
            // Both keys are non-optional; user_id, not userId, is the name formats use.
            addElement(name = "user_id", isOptional = false)
            addElement(name = "otp", isOptional = false)
        }
}
// @formatter:on
