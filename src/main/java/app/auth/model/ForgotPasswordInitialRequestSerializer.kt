/*
 * Reads and writes ForgotPasswordInitialRequest as a structure of two nullable strings, mobile and
 * email. serialize opens the structure, hands element writing to the model's
 * `write$Self$data_release`, then closes it; deserialize loops over element indices, fills locals,
 * and builds the request from them plus a presence bitmask. descriptor and childSerializers
 * describe the same two elements in the same order, and both are optional, so input with neither
 * key yields a request with both values null.
 */
package app.auth.model

import auth.data.model.ForgotPasswordInitialRequest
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
public object ForgotPasswordInitialRequestSerializer :
    GeneratedSerializer<ForgotPasswordInitialRequest> {

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        // Both entries are nullable because index 0 (mobile) and index 1 (email) may decode to
        // null; the order must match the addElement calls in descriptor.
        return arrayOf<KSerializer<*>>(stringSerializer.nullable, stringSerializer.nullable)
    }

    override fun serialize(encoder: Encoder, `value`: ForgotPasswordInitialRequest) {
        val composite = encoder.beginStructure(descriptor = descriptor)
        // Only the outer structure is handled here; which elements get written is decided inside
        // `write$Self$data_release`.
        ForgotPasswordInitialRequest.`write$Self$data_release`(`value`, composite, descriptor)
        composite.endStructure(descriptor = descriptor)
    }

    override fun deserialize(decoder: Decoder): ForgotPasswordInitialRequest {
        var seen_: Int = 0
        var mobile: String? = null
        var email: String? = null
        val result_ = decoder.beginStructure(descriptor = descriptor)
        var done_: Boolean = false
        while (!done_) {
            val index_ = result_.decodeElementIndex(descriptor = descriptor)
            when (index_) {
                0 -> {
                    // previousValue carries any value already read for this index, so a repeated
                    // key is decoded again and replaces it.
                    mobile = result_.decodeNullableSerializableElement(descriptor = descriptor, index = 0,
                        deserializer = String.serializer(), previousValue =
                        mobile)
                    seen_ = seen_ or 0b1
                }

                1 -> {
                    email = result_.decodeNullableSerializableElement(descriptor = descriptor, index = 1,
                        deserializer = String.serializer(), previousValue =
                        email)
                    // Bit 1 marks email; with both keys present seen_ ends as 0b11, with only
                    // email as 0b10.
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
        return ForgotPasswordInitialRequest(seen_, mobile, email, null)
    }

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(serialName = "auth.data.model.ForgotPasswordInitialRequest",
            generatedSerializer = this, elementsCount = 2).apply {
            addElement(name = "mobile", isOptional = true)
            addElement(name = "email", isOptional = true)
        }
}
// @formatter:on
