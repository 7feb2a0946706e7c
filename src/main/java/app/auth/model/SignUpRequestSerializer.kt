/*
 * Reads and writes SignUpRequest as four elements: optional nullable mobile and email, then
 * required pass and name strings. Unlike the other serializers, it writes each element itself,
 * skipping mobile and email when they are null unless the format asks for defaults. deserialize
 * gathers elements into locals and a bitmask, checks that both required bits are set, and only
 * then calls the data class constructor with named arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth.model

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
import kotlinx.serialization.internal.throwMissingFieldException

// @formatter:off
@Suppress(
    "RedundantVisibilityModifier",
    "unused",
    "ReplaceJavaStaticMethodWithKotlinAnalog",
    "KotlinRedundantDiagnosticSuppress",
)
@OptIn(InternalSerializationApi::class)
public object SignUpRequestSerializer : GeneratedSerializer<SignUpRequest> {

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        // Order matches element indices: two nullable strings for mobile and email, then plain
        // strings for pass and name.
        return arrayOf<KSerializer<*>>(stringSerializer.nullable, stringSerializer.nullable, stringSerializer, stringSerializer)
    }

    override fun serialize(encoder: Encoder, `value`: SignUpRequest) {
        val composite = encoder.beginStructure(descriptor = descriptor)
        // A null mobile equals its default and is left out unless shouldEncodeElementDefault
        // returns true; with Json's default settings, SignUpRequest(pass = "p", name = "n") writes
        // only pass and name.
        if (composite.shouldEncodeElementDefault(descriptor = descriptor, index = 0) || value.mobile != null) {
            composite.encodeNullableSerializableElement(descriptor = descriptor, index = 0,
                serializer = String.serializer(), `value` = value.mobile)
        }
        if (composite.shouldEncodeElementDefault(descriptor = descriptor, index = 1) || value.email != null) {
            composite.encodeNullableSerializableElement(descriptor = descriptor, index = 1,
                serializer = String.serializer(), `value` = value.email)
        }
        // pass and name have no defaults, so they are written every time.
        composite.encodeStringElement(descriptor = descriptor, index = 2, `value` = `value`.pass)
        composite.encodeStringElement(descriptor = descriptor, index = 3, `value` = `value`.name)
        composite.endStructure(descriptor = descriptor)
    }

    override fun deserialize(decoder: Decoder): SignUpRequest {
        var seen_: Int = 0
        var email: String? = null
        var mobile: String? = null
        // pass and name start null although their properties are non-null; the mask check below
        // guards the !! in the constructor call.
        var pass: String? = null
        var name: String? = null
        val result_ = decoder.beginStructure(descriptor = descriptor)
        var done_: Boolean = false
        while (!done_) {
            val index_ = result_.decodeElementIndex(descriptor = descriptor)
            when (index_) {
                0 -> {
                    mobile = result_.decodeNullableSerializableElement(descriptor = descriptor, index = 0,
                        deserializer = String.serializer(), previousValue =
                        mobile)
                    seen_ = seen_ or 0b1
                }

                1 -> {
                    email = result_.decodeNullableSerializableElement(descriptor = descriptor, index = 1,
                        deserializer = String.serializer(), previousValue =
                        email)
                    seen_ = seen_ or 0b10
                }

                2 -> {
                    pass = result_.decodeStringElement(descriptor = descriptor, index = 2)
                    seen_ = seen_ or 0b100
                }

                3 -> {
                    name = result_.decodeStringElement(descriptor = descriptor, index = 3)
                    seen_ = seen_ or 0b1000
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
        // "pass" and "name" are required
        if (0b1100 != (seen_ and 0b1100)) {
            // 0b1100 selects bits 2 and 3. Example: input with mobile and pass gives seen_ 0b0101;
            // ANDed with 0b1100 that is 0b0100, so name is reported missing.
            throwMissingFieldException(seen_, 0b1100, descriptor)
        }
        // Reached only with both required bits set, so the !! on pass and name cannot fail; mobile
        // and email may still be null.
        return SignUpRequest(mobile = mobile, email = email, pass = pass!!, name = name!!)
    }

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(serialName = "auth.data.model.SignUpRequest",
            generatedSerializer = this, elementsCount = 4).apply {
            // mobile and email are the optional elements, matching the null defaults on
            // SignUpRequest.
            addElement(name = "mobile", isOptional = true)
            addElement(name = "email", isOptional = true)
            addElement(name = "pass", isOptional = false)
            addElement(name = "name", isOptional = false)
        }
}
// @formatter:on
