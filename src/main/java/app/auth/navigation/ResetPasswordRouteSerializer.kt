/*
 * Serializes ResetPasswordRoute as a structure with one required string element, token. serialize
 * writes it as element 0; deserialize loops over the reported indices, notes whether the token
 * arrived and passes that flag to ResetPasswordRoute's mask-taking constructor, which throws when
 * it did not.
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
object ResetPasswordRouteSerializer : GeneratedSerializer<ResetPasswordRoute> {
    /**
     * The serial name and the single element at index 0 must match what serialize and deserialize
     * use.
     */
    private val generatedDescriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "auth.presentation.navigation.ResetPasswordRoute",
        generatedSerializer = this,
        elementsCount = 1,
    ).apply {
        addElement("token", isOptional = false)
    }

    override val descriptor: SerialDescriptor
        get() = generatedDescriptor

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun serialize(
        encoder: Encoder,
        value: ResetPasswordRoute,
    ) {
        val generatedEncoder = encoder.beginStructure(descriptor)
        generatedEncoder.encodeStringElement(descriptor, 0, value.token)
        generatedEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ResetPasswordRoute {
        val generatedDecoder = decoder.beginStructure(descriptor)
        // 1 once the token is read, else 0.
        var seenFields = 0
        var token: String? = null
        var shouldContinue = true

        while (shouldContinue) {
            // -1 ends the loop; any index but 0 throws UnknownFieldException.
            val index = generatedDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> shouldContinue = false

                0 -> {
                    token = generatedDecoder.decodeStringElement(descriptor, 0)
                    // Assigned rather than OR-ed because bit 1 is the only field; a repeated token
                    // just keeps the last value.
                    seenFields = 1
                }

                else -> throw UnknownFieldException(index)
            }
        }

        generatedDecoder.endStructure(descriptor)
        // An empty structure gives mask 0, which the constructor turns into a missing-field error.
        return ResetPasswordRoute(
            seenFields,
            token,
        )
    }
}
