/*
 * Reads and writes ForgotPasswordInitialResponse as three elements: a Boolean success, a String
 * message and an optional nested Data object. The nested element goes through DataSerializer, so
 * its user_id shape is defined there. serialize wraps `write$Self$data_release` between
 * beginStructure and endStructure, and deserialize collects whatever elements arrive into locals
 * and a bitmask before calling the constructor. The order success, message, data is shared by
 * childSerializers, the decode branches and the descriptor.
 */
package app.auth.model

import auth.data.model.ForgotPasswordInitialResponse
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
public object ForgotPasswordInitialResponseSerializer :
    GeneratedSerializer<ForgotPasswordInitialResponse> {

    override fun childSerializers(): Array<KSerializer<*>> {
        // data is the only nullable element; success and message use plain serializers, matching
        // their non-optional descriptor entries.
        val dataSerializer = DataSerializer.nullable
        return arrayOf<KSerializer<*>>(Boolean.serializer(), String.serializer(), dataSerializer)
    }

    override fun serialize(encoder: Encoder, `value`: ForgotPasswordInitialResponse) {
        val composite = encoder.beginStructure(descriptor = descriptor)
        ForgotPasswordInitialResponse.`write$Self$data_release`(`value`, composite, descriptor)
        composite.endStructure(descriptor = descriptor)
    }

    override fun deserialize(decoder: Decoder): ForgotPasswordInitialResponse {
        var seen_: Int = 0
        // Start values used when a key is absent: success false, message and data null; the
        // matching bits then stay clear.
        var success: Boolean = false
        var message: String? = null
        var `data`: Data? = null
        val result_ = decoder.beginStructure(descriptor = descriptor)
        var done_: Boolean = false
        while (!done_) {
            val index_ = result_.decodeElementIndex(descriptor = descriptor)
            when (index_) {
                0 -> {
                    success = result_.decodeBooleanElement(descriptor = descriptor, index = 0)
                    seen_ = seen_ or 0b1
                }

                1 -> {
                    message = result_.decodeStringElement(descriptor = descriptor, index = 1)
                    seen_ = seen_ or 0b10
                }

                // The nested object is decoded through DataSerializer, so a value such as
                // {"user_id": 5} becomes Data with userId 5 and sets bit 2 here.
                2 -> {
                    `data` = result_.decodeNullableSerializableElement(descriptor = descriptor, index = 2, deserializer =
                        DataSerializer, previousValue = `data`)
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
        // Example: input holding only success and message yields seen_ = 0b011, with data still
        // null.
        return ForgotPasswordInitialResponse(seen_, success, message, `data`, null)
    }

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(serialName = "auth.data.model.ForgotPasswordInitialResponse",
            generatedSerializer = this, elementsCount = 3).apply {
            addElement(name = "success", isOptional = false)
            addElement(name = "message", isOptional = false)
            // data is the only element marked optional, so it may be left out of input.
            addElement(name = "data", isOptional = true)
        }
}
// @formatter:on
