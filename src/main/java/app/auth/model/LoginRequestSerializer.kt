/*
 * Hand-written kotlinx.serialization serializer for LoginRequest with three elements: optional
 * nullable mobile and email, and a required pass string. serialize hands the field writes to
 * LoginRequest's own write method inside one structure. deserialize reads elements in whatever
 * order the decoder reports them and passes a bit mask of what it saw to the LoginRequest
 * constructor.
 */
package app.auth.model

import auth.data.model.LoginRequest
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object LoginRequestSerializer : GeneratedSerializer<LoginRequest> {

    /**
     * Element indices 0, 1 and 2 here are the ones matched in deserialize's when branches, and
     * they must line up with the order in childSerializers.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(serialName = "auth.data.model.LoginRequest", generatedSerializer = this, elementsCount = 3).apply {
        addElement("mobile", isOptional = true)
        addElement("email", isOptional = true)
        addElement("pass", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer()
        )
    }

    override fun serialize(encoder: Encoder, value: LoginRequest) {
        val output = encoder.beginStructure(descriptor)

        // The structure is opened before this call and closed after it, and LoginRequest's write
        // method fills output in between.
        LoginRequest.`write$Self$data_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): LoginRequest {
        // bit mask of the elements read, checked by the constructor
        var seen = 0
        var mobile: String? = null
        var email: String? = null
        var pass: String? = null

        val input = decoder.beginStructure(descriptor)
        loop@ while (true) {
            // Returns DECODE_DONE once the structure has no more elements; an index outside 0 to 2
            // throws UnknownFieldException.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    mobile = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), mobile)
                    seen = seen or 1
                }
                1 -> {
                    email = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), email)
                    seen = seen or 2
                }
                2 -> {
                    pass = input.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)

        // With only pass present, seen is 4 and mobile and email stay null.
        return LoginRequest(seen, mobile, email, pass, null)
    }

}
