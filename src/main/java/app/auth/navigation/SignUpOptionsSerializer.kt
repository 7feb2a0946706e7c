/*
 * Serializes SignUpOptions as three required booleans. serialize writes all three in index order;
 * deserialize reads them in whatever order the decoder gives, starting each at false, marks each
 * in a bit mask and passes the mask with the values to a SignUpOptions constructor.
 * LoginRouteSerializer uses this object for its signUpOptions element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth.navigation

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SignUpOptionsSerializer : GeneratedSerializer<SignUpOptions> {
    /**
     * Indices 0 to 2 follow the addElement order; none is optional, so a format expects every
     * flag.
     */
    private val generatedDescriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "auth.presentation.navigation.SignUpOptions",
        generatedSerializer = this,
        elementsCount = 3,
    ).apply {
        addElement("isMobileSignupAllowed", isOptional = false)
        addElement("isEmailSignUpAllowed", isOptional = false)
        addElement("isSocialAuthAllowed", isOptional = false)
    }

    override val descriptor: SerialDescriptor
        get() = generatedDescriptor

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
    )

    override fun serialize(
        encoder: Encoder,
        value: SignUpOptions,
    ) {
        val generatedEncoder = encoder.beginStructure(descriptor)
        // Each flag goes to the index its name has in the descriptor; swapping indices would swap
        // flags on the next decode.
        generatedEncoder.encodeBooleanElement(descriptor, 0, value.isMobileSignupAllowed)
        generatedEncoder.encodeBooleanElement(descriptor, 1, value.isEmailSignUpAllowed)
        generatedEncoder.encodeBooleanElement(descriptor, 2, value.isSocialAuthAllowed)
        generatedEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SignUpOptions {
        val generatedDecoder = decoder.beginStructure(descriptor)
        // Bit 1 mobile, 2 email, 4 social auth; for example, input with only the email flag gives
        // 2.
        var seenFields = 0
        // false is only a placeholder until the element is read.
        var isMobileSignupAllowed = false
        var isEmailSignUpAllowed = false
        var isSocialAuthAllowed = false
        var shouldContinue = true

        while (shouldContinue) {
            // -1 ends the loop; an index above 2 throws UnknownFieldException.
            val index = generatedDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> shouldContinue = false

                0 -> {
                    isMobileSignupAllowed = generatedDecoder.decodeBooleanElement(descriptor, 0)
                    seenFields = seenFields or 1
                }

                1 -> {
                    isEmailSignUpAllowed = generatedDecoder.decodeBooleanElement(descriptor, 1)
                    seenFields = seenFields or 2
                }

                2 -> {
                    isSocialAuthAllowed = generatedDecoder.decodeBooleanElement(descriptor, 2)
                    seenFields = seenFields or 4
                }

                else -> throw UnknownFieldException(index)
            }
        }

        generatedDecoder.endStructure(descriptor)
        // The mask is passed alongside the values because the false placeholders alone cannot show
        // which flags were decoded.
        return SignUpOptions(
            seenFields,
            isMobileSignupAllowed,
            isEmailSignUpAllowed,
            isSocialAuthAllowed,
        )
    }
}
