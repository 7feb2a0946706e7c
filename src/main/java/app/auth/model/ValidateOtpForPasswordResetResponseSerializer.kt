/*
 * Reads and writes ValidateOtpForPasswordResetResponse as three elements: message and token
 * strings and a success flag. serialize places the model's `write$Self$data_release` between
 * beginStructure and endStructure; deserialize reads elements in whatever order the format
 * supplies, keeping each in a local and setting one bit of seen_ per element, then builds the
 * response from mask and values. childSerializers, the decode branches and the descriptor all use
 * the order message, token, success.
 */
package app.auth.model

import auth.data.model.ValidateOtpForPasswordResetResponse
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
public object ValidateOtpForPasswordResetResponseSerializer :
    GeneratedSerializer<ValidateOtpForPasswordResetResponse> {

    /**
     * None of the three serializers is nullable, matching the non-optional descriptor entries.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), Boolean.serializer())

    override fun serialize(encoder: Encoder, `value`: ValidateOtpForPasswordResetResponse) {
        val composite = encoder.beginStructure(descriptor = descriptor)
        ValidateOtpForPasswordResetResponse.`write$Self$data_release`(`value`, composite, descriptor)
        composite.endStructure(descriptor = descriptor)
    }

    override fun deserialize(decoder: Decoder): ValidateOtpForPasswordResetResponse {
        var seen_: Int = 0
        var message: String? = null
        var token: String? = null
        // message and token begin null and success begins false; those values reach the
        // constructor for any key the input lacks.
        var success: Boolean = false
        val result_ = decoder.beginStructure(descriptor = descriptor)
        var done_: Boolean = false
        while (!done_) {
            val index_ = result_.decodeElementIndex(descriptor = descriptor)
            when (index_) {
                0 -> {
                    message = result_.decodeStringElement(descriptor = descriptor, index = 0)
                    seen_ = seen_ or 0b1
                }

                1 -> {
                    // token is read with decodeStringElement, so a present token is always a
                    // non-null string.
                    token = result_.decodeStringElement(descriptor = descriptor, index = 1)
                    seen_ = seen_ or 0b10
                }

                2 -> {
                    success = result_.decodeBooleanElement(descriptor = descriptor, index = 2)
                    seen_ = seen_ or 0b100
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
        // Example: all three keys present gives seen_ 0b111; only message and success gives 0b101,
        // with token null.
        return ValidateOtpForPasswordResetResponse(seen_, message, token, success, null)
    }

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(serialName = "auth.data.model.ValidateOtpForPasswordResetResponse",
            generatedSerializer = this, elementsCount = 3).apply {
            // Keys message, token and success, in the index order used by the decode branches.
            addElement(name = "message", isOptional = false)
            addElement(name = "token", isOptional = false)
            addElement(name = "success", isOptional = false)
        }
}
// @formatter:on
