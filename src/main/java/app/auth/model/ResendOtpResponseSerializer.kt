/*
 * Reads and writes ResendOtpResponse as three optional, nullable elements: a message string, a
 * nested user handled by UserSerializer, and a success flag. serialize brackets the model's
 * `write$Self$data_release` with beginStructure and endStructure; deserialize pulls elements in
 * input order into locals, sets one bit per element in seen_, and constructs the response from the
 * mask and values. The order message, user, success is shared by childSerializers, the decode
 * branches and the descriptor.
 */
package app.auth.model

import auth.data.model.ResendOtpResponse
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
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
public object ResendOtpResponseSerializer : GeneratedSerializer<ResendOtpResponse> {

    /**
     * Each entry is wrapped with nullable; UserSerializer.nullable sits at index 1 for the user
     * element.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(String.serializer().nullable, UserSerializer.nullable, Boolean.serializer().nullable)

    override fun serialize(encoder: Encoder, `value`: ResendOtpResponse) {
        val composite = encoder.beginStructure(descriptor = descriptor)
        ResendOtpResponse.`write$Self$data_release`(`value`, composite, descriptor)
        composite.endStructure(descriptor = descriptor)
    }

    override fun deserialize(decoder: Decoder): ResendOtpResponse {
        var seen_: Int = 0
        var message: String? = null
        // All three locals start null, so any key missing from input stays null in the result.
        var user: User? = null
        var success: Boolean? = null
        val result_ = decoder.beginStructure(descriptor = descriptor)
        var done_: Boolean = false
        while (!done_) {
            val index_ = result_.decodeElementIndex(descriptor = descriptor)
            when (index_) {
                0 -> {
                    message = result_.decodeNullableSerializableElement(descriptor = descriptor, index = 0,
                        deserializer = String.serializer(), previousValue =
                        message)
                    seen_ = seen_ or 0b1
                }

                1 -> {
                    // The nested user object is handed to UserSerializer; previousValue is any
                    // user already decoded for this index.
                    user = result_.decodeNullableSerializableElement(descriptor = descriptor, index = 1, deserializer =
                        UserSerializer, previousValue = user)
                    seen_ = seen_ or 0b10
                }

                2 -> {
                    success = result_.decodeNullableSerializableElement(descriptor = descriptor, index = 2,
                        deserializer = Boolean.serializer(), previousValue =
                        success)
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
        // Example: message and success present, user absent gives seen_ 0b101 and user null.
        return ResendOtpResponse(seen_, message, user, success, null)
    }

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(serialName = "auth.data.model.ResendOtpResponse",
            generatedSerializer = this, elementsCount = 3).apply {
            // All three elements are optional, in the same order as the decode branches.
            addElement(name = "message", isOptional = true)
            addElement(name = "user", isOptional = true)
            addElement(name = "success", isOptional = true)
        }
}
// @formatter:on
