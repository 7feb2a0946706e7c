/*
 * Reads and writes GoogleLoginRequest as a single string element keyed id_token. serialize opens a
 * structure and lets `write$Self$data_release` on the model write the element; deserialize reads
 * elements until the decoder reports DECODE_DONE, tracks presence in a one-bit mask, and builds
 * the request from mask and token. The descriptor's element list must agree with childSerializers.
 */
package app.auth.model

import auth.data.model.GoogleLoginRequest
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
public object GoogleLoginRequestSerializer : GeneratedSerializer<GoogleLoginRequest> {

    /**
     * One non-null String serializer, at index 0, for id_token.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun serialize(encoder: Encoder, `value`: GoogleLoginRequest) {
        val composite = encoder.beginStructure(descriptor = descriptor)
        GoogleLoginRequest.`write$Self$data_release`(`value`, composite, descriptor)
        composite.endStructure(descriptor = descriptor)
    }

    override fun deserialize(decoder: Decoder): GoogleLoginRequest {
        var seen_: Int = 0
        // Stays null if id_token never arrives; the constructor then receives seen_ 0 together
        // with null.
        var idToken: String? = null
        val result_ = decoder.beginStructure(descriptor = descriptor)
        var done_: Boolean = false
        while (!done_) {
            val index_ = result_.decodeElementIndex(descriptor = descriptor)
            when (index_) {
                0 -> {
                    // decodeStringElement returns a non-null String, so a present id_token never
                    // decodes to null.
                    idToken = result_.decodeStringElement(descriptor = descriptor, index = 0)
                    seen_ = seen_ or 0b1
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
        return GoogleLoginRequest(seen_, idToken, null)
    }

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(serialName = "auth.data.model.GoogleLoginRequest",
            generatedSerializer = this, elementsCount = 1).apply {
            // The key formats read and write is id_token, which differs from the local name
            // idToken.
            addElement(name = "id_token", isOptional = false)
        }
}
// @formatter:on
