/*
 * Reads and writes ResendEmailConfirmationResponse as a nullable message string and a nullable
 * success flag, both optional. serialize delegates element writing to the model's
 * `write$Self$data_release` inside a begin/end pair; deserialize walks element indices, stores
 * each decoded value in a local and ORs its bit into seen_, then passes mask and values to the
 * constructor. Because neither element is required, input with neither key yields a response whose
 * message and success are both null.
 */
package app.auth.model

import auth.data.model.ResendEmailConfirmationResponse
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
public object ResendEmailConfirmationResponseSerializer :
    GeneratedSerializer<ResendEmailConfirmationResponse> {

    /**
     * Both are nullable: index 0 is message, index 1 is success, matching the addElement order.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(String.serializer().nullable, Boolean.serializer().nullable)

    override fun serialize(encoder: Encoder, `value`: ResendEmailConfirmationResponse) {
        val composite = encoder.beginStructure(descriptor = descriptor)
        ResendEmailConfirmationResponse.`write$Self$data_release`(`value`, composite, descriptor)
        composite.endStructure(descriptor = descriptor)
    }

    override fun deserialize(decoder: Decoder): ResendEmailConfirmationResponse {
        var seen_: Int = 0
        var message: String? = null
        // Boolean? rather than Boolean, so an absent key leaves null instead of false.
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
                    // An explicit null for success is accepted here and stored as null, with bit 1
                    // still set.
                    success = result_.decodeNullableSerializableElement(descriptor = descriptor, index = 1,
                        deserializer = Boolean.serializer(), previousValue =
                        success)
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
        // Example: input with only success true gives seen_ 0b10, message null, success true.
        return ResendEmailConfirmationResponse(seen_, message, success, null)
    }

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(serialName = "auth.data.model.ResendEmailConfirmationResponse",
            generatedSerializer = this, elementsCount = 2).apply {
            // Both elements are marked optional, matching the null starting values in deserialize.
            addElement(name = "message", isOptional = true)
            addElement(name = "success", isOptional = true)
        }
}
// @formatter:on
