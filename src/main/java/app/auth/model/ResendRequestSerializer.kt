/*
 * Reads and writes ResendRequest as a single Int element keyed user_id. serialize wraps the
 * model's `write$Self$data_release` between beginStructure and endStructure; deserialize loops
 * until DECODE_DONE, reads user_id into a local, records its presence in bit 0 of seen_, and
 * builds the request from that mask and value. The element layout is the same as DataSerializer's,
 * but under its own serial name.
 */
package app.auth.model

import auth.data.model.ResendRequest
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
public object ResendRequestSerializer : GeneratedSerializer<ResendRequest> {

    /**
     * A single Int serializer at index 0, matching the one user_id element.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer())

    override fun serialize(encoder: Encoder, `value`: ResendRequest) {
        val composite = encoder.beginStructure(descriptor = descriptor)
        ResendRequest.`write$Self$data_release`(`value`, composite, descriptor)
        composite.endStructure(descriptor = descriptor)
    }

    override fun deserialize(decoder: Decoder): ResendRequest {
        var seen_: Int = 0
        // An Int starts at 0, so input without user_id produces userId 0 with seen_ still 0.
        var userId: Int = 0
        val result_ = decoder.beginStructure(descriptor = descriptor)
        var done_: Boolean = false
        while (!done_) {
            val index_ = result_.decodeElementIndex(descriptor = descriptor)
            when (index_) {
                0 -> {
                    userId = result_.decodeIntElement(descriptor = descriptor, index = 0)
                    // After a read, seen_ is 0b1; a repeated user_id key overwrites userId and
                    // leaves the bit set.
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
        return ResendRequest(seen_, userId, null)
    }

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(serialName = "auth.data.model.ResendRequest",
            generatedSerializer = this, elementsCount = 1).apply {
            addElement(name = "user_id", isOptional = false)
        }
}
// @formatter:on
