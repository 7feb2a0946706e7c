/*
 * Encodes and decodes SignUpRoute as a two-element structure. Element 0 is signUpOptions, handled
 * by SignUpOptionsSerializer, and element 1 is a nullable postLoginRoute string. deserialize
 * records which elements it read in a bitmask and hands that mask, with the values, to the
 * SignUpRoute constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth.navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object SignUpRouteSerializer : GeneratedSerializer<SignUpRoute> {
    override val descriptor: SerialDescriptor

    init {
        // The serial name given here, not this Kotlin package, is what the descriptor reports, and
        // it declares two elements.
        val builder = PluginGeneratedSerialDescriptor("auth.presentation.navigation.SignUpRoute", this, 2)
        // The false argument marks each element as not optional.
        builder.addElement("signUpOptions", false)
        builder.addElement("postLoginRoute", false)
        descriptor = builder
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Order matches the element indices: index 0 uses SignUpOptionsSerializer, and index 1
        // uses a nullable String serializer.
        val nullableString = String.serializer().nullable
        return arrayOf(SignUpOptionsSerializer, nullableString)
    }

    override fun serialize(encoder: Encoder, value: SignUpRoute) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, SignUpOptionsSerializer, value.signUpOptions)
        output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.postLoginRoute)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SignUpRoute {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        var signUpOptions: SignUpOptions? = null
        var reading = 1
        var seenMask = 0
        var postLoginRoute: String? = null
        // Reads elements until the decoder reports the end of the structure (-1)
        while (reading != 0) {
            // Each index read sets one bit in seenMask: index 0 sets 1 and index 1 sets 2. Input
            // with only postLoginRoute, for example, ends with seenMask = 2.
            val index = input.decodeElementIndex(descriptor)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        // Any index other than -1, 0 or 1 throws UnknownFieldException.
                        throw UnknownFieldException(index)
                    }
                    // The previous value is passed in, and the returned value replaces it, so a
                    // repeated element leaves the later occurrence.
                    postLoginRoute = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), postLoginRoute)
                    seenMask = seenMask or 2
                    continue
                }
                signUpOptions = input.decodeSerializableElement(descriptor, 0, SignUpOptionsSerializer, signUpOptions)
                seenMask = seenMask or 1
                continue
            }
            reading = 0
        }
        input.endStructure(descriptor)
        // signUpOptions is still null here when element 0 never appeared; for example, seenMask 2
        // means only postLoginRoute was read.
        return SignUpRoute(seenMask, signUpOptions, postLoginRoute)
    }
}
