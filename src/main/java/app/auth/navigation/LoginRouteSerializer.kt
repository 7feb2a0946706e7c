/*
 * Serializes LoginRoute with kotlinx.serialization through one descriptor whose element indices
 * drive both directions. serialize writes elements 0 to 2 every time and element 3 only when
 * needed. deserialize accepts elements in whatever order the decoder reports them, tracks each in
 * a bit mask and leaves the required-field check to LoginRoute's mask-taking constructor. The
 * file-level suppression lets it reach library internals such as PluginGeneratedSerialDescriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth.navigation

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object LoginRouteSerializer : GeneratedSerializer<LoginRoute> {
    /**
     * The element order fixed here sets the indices 0 to 3 used in serialize and deserialize;
     * reordering these calls would shift every mapping.
     */
    private val generatedDescriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "auth.presentation.navigation.LoginRoute",
        generatedSerializer = this,
        elementsCount = 4,
    )
        .apply {
            addElement("loginOptions", isOptional = false)
            addElement("signUpOptions", isOptional = false)
            // postLoginRoute is nullable but not optional, so a decoder that skips it leaves bit 4
            // unset and the constructor rejects the input.
            addElement("postLoginRoute", isOptional = false)
            // Only interactedFrom may be absent; decoding then keeps it null.
            addElement("interactedFrom", isOptional = true)
        }

    override val descriptor: SerialDescriptor
        get() = generatedDescriptor

    /**
     * Listed in the same index order as the descriptor, so formats can see each element's type.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LoginOptions.serializer(),
        SignUpOptionsSerializer,
        String.serializer().nullable,
        String.serializer().nullable,
    )

    override fun serialize(
        encoder: Encoder,
        value: LoginRoute,
    ) {
        val generatedEncoder = encoder.beginStructure(descriptor)

        val loginOptions = value.loginOptions
        val interactedFrom = value.interactedFrom

        generatedEncoder.encodeSerializableElement(
            descriptor,
            0,
            LoginOptions.serializer(),
            loginOptions,
        )
        generatedEncoder.encodeSerializableElement(
            descriptor,
            1,
            SignUpOptionsSerializer,
            value.signUpOptions,
        )
        // Written even when null, since this element is not optional.
        generatedEncoder.encodeNullableSerializableElement(
            descriptor,
            2,
            String.serializer(),
            value.postLoginRoute,
        )

        // interactedFrom is optional: written only when defaults are encoded or it is set.
        if (generatedEncoder.shouldEncodeElementDefault(descriptor, 3) || interactedFrom != null) {
            generatedEncoder.encodeNullableSerializableElement(
                descriptor,
                3,
                String.serializer(),
                interactedFrom,
            )
        }

        generatedEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): LoginRoute {
        val generatedDecoder = decoder.beginStructure(descriptor)
        // Bit mask of decoded elements: 1 loginOptions, 2 signUpOptions, 4 postLoginRoute, 8
        // interactedFrom.
        var seenFields = 0
        var loginOptions: LoginOptions? = null
        var signUpOptions: SignUpOptions? = null
        var postLoginRoute: String? = null
        var interactedFrom: String? = null
        var shouldContinue = true

        while (shouldContinue) {
            // -1 is the decoder's end-of-structure marker; an index outside 0 to 3 raises
            // UnknownFieldException.
            val index = generatedDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> shouldContinue = false

                0 -> {
                    // The earlier value is passed back, so a repeated key decodes again with it as
                    // the old value.
                    loginOptions = generatedDecoder.decodeSerializableElement(
                        descriptor,
                        0,
                        LoginOptions.serializer(),
                        loginOptions,
                    )
                    seenFields = seenFields or 1
                }

                1 -> {
                    signUpOptions = generatedDecoder.decodeSerializableElement(
                        descriptor,
                        1,
                        SignUpOptionsSerializer,
                        signUpOptions,
                    )
                    seenFields = seenFields or 2
                }

                2 -> {
                    postLoginRoute = generatedDecoder.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        String.serializer(),
                        postLoginRoute,
                    )
                    seenFields = seenFields or 4
                }

                3 -> {
                    interactedFrom = generatedDecoder.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        String.serializer(),
                        interactedFrom,
                    )
                    seenFields = seenFields or 8
                }

                else -> throw UnknownFieldException(index)
            }
        }

        generatedDecoder.endStructure(descriptor)
        // For input with only elements 0 and 1 the mask is 3, which the constructor rejects
        // because element 2 is missing.
        return LoginRoute(
            seenFields,
            loginOptions,
            signUpOptions,
            postLoginRoute,
            interactedFrom,
        )
    }
}
